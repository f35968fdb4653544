/*
 * Lists organisation entries in a RecyclerView, showing each OrgBean either as a department or as
 * an organisation depending on its isdept flag. The list is held by reference and replaced whole
 * by updateContactList, which redraws every row. The click callback can be given in the
 * constructor or later through setOnItemClick. Rows bound while it is null get no listener.
 */
package com.talvevik.damingbai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.bean.OrgBean;

import java.util.List;

public class ContactGroupAdapter extends RecyclerView.Adapter<ContactGroupAdapter.ViewHolder> {

    private List<OrgBean> orgBeanList;
    private OnItemClick mOnItemClick;


    public void setOnItemClick(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    public ContactGroupAdapter(List<OrgBean> orgBeanList, OnItemClick onItemClick) {
        this.orgBeanList = orgBeanList;
        this.mOnItemClick = onItemClick;
    }

    public void updateContactList(List<OrgBean> orgBeanList) {
        this.orgBeanList = orgBeanList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View groupView = LayoutInflater.from(context).inflate(R.layout.cell_groupuser_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(groupView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        OrgBean orgBean = orgBeanList.get(position);
        // Each branch sets the name, icon and fixed subtitle text together. Because of this, a
        // recycled holder switching between department and organisation shows no leftover values.
        if (orgBean.isdept()) {
            holder.mTextGroupName.setText(orgBean.getDeptName());
            holder.mImageGroupIcon.setImageResource(R.mipmap.icon_dept);
            holder.mTextGroupSubTitle.setText("我的部门");
        } else {
            holder.mTextGroupName.setText(orgBean.getOrgName());
            holder.mImageGroupIcon.setImageResource(R.mipmap.ic_launcher);
            holder.mTextGroupSubTitle.setText("组织架构");
        }
        if (mOnItemClick != null) {
            holder.mLilinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = holder.getLayoutPosition();
                    // The listener sits on the inner layout, but the callback receives the whole
                    // row view. The position is read at click time.
                    mOnItemClick.onItemClick(holder.itemView, pos);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list, passed to the constructor or to updateContactList, makes this throw.
        return orgBeanList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.text_group_company_name)
        TextView mTextGroupName;
        @Bind(R.id.text_group_subtitle)
        TextView mTextGroupSubTitle;
        @Bind(R.id.image_group_icon)
        ImageView mImageGroupIcon;
        @Bind(R.id.liner_cell_group_item)
        LinearLayout mLilinearLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClick {
        void onItemClick(View v, int position);
    }
}
