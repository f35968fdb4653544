/*
 * Checks the me tab and the screens reached from it by driving the real activities under
 * Robolectric against the server that Harness starts. Each test begins with Harness.freshStart, so
 * it runs as a newly started, logged-out app, and ends by waiting for the app's background work so
 * nothing carries into the next test. Most tests log in through meTab, then follow started intents
 * either with Harness.next, which opens the target, or with started, which only returns its
 * intent. Server-side results are read back with post on the same host the app uses, taken from
 * the dmb.host property, and local results from the employee database, shared preferences and the
 * chat client. Asynchronous outcomes are awaited by polling toasts, texts and dialogs.
 */
package com.talvevik.damingbai;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.talvevik.damingbai.bean.EmployeeItemBean;
import com.talvevik.damingbai.db.entity.Employees;
import com.talvevik.damingbai.db.service.ServiceFactory;
import com.talvevik.damingbai.ui.MainActivity;
import com.talvevik.damingbai.ui.module_me.AccountActivity;
import com.talvevik.damingbai.ui.module_me.FeedBackActivity;
import com.talvevik.damingbai.ui.module_me.PersonPageActivity;
import com.talvevik.damingbai.ui.module_me.ProfileActivity;
import com.talvevik.damingbai.ui.module_me.SettingActivity;
import com.talvevik.damingbai.ui.module_me.UpdatePwdActivity;
import com.talvevik.damingbai.ui.module_msg.ChatActivity;
import com.talvevik.damingbai.ui.module_other.LegalInfoActivity;
import com.talvevik.damingbai.ui.module_other.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDatePickerDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The me tab, person page, profile, password, feedback, account and settings. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    /**
     * The password every seeded account logs in with here; the password test also sends it as the
     * old password.
     */
    private static final String PWD = "abc12345";

    @BeforeClass
    public static void server() throws Exception {
        Harness.startServer();
    }

    @Before
    public void freshStart() throws Exception {
        // Closes the database services and logs the chat client out, since both outlive a test in
        // the JVM.
        Harness.freshStart();
    }

    /** The app's background work ends with the test, before the next one's fresh start. */
    @After
    public void backgroundWorkEnds() throws Exception {
        Harness.waitForBackgroundWork();
    }

    /** Name, gender and avatar; the four ways out of the me tab. */
    @Test
    public void meTabShowsTheUserAndOpensItsScreens() throws Exception {
        // The avatar is uploaded straight to the server before login, so the login's sync must
        // bring the new URL into the preferences, which the assertion below compares with the URL
        // the server returned.
        String avatar = post("basic/api/v1/dmbapp/myaccount/uploadAvatar", "{\"userId\":\"u-1002\",\"avatar\":\"" + png() + "\"}")
                .getAsJsonObject("data").get("avatar").getAsString();
        MainActivity main = meTab("13800000002");
        assertEquals("李娜", text(main, R.id.text_user_name));
        assertEquals("女", text(main, R.id.text_user_gender));
        assertEquals(View.VISIBLE, main.findViewById(R.id.text_user_gender).getVisibility());
        assertEquals(avatar, prefs(main).getString("avatar", null));
        final ImageView image = (ImageView) main.findViewById(R.id.image_avatar);
        // The avatar loads asynchronously and counts as shown only once the image view holds a
        // rounded bitmap.
        Harness.waitUntil("the avatar", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return image.getDrawable() instanceof RoundedBitmapDrawable;
            }
        });

        // started consumes each started intent, so every click here is checked against its own
        // intent, and none of the targets is opened.
        Harness.click(main, R.id.setting);
        assertEquals(SettingActivity.class.getName(), started(main).getComponent().getClassName());
        Harness.click(main, R.id.feedback);
        assertEquals(FeedBackActivity.class.getName(), started(main).getComponent().getClassName());
        Harness.click(main, R.id.account);
        assertEquals(AccountActivity.class.getName(), started(main).getComponent().getClassName());
        Harness.click(main, R.id.image_avatar);
        Intent own = started(main);
        assertEquals(PersonPageActivity.class.getName(), own.getComponent().getClassName());
        // The own page receives the logged-in user's employee bean, whose guid matches the userId
        // the avatar was uploaded for.
        assertEquals("u-1002", ((EmployeeItemBean) own.getSerializableExtra(PersonPageActivity.KEY_EMPLOYEE_BEAN)).getGuid());
    }

    /** Details from the server; add friend, the other side accepts, then send message. */
    @Test
    public void personPageAddsAFriendThenOpensTheChat() throws Exception {
        MainActivity main = meTab("13800000002");
        Harness.click(main, R.id.image_avatar);
        PersonPageActivity own = Harness.next(main, PersonPageActivity.class);
        // The page fills its details from the server, so the department is waited for; the own
        // page then offers profile editing and hides the send button.
        waitText(own, R.id.text_person_deptname, "销售部");
        assertEquals(View.VISIBLE, own.findViewById(R.id.text_edit_profile).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.btn_send_msg).getVisibility());

        PersonPageActivity page = personPage("u-1004");
        waitText(page, R.id.text_person_address, "江苏无锡");
        assertEquals("店务部", text(page, R.id.text_person_deptname));
        assertEquals("13800000004", text(page, R.id.text_person_phone_number));
        // Not yet friends, so the action button reads as add friend, and clicking it sends a
        // friend request.
        assertEquals(page.getString(R.string.str_add_friend), text(page, R.id.text_action));
        Harness.click(page, R.id.btn_send_msg);
        waitToast(page.getString(R.string.send_successful));

        // the other account gets the request at its next login, and accepts it
        chatLogout();
        // A copy-on-write list because the client calls the listener on its own thread while this
        // thread polls the list.
        final List<String> invited = new CopyOnWriteArrayList<String>();
        com.hyphenate.EMContactListener listener = new ContactListener() {
            @Override
            public void onContactInvited(String username, String reason) {
                invited.add(username + ":" + reason);
            }
        };
        // The listener is set before logging in so that the pending request, delivered at login,
        // is caught.
        EMClient.getInstance().contactManager().setContactListener(listener);
        chatLogin("user-u-1004", "ease-u-1004");
        Harness.waitUntil("the invitation", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !invited.isEmpty();
            }
        });
        // The request carries the sender's chat id and the app's Add_a_friend string as its
        // reason, and exactly one was received.
        assertEquals(Arrays.asList("user-u-1002:" + page.getString(R.string.Add_a_friend)), invited);
        EMClient.getInstance().contactManager().removeContactListener(listener);
        // The listener is removed first so that accepting does not feed it further events.
        EMClient.getInstance().contactManager().acceptInvitation("user-u-1002");
        chatLogout();

        // A second fresh start clears the database and logs out, so the friendship has to come
        // back through the login's sync.
        freshStart();
        meTab("13800000002");
        Harness.waitUntil("the friend saved", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ServiceFactory.getFriendService().isMyFriend("u-1004");
            }
        });
        page = personPage("u-1004");
        // Now friends, the same button reads as send message, opens the chat with the colleague's
        // chat id and finishes the page.
        assertEquals(page.getString(R.string.str_send_msg), text(page, R.id.text_action));
        Harness.click(page, R.id.btn_send_msg);
        Intent chat = started(page);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("user-u-1004", chat.getStringExtra(ChatActivity.KEY_EASEMOB_USER_NAME));
        assertTrue(page.isFinishing());
    }

    /** Gender, birthday (no future date), region and avatar reach the server and the DB. */
    @Test
    public void profileEditsReachServerAndDb() throws Exception {
        MainActivity main = meTab("13800000001");
        Harness.click(main, R.id.image_avatar);
        PersonPageActivity own = Harness.next(main, PersonPageActivity.class);
        Harness.click(own, R.id.text_edit_profile);
        ProfileActivity profile = Harness.next(own, ProfileActivity.class);
        // rightText reads the value label nested inside each profile row.
        assertEquals("男", rightText(profile, R.id.edit_gender));

        Harness.click(profile, R.id.edit_gender);
        MaterialDialog genders = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the gender list is the one that must show as "女", stored as false both on the
        // server and in the database.
        shadowOf(genders.getListView()).performItemClick(1);
        waitToast("更改性别成功");
        assertEquals("女", rightText(profile, R.id.edit_gender));
        assertFalse(detail("u-1001").get("gender").getAsBoolean());
        assertFalse(me().getGender());

        Harness.click(profile, R.id.edit_birthday);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // One year ahead of today, passed as year, month 0 and day 1 straight to the shadow's
        // stored callback, so the picker's own limits are bypassed and the app's check alone must
        // refuse it; the server birthday stays unchanged.
        Calendar next = Calendar.getInstance();
        next.add(Calendar.YEAR, 1);
        ((ShadowDatePickerDialog) Shadow.extract(date)).getOnDateSetListenerCallback()
                .onDateSet(date.getDatePicker(), next.get(Calendar.YEAR), 0, 1);
        waitToast("不能大于当前时间");
        assertEquals("1985-6-12", detail("u-1001").get("birthday").getAsString());
        // DatePicker months are zero-based, so updateDate(1990, 4, 7) is May 7th, which the app
        // writes as "1990-5-7".
        date.updateDate(1990, 4, 7);
        date.getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitToast("更改生日成功");
        assertEquals("1990-5-7", rightText(profile, R.id.edit_birthday));
        assertEquals("1990-5-7", detail("u-1001").get("birthday").getAsString());
        assertEquals("1990-5-7", me().getBirthday());

        Harness.click(profile, R.id.edit_province);
        android.app.AlertDialog region = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker cities = (NumberPicker) region.findViewById(R.id.picker_city);
        assertEquals("苏州", cities.getDisplayedValues()[cities.getValue()]);
        // The city is chosen by its index among the picker's displayed values, not by a fixed
        // position.
        cities.setValue(Arrays.asList(cities.getDisplayedValues()).indexOf("南京"));
        region.getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitToast("更改地区成功");
        assertEquals("江苏南京", rightText(profile, R.id.edit_province));
        assertEquals("江苏南京", detail("u-1001").get("region").getAsString());
        assertEquals("江苏南京", me().getRegion());

        Harness.click(profile, R.id.edit_avatar);
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the chooser starts a GET_CONTENT request for a picture.
        shadowOf(chooser.getListView()).performItemClick(0);
        ShadowActivity.IntentForResult gallery = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        Uri picture = Uri.parse("content://media/external/images/media/7");
        // The generated PNG is registered for this content URI so that the app's content resolver
        // can read it once the result arrives.
        shadowOf(profile.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(pngBytes()));
        // receiveResult delivers the picked URI to the profile's activity result handling, as the
        // gallery would.
        shadowOf(profile).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picture));
        waitToast("更改头像成功");
        String url = detail("u-1001").get("avatar").getAsString();
        // The server names the file after the user, and the same URL must reach the preferences
        // and the database.
        assertTrue(url, url.contains("/avatar/u-1001-"));
        assertEquals(url, prefs(profile).getString("avatar", null));
        assertEquals(url, me().getAvatar());
        final ImageView shown = (ImageView) profile.findViewById(R.id.iv_right_avatar);
        Harness.waitUntil("the new avatar", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown.getDrawable() instanceof RoundedBitmapDrawable;
            }
        });
    }

    /** Each empty field, a weak password, a mismatch, a wrong old one; success goes to Login. */
    @Test
    public void changePasswordChecksThenLogsInWithTheNewOne() throws Exception {
        MainActivity main = meTab("13800000004");
        Harness.click(main, R.id.setting);
        SettingActivity settings = Harness.next(main, SettingActivity.class);
        Harness.click(settings, R.id.item_edit_pwd);
        UpdatePwdActivity pwd = Harness.next(settings, UpdatePwdActivity.class);
        // Columns are old, new and confirm password, then the expected message; each row passes
        // the checks before its own, so the message shows which rule fires, and only the last row
        // reaches the server.
        String[][] refused = {
                {"", "", "", pwd.getString(R.string.str_error_tip_input_origin_pwd_empty)},
                {PWD, "", "", pwd.getString(R.string.str_error_tip_input_new_pwd_empty)},
                {PWD, "newpwd99", "", pwd.getString(R.string.str_error_tip_input_confirm_pwd_empty)},
                {PWD, "abc", "abc", pwd.getString(R.string.str_pwd_format_error)},
                {PWD, "newpwd99", "newpwd98", pwd.getString(R.string.str_input_confirm_pwd_error)},
                {"wrong123", "newpwd99", "newpwd99", "原密码错误"},
        };
        for (String[] c : refused) {
            Harness.type(pwd, R.id.edit_old_pwd, c[0]);
            Harness.type(pwd, R.id.edit_new_pwd, c[1]);
            Harness.type(pwd, R.id.edit_confirm_pwd, c[2]);
            Harness.click(pwd, R.id.btn_start_main);
            // A dialog is awaited rather than read at once because the last row's answer comes
            // from the server.
            waitDialog(c[3]);
            // Dismissing matters because waitDialog only accepts a showing dialog, so the next row
            // must raise a new one.
            ShadowDialog.getLatestDialog().dismiss();
        }
        assertNull(shadowOf(pwd).getNextStartedActivity());

        // Only the old password is retyped; the new and confirm fields still hold newpwd99 from
        // the last refused row.
        Harness.type(pwd, R.id.edit_old_pwd, PWD);
        Harness.click(pwd, R.id.btn_start_main);
        // Success sends the user to the login screen, where only the new password is used.
        LoginActivity login = Harness.next(pwd, LoginActivity.class);
        Harness.type(login, R.id.edit_phone, "13800000004");
        Harness.type(login, R.id.edit_pwd, "newpwd99");
        Harness.click(login, R.id.btn_login);
        Harness.next(login, MainActivity.class);
    }

    /** Offline, empty and bad e-mail, empty and too long content refused; a good one is sent. */
    @Test
    public void feedbackChecksThenReachesTheServer() throws Exception {
        MainActivity main = meTab("13800000002");
        Harness.click(main, R.id.feedback);
        FeedBackActivity feedback = Harness.next(main, FeedBackActivity.class);
        // 500 characters is the longest content accepted; the 501-character row below must be
        // refused.
        String max = repeat('好', 500);
        ConnectivityManager cm = (ConnectivityManager) feedback.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored after the offline check.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, sending must be refused before any field check.
        shadowOf(cm).setActiveNetworkInfo(null);
        Harness.type(feedback, R.id.edit_feedback_mail, "li.na@example.com");
        Harness.type(feedback, R.id.edit_feedback_content, "内容");
        Harness.click(feedback, R.id.text_toolbar_right);
        assertEquals(feedback.getString(R.string.network_unavailable), ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(online);
        String[][] refused = {
                {"", "内容", feedback.getString(R.string.str_feedback_email_tip)},
                {"li.na@", "内容", feedback.getString(R.string.str_feedback_email_error_tip)},
                {"li.na@example.com", "", feedback.getString(R.string.str_feedback_content_tip)},
                {"li.na@example.com", max + "!", feedback.getString(R.string.str_feedback_content_max_length)},
        };
        for (String[] c : refused) {
            Harness.type(feedback, R.id.edit_feedback_mail, c[0]);
            Harness.type(feedback, R.id.edit_feedback_content, c[1]);
            Harness.click(feedback, R.id.text_toolbar_right);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // No refused attempt may reach the server.
        assertTrue(StubServer.feedback().isEmpty());

        // The mail field still holds the valid address from the last refused row, so only the
        // content is replaced with exactly 500 characters.
        Harness.type(feedback, R.id.edit_feedback_content, max);
        Harness.click(feedback, R.id.text_toolbar_right);
        waitToast(feedback.getString(R.string.str_feedback_send_success));
        assertTrue(feedback.isFinishing());
        List<JsonObject> sent = StubServer.feedback();
        assertEquals(1, sent.size());
        assertEquals("u-1002", sent.get(0).get("userId").getAsString());
        assertEquals("li.na@example.com", sent.get(0).get("email").getAsString());
        assertEquals(max, sent.get(0).get("content").getAsString());
    }

    /** The server's entries grouped by day, each with its time and amount, and the total. */
    @Test
    public void accountGroupsEntriesByDayWithTotal() throws Exception {
        MainActivity main = meTab("13800000001");
        Harness.click(main, R.id.account);
        final AccountActivity account = Harness.next(main, AccountActivity.class);
        // The total is the sum of the entries: 12.50 + 8.00 + 20.00 + 5.50 = 46.00; once it shows,
        // the lists are filled.
        waitText(account, R.id.tv_rewardSum, "46.00");
        RecyclerView days = (RecyclerView) account.findViewById(R.id.list_account_day);
        List<String> shown = new ArrayList<String>();
        // Only child views laid out by the RecyclerView are read; each day becomes its date
        // followed by "time=amount" for every entry.
        for (int i = 0; i < days.getChildCount(); i++) {
            View day = days.getChildAt(i);
            StringBuilder row = new StringBuilder(((TextView) day.findViewById(R.id.text_date)).getText());
            RecyclerView times = (RecyclerView) day.findViewById(R.id.list_account_times);
            for (int j = 0; j < times.getChildCount(); j++) {
                View t = times.getChildAt(j);
                row.append(' ').append(((TextView) t.findViewById(R.id.text_time)).getText())
                        .append('=').append(((TextView) t.findViewById(R.id.text_money)).getText());
            }
            shown.add(row.toString());
        }
        assertEquals(Arrays.asList("2024-05-06 10:12=12.50 15:40=8.00", "2024-05-07 09:05=20.00", "2024-05-09 18:30=5.50"), shown);
    }

    /** Check update, about, change password, clear chat history, log out. */
    @Test
    public void settingsItemsAndLogout() throws Exception {
        MainActivity main = meTab("13800000002");
        Harness.click(main, R.id.setting);
        final SettingActivity settings = Harness.next(main, SettingActivity.class);

        Harness.click(settings, R.id.item_check_update);
        Harness.waitUntil("the no-update dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The no-update answer is a dialog fragment found by its tag, shown after the
                // asynchronous check.
                return settings.getSupportFragmentManager().findFragmentByTag("NoUpdateDialog") != null;
            }
        });
        Harness.click(settings, R.id.item_about);
        Intent about = started(settings);
        assertEquals(LegalInfoActivity.class.getName(), about.getComponent().getClassName());
        // getIntExtra defaults to 0 here, so the assertion fails if the extra is missing.
        assertEquals(LegalInfoActivity.LEGAL_ABOUT_DMB_FILE, about.getIntExtra(LegalInfoActivity.KEY_LEGAL_FILE_TYPE, 0));
        Harness.click(settings, R.id.item_edit_pwd);
        assertEquals(UpdatePwdActivity.class.getName(), started(settings).getComponent().getClassName());

        // Sending a message creates a conversation, so clearing has something to remove.
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("你好", "user-u-1001"));
        assertFalse(EMClient.getInstance().chatManager().getAllConversations().isEmpty());
        Harness.click(settings, R.id.item_clear_cache);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitToast("清除成功");
        assertTrue(EMClient.getInstance().chatManager().getAllConversations().isEmpty());

        // Harness requires the background work to end before logging out.
        Harness.waitForBackgroundWork();
        Harness.click(settings, R.id.btn_logout);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Harness.next(settings, LoginActivity.class);
        // After logout the preferences keep only the login name.
        assertEquals("{loginName=13800000002}", prefs(settings).getAll().toString());
        // Logging out empties the local employee table and the chat session.
        assertTrue(ServiceFactory.getEmployessService().getEmployessList().isEmpty());
        assertFalse(EMClient.getInstance().isLoggedInBefore());
    }

    // ---- helpers

    private static MainActivity meTab(String phone) throws Exception {
        MainActivity main = Harness.login(phone, PWD);
        // Waits until no dialog is showing, which also holds when no dialog was ever shown, so the
        // login's organisation sync has ended before the tab is clicked.
        Harness.waitUntil("the org sync", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d == null || !d.isShowing();
            }
        });
        Harness.click(main, R.id.tab_me);
        return main;
    }

    /** A colleague's page, opened as the contact lists open it. */
    private static PersonPageActivity personPage(String guid) {
        // The bean is built from the local database, so this needs a completed login sync;
        // otherwise the employee is not found.
        Employees e = ServiceFactory.getEmployessService().getEmployeeByGuid(guid);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PersonPageActivity.class);
        i.putExtra(PersonPageActivity.KEY_EMPLOYEE_BEAN, new EmployeeItemBean(e));
        // Built directly with the same extra the contact lists pass, not through a started intent.
        return Robolectric.buildActivity(PersonPageActivity.class, i).setup().get();
    }

    private static Employees me() {
        return ServiceFactory.getEmployessService().getEmployeeByGuid("u-1001");
    }

    /**
     * Like Harness.next but returns the intent without opening the activity; it consumes the
     * intent, so the next call sees the following one.
     */
    private static Intent started(final Activity from) throws Exception {
        Harness.waitUntil("an activity to start", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(from).getNextStartedActivity();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String rightText(Activity a, int id) {
        return ((TextView) a.findViewById(id).findViewById(R.id.text_setting_right)).getText().toString();
    }

    private static void waitText(final Activity a, final int id, final String expected) throws Exception {
        Harness.waitUntil(expected, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(text(a, id));
            }
        });
    }

    private static void waitToast(final String expected) throws Exception {
        Harness.waitUntil("toast " + expected, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Waits for the app's message dialog (BaseActivity.showErrorMsg) with this text. */
    private static void waitDialog(final String expected) throws Exception {
        Harness.waitUntil("dialog " + expected, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                // Only a dialog that is still showing counts, so a dismissed one with the same
                // text is ignored.
                TextView m = d == null || !d.isShowing() ? null : (TextView) d.findViewById(android.R.id.message);
                return m != null && expected.equals(m.getText().toString());
            }
        });
    }

    private static SharedPreferences prefs(Context c) {
        // The preference file the app keeps the avatar URL and login name in.
        return c.getSharedPreferences("dmb_prefs", Context.MODE_PRIVATE);
    }

    private static void chatLogin(String user, String pwd) throws Exception {
        // A one-element array because the anonymous callback cannot assign a local; onError does
        // nothing, so a failed login surfaces as the 15 s timeout of waitUntil.
        final boolean[] done = new boolean[1];
        EMClient.getInstance().login(user, pwd, new EMCallBack() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        Harness.waitUntil("chat login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done[0];
            }
        });
    }

    private void chatLogout() throws Exception {
        // Waits until the client reports no earlier login, so a following login starts from a
        // clean session.
        EMClient.getInstance().logout(true, null);
        Harness.waitUntil("chat logout", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !EMClient.getInstance().isLoggedInBefore();
            }
        });
    }

    /** The user's details as the server keeps them. */
    private static JsonObject detail(String userId) throws Exception {
        // Returns the data object of the server's detail answer, so profile edits can be checked
        // where the server keeps them.
        return post("basic/api/v1/dmbapp/user/getAuthUserDetail", "{\"userId\":\"" + userId + "\"}").getAsJsonObject("data");
    }

    private static JsonObject post(String path, String json) throws Exception {
        // dmb.host is the property Harness.startServer sets to the server's address and port.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("dmb.host") + "/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        OutputStream out = c.getOutputStream();
        out.write(json.getBytes(StandardCharsets.UTF_8));
        out.close();
        // HttpURLConnection throws here on an error status, so a failed request fails the test.
        InputStream in = c.getInputStream();
        // The \A delimiter makes the whole body a single token; an empty body would make next()
        // throw.
        String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        return JsonParser.parseString(body).getAsJsonObject();
    }

    private static byte[] pngBytes() {
        // A small solid-colour bitmap is enough for a real PNG that the app can decode and upload.
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff3366cc);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect.
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static String png() {
        // NO_WRAP keeps the Base64 text on one line so it can sit inside the JSON string.
        return android.util.Base64.encodeToString(pngBytes(), android.util.Base64.NO_WRAP);
    }

    private static String repeat(char c, int n) {
        char[] a = new char[n];
        Arrays.fill(a, c);
        return new String(a);
    }

    /** Listens to contact events only where a test says so. */
    private static class ContactListener implements com.hyphenate.EMContactListener {
        @Override
        public void onContactAdded(String username) {
        }

        @Override
        public void onContactDeleted(String username) {
        }

        @Override
        public void onContactInvited(String username, String reason) {
        }

        @Override
        public void onContactAgreed(String username) {
        }

        @Override
        public void onContactRefused(String username) {
        }
    }
}
