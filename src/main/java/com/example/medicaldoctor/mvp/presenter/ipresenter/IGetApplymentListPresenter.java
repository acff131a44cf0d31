/*
 * Declares a presenter that loads an applyment list filtered by a type string, reports its size,
 * and refreshes it for a given type.
 */
package com.example.medicaldoctor.mvp.presenter.ipresenter;

import com.example.medicaldoctor.mvp.response.GetApplymentListResponse;

public interface IGetApplymentListPresenter extends IBasePresenter{
    void getApplymentListToServer(String type);
    void getApplymentListSucceed(GetApplymentListResponse response);
    int getApplyListSize();
    void refresh(String type);
}
