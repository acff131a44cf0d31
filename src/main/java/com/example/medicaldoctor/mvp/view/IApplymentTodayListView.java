/*
 * Callback receiving a page of today's applications: the next page number and the parsed list
 * beans.
 */
package com.example.medicaldoctor.mvp.view;

import com.example.medicaldoctor.mvp.bean.ApplymentListBean;

import java.util.ArrayList;

/**
 * Description:获取今天列表显示的view
 */
public interface IApplymentTodayListView extends IBaseView {
    void showApplymentTodayListView(int nextPage, ArrayList<ApplymentListBean> beans);

}
