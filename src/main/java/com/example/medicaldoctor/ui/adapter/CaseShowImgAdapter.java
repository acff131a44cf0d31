/*
 * Shows a list of image URI strings in a RecyclerView, one Fresco SimpleDraweeView per row. Item
 * views are inflated without a parent, and each bind parses the row's string and hands the Uri to
 * the drawee to load.
 */
package com.example.medicaldoctor.ui.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.medicaldoctor.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CaseShowImgAdapter extends BaseListAdapter<String> {
	@Override
	public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.case_show_img_item, null);
		return new ImgHolder(view);
	}

	@Override
	public void onBind(RecyclerView.ViewHolder holder, int realPosition, String data) {
		Uri uri = Uri.parse(data);
		((ImgHolder)holder).img.setImageURI(uri);
	}

	class ImgHolder extends BaseListAdapter.Holder {
		SimpleDraweeView img;

		public ImgHolder(View itemView) {
			super(itemView);
			img = itemView.findViewById(R.id.case_img);
		}
	}
}
