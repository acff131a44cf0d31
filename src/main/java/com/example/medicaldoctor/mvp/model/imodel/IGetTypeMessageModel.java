/*
 * Declares a parameterless getSysMessage plus cancelRequest inherited from IBaseModel.
 */
package com.example.medicaldoctor.mvp.model.imodel;

public interface IGetTypeMessageModel extends IBaseModel {
    void getSysMessage();
}
