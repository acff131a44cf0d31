/*
 * Holds one system message, filled field by field from a JSON object by fromJson.
 */
package com.example.medicaldoctor.mvp.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统消息
 */
public class TypeMessageBean {
    public String id; // 消息id
    public String title; // 标题
    public String content; // 内容
    public String createTime; // 时间

    public void fromJson(JSONObject localItemJsonObject) throws JSONException {
        // A null object leaves every field as it was, and optString does not throw on a missing
        // key.
        if (localItemJsonObject != null) {
            id = localItemJsonObject.optString("id");
            title = localItemJsonObject.optString("title");
            content = localItemJsonObject.optString("content");
            createTime = localItemJsonObject.optString("createTime");
        }
    }
}
