/*
 * Base contract every presenter here extends: cancel pending requests and receive errors with
 * code, description and interface name.
 */
package com.example.medicaldoctor.mvp.presenter.ipresenter;

public interface IBasePresenter
{
    void cancelRequest();
    void volleyError(int errorCode, String errorDesc, String apiInterface);
}
