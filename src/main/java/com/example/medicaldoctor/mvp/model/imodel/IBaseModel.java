/*
 * Root model contract: every model interface here extends it to gain cancelRequest.
 */
package com.example.medicaldoctor.mvp.model.imodel;

public interface IBaseModel {
    void cancelRequest();
}
