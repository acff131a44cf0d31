/*
 * Shows the system message list on top of the paged list base. A single presenter refreshes the
 * list and fetches further pages. Returning from the login screen reloads the list. Replies arrive
 * in showGetTypeMessageView, which passes them to the base with a blank-list text.
 */
package com.example.medicaldoctor.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.example.medicaldoctor.helper.LogHelper;
import com.example.medicaldoctor.mvp.bean.TypeMessageBean;
import com.example.medicaldoctor.mvp.presenter.GetTypeMessagePresenter;
import com.example.medicaldoctor.mvp.presenter.ipresenter.IGetTypeMessagePresenter;
import com.example.medicaldoctor.mvp.view.IGetTypeMessageView;
import com.example.medicaldoctor.ui.activity.LoginWithPhoneActivity;
import com.example.medicaldoctor.ui.adapter.MessageListAdapter;

import java.util.ArrayList;

/**
 * Extends the base without a type argument, so setListView accepts the TypeMessageBean list
 * unchecked.
 */
public class MessageListFragment extends BaseListFragment implements IGetTypeMessageView {

    private MessageListAdapter adapter;
    private IGetTypeMessagePresenter getTypeMessagePresenter;
    private SharedPreferences shared;
    private SharedPreferences.Editor editor;

    public MessageListFragment(){
        super();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so that it exists when the base onCreateView triggers the first
        // refresh.
        getTypeMessagePresenter = new GetTypeMessagePresenter(this);

    }

    @Override
    void onCreateView() {
        // The hook runs after the overlay is looked up, so it can hide it here. The login check in
        // onStart can show it again.
        setNotFindViewVisibility(View.GONE);
        // Unlike the appointment lists, no footer view is added.
        adapter = new MessageListAdapter();
        setListAdapter(adapter);
        setListLayoutManager(new LinearLayoutManager(getActivity()));


    }

    @Override
    public void onStart() {
        // The base onStart still runs the login check.
        super.onStart();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The login from the prompt reloads the list.
        if (requestCode == LoginWithPhoneActivity.LOGIN_WITH_PHONE_CODE) {
            onBaseRefresh();
        }
    }




    @Override
    void onBaseRefresh() {
        LogHelper.d(getClass(),"onBaseRefresh : " );
        // Reached from pull-to-refresh, a tap on the text, the first load and the login result.
        getTypeMessagePresenter.refresh();

    }

    @Override
    void onLoading() {
        // Called only by the base scroll listener, when the previous reply gave a positive next
        // page.
        getTypeMessagePresenter.getSysMessageToServer();
    }

    @Override
    public void showGetTypeMessageView(int nextPage, ArrayList<TypeMessageBean> messageList) {
        LogHelper.d(getClass(),"showGetTypeMessageView : " );
        // When the list is empty, the base shows this text, and tapping it refreshes the list, or
        // opens login if logged out.
        setListView(nextPage, messageList, "暂时没有系统消息");

    }
}
