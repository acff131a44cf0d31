/*
 * Declares a presenter that requests a list with no arguments, receives an
 * ApplymentTodayListResponse, reports how many items it holds and can reload it.
 */
package com.example.medicaldoctor.mvp.presenter.ipresenter;

import com.example.medicaldoctor.mvp.response.ApplymentTodayListResponse;

public interface IApplymentTodayListPresenter extends IBasePresenter{
    void getApplymentTodayListToServer();
    void getApplymentTodayListSucceed(ApplymentTodayListResponse response);
    int getApplyListSize();
    void refresh();
}
