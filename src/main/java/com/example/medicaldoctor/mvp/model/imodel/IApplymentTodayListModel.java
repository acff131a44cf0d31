/*
 * getApplymentTodayList takes no arguments, and cancelRequest comes from IBaseModel.
 */
package com.example.medicaldoctor.mvp.model.imodel;

public interface IApplymentTodayListModel extends IBaseModel {
    void getApplymentTodayList();
}
