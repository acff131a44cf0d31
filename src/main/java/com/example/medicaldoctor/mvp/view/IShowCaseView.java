/*
 * Callback receiving the CaseHistoryBean for a case record.
 */
package com.example.medicaldoctor.mvp.view;

import com.example.medicaldoctor.mvp.bean.CaseHistoryBean;

/**
 * Description:获取病例内容的view
 */
public interface IShowCaseView extends IBaseView {
    void showCaseView(CaseHistoryBean casebean);
}
