/*
 * Callback receiving a filtered application page: its next page number and list.
 */
package com.example.medicaldoctor.mvp.view;

import com.example.medicaldoctor.mvp.bean.ApplymentListBean;

import java.util.ArrayList;

/**
 * Description:根据筛选获取列表
 */
public interface IGetApplymentListView extends IBaseView {

    void showApplymentListView(int nextPage,ArrayList<ApplymentListBean> applymentList);

}
