/*
 * Drives the app under Robolectric as the seeded accounts A, B and C. It sends chat messages and
 * reads the messages tab to check the order of conversations, unread counts, the new-friends and
 * notice rows, the connection banner and the chat settings screens. Each test logs in through the
 * shared MessagesSteps instance, acts, then logs out, and cleanUp runs after every test. Other
 * accounts act through MessagesSteps.otherPhone before the tested login, so their messages and
 * requests already exist when that account's list loads. Rows are checked as text against
 * fragments separated by '|'.
 */
package com.talvevik.damingbai;

import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.talvevik.damingbai.ui.MainActivity;
import com.talvevik.damingbai.ui.module_msg.ChatActivity;
import com.talvevik.damingbai.ui.module_msg.ChatSettingActivity;
import com.talvevik.damingbai.ui.module_msg.MsgFragment;
import com.talvevik.damingbai.ui.module_msg.ShowUserActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.talvevik.damingbai.MessagesSteps.A;
import static com.talvevik.damingbai.MessagesSteps.B;
import static com.talvevik.damingbai.MessagesSteps.C;
import static com.talvevik.damingbai.MessagesSteps.find;
import static com.talvevik.damingbai.MessagesSteps.row;
import static com.talvevik.damingbai.MessagesSteps.tap;
import static com.talvevik.damingbai.MessagesSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message list and chatting between two accounts. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * JUnit creates a new test instance for each test method, so each test gets its own steps
     * object, and cleanUp releases what it holds.
     */
    private final MessagesSteps steps = new MessagesSteps();

    @BeforeClass
    public static void server() throws Exception {
        // Runs once for the class, before any test logs in.
        Harness.startServer();
    }

    @After
    public void cleanUp() throws Exception {
        steps.cleanUp();
    }

    /**
     * Typing and then tapping send is the user's path; textMessageReachesTheOtherAccount expects
     * an empty input to add nothing to the history.
     */
    private static void send(ChatActivity chat, String message) {
        Harness.type(chat, R.id.easy_chat_input, message);
        Harness.click(chat, R.id.easy_chat_send);
    }

    /**
     * Joins the row text of every adapter item, so an empty chat gives the empty string and one
     * contains check covers the whole history.
     */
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
                // The body is JSON with an id, a jobType and a content; later the tab shows only
                // the content, under the sending organisation's name, not the raw JSON.
                client.chatManager().sendMessage(EMMessage.createTxtSendMessage(
                        "{\"id\":\"n-27\",\"jobType\":\"announce\",\"content\":\"盘点通知\"}", "user-u-1004"));
            }
        });
        MessagesSteps.otherPhone("user-u-1003", new MessagesSteps.Acts() {
            @Override
            public void on(EMClient client) throws Exception {
                // The request's reason later shows in the new-friends row after the requester's
                // name.
                client.contactManager().addContact("user-u-1004", "我是王芳");
            }
        });
        // C's requests to A and B count as accepted, so each answer gets its own row before any
        // chat exists.
        MessagesSteps.accepted("user-u-1004", "user-u-1001", "user-u-1002");
        // The login comes after the other accounts have acted, so the list it loads already holds
        // their work.
        final MainActivity main = steps.login(C);
        // the answers to C's friend requests: a row each until C chats with them
        ListView list = steps.msgTab(main, "|张伟|张伟已同意你的好友请求，现在可以开始聊天了|");
        // find gives the matching row's index, so a value below zero means that no row matched.
        assertTrue(find(list, "|李娜|李娜已同意你的好友请求，现在可以开始聊天了|") >= 0);
        assertTrue(row(list, find(list, "新的好友")).contains("|王芳 我是王芳|"));

        // Each chat opens from the person's page and sends one message; finishing it returns to
        // Main before the next chat opens.
        ChatActivity chat = steps.chatFromPersonPage(main, "张伟");
        send(chat, "你好");
        chat.finish();
        chat = steps.chatFromPersonPage(main, "李娜");
        send(chat, "到货了吗");
        chat.finish();
        // newest first: the conversations, then the request, then the notice sent before them
        final ListView shown = steps.msgTab(main, "到货了吗");
        // Worked order: the later message to the second friend is at index 0, the first chat at 1,
        // the request row at 2, and the notice, sent before both chats, at 3.
        assertTrue(row(shown, 0).contains("|李娜|到货了吗|"));
        assertTrue(row(shown, 1).contains("|张伟|你好|"));
        assertEquals(2, find(shown, "新的好友"));
        assertTrue(row(shown, 3).contains("|大明白无锡店|盘点通知|"));

        // a conversation opened from the list; pulled down, the list puts it first again
        tap(shown, "你好");
        chat = steps.next(main, ChatActivity.class);
        send(chat, "在吗");
        chat.finish();
        // Before the pull, the list keeps its old order, with the other chat still first.
        assertTrue(row(shown, 0).contains("|李娜|"));
        // Pulling starts a refresh whose new order arrives later, so the test polls instead of
        // asserting at once.
        MessagesSteps.pull((SwipeRefreshLayout) main.findViewById(R.id.msg_swipe_refresh_view));
        Harness.waitUntil("the list in its new order", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(shown, "在吗") == 0;
            }
        });

        // the connection banner: shown on a disconnect, not on a conflict, hidden on reconnecting
        EMConnectionListener listener = connectionListener(main);
        // The listener is called directly here instead of dropping a real connection.
        View banner = main.findViewById(R.id.fl_error_item);
        // Before each check the main looper is drained, so any work the callback posted there has
        // run.
        listener.onDisconnected(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        listener.onConnected();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());
        // Unlike the plain disconnect with code 2, this error leaves the banner hidden.
        listener.onDisconnected(EMError.USER_LOGIN_ANOTHER_DEVICE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());
        steps.logout(main);
    }

    /** The listener the messages tab gave the chat client, which calls it on connection changes. */
    private static EMConnectionListener connectionListener(MainActivity main) throws Exception {
        // Finds the messages tab among Main's fragments and reads its private connectionListener
        // field; getDeclaredField throws NoSuchFieldException if the name differs.
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MsgFragment) {
                java.lang.reflect.Field field = MsgFragment.class.getDeclaredField("connectionListener");
                field.setAccessible(true);
                return (EMConnectionListener) field.get(fragment);
            }
        }
        // Reached only when no attached fragment is a MsgFragment.
        throw new AssertionError("no messages tab");
    }

    @Test
    public void textMessageReachesTheOtherAccount() throws Exception {
        // A's and B's requests are already accepted, so they chat without a request step.
        MessagesSteps.accepted("user-u-1001", "user-u-1002");
        MainActivity main = steps.login(A);
        ChatActivity chat = steps.chatFromPersonPage(main, "李娜");
        assertEquals("李娜", text(chat, R.id.easy_chat_title));
        // An empty send must leave the history empty.
        send(chat, "");
        assertEquals("", messages(chat));
        send(chat, "今天盘点");
        assertTrue(messages(chat).contains("今天盘点"));
        // The input is cleared after a send.
        assertEquals("", text(chat, R.id.easy_chat_input));
        steps.logout(main);

        main = steps.login(B);
        final ListView list = steps.msgTab(main, "今天盘点");
        String row = row(list, find(list, "今天盘点"));
        // B's row names the sender and carries an unread count of 1; the row text doubles as the
        // failure message.
        assertTrue(row, row.contains("张伟") && row.contains("|1|"));
        tap(list, "今天盘点");
        chat = steps.next(main, ChatActivity.class);
        assertEquals("张伟", text(chat, R.id.easy_chat_title));
        assertTrue(messages(chat).contains("今天盘点"));
        send(chat, "收到");
        chat.finish();
        // B's reply appears in the list only after a pull, and once B has read the chat the row no
        // longer shows the count.
        MessagesSteps.pull((SwipeRefreshLayout) main.findViewById(R.id.msg_swipe_refresh_view));
        Harness.waitUntil("the reply in the list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(list, "收到") >= 0;
            }
        });
        assertFalse(row(list, find(list, "收到")).contains("|1|"));
        steps.logout(main);

        main = steps.login(A);
        ListView listOfA = steps.msgTab(main, "收到");
        tap(listOfA, "收到");
        chat = steps.next(main, ChatActivity.class);
        // After A logs in again, both messages appear in one conversation.
        assertTrue(messages(chat).contains("今天盘点") && messages(chat).contains("收到"));

        // the chat's settings: its two members, and clearing its history
        Harness.click(chat, R.id.easy_chat_setting);
        ChatSettingActivity setting = steps.next(chat, ChatSettingActivity.class);
        // The settings screen reports the two members as a count.
        assertEquals("2人", text(setting, R.id.text_group_member_count));
        Harness.click(setting, R.id.show_user_list);
        ShowUserActivity members = steps.next(setting, ShowUserActivity.class);
        RecyclerView rows = (RecyclerView) members.findViewById(R.id.recycler_show_user);
        assertEquals(2, rows.getAdapter().getItemCount());
        // rowOf throws when no row shows the name.
        MessagesSteps.rowOf(rows, "李娜"); // (fails unless shown)
        // The clear happens on the settings screen, is confirmed through the dialog's positive
        // button and is reported by a toast.
        Harness.click(setting, R.id.item_clear_history);
        MessagesSteps.positive();
        assertEquals("聊天记录已清空", ShadowToast.getTextOfLatestToast());
        chat.finish();
        // Reopening the conversation from A's list after clearing shows an empty history.
        tap(listOfA, "|李娜|");
        assertEquals("", messages(steps.next(main, ChatActivity.class)));
        steps.logout(main);
    }
}
