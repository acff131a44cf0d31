/*
 * Sends an ApplySubRequest through its model and turns the reply into view updates. The
 * constructor hands this presenter to a new ApplySubModel. applySubSucceed receives the response,
 * hides the progress indicator, and then either shows the success screen or passes the server
 * status code and description to the view. Network failures go through the inherited volleyError
 * instead.
 */
package com.example.medicaldoctor.mvp.presenter;

import com.example.medicaldoctor.mvp.model.ApplySubModel;
import com.example.medicaldoctor.mvp.model.imodel.IApplySubModel;
import com.example.medicaldoctor.mvp.presenter.ipresenter.IApplySubPresenter;
import com.example.medicaldoctor.mvp.request.ApplySubRequest;
import com.example.medicaldoctor.mvp.response.NoReturnResponse;
import com.example.medicaldoctor.mvp.view.IApplySubView;

public class ApplySubPresenter extends BasePresenter implements IApplySubPresenter {

    private IApplySubModel applySubModel;
    private IApplySubView applySubView;

    public ApplySubPresenter(IApplySubView applySubView) {
        super(applySubView);
        this.applySubView = applySubView;
        applySubModel = new ApplySubModel(this);
    }

    @Override
    public void applySubToServer(ApplySubRequest request){
        // The indicator is shown before the model is called, and applySubSucceed hides it again
        // whatever the status.
        applySubView.showProcess(true);
        applySubModel.applySub(request);
    }

    @Override
    public void applySubSucceed(NoReturnResponse response){
        applySubView.showProcess(false);
        // A response reaching this method can still report failure, so the status flag decides the
        // branch.
        if(response.status.success){
            applySubView.showApplySubView();
        }else{
            applySubView.showServerError(response.status.code,response.status.codeDesc);
        }
    }

    @Override
    public void cancelRequest() {
        // Cancellation is left to the model; the view, including its progress indicator, is not
        // touched here.
        applySubModel.cancelRequest();
    }
}
