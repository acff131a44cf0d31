/*
 * Shows a finished consultation opinion: patient details, the consultation aim and time, the
 * expert's picture, the hospital, the consultation number and the three opinion texts. onCreate
 * reads the applymentId extra and, when it is non-empty, asks ApplymentShowSubPresenter to fetch
 * the record. The result comes back through showApplymentSubView, which fills the views.
 * Reconnection repeats the same fetch with the stored id.
 */
package com.example.medicaldoctor.ui.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.example.medicaldoctor.R;
import com.example.medicaldoctor.mvp.bean.ApplymentSubBean;
import com.example.medicaldoctor.mvp.presenter.ApplymentShowSubPresenter;
import com.example.medicaldoctor.mvp.presenter.ipresenter.IApplymentShowSubPresenter;
import com.example.medicaldoctor.mvp.view.IApplymentShowSubView;
import com.facebook.drawee.view.SimpleDraweeView;

public class ApplymentShowSubActivity extends BaseActivity implements IApplymentShowSubView {

    private TextView nameTv,ageTv,sexTv,jobTv,diseaseTv;
    private TextView aimTv,timeTv,hospitalTv,hzhTv;
    private TextView descriptionTv,referencePlanTv,mattersAttentionTv;
    private SimpleDraweeView doctorImg;
    private IApplymentShowSubPresenter applymentSubPresenter;
    /**
     * Kept so Reconnection can repeat the request; when it is empty or absent, no request is ever
     * made.
     */
    private String applymentId;

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_applyment_show_sub);
        setProgressType(BaseActivity.PROGRESS_DEFAULT);
        setHomeBackEnable(true);
        initView();
        applymentSubPresenter = new ApplymentShowSubPresenter(this);
        applymentId = getIntent().getStringExtra("applymentId");
        if (!TextUtils.isEmpty(applymentId)){
            applymentSubPresenter.applymentSubToServer(applymentId);
        }
    }

    private void initView(){
        nameTv = findViewById(R.id.sub_name);
        ageTv = findViewById(R.id.sub_age);
        sexTv = findViewById(R.id.sub_sex);
        jobTv = findViewById(R.id.sub_job);
        diseaseTv = findViewById(R.id.sub_disease);
        aimTv = findViewById(R.id.sub_aim);
        timeTv = findViewById(R.id.sub_time);
        // A SimpleDraweeView; showApplymentSubView loads applymentSub.pic into it as a URI.
        doctorImg = findViewById(R.id.sub_doctor_name);
        descriptionTv = findViewById(R.id.sub_description);
        referencePlanTv = findViewById(R.id.sub_plan);
        mattersAttentionTv = findViewById(R.id.sub_attention);
        hzhTv = findViewById(R.id.sub_hzh);
        hospitalTv = findViewById(R.id.sub_hospital);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setTitle("会诊意见书");
    }

    @Override
    public void Reconnection() {
        if (!TextUtils.isEmpty(applymentId))
            applymentSubPresenter.applymentSubToServer(applymentId);
    }

    @Override
    public void showApplymentSubView(ApplymentSubBean applymentSub) {
        // A null result leaves every view as laid out.
        if (applymentSub != null){
            nameTv.setText(applymentSub.name);
            ageTv.setText(applymentSub.age);
            sexTv.setText(applymentSub.sex);
            jobTv.setText(applymentSub.carrer);
            diseaseTv.setText("所患疾病 : " + applymentSub.disease);
            aimTv.setText("会诊目的 : " + applymentSub.aim);
            timeTv.setText(applymentSub.lastModifyTime);
            // Fresco's SimpleDraweeView loads the image from the parsed URI.
            Uri uri = Uri.parse(applymentSub.pic);
            doctorImg.setImageURI(uri);
            // Each opinion text falls back to a placeholder when null or empty, so an unfilled
            // section never shows blank; TextUtils.isEmpty treats null and "" alike.
            if (TextUtils.isEmpty(applymentSub.description)){
                descriptionTv.setText("无");
            }else {
                descriptionTv.setText(applymentSub.description);
            }
            if (TextUtils.isEmpty(applymentSub.referencePlan)){
                referencePlanTv.setText("无");
            }else {
                referencePlanTv.setText(applymentSub.referencePlan);
            }
            if (TextUtils.isEmpty(applymentSub.mattersAttention)){
                mattersAttentionTv.setText("无");
            }else {
                mattersAttentionTv.setText(applymentSub.mattersAttention);
            }
            // Java string concatenation turns a null hzh or hospital into the text "null" after
            // the label.
            hzhTv.setText("会诊号 : " + applymentSub.hzh);
            hospitalTv.setText("专家执业单位 : " + applymentSub.hospital);
        }
    }
}
