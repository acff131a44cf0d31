/*
 * Parses the reply to a match-number request into a status and a VideoBean built from the nested
 * data object.
 */
package com.example.medicaldoctor.mvp.response;

import com.example.medicaldoctor.mvp.bean.StatusBean;
import com.example.medicaldoctor.mvp.bean.VideoBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:获取匹配号后返回的视频地址对象
 */
public class VideoBResponse {
    public StatusBean status;
    public VideoBean data;

public void fromJson(JSONObject jsonObject) throws JSONException {
    if (jsonObject != null) {
        StatusBean statusBean = new StatusBean();
        statusBean.fromJson(jsonObject);
        status = statusBean;
        VideoBean videoBean=new VideoBean();
        // A missing data object passes null into the bean's fromJson, and data is still set to
        // that bean.
        videoBean.fromJson(jsonObject.optJSONObject("data"));
        data=videoBean;

    }
}
}
