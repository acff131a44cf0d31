/*
 * Callback run after a password reset succeeds.
 */
package com.example.medicaldoctor.mvp.view;

/**
 * Description:重置密码的view
 */
public interface IResetPasswordView extends IBaseView {
    void showResetPasswordView();
}
