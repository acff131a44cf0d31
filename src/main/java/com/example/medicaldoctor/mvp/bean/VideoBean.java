/*
 * Holds three text values read from a JSON object with optString. A missing key gives "", and a
 * null object leaves all three null.
 */
package com.example.medicaldoctor.mvp.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoBean {
    public String ping;
    public String name;
    public String seconds;

    public VideoBean() {
    }

    public void fromJson(JSONObject localItemJsonObject) throws JSONException {
        if (localItemJsonObject != null) {
            ping = localItemJsonObject.optString("ping");
            name = localItemJsonObject.optString("name");
            seconds = localItemJsonObject.optString("seconds");
        }
    }
}
