/*
 * Lists work items as RecyclerView rows showing a name, an icon loaded by Glide from the item's
 * URL, and an action button. The button's label depends on the enable flag fixed at construction.
 * Taps on the button, not on the whole row, go to OnItemClick with the row's current position.
 * System items get an invisible button, so they offer no action.
 */
package com.talvevik.damingbai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talvevik.damingbai.R;
import com.talvevik.damingbai.db.entity.WorkItemEntity;

import java.util.List;

public class MangeWorkItemAdapter extends RecyclerView.Adapter<MangeWorkItemAdapter.ViewHolder> {

    private List<WorkItemEntity> workItemEntityList;
    private OnItemClick mOnItemClick;
    private Context mContext;
    /**
     * Chooses the button label for every row: true gives the delete label, false the add label.
     */
    private boolean enable;

    public void setOnItemClick(OnItemClick itemClick) {
        this.mOnItemClick = itemClick;
    }

    public MangeWorkItemAdapter(List<WorkItemEntity> workItemEntityList,
                                Context context, OnItemClick onItemClick ,boolean enable) {
        super();
        this.workItemEntityList = workItemEntityList;
        this.mOnItemClick = onItemClick;
        this.mContext  = context ;
        this.enable = enable;

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.cell_work_item_btn)
        Button mBtn;

        @Bind(R.id.cell_work_item_appicon)
        ImageView mIocn;

        @Bind(R.id.cell_work_item_appname)
        TextView mAppName;




        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        View groupView = inflater.inflate(R.layout.cell_mange_work_item, parent, false);
        final ViewHolder viewHolder = new ViewHolder(groupView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        WorkItemEntity workItemEntity = workItemEntityList.get(position);
        holder.mAppName.setText(workItemEntity.getWorkName());
        // Both branches set visibility because recycled holders keep the state of their previous
        // item. INVISIBLE keeps the button's space, so row layout stays the same.
        if(workItemEntity.getIsSys()){
            holder.mBtn.setVisibility(View.INVISIBLE);
        }else{
            holder.mBtn.setVisibility(View.VISIBLE);
        }
        if (enable){
            holder.mBtn.setText("删除");    
        }else{
            holder.mBtn.setText("添加");
        }

        
        // Each bind asks Glide, through mContext, to load the item's work URL into the icon view.
        Glide.with(mContext).load(workItemEntity.getWorkUrl()).into(holder.mIocn);
        // The listener is attached only if a callback exists at bind time, so calling
        // setOnItemClick later affects only rows bound afterwards.
        if (mOnItemClick != null) {
            holder.mBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reading the layout position at tap time keeps the index correct after items
                    // move.
                    int pos = holder.getLayoutPosition();
                    mOnItemClick.onItemClick(holder.mBtn, pos);

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return workItemEntityList.size();
    }

    public interface OnItemClick {
        void onItemClick(View view,int position);
    }

}
