/*
 * Takes one phone string. SendSmsModel implements it and cancels through IBaseModel.
 */
package com.example.medicaldoctor.mvp.model.imodel;

public interface ISendSmsModel extends IBaseModel {
    void sendSms(String phone);
}
