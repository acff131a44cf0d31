/*
 * A generic RecyclerView adapter that owns a copy of the rows, adds one footer after them when a
 * footer view is set, and routes row clicks to one listener. Subclasses supply onCreate and onBind
 * for data rows only; the footer never reaches them.
 */
package com.example.medicaldoctor.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * A list of data rows followed by an optional footer row. Subclasses create and bind the data
 * rows.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_FOOTER = 1;

    /**
     * Owned by the adapter; getData hands out this same list, so outside edits need a notify call.
     */
    private ArrayList<T> mDatas = new ArrayList<>();
    private View mFooterView;
    private OnItemClickListener mListener;

    public abstract RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType);

    public abstract void onBind(RecyclerView.ViewHolder holder, int realPosition, T data);

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // A footer changes the item count, hence the full refresh.
        notifyDataSetChanged();
    }

    /**
     * Copies the rows, so later changes to the caller's list don't reach the adapter unnotified.
     * Null clears the list.
     */
    public void setDatas(ArrayList<T> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public ArrayList<T> getData() {
        return mDatas;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 rows and a footer, positions 0 to 2 are rows and position 3, equal to the size,
        // is the footer.
        return mFooterView != null && position == mDatas.size() ? TYPE_FOOTER : TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // The same footer view is wrapped each time; there is only one footer position to
            // fill.
            return new Holder(mFooterView);
        }
        return onCreate(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            // Footer rows get no binding and no click listener.
            return;
        }
        // Rows come before the footer, so the adapter position indexes mDatas directly.
        final T data = mDatas.get(position);
        onBind(holder, position, data);
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(position, data);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mFooterView == null ? mDatas.size() : mDatas.size() + 1;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, Object data);
    }
}
