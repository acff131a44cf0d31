/*
 * Shows the doctor's appointments as two swipeable pages, one per status, under a bottom tab bar
 * whose custom tabs change icon tint and text color when selected. initView first builds the pager
 * from two ApplymentListFragment instances created with "0" and "1". It then binds the TabLayout
 * to the pager, which creates one tab per page, and only after that gives each tab an inflated
 * custom view. Tab 0 starts in the selected style and tab 1 in the unselected one. The tab
 * listener restyles tabs as the selection moves and keeps the pager on the chosen page.
 */
package com.example.medicaldoctor.ui.activity;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.medicaldoctor.R;
import com.example.medicaldoctor.ui.adapter.MyFragmentPagerAdapter;
import com.example.medicaldoctor.ui.fragment.ApplymentListFragment;
import com.example.medicaldoctor.ui.view.utils.DrawableColorUtils;

public class ApplymentListActivity extends BaseActivity {

    private ViewPager applymentViewPager;
    private TabLayout bottomTab;
    /**
     * tabView, tabImg and tabText are scratch references reused for whichever tab is being styled;
     * they hold no lasting state.
     */
    private View tabView;
    private ImageView tabImg;
    private TextView tabText;
    private Resources resources;

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_applyment_list);
        isLogin();
        setHomeBackEnable(true);
        setProgressType(BaseActivity.PROGRESS_DIALOG);
        initView();
    }

    private void initView(){
        applymentViewPager = findViewById(R.id.applyment_viewpager);
        bottomTab = findViewById(R.id.applyment_list_table);
        // The adapter must be set before setupWithViewPager, because the tabs are created from its
        // pages. getTabAt(0) and getTabAt(1) below rely on there being two pages.
        setupViewPager(applymentViewPager);
        bottomTab.setupWithViewPager(applymentViewPager);
        resources = getResources();
        tabView = LayoutInflater.from(this).inflate(R.layout.applyment_tab, null);
        tabImg = tabView.findViewById(R.id.applyment_tab_img);
        // #584F60 is the selected icon tint and #999999 the unselected one; they pair with the
        // colorPrimary and tabUnSelectColor text colors.
        tabImg.setImageDrawable(DrawableColorUtils.tintDrawable(resources.getDrawable(R.mipmap.applyment_wait_img), ColorStateList.valueOf(Color.parseColor("#584F60"))));
        tabText = tabView.findViewById(R.id.applyment_tab_text);
        tabText.setText("等待会诊");
        tabText.setTextColor(resources.getColor(R.color.colorPrimary));

        bottomTab.getTabAt(0).setCustomView(tabView);
        // A fresh view is inflated so that tab 1 does not share tab 0's custom view.
        tabView = LayoutInflater.from(this).inflate(R.layout.applyment_tab, null);
        tabImg = tabView.findViewById(R.id.applyment_tab_img);
        tabImg.setImageDrawable(DrawableColorUtils.tintDrawable(resources.getDrawable(R.mipmap.applyment_succeed_img), ColorStateList.valueOf(Color.parseColor("#999999"))));
        tabText = tabView.findViewById(R.id.applyment_tab_text);
        tabText.setText("会诊完成");
        tabText.setTextColor(resources.getColor(R.color.tabUnSelectColor));
        bottomTab.getTabAt(1).setCustomView(tabView);

        bottomTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Views are looked up inside the tab's own custom view, so the same code serves
                // either tab.
                tabText = tab.getCustomView().findViewById(R.id.applyment_tab_text);
                tabText.setTextColor(resources.getColor(R.color.colorPrimary));
                tabImg = tab.getCustomView().findViewById(R.id.applyment_tab_img);
                Drawable drawable;
                // Position 0 maps to the waiting icon and any other position to the completed
                // icon, matching the fragment order set in setupViewPager.
                if (tab.getPosition() == 0){
                    drawable = resources.getDrawable(R.mipmap.applyment_wait_img);
                }else {
                    drawable = resources.getDrawable(R.mipmap.applyment_succeed_img);
                }
                tabImg.setImageDrawable(DrawableColorUtils.tintDrawable(drawable, ColorStateList.valueOf(Color.parseColor("#584F60"))));
                // Moves the pager so that tapping a tab shows its page.
                applymentViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tabText = tab.getCustomView().findViewById(R.id.applyment_tab_text);
                tabText.setTextColor(resources.getColor(R.color.tabUnSelectColor));
                tabImg = tab.getCustomView().findViewById(R.id.applyment_tab_img);
                Drawable drawable;
                if (tab.getPosition() == 0){
                    drawable = resources.getDrawable(R.mipmap.applyment_wait_img);
                }else {
                    drawable = resources.getDrawable(R.mipmap.applyment_succeed_img);
                }
                // Same icon choice as in onTabSelected, but tinted with the unselected grey.
                tabImg.setImageDrawable(DrawableColorUtils.tintDrawable(drawable, ColorStateList.valueOf(Color.parseColor("#999999"))));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        setTitle("我的预约");
    }

    @Override
    public void Reconnection() {

    }

    /**
     * Pages are added in order, with "0" for the first and "1" for the second. Titles are empty
     * because the custom tab views supply the text.
     */
    private void setupViewPager(ViewPager viewPager) {
        MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        ApplymentListFragment applymentListFragment1 = ApplymentListFragment.newInstance("0");
        pagerAdapter.addFragment(applymentListFragment1, "");
        ApplymentListFragment applymentListFragment2 = ApplymentListFragment.newInstance("1");
        pagerAdapter.addFragment(applymentListFragment2, "");
        viewPager.setAdapter(pagerAdapter);
    }

}
