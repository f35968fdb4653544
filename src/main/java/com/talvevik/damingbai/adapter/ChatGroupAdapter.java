/*
 * Shows chat groups in a RecyclerView, one row per EMGroup, with the group name and a fixed group
 * avatar. The caller's list is held directly, and updateList swaps it and redraws every row. Each
 * holder's row is inflated once and refilled on each bind. A click callback, if set before a row
 * binds, reports that row's current layout position.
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

import com.hyphenate.chat.EMGroup;
import com.talvevik.damingbai.R;

import java.util.List;

public class ChatGroupAdapter extends RecyclerView.Adapter<ChatGroupAdapter.ViewHolder> {

    private List<EMGroup> groupLists;
    private OnItemClick mOnItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    public ChatGroupAdapter(List<EMGroup> groupLists) {
        this.groupLists = groupLists;
    }

    /**
     * Only the reference is replaced, so later changes made through the passed list appear after
     * the next redraw.
     */
    public void updateList(List<EMGroup> groupLists) {
        this.groupLists = groupLists;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View groupView = LayoutInflater.from(context).inflate(R.layout.cell_friends_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(groupView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        EMGroup emGroup = groupLists.get(position);
        holder.mGroupName.setText(emGroup.getGroupName());
        holder.mGroupAvatar.setImageResource(R.drawable.ease_group_avatar);
        // A listener is attached only if a callback is already set when this row binds, so calling
        // setOnItemClick later affects only rows bound after that.
        if (mOnItemClick != null) {
            holder.mItemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read when the click happens rather than captured at
                            // bind time, so the index stays correct if items moved without a
                            // rebind.
                            int pos = holder.getLayoutPosition();
                            mOnItemClick.onItemClick(holder.mItemView, pos);
                            holder.mItemView.setBackgroundResource(R.drawable.item_background);
                        }
                    }
            );
        }

    }

    @Override
    public int getItemCount() {
        return groupLists.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image_friend_avatar)
        ImageView mGroupAvatar;
        @Bind(R.id.text_friend_name)
        TextView mGroupName;
        @Bind(R.id.cell_friends)
        LinearLayout mItemView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClick {
        void onItemClick(View v, int position);
    }
}
