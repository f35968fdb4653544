/*
 * Drives the app from the launcher through a stub server, the way a user would. The server starts
 * once per class. Each test begins from Harness.freshStart. After each test, background work is
 * drained and the stub's version code is set back to 0, so an update offer cannot carry into the
 * next test. Tests move between screens with Harness.next, which takes the activity the current
 * screen started. Each step therefore depends on the previous screen having started the expected
 * class. The helpers find and answer a dialog by its message, fetch the SMS code the stub gateway
 * received, and check that a legal page is a bundled asset.
 */
package com.talvevik.damingbai;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.talvevik.damingbai.db.service.ServiceFactory;
import com.talvevik.damingbai.ui.MainActivity;
import com.talvevik.damingbai.ui.module_me.SettingActivity;
import com.talvevik.damingbai.ui.module_other.LegalInfoActivity;
import com.talvevik.damingbai.ui.module_other.LoginActivity;
import com.talvevik.damingbai.ui.module_other.RegisterActivity;
import com.talvevik.damingbai.ui.module_other.RetrievePwdActivity;
import com.talvevik.damingbai.ui.module_other.SplashActivity;
import com.talvevik.damingbai.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static com.talvevik.damingbai.Harness.click;
import static com.talvevik.damingbai.Harness.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the launcher: start and the splash's routing, log in, call customer service, register,
 * retrieve a password, legal pages and about, update check.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Runs once for the whole class, so every test below talks to the same running server.
     */
    @BeforeClass
    public static void server() throws Exception {
        Harness.startServer();
    }

    @Before
    public void newProcess() throws Exception {
        // Clears the app's state before each test, so a login or preference left by an earlier
        // test cannot change where the splash routes.
        Harness.freshStart();
    }

    @After
    public void seedVersion() throws Exception {
        // Draining background work first keeps a late request from the finished test from landing
        // after the reset or in the next test.
        Harness.waitForBackgroundWork();
        // At 0 the server offers no newer version. newerVersionOfferedOnMainNoneInSettings raises
        // it to 2 and depends on this reset for every other test.
        StubServer.setVersionCode(0);
    }

    /**
     * Waits for a showing dialog with this message and taps its first button (OK, or the offer's
     * "update now"; a dialog without one just closes).
     */
    private static void expectDialog(final String message) throws Exception {
        // A one-element array, because the lambda below cannot assign a local variable but can
        // fill an array slot.
        final Dialog[] found = new Dialog[1];
        Harness.waitUntil("a dialog saying " + message, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                TextView text = d.findViewById(android.R.id.message);
                // getShownDialogs also returns dialogs that have since closed, so isShowing keeps
                // an earlier, dismissed dialog with the same message from matching. The null check
                // skips dialogs that have no message view.
                if (d.isShowing() && text != null && message.equals(text.getText().toString())) {
                    found[0] = d;
                    return true;
                }
            }
            return false;
        });
        // button1 is the dialog's positive button. For the update offer, tapping it starts the
        // download intent that the test then reads.
        found[0].findViewById(android.R.id.button1).performClick();
        // Idling the main looper runs whatever the click posted, such as the dismissal or a
        // started activity, before the caller asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static LoginActivity loginPage() throws Exception {
        // With no login in this fresh process, the splash routes to LoginActivity, as
        // splashRoutesToLoginWhenNotLoggedIn checks.
        return Harness.next(Robolectric.buildActivity(SplashActivity.class).setup().get(), LoginActivity.class);
    }

    /** Sends a code to the phone on the code step and returns the code the SMS gateway got. */
    private static String sendCode(Activity step, final String phone) throws Exception {
        type(step, R.id.edit_phone, phone);
        click(step, R.id.btn_auth_code);
        // lastCode stays null until the stub gateway has received a code for this number, so the
        // wait ends once the send has gone through.
        Harness.waitUntil("the SMS code", () -> StubServer.lastCode(phone) != null);
        return StubServer.lastCode(phone);
    }

    private static void waitFor(final Activity activity, final int id) throws Exception {
        // The register and retrieve screens swap in the next step's views inside the same
        // activity, so the appearance of a view id marks the step change.
        Harness.waitUntil("the next step", () -> activity.findViewById(id) != null);
    }

    private static SettingActivity openSettings(MainActivity main) throws Exception {
        click(main, R.id.tab_me);
        click(main, R.id.setting);
        // The settings row lives on the "me" tab, so that tab is selected before the row is
        // clicked.
        return Harness.next(main, SettingActivity.class);
    }

    /** The page the WebView of the started LegalInfoActivity loaded, checked to be a bundled asset. */
    private static String legalPage(Activity from) throws Exception {
        LegalInfoActivity legal = Harness.next(from, LegalInfoActivity.class);
        String url = shadowOf((WebView) legal.findViewById(R.id.web_legal_info)).getLastLoadedUrl();
        legal.getAssets().open(url.replace("file:///android_asset/", "")).close();
        return url;
    }

    @Test
    public void splashRoutesToLoginWhenNotLoggedIn() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        LoginActivity login = Harness.next(splash, LoginActivity.class);
        assertNotNull(login.findViewById(R.id.btn_login));
    }

    @Test
    public void splashRoutesToMainWhenChatLoggedIn() throws Exception {
        // Logging in first leaves a chat session behind, and the splash then routes to
        // MainActivity instead of login.
        Harness.login("13800000001", "abc12345");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Harness.next(splash, MainActivity.class);
    }

    @Test
    public void seededAccountLandsOnMain() throws Exception {
        MainActivity main = Harness.login("13800000001", "abc12345");
        // The seeded account's ids, current organisation and role flags are all stored in
        // preferences by the time Main is returned.
        assertEquals("u-1001", SPUtil.getStringContentPreferences(main, "guid"));
        assertEquals("org-s1", SPUtil.getStringContentPreferences(main, "currentOrg_guid"));
        assertEquals("1", SPUtil.getStringContentPreferences(main, "currentOrg_chainGroup"));
        assertTrue(SPUtil.getBooleanPreferences(main, "boss_assistant_role"));
        assertTrue(SPUtil.getBooleanPreferences(main, "scm_role"));
        assertEquals("江苏苏州", ServiceFactory.getEmployessService().getEmployeeByGuid("u-1001").getRegion());
        assertEquals("user-u-1001", EMClient.getInstance().getCurrentUser());
        assertTrue(SPUtil.getBooleanPreferences(main, "easemob_is_available"));
        // The group organisation org-g1 arrives through a later asynchronous sync, so it is polled
        // for rather than asserted straight away.
        Harness.waitUntil("the org sync", () -> ServiceFactory.getOrganizationService().getOrganizationById("org-g1") != null);
    }

    @Test
    public void loginRefusesEmptyFieldsAndShowsTheServersMessage() throws Exception {
        LoginActivity login = loginPage();
        // The phone is checked before the password. With both fields empty, only the phone prompt
        // appears.
        type(login, R.id.edit_phone, "");
        click(login, R.id.btn_login);
        expectDialog(login.getString(R.string.str_input_phone_tip));
        type(login, R.id.edit_phone, "13800000002");
        type(login, R.id.edit_pwd, "");
        click(login, R.id.btn_login);
        expectDialog(login.getString(R.string.str_input_pwd_tip));
        type(login, R.id.edit_pwd, "wrong999");
        click(login, R.id.btn_login);
        // This message is the server's answer to a wrong password, not an app string resource. It
        // proves the request reached the stub.
        expectDialog("密码错误");
        // None of the three failed attempts may start a screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void serviceNumberDials() throws Exception {
        LoginActivity login = loginPage();
        String number = ((TextView) login.findViewById(R.id.btn_service_tel_number)).getText().toString();
        click(login, R.id.btn_service_tel_number);
        Intent dial = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Dialling uses the number exactly as the button displays it, prefixed with tel:.
        assertEquals("tel:" + number, dial.getDataString());
    }

    @Test
    public void registerLandsOnMainAndCanLogInLater() throws Exception {
        String phone = "13900000021";
        LoginActivity login = loginPage();
        click(login, R.id.btn_register_account);
        RegisterActivity register = Harness.next(login, RegisterActivity.class);
        String code = sendCode(register, phone);
        // Three characters of the real code are rejected with the app's own error string.
        type(register, R.id.edit_auth_code, code.substring(0, 3));
        click(register, R.id.btn_register);
        expectDialog(register.getString(R.string.str_input_auth_code_error));
        // A code of the right shape that is surely wrong. If the real code is "0000", "1111" is
        // typed; otherwise "0000" is. The server then answers with its own message.
        type(register, R.id.edit_auth_code, code.equals("0000") ? "1111" : "0000");
        click(register, R.id.btn_register);
        expectDialog("验证码错误");
        type(register, R.id.edit_auth_code, code);
        click(register, R.id.btn_register);
        waitFor(register, R.id.edit_name);
        click(register, R.id.btn_next);
        // Pressing next with the name field still empty must bring up the name prompt.
        expectDialog(register.getString(R.string.str_input_name_tip));
        type(register, R.id.edit_name, "孙丽");
        click(register, R.id.btn_next);
        waitFor(register, R.id.tv_phone_number);
        // The final step shows the phone number the code was sent to.
        assertEquals(phone, ((TextView) register.findViewById(R.id.tv_phone_number)).getText().toString());
        type(register, R.id.edit_new_pwd, "sun12345");
        type(register, R.id.edit_confirm_pwd, "sun12345");
        click(register, R.id.btn_start_main);
        MainActivity main = Harness.next(register, MainActivity.class);
        assertEquals(phone, SPUtil.getStringContentPreferences(main, "loginName"));
        String guid = SPUtil.getStringContentPreferences(main, "guid");
        // The new account's employee record is stored locally under the guid saved in preferences,
        // with the name typed at the name step.
        assertEquals("孙丽", ServiceFactory.getEmployessService().getEmployeeByGuid(guid).getUserName());

        // Logging in again with the password set at registration shows that the account works
        // later. Its chat user is named "user-" followed by the guid.
        Harness.login(phone, "sun12345");
        assertEquals("user-" + guid, EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void retrievedPasswordReplacesTheOldOne() throws Exception {
        String phone = "13800000002"; // the only account whose password a test changes
        LoginActivity login = loginPage();
        click(login, R.id.btn_forgot_pwd);
        RetrievePwdActivity retrieve = Harness.next(login, RetrievePwdActivity.class);
        // The code returned by sendCode is typed straight back into the code field.
        type(retrieve, R.id.edit_auth_code, sendCode(retrieve, phone));
        click(retrieve, R.id.btn_next);
        waitFor(retrieve, R.id.edit_new_pwd);
        type(retrieve, R.id.edit_new_pwd, "li123456");
        click(retrieve, R.id.btn_start_main);
        // Only the new password is filled in, so the missing confirmation is reported first.
        expectDialog(retrieve.getString(R.string.str_input_confirm_pwd_tip));
        type(retrieve, R.id.edit_confirm_pwd, "li123457");
        click(retrieve, R.id.btn_start_main);
        // "li123457" differs from "li123456" in its last character, so the mismatch error appears.
        expectDialog(retrieve.getString(R.string.str_input_confirm_pwd_error));
        type(retrieve, R.id.edit_new_pwd, "li1");
        type(retrieve, R.id.edit_confirm_pwd, "li1");
        click(retrieve, R.id.btn_start_main);
        // "li1" matches its confirmation but is refused by the format check.
        expectDialog(retrieve.getString(R.string.str_pwd_format_error));
        type(retrieve, R.id.edit_new_pwd, "li123456");
        type(retrieve, R.id.edit_confirm_pwd, "li123456");
        click(retrieve, R.id.btn_start_main);

        // A successful change returns to LoginActivity, where the old password must fail and the
        // new one must succeed.
        LoginActivity again = Harness.next(retrieve, LoginActivity.class);
        type(again, R.id.edit_phone, phone);
        type(again, R.id.edit_pwd, "abc12345");
        click(again, R.id.btn_login);
        expectDialog("密码错误");
        type(again, R.id.edit_pwd, "li123456");
        click(again, R.id.btn_login);
        Harness.next(again, MainActivity.class);
    }

    @Test
    public void codeStepChecksThePhoneAndTheCode() throws Exception {
        LoginActivity login = loginPage();
        click(login, R.id.btn_forgot_pwd);
        RetrievePwdActivity retrieve = Harness.next(login, RetrievePwdActivity.class);
        click(retrieve, R.id.btn_auth_code);
        // With no phone typed, asking for a code brings up the phone prompt.
        expectDialog(retrieve.getString(R.string.str_input_phone_tip));
        type(retrieve, R.id.edit_phone, "2380000000");
        click(retrieve, R.id.btn_auth_code);
        expectDialog(retrieve.getString(R.string.str_bind_phone_tip));
        // "2380000000" has ten digits and is refused by the phone check, and the stub gateway
        // never receives a code for it.
        assertNull(StubServer.lastCode("2380000000"));
        type(retrieve, R.id.edit_phone, "13800000004");
        click(retrieve, R.id.btn_next);
        // A valid phone with no code typed is stopped at the code check when next is pressed.
        expectDialog(retrieve.getString(R.string.str_input_auth_code_tip));
    }

    @Test
    public void legalPagesAndAboutLoadTheirAssets() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        LoginActivity login = Harness.next(splash, LoginActivity.class);
        click(login, R.id.btn_register_account);
        RegisterActivity register = Harness.next(login, RegisterActivity.class);
        TextView legalText = (TextView) register.findViewById(R.id.copyright_text);
        Spanned text = (Spanned) legalText.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The register screen's legal text holds exactly two links, in order: the service terms,
        // then the privacy page.
        assertEquals(2, links.length);
        links[0].onClick(legalText);
        assertEquals("file:///android_asset/legal_service.html", legalPage(register));
        links[1].onClick(legalText);
        assertEquals("file:///android_asset/legal_private.html", legalPage(register));

        // The about page is reached through settings, which needs a logged-in Main.
        SettingActivity settings = openSettings(Harness.login("13800000001", "abc12345"));
        click(settings, R.id.item_about);
        assertEquals("file:///android_asset/about_dmb.html", legalPage(settings));
    }

    @Test
    public void newerVersionOfferedOnMainNoneInSettings() throws Exception {
        // Version code 2 makes the server report a newer version, so Main offers the update right
        // after login.
        StubServer.setVersionCode(2);
        MainActivity main = Harness.login("13800000004", "abc12345");
        // The offer's message is the release notes. Tapping its first button starts the download.
        expectDialog("1. 工作台支持管理应用\n2. 修复已知问题");
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The download URL is built on the stub host recorded in the dmb.host property.
        assertEquals(System.getProperty("dmb.host") + "/download/damingbai.apk", download.getDataString());

        // With no newer version left, the manual check in settings must answer with the no-update
        // message.
        StubServer.setVersionCode(0);
        SettingActivity settings = openSettings(main);
        click(settings, R.id.item_check_update);
        expectDialog("没有最新版本");
    }
}
