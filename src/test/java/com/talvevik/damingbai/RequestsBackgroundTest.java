/*
 * Runs under Robolectric against the test server and covers friend and group requests, the QR
 * scanner, the two background watcher services, the forced logout on a conflict or a removed
 * account, and database schema upgrades. Every test begins with Harness.freshStart and ends by
 * waiting for the app's background work, so threads started in one test don't write into the next.
 * Logins go through the private login helper, which also waits for the post-login loading dialog
 * to close, and logouts go through the settings screen. Where the real trigger is a device or a
 * server push, the tests read private fields by reflection (the scanner's result handler, the chat
 * client's connection listeners) and call them directly.
 */
package com.talvevik.damingbai;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroupManager;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.talvevik.damingbai.adapter.ApplyListAdapter;
import com.talvevik.damingbai.bean.EasyEMItem;
import com.talvevik.damingbai.config.AppConfig;
import com.talvevik.damingbai.db.DaoMaster;
import com.talvevik.damingbai.db.entity.NoticeEntity;
import com.talvevik.damingbai.db.service.ServiceFactory;
import com.talvevik.damingbai.easemob.DemoHelper;
import com.talvevik.damingbai.easemob.EasemobAvailableService;
import com.talvevik.damingbai.network.CheckNetworkService;
import com.talvevik.damingbai.ui.MainActivity;
import com.talvevik.damingbai.ui.module_me.PersonPageActivity;
import com.talvevik.damingbai.ui.module_me.SettingActivity;
import com.talvevik.damingbai.ui.module_msg.ApplyActivity;
import com.talvevik.damingbai.ui.module_msg.CaptureActivityOrientation;
import com.talvevik.damingbai.ui.module_msg.ChatActivity;
import com.talvevik.damingbai.ui.module_other.LoginActivity;
import com.talvevik.damingbai.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Friend and group requests, the scanner, and the background watchers,
 * the conflict / removed-account logout and the DB upgrade from schema 2. Seeded accounts: A is
 * 13800000001 (user-u-1001), B 13800000002 (user-u-1002), C 13800000004 (user-u-1004).
 */
@RunWith(RobolectricTestRunner.class)
public class RequestsBackgroundTest {

    /**
     * Every account these tests log in with shares this password.
     */
    private static final String PWD = "abc12345";

    @BeforeClass
    public static void server() throws Exception {
        Harness.startServer();
    }

    @Before
    public void loggedOut() throws Exception {
        Harness.freshStart();
    }

    /** The app's background work ends with the test, before the next one's fresh start. */
    @After
    public void backgroundWorkEnds() throws Exception {
        Harness.waitForBackgroundWork();
    }

    /**
     * Ends only the chat client's session and leaves the app's own login alone. It does nothing
     * when the client is already logged out, and it polls because logout(false, null) returns
     * before the session has ended.
     */
    private static void chatLogout() throws Exception {
        if (DemoHelper.getInstance().isLoggedIn()) {
            DemoHelper.getInstance().logout(false, null);
            Harness.waitUntil("logout", () -> !DemoHelper.getInstance().isLoggedIn());
        }
    }

    /** B asks A from A's page; A accepts in the request list; they are friends. */
    @Test
    public void friendRequestSentAcceptedMakesFriends() throws Exception {
        // B sends the request from A's page; the page's action label shows that they aren't
        // friends yet.
        MainActivity b = login("13800000002");
        PersonPageActivity page = personPage("user-u-1001");
        assertEquals("加为好友", text(page, R.id.text_action));
        Harness.click(page, R.id.btn_send_msg);
        waitForToast("发送成功，等待对方同意");
        logout(b);

        MainActivity a = login("13800000001");
        ApplyActivity apply = openRequests(a);
        assertEquals("新的好友", text(apply, R.id.text_toolbar_title));
        // Passing false picks the person row, the one whose group section is hidden.
        ApplyListAdapter.ViewHolder row = row(apply, false);
        assertEquals("你好，我想加你为好友", ((TextView) row.itemView.findViewById(R.id.message)).getText().toString());
        assertEquals("加为好友", text(requesterPage(apply, row), R.id.text_action));

        // Agreeing shows the status and hides both buttons; INVISIBLE, not GONE, keeps the row's
        // layout.
        row.agree.performClick();
        waitForStatus(row, "已同意");
        assertEquals(View.INVISIBLE, row.refuse.getVisibility());
        // The server's contact list confirms the friendship itself, not just the row's status.
        assertTrue(EMClient.getInstance().contactManager().getAllContactsFromServer().contains("user-u-1002"));

        // the answer stays: after a restart (the DB read anew) the status shows without buttons
        Harness.waitForBackgroundWork();
        // Runs only after background writes have ended, so the stored answer is complete when the
        // services reopen and the list reads it again.
        ServiceFactory.getInstance().closeAllService();
        apply = openRequests(a);
        row = row(apply, false);
        assertEquals("已同意", row.status.getText().toString());
        assertEquals(View.INVISIBLE, row.agree.getVisibility());
        // As friends now, the requester's page offers to send a message.
        assertEquals("发消息", text(requesterPage(apply, row), R.id.text_action));
        logout(a);

        login("13800000002");
        // B's local friend list fills in after login, so the test polls. The friend service takes
        // the plain user id, while the chat uses the name with the user- prefix.
        Harness.waitUntil("A among B's friends", () -> ServiceFactory.getFriendService().isMyFriend("u-1001"));
        assertEquals("发消息", text(personPage("user-u-1001"), R.id.text_action));
    }

