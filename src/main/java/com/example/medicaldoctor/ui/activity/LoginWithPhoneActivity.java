/*
 * Phone-number login with an SMS code. The send-code button checks the number and asks
 * SendSmsPresenter for a code; on success the button is disabled, and a Handler-driven runnable
 * counts down once a second before enabling it again. The login button checks the number and code
 * and sends them through MessageLoginPresenter. On success, MedicalAPP.signAVIm is called,
 * RESULT_OK is set and the screen closes. The third button starts a phone call.
 */
package com.example.medicaldoctor.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.medicaldoctor.MedicalAPP;
import com.example.medicaldoctor.R;
import com.example.medicaldoctor.mvp.presenter.MessageLoginPresenter;
import com.example.medicaldoctor.mvp.presenter.SendSmsPresenter;
import com.example.medicaldoctor.mvp.presenter.ipresenter.IMessageLoginPresenter;
import com.example.medicaldoctor.mvp.presenter.ipresenter.ISendSmsPresenter;
import com.example.medicaldoctor.mvp.request.MessageLoginRequest;
import com.example.medicaldoctor.mvp.view.IMessageLoginView;
import com.example.medicaldoctor.mvp.view.ISendSmsView;
import com.example.medicaldoctor.ui.view.ToastView;

public class LoginWithPhoneActivity extends BaseActivity implements View.OnClickListener, ISendSmsView, IMessageLoginView {

    /**
     * Result code passed through in onActivityResult: when a started screen returns it, this
     * screen returns it too and closes.
     */
    public static final int loginSucceed = 10001;
    private Button loginBtn;
    private TextView signUpBtn;
    private TextView sendCodeBtn;
    private EditText phone;
    private EditText code;
    private String phoneStr;
    private String codeStr;

    private Resources resource;

    /**
     * Set in onDestroy so the countdown stops rescheduling itself once the screen is gone; reset
     * in onStart.
     */
    private boolean isDestroy = false;

    /**
     * Seconds left in the resend countdown; reset to 120 when it ends.
     */
    private int time = 120;

    private ISendSmsPresenter sendSmsPresenter;
    private IMessageLoginPresenter messageLoginPresenter;
    /**
     * Runs the countdown on the main thread, where the button text may be changed.
     */
    Handler handler = new Handler();

    public static final int LOGIN_WITH_PHONE_CODE = 16;


    @Override
    public void onCreate() {
        setContentView(R.layout.activity_login_with_phone);
        // Presenter calls show a modal loading dialog.
        setProgressType(BaseActivity.PROGRESS_DIALOG);
        setHomeBackEnable(true);
        initView();
    }

    private void initView() {
        resource = getResources();
        sendSmsPresenter = new SendSmsPresenter(this);
        messageLoginPresenter = new MessageLoginPresenter(this,this);
        sendCodeBtn = findViewById(R.id.login_witch_phone_send_code);
        phone = findViewById(R.id.login_witch_phone_phone);
        code = findViewById(R.id.login_witch_phone_code);
        loginBtn = findViewById(R.id.login_witch_phone_apply);
        signUpBtn = findViewById(R.id.sign_up_wit_phone);

        sendCodeBtn.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        signUpBtn.setOnClickListener(this);


    }

    @Override
    protected void onStart() {
        super.onStart();
        setTitle("手机登录");
        isDestroy = false;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroy = true;
    }

    @Override
    public void Reconnection() {

    }

    /**
     * Each run schedules the next one a second later and shows the remaining seconds. Starting
     * from 120, the label reads (120), (119) … (1). The run that finds 0, or a destroyed screen,
     * restores the plain label, colour and enabled state and resets time to 120.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (time > 0 && !isDestroy) {
                    handler.postDelayed(this, 1000);
                    sendCodeBtn.setText(resource.getString(R.string.sign_up_send_codes) + "(" + time + ")");
                    time = time - 1;

                } else {
                    sendCodeBtn.setText(resource.getString(R.string.sign_up_send_codes));
                    time = 120;
                    sendCodeBtn.setEnabled(true);
                    sendCodeBtn.setTextColor(resource.getColor(R.color.colorPrimary));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Both fields are read on every click; the send-code branch reads the phone field again.
        phoneStr = phone.getText().toString();
        codeStr = code.getText().toString();
        switch (v.getId()) {
            case R.id.login_witch_phone_send_code:
                phoneStr = phone.getText().toString();

                // Phone rule, shared with login: non-empty and exactly 11 characters. A shorter or
                // longer number gives the number-error toast and an empty one gives the
                // empty-number toast; e.g. 10 characters fails the first test and 12 the second.
                // Only the length is checked.
                if (phoneStr.length() < 11 && !"".equals(phoneStr)) {
                    ToastView toast = new ToastView(this, resource.getString(R.string.phone_number_error));
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else if (phoneStr.length() > 11) {
                    ToastView toast = new ToastView(this, resource.getString(R.string.phone_number_error));
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }else if ("".equals(phoneStr)) {
                    ToastView toast = new ToastView(this, resource.getString(R.string.phone_number_null));
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    // The countdown starts only when the presenter reports success through
                    // showSendSmsView.
                    sendSmsPresenter.sendSmsToServer(phoneStr);
                }
                break;

            case R.id.login_witch_phone_apply:
                if (phoneStr.length() < 11 && !"".equals(phoneStr)) {
                    ToastView toast = new ToastView(this, resource.getString(R.string.phone_number_error));
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else if (phoneStr.length() > 11) {
                    ToastView toast = new ToastView(this, resource.getString(R.string.phone_number_error));
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else if ("".equals(phoneStr)) {
                    ToastView toast = new ToastView(this, resource.getString(R.string.phone_number_null));
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else if (TextUtils.isEmpty(codeStr)) {
                    ToastView toast = new ToastView(this, resource.getString(R.string.code_error));
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();

                } else {
                    MessageLoginRequest messageLoginRequest = new MessageLoginRequest();
                    messageLoginRequest.mobile = phoneStr;
                    messageLoginRequest.verifyCode = codeStr;
                    messageLoginPresenter.messageLoginToServer(messageLoginRequest);
                }

                break;

            case R.id.sign_up_wit_phone:
                // ACTION_CALL places the call directly instead of opening the dialer.
                Uri uri = Uri.parse("tel:000-00000000");
                Intent intent = new Intent(Intent.ACTION_CALL, uri);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only loginSucceed is passed on; requestCode is ignored, and any other result leaves this
        // screen open.
        switch (resultCode){
            case loginSucceed:
                setResult(loginSucceed);
                finish();
            default:break;
        }
    }

    @Override
    public void showSendSmsView() {
        // Disabled and greyed so no new code can be requested until the countdown's last run
        // enables it again.
        sendCodeBtn.setEnabled(false);
        sendCodeBtn.setTextColor(resource.getColor(R.color.textColor));
        // The first tick runs one second later.
        handler.postDelayed(runnable, 1000);
    }

    @Override
    public void showMessageLoginView() {
        // The screen that started this one gets RESULT_OK when it closes.
        Toast.makeText(this,"登录成功",Toast.LENGTH_SHORT).show();
        ((MedicalAPP)getApplication()).signAVIm();
        setResult(RESULT_OK);
        finish();
    }
}
