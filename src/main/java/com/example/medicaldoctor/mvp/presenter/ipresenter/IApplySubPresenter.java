/*
 * Declares a presenter that submits an ApplySubRequest to the server and gets a NoReturnResponse
 * back through applySubSucceed.
 */
package com.example.medicaldoctor.mvp.presenter.ipresenter;

import com.example.medicaldoctor.mvp.request.ApplySubRequest;
import com.example.medicaldoctor.mvp.response.NoReturnResponse;

public interface IApplySubPresenter extends IBasePresenter{
    void applySubToServer(ApplySubRequest request);
    void applySubSucceed(NoReturnResponse response);
}
