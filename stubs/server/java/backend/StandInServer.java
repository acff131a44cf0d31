// Stand-in for the app's backend server, used by the tests and the start command.
// A small HTTP server (JDK com.sun.net.httpserver + org.json) that does the real work on
// in-memory data loaded from a JSON data file (stubs/server/data.json); nothing is written back.
//
// Data file format (top-level object):
//   "slotMinutes": default length of a video slot in minutes (30 if absent)
//   "doctors":  [{id, name, sex, birthday, mobile, password, doctorRank, hospital, department,
//                 introduction, account, email, workTime, secretaryName, secretaryMobile,
//                 url (avatar pic name), idcard, inviteKey, principalId}]
//   "cases":    [{id, name, sex, age, carrer, disease, aim, anamnesis, disceiption, telNum,
//                 avatar (pic name), pics: [pic names]; picId defaults to the names joined by ","}]
//   "consultations": [{id, hzh, doctorId, recordId (case id), type (0 phone, 1 video),
//                 status ("0" waiting, "1" finished), applyStatus (0 now, 1 not yet),
//                 opinionStatu ("-1","00","01","02"), opinionId, day, time,
//                 optional conference, ping, slotMinutes}]
//   "opinions": [{id, applyconsultId, description, referencePlan, mattersAttention, picId, day, time}]
//   "messages": [{id, doctorId, title, content, day, time}]
// Dates are relative to the day the server starts: "day" is an offset in days (0 today,
// 1 tomorrow, -2 two days ago) and "time" is "HH:mm"; at load they become
// confirmTime / lastModifyTime / createTime as "yyyy-MM-dd HH:mm".
// Pic names from the data count as stored pictures (served empty at /pic/<name>).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {
    private static final DateTimeFormatter FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final String AUTH_ERROR = "请重新登录";

    /** A failed request: replied as success false with this code and code_desc. */
    private static class Fail extends RuntimeException {
        final String code;
        private static final long serialVersionUID = 1L;
        Fail(String code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Random random = new SecureRandom();
    private final int defaultSlotMinutes;
    private final Map<String, JSONObject> doctors = new LinkedHashMap<>();
    private final Map<String, JSONObject> cases = new LinkedHashMap<>();
    private final Map<String, JSONObject> consults = new LinkedHashMap<>();
    private final Map<String, JSONObject> opinions = new LinkedHashMap<>();
    private final List<JSONObject> messages = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>();      // mobile -> unused SMS code
    private final Map<String, String> sent = new HashMap<>();       // mobile -> last SMS code sent
    private final Map<String, String> tokens = new HashMap<>();     // token -> doctor id
    private final Map<String, byte[]> pics = new HashMap<>();       // pic id -> bytes
    private final Map<String, Long> slotStart = new HashMap<>();    // consultation id -> millis
    private int picCounter = 0;
    private int opinionCounter = 0;

    private StandInServer(int port, File dataFile) throws IOException {
        JSONObject data;
        try {
            data = new JSONObject(Files.readString(dataFile.toPath(), StandardCharsets.UTF_8));
            defaultSlotMinutes = data.optInt("slotMinutes", 30);
            load(data);
        } catch (JSONException e) {
            throw new IOException("bad data file " + dataFile + ": " + e.getMessage(), e);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public static StandInServer start(int port, File dataFile) throws IOException {
        return new StandInServer(port, dataFile);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public synchronized String lastCode(String mobile) {
        return sent.get(mobile);
    }

    public synchronized String issueToken(String mobile) {
        JSONObject doc = doctorByMobile(mobile);
        if (doc == null) throw new IllegalArgumentException("no doctor with mobile " + mobile);
        String token = UUID.randomUUID().toString();
        tokens.put(token, doc.optString("id"));
        return token;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File file = new File(args.length > 1 ? args[1] : "stubs/server/data.json");
        StandInServer server = start(port, file);
        System.out.println(server.url());
        System.out.flush();
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- loading

    private void load(JSONObject data) throws JSONException {
        for (JSONObject d : objects(data, "doctors")) {
            doctors.put(d.getString("id"), d);
            seedPic(d.optString("url"));
        }
        for (JSONObject c : objects(data, "cases")) {
            cases.put(c.getString("id"), c);
            seedPic(c.optString("avatar"));
            JSONArray names = c.optJSONArray("pics");
            List<String> ids = new ArrayList<>();
            for (int i = 0; names != null && i < names.length(); i++) {
                ids.add(names.getString(i));
                seedPic(names.getString(i));
            }
            if (!c.has("picId")) c.put("picId", String.join(",", ids));
        }
        for (JSONObject c : objects(data, "consultations")) {
            c.put("confirmTime", when(c));
            if (!c.has("opinionStatu")) c.put("opinionStatu", "");
            if (!c.has("opinionId")) c.put("opinionId", "");
            consults.put(c.getString("id"), c);
        }
        for (JSONObject o : objects(data, "opinions")) {
            o.put("lastModifyTime", when(o));
            for (String id : o.optString("picId").split(",")) seedPic(id);
            opinions.put(o.getString("id"), o);
        }
        for (JSONObject m : objects(data, "messages")) {
            m.put("createTime", when(m));
            messages.add(m);
        }
    }

    private static List<JSONObject> objects(JSONObject data, String key) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        JSONArray arr = data.optJSONArray(key);
        for (int i = 0; arr != null && i < arr.length(); i++) out.add(arr.getJSONObject(i));
        return out;
    }

    private static String when(JSONObject o) {
        LocalDate day = LocalDate.now().plusDays(o.optInt("day", 0));
        return day.atTime(LocalTime.parse(o.optString("time", "09:00"))).format(FMT);
    }

    private void seedPic(String name) {
        if (name == null || name.isEmpty() || name.startsWith("http")) return;
        pics.put(name, new byte[0]);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/pic/")) {
                byte[] bytes;
                synchronized (this) {
                    bytes = pics.get(path.substring(5));
                }
                if (bytes == null) {
                    ex.sendResponseHeaders(404, -1);
                } else {
                    ex.getResponseHeaders().set("Content-Type", "image/jpeg");
                    ex.sendResponseHeaders(200, bytes.length);
                    try (OutputStream os = ex.getResponseBody()) {
                        os.write(bytes);
                    }
                }
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            JSONObject reply;
            try {
                JSONObject data;
                synchronized (this) {
                    data = dispatch(ex, path, body);
                }
                reply = reply(true, "success", "成功", data);
            } catch (Fail f) {
                reply = reply(false, f.code, f.getMessage(), null);
            } catch (RuntimeException | JSONException e) {
                e.printStackTrace();
                reply = reply(false, "error", "服务器错误", null);
            }
            byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } finally {
            ex.close();
        }
    }

    /** A null data (failures) leaves the key out: the app parses a failure without it. */
    private static JSONObject reply(boolean ok, String code, String desc, JSONObject data) {
        try {
            return new JSONObject().put("success", ok).put("code", code).put("code_desc", desc).put("data", data);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private JSONObject dispatch(HttpExchange ex, String path, byte[] body) throws JSONException {
        Map<String, String> p = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        String ctype = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        List<byte[]> images = new ArrayList<>();
        if (ctype.toLowerCase().startsWith("multipart/form-data")) {
            parseMultipart(body, ctype, p, images);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), p);
        }
        JSONObject doc = null;
        if (path.startsWith("/doctor/api/") || path.equals("/common/api/doctor/resetPassword.do")
                || path.equals("/common/api/pic/result.do")) {
            String token = ex.getRequestHeaders().getFirst("token");
            String id = token == null ? null : tokens.get(token);
            doc = id == null ? null : doctors.get(id);
            if (doc == null) throw new Fail("noAuth", AUTH_ERROR);
        }
        switch (path) {
            case "/common/api/sendSms.do": return sendSms(p);
            case "/common/api/doctor/messageLogin.do": return messageLogin(p);
            case "/common/api/doctor/resetPassword.do": return resetPassword(doc, p);
            case "/common/api/pic/result.do": return upload(images);
            case "/doctor/api/show/doctorInfo.do": return doctorInfo(doc);
            case "/doctor/api/apply/listApply.do": return listApply(doc, p);
            case "/doctor/api/apply/listTodayApply.do": return listTodayApply(doc, p);
            case "/doctor/api/show/patientCase.do": return patientCase(doc, p);
            case "/doctor/api/apply/teleApplyconsult.do": return tele(doc, p);
            case "/doctor/api/apply/videoB.do": return videoB(doc, p);
            case "/doctor/api/apply/endApply.do": return endApply(doc, p);
            case "/doctor/api/apply/saveResult.do": return saveResult(doc, p);
            case "/doctor/api/apply/viewResult.do": return viewResult(doc, p);
            case "/doctor/api/list/sysMessage.do": return sysMessage(doc, p);
            default: throw new Fail("error", "接口不存在");
        }
    }

    private static void parseForm(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException ignored) {
                // malformed escape: skip the pair
            }
        }
    }

    private static final Pattern NAME = Pattern.compile("(?i)(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");

    /** Splits a multipart body: "imgs" parts go to images, other parts without a filename to p. */
    private static void parseMultipart(byte[] body, String ctype, Map<String, String> p, List<byte[]> images) {
        int b = ctype.indexOf("boundary=");
        if (b < 0) return;
        String boundary = ctype.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int hdrEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (hdrEnd < 0) break;
            int end = indexOf(body, next, hdrEnd + 4);
            if (end < 0) break;
            String headers = new String(body, start, hdrEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, hdrEnd + 4, end);
            Matcher n = NAME.matcher(headers);
            String name = n.find() ? n.group(1) : "";
            if (name.equals("imgs")) {
                if (content.length > 0) images.add(content);
            } else if (!FILENAME.matcher(headers).find()) {
                p.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = end + 2;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- helpers

    private static String need(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.trim().isEmpty()) throw new Fail("error", "参数错误");
        return v.trim();
    }

    private static int number(Map<String, String> p, String key, int dflt) {
        String v = p.get(key);
        if (v == null || v.trim().isEmpty()) return dflt;
        try {
            int n = Integer.parseInt(v.trim());
            if (n >= 1 && n <= 100000) return n;
        } catch (NumberFormatException ignored) {
            // fall through
        }
        throw new Fail("error", "参数错误");
    }

    private JSONObject doctorByMobile(String mobile) {
        for (JSONObject d : doctors.values()) {
            if (d.optString("mobile").equals(mobile)) return d;
        }
        return null;
    }

    private String picUrl(String name) {
        if (name == null || name.isEmpty() || name.startsWith("http")) return name == null ? "" : name;
        return url() + "/pic/" + name;
    }

    /** The token doctor's consultation named by applyconsultId, else error. */
    private JSONObject myConsult(JSONObject doc, Map<String, String> p) {
        JSONObject c = consults.get(need(p, "applyconsultId"));
        if (c == null || !c.optString("doctorId").equals(doc.optString("id"))) throw new Fail("error", "会诊不存在");
        return c;
    }

    private JSONObject waiting(JSONObject doc, Map<String, String> p, int type) {
        JSONObject c = myConsult(doc, p);
        if (!c.optString("status").equals("0")) throw new Fail("error", "会诊已结束");
        if (type >= 0 && c.optInt("type") != type) throw new Fail("error", "会诊类型不符");
        return c;
    }

    private JSONObject caseOf(JSONObject c) {
        JSONObject cs = cases.get(c.optString("recordId"));
        return cs == null ? new JSONObject() : cs;
    }

    private static JSONObject page(List<JSONObject> items, Map<String, String> p) throws JSONException {
        int count = number(p, "count", 10);
        int page = number(p, "page", 1);
        long from = (long) (page - 1) * count;
        JSONArray list = new JSONArray();
        for (long i = from; i < Math.min(items.size(), from + count); i++) list.put(items.get((int) i));
        return new JSONObject().put("nextPage", items.size() > from + count ? page + 1 : 0).put("list", list);
    }

    private List<JSONObject> consultList(JSONObject doc, String status, String day) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject c : consults.values()) {
            if (c.optString("doctorId").equals(doc.optString("id")) && c.optString("status").equals(status)
                    && (day == null || c.optString("confirmTime").startsWith(day))) found.add(c);
        }
        found.sort(Comparator.comparing((JSONObject c) -> c.optString("confirmTime"))
                .thenComparing(c -> c.optString("id").length()).thenComparing(c -> c.optString("id")));
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject c : found) {
            JSONObject cs = caseOf(c);
            items.add(new JSONObject().put("id", c.optString("id")).put("hzh", c.optString("hzh"))
                    .put("url", picUrl(cs.optString("avatar"))).put("confirmTime", c.optString("confirmTime"))
                    .put("type", c.optInt("type")).put("disease", cs.optString("disease"))
                    .put("name", cs.optString("name")).put("applyStatus", c.optInt("applyStatus", 1))
                    .put("opinionStatu", c.optString("opinionStatu")).put("opinionId", c.optString("opinionId"))
                    .put("recordId", c.optString("recordId")));
        }
        return items;
    }

    // ---------------------------------------------------------------- endpoints

    private JSONObject sendSms(Map<String, String> p) {
        String mobile = need(p, "mobile");
        if (doctorByMobile(mobile) == null) throw new Fail("error", "该手机号未注册");
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(mobile, code);
        sent.put(mobile, code);
        System.out.println("SMS to " + mobile + ": " + code);
        System.out.flush();
        return new JSONObject();
    }

    private JSONObject messageLogin(Map<String, String> p) throws JSONException {
        String mobile = p.getOrDefault("mobile", "").trim();
        String code = codes.get(mobile);
        if (code == null || !code.equals(p.getOrDefault("verifyCode", "").trim())) throw new Fail("error", "验证码错误");
        JSONObject doc = doctorByMobile(mobile);
        if (doc == null) throw new Fail("error", "该手机号未注册");
        codes.remove(mobile);
        return new JSONObject().put("token", issueToken(mobile)).put("userId", doc.optString("id"));
    }

    private JSONObject resetPassword(JSONObject doc, Map<String, String> p) throws JSONException {
        String oldPassword = p.get("oldPassword");
        String newPassword = p.get("newPassword");
        if (oldPassword == null || !oldPassword.equals(doc.optString("password"))) throw new Fail("error", "原密码错误");
        if (newPassword == null || newPassword.length() < 6) throw new Fail("error", "新密码至少6位");
        doc.put("password", newPassword);
        return new JSONObject();
    }

    private JSONObject upload(List<byte[]> images) throws JSONException {
        if (images.isEmpty()) throw new Fail("error", "请选择图片");
        List<String> ids = new ArrayList<>();
        for (byte[] img : images) {
            String id;
            do {
                id = "up" + (++picCounter);
            } while (pics.containsKey(id));
            pics.put(id, img);
            ids.add(id);
        }
        return new JSONObject().put("pics", String.join(",", ids));
    }

    private JSONObject doctorInfo(JSONObject doc) throws JSONException {
        JSONObject out = new JSONObject();
        for (String k : new String[] {"id", "name", "sex", "birthday", "mobile", "doctorRank", "hospital",
                "department", "introduction", "account", "email", "workTime", "secretaryName",
                "secretaryMobile", "idcard", "inviteKey", "principalId"}) {
            out.put(k, doc.optString(k));
        }
        out.put("url", picUrl(doc.optString("url")));
        return new JSONObject().put("doctor", out);
    }

    private JSONObject listApply(JSONObject doc, Map<String, String> p) throws JSONException {
        String statu = p.getOrDefault("statu", "").trim();
        if (!statu.equals("0") && !statu.equals("1")) throw new Fail("error", "参数错误");
        return page(consultList(doc, statu, null), p);
    }

    private JSONObject listTodayApply(JSONObject doc, Map<String, String> p) throws JSONException {
        return page(consultList(doc, "0", LocalDate.now().toString()), p);
    }

    private JSONObject patientCase(JSONObject doc, Map<String, String> p) throws JSONException {
        String caseId = need(p, "caseId");
        JSONObject cs = cases.get(caseId);
        boolean mine = false;
        for (JSONObject c : consults.values()) {
            mine |= c.optString("recordId").equals(caseId) && c.optString("doctorId").equals(doc.optString("id"));
        }
        if (cs == null || !mine) throw new Fail("error", "病例不存在");
        JSONObject out = new JSONObject();
        for (String k : new String[] {"id", "name", "sex", "age", "carrer", "disease", "aim", "anamnesis",
                "disceiption", "telNum", "picId"}) {
            out.put(k, cs.optString(k));
        }
        JSONArray list = new JSONArray();
        JSONArray names = cs.optJSONArray("pics");
        for (int i = 0; names != null && i < names.length(); i++) list.put(picUrl(names.getString(i)));
        return out.put("pics", list);
    }

    private JSONObject tele(JSONObject doc, Map<String, String> p) throws JSONException {
        JSONObject c = waiting(doc, p, 0);
        return new JSONObject().put("tel", caseOf(c).optString("telNum"));
    }

    private JSONObject videoB(JSONObject doc, Map<String, String> p) throws JSONException {
        JSONObject c = waiting(doc, p, 1);
        String id = c.optString("id");
        if (c.optString("conference").isEmpty()) c.put("conference", "vmr" + id + "@conference.local");
        if (c.optString("ping").isEmpty()) c.put("ping", String.format("%04d", random.nextInt(10_000)));
        long now = System.currentTimeMillis();
        long start = slotStart.computeIfAbsent(id, k -> now);
        long end = start + c.optInt("slotMinutes", defaultSlotMinutes) * 60_000L;
        return new JSONObject().put("name", c.optString("conference")).put("ping", c.optString("ping"))
                .put("seconds", String.valueOf(Math.max(0, (end - now) / 1000)));
    }

    private JSONObject endApply(JSONObject doc, Map<String, String> p) throws JSONException {
        JSONObject c = waiting(doc, p, -1);
        String ping = c.optString("ping");
        if (c.optString("conference").isEmpty() || ping.isEmpty()
                || !c.optString("conference").equals(p.get("name")) || !ping.equals(p.get("ping"))) {
            throw new Fail("error", "会议信息不符");
        }
        c.put("status", "1").put("opinionStatu", "-1").put("opinionId", "");
        return new JSONObject();
    }

    private JSONObject saveResult(JSONObject doc, Map<String, String> p) throws JSONException {
        JSONObject c = myConsult(doc, p);
        String st = c.optString("opinionStatu");
        if (!c.optString("status").equals("1") || !(st.equals("-1") || st.equals("02"))) {
            throw new Fail("error", "当前会诊不能提交意见");
        }
        String description = need(p, "description");
        String plan = need(p, "referencePlan");
        String matters = need(p, "mattersAttention");
        String picId = need(p, "picId");
        for (String id : picId.split(",")) {
            if (!pics.containsKey(id.trim())) throw new Fail("error", "签名图片不存在");
        }
        String id;
        do {
            id = "op" + (++opinionCounter);
        } while (opinions.containsKey(id));
        opinions.put(id, new JSONObject().put("id", id).put("applyconsultId", c.optString("id"))
                .put("description", description).put("referencePlan", plan).put("mattersAttention", matters)
                .put("picId", picId).put("lastModifyTime", LocalDateTime.now().format(FMT)));
        c.put("opinionStatu", "00").put("opinionId", id);
        return new JSONObject();
    }

    private JSONObject viewResult(JSONObject doc, Map<String, String> p) throws JSONException {
        JSONObject op = opinions.get(need(p, "resultId"));
        JSONObject c = op == null ? null : consults.get(op.optString("applyconsultId"));
        if (c == null || !c.optString("doctorId").equals(doc.optString("id"))) throw new Fail("error", "会诊意见不存在");
        JSONObject cs = caseOf(c);
        JSONObject out = new JSONObject();
        for (String k : new String[] {"id", "name", "sex", "age", "carrer", "disease", "aim", "telNum"}) {
            out.put(k, cs.optString(k));
        }
        return out.put("discription", op.optString("description")).put("referencePlan", op.optString("referencePlan"))
                .put("mattersAttention", op.optString("mattersAttention")).put("doctor", doc.optString("name"))
                .put("hzh", c.optString("hzh")).put("hospital", doc.optString("hospital"))
                .put("lastModifyTime", op.optString("lastModifyTime"))
                .put("pic", picUrl(op.optString("picId").split(",")[0].trim()));
    }

    private JSONObject sysMessage(JSONObject doc, Map<String, String> p) throws JSONException {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject m : messages) {
            if (m.optString("doctorId").equals(doc.optString("id"))) mine.add(m);
        }
        mine.sort(Comparator.comparing((JSONObject m) -> m.optString("createTime"))
                .thenComparing(m -> m.optString("id").length()).thenComparing(m -> m.optString("id")).reversed());
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject m : mine) {
            items.add(new JSONObject().put("id", m.optString("id")).put("title", m.optString("title"))
                    .put("content", m.optString("content")).put("createTime", m.optString("createTime")));
        }
        return page(items, p);
    }
}
