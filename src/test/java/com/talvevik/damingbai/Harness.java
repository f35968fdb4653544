package com.talvevik.damingbai;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.hyphenate.chat.EMClient;
import com.talvevik.damingbai.db.service.ServiceFactory;
import com.talvevik.damingbai.ui.MainActivity;
import com.talvevik.damingbai.ui.module_other.LoginActivity;
import com.talvevik.damingbai.ui.module_other.SplashActivity;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the stub server on a free port with AppConfig's setting pointing at it, and
 * waits that let the app's background work and its main looper run, as a phone's would.
 */
public final class Harness {

    private static StubServer server;

    private Harness() {
    }

    /** Starts the stub server once per test JVM; call before the app first touches AppConfig. */
    public static synchronized void startServer() throws IOException {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("dmb.host", "http://127.0.0.1:" + server.port());
        }
    }

    /**
     * The chat stand-in's session and the database singleton outlive a test in the JVM: each test
     * starts as a freshly started app, logged out.
     */
    public static void freshStart() throws Exception {
        ServiceFactory.getInstance().closeAllService();
        EMClient.getInstance().logout(true, null);
        waitUntil("the chat logout", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !EMClient.getInstance().isLoggedInBefore();
            }
        });
    }

    /** Runs the main looper until the condition holds, for at most 15 s. */
    public static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /** Waits for the next started activity, checks its class and opens it as Android would. */
    public static <T extends Activity> T next(final Activity from, Class<T> cls) throws Exception {
        waitUntil("an activity to start", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Starts the app from its launcher activity and logs in with a seeded account, as a user does;
     * returns the main screen it lands on.
     */
    public static MainActivity login(String phone, String password) throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        LoginActivity login = next(splash, LoginActivity.class);
        type(login, R.id.edit_phone, phone);
        type(login, R.id.edit_pwd, password);
        click(login, R.id.btn_login);
        return next(login, MainActivity.class);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
