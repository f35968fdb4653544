/*
 * Drives the contacts screens under Robolectric against a server started once for the whole class.
 * The database, the chat client singleton and that server carry state from one step to the next.
 * Each test logs in through loginSynced, then reaches screens with the tab, press and tap helpers,
 * which lay out RecyclerViews so their rows exist as views. It checks texts, toasts, dialogs,
 * database rows and chat groups. Activities the app starts are built from their intents, and
 * results travel back through returnResult, which needs the child to be finishing. The order is:
 * server before the class, a fresh start before each test, then a wait for background work after
 * it.
 */
package com.talvevik.damingbai;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.talvevik.damingbai.bean.EasyEMItem;
import com.talvevik.damingbai.db.entity.Employees;
import com.talvevik.damingbai.db.service.ServiceFactory;
import com.talvevik.damingbai.ui.MainActivity;
import com.talvevik.damingbai.ui.module_contact.AddGroupUserActivity;
import com.talvevik.damingbai.ui.module_contact.FriendsActivity;
import com.talvevik.damingbai.ui.module_contact.GroupsActivity;
import com.talvevik.damingbai.ui.module_contact.SearchContactActivity;
import com.talvevik.damingbai.ui.module_contact.ShowContactActivity;
import com.talvevik.damingbai.ui.module_me.PersonPageActivity;
import com.talvevik.damingbai.ui.module_msg.ApplyActivity;
import com.talvevik.damingbai.ui.module_msg.ChatActivity;
import com.talvevik.damingbai.ui.module_msg.ChatSettingActivity;
import com.talvevik.damingbai.ui.module_msg.LaunchGroupChatActivity;
import com.talvevik.damingbai.ui.module_work.CommonWebViewActivity;
import com.talvevik.damingbai.util.ConstantUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The contacts tab, an org's departments and colleagues, search, friends and groups, and
 * the contact picker with its callers.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /**
     * Runs once before any test, so every test's login finds the server already up.
     */
    @BeforeClass
    public static void server() throws Exception {
        Harness.startServer();
    }

    @Before
    public void chatLoggedOut() throws Exception {
        // The same reset is called again partway through myGroupsAndPullToRefresh, where the pull
        // that follows expects the group fetch to fail.
        Harness.freshStart();
    }

    /** The app's background work ends with the test, before the next one's fresh start. */
    @After
    public void backgroundWorkEnds() throws Exception {
        Harness.waitForBackgroundWork();
    }

    /**
     * The tab lists the group, its stores and my department; a pull fetches the structure
     * again; a pull the server refuses stops the spinner and shows the server's message.
     */
    @Test
    public void contactsTabShowsOrgStructureAndPullFetchesAgain() throws Exception {
        MainActivity main = loginSynced("13800000001");
        View tab = tab(main, R.id.tab_contact);
        assertEquals("通讯录", text(tab, R.id.text_toolbar_title));
        RecyclerView list = (RecyclerView) tab.findViewById(R.id.mcontentListView);
        // Four rows: the group, its two stores and my own department. The texts helper lays the
        // list out before it reads the rows, so rows that are not yet bound still count.
        assertEquals(Arrays.asList("大明白零售集团", "大明白苏州店", "大明白无锡店", "店务部"), texts(list, R.id.text_group_company_name));
        assertEquals(Arrays.asList("组织架构", "组织架构", "组织架构", "我的部门"), texts(list, R.id.text_group_subtitle));

        // Registers a new user straight on the server, as another device would. The next line
        // proves the local database does not yet hold them, so only the pull can bring them in.
        post("auth/userRegister", "{\"phoneNumber\":\"13800000022\",\"userName\":\"孙新\",\"password\":\"abc12345\"}");
        assertTrue(ServiceFactory.getEmployessService().queryEmploy("孙新", 20).isEmpty());
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) tab.findViewById(R.id.contact_swipe_layout);
        // The pull both starts the spinner and calls the refresh listener by hand. The wait then
        // needs the spinner stopped and exactly one local match for the new name.
        pull(swipe);
        Harness.waitUntil("the new colleague", () -> !swipe.isRefreshing()
                && ServiceFactory.getEmployessService().queryEmploy("孙新", 20).size() == 1);

        // The server's refusal of the contacts index stays set until it is cleared. The server is
        // started once per class, so a refusal left on would carry into later tests. The finally
        // block clears it even when the wait below fails.
        StubServer.refuse("basic/api/v1/dmbapp/contacts/contactsIndex", true);
        try {
            pull(swipe);
            // The refusal comes up in the latest dialog, and the server's text sits in its
            // android.R.id.message view.
            Harness.waitUntil("the refusal shown", () -> !swipe.isRefreshing() && ShadowDialog.getLatestDialog().isShowing()
                    && "服务暂不可用".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        } finally {
            StubServer.refuse("basic/api/v1/dmbapp/contacts/contactsIndex", false);
        }
    }

    /** A store's departments, a department's colleagues, a colleague's page; my department. */
    @Test
    public void orgDepartmentsColleaguesAndPersonPage() throws Exception {
        MainActivity main = loginSynced("13800000001");
        RecyclerView orgs = (RecyclerView) tab(main, R.id.tab_contact).findViewById(R.id.mcontentListView);
        // Position 2 is the third row, the second store. Tapping it opens a separate
        // ShowContactActivity, which is taken from what main started.
        tap(orgs, 2, R.id.liner_cell_group_item);
        ShowContactActivity show = Harness.next(main, ShowContactActivity.class);
        assertEquals("大明白无锡店", text(show, R.id.text_toolbar_title));
        RecyclerView depts = (RecyclerView) show.findViewById(R.id.recycler_dept_contact);
        // The count is waited for rather than asserted at once, because the departments are not in
        // the adapter when the page first opens.
        Harness.waitUntil("the departments", () -> depts.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("店务部"), texts(depts, R.id.text_item_dept_name));
        assertEquals(Arrays.asList("1"), texts(depts, R.id.text_item_person_number));
        // the name is laid out at the row's left, the count and arrow at its right
        View row = depts.findViewHolderForAdapterPosition(0).itemView;
        View name = row.findViewById(R.id.text_item_dept_name);
        View count = row.findViewById(R.id.rl_group);
        // The layout helper makes the row 720 pixels wide. The name must start in the left half,
        // end at or before the count block, and the count block must start in the right half.
        assertTrue(name.getLeft() < row.getWidth() / 2 && name.getRight() <= count.getLeft() && count.getLeft() > row.getWidth() / 2);
        // Tapping the department fills the colleague list inside the same activity, and the
        // breadcrumb gains " > " plus the department's name.
        tap(depts, 0, R.id.item_dept_layout);
        RecyclerView people = (RecyclerView) show.findViewById(R.id.recycler_dept_detail);
        Harness.waitUntil("the colleagues", () -> people.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("刘洋"), texts(people, R.id.text_friend_name));
        assertEquals(" > 店务部", text(show, R.id.text_select_dept_name));
        tap(people, 0, R.id.cell_friends);
        PersonPageActivity page = Harness.next(show, PersonPageActivity.class);
        Harness.waitUntil("the person's details", () -> "13800000004".equals(text(page, R.id.text_person_phone_number)));
        assertEquals("刘洋", text(page, R.id.text_user_name));
        assertEquals("店务部", text(page, R.id.text_person_deptname));
        assertEquals("江苏无锡", text(page, R.id.text_person_address));
        assertEquals(View.VISIBLE, page.findViewById(R.id.region_layout).getVisibility());

        // Clicking the company name in the breadcrumb goes back up a level: the department crumb
        // is hidden and the department list is shown again.
        Harness.click(show, R.id.text_select_company_name);
        assertEquals(View.GONE, show.findViewById(R.id.text_select_dept_name).getVisibility());
        assertTrue(depts.isShown());

        // orgs is still the contacts tab's list in main. Row 3, my department, opens a second page
        // that goes straight to the colleagues, and its company crumb names my store.
        tap(orgs, 3, R.id.liner_cell_group_item);
        ShowContactActivity mine = Harness.next(main, ShowContactActivity.class);
        RecyclerView mates = (RecyclerView) mine.findViewById(R.id.recycler_dept_detail);
        Harness.waitUntil("my department", () -> mates.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("张伟"), texts(mates, R.id.text_friend_name));
        assertEquals("大明白苏州店", text(mine, R.id.text_select_company_name));
    }

    /** Turned, an org's page and the contact picker start again from their intents and work. */
    @Test
    public void orgPageAndPickerWorkWhenTurned() throws Exception {
        MainActivity main = loginSynced("13800000001");
        RecyclerView orgs = (RecyclerView) tab(main, R.id.tab_contact).findViewById(R.id.mcontentListView);
        Harness.waitUntil("the orgs", () -> orgs.getAdapter().getItemCount() == 4);
        tap(orgs, 2, R.id.liner_cell_group_item);
        // Built from main's started intent instead of through Harness.next so that the controller
        // is kept, which recreate needs.
        ActivityController<ShowContactActivity> page = Robolectric.buildActivity(ShowContactActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        // recreate destroys the activity and builds a new one from the same intent. Views must be
        // found again on page.get(), because the old instance's views belong to the destroyed
        // activity.
        page.recreate();
        ShowContactActivity show = page.get();
        assertEquals("大明白无锡店", text(show, R.id.text_toolbar_title));
        RecyclerView depts = (RecyclerView) show.findViewById(R.id.recycler_dept_contact);
        Harness.waitUntil("the departments", () -> depts.getAdapter().getItemCount() == 1);
        tap(depts, 0, R.id.item_dept_layout);
        RecyclerView people = (RecyclerView) show.findViewById(R.id.recycler_dept_detail);
        // Waits on the exact names, not only the count, so a recreated page that kept stale rows
        // would not pass.
        Harness.waitUntil("the colleagues", () -> texts(people, R.id.text_friend_name).equals(Arrays.asList("刘洋")));
        Harness.click(show, R.id.text_select_company_name);
        assertTrue(depts.isShown());

        // The message tab's add button opens LaunchGroupChatActivity, and that activity starts the
        // picker on its own.
        press(tab(main, R.id.tab_msg).findViewById(R.id.image_toolbar_add));
        LaunchGroupChatActivity launch = Harness.next(main, LaunchGroupChatActivity.class);
        ActivityController<AddGroupUserActivity> picking = Robolectric.buildActivity(AddGroupUserActivity.class,
                shadowOf(launch).getNextStartedActivity()).setup();
        // The picker is also recreated before use, so its fragments must rebuild from the intent
        // alone.
        picking.recreate();
        AddGroupUserActivity picker = picking.get();
        // The picker's lists live in fragments, so they are looked up through the fragment
        // currently shown rather than the activity.
        RecyclerView pickerOrgs = pickerList(picker, R.id.mcontentListView);
        Harness.waitUntil("the orgs", () -> pickerOrgs.getAdapter().getItemCount() == 4);
        tap(pickerOrgs, 3, R.id.liner_cell_group_item);
        RecyclerView mates = pickerList(picker, R.id.recycler_dept_detail);
        Harness.waitUntil("my department", () -> mates.getAdapter().getItemCount() == 1);
        // My department's only member is the logged-in user. Picking just them and confirming is
        // refused with a toast.
        tap(mates, 0, R.id.cell_friends);
        Harness.click(picker, R.id.btn_select_avatar);
        assertEquals("不能只和自己发起群聊", ShadowToast.getTextOfLatestToast());
    }

    /** Search by name or phone, none for no match; a tapped result goes to the history tags. */
    @Test
    public void searchByNameOrPhoneAndHistoryTags() throws Exception {
        MainActivity main = loginSynced("13800000001");
        View tab = tab(main, R.id.tab_contact);
        press(tab.findViewById(R.id.btn_search_layout));
        SearchContactActivity search = Harness.next(main, SearchContactActivity.class);
        RecyclerView results = (RecyclerView) search.findViewById(R.id.search_history_list);
        // The query helper sets the search text without submitting it and reads the names in
        // result order.
        assertEquals(Arrays.asList("王芳"), query(search, "王芳"));
        // A run of phone digits matches as well as a name does.
        assertEquals(Arrays.asList("刘洋"), query(search, "00000004"));
        // the search puts neither its text nor later queries' values in the system log
        assertTrue(ShadowLog.getLogsForTag("greenDAO").stream().noneMatch(l -> l.msg.contains("00000004")));
        // No match leaves the result list empty, not showing the previous query's rows.
        assertEquals(new ArrayList<String>(), query(search, "无此人"));
        assertEquals(Arrays.asList("王芳"), query(search, "王"));
        // Opening a result's page records it in the search history. The wait confirms the first
        // entry is stored before the next search.
        tap(results, 0, R.id.cell_friends);
        assertEquals("王芳", text(Harness.next(search, PersonPageActivity.class), R.id.text_user_name));
        Harness.waitUntil("the history", () -> ServiceFactory.getSearchService().getSearchHisList().size() == 1);
        assertEquals(Arrays.asList("李娜"), query(search, "李"));
        tap(results, 0, R.id.cell_friends);
        Harness.next(search, PersonPageActivity.class);
        Harness.waitUntil("the history", () -> ServiceFactory.getSearchService().getSearchHisList().size() == 2);
        // The first person is opened a second time. The tags below still hold two entries, so a
        // repeat visit adds no third tag.
        query(search, "王");
        tap(results, 0, R.id.cell_friends);
        Harness.next(search, PersonPageActivity.class);

        press(tab.findViewById(R.id.btn_search_layout));
        SearchContactActivity again = Harness.next(main, SearchContactActivity.class);
        ViewGroup tags = (ViewGroup) again.findViewById(R.id.tagview_list);
        // Two tags, in the order asserted on the next lines; tapping one opens that person's page.
        assertEquals(2, tags.getChildCount());
        assertEquals("李娜", ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals("王芳", ((TextView) tags.getChildAt(1)).getText().toString());
        press(tags.getChildAt(0));
        PersonPageActivity page = Harness.next(again, PersonPageActivity.class);
        assertEquals("李娜", text(page, R.id.text_user_name));
    }

    /** Friends accepted through the chat stand-in, by letter, with the side bar; a friend's page. */
    @Test
    public void myFriendsByLetterWithSideBar() throws Exception {
        // Each call logs in as another chat account, sends a friend request to the test user's
        // account, and logs out again before the test user logs in.
        asChatUser("user-u-1002", () -> EMClient.getInstance().contactManager().addContact("user-u-1001", "李娜"));
        asChatUser("user-u-1005", () -> EMClient.getInstance().contactManager().addContact("user-u-1001", "陈静"));
        MainActivity main = loginSynced("13800000001");
        // Both requests reach the local invite table only after the test user's login and sync.
        Harness.waitUntil("the requests", () -> ServiceFactory.getInviteMsgService().getAllFriendRequestMsgList().size() == 2);
        // Built directly with the FRIEND_APPLY item type, which makes the page list friend
        // requests.
        ApplyActivity apply = Robolectric.buildActivity(ApplyActivity.class, new Intent()
                .putExtra(ApplyActivity.KEY_ITEM_TYPE, EasyEMItem.EMItemType.FRIEND_APPLY)).setup().get();
        RecyclerView requests = (RecyclerView) apply.findViewById(R.id.recyclerview_apply_list);
        Harness.waitUntil("the request rows", () -> requests.getAdapter().getItemCount() == 2);
        // Agreeing to both rows makes the two accounts friends, which the friend table shows once
        // the wait passes.
        tap(requests, 0, R.id.btn_agree);
        tap(requests, 1, R.id.btn_agree);
        Harness.waitUntil("two friends", () -> ServiceFactory.getFriendService().getFriendList().size() == 2);

        press(tab(main, R.id.tab_contact).findViewById(R.id.setting_friend));
        FriendsActivity friends = Harness.next(main, FriendsActivity.class);
        assertEquals("我的好友", text(friends, R.id.text_toolbar_center));
        RecyclerView list = (RecyclerView) friends.findViewById(R.id.recyclerview_friends);
        Harness.waitUntil("the friends", () -> list.getAdapter().getItemCount() == 2);
        // Friends are sorted by their index letter, so C comes before L, and each row shows its
        // letter.
        assertEquals(Arrays.asList("陈静", "李娜"), texts(list, R.id.text_friend_name));
        assertEquals(Arrays.asList("C", "L"), texts(list, R.id.text_friend_category));
        View bar = friends.findViewById(R.id.sidebar);
        long t = SystemClock.uptimeMillis();
        // The touch lands in the middle of slot 11 of 27 equal slots down the bar, which is
        // 11.5/27 of its height. The test expects that slot to be L, and the bar's popup shows
        // that letter.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 11.5f / 27, 0));
        assertEquals("L", text(friends, R.id.sidebar_dialog));
        assertTrue(friends.findViewById(R.id.sidebar_dialog).isShown());

        // Row 1 is the L friend. The page it opens carries that friend's chat account in the
        // easemob_name extra.
        tap(list, 1, R.id.cell_friends_item);
        PersonPageActivity page = Harness.next(friends, PersonPageActivity.class);
        assertEquals("user-u-1002", page.getIntent().getStringExtra("easemob_name"));
        assertEquals("李娜", text(page, R.id.text_user_name));
    }

    /** My chat groups; a pull fetches them again, and fails with a toast while chat is down. */
    @Test
    public void myGroupsAndPullToRefresh() throws Exception {
        // A one-element array lets the lambda below store the group id, since a lambda can only
        // capture effectively final locals.
        final String[] weekly = new String[1];
        // Another account creates the group with the test user as a member, so it exists on the
        // chat side before the test user logs in.
        asChatUser("user-u-1002", () -> weekly[0] = EMClient.getInstance().groupManager()
                .createGroup("周会群", "", new String[]{"user-u-1001"}, null, new EMGroupManager.EMGroupOptions()).getGroupId());
        MainActivity main = loginSynced("13800000001");
        press(tab(main, R.id.tab_contact).findViewById(R.id.setting_group));
        GroupsActivity groups = Harness.next(main, GroupsActivity.class);
        assertEquals("我的群组", text(groups, R.id.text_toolbar_center));
        RecyclerView list = (RecyclerView) groups.findViewById(R.id.recycler_groups);
        // The list as first shown is kept, so the next check can prove a group made later does not
        // appear without a pull.
        List<String> shown = texts(list, R.id.text_friend_name);
        assertTrue(shown.contains("周会群"));

        // Created as the test user, now logged in. The list stays the same until the pull below
        // fetches the groups again.
        EMClient.getInstance().groupManager().createGroup("新品群", "", new String[]{"user-u-1003"}, null, new EMGroupManager.EMGroupOptions());
        assertEquals(shown, texts(list, R.id.text_friend_name));
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) groups.findViewById(R.id.group_swipe_layout);
        pull(swipe);
        Harness.waitUntil("the refresh", () -> !swipe.isRefreshing());
        // After the pull the new group is expected as the last row.
        shown.add("新品群");
        assertEquals(shown, texts(list, R.id.text_friend_name));

        // A group row starts ChatActivity with the group's id and the group chat type, not the
        // single-chat type.
        tap(list, shown.indexOf("周会群"), R.id.cell_friends);
        Intent chat = shadowOf(groups).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(weekly[0], chat.getStringExtra("easemob_name"));
        assertEquals(ConstantUtil.CHATTYPE_GROUP, chat.getIntExtra("chatType", 0));

        // With chat logged out, the pull's fetch fails: the spinner stops, a toast appears, and
        // the list keeps the rows it already had.
        chatLoggedOut();
        pull(swipe);
        Harness.waitUntil("the error toast", () -> !swipe.isRefreshing());
        assertEquals("获取群聊信息失败", ShadowToast.getTextOfLatestToast());
        assertEquals(shown.size(), list.getAdapter().getItemCount());
    }

    /** A web page picks one colleague by org and department, then several by search; both reach its callback. */
    @Test
    public void pickerSelectionsReachTheWebPageCallback() throws Exception {
        MainActivity main = loginSynced("13800000001");
        RecyclerView apps = (RecyclerView) tab(main, R.id.tab_work).findViewById(R.id.recyclerview_work);
        // Waits until the work list holds the app that opens the web page used below, then taps
        // that app by its position.
        Harness.waitUntil("the work apps", () -> texts(apps, R.id.text_work_name).contains("指令"));
        tap(apps, texts(apps, R.id.text_work_name).indexOf("指令"), R.id.btn_work_item);
        CommonWebViewActivity web = Harness.next(main, CommonWebViewActivity.class);
        ShadowWebView page = shadowOf((WebView) web.findViewById(R.id.content_wv));
        ((CommonWebViewActivity.JsInteraction) page.getJavascriptInterface("damingbai")).selectContact(1, "onPick", "选择执行人");
        AddGroupUserActivity picker = Harness.next(web, AddGroupUserActivity.class);
        assertEquals("选择执行人", text(picker, R.id.text_toolbar_title));
        RecyclerView orgs = pickerList(picker, R.id.mcontentListView);
        Harness.waitUntil("the orgs", () -> orgs.getAdapter().getItemCount() == 4);
        tap(orgs, 2, R.id.liner_cell_group_item);
        // Tapping a store in the picker puts its name in the breadcrumb, with a leading " > ".
        assertEquals(" > 大明白无锡店", text(picker, R.id.text_select_company_name));
        RecyclerView depts = pickerList(picker, R.id.recycler_dept_contact);
        Harness.waitUntil("the departments", () -> depts.getAdapter().getItemCount() == 1);
        assertFalse(picker.findViewById(R.id.relative_select_all).isShown());
        tap(depts, 0, R.id.item_dept_layout);
        RecyclerView people = pickerList(picker, R.id.recycler_dept_detail);
        Harness.waitUntil("the colleagues", () -> people.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, people.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.check_employees).getVisibility());
        tap(people, 0, R.id.cell_friends);
        // The single pick comes back as a JavaScript call to the named callback, with the JSON
        // quoted as a string. Its avatar key differs from the multi-pick JSON below, and the
        // multi-pick entries also carry orgId; both shapes are pinned.
        returnResult(picker, web);
        String json = "[{\"userId\":\"u-1004\",\"userName\":\"刘洋\",\"useravatar\":\"\"}]";
        assertEquals("javascript:onPick(" + JSONObject.quote(json) + ")", page.getLastLoadedUrl());

        ((CommonWebViewActivity.JsInteraction) page.getJavascriptInterface("damingbai")).selectContact(0, "onPicks", "");
        AddGroupUserActivity multi = Harness.next(web, AddGroupUserActivity.class);
        assertEquals("添加成员", text(multi, R.id.text_toolbar_title));
        Harness.click(multi, R.id.btn_search_layout);
        SearchContactActivity search = Harness.next(multi, SearchContactActivity.class);
        RecyclerView found = (RecyclerView) search.findViewById(R.id.search_history_list);
        query(search, "王芳");
        tap(found, 0, R.id.cell_friends);
        // found again, ticked and unticked: no longer picked; ticked once more
        query(search, "王");
        // Tapping the same result twice ticks and then unticks it, so the counter reads 0; the
        // third tap picks it again.
        tap(found, 0, R.id.cell_friends);
        tap(found, 0, R.id.cell_friends);
        assertTrue(text(search, R.id.select_to_add_avatar_count).startsWith("0/"));
        tap(found, 0, R.id.cell_friends);
        query(search, "刘");
        tap(found, 0, R.id.cell_friends);
        // One person from each of the two searches makes the counter 2.
        assertTrue(text(search, R.id.select_to_add_avatar_count).startsWith("2/"));
        Harness.click(search, R.id.btn_select_to_add_avatar);
        // Results go back one step at a time, from search to picker and then from picker to the
        // web page. Each returnResult needs its source finishing, so the confirm clicks must come
        // first.
        returnResult(search, multi);
        Harness.click(multi, R.id.btn_select_avatar);
        returnResult(multi, web);
        json = "[{\"userId\":\"u-1003\",\"userName\":\"王芳\",\"avatar\":\"\",\"orgId\":\"org-s1\"},"
                + "{\"userId\":\"u-1004\",\"userName\":\"刘洋\",\"avatar\":\"\",\"orgId\":\"org-s2\"}]";
        assertEquals("javascript:onPicks(" + JSONObject.quote(json) + ")", page.getLastLoadedUrl());
    }

    /**
     * A new group's members picked by department, by a department's colleagues and by search;
     * not with oneself alone; the group is made with them and named after the first.
     */
    @Test
    public void pickerMultiSelectMakesANewGroup() throws Exception {
        MainActivity main = loginSynced("13800000001");
        press(tab(main, R.id.tab_msg).findViewById(R.id.image_toolbar_add));
        LaunchGroupChatActivity launch = Harness.next(main, LaunchGroupChatActivity.class);
        AddGroupUserActivity picker = Harness.next(launch, AddGroupUserActivity.class);
        // Confirming with nothing picked is refused with its own toast, before any list has
        // loaded.
        Harness.click(picker, R.id.btn_select_avatar);
        assertEquals("请先选择联系人", ShadowToast.getTextOfLatestToast());
        RecyclerView orgs = pickerList(picker, R.id.mcontentListView);
        Harness.waitUntil("the orgs", () -> orgs.getAdapter().getItemCount() == 4);
        tap(orgs, 3, R.id.liner_cell_group_item);
        RecyclerView people = pickerList(picker, R.id.recycler_dept_detail);
        Harness.waitUntil("my department", () -> people.getAdapter().getItemCount() == 1);
        tap(people, 0, R.id.cell_friends);
        Harness.click(picker, R.id.btn_select_avatar);
        assertEquals("不能只和自己发起群聊", ShadowToast.getTextOfLatestToast());
        // Unticking the only pick brings the summary back to zero people from zero departments.
        tap(people, 0, R.id.cell_friends);
        assertEquals("已选择0人，来自0个部门", text(picker, R.id.tv_selected));

        // text_contact returns the picker to the org list, so orgs can be tapped again.
        Harness.click(picker, R.id.text_contact);
        tap(orgs, 0, R.id.liner_cell_group_item);
        RecyclerView depts = pickerList(picker, R.id.recycler_dept_contact);
        Harness.waitUntil("the departments", () -> texts(depts, R.id.text_item_dept_name).equals(Arrays.asList("总经办", "财务部")));
        // A tap on a department's row picks the whole department, which here means one person from
        // one department. A tap on its rl_group count area opens the colleagues instead.
        tap(depts, 1, R.id.item_dept_layout);
        assertEquals("已选择1人，来自1个部门", text(picker, R.id.tv_selected));
        tap(depts, 0, R.id.rl_group);
        Harness.waitUntil("the colleagues", () -> texts(people, R.id.text_friend_name).equals(Arrays.asList("陈静")));
        tap(people, 0, R.id.cell_friends);
        assertTrue(((CheckBox) people.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.check_employees)).isChecked());
        assertEquals("已选择2人，来自2个部门", text(picker, R.id.tv_selected));
        // a tap on a picked person's avatar takes them out again; a tap on their row picks them back
        RecyclerView avatars = (RecyclerView) picker.findViewById(R.id.avatar_select_recyclerview);
        assertTrue(text(picker, R.id.select_avatar_count).startsWith("2/"));
        // Avatar 1 is the person picked last. Removing it there unticks their row too, and
        // re-ticking the row adds them back, giving a count of 2.
        tap(avatars, 1, R.id.item_layout);
        assertTrue(text(picker, R.id.select_avatar_count).startsWith("1/"));
        assertFalse(((CheckBox) people.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.check_employees)).isChecked());
        tap(people, 0, R.id.cell_friends);
        assertTrue(text(picker, R.id.select_avatar_count).startsWith("2/"));

        Harness.click(picker, R.id.btn_search_layout);
        SearchContactActivity search = Harness.next(picker, SearchContactActivity.class);
        assertEquals(Arrays.asList("王芳"), query(search, "王芳"));
        tap((RecyclerView) search.findViewById(R.id.search_history_list), 0, R.id.cell_friends);
        assertTrue(text(search, R.id.select_to_add_avatar_count).startsWith("1/"));
        Harness.click(search, R.id.btn_select_to_add_avatar);
        // The person picked in search joins the picker's selection, making three people from three
        // departments.
        returnResult(search, picker);
        assertEquals("已选择3人，来自3个部门", text(picker, R.id.tv_selected));

        Harness.click(picker, R.id.btn_select_avatar);
        // The group name is the first three picked names joined by commas, followed by "...".
        assertEquals("张伟,赵磊,陈静...", shadowOf(picker).getResultIntent().getStringExtra("groupName"));
        returnResult(picker, launch);
        // The launcher finishes once the group exists. Its result carries the new group's id.
        Harness.waitUntil("the new group", launch::isFinishing);
        EMGroup group = EMClient.getInstance().groupManager().getGroup(shadowOf(launch).getResultIntent().getStringExtra("NewGroupId"));
        assertEquals("张伟,赵磊,陈静...", group.getGroupName());
        // The creator comes first, then the picked accounts in the order asserted.
        assertEquals(Arrays.asList("user-u-1001", "user-u-1006", "user-u-1005", "user-u-1003"), group.getMembers());
    }

    /** A group's new members by select all; members already in the group are left out. */
    @Test
    public void pickerSelectAllAddsNewMembersToAGroup() throws Exception {
        loginSynced("13800000001");
        // The group is made by the logged-in user with one other member, so both are already in
        // it.
        EMGroup group = EMClient.getInstance().groupManager().createGroup("店长群", "", new String[]{"user-u-1002"}, null, new EMGroupManager.EMGroupOptions());
        ChatSettingActivity setting = Robolectric.buildActivity(ChatSettingActivity.class, new Intent()
                .putExtra(ChatSettingActivity.KEY_TO_USERNAME, group.getGroupId())
                .putExtra(ChatSettingActivity.KEY_IS_SINGLE_CHAT, false)).setup().get();
        Harness.click(setting, R.id.item_add_member);
        AddGroupUserActivity picker = Harness.next(setting, AddGroupUserActivity.class);
        RecyclerView orgs = pickerList(picker, R.id.mcontentListView);
        Harness.waitUntil("the orgs", () -> orgs.getAdapter().getItemCount() == 4);
        tap(orgs, 3, R.id.liner_cell_group_item);
        RecyclerView people = pickerList(picker, R.id.recycler_dept_detail);
        Harness.waitUntil("my department", () -> people.getAdapter().getItemCount() == 1);
        // The logged-in user is already a member, so confirming names them in a toast and leaves
        // the picker open.
        tap(people, 0, R.id.cell_friends);
        Harness.click(picker, R.id.btn_select_avatar);
        assertEquals("张伟 已经是群成员了", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());

        Harness.click(picker, R.id.text_contact);
        tap(orgs, 1, R.id.liner_cell_group_item);
        Harness.waitUntil("the departments", () -> pickerList(picker, R.id.recycler_dept_contact).getAdapter().getItemCount() == 2);
        // Org row 1 has two departments. Select all picks everyone, and the summary must match
        // every employee in the local table across five departments.
        press(pickerView(picker, R.id.relative_select_all));
        List<Employees> all = ServiceFactory.getEmployessService().getEmployessList();
        assertEquals("已选择" + all.size() + "人，来自5个部门", text(picker, R.id.tv_selected));
        Harness.click(picker, R.id.btn_select_avatar);
        returnResult(picker, setting);
        // The expected members are the two already in the group, plus every employee's guid with
        // the "user-" prefix, skipping ones already listed. The wait checks the size first, then
        // containsAll checks who they are.
        List<String> expected = new ArrayList<String>(Arrays.asList("user-u-1001", "user-u-1002"));
        for (Employees e : all) {
            if (!expected.contains("user-" + e.getGuid())) {
                expected.add("user-" + e.getGuid());
            }
        }
        Harness.waitUntil("the new members", () -> group.getMembers().size() == expected.size());
        assertTrue(group.getMembers().containsAll(expected));
    }

    // ---- helpers ----

    private interface ChatCall {
        /**
         * Unlike Runnable, run may throw checked exceptions, which the chat calls need.
         */
        void run() throws Exception;
    }

    /** Does something as another account on the chat stand-in, as that person's phone would. */
    static void asChatUser(String user, ChatCall call) throws Exception {
        // Written by the login callback; an error leaves it false.
        final boolean[] in = new boolean[1];
        // The password is built from the account id: "user-u-1002" gives "ease-u-1002". The id
        // must therefore be longer than five characters.
        EMClient.getInstance().login(user, "ease-" + user.substring(5), new EMCallBack() {
            public void onSuccess() {
                in[0] = true;
            }

            public void onError(int code, String error) {
            }

            public void onProgress(int progress, String status) {
            }
        });
        Harness.waitUntil("the chat login of " + user, () -> in[0]);
        call.run();
        // The wait after logout makes sure this account is gone before the test user's own login.
        EMClient.getInstance().logout(true, null);
        Harness.waitUntil("the chat logout", () -> !EMClient.getInstance().isLoggedInBefore());
    }

    static MainActivity loginSynced(String phone) throws Exception {
        MainActivity main = Harness.login(phone, "abc12345");
        // The sync shows a dialog. The wait passes only once a dialog exists and is no longer
        // showing; a null result means no dialog has appeared yet.
        Harness.waitUntil("the org sync", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && !d.isShowing();
        });
        return main;
    }

    /** Checks a bottom tab and returns the view of the fragment it shows. */
    static View tab(MainActivity main, int id) {
        // The click swaps the fragment in fragment_container, and the view returned is that
        // fragment's.
        Harness.click(main, id);
        Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return f.getView();
    }

    static String text(Activity activity, int id) {
        // The id must name a TextView: any other view throws ClassCastException, and a missing one
        // throws NullPointerException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A view of the picker's fragment now shown. */
    private static View pickerView(AddGroupUserActivity picker, int id) {
        // getFragments can hold null entries. The first visible fragment that contains the id
        // wins.
        for (Fragment f : picker.getSupportFragmentManager().getFragments()) {
            if (f != null && f.isVisible() && f.getView().findViewById(id) != null) {
                return f.getView().findViewById(id);
            }
        }
        // Fails the test when no shown fragment has the view.
        throw new AssertionError("no such view shown");
    }

    private static RecyclerView pickerList(AddGroupUserActivity picker, int id) {
        return (RecyclerView) pickerView(picker, id);
    }

    /** The finished activity's result reaches the one that started it, as Android delivers it. */
    static void returnResult(Activity from, Activity to) {
        // Only a finishing activity has its result set. receiveResult matches on the intent that
        // started from, so from.getIntent() is what finds the request.
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        // Lets the receiver's result handling run before the test reads its state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> query(SearchContactActivity search, String q) {
        ((SearchView) search.findViewById(R.id.search_editText)).setQuery(q, false);
        return texts((RecyclerView) search.findViewById(R.id.search_history_list), R.id.text_friend_name);
    }

    /** Lays the list out on a phone-sized screen so that its rows exist as views. */
    static RecyclerView layout(RecyclerView list) {
        // Runs pending main-thread work so adapter changes are in place. It then measures exactly
        // 720 by 1280, so only rows that fit that height get views; a row beyond it has no view
        // holder.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list;
    }

    /** The texts of one view of each row, in row order. */
    static List<String> texts(RecyclerView list, int id) {
        layout(list);
        List<String> l = new ArrayList<String>();
        // Reads every adapter item, so the whole list must fit in the laid-out height, or a null
        // holder throws.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            l.add(text(list.findViewHolderForAdapterPosition(i).itemView, id));
        }
        return l;
    }

    static void tap(RecyclerView list, int position, int id) {
        layout(list);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // When the id is the row's own, the row itself is pressed; otherwise the child with that
        // id is.
        press(row.getId() == id ? row : row.findViewById(id));
    }

    /** Clicks a view and lets the main thread run, as ButterKnife's clicks wait for it. */
    static void press(View view) {
        // performClick returns true only when a click listener ran, so a view with no listener
        // fails here.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drags a finger down the swipe layout as a user pulls to refresh. The host draws no frames, so
     * the spinner's animation, whose end calls the listener on a phone, is stood in for by that call.
     */
    static void pull(SwipeRefreshLayout swipe) throws Exception {
        long t = SystemClock.uptimeMillis();
        // Down at y 10, then 39 moves from 20 to 400 in steps of 10, then up at 400. All events
        // share one timestamp.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 20; y <= 400; y += 10) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400, 0));
        assertTrue("the pull starts the spinner", swipe.isRefreshing());
        // The listener is read from the private mListener field and called directly, since the
        // spinner's animation never ends here.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** Sends a request to the stub server as another device would. */
    static void post(String path, String json) throws Exception {
        // The base comes from the dmb.host system property. A path such as "auth/userRegister"
        // goes after the shared API prefix.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("dmb.host")
                + "/basic/api/v1/dmbapp/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        OutputStream out = c.getOutputStream();
        out.write(json.getBytes("UTF-8"));
        out.close();
        // Any status other than 200 fails the test.
        assertEquals(200, c.getResponseCode());
    }
}
