/*
 * RecyclerView adapter for a list of friend and group requests. Each row shows the sender's name,
 * a text avatar and the request text, and depending on the message status it also shows agree and
 * refuse buttons or a status label. Button and avatar clicks are passed on to a
 * RequestReplyListener. The list is held by reference, so callers change it in place and notify
 * the adapter.
 */
package com.talvevik.damingbai.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.db.entity.InviteMsg;
import com.talvevik.damingbai.db.entity.InviteMsgStatus;
import com.talvevik.damingbai.util.AvatarUtil;
import com.talvevik.damingbai.util.RegexUtil;

import java.util.List;

public class ApplyListAdapter extends RecyclerView.Adapter<ApplyListAdapter.ViewHolder> {

    private Context mContext;
    private List<InviteMsg> mInviteMsgList;
    /**
     * Receives agree, refuse and avatar clicks; it is never null-checked, so it must be set
     * through setOnItemClick before any row can be clicked.
     */
    private RequestReplyListener mListener;

    public void setOnItemClick(RequestReplyListener itemClick) {
        mListener = itemClick;
    }


    /**
     * Keeps the given context for string lookups and avatar drawing; inflation uses the parent's
     * context instead.
     */
    public ApplyListAdapter(Context context, List<InviteMsg> inviteMsgs) {
        this.mContext = context;
        this.mInviteMsgList = inviteMsgs;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View groupView = LayoutInflater.from(context).inflate(R.layout.item_apply_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(groupView);
        return viewHolder;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final InviteMsg msg = mInviteMsgList.get(position);
        if (msg != null) {

            // Holders are recycled, so both buttons and the status label are hidden first and
            // shown again only for the statuses that show them.
            holder.refuse.setVisibility(View.INVISIBLE);
            holder.agree.setVisibility(View.INVISIBLE);
            holder.status.setVisibility(View.INVISIBLE);

            // Any message with a group ID shows the group name strip; GONE takes the strip out of
            // the layout for other rows.
            if (msg.getGroupId() != null) { // 显示群聊提示
                holder.groupContainer.setVisibility(View.VISIBLE);
                holder.groupName.setText(msg.getGroupName());
            } else {
                holder.groupContainer.setVisibility(View.GONE);
            }
            holder.reason.setText(msg.getReason());
            // a request or answer that came before the colleagues were synced has no nickname saved with it
            String nickName = msg.getNickName() != null ? msg.getNickName() : RegexUtil.getNickNameByEaseMobName(msg.getFrom());
            holder.name.setText(nickName);

            // An accepted request replaces the reason with a fixed string and shows neither
            // buttons nor status.
            if (msg.getStatus() == InviteMsgStatus.BEAGREED) {
                holder.status.setVisibility(View.INVISIBLE);
                holder.reason.setText(R.string.Has_agreed_to_your_friend_request);
            } else {
                // These three statuses still await an answer, so the buttons are shown, and the
                // reason is replaced with a default only when the sender gave none. Friend
                // invitations fall back only on a null reason, while the two group statuses also
                // fall back on an empty one.
                if (msg.getStatus() == InviteMsgStatus.BEINVITEED || msg.getStatus() == InviteMsgStatus.BEAPPLYED
                        || msg.getStatus() == InviteMsgStatus.GROUPINVITATION) { // 展示按钮
                    holder.agree.setVisibility(View.VISIBLE);
                    holder.refuse.setVisibility(View.VISIBLE);
                    if (msg.getStatus() == InviteMsgStatus.BEINVITEED) {
                        if (msg.getReason() == null) {
                            // 如果没写理由
                            holder.reason.setText(R.string.Request_to_add_you_as_a_friend);
                        }
                    } else if (msg.getStatus() == InviteMsgStatus.BEAPPLYED) { // 入群申请
                        if (TextUtils.isEmpty(msg.getReason())) {
                            // For example, an empty reason for a group named G shows the
                            // apply-to-group text followed directly by G.
                            holder.reason.setText(mContext.getString(R.string.Apply_to_the_group_of) + msg.getGroupName());
                        }
                    } else if (msg.getStatus() == InviteMsgStatus.GROUPINVITATION) {
                        if (TextUtils.isEmpty(msg.getReason())) {
                            holder.reason.setText(mContext.getString(R.string.invite_join_group) + msg.getGroupName());
                        }
                    }

                    // The listeners are set again on every bind, so each click reports the message
                    // now bound and not one from an earlier use of this recycled holder. The
                    // holder goes along with the message, and its agree, refuse and status views
                    // are public.
                    holder.agree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mListener.onAgreeBtnClick(holder,msg);
                        }
                    });

                    holder.refuse.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mListener.onRefuseBtnClick(holder,msg);
                        }
                    });
                } else {
                    // Answered statuses show a status label instead of buttons. Any other status
                    // shows neither.
                    if (msg.getStatus() == InviteMsgStatus.AGREED) {
                        holder.status.setText(R.string.Has_agreed_to);
                        holder.status.setVisibility(View.VISIBLE);
                    } else if (msg.getStatus() == InviteMsgStatus.REFUSED) {
                        holder.status.setText(R.string.Has_refused_to);
                        holder.status.setVisibility(View.VISIBLE);
                    } else if (msg.getStatus() == InviteMsgStatus.GROUPINVITATION_ACCEPTED) {
                        // Joins the inviter, a fixed text and the group name; inviter A and group
                        // G give A, then the accept text, then G.
                        holder.status.setText(msg.getGroupInviter() + mContext.getString(R.string.accept_join_group) + msg.getGroupName());
                        holder.status.setVisibility(View.VISIBLE);
                    } else if (msg.getStatus() == InviteMsgStatus.GROUPINVITATION_DECLINED) {
                        holder.status.setText(msg.getGroupInviter() + mContext.getString(R.string.refuse_join_group) + msg.getGroupName());
                        holder.status.setVisibility(View.VISIBLE);
                    }
                }

            }

            // The avatar is drawn from the resolved nickname, so it uses the fallback name when
            // none was saved.
            holder.avatar.setImageDrawable(AvatarUtil.getAvatarImgTextDrawable(mContext, nickName));

            // Set for every non-null message whatever its status, unlike the button listeners,
            // which are set only for unanswered requests.
            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onAvatarClick(msg);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mInviteMsgList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.avatar)
        ImageView avatar;
        @Bind(R.id.message)
        TextView reason;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.btn_agree)
        public Button agree;
        @Bind(R.id.btn_refuse)
        public Button refuse;
        @Bind(R.id.text_status)
        public TextView status;
        @Bind(R.id.ll_group)
        LinearLayout groupContainer;
        @Bind(R.id.tv_groupName)
        TextView groupName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Row action callbacks: the agree and refuse methods get the row's holder and message, and the
     * avatar method gets only the message.
     */
    public interface RequestReplyListener {

        void onAgreeBtnClick(ViewHolder holder, InviteMsg inviteMsg);

        void onRefuseBtnClick(ViewHolder holder, InviteMsg inviteMsg);

        void onAvatarClick(InviteMsg msg);

    }
}
