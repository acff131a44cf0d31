/*
 * Takes a VideoBRequest built by the caller. VideoBModel implements it and can cancel through
 * IBaseModel.
 */
package com.example.medicaldoctor.mvp.model.imodel;

import com.example.medicaldoctor.mvp.request.VideoBRequest;

public interface IVideoBModel extends IBaseModel {
    void videoB(VideoBRequest videoBRequest);
}
