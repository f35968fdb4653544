package com.talvevik.damingbai;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.talvevik.damingbai.ui.MainActivity;
import com.talvevik.damingbai.ui.module_contact.AddGroupUserActivity;
import com.talvevik.damingbai.ui.module_contact.GroupsActivity;
import com.talvevik.damingbai.ui.module_msg.ChatActivity;
import com.talvevik.damingbai.ui.module_msg.LaunchGroupChatActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.talvevik.damingbai.MessagesSteps.A;
import static com.talvevik.damingbai.MessagesSteps.B;
import static com.talvevik.damingbai.MessagesSteps.row;
import static com.talvevik.damingbai.MessagesSteps.tap;
import static com.talvevik.damingbai.MessagesSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 28 (group chats), 29, 32 and 33: group chats, their settings, and forwarding. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatTest {

    private final MessagesSteps steps = new MessagesSteps();

    @BeforeClass
    public static void server() throws Exception {
        Harness.startServer();
    }

    @After
    public void cleanUp() throws Exception {
        steps.cleanUp();
    }

    /** In the contact picker: an organisation, one of its departments, then a colleague in it. */
    private static void pick(AddGroupUserActivity picker, String org, String dept, String name) throws Exception {
        tap((RecyclerView) picker.findViewById(R.id.mcontentListView), org);
        tap((RecyclerView) picker.findViewById(R.id.recycler_dept_contact), dept, R.id.rl_group);
        tap((RecyclerView) picker.findViewById(R.id.recycler_dept_detail), name);
    }

    /** Messages tab, "+", the picker: a group of the logged-in account and the colleague. */
    private String startGroupChat(MainActivity main, String org, String dept, String name) throws Exception {
        steps.msgTab(main, null);
        Harness.click(main, R.id.image_toolbar_add);
        LaunchGroupChatActivity launch = steps.next(main, LaunchGroupChatActivity.class);
        AddGroupUserActivity picker = steps.next(launch, AddGroupUserActivity.class);
        pick(picker, org, dept, name);
        Harness.click(picker, R.id.btn_select_avatar);
        steps.returnResult(picker, launch);
        steps.returnResult(launch, main);
        return shadowOf(launch).getResultIntent().getStringExtra("NewGroupId");
    }

    @Test
    public void groupChatIsStartedAndItsMembersChat() throws Exception {
        MainActivity main = steps.login(A);
        steps.msgTab(main, null);
        Harness.click(main, R.id.image_toolbar_add);
        LaunchGroupChatActivity launch = steps.next(main, LaunchGroupChatActivity.class);
        AddGroupUserActivity picker = steps.next(launch, AddGroupUserActivity.class);
        Harness.click(picker, R.id.btn_select_avatar);
        assertEquals("请先选择联系人", ShadowToast.getTextOfLatestToast());
        // my own department holds only me: a group with myself alone is refused
        tap((RecyclerView) picker.findViewById(R.id.mcontentListView), "我的部门");
        tap((RecyclerView) picker.findViewById(R.id.recycler_dept_detail), "张伟");
        Harness.click(picker, R.id.btn_select_avatar);
        assertEquals("不能只和自己发起群聊", ShadowToast.getTextOfLatestToast());
        Harness.click(picker, R.id.text_contact);
        pick(picker, "大明白苏州店", "销售部", "李娜");
        Harness.click(picker, R.id.btn_select_avatar);
        steps.returnResult(picker, launch);
        steps.returnResult(launch, main);

        ListView list = steps.msgTab(main, "张伟,李娜...");
        assertTrue(row(list, 0).contains("|张伟,李娜...|我发起一个群聊|"));
        tap(list, "张伟,李娜...");
        ChatActivity chat = steps.next(main, ChatActivity.class);
        assertEquals("张伟,李娜...", text(chat, R.id.easy_chat_title));
        Harness.type(chat, R.id.easy_chat_input, "群里好");
        Harness.click(chat, R.id.easy_chat_send);
        steps.logout(main);

        // the other member sees the message in the list, and in the chat opened from her groups
        main = steps.login(B);
        steps.msgTab(main, "群里好");
        Harness.click(main, R.id.tab_contact);
        Harness.click(main, R.id.setting_group);
        GroupsActivity groups = steps.next(main, GroupsActivity.class);
        tap((RecyclerView) groups.findViewById(R.id.recycler_groups), "张伟,李娜...");
        chat = steps.next(groups, ChatActivity.class);
        ListView messages = (ListView) chat.findViewById(R.id.easy_chat_list);
        assertTrue(MessagesSteps.find(messages, "群里好") >= 0);
        steps.logout(main);
    }
}
