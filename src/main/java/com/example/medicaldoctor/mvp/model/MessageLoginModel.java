/*
 * Logs a doctor in through messageLogin.do and returns the parsed login result to the presenter.
 * messageLogin queues the request's map form on the shared SingletonRequestQueue. A reply is
 * parsed into a LoginResponse, which is built with the Context stored at construction, and is then
 * passed to messageLoginSucceed. A network error goes to volleyError.
 */
package com.example.medicaldoctor.mvp.model;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.medicaldoctor.MedicalAPP;
import com.example.medicaldoctor.config.ServerConst;
import com.example.medicaldoctor.helper.LogHelper;
import com.example.medicaldoctor.mvp.model.imodel.IMessageLoginModel;
import com.example.medicaldoctor.mvp.presenter.ipresenter.IMessageLoginPresenter;
import com.example.medicaldoctor.mvp.request.MessageLoginRequest;
import com.example.medicaldoctor.mvp.response.LoginResponse;
import com.example.medicaldoctor.myrequest.MyJsonRequest;
import com.example.medicaldoctor.myrequest.SingletonRequestQueue;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageLoginModel implements IMessageLoginModel {

    private IMessageLoginPresenter messageLoginPresenter;
    /**
     * Holds the latest login request so that cancelRequest can stop it.
     */
    private MyJsonRequest myJsonRequest;
    /**
     * Used only to construct each LoginResponse.
     */
    private Context context;

    public MessageLoginModel(IMessageLoginPresenter messageLoginPresenter, Context context) {
        this.messageLoginPresenter = messageLoginPresenter;
        this.context = context;
    }

    @Override
    public void messageLogin(MessageLoginRequest messageLoginRequest) {

        myJsonRequest = new MyJsonRequest(Request.Method.POST, ServerConst.getServerUrl("/common/api/doctor/messageLogin.do"),
                messageLoginRequest.toMap(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    LoginResponse loginResponse = new LoginResponse(context);
                    // This logs before parsing, so the entry appears even when parsing then fails.
                    // Inside the anonymous listener, getClass() names the listener class rather
                    // than MessageLoginModel.
                    LogHelper.d(getClass(),"onResponse");
                    loginResponse.fromJson(response);

                    messageLoginPresenter.messageLoginSucceed(loginResponse);
                } catch (JSONException e) {
                    // A JSONException is only printed, so the presenter gets neither callback for
                    // that reply.
                    e.printStackTrace();
                }

            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Reports code 10001, the fixed message and the login endpoint's path.
                messageLoginPresenter.volleyError(10001,"\u70b9\u51fb\u5c4f\u5e55\u91cd\u65b0\u52a0\u8f7d","/common/api/doctor/messageLogin.do");

            }
        });

        SingletonRequestQueue.getInstance(MedicalAPP.getInstance()).addRequestQueue(myJsonRequest);
    }

    @Override
    public void cancelRequest() {
        // The guard makes the call a no-op before the first messageLogin.
        if (myJsonRequest != null) {
            myJsonRequest.cancel();
        }
    }
}
