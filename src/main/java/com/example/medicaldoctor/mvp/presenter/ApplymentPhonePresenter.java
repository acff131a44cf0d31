/*
 * Asks its model for a telephone number tied to an applyconsultId and shows the result. The
 * presenter gives itself to a new ApplymentPhoneModel at construction. applymentPhoneSucceed
 * receives the response, clears the progress indicator, and on a successful status hands
 * response.tel to the view. Otherwise the status code and description go to showServerError.
 */
package com.example.medicaldoctor.mvp.presenter;

import com.example.medicaldoctor.mvp.model.ApplymentPhoneModel;
import com.example.medicaldoctor.mvp.model.imodel.IApplymentPhoneModel;
import com.example.medicaldoctor.mvp.presenter.ipresenter.IApplymentPhonePresenter;
import com.example.medicaldoctor.mvp.response.ApplymentPhoneResponse;
import com.example.medicaldoctor.mvp.view.IApplymentPhoneView;

public class ApplymentPhonePresenter extends BasePresenter implements IApplymentPhonePresenter {

    private IApplymentPhoneModel applymentPhoneModel;
    private IApplymentPhoneView applymentPhoneView;

    public ApplymentPhonePresenter(IApplymentPhoneView applymentPhoneView) {
        super(applymentPhoneView);
        this.applymentPhoneView = applymentPhoneView;
        applymentPhoneModel = new ApplymentPhoneModel(this);
    }

    @Override
    public void applymentPhoneToServer(String applyconsultId) {
        applymentPhoneView.showProcess(true);
        // The id is forwarded unchanged, with no check for null or empty values.
        applymentPhoneModel.applymentPhone(applyconsultId);
    }

    @Override
    public void applymentPhoneSucceed(ApplymentPhoneResponse response) {
        // Progress is cleared before the branch, so it is hidden after both a success and a
        // server-reported failure.
        applymentPhoneView.showProcess(false);
        if(response.status.success){
            // Only the tel field is passed on; the rest of the response is not used.
            applymentPhoneView.showApplymentPhoneView(response.tel);
        }else{
            applymentPhoneView.showServerError(response.status.code,response.status.codeDesc);
        }
    }

    @Override
    public void cancelRequest() {
        // Delegates cancellation to the model and leaves the view state as it is.
        applymentPhoneModel.cancelRequest();
    }
}
