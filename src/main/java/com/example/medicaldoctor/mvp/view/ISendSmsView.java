/*
 * Callback run after a text message is sent successfully.
 */
package com.example.medicaldoctor.mvp.view;

/**
 * Description:发送短信返回的处理view
 */
public interface ISendSmsView extends IBaseView {
    void showSendSmsView();
}
