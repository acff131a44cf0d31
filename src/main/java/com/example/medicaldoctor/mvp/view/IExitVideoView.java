/*
 * Callback run when leaving a video session succeeds.
 */
package com.example.medicaldoctor.mvp.view;

/**
 * Description:退出时的view
 */
public interface IExitVideoView extends IBaseView {
    void showExitVideoView();
}
