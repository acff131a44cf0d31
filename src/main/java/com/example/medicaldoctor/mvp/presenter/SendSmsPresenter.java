/*
 * Asks the server through its model to send an SMS to a phone number. sendSmsToServer shows
 * progress and calls a SendSmsModel built around this presenter. sendSmsSucceed hides progress and
 * either tells the view the message was sent or reports the server status code and description.
 */
package com.example.medicaldoctor.mvp.presenter;

import com.example.medicaldoctor.mvp.model.SendSmsModel;
import com.example.medicaldoctor.mvp.model.imodel.ISendSmsModel;
import com.example.medicaldoctor.mvp.presenter.ipresenter.ISendSmsPresenter;
import com.example.medicaldoctor.mvp.response.NoReturnResponse;
import com.example.medicaldoctor.mvp.view.ISendSmsView;

public class SendSmsPresenter extends BasePresenter implements ISendSmsPresenter {

    private ISendSmsView sendSmsView;
    private ISendSmsModel sendSmsModel;

    public SendSmsPresenter(ISendSmsView sendSmsView) {
        super(sendSmsView);
        this.sendSmsView = sendSmsView;
        sendSmsModel = new SendSmsModel(this);
    }

    @Override
    public void sendSmsToServer(String phone) {
        sendSmsView.showProcess(true);
        // The phone string is passed unchanged and is not checked for format here.
        sendSmsModel.sendSms(phone);
    }

    @Override
    public void sendSmsSucceed(NoReturnResponse response) {
        sendSmsView.showProcess(false);
        // A NoReturnResponse carries only a status, which decides the branch.
        if (response.status.success) {
            sendSmsView.showSendSmsView();
        } else {
            sendSmsView.showServerError(response.status.code, response.status.codeDesc);
        }
    }

    @Override
    public void cancelRequest() {
        // Delegates to the model and leaves the view unchanged.
        sendSmsModel.cancelRequest();
    }
}
