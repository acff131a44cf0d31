/*
 * Callback receiving a DoctorBean with the doctor's information.
 */
package com.example.medicaldoctor.mvp.view;

import com.example.medicaldoctor.mvp.bean.DoctorBean;

/**
 * Description:获得信息的view
 */
public interface IGetDoctorInfoView extends IBaseView {
    void showDoctorInfoView(DoctorBean doctorBean);
}
