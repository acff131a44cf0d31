/*
 * Contract for the launcher screen's view, with a single navigation method that takes no
 * arguments.
 */
package com.example.medicaldoctor.ui.view.iview;

/**
 * 启动页面view的接口，跳转到主页
 */
public interface ILauncherView {

    void gotoMain();
}
