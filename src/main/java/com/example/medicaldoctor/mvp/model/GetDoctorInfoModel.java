/*
 * Requests the doctor's information from doctorInfo.do and hands the parsed reply to the
 * presenter. getDoctorInfo queues a POST with no parameters on the shared SingletonRequestQueue. A
 * reply is parsed into a DoctorInfoResponse for getDoctorInfoSucceed, and a network error goes to
 * volleyError.
 */
package com.example.medicaldoctor.mvp.model;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.medicaldoctor.MedicalAPP;
import com.example.medicaldoctor.config.ServerConst;
import com.example.medicaldoctor.mvp.model.imodel.IGetDoctorInfoModel;
import com.example.medicaldoctor.mvp.presenter.ipresenter.IGetDoctorInfoPresenter;
import com.example.medicaldoctor.mvp.response.DoctorInfoResponse;
import com.example.medicaldoctor.myrequest.MyJsonRequest;
import com.example.medicaldoctor.myrequest.SingletonRequestQueue;

import org.json.JSONException;
import org.json.JSONObject;

public class GetDoctorInfoModel implements IGetDoctorInfoModel {

    private IGetDoctorInfoPresenter getDoctorInfoPresenter;
    /**
     * Holds the latest request so that cancelRequest can stop it.
     */
    private MyJsonRequest myJsonRequest;

    public GetDoctorInfoModel(IGetDoctorInfoPresenter getDoctorInfoPresenter) {
        this.getDoctorInfoPresenter = getDoctorInfoPresenter;
    }

    @Override
    public void getDoctorInfo() {

        myJsonRequest = new MyJsonRequest(Request.Method.POST, ServerConst.getServerUrl("/doctor/api/show/doctorInfo.do"),
                null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                DoctorInfoResponse doctorInfoResponse = new DoctorInfoResponse();
                try {
                    // If parsing throws, the exception is only printed and the presenter gets no
                    // callback.
                    doctorInfoResponse.fromJson(response);
                    getDoctorInfoPresenter.getDoctorInfoSucceed(doctorInfoResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Reports code 10001, the fixed message and this endpoint's path.
                getDoctorInfoPresenter.volleyError(10001,"\u70b9\u51fb\u5c4f\u5e55\u91cd\u65b0\u52a0\u8f7d","/doctor/api/show/doctorInfo.do");
            }
        });

        SingletonRequestQueue.getInstance(MedicalAPP.getInstance()).addRequestQueue(myJsonRequest);
    }

    @Override
    public void cancelRequest() {
        // Cancels the request from the latest getDoctorInfo call.
        myJsonRequest.cancel();
    }
}
