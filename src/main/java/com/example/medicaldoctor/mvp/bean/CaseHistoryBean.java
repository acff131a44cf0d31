/*
 * Holds one patient case history, read from a JSON object by fromJson and sent back out as a flat
 * key/value map by toMap. The two methods use different keys for two fields, so a map built by
 * toMap cannot be fed back to fromJson unchanged. Pictures come in as a list of strings, but only
 * picId goes out in the map.
 */
package com.example.medicaldoctor.mvp.bean;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人医生病例   病例概要
 */

public class CaseHistoryBean {
    private static final String TAG = "CaseHistoryBean";
    /**
     * Every text field starts as "", so toMap on a bean that was never filled still puts non-null
     * values.
     */
    public String id = ""; // 患者id
    public String disceiption = ""; // 疾病描述
    public String disease = ""; // 疾病
    public String aim = ""; // 咨询目的
    public String anamnesis = ""; // 病史
    public String sex = ""; //性别
    public String carrer = ""; // 职业
    public String name = "";
    public String telNum = "";
    public String age = "";
    public String picId = "";
    /**
     * fromJson appends to this list rather than replacing it, so a second call on one bean keeps
     * the first call's pictures and adds the new ones after them.
     */
    public ArrayList<String> pics = new ArrayList<>();
    private Context context;

    public CaseHistoryBean(Context context) {
        this.context = context;
    }

    public void fromJson(JSONObject localItemJsonObject) throws JSONException {
        if (localItemJsonObject != null) {
            id = localItemJsonObject.optString("id");
            // This value is read from the key "disceiption", but toMap writes it under
            // "discription".
            disceiption = localItemJsonObject.optString("disceiption");
            disease = localItemJsonObject.optString("disease");
            aim = localItemJsonObject.optString("aim");
            anamnesis = localItemJsonObject.optString("anamnesis");
            sex = localItemJsonObject.optString("sex");
            carrer = localItemJsonObject.optString("carrer");
            name = localItemJsonObject.optString("name");
            telNum = localItemJsonObject.optString("telNum");
            age = localItemJsonObject.optString("age");
            picId = localItemJsonObject.optString("picId");
            // optJSONArray gives null when "pics" is absent or is not an array, and pics is then
            // left as it is.
            JSONArray itemArray = localItemJsonObject.optJSONArray("pics");
            if (itemArray != null) {
                for (int i = 0; i < itemArray.length(); i++) {
                    // Each element is added in its string form, in array order.
                    String pic = itemArray.getString(i);
                    pics.add(pic);
                }
            }
        }
    }


    /**
     * Builds a raw HashMap of request values from the current fields; pics is not included.
     */
    public Map toMap() {
        Map localItemObject = new HashMap();
        localItemObject.put("id", id);
        localItemObject.put("discription", disceiption);
        localItemObject.put("disease", disease);
        // This value is sent under "consultAim", while fromJson reads it from "aim".
        localItemObject.put("consultAim", aim);
        localItemObject.put("anamnesis", anamnesis);
        localItemObject.put("sex", sex);
        localItemObject.put("carrer", carrer);
        localItemObject.put("name", name);
        localItemObject.put("age", age);
        localItemObject.put("telNum", telNum);
        localItemObject.put("picId", picId);
        return localItemObject;
    }

}
