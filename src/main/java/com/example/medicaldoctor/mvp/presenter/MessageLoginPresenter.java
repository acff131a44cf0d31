/*
 * Performs an SMS-code login through its model and tells the view how it went. The constructor
 * passes this presenter and an Android Context to a new MessageLoginModel. messageLoginToServer
 * shows progress and sends the MessageLoginRequest. messageLoginSucceed hides progress and either
 * signals success or reports the server status code and description.
 */
package com.example.medicaldoctor.mvp.presenter;

import android.content.Context;

import com.example.medicaldoctor.mvp.model.MessageLoginModel;
import com.example.medicaldoctor.mvp.model.imodel.IMessageLoginModel;
import com.example.medicaldoctor.mvp.presenter.ipresenter.IMessageLoginPresenter;
import com.example.medicaldoctor.mvp.request.MessageLoginRequest;
import com.example.medicaldoctor.mvp.response.LoginResponse;
import com.example.medicaldoctor.mvp.view.IMessageLoginView;

public class MessageLoginPresenter extends BasePresenter implements IMessageLoginPresenter{

    private IMessageLoginModel messageLoginModel;
    private IMessageLoginView messageLoginView;

    /**
     * The view comes first and the Context second; ShowCasePresenter takes them in the opposite
     * order.
     */
    public MessageLoginPresenter(IMessageLoginView messageLoginView,Context context) {
        super(messageLoginView);
        this.messageLoginView = messageLoginView;
        // The Context goes only to the model; the presenter does not keep it.
        this.messageLoginModel = new MessageLoginModel(this,context);
    }

    @Override
    public void messageLoginToServer(MessageLoginRequest messageLoginRequest) {
        messageLoginView.showProcess(true);
        messageLoginModel.messageLogin(messageLoginRequest);
    }

    @Override
    public void messageLoginSucceed(LoginResponse loginResponse) {
        messageLoginView.showProcess(false);
        // Only the status is read. Apart from it, no field of the LoginResponse reaches the view
        // from here.
        if(loginResponse.status.success){
            messageLoginView.showMessageLoginView();
        }else{
            messageLoginView.showServerError(loginResponse.status.code,loginResponse.status.codeDesc);
        }
    }

    @Override
    public void cancelRequest() {
        // Delegates cancellation to the model without updating the view.
        messageLoginModel.cancelRequest();
    }


}
