/*
 * Serves the three fixed launcher pages to a ViewPager and moves the user on when the last page's
 * button is tapped. All page views are built once in the constructor and kept in viewList.
 * instantiateItem and destroyItem only attach and detach those same views by position. A view can
 * have only one parent, so each must be removed before it is added again.
 */
package com.example.medicaldoctor.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.medicaldoctor.R;
import com.example.medicaldoctor.ui.view.iview.ILauncherView;

import java.util.ArrayList;

public class LauncherPagerAdapter extends PagerAdapter implements View.OnClickListener {

    private ArrayList<View> viewList;
    private ArrayList<Integer> imageList;
    private ILauncherView launcherView;

    public LauncherPagerAdapter(Context context, ILauncherView launcherView) {
        this.viewList = new ArrayList<>();
        this.imageList = new ArrayList<>();
        this.launcherView = launcherView;

        imageList.add(R.mipmap.start_page_one);
        imageList.add(R.mipmap.start_page_two);
        imageList.add(R.mipmap.start_page_three);
        for (int i = 0; i < imageList.size(); i++) {
            View v = LayoutInflater.from(context).inflate(R.layout.launcher_view_pager_item, null);
            // The text button stays hidden on every page except the last, which is the only view
            // that gets this adapter as its click listener and so leads to ILauncherView.gotoMain.
            if (i == imageList.size() - 1) {
                TextView textView = v.findViewById(R.id.first_start_textview);
                textView.setVisibility(View.VISIBLE);
                textView.setOnClickListener(this);
            }
            ImageView imageView = v.findViewById(R.id.view_pager_img);
            imageView.setImageResource(imageList.get(i));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            viewList.add(v);
        }
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(viewList.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(viewList.get(position));
        return viewList.get(position);
    }


    @Override
    public void onClick(View v) {
        launcherView.gotoMain();
    }
}
