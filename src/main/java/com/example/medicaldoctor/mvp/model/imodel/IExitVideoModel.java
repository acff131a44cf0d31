/*
 * Model contract taking a mobile user id, a phone and a room number, plus cancelRequest.
 */
package com.example.medicaldoctor.mvp.model.imodel;

public interface IExitVideoModel extends IBaseModel {
    void exitVideo(String mobileUserId,String phone,String roomNumber);
}
