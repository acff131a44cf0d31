/*
 * A Volley request that sends form params and yields a JSONObject. Its two static helpers,
 * tokenHeader and parseJson, are reused by PostUploadRequest, so both request kinds carry the same
 * header and parse replies alike. Volley calls getParams and getHeaders while sending, then
 * parseNetworkResponse off the main thread, and finally deliverResponse with the parsed object.
 */
package com.example.medicaldoctor.myrequest;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.example.medicaldoctor.mvp.bean.TokenBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Posts its params form-encoded with the token in the "token" header and hands the reply on as a
 * JSONObject.
 */
public class MyJsonRequest extends Request<JSONObject> {

    /**
     * Kept as the caller's map, not copied.
     */
    private final Map<String, String> params;
    private final Response.Listener<JSONObject> listener;

    public MyJsonRequest(int method, String url, Map params, Response.Listener<JSONObject> listener,
                         Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.params = params;
        this.listener = listener;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return tokenHeader();
    }

    static Map<String, String> tokenHeader() {
        Map<String, String> headers = new HashMap<>();
        String token = TokenBean.getInstance().token;
        // Only a null token leaves the header out; any other string goes out as it is.
        if (token != null) {
            headers.put("token", token);
        }
        return headers;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        return parseJson(response);
    }

    static Response<JSONObject> parseJson(NetworkResponse response) {
        try {
            // Decoded as UTF-8 whatever charset the reply declares.
            String json = new String(response.data, StandardCharsets.UTF_8);
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (JSONException e) {
            // Malformed JSON reaches the error listener as a ParseError and never reaches
            // listener.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        listener.onResponse(response);
    }
}
