/*
 * Collects a handwritten signature and submits it with a consultation request handed over from the
 * previous screen. The work runs as a chain of calls. The apply button snapshots the SignatureView
 * into a bitmap and asks for confirmation in an ImageDialog. Confirming uploads that bitmap
 * through the upload presenter, whose result arrives in showUploadView. That method puts the
 * returned picture ids into the request and sends it through the apply presenter, whose success
 * arrives in showApplySubView, which reports back and closes the screen.
 */
package com.example.medicaldoctor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.example.medicaldoctor.R;
import com.example.medicaldoctor.mvp.bean.ImageUploadBean;
import com.example.medicaldoctor.mvp.presenter.ApplySubPresenter;
import com.example.medicaldoctor.mvp.presenter.UploadPresenter;
import com.example.medicaldoctor.mvp.presenter.ipresenter.IApplySubPresenter;
import com.example.medicaldoctor.mvp.presenter.ipresenter.IUploadPresenter;
import com.example.medicaldoctor.mvp.request.ApplySubRequest;
import com.example.medicaldoctor.mvp.view.IApplySubView;
import com.example.medicaldoctor.mvp.view.IUploadView;
import com.example.medicaldoctor.ui.view.ImageDialog;
import com.example.medicaldoctor.ui.view.SignatureView;

import java.util.ArrayList;

public class SubmissionSignActivity extends BaseActivity
        implements View.OnClickListener, IApplySubView
        , IUploadView {

    private Button clearSign;
    private Button applySign;
    private SignatureView signView;
    private Bitmap signBitmap;
    private ApplySubRequest request;
    private IApplySubPresenter applySubPresenter;
    private IUploadPresenter uploadPresenter;

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_signature);
        setHomeBackEnable(true);
        setProgressType(BaseActivity.PROGRESS_DIALOG);
        // The request arrives as a Parcelable extra under "ApplySubRequest"; showUploadView writes
        // into it, so it must be present by the time an upload succeeds.
        request = getIntent().getParcelableExtra("ApplySubRequest");
        applySubPresenter = new ApplySubPresenter(this);
        uploadPresenter = new UploadPresenter(this);

        init();
    }

    @Override
    public void Reconnection() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        setTitle("签名");
    }

    private void init() {
        applySign = findViewById(R.id.apply_sign);
        clearSign = findViewById(R.id.clear_sign);
        signView = findViewById(R.id.signature_view);

        applySign.setOnClickListener(this);
        clearSign.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_sign:
                // Clearing also drops the cached bitmap so no snapshot of the erased signature is
                // kept.
                signView.clear();
                signBitmap = null;
                break;
            case R.id.apply_sign:

                // The bitmap is captured before the dialog opens, so the confirm handler uploads
                // exactly the image the dialog previews.
                signBitmap = signView.getBitmap();  //得到签名
                //dialog with image
                ImageDialog.Builder builder = new ImageDialog.Builder(this);
                builder.setTitle("提示:");
                builder.setContentBitmap(signBitmap);
                builder.setContentText("是否使用下面签名?");
                //设置你的操作事项
                builder.setLeftButton("取消", new ImageDialog.OnClickListener() {
                    // Cancelling discards the signature entirely, so the user has to draw again
                    // rather than reuse the rejected one.
                    public void onClick(ImageDialog dialog) {
                        signView.clear();
                        signBitmap = null;
                        dialog.dismiss();
                    }
                });

                builder.setRightButton("确定", new ImageDialog.OnClickListener() {
                    public void onClick(ImageDialog dialog) {
                       //上传

                        ImageUploadBean imageUploadBean = new ImageUploadBean(signBitmap);
                        // The uploader takes a list, so the single signature is wrapped in a
                        // one-element list.
                        ArrayList<ImageUploadBean> imgList = new ArrayList<ImageUploadBean>();
                        imgList.add(imageUploadBean);
                        uploadPresenter.uploadToServer(imgList);
                        dialog.dismiss();
                    }
                });

                ImageDialog dialog = builder.create();
                dialog.show();
                break;
        }
    }


    /**
     * Last step of the chain, reached only after the submission succeeds. RESULT_OK tells a caller
     * that started this screen for a result that it worked, and the "addSubSucceed" broadcast
     * notifies registered receivers before the screen closes.
     */
    @Override
    public void showApplySubView() {
       Toast.makeText(this, "填写完成", Toast.LENGTH_SHORT).show();
       setResult(Activity.RESULT_OK);
       signView.clear();
        Intent intent = new Intent();
        intent.setAction("addSubSucceed");
        sendBroadcast(intent);
       finish();
    }

    @Override
    public void showUploadView(String pics) {
        // pics is the identifier string returned by the upload. It is stored as the request's
        // picture id before the request is submitted, so submission only happens after a completed
        // upload.
        request.picId = pics;
        applySubPresenter.applySubToServer(request);
    }
}
