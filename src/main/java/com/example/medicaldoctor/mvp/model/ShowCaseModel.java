/*
 * Fetches a patient case via POST from the case endpoint and hands the parsed result to the
 * presenter. showCase sends the map of a request the caller built, queues it on the shared queue
 * and stores it so cancelRequest can cancel it. The Context from the constructor is used only to
 * build each ShowCaseResponse. A network failure goes to volleyError with code 10001, a reload
 * prompt and the endpoint path.
 */
package com.example.medicaldoctor.mvp.model;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.medicaldoctor.MedicalAPP;
import com.example.medicaldoctor.config.ServerConst;
import com.example.medicaldoctor.mvp.model.imodel.IShowCaseModel;
import com.example.medicaldoctor.mvp.presenter.ipresenter.IShowCasePresenter;
import com.example.medicaldoctor.mvp.request.ShowCaseRequest;
import com.example.medicaldoctor.mvp.response.ShowCaseResponse;
import com.example.medicaldoctor.myrequest.MyJsonRequest;
import com.example.medicaldoctor.myrequest.SingletonRequestQueue;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowCaseModel implements IShowCaseModel {
    private IShowCasePresenter showCasePresenter;
    private MyJsonRequest myJsonRequest;
    /**
     * Passed to every ShowCaseResponse the listener creates, and held for as long as the model
     * lives.
     */
    private Context context;

    public ShowCaseModel(Context context, IShowCasePresenter showCasePresenter) {
        this.showCasePresenter = showCasePresenter;
        this.context = context;
    }

    @Override
    public void showCase(ShowCaseRequest request) {
        // The request object arrives filled by the caller, and only its map is sent.
        myJsonRequest = new MyJsonRequest(Request.Method.POST, ServerConst.getServerUrl("/doctor/api/show/patientCase.do"), request
                .toMap(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // On a JSONException only the stack trace is printed, and showCaseSucceed is not
                // called.
                try {
                    ShowCaseResponse showCaseResponse = new ShowCaseResponse(context);
                    showCaseResponse.fromJson(response);
                    showCasePresenter.showCaseSucceed(showCaseResponse);
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showCasePresenter.volleyError(10001, "点击屏幕重新加载", "/doctor/api/show/patientCase.do");
            }
        }
       );
        SingletonRequestQueue.getInstance(MedicalAPP.getInstance()).addRequestQueue(myJsonRequest);

    }

    @Override
    public void cancelRequest() {
        // Null until showCase has run once.
        if (myJsonRequest != null) {
            myJsonRequest.cancel();
        }
    }


}
