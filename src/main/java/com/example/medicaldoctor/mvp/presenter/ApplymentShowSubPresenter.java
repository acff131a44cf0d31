/*
 * Loads the details for one applymentId through its model and shows them. The constructor builds
 * an ApplymentShowSubModel around this presenter. applymentSubSucceed receives the
 * ApplymentSubResponse, hides the progress indicator, and either passes response.data to the view
 * or reports the server status code and description. Network-level errors are handled by
 * BasePresenter.volleyError.
 */
package com.example.medicaldoctor.mvp.presenter;

import com.example.medicaldoctor.mvp.model.ApplymentShowSubModel;
import com.example.medicaldoctor.mvp.model.imodel.IApplymentShowSubModel;
import com.example.medicaldoctor.mvp.presenter.ipresenter.IApplymentShowSubPresenter;
import com.example.medicaldoctor.mvp.response.ApplymentSubResponse;
import com.example.medicaldoctor.mvp.view.IApplymentShowSubView;

public class ApplymentShowSubPresenter extends BasePresenter implements IApplymentShowSubPresenter {

    private IApplymentShowSubModel applymentSubModel;
    private IApplymentShowSubView applymentSubView;

    public ApplymentShowSubPresenter(IApplymentShowSubView applymentSubView) {
        super(applymentSubView);
        this.applymentSubView = applymentSubView;
        applymentSubModel = new ApplymentShowSubModel(this);
    }

    @Override
    public void applymentSubToServer(String applymentId) {
        applymentSubView.showProcess(true);
        // The id goes to the model as given; validating it is up to the caller.
        applymentSubModel.applymentSub(applymentId);
    }

    @Override
    public void applymentSubSucceed(ApplymentSubResponse response) {
        applymentSubView.showProcess(false);
        // A false status still arrives here, so this flag, not the arrival of a response, decides
        // success.
        if(response.status.success){
            // On success, data is passed by reference, and the view receives exactly what the
            // model put in the response.
            applymentSubView.showApplymentSubView(response.data);
        }else{
            applymentSubView.showServerError(response.status.code,response.status.codeDesc);
        }
    }

    @Override
    public void cancelRequest() {
        // Cancels through the model only; the progress indicator stays in whatever state it was
        // in.
        applymentSubModel.cancelRequest();
    }
}
