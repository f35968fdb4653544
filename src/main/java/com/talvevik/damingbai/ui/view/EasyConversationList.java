/*
 * Shows a list of conversation items through an adapter that reads from this view's own copy of
 * the caller's list. init must run first: it keeps a reference to the caller's list, copies its
 * items and installs the adapter, which getItem and filter then use. refresh queues a message, and
 * the handler then empties the adapter and the copy, refills the copy from the kept reference and
 * tells the adapter the data changed.
 */
package com.talvevik.damingbai.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ListView;

import com.talvevik.damingbai.adapter.EasyConversationAdapter;
import com.talvevik.damingbai.bean.EasyEMItem;

import java.util.ArrayList;
import java.util.List;

/**
 * EasyMob 会话列表
 */
public class EasyConversationList extends ListView {
    /**
     * Backing list handed to the adapter; it is only cleared and refilled, never replaced, so the
     * adapter keeps seeing it.
     */
    protected List<EasyEMItem> conversations;
    protected EasyConversationAdapter adapter;
    protected Context context;
    protected final int MSG_REFRESH_ADAPTER_DATA = 0;
    /**
     * The caller's own list, not a copy; refresh re-reads it, so callers change this list and then
     * call refresh.
     */
    protected List<EasyEMItem> passedListRef = null;
    Handler handler;

    public EasyConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
        conversations = new ArrayList<EasyEMItem>();
        // Made without an explicit looper, so messages run on the thread that built the view,
        // normally the UI thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_REFRESH_ADAPTER_DATA:
                        // Before init the adapter is null, so the refresh is dropped.
                        if (adapter != null) {
                            adapter.clear();
                            conversations.clear();
                            conversations.addAll(passedListRef);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        this.context = context;
    }

    public EasyConversationList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        conversations = new ArrayList<EasyEMItem>();
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_REFRESH_ADAPTER_DATA:
                        if (adapter != null) {
                            adapter.clear();
                            conversations.clear();
                            conversations.addAll(passedListRef);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        this.context = context;
    }

    public void init(List<EasyEMItem> easyEMItems) {
        passedListRef = easyEMItems;
        conversations.addAll(easyEMItems);
        adapter = new EasyConversationAdapter(context, 0, conversations);
        setAdapter(adapter);
    }

    public EasyEMItem getItem(int position) {
        return adapter.getItem(position);
    }

    public void refresh() {
        // Coalesces calls: while one refresh is still queued, further calls add nothing, since the
        // queued one reads the latest list anyway.
        if (!handler.hasMessages(MSG_REFRESH_ADAPTER_DATA)) {
            handler.sendEmptyMessage(MSG_REFRESH_ADAPTER_DATA);
        }
    }

    public void filter(CharSequence str) {
        adapter.getFilter().filter(str);
    }

}
