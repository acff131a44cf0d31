/*
 * Shows today's appointments with the same video and phone actions as the general appointment
 * list, but with no type argument. The adapter gets a fixed "0", and the list presenter's refresh
 * and next-page calls take no filter. Editing an appointment does nothing here. Server errors
 * re-run the login check so that a token cleared on "noAuth" brings up the login prompt.
 */
package com.example.medicaldoctor.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.example.medicaldoctor.R;
import com.example.medicaldoctor.mvp.bean.ApplymentListBean;
import com.example.medicaldoctor.mvp.bean.VideoBean;
import com.example.medicaldoctor.mvp.presenter.ApplymentPhonePresenter;
import com.example.medicaldoctor.mvp.presenter.ApplymentTodayListPresenter;
import com.example.medicaldoctor.mvp.presenter.VideoBPresenter;
import com.example.medicaldoctor.mvp.presenter.ipresenter.IApplymentPhonePresenter;
import com.example.medicaldoctor.mvp.presenter.ipresenter.IApplymentTodayListPresenter;
import com.example.medicaldoctor.mvp.presenter.ipresenter.IVideoBPresenter;
import com.example.medicaldoctor.mvp.request.VideoBRequest;
import com.example.medicaldoctor.mvp.view.IApplymentPhoneView;
import com.example.medicaldoctor.mvp.view.IApplymentTodayListView;
import com.example.medicaldoctor.mvp.view.IVideoBView;
import com.example.medicaldoctor.ui.activity.ApplymentVideoActivity;
import com.example.medicaldoctor.ui.activity.LoginWithPhoneActivity;
import com.example.medicaldoctor.ui.adapter.ApplymentListAdapter;
import com.example.medicaldoctor.ui.view.iview.VideoAdapterCallback;

import java.util.ArrayList;

/**
 * 预约列表（今天）
 */
public class ApplymentTodayListFragment extends BaseListFragment<ApplymentListBean> implements IApplymentTodayListView, VideoAdapterCallback, IVideoBView, IApplymentPhoneView {

    private final static String TAG = "ApplymentTodayListFragment";
    private ApplymentListAdapter adapter;
    private IApplymentTodayListPresenter applymentTodayListPresenter;
    private IVideoBPresenter videoBPresenter;
    private IApplymentPhonePresenter applymentPhonePresenter;
    private String applyconsultId = "";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The phone presenter is created later, in onCreateView. The adapter, and so the
        // start-button callback, only exist after that point.
        applymentTodayListPresenter = new ApplymentTodayListPresenter(this);
        videoBPresenter = new VideoBPresenter(this);
    }

    @Override
    void onCreateView() {
        // The type is always "0", since this fragment takes no arguments.
        adapter = new ApplymentListAdapter(getActivity(), "0", this);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.applyment_footview, null);
        adapter.setFooterView(view);
        setListAdapter(adapter);
        setListLayoutManager(new LinearLayoutManager(getContext()));
        applymentPhonePresenter = new ApplymentPhonePresenter(this);
        // This runs inside the base onCreateView, after its views are looked up and before it
        // checks islogin. Because of that, a missing token here skips the automatic first refresh.
        isLogin();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the video and login results reload, because editApplymentSub opens no screen here.
        if (requestCode == ApplymentVideoActivity.EXIT_CODE) {
            onBaseRefresh();
        } else if (requestCode == LoginWithPhoneActivity.LOGIN_WITH_PHONE_CODE) {
            onBaseRefresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        // The base onStart still runs the login check.
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    void onBaseRefresh() {
        // No type filter, unlike the general appointment list.
        applymentTodayListPresenter.refresh();
    }

    @Override
    void onLoading() {
        // Called by the base scroll listener when the last row is reached and a next page exists.
        applymentTodayListPresenter.getApplymentTodayListToServer();
    }

    @Override
    public void showApplymentTodayListView(int nextPage, ArrayList<ApplymentListBean> applymentList) {
        // Empty days show this tappable text, which refreshes when tapped.
        setListView(nextPage, applymentList,"今天没有预约哦 \n点击刷新试试");
    }

    @Override
    public void showServerError(String error_code, String error_desc) {
        // The base stops the spinner, shows a toast for "error" and clears the stored token for
        // "noAuth".
        super.showServerError(error_code, error_desc);
        // After a "noAuth" reply the token is now empty, so this shows the login prompt and makes
        // a tap on the text open the login screen.
        isLogin();
    }

    @Override
    public void showVideoBView(VideoBean video) {
        // A null or empty room name leaves the user on the list with no feedback.
        if (!TextUtils.isEmpty(video.name)) {
            Intent intent = new Intent(getActivity(), ApplymentVideoActivity.class);
            intent.putExtra("pinCode", video.ping);
            intent.putExtra("roomCode", video.name);
            intent.putExtra("seconds", video.seconds);
            intent.putExtra("applyconsultId", this.applyconsultId);
            startActivityForResult(intent, ApplymentVideoActivity.EXIT_CODE);
        }
    }

    @Override
    public void startApplyBtnCallback(int type, String applymentId) {
        // type 1: 视频问诊，其他: 电话联系
        if (type == 1) {
            VideoBRequest videoBRequest = new VideoBRequest();
            videoBRequest.applyconsultId = applymentId;
            // Stored for showVideoBView, which sends it to the video screen. A second tap before
            // the reply arrives overwrites it.
            this.applyconsultId = applymentId;
            videoBPresenter.videoBToServer(videoBRequest);
        } else {
            applymentPhonePresenter.applymentPhoneToServer(applymentId);
        }
    }

    /**
     * Deliberately left empty: appointments in this list cannot be edited.
     */
    @Override
    public void editApplymentSub(String caseId, String applymentId) {

    }

    @Override
    public void showApplymentPhoneView(String tel) {
        Log.d(TAG, "showApplymentPhoneView: " + "tel =  " + tel);
        // ACTION_CALL dials straight away and needs the CALL_PHONE permission, or startActivity
        // throws a SecurityException.
        Uri uri = Uri.parse("tel:" + tel);
        Intent intent = new Intent(Intent.ACTION_CALL, uri);
        startActivity(intent);
    }
}
