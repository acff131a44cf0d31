/*
 * Full-screen pager over a case's images. It starts Fresco with verbose request logging and
 * ARGB_8888 bitmaps, then reads the image list and start position from the Intent and opens the
 * pager at that page.
 */
package com.example.medicaldoctor.ui.activity;

import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;

import com.example.medicaldoctor.R;
import com.example.medicaldoctor.ui.adapter.CaseDrawablePagerAdapter;
import com.facebook.common.logging.FLog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.listener.RequestLoggingListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * 查看病历图片大图
 */
public class CaseImgShowActivity extends BaseActivity {

    private ArrayList<String> images;
    private int position;
    private ViewPager imgPager;
    @Override
    public void onCreate() {
        // Fresco is set up before setContentView so that the Fresco views in the layout can be
        // inflated, and every image request is logged at verbose level.
        FLog.setMinimumLoggingLevel(FLog.VERBOSE);
        Set<RequestListener> listeners = new HashSet<>();
        listeners.add(new RequestLoggingListener());
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                .setRequestListeners(listeners)
                .setBitmapsConfig(Bitmap.Config.ARGB_8888)
                .build();
        Fresco.initialize(this,config);
        setContentView(R.layout.activity_case_img_show);
        setHomeBackEnable(true);


        // Both extras are sent by CaseShowActivity's image click; position falls back to -1 when
        // the extra is absent.
        images =  getIntent().getStringArrayListExtra("images");
        position = getIntent().getIntExtra("position",-1);

        imgPager = findViewById(R.id.case_image_pager);
        CaseDrawablePagerAdapter pagerAdapter = new CaseDrawablePagerAdapter(this);
        imgPager.setAdapter(pagerAdapter);

        // Without an images list, the pager stays empty and no page is selected.
        if(images != null){
            pagerAdapter.setImgs(images);
            imgPager.setCurrentItem(position);
        }
    }

    @Override
    public void Reconnection() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        setTitle("查看大图");
    }
}
