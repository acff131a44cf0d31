/*
 * Declares a presenter that sends an old and a new password to the server and receives a
 * NoReturnResponse.
 */
package com.example.medicaldoctor.mvp.presenter.ipresenter;

import com.example.medicaldoctor.mvp.response.NoReturnResponse;

public interface IResetPasswordPresenter  extends IBasePresenter{
    void resetPasswordToServer(String oldPassword, String newPassword);
    void resetPasswordSucceed(NoReturnResponse response);
}
