package com.example.medicaldoctor;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.example.medicaldoctor.helper.LogHelper;
import com.example.medicaldoctor.mvp.bean.TokenBean;
import com.example.medicaldoctor.mvp.bean.UserIdBean;
import com.facebook.drawee.backends.pipeline.Fresco;

import chatservice.ChatClient;

/**
 * The application: initialises Fresco before any layout inflates and restores the stored login;
 * signAVIm opens the chat session after a login.
 */
public class MedicalAPP extends Application {

    private static MedicalAPP instance;

    public static MedicalAPP getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Fresco.initialize(this);
        // LoginResponse stores the login in "loginInfo", so it survives a restart.
        SharedPreferences shared = getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
        TokenBean.getInstance().token = shared.getString("token", "");
        UserIdBean.getInstance().userId = shared.getString("userId", "");
    }

    /**
     * Opens the doctor's chat session under the logged-in user id.
     */
    public void signAVIm() {
        ChatClient.getInstance().open(UserIdBean.getInstance().userId, new ChatClient.OpenCallback() {
            @Override
            public void onOpen(String userId, boolean opened) {
                LogHelper.d(MedicalAPP.class, "signAVIm: " + userId + " opened = " + opened);
            }
        });
    }
}
