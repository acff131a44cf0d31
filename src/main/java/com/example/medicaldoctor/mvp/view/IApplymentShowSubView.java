/*
 * Callback receiving an ApplymentSubBean that describes a submitted application.
 */
package com.example.medicaldoctor.mvp.view;

import com.example.medicaldoctor.mvp.bean.ApplymentSubBean;

/**
 * Description:获取申请信息view
 */
public interface IApplymentShowSubView extends IBaseView {
    void showApplymentSubView(ApplymentSubBean bean);
}
