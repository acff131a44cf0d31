/*
 * Wraps the doctor profile found under the "doctor" key of a reply object and hands its parsing to
 * DoctorBean.fromJson.
 */
package com.example.medicaldoctor.mvp.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 医生信息
 */
public class DoctorInfoBean {
    public DoctorBean doctor;

    public DoctorInfoBean() {
    }

    public void fromJson(JSONObject localItemJsonObject) throws JSONException {
        if (localItemJsonObject != null) {
            // When "doctor" is absent, optJSONObject gives null and doctor is still set, to a
            // DoctorBean whose fields stay null.
            DoctorBean doctorBean = new DoctorBean();
            doctorBean.fromJson(localItemJsonObject.optJSONObject("doctor"));
            doctor = doctorBean;
        }
    }
}
