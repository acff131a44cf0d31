/*
 * Parses an image-upload reply into a status and the pics string taken from the nested data
 * object.
 */
package com.example.medicaldoctor.mvp.response;

import com.example.medicaldoctor.mvp.bean.StatusBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:上传图片response
 */
public class ImgUploadResponse {
    public StatusBean status;
    public String pics;

    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            StatusBean statusBean = new StatusBean();
            statusBean.fromJson(jsonObject);
            status = statusBean;

            // Without a data object, pics stays null while status is still filled.
            JSONObject data = jsonObject.optJSONObject("data");
            if (data != null) {
                pics = data.optString("pics");
            }

        }
    }

}
