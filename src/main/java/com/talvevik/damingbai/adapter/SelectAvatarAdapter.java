/*
 * Shows a list of employee avatars, one per row. Each row either loads the avatar address through
 * AvatarUtil or draws a text image from the user name. The adapter keeps a reference to the
 * caller's list, and updateAvatarList swaps that list and redraws every row. Clicks go to an
 * OnItemClick callback with the row's current layout position.
 */
package com.talvevik.damingbai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.talvevik.damingbai.DMBApplication;
import com.talvevik.damingbai.R;
import com.talvevik.damingbai.bean.EmployeeItemBean;
import com.talvevik.damingbai.util.AvatarUtil;

import java.util.List;

public class SelectAvatarAdapter extends RecyclerView.Adapter<SelectAvatarAdapter.ViewHolder> {

    /**
     * Stored as given, not copied here, so it must be non-null, and caller changes need a notify
     * before they show.
     */
    private List<EmployeeItemBean> dmbContactsPersonInfoList;
    private OnItemClick mOnItemClick;
    private ColorGenerator mColorGenerator = ColorGenerator.MATERIAL;
    private TextDrawable.IBuilder mDrawableBuilder;
    private Context mContext;

    public void setOnItemClick(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    /**
     * The context comes from the application singleton, so callers pass none. A null listener
     * leaves rows without a click handler.
     */
    public SelectAvatarAdapter(List<EmployeeItemBean> dmbContactsPersonInfoList,
                               OnItemClick onItemClick) {
        this.dmbContactsPersonInfoList = dmbContactsPersonInfoList;
        mOnItemClick = onItemClick;
        mContext = DMBApplication.getInstance().getApplicationContext();
        mDrawableBuilder = TextDrawable.builder()
                .beginConfig()
                .fontSize((int) mContext.getResources().getDimension(R.dimen.dimen_drawable_avatar_text_large))
                .endConfig()
                .round();
    }

    public void updateAvatarList(List<EmployeeItemBean> dmbContactsPersonInfoList) {
        this.dmbContactsPersonInfoList = dmbContactsPersonInfoList;
        // notifyDataSetChanged rebinds every visible row; without it the RecyclerView keeps the
        // rows and count of the old list.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View groupView = LayoutInflater.from(context)
                .inflate(R.layout.cell_avatar_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(groupView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        EmployeeItemBean dmbContactsPersonInfo = dmbContactsPersonInfoList.get(position);
        // TextUtils.isEmpty treats null and "" alike, so an employee with no avatar address gets
        // the name-based text drawable.
        if (!TextUtils.isEmpty(dmbContactsPersonInfo.getAvatar())) {
            AvatarUtil.setAvatarByGlide(mContext, dmbContactsPersonInfo.getAvatar(), holder.mAvatar);
        } else {
            holder.mAvatar.setImageDrawable(AvatarUtil
                    .getAvatarImgTextDrawable(mContext, dmbContactsPersonInfo.getUserName()));
        }
        // The check runs at bind time, so rows bound before a listener is set stay without a click
        // handler until they are rebound.
        if (mOnItemClick != null) {
            holder.mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the row is clicked, not captured at bind, so the
                    // index matches the row's current place after inserts or removals.
                    mOnItemClick.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dmbContactsPersonInfoList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_layout)
        RelativeLayout mItemView;
        @Bind(R.id.avatar)
        ImageView mAvatar;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClick {
        void onItemClick(View view, int postion);
    }
}
