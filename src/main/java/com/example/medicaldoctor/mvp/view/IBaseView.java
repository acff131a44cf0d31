package com.example.medicaldoctor.mvp.view;

/**
 * Description:联网返回的处理view
 */
public interface IBaseView {
    /**
     * Every view here extends this, so each handles errors and progress.
     */
    void showServerError(String code, String erromess);
    void showVolleyError(int intvalue, String stringvalue,String url);
    void showProcess(boolean show);
}
