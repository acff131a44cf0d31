/*
 * Model contract for submitting an ApplySubRequest, with cancellation inherited from IBaseModel.
 */
package com.example.medicaldoctor.mvp.model.imodel;

import com.example.medicaldoctor.mvp.request.ApplySubRequest;

public interface IApplySubModel extends IBaseModel {
    void applySub(ApplySubRequest applySubRequest);
}
