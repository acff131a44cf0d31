/*
 * Shows one submitted medical case. onCreate asks ShowCasePresenter, with a loading dialog, for
 * the case whose id came in the Intent, and binds the views. The presenter later calls
 * showCaseView to fill the text fields and the horizontal image strip. Tapping an image opens
 * CaseImgShowActivity at that image with the whole list.
 */
package com.example.medicaldoctor.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.widget.TextView;

import com.example.medicaldoctor.R;
import com.example.medicaldoctor.mvp.bean.CaseHistoryBean;
import com.example.medicaldoctor.mvp.presenter.ShowCasePresenter;
import com.example.medicaldoctor.mvp.presenter.ipresenter.IShowCasePresenter;
import com.example.medicaldoctor.mvp.request.ShowCaseRequest;
import com.example.medicaldoctor.mvp.view.IShowCaseView;
import com.example.medicaldoctor.ui.adapter.BaseListAdapter;
import com.example.medicaldoctor.ui.adapter.CaseShowImgAdapter;
import com.example.medicaldoctor.ui.view.utils.DividerGridItemDecoration;

/**
 * 查看提交的病历
 */
public class CaseShowActivity extends BaseActivity implements  IShowCaseView {

    /**
     * Reports the loaded case back through showCaseView.
     */
    private IShowCasePresenter showCasePresenter;

    private RecyclerView imgListView;
    private TextView nameTv;
    private TextView ageTv;
    private TextView diseaseTv;
    private TextView anamnesisTv;
    private TextView descTv;
    private TextView sexTv;
    private TextView aimTv;
    private TextView jobTv;
    private CaseShowImgAdapter imgAdapter;
    @Override
    public void onCreate() {
        setContentView(R.layout.activity_show_case);
        setHomeBackEnable(true);
        // Dialog mode: presenter loading calls show a modal dialog instead of an overlay.
        setProgressType(BaseActivity.PROGRESS_DIALOG);

        showCasePresenter = new ShowCasePresenter(this,this);
        ShowCaseRequest request = new ShowCaseRequest();
        String caseId = getIntent().getStringExtra("caseId");
        // With an empty or missing caseId, no request is sent and the fields stay as laid out.
        if(!TextUtils.isEmpty(caseId)){
            request.caseId = caseId;
            showCasePresenter.showCaseToServer(request);
        }
        initView();
    }

    private void initView(){
        aimTv = findViewById(R.id.case_aim);
        sexTv = findViewById(R.id.case_sex);
        nameTv = findViewById(R.id.case_name);
        ageTv = findViewById(R.id.case_age);
        diseaseTv = findViewById(R.id.case_disease);
        anamnesisTv = findViewById(R.id.case_anamnesis);
        descTv = findViewById(R.id.sub_discription);
        jobTv = findViewById(R.id.case_job);
        imgListView = findViewById(R.id.case_img_list);

        imgAdapter = new CaseShowImgAdapter();
        imgAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                Intent intent = new Intent(CaseShowActivity.this, CaseImgShowActivity.class);
                intent.putExtra("position",position);
                intent.putExtra("images", imgAdapter.getData());
                startActivity(intent);
            }
        });
        // A single row that scrolls horizontally, so the images sit in one line.
        imgListView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        imgListView.setAdapter(imgAdapter);
        // The 16-size divider decoration is added only on API 21 and up.
        if (Build.VERSION.SDK_INT >= 21) {
            DividerGridItemDecoration itemDecoration = new DividerGridItemDecoration(16);
            imgListView.addItemDecoration(itemDecoration);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Uses ab directly; it is set because the toolbar stays enabled on this screen.
        ab.setTitle("查看病历");
    }

    @Override
    public void Reconnection() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showCaseView(CaseHistoryBean caseHistory) {
        nameTv.setText(caseHistory.name);
        ageTv.setText(caseHistory.age);
        diseaseTv.setText("所患疾病 : "+caseHistory.disease);
        anamnesisTv.setText("既往病史 : "+caseHistory.anamnesis);
        descTv.setText("病情描述 : "+caseHistory.disceiption);
        sexTv.setText(caseHistory.sex);
        aimTv.setText("会诊目的 : "+caseHistory.aim);
        jobTv.setText(caseHistory.carrer);

         if(caseHistory.pics.size()>0){
             imgAdapter.setDatas(caseHistory.pics);
         }

    }
}
