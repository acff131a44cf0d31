/*
 * Keeps the session token in one shared instance, which fromJson fills and toJson turns back into
 * a JSON object.
 */
package com.example.medicaldoctor.mvp.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenBean {

    public String token;
    private static TokenBean instance;

    /**
     * Creates the instance on the first call and returns the same one on every later call.
     */
    public static TokenBean getInstance() {
        if (instance == null) instance = new TokenBean();
        return instance;
    }

    public void fromJson(JSONObject json) throws JSONException {
        if (json != null) {
            token = json.optString("token");
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject = new JSONObject();
        // If token is null, JSONObject.put removes the key, so toJson gives an empty object.
        localItemObject.put("token", token);
        return localItemObject;
    }
}
