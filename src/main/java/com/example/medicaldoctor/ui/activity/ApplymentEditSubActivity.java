/*
 * Shows a patient's case details and collects the three parts of a consultation opinion before
 * passing them on to a signing screen. onCreate reads the caseId and applymentId extras. A
 * non-empty caseId starts a presenter fetch, and its result arrives in showCaseView, which fills
 * the patient fields. The submit button checks the three text fields and, once all pass, packs
 * them with applymentId into an ApplySubRequest for SubmissionSignActivity. A receiver for the
 * addSubSucceed action is registered in onCreate and unregistered in onDestroy, so the two calls
 * stay paired over the activity's life.
 */
package com.example.medicaldoctor.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.example.medicaldoctor.R;
import com.example.medicaldoctor.mvp.bean.CaseHistoryBean;
import com.example.medicaldoctor.mvp.presenter.ShowCasePresenter;
import com.example.medicaldoctor.mvp.presenter.ipresenter.IShowCasePresenter;
import com.example.medicaldoctor.mvp.request.ApplySubRequest;
import com.example.medicaldoctor.mvp.request.ShowCaseRequest;
import com.example.medicaldoctor.mvp.view.IShowCaseView;

public class ApplymentEditSubActivity extends BaseActivity implements IShowCaseView {

    public static final int EDIT_SUB_ID = 1;
    private TextView userName,userSex,userAge,userJob,userDisease;
    private TextView subDescription,subPlan,subAttention;
    private Button subApply;
    private IShowCasePresenter showCasePresenter;
    private String applymentId;

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_edit_sub);
        setHomeBackEnable(true);
        setProgressType(BaseActivity.PROGRESS_DIALOG);
        initView();
        // This activity is passed twice; as the IShowCaseView, it receives the fetched case
        // through showCaseView.
        showCasePresenter = new ShowCasePresenter(this, this);
        ShowCaseRequest request = new ShowCaseRequest();
        String caseId = getIntent().getStringExtra("caseId");
        // Kept in a field because the click handler reads it later; if the extra is absent it
        // stays null and is passed on as is.
        applymentId = getIntent().getStringExtra("applymentId");
        // With no caseId no request is made, so the patient fields keep their layout defaults.
        if (!TextUtils.isEmpty(caseId)){
            request.caseId = caseId;
            showCasePresenter.showCaseToServer(request);
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("addSubSucceed");
        registerReceiver(broadcastReceiver,intentFilter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set in onStart so the title is applied each time the screen becomes visible.
        setTitle("填写意见书");
    }

    private void initView(){
        userName = findViewById(R.id.case_name);
        userSex = findViewById(R.id.case_sex);
        userAge = findViewById(R.id.case_age);
        userJob = findViewById(R.id.case_job);
        userDisease = findViewById(R.id.case_disease);
        subDescription = findViewById(R.id.sub_description);
        subPlan = findViewById(R.id.sub_plan);
        subAttention = findViewById(R.id.sub_attention);
        subApply = findViewById(R.id.sub_apply);

        subApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String descriptionStr = subDescription.getText().toString();
                String planStr = subPlan.getText().toString();
                String attentionStr = subAttention.getText().toString();
                // Checks run in order and only the first failing field is reported. For example, a
                // 9-character summary shows the first toast even if the plan is also too short.
                // length() counts UTF-16 chars, so 10 Chinese characters pass.
                if (descriptionStr.length() < 10){
                    Toast.makeText(ApplymentEditSubActivity.this, "病情总结至少要输入10字以上", Toast.LENGTH_SHORT).show();
                }else if (planStr.length() < 10){
                    Toast.makeText(ApplymentEditSubActivity.this, "参考治疗方案至少要输入10字以上", Toast.LENGTH_SHORT).show();
                }else if (attentionStr.length() < 10){
                    Toast.makeText(ApplymentEditSubActivity.this, "注意事项至少要输入10字以上", Toast.LENGTH_SHORT).show();
                }else{
                    ApplySubRequest request = new ApplySubRequest();
                    request.applyconsultId = applymentId;
                    request.description = descriptionStr;
                    request.referencePlan = planStr;
                    request.mattersAttention = attentionStr;
                    // Nothing is sent to the server here; the request travels to
                    // SubmissionSignActivity as an intent extra.
                    Intent intent = new Intent(ApplymentEditSubActivity.this,SubmissionSignActivity.class);
                    intent.putExtra("ApplySubRequest",request);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void Reconnection() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void showCaseView(CaseHistoryBean caseHistory) {
        // Only the disease line gets a label prefix; the other fields show the raw values.
        userName.setText(caseHistory.name);
        userAge.setText(caseHistory.age);
        userDisease.setText("所患疾病 : " + caseHistory.disease);
        userSex.setText(caseHistory.sex);
        userJob.setText(caseHistory.carrer);
    }
}
