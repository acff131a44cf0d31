/*
 * Holds a submitted consultation application form, filled field by field from a JSON object by
 * fromJson. Every field is a String read with optString, so numbers such as age arrive as text and
 * missing keys become "" rather than errors. A null object leaves the fields as they were.
 */
package com.example.medicaldoctor.mvp.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 医生会诊提交申请单
 */
public class ApplymentSubBean {
    public String id; // 会诊id
    public String pic; // 图片
    public String disease; // 病症
    public String description; // 描述
    public String referencePlan; // 参考方案
    public String mattersAttention; // 注意事项
    public String aim; // 咨询目的
    public String doctor; // 会诊医生
    public String name; // 患者名字
    public String sex; // 性别
    public String age; // 年龄
    public String carrer; // 职业
    public String telNum; // 电话号码
    public String hzh; // 会诊号
    public String hospital; // 医院
    public String lastModifyTime; // 上次修改时间

    public void fromJson(JSONObject localItemJsonObject) throws JSONException {
        if (localItemJsonObject != null) {
            id = localItemJsonObject.optString("id");
            doctor = localItemJsonObject.optString("doctor");
            lastModifyTime = localItemJsonObject.optString("lastModifyTime");
            aim = localItemJsonObject.optString("aim");
            disease = localItemJsonObject.optString("disease");
            // The JSON key is spelled "discription", so renaming the key here would leave
            // description empty for the current replies.
            description = localItemJsonObject.optString("discription");
            referencePlan = localItemJsonObject.optString("referencePlan");
            mattersAttention = localItemJsonObject.optString("mattersAttention");
            name = localItemJsonObject.optString("name");
            sex = localItemJsonObject.optString("sex");
            // optString turns a numeric age such as 35 into the string "35".
            age = localItemJsonObject.optString("age");
            carrer = localItemJsonObject.optString("carrer");
            telNum = localItemJsonObject.optString("telNum");
            hzh = localItemJsonObject.optString("hzh");
            hospital = localItemJsonObject.optString("hospital");
            pic = localItemJsonObject.optString("pic");
        }
    }

}
