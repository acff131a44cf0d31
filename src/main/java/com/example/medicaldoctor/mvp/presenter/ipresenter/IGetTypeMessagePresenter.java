/*
 * Declares a presenter that requests system messages, receives a GetTypeMessageResponse, reports
 * the list size and can reload the list.
 */
package com.example.medicaldoctor.mvp.presenter.ipresenter;

import com.example.medicaldoctor.mvp.response.GetTypeMessageResponse;

public interface IGetTypeMessagePresenter extends IBasePresenter{
    void getSysMessageToServer();
    void getSysMessageSucceed(GetTypeMessageResponse response);
    int getListSize();
    void refresh();
}
