/*
 * Uploads a list of images through its model and gives the view what the server returns.
 * uploadToServer shows progress and passes the ImageUploadBean list to an UploadModel built around
 * this presenter. uploadSucceed hides progress and, on a successful status, hands the response's
 * pics to the view; otherwise it reports the status code and description.
 */
package com.example.medicaldoctor.mvp.presenter;

import com.example.medicaldoctor.mvp.bean.ImageUploadBean;
import com.example.medicaldoctor.mvp.model.UploadModel;
import com.example.medicaldoctor.mvp.model.imodel.IUploadModel;
import com.example.medicaldoctor.mvp.presenter.ipresenter.IUploadPresenter;
import com.example.medicaldoctor.mvp.response.ImgUploadResponse;
import com.example.medicaldoctor.mvp.view.IUploadView;

import java.util.List;

public class UploadPresenter extends BasePresenter implements IUploadPresenter {

    private IUploadModel uploadModel;
    private IUploadView uploadView;

    public UploadPresenter(IUploadView uploadView) {
        super(uploadView);
        this.uploadView = uploadView;
        uploadModel = new UploadModel(this);
    }

    @Override
    public void uploadToServer(List<ImageUploadBean> imageUploadBeanList) {
        uploadView.showProcess(true);
        // The list is passed by reference, so changing it before the model has finished may affect
        // what is uploaded.
        uploadModel.upload(imageUploadBeanList);
    }

    @Override
    public void uploadSucceed(ImgUploadResponse imgUploadResponse) {
        uploadView.showProcess(false);
        if (imgUploadResponse.status.success) {
            // Only pics is forwarded; the rest of the response is not used.
            uploadView.showUploadView(imgUploadResponse.pics);
        } else {
            uploadView.showServerError(imgUploadResponse.status.code, imgUploadResponse.status.codeDesc);
        }
    }

    @Override
    public void cancelRequest() {
        // Cancellation is delegated to the model; the view is not told.
        uploadModel.cancelRequest();
    }
}
