/*
 * Declares a presenter that uploads a list of ImageUploadBean items in one call and receives an
 * ImgUploadResponse when it succeeds.
 */
package com.example.medicaldoctor.mvp.presenter.ipresenter;

import com.example.medicaldoctor.mvp.bean.ImageUploadBean;
import com.example.medicaldoctor.mvp.response.ImgUploadResponse;

import java.util.List;

public interface IUploadPresenter extends IBasePresenter{
    void uploadToServer(List<ImageUploadBean> images);
    void uploadSucceed(ImgUploadResponse response);
}
