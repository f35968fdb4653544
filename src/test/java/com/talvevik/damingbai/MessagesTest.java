package com.talvevik.damingbai;

import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ListView;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.talvevik.damingbai.ui.MainActivity;
import com.talvevik.damingbai.ui.module_contact.SearchContactActivity;
import com.talvevik.damingbai.ui.module_me.PersonPageActivity;
import com.talvevik.damingbai.ui.module_msg.ChatActivity;
import com.talvevik.damingbai.ui.module_msg.MsgFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static com.talvevik.damingbai.MessagesSteps.A;
import static com.talvevik.damingbai.MessagesSteps.B;
import static com.talvevik.damingbai.MessagesSteps.C;
import static com.talvevik.damingbai.MessagesSteps.find;
import static com.talvevik.damingbai.MessagesSteps.row;
import static com.talvevik.damingbai.MessagesSteps.tap;
import static com.talvevik.damingbai.MessagesSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 27 and 28: the message list and chatting between two accounts. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private final MessagesSteps steps = new MessagesSteps();

    @BeforeClass
    public static void server() throws Exception {
        Harness.startServer();
    }

    @After
    public void cleanUp() throws Exception {
        steps.cleanUp();
    }

    /** Contacts tab, search by name, the colleague's page, "send message": the chat page. */
    private ChatActivity chatFromPersonPage(MainActivity main, String name) throws Exception {
        Harness.click(main, R.id.tab_contact);
        Harness.click(main, R.id.btn_search_layout);
        SearchContactActivity search = steps.next(main, SearchContactActivity.class);
        ((SearchView) search.findViewById(R.id.search_editText)).setQuery(name, false);
        MessagesSteps.tap((RecyclerView) search.findViewById(R.id.search_history_list), name);
        PersonPageActivity page = steps.next(search, PersonPageActivity.class);
        Harness.click(page, R.id.btn_send_msg);
        return steps.next(page, ChatActivity.class);
    }

    private static void send(ChatActivity chat, String message) {
        Harness.type(chat, R.id.easy_chat_input, message);
        Harness.click(chat, R.id.easy_chat_send);
    }

    private static String messages(ChatActivity chat) {
        ListView list = (ListView) chat.findViewById(R.id.easy_chat_list);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            builder.append(row(list, i));
        }
        return builder.toString();
    }

    @Test
    public void messageListShowsConversationsTheRequestAndNoticesNewestFirst() throws Exception {
        // the enterprise's server sends C's organisation a notice, a colleague asks C to be friends
        MessagesSteps.otherPhone("org-org-s2", new MessagesSteps.Acts() {
            @Override
            public void on(EMClient client) {
                client.chatManager().sendMessage(EMMessage.createTxtSendMessage(
                        "{\"id\":\"n-27\",\"jobType\":\"announce\",\"content\":\"盘点通知\"}", "user-u-1004"));
            }
        });
        MessagesSteps.otherPhone("user-u-1003", new MessagesSteps.Acts() {
            @Override
            public void on(EMClient client) throws Exception {
                client.contactManager().addContact("user-u-1004", "我是王芳");
            }
        });
        final MainActivity main = steps.login(C);
        ListView list = steps.msgTab(main, "大明白无锡店");
        assertTrue(row(list, find(list, "新的好友")).contains("我是王芳"));

        ChatActivity chat = chatFromPersonPage(main, "张伟");
        send(chat, "你好");
        chat.finish();
        chat = chatFromPersonPage(main, "李娜");
        send(chat, "到货了吗");
        chat.finish();
        // newest first: the conversations, then the request, then the notice sent before them
        final ListView shown = steps.msgTab(main, "到货了吗");
        assertTrue(row(shown, 0).contains("|李娜|到货了吗|"));
        assertTrue(row(shown, 1).contains("|张伟|你好|"));
        assertEquals(2, find(shown, "新的好友"));
        assertEquals(3, find(shown, "大明白无锡店"));

        // a conversation opened from the list; pulled down, the list puts it first again
        tap(shown, "你好");
        chat = steps.next(main, ChatActivity.class);
        send(chat, "在吗");
        chat.finish();
        assertTrue(row(shown, 0).contains("|李娜|"));
        MessagesSteps.pull((SwipeRefreshLayout) main.findViewById(R.id.msg_swipe_refresh_view));
        MessagesSteps.await("the list in its new order", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(shown, "在吗") == 0;
            }
        });

        // the connection banner: shown on a disconnect, not on a conflict, hidden on reconnecting
        EMConnectionListener listener = connectionListener(main);
        View banner = main.findViewById(R.id.fl_error_item);
        listener.onDisconnected(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        listener.onConnected();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());
        listener.onDisconnected(206);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());
        steps.logout(main);
    }

    /** The listener the messages tab gave the chat client, which calls it on connection changes. */
    private static EMConnectionListener connectionListener(MainActivity main) throws Exception {
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MsgFragment) {
                java.lang.reflect.Field field = MsgFragment.class.getDeclaredField("connectionListener");
                field.setAccessible(true);
                return (EMConnectionListener) field.get(fragment);
            }
        }
        throw new AssertionError("no messages tab");
    }

    @Test
    public void textMessageReachesTheOtherAccount() throws Exception {
        MainActivity main = steps.login(A);
        ChatActivity chat = chatFromPersonPage(main, "李娜");
        assertEquals("李娜", text(chat, R.id.easy_chat_title));
        send(chat, "");
        assertEquals("", messages(chat));
        send(chat, "今天盘点");
        assertTrue(messages(chat).contains("今天盘点"));
        assertEquals("", text(chat, R.id.easy_chat_input));
        steps.logout(main);

        main = steps.login(B);
        final ListView list = steps.msgTab(main, "今天盘点");
        String row = row(list, find(list, "今天盘点"));
        assertTrue(row, row.contains("张伟") && row.contains("|1|"));
        tap(list, "今天盘点");
        chat = steps.next(main, ChatActivity.class);
        assertEquals("张伟", text(chat, R.id.easy_chat_title));
        assertTrue(messages(chat).contains("今天盘点"));
        send(chat, "收到");
        chat.finish();
        MessagesSteps.pull((SwipeRefreshLayout) main.findViewById(R.id.msg_swipe_refresh_view));
        MessagesSteps.await("the reply in the list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(list, "收到") >= 0;
            }
        });
        assertTrue(!row(list, find(list, "收到")).contains("|1|"));
        steps.logout(main);

        main = steps.login(A);
        ListView listOfA = steps.msgTab(main, "收到");
        tap(listOfA, "收到");
        chat = steps.next(main, ChatActivity.class);
        assertTrue(messages(chat).contains("今天盘点") && messages(chat).contains("收到"));
        steps.logout(main);
    }
}
