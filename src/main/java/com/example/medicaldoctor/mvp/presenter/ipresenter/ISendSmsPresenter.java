/*
 * Declares a presenter that asks the server to send an SMS to a phone number.
 */
package com.example.medicaldoctor.mvp.presenter.ipresenter;

import com.example.medicaldoctor.mvp.response.NoReturnResponse;

public interface ISendSmsPresenter extends IBasePresenter{
    void sendSmsToServer(String phone);
    void sendSmsSucceed(NoReturnResponse response);
}
