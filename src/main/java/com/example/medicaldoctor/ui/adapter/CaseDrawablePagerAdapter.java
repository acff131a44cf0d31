/*
 * Pages through case images in a ViewPager, one zoomable Fresco view per image URI. setImgs
 * replaces the URI list and sizes the pages array to match. instantiateItem inflates a fresh page,
 * points its drawee at the URI and records the page by position. destroyItem looks the page up in
 * that array to detach its controller and remove it. setImgs must run before pages are created,
 * and a position's slot must be filled before that position is destroyed.
 */
package com.example.medicaldoctor.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.example.medicaldoctor.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.samples.zoomable.ZoomableDraweeView;

import java.util.ArrayList;

public class CaseDrawablePagerAdapter extends PagerAdapter {
    private static final String TAG = "CaseDrawablePagerAdapter";
    private Context context;
    private ZoomableDraweeView mCaseDraweeView;
    private ArrayList<String> caseImgs;
    private View[] pages;

    public CaseDrawablePagerAdapter(Context context){
        this.context = context;
    }

    public void setImgs(ArrayList<String> imgs){
        this.caseImgs = imgs;
        // One slot per image, indexed by pager position.
        this.pages = new View[imgs.size()];
        Log.d(TAG, "setImgs: size" + imgs.size());
        this.notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // A new page is inflated on every call; it is inflated without a parent and attached to
        // the container below.
        View page = LayoutInflater.from(context).inflate(R.layout.case_img_show_item, null);
        mCaseDraweeView = page.findViewById(R.id.case_drawee_view);
        DraweeController mDraweeController =
                Fresco.newDraweeControllerBuilder()
                        .setUri(caseImgs.get(position))
                        .build();
        mCaseDraweeView.setController(mDraweeController);
        mCaseDraweeView.setTapListener(createTapListener(position));

        // Recorded so destroyItem can find the page for this position.
        pages[position] = page;
        container.addView(page);
        Log.d(TAG, "instantiateItem: " + position);
        // logCount counts instantiations over the adapter's lifetime and feeds only this debug
        // log.
        Log.d(TAG, "instantiateItem: tag = " + logCount ++);
        return page;
    }

    int logCount = 0;
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        FrameLayout page = (FrameLayout) pages[position];
        // The drawee is expected to be the first child of the page's FrameLayout root; setting its
        // controller to null detaches the image request before the page is removed.
        ZoomableDraweeView zoomableDraweeView = (ZoomableDraweeView)page.getChildAt(0);
        zoomableDraweeView.setController(null);
        container.removeView(page);
    }

    @Override
    public int getCount() {
        // Zero until setImgs supplies a list.
        return caseImgs!=null?caseImgs.size():0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }

    /**
     * Only long presses are handled, and they just log the page position.
     */
    private GestureDetector.SimpleOnGestureListener createTapListener(final int position) {
        return new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                Log.d(TAG, "onLongPress: Test case Drawee View + :" + position);
            }
        };
    }
}
