/*
 * Shows a list of notice types as RecyclerView rows, each displaying the type's name, and reports
 * row taps to the OnItemClick callback given in the constructor. Rows are inflated from the filter
 * notice cell layout, and their widgets are bound through ButterKnife. The adapter holds the
 * caller's list reference, so the item count and row contents follow that list.
 */
package com.talvevik.damingbai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.bean.NoticeTypeBean;

import java.util.List;

public class FilterNoticeAdapter extends RecyclerView.Adapter<FilterNoticeAdapter.ViewHolder> {

    private List<NoticeTypeBean> noticeTypeBeanList;
    private OnItemClick mOnItemClick;

    /**
     * Receives the tapped row's root view and its adapter position.
     */
    public interface OnItemClick {
        void onFilterClick(View view, int position);
    }

    public FilterNoticeAdapter(List<NoticeTypeBean> noticeTypeBeanList, OnItemClick onItemClick) {
        super();
        this.noticeTypeBeanList = noticeTypeBeanList;
        this.mOnItemClick = onItemClick;
    }

    /**
     * Holds the row widgets; the constructor binds the annotated fields from the inflated row
     * view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.notice_type_text)
        TextView mNoticeType;

        @Bind(R.id.notice_selected)
        TextView mNoticeSelect;

        @Bind(R.id.filter_item)
        RelativeLayout mItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Passing false for attachToRoot lets the RecyclerView attach the row itself while the
        // parent's layout params still apply.
        View groupView = inflater.inflate(R.layout.cell_filter_notice_item, parent, false);
        final ViewHolder viewHolder = new ViewHolder(groupView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        NoticeTypeBean noticeTypeBean = noticeTypeBeanList.get(position);
        holder.mNoticeType.setText(noticeTypeBean.getTypeName());
        // A new listener replaces the previous one each time a recycled holder is rebound.
        holder.mItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, so it reflects the row's current place rather
                // than the position it was bound at. The callback gets the holder's itemView, not
                // the tapped mItem.
                int pos = holder.getLayoutPosition();
                mOnItemClick.onFilterClick(holder.itemView,pos);
            }
        });


    }

    @Override
    public int getItemCount() {
        return noticeTypeBeanList.size();
    }


}
