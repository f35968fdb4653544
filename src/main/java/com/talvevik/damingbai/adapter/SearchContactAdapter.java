/*
 * Lists employees in a RecyclerView, each row showing the name, a round avatar drawn from the last
 * two characters of that name, and a check box. updateList swaps the backing list and redraws
 * every row. A row tap flips its check box and then reports the current layout position through
 * OnItemClick.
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

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.talvevik.damingbai.DMBApplication;
import com.talvevik.damingbai.R;
import com.talvevik.damingbai.bean.EmployeeItemBean;

import java.util.List;

public class SearchContactAdapter extends RecyclerView.Adapter<SearchContactAdapter.ViewHolder> {

    private List<EmployeeItemBean> dmbContactsPersonInfoList;
    private OnItemClick mOnItemClick;

    /**
     * Picks each avatar's color from a fixed palette keyed by the avatar text, so equal text gives
     * the same color.
     */
    private ColorGenerator mColorGenerator = ColorGenerator.MATERIAL;
    private TextDrawable.IBuilder mDrawableBuilder;
    private Context context;

    /**
     * When true, rows show the check box and set it from the item's isSelect flag; when false,
     * bind leaves the check box's visibility and state alone.
     */
    private boolean isMulCheck;

    public SearchContactAdapter(List<EmployeeItemBean> dmbContactsPersonInfoList,
                                OnItemClick mOnItemClick) {
        this.dmbContactsPersonInfoList = dmbContactsPersonInfoList;
        this.mOnItemClick = mOnItemClick;

        // The application context is used only to read the avatar font size in pixels for the
        // round TextDrawable builder shared by all rows.
        context = DMBApplication.getInstance().getApplicationContext();
        mDrawableBuilder = TextDrawable.builder()
                .beginConfig()
                .fontSize((int)(context.getResources().getDimension(R.dimen.dimen_drawable_avatar_text_large)) /* size in px */)
                .endConfig()
                .round();
    }

    public void setOnItemClick(OnItemClick itemClick) {
        this.mOnItemClick = itemClick;
    }

    /**
     * Keeps the new list by reference and rebinds every row; no diffing is done.
     */
    public void updateList(List<EmployeeItemBean> dmbContactsPersonInfoList) {
        this.dmbContactsPersonInfoList = dmbContactsPersonInfoList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // 将xml布局转换为view
        View groupView = LayoutInflater.from(context).inflate(R.layout.cell_employees_item, parent, false);
        // 封装到ViewHolder中
        ViewHolder viewHolder = new ViewHolder(groupView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        EmployeeItemBean dmbContactsPersonInfo = dmbContactsPersonInfoList.get(position);
        holder.mEmployeName.setText(dmbContactsPersonInfo.getUserName());

        // Keeps only the last two characters, so "abcd" yields "cd" and a one-character name is
        // used whole; a null name becomes the empty string before the drawable is built.
        String avatarText = dmbContactsPersonInfo.getUserName();
        if (!TextUtils.isEmpty(avatarText)) {
            if (avatarText.length() >= 2) {
                avatarText = avatarText.substring(avatarText.length() - 2, avatarText.length());
            }
        }

        if (avatarText == null)
            avatarText = "";

        final TextDrawable drawable = mDrawableBuilder.build(avatarText, mColorGenerator.getColor(avatarText));
        holder.mImageAvatar.setImageDrawable(drawable);

        if (isMulCheck) {
            holder.mEmployChcek.setVisibility(View.VISIBLE);

            if (dmbContactsPersonInfo.isSelect()) {
                holder.mEmployChcek.setChecked(true);
            } else {
                holder.mEmployChcek.setChecked(false);
            }
        }

        // 设置item的点击事件
        if (mOnItemClick != null) {
            holder.mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    // The check box is flipped before the callback runs, so the callback can read
                    // its new state; this happens whether or not multi-select is on.
                    if (holder.mEmployChcek.isChecked()) {
                        holder.mEmployChcek.setChecked(false);
                    } else {
                        holder.mEmployChcek.setChecked(true);
                    }
                    mOnItemClick.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dmbContactsPersonInfoList.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list.
     */
    public EmployeeItemBean getItem(int pos) {
        return dmbContactsPersonInfoList.get(pos);
    }

    public interface OnItemClick {
        void onItemClick(View v, int pos);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.check_employees)
        CheckBox mEmployChcek;
        @Bind(R.id.text_friend_name)
        TextView mEmployeName;
        @Bind(R.id.cell_friends)
        LinearLayout mItemView;
        @Bind(R.id.image_friend_avatar)
        ImageView mImageAvatar;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
