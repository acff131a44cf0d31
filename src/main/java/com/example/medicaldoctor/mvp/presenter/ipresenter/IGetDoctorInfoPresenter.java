/*
 * Declares a presenter that requests doctor information with no arguments and receives a
 * DoctorInfoResponse on success.
 */
package com.example.medicaldoctor.mvp.presenter.ipresenter;

import com.example.medicaldoctor.mvp.response.DoctorInfoResponse;

public interface IGetDoctorInfoPresenter extends IBasePresenter{
    void getDoctorInfoToServer();
    void getDoctorInfoSucceed(DoctorInfoResponse response);
}
