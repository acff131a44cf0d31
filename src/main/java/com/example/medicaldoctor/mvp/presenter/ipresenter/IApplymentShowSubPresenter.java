/*
 * Declares a presenter that sends an applyconsultId to the server and receives an
 * ApplymentSubResponse through applymentSubSucceed.
 */
package com.example.medicaldoctor.mvp.presenter.ipresenter;

import com.example.medicaldoctor.mvp.response.ApplymentSubResponse;

public interface IApplymentShowSubPresenter extends IBasePresenter{
    void applymentSubToServer(String applyconsultId);
    void applymentSubSucceed(ApplymentSubResponse response);
}
