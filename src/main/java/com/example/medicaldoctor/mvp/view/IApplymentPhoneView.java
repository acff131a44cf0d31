/*
 * Callback receiving a consultation phone number as a plain string.
 */
package com.example.medicaldoctor.mvp.view;

/**
 * Description:获取咨询电话的view
 */
public interface IApplymentPhoneView extends IBaseView {
    void showApplymentPhoneView(String tel);
}
