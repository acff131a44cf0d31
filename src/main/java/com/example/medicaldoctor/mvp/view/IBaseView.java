/*
 * Shared callbacks that every view interface here extends: server errors, network errors and
 * progress display.
 */
package com.example.medicaldoctor.mvp.view;

/**
 * Description:联网返回的处理view
 */
public interface IBaseView {
    void showServerError(String errorCode, String errorDesc);
    /**
     * Unlike showServerError, the code here is an int, and the name of the failing API interface
     * is passed as well.
     */
    void showVolleyError(int errorCode, String errorDesc, String apiInterface);
    void showProcess(boolean show);
}
