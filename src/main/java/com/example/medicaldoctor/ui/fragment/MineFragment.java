/*
 * Shows either a login prompt or the logged-in doctor's profile header, depending on whether the
 * TokenBean singleton holds a non-empty token. onCreateView binds the views, creates a presenter
 * that gets this fragment as its view, and routes four tap targets to onClick. onStart checks the
 * token each time the fragment starts and, when logged in, asks the presenter for the doctor's
 * data. The data comes back through showDoctorInfoView, which fills the header and stores the
 * secretary phone number that onClick dials later.
 */
package com.example.medicaldoctor.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.medicaldoctor.R;
import com.example.medicaldoctor.mvp.bean.DoctorBean;
import com.example.medicaldoctor.mvp.bean.TokenBean;
import com.example.medicaldoctor.mvp.presenter.GetDoctorInfoPresenter;
import com.example.medicaldoctor.mvp.presenter.ipresenter.IGetDoctorInfoPresenter;
import com.example.medicaldoctor.mvp.view.IGetDoctorInfoView;
import com.example.medicaldoctor.ui.activity.ApplymentListActivity;
import com.example.medicaldoctor.ui.activity.LoginWithPhoneActivity;
import com.example.medicaldoctor.ui.activity.SettingActivity;
import com.example.medicaldoctor.ui.view.iview.IHomeFragmentCallback;
import com.facebook.drawee.view.SimpleDraweeView;

public class MineFragment extends BaseFragment implements View.OnClickListener , IGetDoctorInfoView {

    private static final String TAG = "MineFragment";

    private SimpleDraweeView doctorImg;

    private TextView name, rank, hospital, depa;

    private LinearLayout layout1, layout2;

    private TextView secretaryText;

    private FrameLayout imgLayout;

    private TextView mineUserName,noLogin;

    private ImageView mineOrder,mineSecretary;

    private String secretaryMobile;
    /**
     * Set in onAttach and not read in the code shown here.
     */
    private IHomeFragmentCallback homeCallback;

    private IGetDoctorInfoPresenter getDoctorInfoPresenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement IHomeFragmentCallback; any other host makes this cast
        // throw ClassCastException when the fragment attaches.
        homeCallback = (IHomeFragmentCallback) context;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: ");

        // A new presenter is created on every view creation, so a recreated view gets its own
        // presenter bound to this fragment.
        getDoctorInfoPresenter = new GetDoctorInfoPresenter(this);

        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // mineUserName and noLogin are both looked up by mine_no_login, so they refer to the same
        // view.
        mineUserName = view.findViewById(R.id.mine_no_login);
        layout1 = view.findViewById(R.id.layout1);
        layout2 = view.findViewById(R.id.layout2);
        imgLayout = view.findViewById(R.id.mine_avatar_layout);
        doctorImg = view.findViewById(R.id.mine_avatar);
        name = view.findViewById(R.id.mine_name);
        rank = view.findViewById(R.id.mine_rank);
        hospital = view.findViewById(R.id.mine_hospital);
        depa = view.findViewById(R.id.mine_depa);
        secretaryText = view.findViewById(R.id.mine_secretary_text);
        noLogin = view.findViewById(R.id.mine_no_login);
        mineOrder = view.findViewById(R.id.mine_order_img);
        mineSecretary = view.findViewById(R.id.mine_secretary_img);
        imgLayout.setOnClickListener(this);
        mineOrder.setOnClickListener(this);
        mineSecretary.setOnClickListener(this);
        noLogin.setOnClickListener(this);
        return view;

    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start rather than once, so returning from the login screen switches
        // the layout and triggers a fresh server request.
        if (TokenBean.getInstance().token == null || TokenBean.getInstance().token.equals("")) {
            mineUserName.setVisibility(View.VISIBLE);
            layout1.setVisibility(View.GONE);
            layout2.setVisibility(View.GONE);

        } else {
            mineUserName.setVisibility(View.GONE);
            layout1.setVisibility(View.VISIBLE);
            layout2.setVisibility(View.VISIBLE);
            //已登录时使用presenter获取医生信息
            getDoctorInfoPresenter.getDoctorInfoToServer();
        }

    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.mine_no_login:
                intent = new Intent(getActivity(),LoginWithPhoneActivity.class);
                startActivity(intent);
                break;
            //跳转到医生个人信息
            case R.id.mine_avatar_layout:
                //判断是否登录
                if (TextUtils.isEmpty(TokenBean.getInstance().token)) {
                    intent = new Intent(getActivity(), LoginWithPhoneActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), SettingActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.mine_order_img:
                intent = new Intent(getActivity(), ApplymentListActivity.class);
                startActivity(intent);
                break;
            //拨打医生秘书的联系电话
            case R.id.mine_secretary_img:
                // secretaryMobile stays null until showDoctorInfoView has run, so a tap before the
                // data arrives does nothing.
                if (!TextUtils.isEmpty(secretaryMobile)) {
                    // ACTION_CALL places the call directly instead of opening the dialer, which
                    // Android permits only when the CALL_PHONE permission is granted.
                    intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + secretaryMobile));
                    getActivity().startActivity(intent);
                }
                break;

        }
    }

    /**
     * 设置医生个人信息
     * @param doctor
     */
    @Override
    public void showDoctorInfoView(DoctorBean doctor) {
        name.setText(doctor.name);
        //名字后面加一个医生等级
        rank.setText("[" + doctor.doctorRank + "]");
        hospital.setText(doctor.hospital);
        depa.setText(doctor.department);
        //保存医生秘书的电话
        secretaryMobile = doctor.secretaryPhone;

        // Without a URL, the avatar keeps whatever image it already shows.
        if (!TextUtils.isEmpty(doctor.url)){
            Uri uri = Uri.parse(doctor.url);
            doctorImg.setImageURI(uri);
        }

        // An empty secretary name hides the label, and a name shows it again.
        if (!TextUtils.isEmpty(doctor.secretaryName)) {
            secretaryText.setText(doctor.secretaryName);
            secretaryText.setVisibility(View.VISIBLE);
        } else {
            secretaryText.setVisibility(View.GONE);

        }
    }

}
