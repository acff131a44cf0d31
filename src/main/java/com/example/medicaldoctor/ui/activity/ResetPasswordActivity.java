/*
 * Password change screen. The confirm button checks the new password locally and then hands the
 * old and new passwords to ResetPasswordPresenter. On success the presenter calls
 * showResetPasswordView, which shows a toast and closes the screen.
 */
package com.example.medicaldoctor.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.medicaldoctor.R;
import com.example.medicaldoctor.mvp.presenter.ResetPasswordPresenter;
import com.example.medicaldoctor.mvp.presenter.ipresenter.IResetPasswordPresenter;
import com.example.medicaldoctor.mvp.view.IResetPasswordView;

public class ResetPasswordActivity extends BaseActivity implements IResetPasswordView {

    private EditText oldPassword;
    private EditText password;
    private EditText passwordAgain;
    private Button defineBtn;
    private IResetPasswordPresenter resetPasswordPresenter;

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_reset_password);
        // Presenter loading shows as a modal dialog.
        setProgressType(BaseActivity.PROGRESS_DIALOG);
        setHomeBackEnable(true);
        resetPasswordPresenter = new ResetPasswordPresenter(this);
        initView();
    }

    private void initView() {
        oldPassword = findViewById(R.id.old_password);
        password = findViewById(R.id.new_password);
        passwordAgain = findViewById(R.id.new_password_again);
        defineBtn = findViewById(R.id.foget_password_next);
        defineBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oldPw = oldPassword.getText().toString();
                String newPw = password.getText().toString();
                String pwAgain = passwordAgain.getText().toString();
                // New-password rules: at least 6 characters and equal to the repeat field; e.g. 5
                // characters is rejected before the match is checked. The old password is sent as
                // typed, even when empty.
                if(newPw.length()<6){
                    Toast.makeText(ResetPasswordActivity.this, "密码长度过短", Toast.LENGTH_SHORT).show();
                }else if(!newPw.equals(pwAgain)){
                    Toast.makeText(ResetPasswordActivity.this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
                }else{
                    resetPasswordPresenter.resetPasswordToServer(oldPw,newPw);
                }

            }
        });
    }
    @Override
    protected void onStart() {
        super.onStart();
        setTitle("重设密码");

    }
    @Override
    public void Reconnection() {

    }

    @Override
    public void showResetPasswordView() {
        // After the toast, finish returns the user to the screen below.
        Toast.makeText(this, "密码更改成功", Toast.LENGTH_SHORT).show();
        finish();
    }
}
