/*
 * Takes old and new passwords as two strings, and ResetPasswordModel sends them by POST.
 */
package com.example.medicaldoctor.mvp.model.imodel;

public interface IResetPasswordModel extends IBaseModel {
    void resetPassword(String beforePassword,String afterPassword);
}
