/*
 * Parses a login reply and stores the session. Status comes from the top level, and the token and
 * user id come from the nested data object. Both are then written to the private loginInfo
 * preferences. The Context passed to the constructor is used only when data is present.
 */
package com.example.medicaldoctor.mvp.response;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.medicaldoctor.mvp.bean.StatusBean;
import com.example.medicaldoctor.mvp.bean.TokenBean;
import com.example.medicaldoctor.mvp.bean.UserIdBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:登录response
 */
public class LoginResponse {
    private Context context;
    private SharedPreferences shared;
    private SharedPreferences.Editor editor;
    public TokenBean token;
    public StatusBean status;
    public UserIdBean userId;

    /**
     * Holds the objects returned by getInstance rather than new beans, so fromJson writes into
     * those same objects.
     */
    public LoginResponse(Context context) {
        token = TokenBean.getInstance();
        userId = UserIdBean.getInstance();
        this.context=context;
    }

    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            StatusBean statusBean = new StatusBean();
            statusBean.fromJson(jsonObject);
            status = statusBean;

            JSONObject data = jsonObject.optJSONObject("data");
            if (data != null) {
                // These two calls must run before the putString lines, which read the freshly
                // parsed token.token and userId.userId.
                token.fromJson(data);
                userId.fromJson(data);
                shared = context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
                editor=shared.edit();
                editor.putString("token",token.token);
                editor.putString("userId",userId.userId);
                // commit writes the preferences synchronously on the calling thread before
                // returning.
                editor.commit();
            }

        }
    }

}
