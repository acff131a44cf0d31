/*
 * Declares a presenter that logs in with a MessageLoginRequest, which holds a mobile number and
 * verification code, and receives a LoginResponse.
 */
package com.example.medicaldoctor.mvp.presenter.ipresenter;

import com.example.medicaldoctor.mvp.request.MessageLoginRequest;
import com.example.medicaldoctor.mvp.response.LoginResponse;

public interface IMessageLoginPresenter extends IBasePresenter{
    void messageLoginToServer(MessageLoginRequest request);
    void messageLoginSucceed(LoginResponse response);
}
