/*
 * Declares a presenter that sends an applyconsultId to the server and receives an
 * ApplymentPhoneResponse through applymentPhoneSucceed.
 */
package com.example.medicaldoctor.mvp.presenter.ipresenter;

import com.example.medicaldoctor.mvp.response.ApplymentPhoneResponse;

public interface IApplymentPhonePresenter extends IBasePresenter{
    void applymentPhoneToServer(String applyconsultId);
    void applymentPhoneSucceed(ApplymentPhoneResponse response);
}
