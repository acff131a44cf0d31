/*
 * Model contract taking one applyment phone string, plus inherited request cancellation.
 */
package com.example.medicaldoctor.mvp.model.imodel;

public interface IApplymentPhoneModel extends IBaseModel {
    void applymentPhone(String applymentPhone);
}
