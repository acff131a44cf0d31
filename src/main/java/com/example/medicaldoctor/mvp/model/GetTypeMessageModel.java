/*
 * Loads system messages from sysMessage.do ten at a time and passes each page to the presenter.
 * getSysMessage derives the next page number from the presenter's current list size and writes it
 * into a parameter map. It then queues the request on the shared SingletonRequestQueue. A parsed
 * reply reaches getSysMessageSucceed, and both a network error and a parse failure reach
 * volleyError with the same arguments.
 */
package com.example.medicaldoctor.mvp.model;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.medicaldoctor.MedicalAPP;
import com.example.medicaldoctor.config.ServerConst;
import com.example.medicaldoctor.mvp.bean.PaginationBean;
import com.example.medicaldoctor.mvp.model.imodel.IGetTypeMessageModel;
import com.example.medicaldoctor.mvp.presenter.ipresenter.IGetTypeMessagePresenter;
import com.example.medicaldoctor.mvp.response.GetTypeMessageResponse;
import com.example.medicaldoctor.myrequest.MyJsonRequest;
import com.example.medicaldoctor.myrequest.SingletonRequestQueue;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetTypeMessageModel implements IGetTypeMessageModel {

    private IGetTypeMessagePresenter getTypeMessagePresenter;
    /**
     * Holds the request from the latest getSysMessage call, replaced each time.
     */
    private MyJsonRequest myJsonRequest;

    public GetTypeMessageModel(IGetTypeMessagePresenter getTypeMessagePresenter) {
        this.getTypeMessagePresenter = getTypeMessagePresenter;
    }

    @Override
    public void getSysMessage() {

        Map<String,String> map = new HashMap<>();
        PaginationBean pagination = new PaginationBean();

        // Next page number: 0 messages loaded gives 1, 10 gives 2, 11 gives 3. Multiplying by 1.0
        // makes the division floating point so ceil can round a partial page up.
        pagination.page = (int) Math.ceil(getTypeMessagePresenter.getListSize() * 1.0 / 10.0) + 1;
        // This must match the 10 in the page formula, or pages would repeat or skip messages.
        pagination.count = 10;

        // The map filled here becomes the POST body.
        pagination.toMap(map);

        myJsonRequest = new MyJsonRequest(Request.Method.POST, ServerConst.getServerUrl("/doctor/api/list/sysMessage.do"),
                map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                GetTypeMessageResponse getTypeMessageResponse = new GetTypeMessageResponse();
                try {
                    getTypeMessageResponse.fromJson(response);
                    // Called only on a successful parse; a JSONException is reported like a failed
                    // request.
                    getTypeMessagePresenter.getSysMessageSucceed(getTypeMessageResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                    getTypeMessagePresenter.volleyError(10001, "\u70b9\u51fb\u5c4f\u5e55\u91cd\u65b0\u52a0\u8f7d","/doctor/api/list/sysMessage.do");
                }
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // This uses the same arguments as the parse-failure path, so the presenter handles
                // both failures alike.
                getTypeMessagePresenter.volleyError(10001, "\u70b9\u51fb\u5c4f\u5e55\u91cd\u65b0\u52a0\u8f7d","/doctor/api/list/sysMessage.do");

            }
        });

        SingletonRequestQueue.getInstance(MedicalAPP.getInstance()).addRequestQueue(myJsonRequest);
    }

    @Override
    public void cancelRequest() {
        // The call is a no-op before the first getSysMessage.
        if (myJsonRequest != null) {
            myJsonRequest.cancel();
        }
    }
}
