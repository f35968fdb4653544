/*
 * Shows departments in a RecyclerView in one of two modes fixed at construction. In multi-check
 * mode each row shows a checkbox and a separator. A tap on the row toggles the checkbox and
 * reports through OnItemClick, and a tap on the member-count group reports through OnShowClick. In
 * single mode the checkbox and separator are hidden, and a tap on the row goes to OnShowClick. A
 * callback takes effect only for rows bound after it is set.
 */
package com.talvevik.damingbai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.db.entity.Dept;

import java.util.List;

public class DeptListAdapter extends RecyclerView.Adapter<DeptListAdapter.ViewHolder> {

    private OnItemClick mOnItemClick;

    private OnShowClick mOnShowClick;

    private List<Dept> deptList;

    /**
     * Set once in the constructor with no setter, so switching modes needs a new adapter.
     */
    private boolean isMulCheck;


    public void setOnItemClick(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    public void setOnShowClick(OnShowClick onShowClick) {
        mOnShowClick = onShowClick;
    }

    public DeptListAdapter(List<Dept> deptList, boolean isMulCheck) {
        this.deptList = deptList;
        this.isMulCheck = isMulCheck;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View groupView = LayoutInflater.from(context).inflate(R.layout.cell_dept_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(groupView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Dept dept = deptList.get(position);
        if (isMulCheck) {
            holder.mCheckBox.setVisibility(View.VISIBLE);
            holder.mView.setVisibility(View.VISIBLE);
            holder.mNext.setImageResource(R.mipmap.icon_new_next_deptrament);
            // The member-count group gets its own listener only in this mode, and it passes the
            // count text view rather than the row.
            if (mOnShowClick != null) {
                holder.mGroup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pos = holder.getLayoutPosition();
                        mOnShowClick.onShowClick(holder.mPersonNum, pos);
                    }
                });
            }

            if (mOnItemClick != null) {
                holder.mItemView.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                int pos = holder.getLayoutPosition();
                                // The checkbox is flipped before the callback runs, so the
                                // callback sees the new state. The Dept's select flag is not
                                // changed here, so the next bind resets the box from
                                // dept.isSelect() unless the callback updates it.
                                if (holder.mCheckBox.isChecked()){
                                    holder.mCheckBox.setChecked(false);
                                }else {
                                    holder.mCheckBox.setChecked(true);

                                }

                                mOnItemClick.onItemClick(holder.itemView, pos);

                            }
                        }
                );
            }

        } else {
            holder.mCheckBox.setVisibility(View.GONE);
            holder.mView.setVisibility(View.GONE);
            holder.mNext.setImageResource(R.mipmap.icon_arrow_right);

            if (mOnShowClick != null) {
                holder.mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pos = holder.getLayoutPosition();
                        mOnShowClick.onShowClick(holder.itemView, pos);
                    }
                });
            }

        }

        holder.mDeptName.setText(dept.getDeptName());
        // Concatenating with an empty string hands setText a String rather than a number.
        holder.mPersonNum.setText(dept.getDeptMemberNo()+"");

        // The box is ticked only when it is visible and the Dept is selected, and it is unticked
        // otherwise, so a recycled holder never keeps a tick from an earlier row. In single mode
        // this always clears it.
        if (holder.mCheckBox.getVisibility() == View.VISIBLE && dept.isSelect()){
            holder.mCheckBox.setChecked(true);
        }else {
            holder.mCheckBox.setChecked(false);
        }


    }


    @Override
    public int getItemCount() {

        return deptList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.check_item)
        CheckBox mCheckBox;
        @Bind(R.id.text_item_dept_name)
        TextView mDeptName;
        @Bind(R.id.rl_group)
        RelativeLayout mGroup;
        @Bind(R.id.text_item_person_number)
        TextView mPersonNum;
        @Bind(R.id.image_setting_arrow)
        ImageView mNext;
        @Bind(R.id.item_dept_layout)
        RelativeLayout mItemView;
        @Bind(R.id.view_line)
        View mView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClick {
        void onItemClick(View v, int position);
    }

    public interface OnShowClick {
        void onShowClick(View v, int position);
    }
}
