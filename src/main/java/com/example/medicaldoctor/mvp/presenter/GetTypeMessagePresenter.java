/*
 * Pages through a message list from the server and keeps every message received so far.
 * getSysMessageToServer shows progress and asks the model for messages. A successful reply appends
 * data.list to messageList and gives the view the whole list with data.nextPage. refresh empties
 * the list and requests again. getListSize reports the accumulated count.
 */
package com.example.medicaldoctor.mvp.presenter;

import com.example.medicaldoctor.mvp.bean.TypeMessageBean;
import com.example.medicaldoctor.mvp.model.GetTypeMessageModel;
import com.example.medicaldoctor.mvp.model.imodel.IGetTypeMessageModel;
import com.example.medicaldoctor.mvp.presenter.ipresenter.IGetTypeMessagePresenter;
import com.example.medicaldoctor.mvp.response.GetTypeMessageResponse;
import com.example.medicaldoctor.mvp.view.IGetTypeMessageView;

import java.util.ArrayList;

public class GetTypeMessagePresenter extends BasePresenter implements IGetTypeMessagePresenter {

    private IGetTypeMessageModel getTypeMessageModel;
    private IGetTypeMessageView getTypeMessageView;

    /**
     * Created empty in the constructor; changed only by the success handler and refresh.
     */
    private ArrayList<TypeMessageBean> messageList;

    public GetTypeMessagePresenter(IGetTypeMessageView getTypeMessageView) {
        super(getTypeMessageView);
        this.messageList = new ArrayList<>();
        this.getTypeMessageView = getTypeMessageView;
        this.getTypeMessageModel = new GetTypeMessageModel(this);
    }

    @Override
    public void getSysMessageToServer() {
        getTypeMessageView.showProcess(true);
        getTypeMessageModel.getSysMessage();
    }

    @Override
    public void getSysMessageSucceed(GetTypeMessageResponse response) {
        getTypeMessageView.showProcess(false);
        if (response.status.success) {
            // Unlike the other list presenters, the items and nextPage are nested under
            // response.data. On success both data and data.list must be non-null. Two replies of
            // 10 and 4 messages leave 14 here.
            messageList.addAll(response.data.list);
            // The same list object is passed each time, so later appends and clears show up in
            // what the view holds.
            getTypeMessageView.showGetTypeMessageView(response.data.nextPage, messageList);
        } else {
            getTypeMessageView.showServerError(response.status.code, response.status.codeDesc);
        }
    }

    @Override
    public int getListSize() {
        // Returns the number of messages collected since construction or the last refresh.
        return messageList.size();
    }

    @Override
    public void refresh() {
        // After the clear, the count is 0 until the next reply arrives; for example, 14 becomes 0
        // and then 10. This path does not show the progress indicator.
        messageList.clear();
        getTypeMessageModel.getSysMessage();
    }

    @Override
    public void cancelRequest() {
        getTypeMessageModel.cancelRequest();
    }
}