    /** A refused friend request and an accepted group invitation keep their status. */
    @Test
    public void friendRequestRefusedGroupInvitationAccepted() throws Exception {
        MainActivity c = login("13800000004");
        // C's side stands for the group chat settings' invite (covered elsewhere)
        EMGroupManager.EMGroupOptions options = new EMGroupManager.EMGroupOptions();
        // C creates the group with no members and default options, then invites B into it.
        String groupId = EMClient.getInstance().groupManager().createGroup("店务群", "", new String[0], null, options).getGroupId();
        EMClient.getInstance().groupManager().inviteUser(groupId, new String[]{"user-u-1002"}, null);
        // C also sends B a friend request, so B receives one person request and one group
        // invitation.
        PersonPageActivity page = personPage("user-u-1002");
        Harness.click(page, R.id.btn_send_msg);
        waitForToast("发送成功，等待对方同意");
        logout(c);

        MainActivity b = login("13800000002");
        ApplyActivity apply = openRequests(b);
        ApplyListAdapter.ViewHolder friend = row(apply, false);
        // Passing true picks the row whose group section is visible.
        ApplyListAdapter.ViewHolder group = row(apply, true);
        assertEquals("店务群", ((TextView) group.itemView.findViewById(R.id.tv_groupName)).getText().toString());
        assertEquals("邀请你加入群聊：店务群", ((TextView) group.itemView.findViewById(R.id.message)).getText().toString());

        friend.refuse.performClick();
        waitForStatus(friend, "已拒绝");
        // a scrolled list binds the answered row's views to a pending invitation: no answer shows there
        RecyclerView list = (RecyclerView) apply.findViewById(R.id.recyclerview_apply_list);
        ((ApplyListAdapter) list.getAdapter()).bindViewHolder(friend, group.getAdapterPosition());
        // Binding the pending invitation into the answered friend's holder must hide the status
        // and bring back the buttons, or a recycled row would show another request's answer.
        assertEquals(View.INVISIBLE, friend.status.getVisibility());
        assertEquals(View.VISIBLE, friend.agree.getVisibility());
        // The group row's own holder is still bound to the invitation, so its agree button answers
        // the invitation.
        group.agree.performClick();
        waitForStatus(group, "已同意");
        // After accepting, the group is known to the client; the refused friend request leaves C
        // out of B's contacts.
        assertNotNull(EMClient.getInstance().groupManager().getGroup(groupId));
        assertFalse(EMClient.getInstance().contactManager().getAllContactsFromServer().contains("user-u-1004"));

        Harness.waitForBackgroundWork();
        ServiceFactory.getInstance().closeAllService();
        apply = openRequests(b);
        assertEquals("已拒绝", row(apply, false).status.getText().toString());
        assertEquals("已同意", row(apply, true).status.getText().toString());
        // After the reload, the answered group row shows its status and hides agree.
        assertEquals(View.INVISIBLE, row(apply, true).agree.getVisibility());
        // not friends: the requester's page still offers to add
        assertEquals("加为好友", text(requesterPage(apply, row(apply, false)), R.id.text_action));
    }

