/*
 * Parses a filtered, paged application-list reply into a status, the next page number and one
 * ApplymentListBean per element of data.list. The public fields are read after a single fromJson
 * call.
 */
package com.example.medicaldoctor.mvp.response;

import com.example.medicaldoctor.mvp.bean.ApplymentListBean;
import com.example.medicaldoctor.mvp.bean.StatusBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:根据刷选获取申请列表response
 */
public class GetApplymentListResponse {
    public StatusBean status;
    /**
     * Keeps 1 only if data is absent. A present data object without nextPage sets it to 0 through
     * optInt.
     */
    public int nextPage=1;
    /**
     * Beans are added to whatever the list already holds, so each fromJson call on one instance
     * extends it.
     */
    public ArrayList<ApplymentListBean> list=new ArrayList<>();

    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            StatusBean statusBean = new StatusBean();
            statusBean.fromJson(jsonObject);
            status = statusBean;

            JSONObject data = jsonObject.optJSONObject("data");
            if (data != null) {
                nextPage = data.optInt("nextPage");
                JSONArray jsonArray = data.optJSONArray("list");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ApplymentListBean bean = new ApplymentListBean();
                        // A non-object element makes getJSONObject throw JSONException, leaving
                        // the beans parsed so far in the list.
                        bean.fromJson(jsonArray.getJSONObject(i));
                        list.add(bean);
                    }
                }


            }
        }
    }
}
