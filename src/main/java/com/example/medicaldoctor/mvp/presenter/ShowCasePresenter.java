/*
 * Sends a ShowCaseRequest through its model and displays the returned data. The constructor takes
 * a Context and the view, passing the Context and this presenter to a new ShowCaseModel.
 * showCaseSucceed hides progress, then either hands showCaseResponse.data to the view or reports
 * the server status code and description.
 */
package com.example.medicaldoctor.mvp.presenter;

import android.content.Context;

import com.example.medicaldoctor.mvp.model.ShowCaseModel;
import com.example.medicaldoctor.mvp.model.imodel.IShowCaseModel;
import com.example.medicaldoctor.mvp.presenter.ipresenter.IShowCasePresenter;
import com.example.medicaldoctor.mvp.request.ShowCaseRequest;
import com.example.medicaldoctor.mvp.response.ShowCaseResponse;
import com.example.medicaldoctor.mvp.view.IShowCaseView;

public class ShowCasePresenter extends BasePresenter implements IShowCasePresenter {

    private IShowCaseView showCaseView;
    private IShowCaseModel showCaseModel;

    /**
     * The Context comes first here, and it goes only to the model.
     */
    public ShowCasePresenter(Context context, IShowCaseView showCaseView) {
        super(showCaseView);
        this.showCaseView = showCaseView;
        showCaseModel = new ShowCaseModel(context, this);
    }

    @Override
    public void showCaseToServer(ShowCaseRequest showCaseRequest) {
        showCaseView.showProcess(true);
        showCaseModel.showCase(showCaseRequest);
    }

    @Override
    public void showCaseSucceed(ShowCaseResponse showCaseResponse) {
        showCaseView.showProcess(false);
        if (showCaseResponse.status.success) {
            // data is forwarded by reference without a null check; the view receives whatever the
            // response holds.
            showCaseView.showCaseView(showCaseResponse.data);
        } else {
            showCaseView.showServerError(showCaseResponse.status.code, showCaseResponse.status.codeDesc);
        }
    }

    @Override
    public void cancelRequest() {
        // Cancels via the model; the progress indicator is not changed.
        showCaseModel.cancelRequest();
    }
}
