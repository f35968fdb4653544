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
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroupManager;
import com.talvevik.damingbai.bean.EasyEMItem;
import com.talvevik.damingbai.db.service.ServiceFactory;
import com.talvevik.damingbai.ui.MainActivity;
import com.talvevik.damingbai.ui.module_contact.FriendsActivity;
import com.talvevik.damingbai.ui.module_contact.GroupsActivity;
import com.talvevik.damingbai.ui.module_contact.SearchContactActivity;
import com.talvevik.damingbai.ui.module_contact.ShowContactActivity;
import com.talvevik.damingbai.ui.module_me.PersonPageActivity;
import com.talvevik.damingbai.ui.module_msg.ApplyActivity;
import com.talvevik.damingbai.ui.module_msg.ChatActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 22-25: the contacts tab, an org's departments and colleagues, search, friends and groups. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    @BeforeClass
    public static void server() throws Exception {
        Harness.startServer();
    }

    /** The chat stand-in keeps its login for the JVM: each test starts logged out, as a new install. */
    @Before
    public void chatLoggedOut() throws Exception {
        EMClient.getInstance().logout(true, null);
        Harness.waitUntil("the chat logout", () -> !EMClient.getInstance().isLoggedInBefore());
    }

    /** Job 22: the tab lists the group, its stores and my department; a pull fetches the structure again. */
    @Test
    public void contactsTabShowsOrgStructureAndPullFetchesAgain() throws Exception {
        MainActivity main = loginSynced("13800000001");
        View tab = tab(main, R.id.tab_contact);
        assertEquals("通讯录", text(tab, R.id.text_toolbar_title));
        RecyclerView list = (RecyclerView) tab.findViewById(R.id.mcontentListView);
        assertEquals(Arrays.asList("大明白零售集团", "大明白苏州店", "大明白无锡店", "店务部"), texts(list, R.id.text_group_company_name));
        assertEquals(Arrays.asList("组织架构", "组织架构", "组织架构", "我的部门"), texts(list, R.id.text_group_subtitle));

        post("auth/userRegister", "{\"phoneNumber\":\"13800000022\",\"userName\":\"孙新\",\"password\":\"abc12345\"}");
        assertTrue(ServiceFactory.getEmployessService().queryEmploy("孙新", 20).isEmpty());
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) tab.findViewById(R.id.contact_swipe_layout);
        pull(swipe);
        Harness.waitUntil("the new colleague", () -> !swipe.isRefreshing()
                && ServiceFactory.getEmployessService().queryEmploy("孙新", 20).size() == 1);
    }

    /** Job 23: a store's departments, a department's colleagues, a colleague's page; my department. */
    @Test
    public void orgDepartmentsColleaguesAndPersonPage() throws Exception {
        MainActivity main = loginSynced("13800000001");
        RecyclerView orgs = (RecyclerView) tab(main, R.id.tab_contact).findViewById(R.id.mcontentListView);
        tap(orgs, 2, R.id.liner_cell_group_item);
        ShowContactActivity show = Harness.next(main, ShowContactActivity.class);
        assertEquals("大明白无锡店", text(show, R.id.text_toolbar_title));
        RecyclerView depts = (RecyclerView) show.findViewById(R.id.recycler_dept_contact);
        Harness.waitUntil("the departments", () -> depts.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("店务部"), texts(depts, R.id.text_item_dept_name));
        assertEquals(Arrays.asList("1"), texts(depts, R.id.text_item_person_number));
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

        Harness.click(show, R.id.text_select_company_name);
        assertEquals(View.GONE, show.findViewById(R.id.text_select_dept_name).getVisibility());
        assertTrue(depts.isShown());

        tap(orgs, 3, R.id.liner_cell_group_item);
        ShowContactActivity mine = Harness.next(main, ShowContactActivity.class);
        RecyclerView mates = (RecyclerView) mine.findViewById(R.id.recycler_dept_detail);
        Harness.waitUntil("my department", () -> mates.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("张伟"), texts(mates, R.id.text_friend_name));
        assertEquals("大明白苏州店", text(mine, R.id.text_select_company_name));
    }

    /** Job 24: search by name or phone, none for no match; a tapped result goes to the history tags. */
    @Test
    public void searchByNameOrPhoneAndHistoryTags() throws Exception {
        MainActivity main = loginSynced("13800000001");
        View tab = tab(main, R.id.tab_contact);
        tab.findViewById(R.id.btn_search_layout).performClick();
        SearchContactActivity search = Harness.next(main, SearchContactActivity.class);
        RecyclerView results = (RecyclerView) search.findViewById(R.id.search_history_list);
        assertEquals(Arrays.asList("王芳"), query(search, "王芳"));
        assertEquals(Arrays.asList("刘洋"), query(search, "00000004"));
        assertEquals(new ArrayList<String>(), query(search, "无此人"));
        assertEquals(Arrays.asList("王芳"), query(search, "王"));
        tap(results, 0, R.id.cell_friends);
        assertEquals("王芳", text(Harness.next(search, PersonPageActivity.class), R.id.text_user_name));
        Harness.waitUntil("the history", () -> ServiceFactory.getSearchService().getSearchHisList().size() == 1);
        assertEquals(Arrays.asList("李娜"), query(search, "李"));
        tap(results, 0, R.id.cell_friends);
        Harness.next(search, PersonPageActivity.class);
        Harness.waitUntil("the history", () -> ServiceFactory.getSearchService().getSearchHisList().size() == 2);
        query(search, "王");
        tap(results, 0, R.id.cell_friends);
        Harness.next(search, PersonPageActivity.class);

        tab.findViewById(R.id.btn_search_layout).performClick();
        SearchContactActivity again = Harness.next(main, SearchContactActivity.class);
        ViewGroup tags = (ViewGroup) again.findViewById(R.id.tagview_list);
        assertEquals(2, tags.getChildCount());
        assertEquals("李娜", ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals("王芳", ((TextView) tags.getChildAt(1)).getText().toString());
        tags.getChildAt(0).performClick();
        PersonPageActivity page = Harness.next(again, PersonPageActivity.class);
        assertEquals("李娜", text(page, R.id.text_user_name));
    }

    /** Job 25: friends accepted through the chat stand-in, by letter, with the side bar; a friend's page. */
    @Test
    public void myFriendsByLetterWithSideBar() throws Exception {
        asChatUser("user-u-1002", () -> EMClient.getInstance().contactManager().addContact("user-u-1001", "李娜"));
        asChatUser("user-u-1005", () -> EMClient.getInstance().contactManager().addContact("user-u-1001", "陈静"));
        MainActivity main = loginSynced("13800000001");
        Harness.waitUntil("the requests", () -> ServiceFactory.getInviteMsgService().getAllFriendRequestMsgList().size() == 2);
        ApplyActivity apply = Robolectric.buildActivity(ApplyActivity.class, new Intent()
                .putExtra(ApplyActivity.KEY_ITEM_TYPE, EasyEMItem.EMItemType.FRIEND_APPLY)).setup().get();
        RecyclerView requests = (RecyclerView) apply.findViewById(R.id.recyclerview_apply_list);
        Harness.waitUntil("the request rows", () -> requests.getAdapter().getItemCount() == 2);
        tap(requests, 0, R.id.btn_agree);
        tap(requests, 1, R.id.btn_agree);
        Harness.waitUntil("two friends", () -> ServiceFactory.getFriendService().getFriendList().size() == 2);

        tab(main, R.id.tab_contact).findViewById(R.id.setting_friend).performClick();
        FriendsActivity friends = Harness.next(main, FriendsActivity.class);
        assertEquals("我的好友", text(friends, R.id.text_toolbar_center));
        RecyclerView list = (RecyclerView) friends.findViewById(R.id.recyclerview_friends);
        Harness.waitUntil("the friends", () -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("陈静", "李娜"), texts(list, R.id.text_friend_name));
        assertEquals(Arrays.asList("C", "L"), texts(list, R.id.text_friend_category));
        View bar = friends.findViewById(R.id.sidebar);
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 11.5f / 27, 0));
        assertEquals("L", text(friends, R.id.sidebar_dialog));
        assertTrue(friends.findViewById(R.id.sidebar_dialog).isShown());

        tap(list, 1, R.id.cell_friends_item);
        PersonPageActivity page = Harness.next(friends, PersonPageActivity.class);
        assertEquals("user-u-1002", page.getIntent().getStringExtra("easemob_name"));
        assertEquals("李娜", text(page, R.id.text_user_name));
    }

    /** Job 25: my chat groups; a pull fetches them again, and fails with a toast while chat is down. */
    @Test
    public void myGroupsAndPullToRefresh() throws Exception {
        final String[] weekly = new String[1];
        asChatUser("user-u-1002", () -> weekly[0] = EMClient.getInstance().groupManager()
                .createGroup("周会群", "", new String[]{"user-u-1001"}, null, new EMGroupManager.EMGroupOptions()).getGroupId());
        MainActivity main = loginSynced("13800000001");
        tab(main, R.id.tab_contact).findViewById(R.id.setting_group).performClick();
        GroupsActivity groups = Harness.next(main, GroupsActivity.class);
        assertEquals("我的群组", text(groups, R.id.text_toolbar_center));
        RecyclerView list = (RecyclerView) groups.findViewById(R.id.recycler_groups);
        assertEquals(Arrays.asList("周会群"), texts(list, R.id.text_friend_name));

        EMClient.getInstance().groupManager().createGroup("新品群", "", new String[]{"user-u-1003"}, null, new EMGroupManager.EMGroupOptions());
        assertEquals(Arrays.asList("周会群"), texts(list, R.id.text_friend_name));
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) groups.findViewById(R.id.group_swipe_layout);
        pull(swipe);
        Harness.waitUntil("the refresh", () -> !swipe.isRefreshing());
        assertEquals(Arrays.asList("周会群", "新品群"), texts(list, R.id.text_friend_name));

        tap(list, 0, R.id.cell_friends);
        Intent chat = shadowOf(groups).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(weekly[0], chat.getStringExtra("easemob_name"));
        assertEquals(2, chat.getIntExtra("chatType", 0));

        chatLoggedOut();
        pull(swipe);
        Harness.waitUntil("the error toast", () -> !swipe.isRefreshing());
        assertEquals("获取群聊信息失败", ShadowToast.getTextOfLatestToast());
        assertEquals(2, list.getAdapter().getItemCount());
    }

    // ---- helpers ----

    private interface ChatCall {
        void run() throws Exception;
    }

    /** Does something as another account on the chat stand-in, as that person's phone would. */
    static void asChatUser(String user, ChatCall call) throws Exception {
        final boolean[] in = new boolean[1];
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
        EMClient.getInstance().logout(true, null);
        Harness.waitUntil("the chat logout", () -> !EMClient.getInstance().isLoggedInBefore());
    }

    static MainActivity loginSynced(String phone) throws Exception {
        MainActivity main = Harness.login(phone, "abc12345");
        Harness.waitUntil("the org sync", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && !d.isShowing();
        });
        return main;
    }

    /** Checks a bottom tab and returns the view of the fragment it shows. */
    static View tab(MainActivity main, int id) {
        Harness.click(main, id);
        Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return f.getView();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static List<String> query(SearchContactActivity search, String q) {
        ((SearchView) search.findViewById(R.id.search_editText)).setQuery(q, false);
        return texts((RecyclerView) search.findViewById(R.id.search_history_list), R.id.text_friend_name);
    }

    /** Lays the list out on a phone-sized screen so that its rows exist as views. */
    static RecyclerView layout(RecyclerView list) {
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
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            l.add(text(list.findViewHolderForAdapterPosition(i).itemView, id));
        }
        return l;
    }

    static void tap(RecyclerView list, int position, int id) {
        layout(list);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        View target = row.getId() == id ? row : row.findViewById(id);
        assertTrue(target.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drags a finger down the swipe layout as a user pulls to refresh. The host draws no frames, so
     * the spinner's animation, whose end calls the listener on a phone, is stood in for by that call.
     */
    static void pull(SwipeRefreshLayout swipe) throws Exception {
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 20; y <= 400; y += 10) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400, 0));
        assertTrue("the pull starts the spinner", swipe.isRefreshing());
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** Sends a request to the stub server as another device would. */
    static void post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("dmb.host")
                + "/basic/api/v1/dmbapp/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        OutputStream out = c.getOutputStream();
        out.write(json.getBytes("UTF-8"));
        out.close();
        assertEquals(200, c.getResponseCode());
    }
}
