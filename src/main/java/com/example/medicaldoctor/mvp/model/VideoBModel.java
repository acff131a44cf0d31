/*
 * Posts a VideoBRequest built by the caller to the videoB endpoint and hands the parsed
 * VideoBResponse to the presenter. videoB queues the request on the shared queue and stores it so
 * cancelRequest can cancel it later. A network error goes to volleyError with code 10001, a reload
 * prompt and the endpoint path.
 */
package com.example.medicaldoctor.mvp.model;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.medicaldoctor.MedicalAPP;
import com.example.medicaldoctor.config.ServerConst;
import com.example.medicaldoctor.mvp.model.imodel.IVideoBModel;
import com.example.medicaldoctor.mvp.presenter.ipresenter.IVideoBPresenter;
import com.example.medicaldoctor.mvp.request.VideoBRequest;
import com.example.medicaldoctor.mvp.response.VideoBResponse;
import com.example.medicaldoctor.myrequest.MyJsonRequest;
import com.example.medicaldoctor.myrequest.SingletonRequestQueue;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoBModel implements IVideoBModel{
    private IVideoBPresenter videoBPresenter;
    /**
     * Holds only the latest request, because each videoB call overwrites it.
     */
    private MyJsonRequest myJsonRequest;
    public VideoBModel(IVideoBPresenter videoBPresenter){
        this.videoBPresenter=videoBPresenter;
    }

    @Override
    public void videoB(VideoBRequest request) {
        myJsonRequest=new MyJsonRequest(Request.Method.POST, ServerConst.getServerUrl("/doctor/api/apply/videoB.do"), request.toMap(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A parse failure is printed and swallowed, which leaves the presenter without any
                // callback.
                try {
                    VideoBResponse videoBResponse=new VideoBResponse();
                    videoBResponse.fromJson(response);
                    videoBPresenter.videoBSucceed(videoBResponse);
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                videoBPresenter.volleyError(10001, "点击屏幕重新加载", "/doctor/api/apply/videoB.do");

            }
        });
        SingletonRequestQueue.getInstance(MedicalAPP.getInstance()).addRequestQueue(myJsonRequest);
    }

    @Override
    public void cancelRequest() {
        // Null until videoB is first called, so an early cancel does nothing.
        if(myJsonRequest!=null){
            myJsonRequest.cancel();
        }

    }
}
