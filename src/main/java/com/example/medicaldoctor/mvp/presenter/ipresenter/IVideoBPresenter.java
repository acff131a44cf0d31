/*
 * Declares a presenter that sends a VideoBRequest, holding one applyconsultId, and receives a
 * VideoBResponse through videoBSucceed.
 */
package com.example.medicaldoctor.mvp.presenter.ipresenter;

import com.example.medicaldoctor.mvp.request.VideoBRequest;
import com.example.medicaldoctor.mvp.response.VideoBResponse;

public interface IVideoBPresenter extends IBasePresenter{
    void videoBToServer(VideoBRequest request);
    void videoBSucceed(VideoBResponse response);
}
