/*
 * Keeps the current user's id in one shared instance created on first use; fromJson sets it with
 * optString, so a missing key stores "".
 */
package com.example.medicaldoctor.mvp.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户id
 */
public class UserIdBean {
    public String userId;
    private static UserIdBean instance;

    public static UserIdBean getInstance() {
        if (instance == null) instance = new UserIdBean();
        return instance;
    }

    public void fromJson(JSONObject json) throws JSONException {
        if (json != null) {
            userId = json.optString("userId");
        }
    }
}
