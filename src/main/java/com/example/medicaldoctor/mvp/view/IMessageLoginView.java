/*
 * Callback run after a login by text-message code succeeds.
 */
package com.example.medicaldoctor.mvp.view;

/**
 * Description:消息登录返回的处理view
 */
public interface IMessageLoginView extends IBaseView {
    void showMessageLoginView();
}
