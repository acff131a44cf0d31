/*
 * Asks the server to send an SMS to a phone number via POST and reports back to the presenter
 * passed in. sendSms wraps the number in a request map, queues it on the shared queue and
 * remembers it so cancelRequest can cancel it. A parsed reply goes to sendSmsSucceed. A network
 * failure goes to volleyError with code 10001, a reload prompt and the endpoint path.
 */
package com.example.medicaldoctor.mvp.model;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.medicaldoctor.MedicalAPP;
import com.example.medicaldoctor.config.ServerConst;
import com.example.medicaldoctor.mvp.model.imodel.ISendSmsModel;
import com.example.medicaldoctor.mvp.presenter.ipresenter.ISendSmsPresenter;
import com.example.medicaldoctor.mvp.request.SendSmsRequest;
import com.example.medicaldoctor.mvp.response.NoReturnResponse;
import com.example.medicaldoctor.myrequest.MyJsonRequest;
import com.example.medicaldoctor.myrequest.SingletonRequestQueue;

import org.json.JSONException;
import org.json.JSONObject;

public class SendSmsModel implements ISendSmsModel {
    private ISendSmsPresenter sendSmsPresenter;
    /**
     * Only the most recent request is kept, since repeated sendSms calls overwrite it.
     */
    private MyJsonRequest myJsonRequest;

    public SendSmsModel(ISendSmsPresenter smsPresenter) {
        this.sendSmsPresenter = smsPresenter;
    }


    @Override
    public void sendSms(String phone) {
        SendSmsRequest sendSmsRequest = new SendSmsRequest();
        sendSmsRequest.phone = phone;
        myJsonRequest = new MyJsonRequest(Request.Method.POST, ServerConst.getServerUrl("/common/api/sendSms.do"), sendSmsRequest
                .toMap(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A JSONException is printed and swallowed, so the presenter gets no callback for
                // a reply it can't parse.
                try {
                    NoReturnResponse sendSmsResponse = new NoReturnResponse();
                    sendSmsResponse.fromJson(response);
                    sendSmsPresenter.sendSmsSucceed(sendSmsResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                sendSmsPresenter.volleyError(10001, "点击屏幕重新加载", "/common/api/sendSms.do");
            }
        });
        SingletonRequestQueue.getInstance(MedicalAPP.getInstance()).addRequestQueue(myJsonRequest);
    }

    @Override
    public void cancelRequest() {
        // Guards the case where cancelRequest runs before any sendSms.
        if (myJsonRequest != null) {
            myJsonRequest.cancel();
        }
    }
}
