/*
 * Model contract taking an applyment id string, plus inherited request cancellation.
 */
package com.example.medicaldoctor.mvp.model.imodel;

public interface IApplymentShowSubModel extends IBaseModel {
    void applymentSub(String applymentId);
}
