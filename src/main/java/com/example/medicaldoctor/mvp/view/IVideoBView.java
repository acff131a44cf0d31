/*
 * Callback receiving the VideoBean holding the video address for a match.
 */
package com.example.medicaldoctor.mvp.view;

import com.example.medicaldoctor.mvp.bean.VideoBean;

/**
 * Description:获取匹配观看视频的地址的view
 */
public interface IVideoBView extends IBaseView {
    void showVideoBView(VideoBean videoBean);
}
