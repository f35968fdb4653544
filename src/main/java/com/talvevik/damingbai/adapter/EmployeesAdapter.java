/*
 * Feeds a RecyclerView of colleague rows from a list of EmployeeItemBean, binding name and avatar
 * per position and, when isMulCheck is set, a checkbox. Row taps go to the OnItemClick callback
 * with the holder's current layout position. In multi-check mode the box is then re-read from the
 * bean, so the callback must update isSelect before it returns. The list is shared by reference
 * with the caller: updateList swaps it and redraws every row, and getItem and getItemCount read it
 * directly.
 */
package com.talvevik.damingbai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.bean.EmployeeItemBean;
import com.talvevik.damingbai.util.AvatarUtil;

import java.util.List;

/**
 * Lists colleagues with their avatar. In multi-check mode each row shows a checkbox that follows
 * the bean's isSelect; callers flip isSelect in onItemClick, and the row's box is synced after
 * the callback.
 */
public class EmployeesAdapter extends RecyclerView.Adapter<EmployeesAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, so the caller's later edits show only after a notify call.
     */
    private List<EmployeeItemBean> dmbContactsPersonInfoList;
    /**
     * Stays null until it is given through the constructor or setOnItemClick; while null, taps on
     * rows do nothing.
     */
    private OnItemClick mOnItemClick;
    /**
     * Fixed at construction; it decides both checkbox visibility and the re-sync after a tap.
     */
    private boolean isMulCheck;

    public EmployeesAdapter(List<EmployeeItemBean> dmbContactsPersonInfoList, boolean isMulCheck) {
        this.dmbContactsPersonInfoList = dmbContactsPersonInfoList;
        this.isMulCheck = isMulCheck;
    }

    public EmployeesAdapter(List<EmployeeItemBean> dmbContactsPersonInfoList, boolean isMulCheck,
                            OnItemClick onItemClick) {
        this(dmbContactsPersonInfoList, isMulCheck);
        this.mOnItemClick = onItemClick;
    }

    public void setOnItemClick(OnItemClick itemClick) {
        this.mOnItemClick = itemClick;
    }

    /**
     * Keeps the given list itself, so later positions index into it.
     */
    public void updateList(List<EmployeeItemBean> dmbContactsPersonInfoList) {
        this.dmbContactsPersonInfoList = dmbContactsPersonInfoList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_employees_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The row takes the tap, the box only shows the state.
        viewHolder.mEmployCheck.setClickable(false);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // position comes from the RecyclerView and must be below getItemCount, so the list cannot
        // shrink without a notify call.
        EmployeeItemBean dmbContactsPersonInfo = dmbContactsPersonInfoList.get(position);
        Context context = holder.itemView.getContext();
        holder.mEmployeName.setText(dmbContactsPersonInfo.getUserName());
        // A null or empty avatar URL falls back to a text drawable made from the user name.
        if (!TextUtils.isEmpty(dmbContactsPersonInfo.getAvatar())) {
            AvatarUtil.setAvatarByGlide(context, dmbContactsPersonInfo.getAvatar(), holder.mImageAvatar);
        } else {
            holder.mImageAvatar.setImageDrawable(AvatarUtil
                    .getAvatarImgTextDrawable(context, dmbContactsPersonInfo.getUserName()));
        }

        // Both branches set visibility, because a recycled holder may arrive with the box still
        // shown or hidden.
        if (isMulCheck) {
            holder.mEmployCheck.setVisibility(View.VISIBLE);
            holder.mEmployCheck.setChecked(dmbContactsPersonInfo.isSelect());
        } else {
            holder.mEmployCheck.setVisibility(View.GONE);
        }

        // A fresh listener is attached on each bind and replaces the one from the holder's
        // previous position.
        holder.mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClick != null) {
                    // The position is read at tap time rather than captured at bind time, so
                    // inserts or moves since the bind still map to the right bean.
                    int pos = holder.getLayoutPosition();
                    mOnItemClick.onItemClick(holder.itemView, pos);
                    if (isMulCheck) {
                        // Re-reads isSelect after the callback, e.g. a callback that sets isSelect
                        // from false to true makes the box show checked; one that leaves it
                        // unchanged leaves the box unchanged.
                        holder.mEmployCheck.setChecked(dmbContactsPersonInfoList.get(pos).isSelect());
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dmbContactsPersonInfoList.size();
    }

    /**
     * An index outside 0..getItemCount()-1 throws, as List.get does.
     */
    public EmployeeItemBean getItem(int pos) {
        return dmbContactsPersonInfoList.get(pos);
    }

    public interface OnItemClick {
        void onItemClick(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.check_employees)
        CheckBox mEmployCheck;
        @Bind(R.id.text_friend_name)
        TextView mEmployeName;
        @Bind(R.id.cell_friends)
        LinearLayout mItemView;
        @Bind(R.id.image_friend_avatar)
        ImageView mImageAvatar;

        public ViewHolder(View itemView) {
            super(itemView);

            // Fills the @Bind fields through the generated
            // EmployeesAdapter$ViewHolder$$ViewBinder, so any id missing from cell_employees_item
            // fails here.
            ButterKnife.bind(this, itemView);
        }
    }
}
