/*
 * Builds a multipart upload body by hand from a list of ImageUploadBean. It sends the body with
 * the shared token header and parses the reply with MyJsonRequest.parseJson.
 */
package com.example.medicaldoctor.myrequest;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.example.medicaldoctor.mvp.bean.ImageUploadBean;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A multipart/form-data POST with one part per image; the reply comes back as a JSONObject.
 */
public class PostUploadRequest extends Request<JSONObject> {

    private final List<ImageUploadBean> images;
    private final Response.Listener<JSONObject> listener;
    /**
     * A fresh random boundary for each request, with the hyphens removed, so it is unlikely to
     * occur inside the image bytes.
     */
    private final String boundary = "----upload" + UUID.randomUUID().toString().replace("-", "");

    public PostUploadRequest(List<ImageUploadBean> images, String url, Response.Listener<JSONObject> listener,
                             Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.images = images;
        this.listener = listener;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return MyJsonRequest.tokenHeader();
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        for (ImageUploadBean image : images) {
            // Each part is a delimiter line, a Content-Disposition line with the field name and
            // file name, a Content-Type line, then a blank line before the data.
            byte[] head = ("--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"" + image.getName() + "\"; filename=\"" + image.getFileName() + "\"\r\n"
                    + "Content-Type: " + image.getMime() + "\r\n\r\n").getBytes(StandardCharsets.UTF_8);
            bos.write(head, 0, head.length);
            byte[] value = image.getValue();
            // A null value still yields a part, with an empty body.
            if (value != null) {
                bos.write(value, 0, value.length);
            }
            // CRLF ends the part's data so the next delimiter starts on its own line.
            bos.write('\r');
            bos.write('\n');
        }
        // The closing delimiter has two trailing hyphens; with an empty list it is the whole body,
        // and two images give two parts followed by this line.
        byte[] end = ("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8);
        bos.write(end, 0, end.length);
        return bos.toByteArray();
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        return MyJsonRequest.parseJson(response);
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        listener.onResponse(response);
    }
}
