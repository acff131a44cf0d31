/*
 * Declares a presenter that sends an applyconsultId, name and ping for the exit-video call and
 * receives a NoReturnResponse.
 */
package com.example.medicaldoctor.mvp.presenter.ipresenter;

import com.example.medicaldoctor.mvp.response.NoReturnResponse;

public interface IExitVideoPresenter extends IBasePresenter{
    void exitVideoToServer(String applyconsultId, String name, String ping);
    void exitVideoSucceed(NoReturnResponse response);
}
