/*
 * Loads a list of applyments filtered by a type string, accumulating pages in memory. Each
 * successful reply is appended to applymentList, and the full list goes to the view along with
 * nextPage. refresh(type) clears the list before requesting again, so a new type does not mix with
 * items of the previous one. getApplyListSize exposes the current item count.
 */
package com.example.medicaldoctor.mvp.presenter;

import com.example.medicaldoctor.mvp.bean.ApplymentListBean;
import com.example.medicaldoctor.mvp.model.GetApplymentListModel;
import com.example.medicaldoctor.mvp.model.imodel.IGetApplymentListModel;
import com.example.medicaldoctor.mvp.presenter.ipresenter.IGetApplymentListPresenter;
import com.example.medicaldoctor.mvp.response.GetApplymentListResponse;
import com.example.medicaldoctor.mvp.view.IGetApplymentListView;

import java.util.ArrayList;

public class GetApplymentListPresenter extends BasePresenter implements IGetApplymentListPresenter {

    private IGetApplymentListModel getApplymentListModel;
    private IGetApplymentListView getApplymentListView;

    /**
     * Created empty in the constructor and shared with the view on every successful reply.
     */
    private ArrayList<ApplymentListBean> applymentList;

    public GetApplymentListPresenter(IGetApplymentListView getApplymentListView) {
        super(getApplymentListView);
        this.applymentList = new ArrayList<>();
        this.getApplymentListView = getApplymentListView;
        this.getApplymentListModel = new GetApplymentListModel(this);
    }

    @Override
    public void getApplymentListToServer(String type) {
        getApplymentListView.showProcess(true);
        // The type is sent to the model as given; paging beyond it is decided inside the model.
        getApplymentListModel.getApplymentList(type);
    }

    @Override
    public void getApplymentListSucceed(GetApplymentListResponse response) {
        getApplymentListView.showProcess(false);
        if (response.status.success) {
            // Appends rather than replaces: two replies of 15 and 5 items leave 20. A null list on
            // success would throw NullPointerException from addAll.
            applymentList.addAll(response.list);
            // nextPage is passed through untouched, so the view decides whether to ask for more.
            getApplymentListView.showApplymentListView(response.nextPage, applymentList);
        } else {
            getApplymentListView.showServerError(response.status.code, response.status.codeDesc);
        }
    }

    @Override
    public int getApplyListSize() {
        // Counts every item gathered since construction or the last refresh.
        return applymentList.size();
    }

    @Override
    public void refresh(String type) {
        // Clearing before the request lets the next reply start from zero, for example 20 items
        // become 0 and then 15. No progress indicator is shown on this path.
        applymentList.clear();
        getApplymentListModel.getApplymentList(type);
    }

    @Override
    public void cancelRequest() {
        getApplymentListModel.cancelRequest();
    }
}
