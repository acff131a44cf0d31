/*
 * A base for non-list fragments that implements the shared view callbacks. The progress dialog is
 * shown only when a subclass has turned processing on. Network errors dismiss it only for one
 * specific code. Server errors show a toast, or clear the stored login token.
 */
package com.example.medicaldoctor.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.Toast;

import com.example.medicaldoctor.mvp.bean.TokenBean;
import com.example.medicaldoctor.mvp.view.IBaseView;
import com.example.medicaldoctor.ui.view.MyProgressDialog;

public class BaseFragment extends Fragment implements IBaseView {

    /**
     * A new dialog is created on every show, so a dismiss closes only the most recent one.
     */
    private MyProgressDialog pd;
    private final static String TAG = "BaseFragment";

    private SharedPreferences shared;
    private SharedPreferences.Editor editor;
    /**
     * False by default, so showProcess and the one-argument showVolleyError do nothing until a
     * subclass enables them.
     */
    private boolean processEnable = false;


    public void setProcessEnable(boolean processEnable) {
        this.processEnable = processEnable;
    }

    /**
     * show(false) needs an earlier show(true), because pd is only assigned there.
     */
    public void showProgress(boolean show) {
        if (show) {
            pd = new MyProgressDialog(getActivity(), "正在加载");
            pd.show();
        } else {
            pd.dismiss();
        }
    }

    public void showVolleyError(String apiInterface) {
        // Tied to the same flag as showProcess, so the dialog is only dismissed if it could have
        // been shown.
        if(processEnable){
            pd.dismiss();
        }
    }

    @Override
    public void showProcess(boolean show) {
        if(processEnable){
            showProgress(show);
        }
    }

    @Override
    public void showVolleyError(int errorCode, String errorDesc, String apiInterface) {
        Log.d(TAG, "showError: " + errorCode);
        // Only errorCode 10001 dismisses the dialog; every other code is just logged.
        if(errorCode == 10001){
            showVolleyError(apiInterface);
        }
    }

    @Override
    public void showServerError(String error_code, String error_desc) {
        Log.d(TAG, "showServerError: " + error_code);
        // error_code must not be null, since equals is called on it. Any code other than "error"
        // and "noAuth" is only logged.
        if(error_code.equals("error")){
            Toast.makeText(getActivity(), error_desc, Toast.LENGTH_SHORT).show();
        } else if(error_code.equals("noAuth")) {
            // Clears the token both in the "loginInfo" preferences and in the in-memory TokenBean,
            // so the stored login and the current session both read as logged out. commit writes
            // synchronously.
            shared = getActivity().getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
            editor = shared.edit();
            editor.putString("token", "");
            editor.commit();
            TokenBean.getInstance().token = "";
        }
    }
}
