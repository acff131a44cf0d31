/*
 * Fetches the signed-in doctor's information through its model and shows it. The constructor
 * builds a GetDoctorInfoModel around this presenter. getDoctorInfoSucceed hides progress and, on a
 * successful status, hands response.data.doctor to the view; otherwise it reports the server
 * status code and description. Network failures are handled by BasePresenter.volleyError.
 */
package com.example.medicaldoctor.mvp.presenter;

import com.example.medicaldoctor.mvp.model.GetDoctorInfoModel;
import com.example.medicaldoctor.mvp.model.imodel.IGetDoctorInfoModel;
import com.example.medicaldoctor.mvp.presenter.ipresenter.IGetDoctorInfoPresenter;
import com.example.medicaldoctor.mvp.response.DoctorInfoResponse;
import com.example.medicaldoctor.mvp.view.IGetDoctorInfoView;

public class GetDoctorInfoPresenter extends BasePresenter implements IGetDoctorInfoPresenter {

    private IGetDoctorInfoModel getDoctorInfoModel;
    private IGetDoctorInfoView getDoctorInfoView;

    public GetDoctorInfoPresenter(IGetDoctorInfoView getDoctorInfoView) {
        super(getDoctorInfoView);
        this.getDoctorInfoView = getDoctorInfoView;
        getDoctorInfoModel = new GetDoctorInfoModel(this);
    }

    @Override
    public void getDoctorInfoToServer() {
        getDoctorInfoView.showProcess(true);
        // No parameters are sent; the model decides which doctor is requested.
        getDoctorInfoModel.getDoctorInfo();
    }

    @Override
    public void getDoctorInfoSucceed(DoctorInfoResponse response) {
        getDoctorInfoView.showProcess(false);
        if(response.status.success){
            // Both data and data.doctor are dereferenced on success, so a null data here would
            // throw NullPointerException.
            getDoctorInfoView.showDoctorInfoView(response.data.doctor);
        }else{
            getDoctorInfoView.showServerError(response.status.code,response.status.codeDesc);
        }
    }

    @Override
    public void cancelRequest() {
        // Cancels through the model; the view and its progress indicator are left untouched.
        getDoctorInfoModel.cancelRequest();
    }


}
