package com.example.medicaldoctor.mvp.view;

import com.example.medicaldoctor.mvp.bean.VideoBean;

/**
 * Description:获取匹配观看视频的地址的view
 */
public interface IVideoBView extends IBaseView {
    /**
     * Implementers must use this exact spelling, showVidwoBView, to override it.
     */
    void showVidwoBView(VideoBean videoBean);
}
