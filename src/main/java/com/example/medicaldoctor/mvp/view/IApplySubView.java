/*
 * Callback for a successful trial-viewing application submission, alongside the shared IBaseView
 * callbacks.
 */
package com.example.medicaldoctor.mvp.view;

/**
 * Description:申请提交试看view
 */
public interface IApplySubView extends IBaseView {
    void showApplySubView();
}
