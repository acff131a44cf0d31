/*
 * Holds the status part of a server reply, a success flag with a code and its description, read
 * with opt getters so that missing keys give false or "".
 */
package com.example.medicaldoctor.mvp.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 状态码 数据模型
 */
public class StatusBean {

    public boolean success; //是否成功
    public String code; //状态码
    public String codeDesc; //状态码 信息

    public void fromJson(JSONObject localItemJsonObject) throws JSONException {
        if (localItemJsonObject != null) {
            success = localItemJsonObject.optBoolean("success");
            code = localItemJsonObject.optString("code");
            // The description is read from the snake_case key "code_desc".
            codeDesc = localItemJsonObject.optString("code_desc");
        }
    }
}
