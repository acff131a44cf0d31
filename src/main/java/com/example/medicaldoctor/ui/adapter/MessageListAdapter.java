/*
 * Shows TypeMessageBean rows with title, content and time through BaseListAdapter, which handles
 * the footer and the clicks.
 */
package com.example.medicaldoctor.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.medicaldoctor.R;
import com.example.medicaldoctor.mvp.bean.TypeMessageBean;

/**
 * One system message a row.
 */
public class MessageListAdapter extends BaseListAdapter<TypeMessageBean> {

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Passing false lets RecyclerView attach the row itself, while passing parent still
        // applies its layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.message_list_item, parent, false);
        return new MessageHolder(view);
    }

    /**
     * The cast holds because onCreate builds only MessageHolder and footers never reach onBind.
     */
    @Override
    public void onBind(RecyclerView.ViewHolder holder, int realPosition, TypeMessageBean data) {
        ((MessageHolder) holder).title.setText(data.title);
        ((MessageHolder) holder).content.setText(data.content);
        ((MessageHolder) holder).time.setText(data.createTime);
    }

    /**
     * Looks the three text views up once per holder, not on every bind.
     */
    class MessageHolder extends BaseListAdapter.Holder {
        TextView title;
        TextView content;
        TextView time;

        public MessageHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.message_title);
            content = itemView.findViewById(R.id.message_content);
            time = itemView.findViewById(R.id.message_time);
        }
    }
}
