/*
 * Hosts the intro pager without a toolbar; the pager adapter calls gotoMain back through
 * ILauncherView.
 */
package com.example.medicaldoctor.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.example.medicaldoctor.R;
import com.example.medicaldoctor.ui.adapter.LauncherPagerAdapter;
import com.example.medicaldoctor.ui.view.iview.ILauncherView;

/**
 * The start screen: three intro pages, the last one's start text opens the home screen.
 */
public class LauncherActivity extends BaseActivity implements ILauncherView {

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_launcher);
        setToolbarEnable(false);
        ViewPager viewPager = findViewById(R.id.launcher_viewpager);
        // this goes in twice: once as the context and once as the view the adapter calls on start.
        viewPager.setAdapter(new LauncherPagerAdapter(this, this));
    }

    @Override
    public void Reconnection() {

    }

    @Override
    public void gotoMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing here keeps Back on the home screen from returning to the intro.
        finish();
    }
}
