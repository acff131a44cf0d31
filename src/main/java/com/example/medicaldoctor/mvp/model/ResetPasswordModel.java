/*
 * Sends a doctor's old and new password to the reset endpoint as a POST and reports the outcome to
 * the presenter given at construction. resetPassword wraps both strings in a request map, queues
 * the request on the shared queue and keeps it in a field so cancelRequest can stop it later. A
 * parsed reply goes to resetPasswordSucceed. A network error goes to volleyError with the fixed
 * code 10001, a reload prompt and the endpoint path.
 */
package com.example.medicaldoctor.mvp.model;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.medicaldoctor.MedicalAPP;
import com.example.medicaldoctor.config.ServerConst;
import com.example.medicaldoctor.mvp.model.imodel.IResetPasswordModel;
import com.example.medicaldoctor.mvp.presenter.ipresenter.IResetPasswordPresenter;
import com.example.medicaldoctor.mvp.request.ResetPasswordRequest;
import com.example.medicaldoctor.mvp.response.NoReturnResponse;
import com.example.medicaldoctor.myrequest.MyJsonRequest;
import com.example.medicaldoctor.myrequest.SingletonRequestQueue;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPasswordModel implements IResetPasswordModel {
    private IResetPasswordPresenter resetPasswordPresenter;
    /**
     * Holds only the latest request, because each resetPassword call replaces it, so cancelRequest
     * reaches only the most recent one.
     */
    private MyJsonRequest myJsonRequest;

    public ResetPasswordModel(IResetPasswordPresenter resetPasswordPresenter) {
        this.resetPasswordPresenter = resetPasswordPresenter;
    }


    @Override
    public void resetPassword(String beforePassword,String afterPassword) {
        ResetPasswordRequest request = new ResetPasswordRequest();
        request.oldPassword=beforePassword;
        request.newPassword=afterPassword;
        myJsonRequest = new MyJsonRequest(Request.Method.POST, ServerConst.getServerUrl("/common/api/doctor/resetPassword.do"),request.toMap(),new
                Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // If the reply can't be parsed, the exception is only printed and the
                        // presenter gets no callback at all.
                        try {
                            NoReturnResponse resetPasswordResponse = new NoReturnResponse();
                            resetPasswordResponse.fromJson(response);
                            resetPasswordPresenter.resetPasswordSucceed(resetPasswordResponse);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                resetPasswordPresenter.volleyError(10001, "点击屏幕重新加载", "/common/api/doctor/resetPassword.do");
            }
        });
        // The queue comes from the MedicalAPP instance, not from a screen, so it is the same one
        // for every model.
        SingletonRequestQueue.getInstance(MedicalAPP.getInstance()).addRequestQueue(myJsonRequest);
    }

    @Override
    public void cancelRequest() {
        // Null before the first resetPassword call, so cancelling early does nothing.
        if(myJsonRequest!=null){
            myJsonRequest.cancel();
        }
    }
}
