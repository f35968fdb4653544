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

import rx.Scheduler;
import rx.plugins.RxJavaPlugins;
import rx.plugins.RxJavaSchedulersHook;
import rx.schedulers.Schedulers;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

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
    /** Tasks of the app's io Scheduler not yet ended (a worker's queued actions run within one). */
    private static final AtomicInteger tasks = new AtomicInteger();

    private Harness() {
    }

    /**
     * Starts the stub server once per test JVM and gives the app an io Scheduler whose work is
     * counted; call before the app first touches AppConfig or RxJava.
     */
    public static synchronized void startServer() throws IOException {
        if (server == null) {
            final ExecutorService threads = Executors.newCachedThreadPool();
            RxJavaPlugins.getInstance().registerSchedulersHook(new RxJavaSchedulersHook() {
                @Override
                public Scheduler getIOScheduler() {
                    return Schedulers.from(command -> {
                        tasks.incrementAndGet();
                        threads.execute(() -> {
                            try {
                                command.run();
                            } finally {
                                tasks.decrementAndGet();
                            }
                        });
                    });
                }
            });
            server = StubServer.start(0);
            System.setProperty("dmb.host", "http://127.0.0.1:" + server.port());
        }
    }

    /**
     * The chat stand-in's session and the database singleton outlive a test in the JVM: each test
     * starts as a freshly started app, logged out.
     */
    public static void freshStart() throws Exception {
        waitForBackgroundWork();
        ServiceFactory.getInstance().closeAllService();
        EMClient.getInstance().logout(true, null);
        waitUntil("the chat logout", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !EMClient.getInstance().isLoggedInBefore();
            }
        });
    }

    /**
     * Waits until the background work the app started has ended, as a test must before it ends,
     * logs in or out, or closes the database: no io task left, no other thread in the app's or the
     * chat stand-in's code, nothing due on the main looper.
     */
    public static void waitForBackgroundWork() throws Exception {
        waitUntil("the app's background work to end", () -> {
            Map<Thread, StackTraceElement[]> others = Thread.getAllStackTraces();
            others.remove(Thread.currentThread());
            for (StackTraceElement[] stack : others.values()) {
                for (StackTraceElement frame : stack) {
                    if (frame.getClassName().startsWith("com.talvevik.") || frame.getClassName().startsWith("com.hyphenate.")) {
                        return false;
                    }
                }
            }
            return tasks.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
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
     * returns the main screen it lands on once the login's sync has ended.
     */
    public static MainActivity login(String phone, String password) throws Exception {
        waitForBackgroundWork();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        LoginActivity login = next(splash, LoginActivity.class);
        type(login, R.id.edit_phone, phone);
        type(login, R.id.edit_pwd, password);
        click(login, R.id.btn_login);
        MainActivity main = next(login, MainActivity.class);
        waitForBackgroundWork();
        return main;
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
