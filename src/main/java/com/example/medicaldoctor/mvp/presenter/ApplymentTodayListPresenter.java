/*
 * Fetches today's list of applyments page by page and keeps every page received so far in one
 * in-memory list. getApplymentTodayListToServer shows progress and asks the model for the next
 * page. Each successful reply is appended, and the whole accumulated list goes to the view with
 * the server's nextPage value. refresh empties the list before fetching again, so the next reply
 * starts a fresh list. getApplyListSize reports how many items are held.
 */
package com.example.medicaldoctor.mvp.presenter;

import com.example.medicaldoctor.mvp.bean.ApplymentListBean;
import com.example.medicaldoctor.mvp.model.ApplymentTodayListModel;
import com.example.medicaldoctor.mvp.model.imodel.IApplymentTodayListModel;
import com.example.medicaldoctor.mvp.presenter.ipresenter.IApplymentTodayListPresenter;
import com.example.medicaldoctor.mvp.response.ApplymentTodayListResponse;
import com.example.medicaldoctor.mvp.view.IApplymentTodayListView;

import java.util.ArrayList;

public class ApplymentTodayListPresenter extends BasePresenter implements IApplymentTodayListPresenter {

    private IApplymentTodayListModel applymentTodayListModel;
    private IApplymentTodayListView applymentTodayListView;
    /**
     * Owned by this presenter, created empty in the constructor, and changed only by the success
     * handler and refresh.
     */
    private ArrayList<ApplymentListBean> applyList;

    public ApplymentTodayListPresenter(IApplymentTodayListView applymentTodayListView) {
        super(applymentTodayListView);
        applyList = new ArrayList<>();
        this.applymentTodayListView = applymentTodayListView;
        applymentTodayListModel = new ApplymentTodayListModel(this);
    }

    @Override
    public void getApplymentTodayListToServer() {
        applymentTodayListView.showProcess(true);
        applymentTodayListModel.getApplymentTodayList();
    }

    @Override
    public void getApplymentTodayListSucceed(ApplymentTodayListResponse response) {
        applymentTodayListView.showProcess(false);
        if(response.status.success){
            // Pages accumulate: a first reply of 10 items and a second of 10 leave 20 here.
            // response.list must be non-null on success, because ArrayList.addAll throws
            // NullPointerException on null.
            applyList.addAll(response.list);
            // The same list instance is passed every time, so the view sees later appends and
            // clears.
            applymentTodayListView.showApplymentTodayListView(response.nextPage,applyList);
        }else{
            applymentTodayListView.showServerError(response.status.code,response.status.codeDesc);
        }
    }

    @Override
    public void refresh() {
        // Clearing first means the next reply repopulates from zero; for example, 20 held items
        // become 0 and then 10. Unlike the first load, this path does not show the progress
        // indicator.
        applyList.clear();
        applymentTodayListModel.getApplymentTodayList();
    }

    @Override
    public int getApplyListSize() {
        // Returns the count of accumulated items across all pages received since the last refresh.
        return applyList.size();
    }

    @Override
    public void cancelRequest() {
        applymentTodayListModel.cancelRequest();
    }


}
