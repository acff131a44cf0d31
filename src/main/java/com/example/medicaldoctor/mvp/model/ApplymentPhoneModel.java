/*
 * Posts one application id to teleApplyconsult.do and returns the parsed reply to the presenter.
 * applymentPhone wraps the id in an ApplymentPhoneRequest and queues it on the shared
 * SingletonRequestQueue. A reply is parsed into an ApplymentPhoneResponse and passed to
 * applymentPhoneSucceed, and a network error goes to volleyError.
 */
package com.example.medicaldoctor.mvp.model;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.medicaldoctor.MedicalAPP;
import com.example.medicaldoctor.config.ServerConst;
import com.example.medicaldoctor.mvp.model.imodel.IApplymentPhoneModel;
import com.example.medicaldoctor.mvp.presenter.ipresenter.IApplymentPhonePresenter;
import com.example.medicaldoctor.mvp.request.ApplymentPhoneRequest;
import com.example.medicaldoctor.mvp.response.ApplymentPhoneResponse;
import com.example.medicaldoctor.myrequest.MyJsonRequest;
import com.example.medicaldoctor.myrequest.SingletonRequestQueue;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplymentPhoneModel implements IApplymentPhoneModel {

    private IApplymentPhonePresenter applymentPhonePresenter;
    /**
     * Only the request from the latest applymentPhone call is kept, because each call overwrites
     * this field.
     */
    private MyJsonRequest myJsonRequest;

    public ApplymentPhoneModel(IApplymentPhonePresenter applymentPhonePresenter) {
        this.applymentPhonePresenter = applymentPhonePresenter;
    }


    @Override
    public void applymentPhone(String applymentId) {
        ApplymentPhoneRequest applymentPhoneRequest = new ApplymentPhoneRequest();
        // The caller's id travels in the request's applyconsultId field.
        applymentPhoneRequest.applyconsultId = applymentId;

        myJsonRequest = new MyJsonRequest(Request.Method.POST, ServerConst.getServerUrl("/doctor/api/apply/teleApplyconsult.do"),
                applymentPhoneRequest.toMap(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                ApplymentPhoneResponse applymentPhoneResponse = new ApplymentPhoneResponse();
                try {
                    // A parse failure is only printed, and then the presenter hears nothing back
                    // for this call.
                    applymentPhoneResponse.fromJson(response);
                    applymentPhonePresenter.applymentPhoneSucceed(applymentPhoneResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Uses the same code 10001 and fixed message as the other models, and the path
                // names the endpoint that failed.
                applymentPhonePresenter.volleyError(10001,"\u70b9\u51fb\u5c4f\u5e55\u91cd\u65b0\u52a0\u8f7d","/doctor/api/apply/teleApplyconsult.do");
            }
        });
        SingletonRequestQueue.getInstance(MedicalAPP.getInstance()).addRequestQueue(myJsonRequest);

    }

    @Override
    public void cancelRequest() {
        // Cancels the request built by the latest applymentPhone call.
        myJsonRequest.cancel();
    }
}
