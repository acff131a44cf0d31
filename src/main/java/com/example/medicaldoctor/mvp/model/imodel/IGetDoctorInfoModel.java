/*
 * getDoctorInfo takes no arguments, and cancelRequest is inherited from IBaseModel.
 */
package com.example.medicaldoctor.mvp.model.imodel;

public interface IGetDoctorInfoModel extends IBaseModel {
    void getDoctorInfo();
}
