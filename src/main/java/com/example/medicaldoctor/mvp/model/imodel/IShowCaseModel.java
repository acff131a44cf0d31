/*
 * Takes a ShowCaseRequest filled by the caller, and ShowCaseModel implements it with cancellation.
 */
package com.example.medicaldoctor.mvp.model.imodel;

import com.example.medicaldoctor.mvp.request.ShowCaseRequest;

public interface IShowCaseModel extends IBaseModel {
    void showCase(ShowCaseRequest showCaseRequest);
}
