/*
 * Takes a list of ImageUploadBean items, which UploadModel sends together in one request.
 */
package com.example.medicaldoctor.mvp.model.imodel;

import com.example.medicaldoctor.mvp.bean.ImageUploadBean;

import java.util.List;

public interface IUploadModel extends IBaseModel {
    void upload(List<ImageUploadBean> imageUploadList);
}
