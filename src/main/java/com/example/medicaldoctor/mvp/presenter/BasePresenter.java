/*
 * Shared base for the presenters. It keeps the view given to its constructor so that network
 * failures reported through volleyError reach that view's showVolleyError, together with the error
 * code, description and API name.
 */
package com.example.medicaldoctor.mvp.presenter;

import com.example.medicaldoctor.mvp.presenter.ipresenter.IBasePresenter;
import com.example.medicaldoctor.mvp.view.IBaseView;

public abstract class BasePresenter implements IBasePresenter {

    private static final String TAG = "BasePresenter";

    private IBaseView iBaseView;

    public BasePresenter(IBaseView iBaseView) {
        this.iBaseView = iBaseView;
    }

    @Override
    public void volleyError(int errorCode, String errorDesc, String apiInterface) {
        // Forwards all three values unchanged; the progress indicator is not hidden here.
        iBaseView.showVolleyError(errorCode, errorDesc, apiInterface);
    }
}
