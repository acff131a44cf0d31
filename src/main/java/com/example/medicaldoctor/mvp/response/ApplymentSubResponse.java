/*
 * Parses a submit-application reply into a status and an ApplymentSubBean built from the nested
 * data object.
 */
package com.example.medicaldoctor.mvp.response;

import com.example.medicaldoctor.mvp.bean.ApplymentSubBean;
import com.example.medicaldoctor.mvp.bean.StatusBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:申请提交试看response
 */
public class ApplymentSubResponse {
    public StatusBean status;
    public ApplymentSubBean data;

    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            StatusBean statusBean = new StatusBean();
            statusBean.fromJson(jsonObject);
            status = statusBean;
            ApplymentSubBean subBean = new ApplymentSubBean();
            // optJSONObject yields null when data is absent or not an object, so the bean's own
            // fromJson receives that null, and data is still assigned the bean.
            subBean.fromJson(jsonObject.optJSONObject("data"));
            data = subBean;
        }
    }

}
