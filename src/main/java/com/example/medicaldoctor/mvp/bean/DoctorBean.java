/*
 * Holds a doctor's profile, read from a JSON object by fromJson and written back as a map by
 * toMap. All fields are text read with optString, so missing keys become "". No field has an
 * initial value, so a null object leaves them null. The two methods share key names except for the
 * secretary fields: secretaryPhone is read from "secretaryMobile", and toMap writes neither
 * secretary field.
 */
package com.example.medicaldoctor.mvp.bean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 医生信息
 */
public class DoctorBean {
    /**
     * Fields stay null until fromJson runs with a non-null object, so toMap on a fresh bean puts
     * null values into the map.
     */
    public String birthday;
    public String inviteKey;
    public String sex;
    public String mobile;
    public String principalId;
    public String doctorRank;
    public String idcard;
    public String name;
    public String id;
    public String hospital;
    public String department;
    public String introduction;
    public String account;
    public String email;
    public String workTime;
    public String secretaryName;
    public String secretaryPhone;
    public String url;


    public DoctorBean() {
    }

    public void fromJson(JSONObject localItemJsonObject) throws JSONException {
        if (localItemJsonObject != null) {
            birthday = localItemJsonObject.optString("birthday");
            inviteKey = localItemJsonObject.optString("inviteKey");
            sex = localItemJsonObject.optString("sex");
            mobile = localItemJsonObject.optString("mobile");
            principalId = localItemJsonObject.optString("principalId");
            doctorRank = localItemJsonObject.optString("doctorRank");
            idcard = localItemJsonObject.optString("idcard");
            name = localItemJsonObject.optString("name");
            id = localItemJsonObject.optString("id");
            hospital = localItemJsonObject.optString("hospital");
            department = localItemJsonObject.optString("department");
            introduction = localItemJsonObject.optString("introduction");
            account = localItemJsonObject.optString("account");
            email = localItemJsonObject.optString("email");
            workTime = localItemJsonObject.optString("workTime");
            secretaryName = localItemJsonObject.optString("secretaryName");
            // The phone number comes from the JSON key "secretaryMobile", so the field name and
            // the key differ.
            secretaryPhone = localItemJsonObject.optString("secretaryMobile");
            url = localItemJsonObject.optString("url");
        }
    }

    /**
     * Builds a raw HashMap from sixteen of the eighteen fields. secretaryName and secretaryPhone
     * are left out, so edits to them are not carried in this map.
     */
    public Map toMap() {
        Map localItemObject = new HashMap();
        localItemObject.put("birthday", birthday);
        localItemObject.put("inviteKey", inviteKey);
        localItemObject.put("sex", sex);
        localItemObject.put("mobile", mobile);
        localItemObject.put("principalId", principalId);
        localItemObject.put("doctorRank", doctorRank);
        localItemObject.put("idcard", idcard);
        localItemObject.put("name", name);
        localItemObject.put("id", id);
        localItemObject.put("hospital", hospital);
        localItemObject.put("department", department);
        localItemObject.put("introduction", introduction);
        localItemObject.put("account", account);
        localItemObject.put("email", email);
        localItemObject.put("workTime", workTime);
        localItemObject.put("url", url);
        return localItemObject;
    }

}