    /** The scanner opens from the message tab and a decoded result shows its toast, once. */
    @Test
    public void scannerShowsDecodedResult() throws Exception {
        MainActivity a = login("13800000001");
        Harness.click(a, R.id.tab_msg);
        // The scan button sits in the messages tab's toolbar, so the tab is selected first.
        Harness.click(a, R.id.image_toolbar_scan);
        CaptureActivityOrientation scan = Harness.next(a, CaptureActivityOrientation.class);
        // the beep's sound is a device too: any source plays as a short clip
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // The decoding view inside the compound scanner view owns the handler that the decoder
        // posts its results to.
        BarcodeView view = ((CompoundBarcodeView) scan.findViewById(R.id.zxing_barcode_scanner)).getBarcodeView();
        // the decoder thread hands a hit to the view's result handler; the camera is a device here
        Field field = BarcodeView.class.getDeclaredField("resultHandler");
        field.setAccessible(true);
        Handler handler = (Handler) field.get(view);
        // A QR result with the text DMB-0001, no raw bytes, no result points and no source image.
        BarcodeResult result = new BarcodeResult(new Result("DMB-0001", null, null, BarcodeFormat.QR_CODE), null);
        // Sending the decode-succeeded message to the handler is what a hit from the decoder
        // thread does; draining the looper delivers it and shows the toast.
        handler.obtainMessage(com.google.zxing.client.android.R.id.zxing_decode_succeeded, result).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("扫描结果DMB-0001", ShadowToast.getTextOfLatestToast());

        // Recording the toast count lets the test show that a second identical hit adds no toast.
        int shown = ShadowToast.shownToastCount();
        handler.obtainMessage(com.google.zxing.client.android.R.id.zxing_decode_succeeded, result).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, ShadowToast.shownToastCount());
    }

    /** Main starts both watchers; they store what they find every 3 s and post their events. */
    @Test
    public void watchersKeepPrefsAndPostEvents() throws Exception {
        login("13800000001");
        Application app = RuntimeEnvironment.getApplication();
        // Login starts the network watcher first and the chat watcher second, and
        // getNextStartedService hands them back in that order.
        Intent network = shadowOf(app).getNextStartedService();
        Intent easemob = shadowOf(app).getNextStartedService();
        assertEquals(CheckNetworkService.class.getName(), network.getComponent().getClassName());
        assertEquals(EasemobAvailableService.class.getName(), easemob.getComponent().getClassName());

        Events events = new Events();
        EventBus.getDefault().register(events);
        // Robolectric records started services without creating them, so each one is built by hand
        // from its recorded intent.
        ServiceController<CheckNetworkService> watcher = Robolectric.buildService(CheckNetworkService.class, network).create();
        Robolectric.buildService(EasemobAvailableService.class, easemob).create();
        // The first check runs on creation: once the looper drains, both flags are true and each
        // event has been counted once.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SPUtil.getBooleanPreferences(app, "network_is_available"));
        assertTrue(SPUtil.getBooleanPreferences(app, "easemob_is_available"));
        assertEquals(1, events.network);
        assertEquals(1, events.easemob);

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm.getActiveNetworkInfo();
        // Removing the active network and advancing 3 s of looper time runs the next check: both
        // flags drop and each watcher posts its second event.
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertFalse(SPUtil.getBooleanPreferences(app, "network_is_available"));
        assertFalse(SPUtil.getBooleanPreferences(app, "easemob_is_available"));
        assertEquals(2, events.network);
        assertEquals(2, events.easemob);

        // network back, chat session gone: only the chat flag stays down
        shadowOf(cm).setActiveNetworkInfo(info);
        // With the network back but the chat session ended, the next check raises only the network
        // flag.
        chatLogout();
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertTrue(SPUtil.getBooleanPreferences(app, "network_is_available"));
        assertFalse(SPUtil.getBooleanPreferences(app, "easemob_is_available"));

        // a stopped network watcher checks no more
        int checks = events.network;
        // Only the network watcher is destroyed; its count must stay the same after another 3 s.
        watcher.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertEquals(checks, events.network);
        // Unregistering keeps this counter from receiving events in later tests.
        EventBus.getDefault().unregister(events);
    }

    /** A conflict (206) or a removed account (207) logs out through Main to Login. */
    @Test
    public void conflictAndRemovedAccountLogOutToLogin() throws Exception {
        MainActivity main = login("13800000001");
        // A conflict reaches Login; logging in again from there gives a fresh Main for the
        // removed-account case.
        LoginActivity login = disconnect(main, EMError.USER_LOGIN_ANOTHER_DEVICE, "conflict", "你的账号已在其他设备登录");
        Harness.type(login, R.id.edit_phone, "13800000001");
        Harness.type(login, R.id.edit_pwd, PWD);
        Harness.click(login, R.id.btn_login);
        main = Harness.next(login, MainActivity.class);
        disconnect(main, EMError.USER_REMOVED, "account_removed", "你的账号已被移除");
    }

    /** A schema-2 database is upgraded when the app opens it; old notices get the user's GUID. */
    @Test
    public void schema2DatabaseIsUpgraded() throws Exception {
        // Builds a version-2 file by hand: every current table, then NOTICE recreated without a
        // GUID column, holding one old row.
        File file = RuntimeEnvironment.getApplication().getDatabasePath(AppConfig.DB_NAME);
        file.getParentFile().mkdirs();
        SQLiteDatabase.deleteDatabase(file);
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        DaoMaster.createAllTables(db, false);
        db.execSQL("DROP TABLE NOTICE");
        db.execSQL("CREATE TABLE NOTICE (ID TEXT PRIMARY KEY NOT NULL, JOB_TYPE TEXT, SUB_TYPE TEXT, CONTENT TEXT,"
                + " ADD_TIME TEXT, ORG_GUID TEXT, MSG_TIME INTEGER NOT NULL, IS_READ INTEGER NOT NULL)");
        // MSG_TIME and IS_READ are NOT NULL, so the row must set them; the other columns stay
        // null.
        db.execSQL("INSERT INTO NOTICE (ID, ORG_GUID, MSG_TIME, IS_READ) VALUES (?, ?, ?, ?)",
                new Object[]{"n-1", "org-s1", 1L, 0});
        // Version 2 makes the app's open helper run the upgrade the first time it opens the file
        // after login.
        db.setVersion(2);
        db.close();

        login("13800000001");
        // The session's database now reports the current schema version.
        assertEquals(DaoMaster.SCHEMA_VERSION, ServiceFactory.getInstance().getDaoSession().getDatabase().getVersion());
        // Notices are queried by the user's id, so the old row is found only because the upgrade
        // stamped it with that id.
        List<NoticeEntity> notices = ServiceFactory.getNoticeService().getAllNoticeEntities("u-1001");
        assertEquals(1, notices.size());
        assertEquals("u-1001", notices.get(0).getGuid());
    }

    /** An upgrade step that fails (none for schema 1) fails the open and keeps the old version, to run again. */
    @Test
    public void failedUpgradeStepKeepsTheOldVersion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = app.getDatabasePath(AppConfig.DB_NAME);
        file.getParentFile().mkdirs();
        SQLiteDatabase.deleteDatabase(file);
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        DaoMaster.createAllTables(db, false);
        // Version 1 has no upgrade step, so opening the file through DevOpenHelper must throw.
        db.setVersion(1);
        db.close();

        try {
            // getWritableDatabase calls onUpgrade, and a RuntimeException thrown there is the
            // expected result.
            new DaoMaster.DevOpenHelper(app, AppConfig.DB_NAME, null).getWritableDatabase();
            fail("the upgrade from schema 1 has no step");
        } catch (RuntimeException expected) {
        }
        // SQLiteOpenHelper changes the version inside the upgrade's transaction, so the failure
        // leaves the file at 1 for the next open to try again.
        db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(1, db.getVersion());
        db.close();
        // Deleting the file keeps the next test's fresh start from meeting a version-1 database.
        SQLiteDatabase.deleteDatabase(file);
    }

    /** Counts the watchers' events; EventBus calls public onEvent methods. */
    public static class Events {
        /**
         * Raised once per posted event; the test reads them after each looper advance.
         */
        int network;
        int easemob;

        public void onEvent(MainActivity.RefreshNetworkAvailableEvent event) {
            network++;
        }

        public void onEvent(MainActivity.RefreshEaseMobAvailableEvent event) {
            easemob++;
        }
    }

    /** Logs in from the launcher and waits for Main's post-login sync to end. */
    private static MainActivity login(String phone) throws Exception {
        // Harness.login returns Main while the post-login loading dialog is the latest one, so it
        // is captured before the wait.
        MainActivity main = Harness.login(phone, PWD);
        final Dialog loading = ShadowDialog.getLatestDialog();
        Harness.waitUntil("the post-login sync", () -> !loading.isShowing());
        return main;
    }

    /** Logs out as the user does: Me, Settings, log out, confirm. */
    private static void logout(MainActivity main) throws Exception {
        // Waits for background work first, so no sync write lands after the logout.
        Harness.waitForBackgroundWork();
        Harness.click(main, R.id.tab_me);
        Harness.click(main, R.id.setting);
        SettingActivity setting = Harness.next(main, SettingActivity.class);
        Harness.click(setting, R.id.btn_logout);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming the dialog's positive action ends on the login screen, and next fails if it
        // doesn't.
        Harness.next(setting, LoginActivity.class);
    }

    /** A person page opened by chat name, as the member and friend lists open it. */
    private static PersonPageActivity personPage(String easemobName) {
        // The person page reads the chat name from the extra under ChatActivity's key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonPageActivity.class)
                .putExtra(ChatActivity.KEY_EASEMOB_USER_NAME, easemobName);
        // setup builds the activity directly instead of starting it from another screen.
        return Robolectric.buildActivity(PersonPageActivity.class, intent).setup().get();
    }

    /** The messages tab, its friend-request entry, and the request list it opens. */
    private static ApplyActivity openRequests(MainActivity main) throws Exception {
        Harness.click(main, R.id.tab_msg);
        final ListView list = (ListView) main.findViewById(R.id.list_conversation);
        // A one-element array lets the lambda hand the found index back out.
        final int[] at = {-1};
        Harness.waitUntil("the friend-request entry", () -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // The first entry of type FRIEND_APPLY is the one clicked.
                if (((EasyEMItem) list.getAdapter().getItem(i)).getItemType() == EasyEMItem.EMItemType.FRIEND_APPLY) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        // The click passes a null view, and the position doubles as the item id.
        list.performItemClick(null, at[0], at[0]);
        return Harness.next(main, ApplyActivity.class);
    }

    /** The request row for a group (group row shown) or a person. */
    private static ApplyListAdapter.ViewHolder row(ApplyActivity apply, boolean group) {
        RecyclerView list = (RecyclerView) apply.findViewById(R.id.recyclerview_apply_list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Rows are visited in adapter order, and the first whose group section visibility
            // matches the flag is returned.
            ApplyListAdapter.ViewHolder holder = (ApplyListAdapter.ViewHolder) list.findViewHolderForAdapterPosition(i);
            if ((holder.itemView.findViewById(R.id.ll_group).getVisibility() == View.VISIBLE) == group) {
                return holder;
            }
        }
        throw new AssertionError("no " + (group ? "group" : "friend") + " request row");
    }

    /** The requester's page, opened from the row's avatar. */
    private static PersonPageActivity requesterPage(ApplyActivity apply, ApplyListAdapter.ViewHolder row) throws Exception {
        // Tapping the avatar opens the requester's person page.
        row.itemView.findViewById(R.id.avatar).performClick();
        return Harness.next(apply, PersonPageActivity.class);
    }

    private static void waitForStatus(final ApplyListAdapter.ViewHolder row, final String status) throws Exception {
        // An answer counts only when the status is visible, its text matches, and the agree button
        // is hidden.
        Harness.waitUntil("status " + status, () -> row.status.getVisibility() == View.VISIBLE
                && status.equals(row.status.getText().toString()) && row.agree.getVisibility() == View.INVISIBLE);
    }

    private static void waitForToast(final String text) throws Exception {
        // Compares against the latest toast only, so an earlier matching toast doesn't satisfy the
        // wait.
        Harness.waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The chat connection drops with the given error (the SDK tells its connection listeners);
     * Main, already open (singleTask), gets the intent, shows the dialog, and its OK leads to Login.
     */
    @SuppressWarnings("unchecked")
    private static LoginActivity disconnect(MainActivity main, int error, String extra, String message) throws Exception {
        // Background work must end first, so the forced logout doesn't overlap the login's own
        // sync.
        Harness.waitForBackgroundWork();
        // Reads the client's private listener list and calls every listener with the error, as the
        // SDK does when the connection drops.
        Field field = EMClient.class.getDeclaredField("connectionListeners");
        field.setAccessible(true);
        for (EMConnectionListener listener : (List<EMConnectionListener>) field.get(EMClient.getInstance())) {
            listener.onDisconnected(error);
        }
        // A listener starts Main with a boolean extra naming the cause; Robolectric only records
        // the start, so the test delivers the intent to the open Main through onNewIntent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra(extra, false));
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, intent);
        shadowOf(Looper.getMainLooper()).idle();

        // Main shows the cause in an alert, and the chat logout must finish before OK is pressed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        Harness.waitUntil("the chat logout", () -> !DemoHelper.getInstance().isLoggedIn());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        LoginActivity login = Harness.next(main, LoginActivity.class);
        // Once logged out, the employee record for the user is gone from the local store.
        assertTrue(ServiceFactory.getEmployessService().getEmployeeByGuid("u-1001") == null);
        return login;
    }

    /**
     * Reads the text of the view with the given id, which must be a TextView.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
