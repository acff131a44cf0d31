/*
 * Model contract taking a whole MessageLoginRequest object, plus cancelRequest inherited from
 * IBaseModel.
 */
package com.example.medicaldoctor.mvp.model.imodel;

import com.example.medicaldoctor.mvp.request.MessageLoginRequest;

public interface IMessageLoginModel extends IBaseModel {
    void messageLogin(MessageLoginRequest messageLoginRequest);
}
