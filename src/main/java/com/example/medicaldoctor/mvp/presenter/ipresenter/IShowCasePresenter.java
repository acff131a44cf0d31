/*
 * Declares a presenter that sends a ShowCaseRequest, holding one caseId, and receives a
 * ShowCaseResponse through showCaseSucceed.
 */
package com.example.medicaldoctor.mvp.presenter.ipresenter;

import com.example.medicaldoctor.mvp.request.ShowCaseRequest;
import com.example.medicaldoctor.mvp.response.ShowCaseResponse;

public interface IShowCasePresenter extends IBasePresenter{
    void showCaseToServer(ShowCaseRequest request);
    void showCaseSucceed(ShowCaseResponse response);
}
