/*
 * Posts one application id to viewResult.do and returns the parsed result to the presenter.
 * applymentSub wraps the id in an ApplymentSubRequest and queues it on the shared
 * SingletonRequestQueue. A reply is parsed into an ApplymentSubResponse and passed to
 * applymentSubSucceed, and a network error goes to volleyError.
 */
package com.example.medicaldoctor.mvp.model;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.medicaldoctor.MedicalAPP;
import com.example.medicaldoctor.config.ServerConst;
import com.example.medicaldoctor.mvp.model.imodel.IApplymentShowSubModel;
import com.example.medicaldoctor.mvp.presenter.ipresenter.IApplymentShowSubPresenter;
import com.example.medicaldoctor.mvp.request.ApplymentSubRequest;
import com.example.medicaldoctor.mvp.response.ApplymentSubResponse;
import com.example.medicaldoctor.myrequest.MyJsonRequest;
import com.example.medicaldoctor.myrequest.SingletonRequestQueue;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplymentShowSubModel implements IApplymentShowSubModel {

    /**
     * The field is named applymentSubPresenter but is typed as the show-sub presenter interface
     * that the constructor receives.
     */
    private IApplymentShowSubPresenter applymentSubPresenter;
    private MyJsonRequest myJsonRequest;

    public ApplymentShowSubModel(IApplymentShowSubPresenter applymentSubPresenter) {
        this.applymentSubPresenter = applymentSubPresenter;
    }

    @Override
    public void applymentSub(String applymentId) {
        ApplymentSubRequest applymentSubRequest = new ApplymentSubRequest();
        // The id is sent as the request's applyconsultId field.
        applymentSubRequest.applyconsultId = applymentId;

        myJsonRequest = new MyJsonRequest(Request.Method.POST, ServerConst.getServerUrl("/doctor/api/apply/viewResult.do"),
                applymentSubRequest.toMap(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                ApplymentSubResponse applymentSubResponse = new ApplymentSubResponse();
                try {
                    // If parsing throws, the exception is only printed and no presenter callback
                    // runs.
                    applymentSubResponse.fromJson(response);
                    applymentSubPresenter.applymentSubSucceed(applymentSubResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Reports code 10001, the fixed message and this endpoint's path.
                applymentSubPresenter.volleyError(10001,"\u70b9\u51fb\u5c4f\u5e55\u91cd\u65b0\u52a0\u8f7d","/doctor/api/apply/viewResult.do");
            }
        });
        SingletonRequestQueue.getInstance(MedicalAPP.getInstance()).addRequestQueue(myJsonRequest);
    }

    @Override
    public void cancelRequest() {
        // Cancels only the request built by the latest applymentSub call.
        myJsonRequest.cancel();
    }
}
