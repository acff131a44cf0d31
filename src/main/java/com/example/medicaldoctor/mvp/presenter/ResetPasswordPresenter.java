/*
 * Changes the user's password through its model. resetPasswordToServer shows progress and passes
 * the old and new passwords to a ResetPasswordModel built around this presenter.
 * resetPasswordSucceed hides progress and either confirms the change or passes the server status
 * code and description to the view.
 */
package com.example.medicaldoctor.mvp.presenter;

import com.example.medicaldoctor.mvp.model.ResetPasswordModel;
import com.example.medicaldoctor.mvp.model.imodel.IResetPasswordModel;
import com.example.medicaldoctor.mvp.presenter.ipresenter.IResetPasswordPresenter;
import com.example.medicaldoctor.mvp.response.NoReturnResponse;
import com.example.medicaldoctor.mvp.view.IResetPasswordView;

public class ResetPasswordPresenter extends BasePresenter implements IResetPasswordPresenter {

    private IResetPasswordModel resetPasswordModel;
    private IResetPasswordView resetPasswordView;

    public ResetPasswordPresenter(IResetPasswordView resetPasswordView) {
        super(resetPasswordView);
        this.resetPasswordView = resetPasswordView;
        resetPasswordModel = new ResetPasswordModel(this);
    }

    @Override
    public void resetPasswordToServer(String oldPassword, String newPassword) {
        resetPasswordView.showProcess(true);
        // Both strings are forwarded as given; any checks, such as matching confirmation input,
        // must happen before this call.
        resetPasswordModel.resetPassword(oldPassword, newPassword);
    }

    @Override
    public void resetPasswordSucceed(NoReturnResponse response) {
        resetPasswordView.showProcess(false);
        // The reply has no payload, so the status flag alone tells success from failure.
        if (response.status.success) {
            resetPasswordView.showResetPasswordView();
        } else {
            resetPasswordView.showServerError(response.status.code, response.status.codeDesc);
        }
    }

    @Override
    public void cancelRequest() {
        // Cancellation goes to the model; the view is not updated.
        resetPasswordModel.cancelRequest();
    }
}
