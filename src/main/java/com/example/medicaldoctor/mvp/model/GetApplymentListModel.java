/*
 * Fetches the next page of listApply.do for the state the caller picks. The page number comes from
 * the presenter's current list size, so each call continues where the loaded items end. The state
 * and the pagination are packed into one GetApplymentListRequest and queued on the shared
 * SingletonRequestQueue. A parsed reply goes to getApplymentListSucceed. A network error and a
 * parse failure both go to volleyError.
 */
package com.example.medicaldoctor.mvp.model;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.medicaldoctor.MedicalAPP;
import com.example.medicaldoctor.config.ServerConst;
import com.example.medicaldoctor.mvp.bean.PaginationBean;
import com.example.medicaldoctor.mvp.model.imodel.IGetApplymentListModel;
import com.example.medicaldoctor.mvp.presenter.ipresenter.IGetApplymentListPresenter;
import com.example.medicaldoctor.mvp.request.GetApplymentListRequest;
import com.example.medicaldoctor.mvp.response.GetApplymentListResponse;
import com.example.medicaldoctor.myrequest.MyJsonRequest;
import com.example.medicaldoctor.myrequest.SingletonRequestQueue;

import org.json.JSONException;
import org.json.JSONObject;

public class GetApplymentListModel implements IGetApplymentListModel {

    private IGetApplymentListPresenter getApplymentListPresenter;
    /**
     * Holds the request from the latest call, and each getApplymentList call overwrites it.
     */
    private MyJsonRequest myJsonRequest;

    public GetApplymentListModel(IGetApplymentListPresenter getApplymentListPresenter) {
        this.getApplymentListPresenter = getApplymentListPresenter;
    }

    @Override
    public void getApplymentList(String state) {
        PaginationBean pagination = new PaginationBean();

        // next page after the items already loaded, 10 per page
        pagination.count = 10;
        // For example, with 20 items held: 20 * 1.0 / 10.0 = 2.0, ceil gives 2, so page 3 is
        // requested. With 0 held, page 1 is requested.
        pagination.page = (int) Math.ceil(getApplymentListPresenter.getApplyListSize() * 1.0 / 10.0) + 1;


        GetApplymentListRequest getApplymentListRequest = new GetApplymentListRequest();
        // The caller's state string is sent as the request's type field.
        getApplymentListRequest.type = state;
        // Pagination travels inside the request object here, whereas the other list models write
        // it into a separate map.
        getApplymentListRequest.pagination = pagination;

        myJsonRequest = new MyJsonRequest(Request.Method.POST, ServerConst.getServerUrl("/doctor/api/apply/listApply.do"),
                getApplymentListRequest.toMap(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                // A reply that does not parse is reported like a failed request.
                GetApplymentListResponse getApplymentListResponse = new GetApplymentListResponse();
                try {
                    getApplymentListResponse.fromJson(response);
                    getApplymentListPresenter.getApplymentListSucceed(getApplymentListResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                    getApplymentListPresenter.volleyError(10001,"\u70b9\u51fb\u5c4f\u5e55\u91cd\u65b0\u52a0\u8f7d","/doctor/api/apply/listApply.do");
                }
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                getApplymentListPresenter.volleyError(10001,"\u70b9\u51fb\u5c4f\u5e55\u91cd\u65b0\u52a0\u8f7d","/doctor/api/apply/listApply.do");
            }
        });

        SingletonRequestQueue.getInstance(MedicalAPP.getInstance()).addRequestQueue(myJsonRequest);
    }

    @Override
    public void cancelRequest() {
        // Cancels the request built by the latest getApplymentList call.
        myJsonRequest.cancel();
    }

}
