/*
 * Parses a message reply into a status and a TypeMessageData built from the nested data object.
 */
package com.example.medicaldoctor.mvp.response;

import com.example.medicaldoctor.mvp.bean.StatusBean;
import com.example.medicaldoctor.mvp.bean.TypeMessageData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:获取消息response
 */
public class GetTypeMessageResponse {
    public StatusBean status;
    public TypeMessageData data;
    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            StatusBean statusBean = new StatusBean();
            statusBean.fromJson(jsonObject);
            status = statusBean;

            TypeMessageData typeMessageData=new TypeMessageData();
            // The nested object may be null here, since optJSONObject returns null for a missing
            // key; the field is assigned regardless.
            typeMessageData.fromJson(jsonObject.optJSONObject("data"));
            data  =  typeMessageData;
        }
    }
}
