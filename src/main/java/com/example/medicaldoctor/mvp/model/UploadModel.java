/*
 * Uploads a list of images as one PostUploadRequest to the picture endpoint and passes the parsed
 * reply to the presenter. upload builds the request, queues it on the shared queue and keeps it so
 * cancelRequest can cancel it. Network failures go to volleyError with code 10001 and a reload
 * prompt.
 */
package com.example.medicaldoctor.mvp.model;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.medicaldoctor.MedicalAPP;
import com.example.medicaldoctor.config.ServerConst;
import com.example.medicaldoctor.mvp.bean.ImageUploadBean;
import com.example.medicaldoctor.mvp.model.imodel.IUploadModel;
import com.example.medicaldoctor.mvp.presenter.ipresenter.IUploadPresenter;
import com.example.medicaldoctor.mvp.response.ImgUploadResponse;
import com.example.medicaldoctor.myrequest.PostUploadRequest;
import com.example.medicaldoctor.myrequest.SingletonRequestQueue;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadModel implements IUploadModel {
    /**
     * Last upload queued. A new upload call replaces it, which leaves earlier uploads out of reach
     * of cancelRequest.
     */
    private PostUploadRequest postUploadRequest;
    private IUploadPresenter uploadPresenter;

    public UploadModel(IUploadPresenter uploadPresenter) {
        this.uploadPresenter = uploadPresenter;
    }


    @Override
    public void upload(List<ImageUploadBean> imageUploadList) {
        postUploadRequest = new PostUploadRequest(imageUploadList,
                ServerConst.getServerUrl("/common/api/pic/result.do"), new Response
                .Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                ImgUploadResponse imgUploadResponse = new ImgUploadResponse();
                try {
                    imgUploadResponse.fromJson(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This runs after the try block, so a parse error still reaches uploadSucceed with
                // whatever fromJson filled in before it threw.
                uploadPresenter.uploadSucceed(imgUploadResponse);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Here the error carries the full server URL from ServerConst rather than the bare
                // path.
                uploadPresenter.volleyError(10001, "点击屏幕重新加载",
                        ServerConst.getServerUrl("/common/api/pic/result.do"));
            }
        });
        SingletonRequestQueue.getInstance(MedicalAPP.getInstance()).addRequestQueue
                (postUploadRequest);
    }

    @Override
    public void cancelRequest() {
        if (postUploadRequest != null) {
            postUploadRequest.cancel();
        }
    }
}
