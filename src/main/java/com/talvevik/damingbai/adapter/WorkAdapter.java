/*
 * Shows work entries as icon-and-name cells, with Glide loading each icon from the entry's
 * address. When extension is allowed it adds one trailing cell with an add icon. Every cell
 * reports taps to WorkItemListener by position, so a position equal to the list size means the add
 * cell.
 */
package com.talvevik.damingbai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talvevik.damingbai.R;
import com.talvevik.damingbai.db.entity.WorkItemEntity;

import java.util.List;

/**
 * work item adapter
 */
public class WorkAdapter extends RecyclerView.Adapter<WorkAdapter.ViewHolder> {
    private List<WorkItemEntity> workEntityList;
    private WorkItemListener mItemListener;
    private Context mContext;
    private boolean mAllowExtend;

    /**
     * The listener is called without a null check on tap, so it must be non-null.
     */
    public WorkAdapter(List<WorkItemEntity> workEntities, Context context, WorkItemListener worlItemListener, boolean allowExtend) {
        workEntityList = workEntities;
        mItemListener = worlItemListener;
        mContext = context;
        this.mAllowExtend = allowExtend;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View groupView = LayoutInflater.from(context)
                .inflate(R.layout.cell_work_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(groupView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Only the extra trailing slot reaches this branch. With 3 entries and extension on,
        // getItemCount is 4, so position 3 shows the add icon, and the name is cleared for
        // recycled holders.
        if (position >= workEntityList.size()) {
            holder.mWorkName.setText("");
            Glide.with(mContext).load(R.mipmap.work_item_add_icon).into(holder.mWorkIcon);
        } else {
            WorkItemEntity workItemEntity = workEntityList.get(position);
            holder.mWorkName.setText(workItemEntity.getWorkName());
            Glide.with(mContext).load(workItemEntity.getWorkUrl()).into(holder.mWorkIcon);
        }
        holder.mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind rather than the holder's current one, so it
                // is correct only while the row has not moved without a rebind.
                mItemListener.onWorkItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One slot more than the list when extension is allowed; with an empty list that is a
        // single add cell.
        return mAllowExtend ? (workEntityList.size() + 1) : workEntityList.size() ;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image_work_icon)
        ImageView mWorkIcon;
        @Bind(R.id.text_work_name)
        TextView mWorkName;
        @Bind(R.id.btn_work_item)
        RelativeLayout mItemView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface WorkItemListener {
        void onWorkItemClick(int position);
    }
}
