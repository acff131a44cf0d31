/*
 * Settings screen that shows the installed version name, opens the password-reset and about
 * screens, and signs the user out. Sign-out state lives in two places, the TokenBean singleton and
 * the "loginInfo" preferences. onStart reads the token to decide whether the sign-out entry is
 * usable, and onClick clears both copies. onCreate must inflate the layout before initView looks
 * up the views, and onStart relies on signOut already being set by then.
 */
package com.example.medicaldoctor.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.medicaldoctor.R;
import com.example.medicaldoctor.mvp.bean.TokenBean;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private TextView signOut;
    private TextView version;
    private RelativeLayout aboutUs;
    private RelativeLayout resetPassword;
    private SharedPreferences shared;
    private SharedPreferences.Editor editor;


    @Override
    protected void onStart() {
        super.onStart();
        // A null token and an empty token both count as signed out, so the entry shows the log-in
        // prompt and is disabled; any other value enables it with the sign-out caption.
        if (TokenBean.getInstance().token == null) {
            signOut.setText("请先登录");
            signOut.setEnabled(false);
        }else if(TokenBean.getInstance().token.equals("")) {
            signOut.setText("请先登录");
            signOut.setEnabled(false);
        }else {
            signOut.setEnabled(true);
            signOut.setText("退出登录");
        }
        setTitle("设置");
    }

    @Override
    public void onCreate() {
        isLogin();
        // The layout must be set before initView, because findViewById finds nothing until it is
        // inflated.
        setContentView(R.layout.activity_setting);
        setHomeBackEnable(true);
        initView();
    }

    @Override
    public void Reconnection() {

    }

    private void initView() {
        signOut = findViewById(R.id.setting_sign_out);
        version = findViewById(R.id.version);
        aboutUs = findViewById(R.id.setting_about_us);
        resetPassword = findViewById(R.id.setting_change_password);
        // getVersionName throws when the package lookup fails; the stack trace is printed and the
        // text view keeps whatever text the layout gave it.
        try {
            version.setText(getVersionName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        signOut.setOnClickListener(this);
        aboutUs.setOnClickListener(this);
        resetPassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_change_password:
                Intent intent = new Intent(SettingActivity.this, ResetPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_about_us:
                Intent intent1 = new Intent(SettingActivity.this, AboutUsActivity.class);
                startActivity(intent1);
                break;
            case R.id.setting_sign_out:
                // The token is blanked in both the stored preferences and the in-memory singleton,
                // so the next onStart check sees the user as signed out; commit writes
                // synchronously before finish closes the screen.
                shared = getSharedPreferences("loginInfo", MODE_PRIVATE);
                editor = shared.edit();
                editor.putString("token", "");
                editor.commit();
                TokenBean.getInstance().token = "";
                finish();
                break;
        }
    }

    /**
     * Reads versionName from the PackageInfo of this app's own package; the flags value 0 asks for
     * no extra sections, and a failed lookup throws PackageManager.NameNotFoundException to the
     * caller.
     */
    public String getVersionName() throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // getPackageName()是你当前类的包名
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        return packInfo.versionName;
    }
}
