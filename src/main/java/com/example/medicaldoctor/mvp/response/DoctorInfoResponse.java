/*
 * Parses a doctor-information reply into a status and a DoctorInfoBean built from the nested data
 * object.
 */
package com.example.medicaldoctor.mvp.response;

import com.example.medicaldoctor.mvp.bean.DoctorInfoBean;
import com.example.medicaldoctor.mvp.bean.StatusBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:获取医生信息response
 */
public class DoctorInfoResponse {
    public StatusBean status;
    public DoctorInfoBean data;

    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            StatusBean statusBean = new StatusBean();
            statusBean.fromJson(jsonObject);
            status = statusBean;
            DoctorInfoBean infoBean = new DoctorInfoBean();
            // When data is missing, null is passed on and the bean's own fromJson decides the
            // result; the field is set either way.
            infoBean.fromJson(jsonObject.optJSONObject("data"));
            data = infoBean;
        }
    }
}
