/*
 * Sends a VideoBRequest through its model and shows the resulting data. The constructor builds a
 * VideoBModel around this presenter. videoBToServer shows progress before calling it.
 * videoBSucceed hides progress and either passes videoBResponse.data to the view or reports the
 * server status code and description. Network failures go through BasePresenter.volleyError.
 */
package com.example.medicaldoctor.mvp.presenter;

import com.example.medicaldoctor.mvp.model.VideoBModel;
import com.example.medicaldoctor.mvp.model.imodel.IVideoBModel;
import com.example.medicaldoctor.mvp.presenter.ipresenter.IVideoBPresenter;
import com.example.medicaldoctor.mvp.request.VideoBRequest;
import com.example.medicaldoctor.mvp.response.VideoBResponse;
import com.example.medicaldoctor.mvp.view.IVideoBView;

public class VideoBPresenter extends BasePresenter implements IVideoBPresenter {


    private IVideoBModel videoBModel;
    private IVideoBView videoBView;

    public VideoBPresenter(IVideoBView videoBView) {
        super(videoBView);
        this.videoBView = videoBView;
        videoBModel = new VideoBModel(this);
    }

    @Override
    public void videoBToServer(VideoBRequest videoBRequest) {
        videoBView.showProcess(true);
        // The request object is handed over as is; the model decides how it is sent.
        videoBModel.videoB(videoBRequest);
    }

    @Override
    public void videoBSucceed(VideoBResponse videoBResponse){
        videoBView.showProcess(false);
        // A failed status still arrives here, so the flag chooses between showing data and showing
        // the error.
        if(videoBResponse.status.success){
            videoBView.showVideoBView(videoBResponse.data);
        }else{
            videoBView.showServerError(videoBResponse.status.code,videoBResponse.status.codeDesc);
        }
    }

    @Override
    public void cancelRequest() {
        // Delegates to the model; the view and its progress indicator are untouched.
        videoBModel.cancelRequest();
    }
}
