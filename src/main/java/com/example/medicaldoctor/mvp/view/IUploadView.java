/*
 * Callback receiving the address string of an uploaded image.
 */
package com.example.medicaldoctor.mvp.view;

/**
 * Description:上传图片的view
 */
public interface IUploadView extends IBaseView {
    void showUploadView(String url);
}
