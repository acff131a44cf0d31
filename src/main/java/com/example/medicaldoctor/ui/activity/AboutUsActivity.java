/*
 * Shows the static about page with a back arrow.
 */
package com.example.medicaldoctor.ui.activity;

import com.example.medicaldoctor.R;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {
    @Override
    public void onCreate() {
        setContentView(R.layout.activity_about_us);
        setHomeBackEnable(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set in onStart, so the title is reapplied each time the screen returns.
        setTitle("关于我们");
    }

    @Override
    public void Reconnection() {

    }
}
