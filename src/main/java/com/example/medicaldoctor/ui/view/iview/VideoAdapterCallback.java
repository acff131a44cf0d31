/*
 * Adapter callbacks carrying an integer type and string identifiers for cases and applyments.
 */
package com.example.medicaldoctor.ui.view.iview;

public interface VideoAdapterCallback {

    //开始申请按钮的回调
    void startApplyBtnCallback(int type, String applymentId);

    //返回修改订单的回调
    void editApplymentSub(String caseId, String applymentId);

}
