/*
 * Builds a two-tab pager of fragments linked to a TabLayout, and wires the toolbar message button
 * to MessageListActivity.
 */
package com.example.medicaldoctor.ui.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.medicaldoctor.R;
import com.example.medicaldoctor.ui.adapter.MyFragmentPagerAdapter;
import com.example.medicaldoctor.ui.fragment.ApplymentTodayListFragment;
import com.example.medicaldoctor.ui.fragment.MineFragment;
import com.example.medicaldoctor.ui.view.iview.IHomeFragmentCallback;

/**
 * The home screen: today's consultations and the doctor's own page; the toolbar opens the system
 * messages.
 */
public class MainActivity extends BaseActivity implements IHomeFragmentCallback {

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_main);
        ViewPager viewPager = findViewById(R.id.main_viewpager);
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        // Tabs appear in the order the fragments are added, so this order fixes which fragment is
        // page 0 and which is page 1.
        adapter.addFragment(new ApplymentTodayListFragment(), "今日会诊");
        adapter.addFragment(new MineFragment(), "我的");
        // setupWithViewPager takes each tab's label from the adapter's getPageTitle, so the titles
        // come from addFragment.
        viewPager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.main_tab)).setupWithViewPager(viewPager);
        findViewById(R.id.main_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MessageListActivity.class));
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set in onStart so it is reapplied whenever the screen comes back.
        setTitle("首页");
    }

    @Override
    public void Reconnection() {

    }

    /**
     * The fragment callback has no effect here.
     */
    @Override
    public void homeFragmentCallback() {

    }
}
