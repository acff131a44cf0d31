/*
 * Model contract taking one status string, plus cancellation inherited from IBaseModel.
 */
package com.example.medicaldoctor.mvp.model.imodel;

public interface IGetApplymentListModel extends IBaseModel {
    void getApplymentList(String status);
}
