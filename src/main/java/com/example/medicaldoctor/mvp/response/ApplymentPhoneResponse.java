/*
 * Parses a JSON reply carrying a status and a consultation phone number. fromJson fills status
 * from the top-level object and tel from the nested data object.
 */
package com.example.medicaldoctor.mvp.response;

import com.example.medicaldoctor.mvp.bean.StatusBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:获取咨询电话response
 */
public class ApplymentPhoneResponse {
    public StatusBean status;
    public String tel;

    /**
     * A null argument leaves both fields null. A reply without a data object still sets status but
     * leaves tel null.
     */
    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            StatusBean statusBean = new StatusBean();
            statusBean.fromJson(jsonObject);
            status = statusBean;
            JSONObject data = jsonObject.optJSONObject("data");
            if (data != null) {
                tel = data.optString("tel");
            }
        }
    }
}
