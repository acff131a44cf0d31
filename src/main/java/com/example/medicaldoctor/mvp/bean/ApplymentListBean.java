/*
 * Holds one consultation application summary for a list, filled from a JSON object by fromJson.
 * Each field is read with optString or optInt, so a missing key gives "" for text and 0 for
 * numbers instead of throwing; a null object leaves every field unchanged.
 */
package com.example.medicaldoctor.mvp.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 医生会诊列表   会诊申请单概要
 */
public class ApplymentListBean {
    public String url; // 图片地址
    public String id; // 会诊id
    public String hzh; // 会诊号
    public String confirmTime; // 时间
    public int type; // 是否可以会诊
    public String disease; // 疾病
    public String name; // 患者姓名
    public int applyStatus; // 申请状态
    public String opinionStatu; // 会议确认状态
    public String opinionId; // 意见id
    public String recordId; // 医生申请的会诊id


    /**
     * Only opt getters are used, so nothing here actually throws the declared JSONException.
     */
    public void fromJson(JSONObject localItemJsonObject) throws JSONException {
        if (localItemJsonObject != null) {
            url = localItemJsonObject.optString("url");
            id = localItemJsonObject.optString("id");
            hzh = localItemJsonObject.optString("hzh");
            confirmTime = localItemJsonObject.optString("confirmTime");
            // optInt also converts a numeric string such as "1" to 1, and gives 0 for a
            // non-numeric value.
            type = localItemJsonObject.optInt("type");
            disease = localItemJsonObject.optString("disease");
            name = localItemJsonObject.optString("name");
            opinionStatu = localItemJsonObject.optString("opinionStatu");
            opinionId = localItemJsonObject.optString("opinionId");
            recordId = localItemJsonObject.optString("recordId");
            applyStatus = localItemJsonObject.optInt("applyStatus");
        }
    }

}
