/*
 * Drives the app under Robolectric to check group chats end to end: starting one from the messages
 * tab's contact picker, chatting in it after logging in as another member, managing its members,
 * name and history, leaving and dissolving it, and forwarding a message. Each test logs in through
 * the shared steps object and moves from screen to screen by taking the activity that the previous
 * one started. Each test logs out before switching users, so groups created on the server outlive
 * the login and earlier tests. groupPicker stores the launching activity in the launch field and
 * confirmGroup reads it back, so the two must run in that order. Asynchronous outcomes are awaited
 * with Harness.waitUntil, which idles the main looper between polls.
 */
package com.talvevik.damingbai;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroupManager;
import com.talvevik.damingbai.ui.MainActivity;
import com.talvevik.damingbai.ui.module_contact.AddGroupUserActivity;
import com.talvevik.damingbai.ui.module_contact.GroupsActivity;
import com.talvevik.damingbai.ui.module_msg.ChatActivity;
import com.talvevik.damingbai.ui.module_msg.ChatSettingActivity;
import com.talvevik.damingbai.ui.module_msg.LaunchGroupChatActivity;
import com.talvevik.damingbai.ui.module_msg.ShowUserActivity;
import com.talvevik.damingbai.util.ConstantUtil;
import com.talvevik.damingbai.util.Enum;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.talvevik.damingbai.MessagesSteps.A;
import static com.talvevik.damingbai.MessagesSteps.B;
import static com.talvevik.damingbai.MessagesSteps.C;
import static com.talvevik.damingbai.MessagesSteps.row;
import static com.talvevik.damingbai.MessagesSteps.tap;
import static com.talvevik.damingbai.MessagesSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Group chats, their settings, and forwarding. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatTest {

    /**
     * JUnit builds a new test instance for each test method, so every test gets its own steps
     * object, and cleanUp hands that same object back after the test.
     */
    private final MessagesSteps steps = new MessagesSteps();

    @BeforeClass
    public static void server() throws Exception {
        // startServer is synchronized and does its work only while no server exists, so calling it
        // from every test class starts the server and registers the counting io scheduler just
        // once per JVM.
        Harness.startServer();
    }

    @After
    public void cleanUp() throws Exception {
        // JUnit runs @After methods even when the test failed, so this cleanup also runs after a
        // failed assertion.
        steps.cleanUp();
    }

    /**
     * In the contact picker: an organisation, one of its departments (opened by its arrow where
     * the row itself ticks the whole department), then a colleague in it.
     */
    private static void pick(AddGroupUserActivity picker, String org, String dept, String name) throws Exception {
        tap((RecyclerView) picker.findViewById(R.id.mcontentListView), org);
        // selectModel is static and is read at each call, so the same helper serves pickers opened
        // to start a group, to add members and to forward a message; in 单选 mode 0 is passed
        // instead of R.id.rl_group.
        boolean ticks = AddGroupUserActivity.selectModel != Enum.E_SELECT_MODEL.单选.getValue();
        tap((RecyclerView) picker.findViewById(R.id.recycler_dept_contact), dept, ticks ? R.id.rl_group : 0);
        tap((RecyclerView) picker.findViewById(R.id.recycler_dept_detail), name);
    }

    /**
     * Set by groupPicker and read by confirmGroup; it holds only the most recent launch activity,
     * so a second groupPicker call before confirming would replace it.
     */
    private LaunchGroupChatActivity launch;

    /** Messages tab, "+": the contact picker that LaunchGroupChatActivity opens. */
    private AddGroupUserActivity groupPicker(MainActivity main) throws Exception {
        Harness.click(main, R.id.image_toolbar_add);
        // The messages tab's "+" starts LaunchGroupChatActivity, and that activity starts the
        // picker itself, so two hops are taken here before the picker is returned.
        launch = steps.next(main, LaunchGroupChatActivity.class);
        return steps.next(launch, AddGroupUserActivity.class);
    }

    /** The picked members confirmed: the group is created and its id handed back to the list. */
    private String confirmGroup(MainActivity main, AddGroupUserActivity picker) throws Exception {
        // With no contact picked this click only shows a toast and nothing is created, as the
        // first test checks.
        Harness.click(picker, R.id.btn_select_avatar);
        // Results travel back in the reverse order of the launches: picker to launch, then launch
        // to main.
        steps.returnResult(picker, launch);
        steps.returnResult(launch, main);
        // Read from launch's result intent through its Robolectric shadow, so this only works
        // after launch has set its result in the returnResult steps above.
        return shadowOf(launch).getResultIntent().getStringExtra("NewGroupId");
    }

    /**
     * A group of A and the colleague, once it heads the list (another test's group may have the
     * same name).
     */
    private String startGroupChat(MainActivity main, String org, String dept, String name) throws Exception {
        // The list is fetched before the picker opens so that the wait below can poll the same
        // ListView once the group is created.
        final ListView list = steps.msgTab(main, null);
        AddGroupUserActivity picker = groupPicker(main);
        pick(picker, org, dept, name);
        String groupId = confirmGroup(main, picker);
        final String head = "|张伟," + name + "...|我发起一个群聊|";
        // getCount() is checked first so that row(list, 0) is never asked of an empty adapter, and
        // only row 0 counts so that an older group with the same title elsewhere in the list
        // cannot satisfy the wait.
        Harness.waitUntil("the new group", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() > 0 && row(list, 0).contains(head);
            }
        });
        // The id comes from the result intent rather than from the list row, so callers can look
        // the group up in the chat client.
        return groupId;
    }

    @Test
    public void groupChatIsStartedAndItsMembersChat() throws Exception {
        MainActivity main = steps.login(A);
        steps.msgTab(main, null);
        AddGroupUserActivity picker = groupPicker(main);
        // Confirming with no contact picked yet must be refused with a toast.
        Harness.click(picker, R.id.btn_select_avatar);
        assertEquals("请先选择联系人", ShadowToast.getTextOfLatestToast());
        // my own department holds only me: a group with myself alone is refused
        tap((RecyclerView) picker.findViewById(R.id.mcontentListView), "我的部门");
        tap((RecyclerView) picker.findViewById(R.id.recycler_dept_detail), "张伟");
        Harness.click(picker, R.id.btn_select_avatar);
        assertEquals("不能只和自己发起群聊", ShadowToast.getTextOfLatestToast());
        Harness.click(picker, R.id.text_contact);
        pick(picker, "大明白苏州店", "销售部", "李娜");
        confirmGroup(main, picker);

        // The expected row text is handed to msgTab, and row 0 is then asserted, so the new group
        // has to head the list.
        ListView list = steps.msgTab(main, "|张伟,李娜...|我发起一个群聊|");
        assertTrue(row(list, 0).contains("|张伟,李娜...|我发起一个群聊|"));
        tap(list, "张伟,李娜...");
        ChatActivity chat = steps.next(main, ChatActivity.class);
        assertEquals("张伟,李娜...", text(chat, R.id.easy_chat_title));
        Harness.type(chat, R.id.easy_chat_input, "群里好");
        Harness.click(chat, R.id.easy_chat_send);
        // Logging out before logging in as B keeps the two sessions apart in the single JVM-wide
        // chat client.
        steps.logout(main);

        // the other member sees the message in the list, and in the chat opened from her groups
        main = steps.login(B);
        steps.msgTab(main, "群里好");
        // B reaches the group through the contact tab's groups list, so the chat is opened from a
        // second entry point as well.
        Harness.click(main, R.id.tab_contact);
        Harness.click(main, R.id.setting_group);
        GroupsActivity groups = steps.next(main, GroupsActivity.class);
        tap((RecyclerView) groups.findViewById(R.id.recycler_groups), "张伟,李娜...");
        chat = steps.next(groups, ChatActivity.class);
        ListView messages = (ListView) chat.findViewById(R.id.easy_chat_list);
        assertTrue(MessagesSteps.find(messages, "群里好") >= 0);
        steps.logout(main);
    }

    /** The group's chat opened from the messages tab, then its settings. */
    private ChatSettingActivity groupSettings(MainActivity main, String group, String shows) throws Exception {
        // The row to tap (group) and the text msgTab is given (shows) are separate arguments,
        // though both call sites pass the same title.
        tap(steps.msgTab(main, shows), group);
        ChatActivity chat = steps.next(main, ChatActivity.class);
        Harness.click(chat, R.id.easy_chat_setting);
        return steps.next(chat, ChatSettingActivity.class);
    }

    @Test
    public void groupSettingsForTheOwnerAndAMember() throws Exception {
        MainActivity main = steps.login(A);
        // groupId and setting are final because the anonymous Callables below read them.
        final String groupId = startGroupChat(main, "大明白苏州店", "销售部", "李娜");
        final ChatSettingActivity setting = groupSettings(main, "张伟,李娜...", "张伟,李娜...");
        // A fresh group holds the owner and the one picked colleague, hence "2人".
        assertEquals("2人", text(setting, R.id.text_group_member_count));
        assertEquals("张伟,李娜...", text(setting, R.id.text_group_name));

        // add members: one already in the group is refused, a new one joins
        Harness.click(setting, R.id.item_add_member);
        AddGroupUserActivity picker = steps.next(setting, AddGroupUserActivity.class);
        // The colleague picked here is the one already in the group, so confirming yields the
        // toast naming her instead of adding her.
        pick(picker, "大明白苏州店", "销售部", "李娜");
        Harness.click(picker, R.id.btn_select_avatar);
        assertEquals("李娜 已经是群成员了", ShadowToast.getTextOfLatestToast());
        Harness.click(picker, R.id.text_contact);
        pick(picker, "大明白无锡店", "店务部", "刘洋");
        Harness.click(picker, R.id.btn_select_avatar);
        // The member count is refreshed asynchronously after the picker's result arrives, so it is
        // polled rather than asserted at once.
        steps.returnResult(picker, setting);
        Harness.waitUntil("the new member", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(setting, R.id.text_group_member_count).equals("3人");
            }
        });

        // the members; the owner's row is marked and can't be removed, another one can
        Harness.click(setting, R.id.show_user_list);
        ShowUserActivity members = steps.next(setting, ShowUserActivity.class);
        final RecyclerView rows = (RecyclerView) members.findViewById(R.id.recycler_show_user);
        assertTrue(MessagesSteps.texts(MessagesSteps.rowOf(rows, "张伟")).contains("群主"));
        // The latest dialog is captured so that the owner's long-press can be shown to open no new
        // dialog: assertSame only holds if nothing was shown.
        Dialog before = MessagesSteps.latestDialog();
        MessagesSteps.rowOf(rows, "张伟").findViewById(R.id.cell_friends).performLongClick();
        assertSame(before, MessagesSteps.latestDialog());
        MessagesSteps.rowOf(rows, "刘洋").findViewById(R.id.cell_friends).performLongClick();
        MessagesSteps.positive();
        // The list goes from three rows to two once the removal has been applied.
        Harness.waitUntil("the member removed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getAdapter().getItemCount() == 2;
            }
        });
        // The chat client's own record of the group is checked, not only the screen.
        assertFalse(EMClient.getInstance().groupManager().getGroup(groupId).getMembers().contains("user-u-1004"));

        // rename (not to a blank name), and clear the history
        Harness.click(setting, R.id.item_group_name);
        ((MaterialDialog) MessagesSteps.latestDialog()).getInputEditText().setText(" ");
        MessagesSteps.positive();
        assertEquals("群名称不能为空", ShadowToast.getTextOfLatestToast());
        Harness.click(setting, R.id.item_group_name);
        ((MaterialDialog) MessagesSteps.latestDialog()).getInputEditText().setText("盘点小组");
        MessagesSteps.positive();
        // The label changes at once, while the name on the service is polled below because that
        // update is asynchronous.
        assertEquals("盘点小组", text(setting, R.id.text_group_name));
        Harness.waitUntil("the new name on the service", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return EMClient.getInstance().groupManager().getGroup(groupId).getGroupName().equals("盘点小组");
            }
        });
        Harness.click(setting, R.id.item_clear_history);
        MessagesSteps.positive();
        assertEquals("聊天记录已清空", ShadowToast.getTextOfLatestToast());
        // After clearing, the group's conversation in the chat client holds no messages at all.
        assertEquals(0, EMClient.getInstance().chatManager().getConversation(groupId, EMConversation.EMConversationType.GroupChat).getAllMsgCount());
        steps.logout(main);

        // a member may not rename the group, and leaves it
        main = steps.login(B);
        Harness.click(main, R.id.tab_contact);
        Harness.click(main, R.id.setting_group);
        GroupsActivity groups = steps.next(main, GroupsActivity.class);
        tap((RecyclerView) groups.findViewById(R.id.recycler_groups), "盘点小组");
        ChatActivity chat = steps.next(groups, ChatActivity.class);
        Harness.click(chat, R.id.easy_chat_setting);
        final ChatSettingActivity memberSetting = steps.next(chat, ChatSettingActivity.class);
        Harness.click(memberSetting, R.id.item_group_name);
        // A member who taps the name item gets a message dialog instead of the rename input.
        assertEquals("只有群主可以修改群名称", dialogMessage());
        Harness.click(memberSetting, R.id.btn_delete_exit);
        assertEquals("确定退出该群聊吗？", ((MaterialDialog) MessagesSteps.latestDialog()).getContentView().getText().toString());
        MessagesSteps.positive();
        // Leaving finishes the settings page and also the chat page beneath it, which the next
        // assertion checks.
        Harness.waitUntil("the member gone", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return memberSetting.isFinishing();
            }
        });
        assertTrue(chat.isFinishing());
        // Once B has left, B's chat client no longer knows the group.
        assertEquals(null, EMClient.getInstance().groupManager().getGroup(groupId));
        steps.logout(main);

        // the owner dissolves it
        main = steps.login(A);
        final ChatSettingActivity ownerSetting = groupSettings(main, "盘点小组", "盘点小组");
        // B's departure leaves the owner alone, hence "1人"; the confirmation text that follows
        // differs from the member's because the owner dissolves instead of leaving.
        assertEquals("1人", text(ownerSetting, R.id.text_group_member_count));
        Harness.click(ownerSetting, R.id.btn_delete_exit);
        assertEquals("确定解散该群聊吗？", ((MaterialDialog) MessagesSteps.latestDialog()).getContentView().getText().toString());
        MessagesSteps.positive();
        Harness.waitUntil("the group dissolved", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ownerSetting.isFinishing();
            }
        });
        assertEquals(null, EMClient.getInstance().groupManager().getGroup(groupId));
        steps.logout(main);
    }

    /**
     * A chat page turned keeps its chat; one that replaces it (another chat asked for) is the page
     * that leaving its group closes, though the old page is destroyed after it opens.
     */
    @Test
    public void chatPageTurnedOrReplacedIsClosedOnLeavingItsGroup() throws Exception {
        // A one-element array lets the lambda below store the group id, since a lambda cannot
        // assign a local variable.
        final String[] groupId = new String[1];
        // The group is created through the client handed to the lambda, inviting user-u-1001, so
        // the logged-in user is a member without ever having opened it.
        MessagesSteps.otherPhone("user-u-1002", client -> groupId[0] = client.groupManager()
                .createGroup("周报群", "", new String[]{"user-u-1001"}, null, new EMGroupManager.EMGroupOptions()).getGroupId());
        MainActivity main = steps.login(A);
        Intent colleague = new Intent(main, ChatActivity.class).putExtra(ChatActivity.KEY_EASEMOB_USER_NAME, "user-u-1002");
        // The first page shows a one-to-one chat; recreate and a repeated newIntent with the same
        // chat must leave it open.
        ActivityController<ChatActivity> first = Robolectric.buildActivity(ChatActivity.class, colleague).setup();
        first.recreate();
        first.newIntent(colleague);
        assertFalse(first.get().isFinishing());

        // A new intent asking for the group chat makes the first page start another ChatActivity,
        // which steps.next then opens.
        first.newIntent(new Intent(main, ChatActivity.class).putExtra(ChatActivity.KEY_EASEMOB_USER_NAME, groupId[0]).putExtra("chatType", ConstantUtil.CHATTYPE_GROUP));
        ChatActivity chat = steps.next(first.get(), ChatActivity.class);
        // The old page is destroyed only after the new one exists, so the check below shows its
        // teardown does not keep the new page from being the one closed.
        first.pause().stop().destroy();
        Harness.click(chat, R.id.easy_chat_setting);
        final ChatSettingActivity setting = steps.next(chat, ChatSettingActivity.class);
        Harness.click(setting, R.id.btn_delete_exit);
        MessagesSteps.positive();
        // The method reference serves as the Callable, polling isFinishing each round.
        Harness.waitUntil("the group left", setting::isFinishing);
        assertTrue(chat.isFinishing());
        steps.logout(main);
    }

    /** Long-press on the chat's message, "forward": the contact picker. */
    private AddGroupUserActivity forward(ChatActivity chat, String message) throws Exception {
        ListView list = (ListView) chat.findViewById(R.id.easy_chat_list);
        int position = MessagesSteps.find(list, message);
        // The long-click listener is called directly with a null view and the position as id,
        // since only the position is needed to pick the message.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        AlertDialog dialog = (AlertDialog) MessagesSteps.latestDialog();
        // The first entry of the message's action list is the forward action, which opens the
        // contact picker.
        dialog.getListView().performItemClick(null, 0, 0);
        return steps.next(chat, AddGroupUserActivity.class);
    }

    @Test
    public void messageIsForwardedToAGroupAndToAColleague() throws Exception {
        MessagesSteps.accepted("user-u-1001", "user-u-1002");
        MainActivity main = steps.login(A);
        // The group with the second colleague is made first so that it shows in the groups list
        // the forward picker offers.
        startGroupChat(main, "大明白无锡店", "店务部", "刘洋");
        ChatActivity chat = steps.chatFromPersonPage(main, "李娜");
        Harness.type(chat, R.id.easy_chat_input, "周报已发");
        Harness.click(chat, R.id.easy_chat_send);

        // to one of A's groups
        AddGroupUserActivity picker = forward(chat, "周报已发");
        // From the picker, setting_group opens the user's groups; tapping one asks for
        // confirmation in a dialog titled with the group name and showing the message.
        Harness.click(picker, R.id.setting_group);
        GroupsActivity groups = steps.next(picker, GroupsActivity.class);
        tap((RecyclerView) groups.findViewById(R.id.recycler_groups), "张伟,刘洋...");
        assertEquals("转发给张伟,刘洋...", dialogText(R.id.alertTitle));
        assertEquals("周报已发", dialogText(android.R.id.message));
        send();
        // Returning the groups screen's result closes the picker, so the forward ends once a group
        // is chosen.
        steps.returnResult(groups, picker);
        assertTrue(picker.isFinishing());

        // to a colleague
        picker = forward(chat, "周报已发");
        // Picking a single colleague goes straight to the confirmation dialog without any extra
        // screen.
        pick(picker, "大明白无锡店", "店务部", "刘洋");
        assertEquals("转发给刘洋", dialogText(R.id.alertTitle));
        send();
        assertTrue(picker.isFinishing());
        steps.logout(main);

        // the colleague has it in the group and from A
        main = steps.login(C);
        final ListView list = steps.msgTab(main, "张伟,刘洋...");
        // The colleague's list has one row for the group and one for the sender, and each must
        // show the forwarded text.
        assertTrue(row(list, MessagesSteps.find(list, "张伟,刘洋...")).contains("|周报已发|"));
        assertTrue(row(list, MessagesSteps.find(list, "|张伟|")).contains("|周报已发|"));
        steps.logout(main);
    }

    /** "Send" in the forward dialog. */
    private static void send() {
        ((AlertDialog) MessagesSteps.latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets work posted by the click run before the caller's assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String dialogMessage() {
        return dialogText(android.R.id.message);
    }

    private static String dialogText(int id) {
        // Works only while the latest dialog contains a TextView with this id; otherwise
        // findViewById returns null and the cast chain throws.
        return ((TextView) MessagesSteps.latestDialog().findViewById(id)).getText().toString();
    }
}
