/*
 * Fetches the next page of the list served by listTodayApply.do. The page number is worked out
 * from how many items the presenter already holds. Repeated calls of getApplymentTodayList
 * therefore move forward only as the presenter's count grows by what it receives. A reply that
 * fails to parse is reported through volleyError, the same as a network error. In both cases the
 * presenter is told through volleyError rather than getApplymentTodayListSucceed.
 */
package com.example.medicaldoctor.mvp.model;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.medicaldoctor.MedicalAPP;
import com.example.medicaldoctor.config.ServerConst;
import com.example.medicaldoctor.mvp.bean.PaginationBean;
import com.example.medicaldoctor.mvp.model.imodel.IApplymentTodayListModel;
import com.example.medicaldoctor.mvp.presenter.ipresenter.IApplymentTodayListPresenter;
import com.example.medicaldoctor.mvp.response.ApplymentTodayListResponse;
import com.example.medicaldoctor.myrequest.MyJsonRequest;
import com.example.medicaldoctor.myrequest.SingletonRequestQueue;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplymentTodayListModel implements IApplymentTodayListModel {

    private IApplymentTodayListPresenter applymentTodayListPresenter;
    /**
     * Holds the latest request, replaced on every call, so that cancelRequest can stop it.
     */
    private MyJsonRequest myJsonRequest;

    public ApplymentTodayListModel(IApplymentTodayListPresenter applymentTodayListPresenter) {
        this.applymentTodayListPresenter = applymentTodayListPresenter;
    }

    @Override
    public void getApplymentTodayList() {

        // The body holds just what pagination.toMap writes into this map.
        Map<String,String> map = new HashMap<>();
        PaginationBean pagination = new PaginationBean();

        // next page after the items already loaded, 10 per page
        pagination.page = (int) Math.ceil(applymentTodayListPresenter.getApplyListSize() * 1.0 / 10.0) + 1;
        // This must stay equal to the 10 in the page formula above, or pages would overlap or skip
        // items.
        pagination.count = 10;

        pagination.toMap(map);

        myJsonRequest = new MyJsonRequest(Request.Method.POST, ServerConst.getServerUrl("/doctor/api/apply/listTodayApply.do"),
                map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                ApplymentTodayListResponse getApplymentListResponse = new ApplymentTodayListResponse();
                try {
                    getApplymentListResponse.fromJson(response);
                    applymentTodayListPresenter.getApplymentTodayListSucceed(getApplymentListResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure goes to the presenter as an error, so the list screen is not
                    // left waiting.
                    applymentTodayListPresenter.volleyError(10001,"\u70b9\u51fb\u5c4f\u5e55\u91cd\u65b0\u52a0\u8f7d","/doctor/api/apply/listTodayApply.do");
                }
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                applymentTodayListPresenter.volleyError(10001,"\u70b9\u51fb\u5c4f\u5e55\u91cd\u65b0\u52a0\u8f7d","/doctor/api/apply/listTodayApply.do");
            }
        });

        SingletonRequestQueue.getInstance(MedicalAPP.getInstance()).addRequestQueue(myJsonRequest);
    }
    @Override
    public void cancelRequest() {
        // Cancels the request from the latest getApplymentTodayList call.
        myJsonRequest.cancel();
    }
}
