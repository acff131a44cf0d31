/*
 * Shows a paged list of appointments filtered by a type string that arrives through the fragment
 * arguments. It loads pages through the list presenter and lets the shared base class handle
 * pull-to-refresh, load-more and the empty or login overlay. A tap on an item's start button goes
 * one of two ways. A video consult asks the video presenter for room details, and showVideoBView
 * then opens the video screen. Any other consult asks the phone presenter for a number, and
 * showApplymentPhoneView then dials it. When the edit, video or login screen returns, the list is
 * reloaded.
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
import com.example.medicaldoctor.mvp.presenter.GetApplymentListPresenter;
import com.example.medicaldoctor.mvp.presenter.VideoBPresenter;
import com.example.medicaldoctor.mvp.presenter.ipresenter.IApplymentPhonePresenter;
import com.example.medicaldoctor.mvp.presenter.ipresenter.IGetApplymentListPresenter;
import com.example.medicaldoctor.mvp.presenter.ipresenter.IVideoBPresenter;
import com.example.medicaldoctor.mvp.request.VideoBRequest;
import com.example.medicaldoctor.mvp.view.IApplymentPhoneView;
import com.example.medicaldoctor.mvp.view.IGetApplymentListView;
import com.example.medicaldoctor.mvp.view.IVideoBView;
import com.example.medicaldoctor.ui.activity.ApplymentEditSubActivity;
import com.example.medicaldoctor.ui.activity.ApplymentVideoActivity;
import com.example.medicaldoctor.ui.activity.LoginWithPhoneActivity;
import com.example.medicaldoctor.ui.adapter.ApplymentListAdapter;
import com.example.medicaldoctor.ui.view.iview.VideoAdapterCallback;

import java.util.ArrayList;

/**
 * 预约列表
 */
public class ApplymentListFragment extends BaseListFragment<ApplymentListBean> implements IGetApplymentListView, VideoAdapterCallback, IVideoBView, IApplymentPhoneView {
    private final static String TAG = "ApplymentListFragment";

    private ApplymentListAdapter adapter;
    /**
     * Defaults to "0" when there are no arguments. The same value goes to the adapter and to every
     * list request. If the bundle exists but lacks the key, getString returns null and replaces
     * this default.
     */
    private String type = "0";
    private IGetApplymentListPresenter getApplymentListPresenter;
    private IVideoBPresenter videoBPresenter;
    private IApplymentPhonePresenter applymentPhonePresenter;
    private String applyconsultId = "";

    /**
     * Keeps the type in the arguments bundle under "type", which is the key onCreate reads, so the
     * value is restored when the framework recreates the fragment.
     */
    public static ApplymentListFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        ApplymentListFragment fragment = new ApplymentListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only when the fragment was built without newInstance, and then the
        // default type stays.
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
        // The presenters are made here because onCreate runs before the base onCreateView, which
        // may call onBaseRefresh right away.
        getApplymentListPresenter = new GetApplymentListPresenter(this);
        videoBPresenter = new VideoBPresenter(this);
        applymentPhonePresenter = new ApplymentPhonePresenter(this);
    }

    @Override
    void onCreateView() {
        // The base onCreateView calls this hook and then hands the adapter and the layout manager
        // to the RecyclerView, so both must be set here.
        adapter = new ApplymentListAdapter(getActivity(), type, this);
        // The footer is inflated with no parent and attached below the list items.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.applyment_footview, null);
        adapter.setFooterView(view);
        setListAdapter(adapter);
        setListLayoutManager(new LinearLayoutManager(getContext()));

    }

    @Override
    public void onStart() {
        super.onStart();
        // Shows the login prompt and blocks tap-to-refresh when the token is empty.
        isLogin();

    }

    @Override
    void onBaseRefresh() {
        // Reached from pull-to-refresh, from tapping the empty text while logged in, from the
        // initial load and from returning activities.
        getApplymentListPresenter.refresh(type);
    }

    @Override
    void onLoading() {
        // Called by the base scroll listener only when the list is idle at its last item and the
        // previous reply gave a positive next page.
        getApplymentListPresenter.getApplymentListToServer(type);
    }

    @Override
    public void showApplymentListView(int nextPage, ArrayList<ApplymentListBean> applymentList) {
        // When the list is empty, the base shows this text and makes it tappable to refresh;
        // otherwise it stores nextPage and shows the rows.
        setListView(nextPage, applymentList,"没有预约哦 \n点击刷新试试");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The edit screen, the video screen and the login from the prompt reload the list,
        // whatever the result code.
        if (requestCode == ApplymentEditSubActivity.EDIT_SUB_ID) {
            onBaseRefresh();
        } else if (requestCode == ApplymentVideoActivity.EXIT_CODE) {
            onBaseRefresh();
        } else if (requestCode == LoginWithPhoneActivity.LOGIN_WITH_PHONE_CODE) {
            onBaseRefresh();
        }
    }

    @Override
    public void startApplyBtnCallback(int type, String applymentId) {
        // type 1: 视频问诊，其他: 电话联系
        if (type == 1) {

            // The request carries the appointment id as its consult id.
            VideoBRequest videoBRequest = new VideoBRequest();
            videoBRequest.applyconsultId = applymentId;
            // Kept here because the video response carries no consult id and showVideoBView needs
            // it. A second tap before the reply arrives replaces it.
            this.applyconsultId = applymentId;
            videoBPresenter.videoBToServer(videoBRequest);
        } else {
            // The phone number comes back asynchronously in showApplymentPhoneView.
            applymentPhonePresenter.applymentPhoneToServer(applymentId);
        }
    }

    @Override
    public void editApplymentSub(String caseId, String applymentId) {
        // The edit screen receives the case id and the appointment id. Returning from it with
        // EDIT_SUB_ID reloads the list in onActivityResult.
        Intent intent = new Intent(getActivity(), ApplymentEditSubActivity.class);
        intent.putExtra("caseId", caseId);
        intent.putExtra("applymentId", applymentId);
        startActivityForResult(intent, ApplymentEditSubActivity.EDIT_SUB_ID);
    }

    @Override
    public void showVideoBView(VideoBean video) {
        // A null or empty room name opens nothing and shows no message.
        if (!TextUtils.isEmpty(video.name)) {
            Intent intent = new Intent(getActivity(), ApplymentVideoActivity.class);
            // Passes the reply's ping as the pin code, its name as the room code and its seconds,
            // plus the stored consult id. Returning with EXIT_CODE triggers a reload.
            intent.putExtra("pinCode", video.ping);
            intent.putExtra("roomCode", video.name);
            intent.putExtra("seconds", video.seconds);
            intent.putExtra("applyconsultId", this.applyconsultId);
            startActivityForResult(intent, ApplymentVideoActivity.EXIT_CODE);
        }
    }

    @Override
    public void showApplymentPhoneView(String tel) {
        Log.d(TAG, "showApplymentPhoneView: " + "tel =  " + tel);
        // ACTION_CALL places the call directly, without the dialer, so Android requires the
        // CALL_PHONE permission; without it startActivity throws a SecurityException.
        Uri uri = Uri.parse("tel:" + tel);
        Intent intent = new Intent(Intent.ACTION_CALL, uri);
        startActivity(intent);
    }


}
