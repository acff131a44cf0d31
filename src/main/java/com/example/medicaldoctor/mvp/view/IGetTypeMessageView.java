/*
 * Callback receiving a page of TypeMessageBean messages plus the next page number.
 */
package com.example.medicaldoctor.mvp.view;

import com.example.medicaldoctor.mvp.bean.TypeMessageBean;

import java.util.ArrayList;

/**
 * Description:获取消息view
 */
public interface IGetTypeMessageView extends IBaseView {
    void showGetTypeMessageView(int nextPage ,ArrayList<TypeMessageBean> messageList);
}
