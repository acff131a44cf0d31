/*
 * Binds consultation appointment rows for a RecyclerView in one of two modes, chosen by the type
 * string given at construction. In mode "0" the right button starts a phone or video consultation.
 * In mode "1" the row shows the state of the written opinion, and the button views or edits it.
 * Each bind works out a button action code and stores it in the button's tag, and the click
 * handler reads the tag back. Each row therefore keeps its own action even though the
 * applymentType field is shared and overwritten on every bind. Starting a consultation and editing
 * are handed to the VideoAdapterCallback; viewing a case or an opinion starts an activity from the
 * stored context.
 */
package com.example.medicaldoctor.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.medicaldoctor.R;
import com.example.medicaldoctor.mvp.bean.ApplymentListBean;
import com.example.medicaldoctor.ui.activity.ApplymentShowSubActivity;
import com.example.medicaldoctor.ui.activity.CaseShowActivity;
import com.example.medicaldoctor.ui.view.iview.VideoAdapterCallback;
import com.facebook.drawee.view.SimpleDraweeView;

public class ApplymentListAdapter extends BaseListAdapter<ApplymentListBean> {
	private static final String TAG = "ApplymentListAdapter"; 
	private String type = "0";
	private int applymentType = -1;
	private VideoAdapterCallback callback;
	private Context context;
	public ApplymentListAdapter(Context context, String type, VideoAdapterCallback listener) {
		callback = listener;
		this.context = context;
		this.type = type;
	}

