/*
 * Parses replies whose only content of interest is the status. Any data object is ignored, and a
 * null argument leaves status null.
 */
package com.example.medicaldoctor.mvp.response;

import com.example.medicaldoctor.mvp.bean.StatusBean;

import org.json.JSONException;
import org.json.JSONObject;

public class NoReturnResponse {
    public StatusBean status;
    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            StatusBean statusBean = new StatusBean();
            statusBean.fromJson(jsonObject);
            status = statusBean;
        }
    }
}
