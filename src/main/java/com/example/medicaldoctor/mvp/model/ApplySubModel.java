/*
 * Posts an ApplySubRequest to saveResult.do and passes the outcome to the presenter given at
 * construction. applySub turns the request into its map form and queues a MyJsonRequest on the
 * app-wide SingletonRequestQueue. A reply is parsed into a NoReturnResponse and handed to
 * applySubSucceed, and a network error goes to volleyError.
 */
package com.example.medicaldoctor.mvp.model;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.medicaldoctor.MedicalAPP;
import com.example.medicaldoctor.config.ServerConst;
import com.example.medicaldoctor.mvp.model.imodel.IApplySubModel;
import com.example.medicaldoctor.mvp.presenter.ipresenter.IApplySubPresenter;
import com.example.medicaldoctor.mvp.request.ApplySubRequest;
import com.example.medicaldoctor.mvp.response.NoReturnResponse;
import com.example.medicaldoctor.myrequest.MyJsonRequest;
import com.example.medicaldoctor.myrequest.SingletonRequestQueue;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplySubModel implements IApplySubModel {

    private IApplySubPresenter applySubPresenter;
    /**
     * Holds the request built by the latest applySub call. Each call replaces it, so cancelRequest
     * can only reach the most recent request.
     */
    private MyJsonRequest myJsonRequest;

    public ApplySubModel(IApplySubPresenter applySubPresenter) {
        this.applySubPresenter = applySubPresenter;
    }

    @Override
    public void applySub(ApplySubRequest applySubRequest) {

        myJsonRequest = new MyJsonRequest(Request.Method.POST, ServerConst.getServerUrl("/doctor/api/apply/saveResult.do"),
                applySubRequest.toMap(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    NoReturnResponse applySubResponse = new NoReturnResponse();
                    // A JSONException is only printed, so for a reply that cannot be parsed the
                    // presenter gets neither callback.
                    applySubResponse.fromJson(response);
                    applySubPresenter.applySubSucceed(applySubResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Sends code 10001, a fixed message and this endpoint's path, so the presenter can
                // tell which call failed.
                applySubPresenter.volleyError(10001,"\u70b9\u51fb\u5c4f\u5e55\u91cd\u65b0\u52a0\u8f7d","/doctor/api/apply/saveResult.do");
            }
        });

        SingletonRequestQueue.getInstance(MedicalAPP.getInstance()).addRequestQueue(myJsonRequest);
    }

    @Override
    public void cancelRequest() {
        // This guard makes the call a no-op before the first applySub.
        if (myJsonRequest != null) {
            myJsonRequest.cancel();
        }
    }

}