	@Override
	public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.applyment_order_list_item, parent, false);
		return new ApplymentHolder(view);
	}

	@Override
	public void onBind(final RecyclerView.ViewHolder holder, int realPosition, final ApplymentListBean data) {

		// The avatar is only set when the row has a non-empty URL.
		if(!TextUtils.isEmpty(data.url)){
			Uri uri = Uri.parse(data.url);
			((ApplymentHolder)holder).userImg.setImageURI(uri);
		}
		((ApplymentHolder)holder).userName.setText(data.name);
		((ApplymentHolder)holder).hzh.setText(data.hzh);
		((ApplymentHolder)holder).disease.setText("所患疾病 : " + data.disease);
		((ApplymentHolder)holder).showCase.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d(TAG, "onClick: 查看病历");
				// The case id comes from the tag set just below to data.recordId, so it names this
				// row's record even when the holder is reused.
				String caseId = (String) v.getTag();
				Intent intent = new Intent(context, CaseShowActivity.class);
				intent.putExtra("caseId", caseId);
				context.startActivity(intent);
			}
		});
		((ApplymentHolder)holder).showCase.setTag(data.recordId);
		// In mode "0" the action code is the consultation method itself: 0 shows the phone label,
		// and any other value shows the video label. For example, data.type 1 gives the video
		// label and icon and tag 1, so a click calls startApplyBtnCallback(1, id).
		if(type.equals("0")){
			applymentType = data.type;
			((ApplymentHolder)holder).applymentTime.setText(data.confirmTime);
			// An applyStatus of 0 gets the enter-consultation caption on the accent colour; any
			// other status shows the appointment-time caption on the primary colour.
			if(data.applyStatus == 0){
				((ApplymentHolder)holder).applymentDesc.setText("点击进入会诊");
				((ApplymentHolder)holder).rightBtn.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
			}else{
				((ApplymentHolder)holder).applymentDesc.setText("预约时间");
				((ApplymentHolder)holder).rightBtn.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
			}
			if(applymentType == 0){
				((ApplymentHolder)holder).applymentType.setText("会诊方式 : 电话");
				((ApplymentHolder)holder).applymentImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.applyment_list_phone));
			}else{
				((ApplymentHolder)holder).applymentType.setText("会诊方式 : 视频");
				((ApplymentHolder)holder).applymentImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.applyment_list_video));
			}
			((ApplymentHolder)holder).rightBtn.setTag(applymentType);
		}else if(type.equals("1")){
			((ApplymentHolder)holder).applymentTime.setText("预约时间 : " + data.confirmTime);
			// In mode "1" the button's colour, caption, icon and tag all come from the opinion
			// status.
			setSubStatus(data.opinionStatu, holder);
			// applymentType now holds the button action, so the consultation method comes from the data
			if(data.type == 0){
				((ApplymentHolder)holder).applymentType.setText("会诊方式 : 电话");
			}else{
				((ApplymentHolder)holder).applymentType.setText("会诊方式 : 视频");
			}
		}

		((ApplymentHolder)holder).rightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // Both modes set the tag to an Integer while binding. Codes 0 and 1 start a
                // consultation, 2 opens the opinion for reading, and 3 opens it for editing.
                applymentType = (Integer) ((ApplymentHolder) holder).rightBtn.getTag();
				if (applymentType == 0) {
					Log.d(TAG, "onClick: 电话会诊");
					if (callback != null) {
						// Phone and video go to the same callback, and both pass data.type rather
						// than the tag value.
						callback.startApplyBtnCallback(data.type, data.id);
					}
				} else if (applymentType == 1) {
					Log.d(TAG, "onClick: 视频会诊");
					if (callback != null) {
						callback.startApplyBtnCallback(data.type, data.id);
					}
				} else if(applymentType == 2) {
					Log.d(TAG, "onClick: 查看会诊意见书");
					Intent intent = new Intent(context, ApplymentShowSubActivity.class);
					// The reading screen is keyed by opinionId, whereas the edit callback below
					// gets the case record id and the appointment id.
					intent.putExtra("applymentId", data.opinionId);
					context.startActivity(intent);
				} else if(applymentType == 3){
					Log.d(TAG, "onClick: 编辑会诊意见书");
					if (callback != null) {
						callback.editApplymentSub(data.recordId, data.id);
					}
				}
			}
		});
	}

	/**
	 * Maps the opinion status string to a caption, icon and action, always on the accent colour.
	 * "-1" and "02" get the edit icon and code 3; "00" and "01" get code 2. For example, "02"
	 * shows the resubmit caption with the edit icon and tags the button 3, so a click calls
	 * editApplymentSub(recordId, id).
	 */
	private void setSubStatus(String opinionStatu, RecyclerView.ViewHolder holder) {
		((ApplymentHolder)holder).rightBtn.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
		switch (opinionStatu) {
			case "-1":
				((ApplymentHolder)holder).applymentDesc.setText("填写会诊意见书");
				((ApplymentHolder)holder).applymentImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.applyment_sub_edit));
				applymentType = 3;
				break;
			case "00":
				((ApplymentHolder)holder).applymentDesc.setText("会诊意见书(审核中)");
				((ApplymentHolder)holder).applymentImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.applyment_sub_check));
				applymentType = 2;
				break;
			case "01":
				((ApplymentHolder)holder).applymentDesc.setText("查看会诊意见书(已通过)");
				((ApplymentHolder)holder).applymentImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.applyment_sub_finish));
				applymentType = 2;
				break;
			case "02":
				((ApplymentHolder)holder).applymentDesc.setText("重新提交意见书(审核失败)");
				((ApplymentHolder)holder).applymentImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.applyment_sub_edit));
				applymentType = 3;
				break;
		}
		((ApplymentHolder)holder).rightBtn.setTag(applymentType);
	}

	/**
	 * Caches the row's views; the fields are package-visible so onBind can set them after casting
	 * the generic holder.
	 */
	class ApplymentHolder extends RecyclerView.ViewHolder {
		SimpleDraweeView userImg;
		TextView userName;
		TextView hzh;
		TextView applymentTime;
		TextView disease;
		FrameLayout rightBtn;
		TextView showCase;
		TextView applymentDesc;
		ImageView applymentImg;
		TextView applymentType;
		public ApplymentHolder(View itemView) {
			super(itemView);
			userImg = itemView.findViewById(R.id.applyment_user_img);
			userName = itemView.findViewById(R.id.applyment_user_name);
			hzh = itemView.findViewById(R.id.applyment_hzh);
			applymentTime = itemView.findViewById(R.id.applyment_time);
			disease = itemView.findViewById(R.id.applyment_disease);
			rightBtn = itemView.findViewById(R.id.applyment_list_item_right);
			showCase = itemView.findViewById(R.id.applyment_show_case);
			applymentDesc = itemView.findViewById(R.id.applyment_time_title);
			applymentImg = itemView.findViewById(R.id.applyment_list_item_img_);
			applymentType = itemView.findViewById(R.id.applyment_type);
		}
	}
}
