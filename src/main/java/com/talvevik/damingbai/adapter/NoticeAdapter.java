/*
 * Shows NoticeEntity items in a RecyclerView as cards whose look depends on each entity's job
 * type. getItemViewType maps the job type string to one of four view types; onCreateViewHolder
 * turns that into a holder with a TextView body or one with a WebView body, and onBindViewHolder
 * casts back by the same type and fills the card. Plain cards report taps through OnItemClick with
 * the current layout position, while expandable cards grow and shrink their body through the focus
 * state of a button. The two arrow drawables are loaded once in the constructor and shared by
 * every expandable holder.
 */
package com.talvevik.damingbai.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.db.entity.NoticeEntity;
import com.talvevik.damingbai.util.URLImageGetter;

import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is kept by reference, not copied; getItemCount and every bind read it directly, so
     * changes to it must be followed by a notify call.
     */
    private Context mContext;
    private List<NoticeEntity> noticeItemBeanList;
    private OnItemClick mOnItemClick;

    /**
     * View type ids returned by getItemViewType; the first three share one layout and holder
     * class, the fourth uses the expandable layout.
     */
    private final int TYPE_ITEM_ORDER = 1;
    private final int TYPE_ITEM_APPLICATION = 2;
    private final int TYPE_ITEM_ANNOUNCE = 3;
    private final int TYPE_ITEM_DATA_FUNNEL = 4;

    // expand collapse button drawable
    private Drawable mExpandDrawable;
    private Drawable mCollapseDrawable;

    // animating flag
    private boolean mAnimating;

    /**
     * The two arrows are loaded once here so every bind reuses the same Drawable objects instead
     * of loading them per row.
     */
    public NoticeAdapter(Context mContext, List<NoticeEntity> noticeItemBeanList, OnItemClick mOnItemClick) {
        this.mContext = mContext;
        this.noticeItemBeanList = noticeItemBeanList;
        this.mOnItemClick = mOnItemClick;

        // prepare expand collapse button drawable
        if (mExpandDrawable == null)
            mExpandDrawable = getDrawable(mContext, R.drawable.ic_expand_more);

        if (mCollapseDrawable == null)
            mCollapseDrawable = getDrawable(mContext, R.drawable.ic_expand_less);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static Drawable getDrawable(@NonNull Context context, @DrawableRes int resId) {
        Resources resources = context.getResources();
        return isPostLolipop() ? resources.getDrawable(resId, context.getTheme()) : resources.getDrawable(resId);
    }

    private static boolean isPostLolipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * type is what getItemViewType returned for the position being shown; types 1 to 3 inflate the
     * plain card and type 4 the expandable card.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        RecyclerView.ViewHolder holder = null;

        // Only the four types from getItemViewType reach here, so holder is never null in practice.
        switch (type) {
            case TYPE_ITEM_ORDER:
            case TYPE_ITEM_APPLICATION:
            case TYPE_ITEM_ANNOUNCE:
                holder = new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_note_item_card, null));
                break;

            case TYPE_ITEM_DATA_FUNNEL:
                holder = new ExpandViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_notice_item_expand_card, null));
                break;
        }

        return holder;
    }

    @Override
    public int getItemViewType(int pos) {
        int type = TYPE_ITEM_ORDER;
        NoticeEntity noticeItemBean = noticeItemBeanList.get(pos);

        if (noticeItemBean.getJobType().equals("order")) {
            type = TYPE_ITEM_ORDER;

        } else if (noticeItemBean.getJobType().equals("application")) {
            type = TYPE_ITEM_APPLICATION;

        } else if (noticeItemBean.getJobType().equals("announce")) {
            type = TYPE_ITEM_ANNOUNCE;

        } else if (noticeItemBean.getJobType().equals("datafunnel")) {
            type = TYPE_ITEM_DATA_FUNNEL;
        }

        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        // holder.getItemViewType() is the type the holder was created with, so each cast matches
        // the class onCreateViewHolder built for that type.
        switch (holder.getItemViewType()) {
            case TYPE_ITEM_ORDER:
                onBindNoticeItemViewHolder((ViewHolder) holder, pos);
                break;

            case TYPE_ITEM_APPLICATION:
                onBindNoticeItemViewHolder((ViewHolder) holder, pos);
                break;

            case TYPE_ITEM_ANNOUNCE:
                onBindNoticeItemViewHolder((ViewHolder) holder, pos);
                break;

            case TYPE_ITEM_DATA_FUNNEL:
                onBindNoticeItemExpandViewHolder((ExpandViewHolder) holder, pos);
                break;
        }
    }

    /**
     * Fills an expandable card: fixed title, color and icon for the data funnel type, the HTML
     * body in the WebView, the publish time, and the expand and collapse wiring on mCollapseBtn.
     */
    private void onBindNoticeItemExpandViewHolder(final ExpandViewHolder holder, int pos) {

        NoticeEntity noticeItemBean = noticeItemBeanList.get(pos);

        if ("datafunnel".equals(noticeItemBean.getJobType())) {
            holder.mNoticeTitle.setText(mContext.getResources().getString(R.string.str_data_funnel));
            holder.mNoticeTitleColor.setBackgroundColor(mContext.getResources().getColor(R.color.color_work_item_data_funnel));
            holder.mTypeIcon.setImageResource(R.drawable.work_item_data_funnel);
        }

        // dispose text content
        holder.mNoticeContent.getSettings().setDefaultTextEncodingName("UTF -8");
        // With a null base URL the page loads as about:blank, so relative links and images in the
        // content have no host to resolve against.
        holder.mNoticeContent.loadDataWithBaseURL(null, noticeItemBean.getContent(), "text/html", "UTF-8", null);

        // Body height in pixels while collapsed, read from a dimension resource.
        final int minimumHeight = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_notice_data_funnel_minimum_height);

        // collapsedParams is the collapsed height and expandedParams wraps the content; the focus
        // listener swaps between them.
        final LinearLayout.LayoutParams collapsedParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, minimumHeight);
        // Both sets of params are LinearLayout.LayoutParams, so mExpandLayout's parent in the card
        // layout has to be a LinearLayout for them to apply.
        final LinearLayout.LayoutParams expandedParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The button's tag holds the collapse state: true or no Boolean tag means collapsed, false
        // means expanded. Only the arrow icon is set from it here; the body height changes only
        // when the focus listener runs.
        boolean collapse = true;

        Object tag = holder.mCollapseBtn.getTag();
        if (tag != null && tag instanceof Boolean)
            collapse = (boolean)tag;

        holder.mCollapseBtn.setImageDrawable(collapse ? mExpandDrawable : mCollapseDrawable);

        // A tap toggles focus rather than the layout: a focused button clears focus, which fires
        // the listener with hasFocus false and collapses, while an unfocused one requests focus
        // and expands.
        holder.mCollapseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.mCollapseBtn.isFocused()) {
                    holder.mCollapseBtn.clearFocus();
                } else {
                    holder.mCollapseBtn.requestFocus();
                }
            }
        });

        // the button's focus state drives expand / collapse
        holder.mCollapseBtn.setFocusableInTouchMode(true);

        holder.mCollapseBtn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The tag is written together with the layout change so the next bind of this
                // holder shows the matching arrow.
                if (hasFocus) {
                    // expand
                    holder.mCollapseBtn.setTag(false);
                    holder.mExpandLayout.setLayoutParams(expandedParams);
                    holder.mCollapseBtn.setImageDrawable(mCollapseDrawable);
                } else {
                    // collapse
                    holder.mCollapseBtn.setTag(true);
                    holder.mExpandLayout.setLayoutParams(collapsedParams);
                    holder.mCollapseBtn.setImageDrawable(mExpandDrawable);
                }
            }
        });

        holder.mNoticeTime.setText(noticeItemBean.getAddTime());
    }

    /**
     * Fills a plain card. Each of the three known job types picks its own title string, bar color
     * and icon; for any other job type those three views are not set here.
     */
    private void onBindNoticeItemViewHolder(final ViewHolder holder, int pos) {

        NoticeEntity noticeItemBean = noticeItemBeanList.get(pos);

        if ("order".equals(noticeItemBean.getJobType())) {
            holder.mNoticeTitle.setText(mContext.getResources().getString(R.string.str_order));
            holder.mNoticeTitleColor.setBackgroundColor(mContext.getResources().getColor(R.color.color_work_item_command));
            holder.mTypeIcon.setImageResource(R.drawable.work_item_order);

        } else if ("application".equals(noticeItemBean.getJobType())) {
            holder.mNoticeTitle.setText(mContext.getResources().getString(R.string.str_approve));
            holder.mNoticeTitleColor.setBackgroundColor(mContext.getResources().getColor(R.color.color_work_item_approve));
            holder.mTypeIcon.setImageResource(R.drawable.work_item_application);

        } else if ("announce".equals(noticeItemBean.getJobType())) {
            holder.mNoticeTitle.setText(mContext.getResources().getString(R.string.str_announce));
            holder.mNoticeTitleColor.setBackgroundColor(mContext.getResources().getColor(R.color.color_work_item_announce));
            holder.mTypeIcon.setImageResource(R.drawable.work_item_announce);

        }

        // dispose text content
        if ("announce".equals(noticeItemBean.getJobType())) {
            URLImageGetter urlImageGetter = new URLImageGetter(mContext, holder.mNoticeContent, noticeItemBean.getContent());
            holder.mNoticeContent.setText(Html.fromHtml(dealTextContent(noticeItemBean), urlImageGetter, null));

        } else {
            holder.mNoticeContent.setText(Html.fromHtml(noticeItemBean.getContent()));
        }

        holder.mNoticeTime.setText(noticeItemBean.getAddTime());
        holder.mItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time instead of using the bound pos, so the
                // callback gets the row's current place even after items move.
                int pos = holder.getLayoutPosition();
                // The listener sits on mItem, but the callback receives the holder's root
                // itemView.
                mOnItemClick.onItemClick(holder.itemView, pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null by the time the RecyclerView asks for the count.
        return noticeItemBeanList.size();
    }

    /**
     * Returns null when the list is null or pos is at or past its end, instead of throwing.
     */
    public NoticeEntity getItemByPos(int pos) {
        return noticeItemBeanList != null && noticeItemBeanList.size() > pos ? noticeItemBeanList.get(pos) : null;
    }

    /**
     * 在公告内容的第二段之后插入若干换行
     */
    private String dealTextContent(NoticeEntity noticeItemBean) {

        // With limit 3 the split yields at most three pieces and the last keeps any later "'>"
        // text intact. For "<p a='1'>x<p b='2'>y<p c='3'>z" the pieces are "<p a='1", "x<p b='2"
        // and "y<p c='3'>z", and the run of br tags lands right after the second "'>".
        String[] templates = noticeItemBean.getContent().split("'>", 3);
        // Content with fewer than two "'>" markers is returned unchanged.
        if (templates.length < 3) {
            return noticeItemBean.getContent();
        }

        return templates[0] + "'>" + templates[1] + "'><br/><br/><br/><br/><br/><br/><br/><br/><br/><br/><br/><br/>" +
                templates[2];
    }


    /**
     * Holder for the three plain card types; ButterKnife fills the annotated fields from itemView
     * in the constructor, so they are usable as soon as it returns.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.notice_title_color)
        View mNoticeTitleColor;
        @Bind(R.id.notice_title)
        TextView mNoticeTitle;
        @Bind(R.id.notice_content)
        TextView mNoticeContent;
        @Bind(R.id.notice_public_time)
        TextView mNoticeTime;
        @Bind(R.id.notice_type_icon)
        ImageView mTypeIcon;
        @Bind(R.id.notice_item)
        LinearLayout mItem;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the data funnel card; its body is a WebView, and it adds the toggle button and
     * the ScrollView whose height is switched.
     */
    public static class ExpandViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.notice_title_color)
        View mNoticeTitleColor;
        @Bind(R.id.notice_title)
        TextView mNoticeTitle;
        @Bind(R.id.notice_content)
        WebView mNoticeContent;
        @Bind(R.id.notice_public_time)
        TextView mNoticeTime;
        @Bind(R.id.notice_type_icon)
        ImageView mTypeIcon;
        @Bind(R.id.notice_item)
        LinearLayout mItem;

        // for data funnel
        @Bind(R.id.expand_collapse)
        ImageButton mCollapseBtn;
        @Bind(R.id.expand_layout)
        ScrollView mExpandLayout;

        public ExpandViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Called on a plain card's tap with the holder's root view and its current layout position;
     * expandable cards do not report taps through it.
     */
    public interface OnItemClick {
        void onItemClick(View v, int pos);
    }
}
