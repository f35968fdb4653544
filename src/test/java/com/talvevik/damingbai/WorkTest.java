/*
 * Tests Main and everything reached after login: tabs, the post-login sync, the work grid, notices
 * and the two web tabs. They run against a stub server started with an edited copy of the seed.
 * Before the server starts, server() adds an organisation without departments and its clerk, and
 * points app A03 at a native class. It passes the edited seed to the server through a system
 * property, then records the host. Each test begins logged out of chat. Every MainActivity it
 * opens is kept in mains, so appEnds can remove it from DemoHelper once background work has
 * drained. Helpers lay out lists tall enough to find rows by text, check how WebViews route links,
 * and send notices by logging in as an organisation's chat account.
 */
package com.talvevik.damingbai;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.talvevik.damingbai.db.service.ServiceFactory;
import com.talvevik.damingbai.domain.FetchDataUseCase;
import com.talvevik.damingbai.easemob.DemoHelper;
import com.talvevik.damingbai.network.RestDataSource;
import com.talvevik.damingbai.presenter.FetchDataPresenter;
import com.talvevik.damingbai.presenter.MainPresenter;
import com.talvevik.damingbai.ui.MainActivity;
import com.talvevik.damingbai.ui.module_boss.BossAssistantFragment;
import com.talvevik.damingbai.ui.module_contact.AddGroupUserActivity;
import com.talvevik.damingbai.ui.module_contact.ContactFragment;
import com.talvevik.damingbai.ui.module_me.MeFragment;
import com.talvevik.damingbai.ui.module_me.PersonPageActivity;
import com.talvevik.damingbai.ui.module_msg.MsgFragment;
import com.talvevik.damingbai.ui.module_scm.ScmFragment;
import com.talvevik.damingbai.ui.module_work.CommonWebViewActivity;
import com.talvevik.damingbai.ui.module_work.H5UrlSignatureUtil;
import com.talvevik.damingbai.ui.module_work.MangeWorkItemActivity;
import com.talvevik.damingbai.ui.module_work.NoticeActivity;
import com.talvevik.damingbai.ui.module_work.NoticeDetailActivity;
import com.talvevik.damingbai.ui.module_work.WorkFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import static com.talvevik.damingbai.Harness.click;
import static com.talvevik.damingbai.Harness.next;
import static com.talvevik.damingbai.Harness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Main's tabs, the post-login sync, the work grid and its apps, the companion app,
 * managing work items, notices, and the SCM and boss-assistant web tabs with their JS bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkTest {

    /**
     * Read from dmb.host only after the server has started, then used to build expected URLs.
     */
    private static String host;
    /**
     * JUnit creates a new test instance for each method, so this list only ever holds the current
     * test's screens. Anything added through started() is popped in appEnds.
     */
    private final List<MainActivity> mains = new ArrayList<>();

    /**
     * The seed plus a store of its own with no departments (and its one clerk), and the H5 app 审批
     * naming the native page that takes its URL.
     */
    @BeforeClass
    public static void server() throws Exception {
        // The path is relative to the working directory, so the tests must run from the directory
        // that contains stubs/.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/stubserver/seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // org-s3 has no departments. syncOfOrgWithoutDepartmentsReportsDone depends on that.
        seed.getAsJsonArray("orgs").add(JsonParser.parseString(
                "{guid:'org-s3',orgName:'大明白常州店',groupId:'org-s3',chainGroup:3,groupCode:'1003'}"));
        // An empty deptId places this person in the store itself, not in any department.
        seed.getAsJsonArray("persons").add(JsonParser.parseString(
                "{userId:'u-1007',userName:'孙丽',phoneNumber:'13800000007',orgId:'org-s3',deptId:''}"));
        // The account's role code DY makes it a clerk. Its password matches the abc12345 that
        // main() uses.
        seed.getAsJsonArray("users").add(JsonParser.parseString("{guid:'u-1007',loginName:'13800000007',password:'abc12345',"
                + "userKey:'key-u-1007',easePassword:'ease-u-1007',roles:[{roleCode:'DY',roleName:'店员'}]}"));
        for (JsonElement app : seed.getAsJsonArray("apps")) {
            if ("A03".equals(app.getAsJsonObject().get("appId").getAsString())) {
                // Only A03 gets androidUri. workAppsOpenByType expects that tile to open
                // CommonWebViewActivity.
                app.getAsJsonObject().addProperty("androidUri", CommonWebViewActivity.class.getName());
            }
        }
        // The edited seed goes to a temp file that is deleted when the JVM exits.
        Path file = Files.createTempFile("seed-work", ".json");
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        file.toFile().deleteOnExit();
        // The property must be set before startServer, so the server starts with this seed.
        System.setProperty("dmb.stub.seed", file.toString());
        Harness.startServer();
        host = System.getProperty("dmb.host");
    }

    /** The chat session outlives a test; each test starts logged out, as after a logout. */
    @Before
    public void chatLoggedOut() throws Exception {
        logOutChat();
    }

    /**
     * The app's process ends with the test: its background work ends, and its main screens leave
     * DemoHelper's list of screens that take new messages themselves, as when they stop.
     */
    @After
    public void appEnds() throws Exception {
        Harness.waitForBackgroundWork();
        for (MainActivity main : mains) {
            // Without this, a finished test's Main would stay in DemoHelper's list and keep taking
            // new messages in later tests.
            DemoHelper.getInstance().popActivity(main);
        }
    }

    @Test
    public void tabsSwitchFragments() throws Exception {
        MainActivity main = main("13800000001");
        assertTrue(shown(main) instanceof WorkFragment);
        // The two arrays must line up index by index. tab_work is last, so the loop also checks
        // switching back to the start tab.
        int[] tabs = {R.id.tab_boss_assistant, R.id.tab_scm, R.id.tab_msg, R.id.tab_contact, R.id.tab_me, R.id.tab_work};
        Class<?>[] fragments = {BossAssistantFragment.class, ScmFragment.class, MsgFragment.class,
                ContactFragment.class, MeFragment.class, WorkFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            assertEquals(fragments[i], shown(main).getClass());
            // A non-null view shows the fragment was actually created, not just attached.
            assertNotNull(shown(main).getView());
        }
    }

    @Test
    public void loginSyncsOrgStructureAndClosesDialog() throws Exception {
        MainActivity main = main("13800000001");
        // The latest dialog right after login is Main's sync progress dialog.
        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProgressDialog);
        // All three conditions must hold at once: the dialog has closed, a colleague is stored,
        // and org-s1's six work items are saved.
        waitUntil("org, departments, colleagues and work items in the DB", () -> !dialog.isShowing()
                && ServiceFactory.getEmployessService().getEmployeeByGuid("u-1006") != null
                && ServiceFactory.getWorkItemService().getAllWorkItem("org-s1").size() == 6);
        for (String org : new String[]{"org-g1", "org-s1", "org-s2"}) {
            assertNotNull(ServiceFactory.getOrganizationService().getOrganizationById(org));
        }
        // org-s2 comes back from the sync with exactly one department.
        assertEquals(1, ServiceFactory.getDeptService().getDeptList("org-s2").size());
        assertEquals("刘洋", ServiceFactory.getEmployessService().getEmployeeByGuid("u-1004").getUserName());
    }

    /**
     * An organisation without departments leaves no request pending: the sync still reports done.
     * Main's loading dialog is also closed by the work grid's own load, so done is heard on a
     * presenter of the sync itself.
     */
    @Test
    public void syncOfOrgWithoutDepartmentsReportsDone() throws Exception {
        // 13800000007 is the clerk of org-s3, the organisation added with no departments in
        // server().
        MainActivity main = main("13800000007");
        // This is a presenter separate from Main's own. Main's dialog also closes when the work
        // grid loads, so only this listener proves the sync itself finished.
        MainPresenter presenter = new MainPresenter(new FetchDataUseCase(new RestDataSource()), null);
        // onCreate binds the presenter to Main and must run before the sync starts.
        presenter.onCreate(main);
        final AtomicBoolean done = new AtomicBoolean();
        // The listener is set before syncOrgStructureWithServer, so a fast completion cannot be
        // missed.
        presenter.setFetchDataListener(new FetchDataPresenter.FetchDataListener() {
            @Override
            public void onStartFetchData() {
            }

            @Override
            public void onFetchProcessDone() {
                done.set(true);
            }
        });
        presenter.syncOrgStructureWithServer();
        waitUntil("the sync to report done", done::get);
        // The added organisation must be stored even though it has no departments to fetch.
        assertNotNull(ServiceFactory.getOrganizationService().getOrganizationById("org-s3"));
    }

    @Test
    public void workAppsOpenByType() throws Exception {
        MainActivity main = main("13800000001");
        waitUntil("the work grid", () -> tile(main, "指令") != null);
        // The admin's grid has seven tiles: six apps and "+".
        assertEquals(7, tiles(main)); // six apps and the admin's "+"

        // H5: the page loads with the signed suffix, signed with the app's secret
        tile(main, "指令").performClick();
        CommonWebViewActivity web = next(main, CommonWebViewActivity.class);
        String url = host + "/h5/order/index";
        // The URL is parsed so its query parameters can be checked one by one.
        Uri loaded = Uri.parse(shadowOf((WebView) web.findViewById(R.id.content_wv)).getLastLoadedUrl());
        assertTrue(loaded.toString().startsWith(url + "?app_id=A01&"));
        assertEquals("org-s1", loaded.getQueryParameter("org_id"));
        assertEquals("u-1001", loaded.getQueryParameter("user_id"));
        // The signature is recomputed from the loaded URL's own device, os and timestamp values,
        // plus the org, the user and the app's secret sec-order-01. It must equal the one the app
        // appended.
        assertEquals(H5UrlSignatureUtil.getSignature(url, loaded.getQueryParameter("device_no"), "org-s1",
                loaded.getQueryParameter("os"), loaded.getQueryParameter("timestamp"), "u-1001", "sec-order-01", "A01"),
                loaded.getQueryParameter("signature"));
        // The page gets the JS bridge under the name damingbai.
        assertNotNull(shadowOf((WebView) web.findViewById(R.id.content_wv)).getJavascriptInterface("damingbai"));
        // A link within the same stub host must stay in the WebView.
        linksToOtherHostsOpenOutside(web, (WebView) web.findViewById(R.id.content_wv), host + "/h5/order/list");

        // H5 naming a native page: the page gets the URL under the key it reads
        tile(main, "审批").performClick();
        web = next(main, CommonWebViewActivity.class);
        // A03 was pointed at CommonWebViewActivity in server(), so its page opens there with the
        // signed query.
        assertTrue(shadowOf((WebView) web.findViewById(R.id.content_wv)).getLastLoadedUrl()
                .startsWith(host + "/h5/application/index?app_id=A03&"));

        // APP: the named class of this app, with the secret
        tile(main, "消息通知").performClick();
        Intent app = shadowOf(main).getNextStartedActivity();
        assertEquals(NoticeActivity.class.getName(), app.getComponent().getClassName());
        // The native screen receives the app's secret as an intent extra under KEY_APP_SECRET.
        assertEquals("sec-notice-05", app.getStringExtra(WorkFragment.KEY_APP_SECRET));

        // DEV: a toast only
        tile(main, "数据漏斗").performClick();
        assertEquals(main.getString(R.string.str_work_item_in_dev), ShadowToast.getTextOfLatestToast());
        // An app still in development starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());

        // offline: a tap only says so, and a new start shows the grid kept in the DB
        offline(main);
        tile(main, "指令").performClick();
        assertEquals(main.getString(R.string.network_unavailable), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        // This restarted Main goes through started() so it is popped after the test as well.
        MainActivity restarted = started(Robolectric.buildActivity(MainActivity.class).setup().get());
        waitUntil("the stored grid", () -> tile(restarted, "审批") != null);
        // Offline, the restarted grid comes from the database and still has all seven tiles.
        assertEquals(7, tiles(restarted));
        // showedToast checks every toast shown so far, so the failed-fetch toast counts even if a
        // later toast followed it.
        assertTrue(ShadowToast.showedToast(main.getString(R.string.str_get_work_list_from_server_failed)));
    }

    @Test
    public void companionAppFetchesTokenThenOffersDownload() throws Exception {
        MainActivity main = main("13800000001");
        waitUntil("the work grid", () -> tile(main, "督导") != null);
        tile(main, "督导").performClick();
        // The tap first fetches a token, so the prompt toast is polled for rather than checked
        // right away.
        waitUntil("the download prompt", () -> main.getString(R.string.str_download_ovopark_app_prompt)
                .equals(ShadowToast.getTextOfLatestToast()));
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The download opens the store URL in the browser.
        assertEquals("http://fir.im/store", download.getDataString());
    }

    @Test
    public void adminAddsAndRemovesWorkItems() throws Exception {
        // a clerk has no "+" tile
        MainActivity clerk = main("13800000002");
        waitUntil("the clerk's grid", () -> tile(clerk, "指令") != null);
        // A clerk's grid has six tiles, with no "+".
        assertEquals(6, tiles(clerk));
        // main() does not log out of chat itself, so switching accounts inside one test needs this
        // explicit logout.
        logOutChat();

        MainActivity main = main("13800000004"); // role LB, store org-s2
        waitUntil("the work grid", () -> tile(main, "公告") != null);
        // The LB account in org-s2 starts with three tiles, "+" included.
        assertEquals(3, tiles(main));

        // "+" is the tile whose name is empty.
        tile(main, "").performClick();
        // Page 1 of the manage screen lists disabled apps, whose button adds them.
        manage(next(main, MangeWorkItemActivity.class), 1, "巡店", "添加");
        refreshGrid(main);
        // The grid only reloads when the work tab is shown again, so refreshGrid has to run before
        // the wait.
        waitUntil("the added app in the grid", () -> tile(main, "巡店") != null);

        tile(main, "").performClick();
        // Page 0 lists enabled apps, whose button removes them.
        manage(next(main, MangeWorkItemActivity.class), 0, "巡店", "删除");
        refreshGrid(main);
        // Back to three tiles proves the removal reached the server.
        waitUntil("the removed app gone from the grid", () -> tiles(main) == 3);
        assertNull(tile(main, "巡店"));
    }

    @Test
    public void noticesFromChatListFilterAndOpen() throws Exception {
        // Seven notices, n0 to n6. The types at indexes 0, 3 and 6 are order, which the command
        // filter later keeps.
        sendNotices("user-u-1002", "order", "announce", "order", "application", "datafunnel", "order", "announce");
        MainActivity main = main("13800000002");
        waitUntil("seven notices in the DB", () -> ServiceFactory.getNoticeService().getAllNoticeEntities("u-1002").size() == 7);
        waitUntil("the work grid", () -> tile(main, "指令") != null);
        View redDot = main.findViewById(R.id.view_red_dot);
        // The red dot on the bell shows once unread notices are stored.
        waitUntil("the red dot", () -> redDot.getVisibility() == View.VISIBLE);

        click(main, R.id.image_bell);
        NoticeActivity notices = next(main, NoticeActivity.class);
        // Opening the list marks every notice read, so the dot hides and the unread count drops to
        // zero.
        waitUntil("the red dot cleared", () -> redDot.getVisibility() == View.INVISIBLE);
        assertEquals(0, ServiceFactory.getNoticeService().getUnreadNoticeCount("u-1002"));
        RecyclerView list = (RecyclerView) notices.findViewById(R.id.recyclerview_bell);
        // The first page shows five of the seven notices.
        assertEquals(5, list.getAdapter().getItemCount());
        // the first page holds the newest notices, as the full list: n0, the oldest, comes last
        assertNotNull(row(list, R.id.notice_public_time, "2024-05-07 09:00"));
        // The row with n0's time is absent, which shows the oldest notice is not on the first
        // page.
        assertNull(row(list, R.id.notice_public_time, "2024-05-01 09:00"));
        drag(list);
        // Stopping at the bottom loads the other two notices.
        assertEquals(7, list.getAdapter().getItemCount());

        click(notices, R.id.notice_filter_btn);
        // The filter opens as a popup window. Its list is reached through the application's latest
        // popup.
        RecyclerView types = (RecyclerView) shadowOf(notices.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.recycler_filter_notice);
        row(types, R.id.notice_type_text, notices.getString(R.string.str_work_item_command))
                .findViewById(R.id.filter_item).performClick();
        // The command filter leaves the three order notices.
        assertEquals(3, list.getAdapter().getItemCount());
        // the filtered list is whole: stopping at its bottom adds no other notices
        drag(list);
        assertEquals(3, list.getAdapter().getItemCount());

        // n0 is an order notice, so its content is the plain text "通知 0".
        row(list, R.id.notice_content, "通知 0").findViewById(R.id.notice_item).performClick();
        NoticeDetailActivity detail = next(notices, NoticeDetailActivity.class);
        // The detail page opens the order app's detail URL with n0 as orderId, followed by the
        // app's signed query.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.content_wv)).getLastLoadedUrl()
                .startsWith(host + "/h5/order/detail?orderId=n0&app_id=A01&"));
        linksToOtherHostsOpenOutside(detail, (WebView) detail.findViewById(R.id.content_wv), host + "/h5/order/index");
    }

    /** An announcement shows in full whatever number of parts its markup has. */
    @Test
    public void announcementsOfAnyShapeShowInFull() throws Exception {
        // The first notice has a single part; the second has five. The types array is passed
        // explicitly, so the varargs hold the contents.
        sendNotices("user-u-1001", new String[]{"announce", "announce"}, "<p class='b'>停电通知</p>",
                "<div class='t'>通知</div><div class='b'>正文</div><p class='c'>行政部</p><p class='d'>五月</p><p class='e'>附件两份</p>");
        MainActivity main = main("13800000001");
        waitUntil("two notices in the DB", () -> ServiceFactory.getNoticeService().getAllNoticeEntities("u-1001").size() == 2);
        waitUntil("the work grid", () -> tile(main, "指令") != null);
        click(main, R.id.image_bell);
        RecyclerView list = (RecyclerView) next(main, NoticeActivity.class).findViewById(R.id.recyclerview_bell);
        StringBuilder shown = new StringBuilder();
        // Called only to lay the list out tall enough that both rows exist as children. Its return
        // value is not needed.
        row(list, R.id.notice_title, "");
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.append(((TextView) list.getChildAt(i).findViewById(R.id.notice_content)).getText()).append('|');
        }
        // The assertion message shows all the row text that was collected, in case the check
        // fails.
        assertTrue(shown.toString(), shown.toString().contains("停电通知") && shown.toString().contains("附件两份"));
    }

    @Test
    public void webTabsLoadSignedPagesWithBridge() throws Exception {
        MainActivity main = main("13800000001");
        // intentPersonPage looks u-1002 up in the local database, so the colleagues must be stored
        // first.
        waitUntil("colleagues in the DB", () -> ServiceFactory.getEmployessService().getEmployeeByGuid("u-1002") != null);

        click(main, R.id.tab_scm);
        WebView scm = (WebView) main.findViewById(R.id.scm_wv);
        assertTrue(shadowOf(scm).getLastLoadedUrl().startsWith("http://scm-mobile.example/index?app_id=YOUR_APP_ID&"));
        linksToOtherHostsOpenOutside(main, scm, "http://scm-mobile.example/order/list");
        ScmFragment.JsInteraction scmBridge = (ScmFragment.JsInteraction) shadowOf(scm).getJavascriptInterface("damingbai");
        // Calls on the bridge object stand in for JavaScript calls from the page.
        scmBridge.toastMsgTest("来自页面");
        assertEquals("来自页面", ShadowToast.getTextOfLatestToast());
        scmBridge.selectContact(1, "onPicked", "选择联系人");
        // The first argument of selectContact arrives in the picker intent as the selectmodle
        // extra.
        assertEquals(1, picked(main, scm, "onPicked").getIntExtra("selectmodle", 0));

        click(main, R.id.tab_boss_assistant);
        WebView boss = (WebView) main.findViewById(R.id.boss_wv);
        assertTrue(shadowOf(boss).getLastLoadedUrl().startsWith("http://mobile-report.example/mbreport/genIndexRp?app_id=YOUR_APP_ID&"));
        linksToOtherHostsOpenOutside(main, boss, "http://mobile-report.example/mbreport/sales");
        BossAssistantFragment.JsInteraction bossBridge =
                (BossAssistantFragment.JsInteraction) shadowOf(boss).getJavascriptInterface("damingbai");
        bossBridge.selectContact(0, "onBossPicked", "选择联系人");
        // The title passed from the page arrives in the picker as contactstitle.
        assertEquals("选择联系人", picked(main, boss, "onBossPicked").getStringExtra("contactstitle"));
        bossBridge.intentPersonPage("u-0000");
        // u-0000 is not stored locally, so the bridge shows a toast and opens no person page.
        assertEquals(main.getString(R.string.str_no_employees_info), ShadowToast.getTextOfLatestToast());
        bossBridge.intentPersonPage("u-1002");
        assertEquals(PersonPageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The picker a tab's page opened answers with a pick, which reaches the page's callback; returns its intent. */
    private static Intent picked(MainActivity main, WebView page, String callback) {
        // The page's selectContact has started AddGroupUserActivity for a result.
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(AddGroupUserActivity.class.getName(), picker.getComponent().getClassName());
        String json = "[{\"userId\":\"u-1002\",\"userName\":\"李娜\"}]";
        // The result carries the picked users as JSON under AddGroupUserActivity.SelectItemsTag.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(AddGroupUserActivity.SelectItemsTag, json));
        // JSONObject.quote turns the JSON into a JavaScript string literal, escaping its inner
        // quotes. The page's callback is then invoked with it through a javascript: URL.
        assertEquals("javascript:" + callback + "(" + JSONObject.quote(json) + ")", shadowOf(page).getLastLoadedUrl());
        return picker;
    }

    /**
     * A link on the page's own host loads in its WebView; a link to another site opens in the
     * browser, not in the WebView that carries the app's bridge.
     */
    private static void linksToOtherHostsOpenOutside(Activity screen, WebView page, String ownLink) {
        WebViewClient client = shadowOf(page).getWebViewClient();
        String shown = shadowOf(page).getLastLoadedUrl();
        // The client overrides the foreign link and leaves the page exactly as it was.
        assertTrue(client.shouldOverrideUrlLoading(page, "http://news.example/today"));
        assertEquals(shown, shadowOf(page).getLastLoadedUrl());
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://news.example/today", browser.getDataString());
        // The own link is also overridden, but the client loads it into this same WebView, so it
        // becomes the last loaded URL.
        assertTrue(client.shouldOverrideUrlLoading(page, ownLink));
        assertEquals(ownLink, shadowOf(page).getLastLoadedUrl());
    }

    /** Logs in with a seeded account (password abc12345) from the launcher. */
    private MainActivity main(String phone) throws Exception {
        // Harness.login returns the Main reached from the launcher. started() records it for
        // clean-up.
        return started(Harness.login(phone, "abc12345"));
    }

    private MainActivity started(MainActivity main) {
        mains.add(main);
        return main;
    }

    private static Fragment shown(MainActivity main) {
        // The tabs swap fragments inside fragment_container, so that slot holds whichever tab is
        // shown.
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The work grid's tile of that name ("" for "+"), or null. */
    private static View tile(MainActivity main, String name) {
        // Looks the name up in each tile's text_work_name. The "+" tile shows an empty name.
        return row((RecyclerView) main.findViewById(R.id.recyclerview_work), R.id.text_work_name, name);
    }

    private static int tiles(MainActivity main) {
        return ((RecyclerView) main.findViewById(R.id.recyclerview_work)).getAdapter().getItemCount();
    }

    /** Lays the list out tall enough for all its rows; returns the row whose text view shows text, or null. */
    private static View row(RecyclerView list, int textId, String text) {
        // An exact 720 by 6000 pixel layout makes the RecyclerView create enough child rows. Only
        // children that fit within it are searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 6000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row without this text view would throw here, so textId must exist in every row of
            // the list.
            if (text.equals(((TextView) row.findViewById(textId)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    /** A slow drag on the list and its release, as a finger that stops at the bottom. */
    private static void drag(RecyclerView list) {
        // The list is laid out first so the touch events reach real rows.
        row(list, R.id.notice_title, "");
        long t = SystemClock.uptimeMillis();
        // The finger moves up 200 pixels over a full second, slowly enough not to fling, and is
        // lifted where it stopped.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 500, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 100, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 100, 300, 0));
    }

    /** On the given page of the manage screen, presses the named app's button (its label checked); waits for the row to go. */
    private static void manage(MangeWorkItemActivity manage, int page, final String app, String label) throws Exception {
        ((ViewPager) manage.findViewById(R.id.viewpager_work_item)).setCurrentItem(page);
        // Each ViewPager page has its own list: the enabled list on page 0, the disabled list
        // otherwise.
        final RecyclerView list = (RecyclerView) manage.findViewById(page == 0 ? R.id.recyclerview_enable : R.id.recyclerview_disable);
        waitUntil(app + " listed", () -> row(list, R.id.cell_work_item_appname, app) != null);
        // the page reloads when shown: its answer must not come after the press
        waitUntil("the page loaded", () -> !ShadowDialog.getLatestDialog().isShowing());
        TextView button = (TextView) row(list, R.id.cell_work_item_appname, app).findViewById(R.id.cell_work_item_btn);
        assertEquals(label, button.getText().toString());
        button.performClick();
        // The row leaves the list once the server has accepted the change.
        waitUntil(app + " moved off the list", () -> row(list, R.id.cell_work_item_appname, app) == null);
        // Leaving the manage screen returns to Main.
        click(manage, R.id.btn_toolbar_back);
    }

    /** Back on the work tab (via another tab), which reloads the grid. */
    private static void refreshGrid(MainActivity main) {
        // Passing through another tab makes the work tab show again, which reloads the grid.
        click(main, R.id.tab_boss_assistant);
        click(main, R.id.tab_work);
    }

    private static void offline(Context context) {
        // With a null active network, ConnectivityManager reports no connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** An organisation's chat account sends notices (ids n0, n1, ...) of the given types to a user. */
    private static void sendNotices(String to, String... types) throws Exception {
        String[] contents = new String[types.length];
        for (int i = 0; i < types.length; i++) {
            // Announcements get four-part markup with "通知 i" in the first part. Every other type
            // gets "通知 i" as plain text.
            contents[i] = "announce".equals(types[i]) ? "<div class='t'>通知 " + i
                    + "</div><div class='b'>正文</div><p class='c'>行政部</p><p class='d'>五月</p>" : "通知 " + i;
        }
        sendNotices(to, types, contents);
    }

    /** As above, with the given contents. */
    private static void sendNotices(String to, String[] types, String... contents) throws Exception {
        final AtomicBoolean in = new AtomicBoolean();
        // The notices come from the organisation's chat account, not from the user's. The login
        // result arrives through the callback.
        EMClient.getInstance().login("org-org-s1", "org-secret", new EMCallBack() {
            @Override
            public void onSuccess() {
                in.set(true);
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        waitUntil("the organisation's chat login", in::get);
        EMMessage last = null;
        for (int i = 0; i < types.length; i++) {
            JsonObject notice = new JsonObject();
            notice.addProperty("id", "n" + i);
            notice.addProperty("jobType", types[i]);
            notice.addProperty("subType", "leave");
            notice.addProperty("content", contents[i]);
            // addTime gives each notice index i the day i + 1, so the notices run a day apart.
            notice.addProperty("addTime", "2024-05-0" + (i + 1) + " 09:00");
            last = EMMessage.createTxtSendMessage(notice.toString(), to);
            // The message time moves by 86400000 ms, one day, for each index, keeping it in the
            // same order as addTime.
            last.setMsgTime(1714525200000L + i * 86400000L); // a day apart, as addTime
            EMClient.getInstance().chatManager().sendMessage(last);
        }
        final EMMessage sent = last;
        // Only the last message's status is polled before logging out.
        waitUntil("the notices sent", () -> sent.getStatus() == EMMessage.Status.SUCCESS);
        // Logging out afterwards frees chat for the test's own user login.
        logOutChat();
    }

    private static void logOutChat() throws Exception {
        EMClient.getInstance().logout(false, null);
        // The logout callback is null, so the wait polls isLoggedInBefore until the session is
        // gone.
        waitUntil("chat logout", () -> !EMClient.getInstance().isLoggedInBefore());
    }
}
