/*
 * Lists users as rows showing a name, an avatar and a label marking the group owner, whose id is
 * given once to the constructor. Each bind compares the row's guid with that owner id. It then
 * shows a remote avatar or a name-based text drawable through AvatarUtil. Taps and long presses go
 * to one OnItemClick callback with the row's current layout position.
 */
package com.talvevik.damingbai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.talvevik.damingbai.util.AvatarUtil;

import java.util.List;

/**
 * 通讯录 列表 adapter
 */
public class ShowUserAdapter extends RecyclerView.Adapter<ShowUserAdapter.ViewHolder> {

    private List<EmployeeItemBean> dmbContactsPersonInfoList;
    private OnItemClick mOnItemClick;
    private ColorGenerator mColorGenerator = ColorGenerator.MATERIAL;
    private TextDrawable.IBuilder mDrawableBuilder;
    private Context mContext;
    /**
     * Compared with each employee's guid; it must be non-null because equals is called on it.
     */
    private String groupOwner;

    /**
     * The list is stored as given, not copied, so caller changes show once the RecyclerView is
     * notified. A null listener leaves rows without click handling.
     */
    public ShowUserAdapter(List<EmployeeItemBean> employeeItemBeanList, String groupOwner, OnItemClick onItemClick) {
        this.dmbContactsPersonInfoList = employeeItemBeanList;
        this.groupOwner = groupOwner;
        this.mOnItemClick = onItemClick;
        mContext = DMBApplication.getInstance().getApplicationContext();
        mDrawableBuilder = TextDrawable.builder()
                .beginConfig()
                .fontSize((int) mContext.getResources().getDimension(R.dimen.dimen_drawable_avatar_text_large))
                .endConfig()
                .round();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View groupView = LayoutInflater.from(context)
                .inflate(R.layout.cell_showuser_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(groupView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        EmployeeItemBean dmbContactsPersonInfo = dmbContactsPersonInfoList.get(position);
        holder.mEmployeName.setText(dmbContactsPersonInfo.getUserName());
        // The else branch clears the label because holders are recycled; without it a row reused
        // from the owner's row would keep the owner label.
        if (groupOwner.equals(dmbContactsPersonInfo.getGuid())) {
            holder.mShowMainGroup.setText("群主");
        } else {
            holder.mShowMainGroup.setText("");
        }
        // A null or empty avatar address falls back to a drawable built from the user name.
        if (!TextUtils.isEmpty(dmbContactsPersonInfo.getAvatar())) {
            AvatarUtil.setAvatarByGlide(mContext, dmbContactsPersonInfo.getAvatar(), holder.mImageAvatar);
        } else {
            holder.mImageAvatar.setImageDrawable(AvatarUtil
                    .getAvatarImgTextDrawable(mContext, dmbContactsPersonInfo.getUserName()));
        }
        // Checked per bind, so both handlers are installed together or not at all.
        if (mOnItemClick != null) {
            holder.mItemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClick.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so the framework also
                    // delivers a normal click when the finger lifts, and onItemClick follows
                    // onItemLongClick.
                    return false;
                }
            });
            holder.mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, so it reflects inserts or removals since
                    // the bind.
                    int pos = holder.getLayoutPosition();
                    mOnItemClick.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dmbContactsPersonInfoList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image_friend_avatar)
        ImageView mImageAvatar;
        @Bind(R.id.text_friend_name)
        TextView mEmployeName;
        @Bind(R.id.cell_friends)
        LinearLayout mItemView;
        @Bind(R.id.show_main_group)
        TextView mShowMainGroup;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClick {
        void onItemClick(View view, int postion);

        void onItemLongClick(View view, int postion);
    }
}
