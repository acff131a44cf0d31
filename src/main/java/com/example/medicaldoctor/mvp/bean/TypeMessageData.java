/*
 * Holds one page of consultation messages and the next page number, turning each list element into
 * a TypeMessageBean.
 */
package com.example.medicaldoctor.mvp.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会诊信息列表模型
 */
public class TypeMessageData {
    public int nextPage; //下一页
    public ArrayList<TypeMessageBean> list = new ArrayList<>();

    public void fromJson(JSONObject localItemJsonObject) throws JSONException {
        if (localItemJsonObject != null) {
            nextPage = localItemJsonObject.optInt("nextPage");
            // Unlike the opt reads, getJSONArray throws JSONException when "list" is missing or is
            // not an array, so the caller has to handle that case.
            JSONArray itemArray = localItemJsonObject.getJSONArray("list");
            if (itemArray != null) {
                for (int i = 0; i < itemArray.length(); i++) {
                    // getJSONObject throws if an element is not an object, and list then keeps the
                    // items parsed before that element.
                    TypeMessageBean sysMessageBean = new TypeMessageBean();
                    sysMessageBean.fromJson(itemArray.getJSONObject(i));
                    list.add(sysMessageBean);
                }
            }
        }
    }


}
