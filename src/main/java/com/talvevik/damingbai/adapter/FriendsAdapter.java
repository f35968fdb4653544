/*
 * Displays a friend list in a RecyclerView, with an avatar, a name and a letter header above the
 * first friend of each letter group. Avatars load by URL through AvatarUtil, falling back to a
 * drawable built from the user name when the URL is empty. The SectionIndexer methods drive the
 * header logic: getSectionForPosition gives a row's letter as a char code, and
 * getPositionForSection scans for the first row with that letter. Headers therefore come out right
 * only when the list is grouped by letter.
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
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.db.entity.FriendEntity;
import com.talvevik.damingbai.util.AvatarUtil;
import com.talvevik.damingbai.util.CommonUtils;

import java.util.List;

public class FriendsAdapter extends RecyclerView.Adapter<FriendsAdapter.ViewHolder> implements SectionIndexer {

    private List<FriendEntity> mFriendList;
    private OnItemClick mOnItemClick;
    private Context mContext;

    /**
     * The listener is checked when rows are bound, so rows bound before it is set get no click
     * handler until they are rebound.
     */
    public void setOnItemClick(OnItemClick itemClick) {
        this.mOnItemClick = itemClick;
    }

    public interface OnItemClick {
        void onItemClick(View view,int position);
    }

    public FriendsAdapter(Context context ,List<FriendEntity> friendList) {
        super();
        this.mContext = context;
        this.mFriendList = friendList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.cell_friends_item)
        RelativeLayout mItemView;

        @Bind(R.id.image_friend_avatar)
        ImageView mFriendAvatar;

        @Bind(R.id.text_friend_name)
        TextView mFriendName;

        @Bind(R.id.text_friend_category)
        TextView mFriendCategory;



        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        View groupView = inflater.inflate(R.layout.cell_friends_item, parent, false);
        final ViewHolder viewHolder = new ViewHolder(groupView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        FriendEntity user = mFriendList.get(position);
        holder.mFriendName.setText(user.getUserName());
        // TextUtils.isEmpty treats both a null and an empty avatar string as missing, which
        // selects the name-based drawable.
        if (!TextUtils.isEmpty(user.getAvatar())) {
            AvatarUtil.setAvatarByGlide(mContext,user.getAvatar(),holder.mFriendAvatar);
        } else {
            holder.mFriendAvatar.setImageDrawable(AvatarUtil.getAvatarImgTextDrawable(mContext,user.getUserName()));
        }
        if (mOnItemClick != null) {
            holder.mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // After the callback runs, the row's background is set to the item_background
                    // drawable.
                    int pos = holder.getLayoutPosition();
                    mOnItemClick.onItemClick(holder.mItemView, pos);
                    holder.mItemView.setBackgroundResource(R.drawable.item_background);
                }
            });
        }

        // Show the letter header only on the first item of each section
        int section = getSectionForPosition(position);
        // Example: with rows "A..", "A..", "B..", position 1 has section 'A' (65), and
        // getPositionForSection(65) returns 0, so its header is hidden while position 2 shows "B".
        // The else branch resets visibility because holders are reused.
        if (position == getPositionForSection(section)) {
            holder.mFriendCategory.setVisibility(View.VISIBLE);
            holder.mFriendCategory.setText(CommonUtils.getLetter(user.getUserName()));
        } else {
            holder.mFriendCategory.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return mFriendList.size();
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * Scans every row from the start, so each bind costs time linear in the list size. Returns -1
     * when no row's uppercased letter matches. The sectionIndex is compared as a char code,
     * matching what getSectionForPosition returns.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        for(int i=0;i<getItemCount();i++){
            String sortStr = CommonUtils.getLetter(mFriendList.get(i).getUserName());
            char firstChar = sortStr.toUpperCase().charAt(0);
            if(firstChar == sectionIndex){
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // charAt(0) requires CommonUtils.getLetter to return a non-empty string for every user
        // name.
        return CommonUtils.getLetter(mFriendList.get(position).getUserName()).charAt(0);

    }


}
