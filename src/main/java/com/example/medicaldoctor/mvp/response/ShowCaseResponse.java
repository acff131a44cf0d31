/*
 * Parses a case-record reply into a status and a CaseHistoryBean built from the nested data
 * object.
 */
package com.example.medicaldoctor.mvp.response;

import android.content.Context;

import com.example.medicaldoctor.mvp.bean.CaseHistoryBean;
import com.example.medicaldoctor.mvp.bean.StatusBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:获取病例内容response
 */
public class ShowCaseResponse {
    public StatusBean status;
    public CaseHistoryBean data;
    /**
     * Kept only to be handed to the CaseHistoryBean constructor during fromJson.
     */
    private Context context;

    public ShowCaseResponse(Context context){
        this.context=context;
    }

    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            StatusBean statusBean = new StatusBean();
            statusBean.fromJson(jsonObject);
            status = statusBean;
            CaseHistoryBean historyBean=new CaseHistoryBean(context);
            // Receives null when data is absent or not an object; the bean is assigned to data
            // regardless.
            historyBean.fromJson(jsonObject.optJSONObject("data"));
            data=historyBean;
        }
    }

}
