package com.talvevik.damingbai;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.talvevik.damingbai.db.entity.FriendEntity;
import com.talvevik.damingbai.db.service.ServiceFactory;
import com.talvevik.damingbai.easemob.DemoHelper;
import com.talvevik.damingbai.ui.MainActivity;
import com.talvevik.damingbai.ui.module_contact.SearchContactActivity;
import com.talvevik.damingbai.ui.module_me.PersonPageActivity;
import com.talvevik.damingbai.ui.module_me.SettingActivity;
import com.talvevik.damingbai.ui.module_msg.ChatActivity;
import com.talvevik.damingbai.ui.module_other.LoginActivity;
import com.talvevik.damingbai.ui.module_other.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps of the message and chat tests: activities opened as Android would and closed again when a
 * logout clears the task, log in and out through the app, list rows, dialogs, and another phone
 * acting on the chat service while this app is logged out.
 */
final class MessagesSteps {

    static final String A = "13800000001"; // 张伟, u-1001, 大明白苏州店
    static final String B = "13800000002"; // 李娜, u-1002, 大明白苏州店
    static final String C = "13800000004"; // 刘洋, u-1004, 大明白无锡店
    static final String PWD = "abc12345";

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Waits for the next started activity, checks its class and opens it, keeping it for closing. */
    <T extends Activity> T next(final Activity from, Class<T> cls) throws Exception {
        Harness.waitUntil(cls.getSimpleName() + " to start", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(Robolectric.buildActivity(cls, intent));
    }

    /** Opens the activity and lets the background work its start began end, as a user waits for a page. */
    private <T extends Activity> T open(ActivityController<T> controller) throws Exception {
        opened.add(controller);
        T activity = controller.setup().get();
        Harness.waitForBackgroundWork();
        return activity;
    }

    /** Hands the finished child's result to the activity (or fragment) that started it. */
    void returnResult(final Activity child, Activity caller) throws Exception {
        Harness.waitUntil(child.getClass().getSimpleName() + " to finish", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return child.isFinishing();
            }
        });
        shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app from its launcher and logs in, as Harness.login does. */
    MainActivity login(String phone) throws Exception {
        Harness.waitForBackgroundWork();
        SplashActivity splash = open(Robolectric.buildActivity(SplashActivity.class));
        LoginActivity login = next(splash, LoginActivity.class);
        Harness.type(login, R.id.edit_phone, phone);
        Harness.type(login, R.id.edit_pwd, PWD);
        Harness.click(login, R.id.btn_login);
        return next(login, MainActivity.class);
    }

    /** Me tab, settings, log out, confirmed; the login page clears the task. */
    void logout(MainActivity main) throws Exception {
        Harness.waitForBackgroundWork();
        Harness.click(main, R.id.tab_me);
        Harness.click(main, R.id.setting);
        SettingActivity setting = next(main, SettingActivity.class);
        Harness.click(setting, R.id.btn_logout);
        positive();
        next(setting, LoginActivity.class);
        closeAll();
    }

    /** Closes every activity opened here (the task a logout clears, or what a test leaves). */
    void closeAll() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    /** Contacts tab, search by name, the friend's page, "send message": the chat page. */
    ChatActivity chatFromPersonPage(MainActivity main, final String name) throws Exception {
        Harness.waitUntil(name + " among the friends", () -> {
            for (FriendEntity friend : ServiceFactory.getFriendService().getFriendList()) {
                if (name.equals(ServiceFactory.getEmployessService().getEmployeeNickNameByGuid(friend.getGuid()))) {
                    return true;
                }
            }
            return false;
        });
        Harness.click(main, R.id.tab_contact);
        Harness.click(main, R.id.btn_search_layout);
        SearchContactActivity search = next(main, SearchContactActivity.class);
        ((SearchView) search.findViewById(R.id.search_editText)).setQuery(name, false);
        tap((RecyclerView) search.findViewById(R.id.search_history_list), name);
        PersonPageActivity page = next(search, PersonPageActivity.class);
        Harness.click(page, R.id.btn_send_msg);
        return next(page, ChatActivity.class);
    }

    /** The messages tab, once its list shows a row with the text (if one is given). */
    ListView msgTab(MainActivity main, final String shows) throws Exception {
        Harness.click(main, R.id.tab_msg);
        final ListView list = (ListView) main.findViewById(R.id.list_conversation);
        Harness.waitUntil("a message row showing " + shows, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows == null || find(list, shows) >= 0;
            }
        });
        Harness.waitForBackgroundWork();
        return list;
    }

    /** Pulls a list down: the layout's refresh listener runs as at the end of the gesture. */
    static void pull(SwipeRefreshLayout layout) throws Exception {
        java.lang.reflect.Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) field.get(layout)).onRefresh();
    }

    /** The texts of a row: of the list view's row at that position. */
    static String row(ListView list, int position) {
        return texts(list.getAdapter().getView(position, null, list));
    }

    /** Position of the first row whose texts contain the given text, or -1. */
    static int find(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (row(list, i).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /** Taps the list row that shows the text. */
    static void tap(ListView list, String text) {
        int position = find(list, text);
        assertTrue("a row showing " + text, position >= 0);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The laid-out row of a recycler view that shows the text. */
    static View rowOf(final RecyclerView list, final String text) throws Exception {
        Harness.waitUntil("a row showing " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowOrNull(list, text) != null;
            }
        });
        return rowOrNull(list, text);
    }

    /** Lays the list out first, as the next frame would, so that new rows are there. */
    private static View rowOrNull(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps the row of a recycler view that shows the text (on the view that takes the tap). */
    static void tap(RecyclerView list, String text) throws Exception {
        tap(list, text, 0);
    }

    /** Taps the view with the id (0: the first that takes a tap) in the row that shows the text. */
    static void tap(RecyclerView list, String text, int id) throws Exception {
        View row = rowOf(list, text);
        View target = id == 0 ? clickable(row) : row.findViewById(id);
        assertNotNull(target);
        target.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** All visible texts of a view tree, each followed by "|", after a leading "|". */
    static String texts(View view) {
        StringBuilder builder = new StringBuilder("|");
        collect(view, builder);
        return builder.toString();
    }

    private static void collect(View view, StringBuilder builder) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            builder.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), builder);
            }
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Confirms the latest material dialog. */
    static void positive() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** What another phone does on the chat service. */
    interface Acts {
        void on(EMClient client) throws Exception;
    }

    /**
     * Another phone (a colleague's, or the enterprise's server) logs in to the chat service as
     * user, acts and logs out again, while this app is logged out.
     */
    static void otherPhone(String user, Acts acts) throws Exception {
        final AtomicBoolean done = new AtomicBoolean();
        EMCallBack callBack = new EMCallBack() {
            @Override
            public void onSuccess() {
                done.set(true);
            }

            @Override
            public void onError(int code, String error) {
                throw new AssertionError(error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        };
        // the password the stub server gives the account's app (seed.json's "ease-" + guid)
        EMClient.getInstance().login(user, "ease-" + user.substring(user.indexOf('-') + 1), callBack);
        Harness.waitUntil("the other phone's login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done.get();
            }
        });
        acts.on(EMClient.getInstance());
        done.set(false);
        EMClient.getInstance().logout(true, callBack);
        Harness.waitUntil("the other phone's logout", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done.get();
            }
        });
    }

    /** On other phones the colleagues accept user's friend request. */
    static void accepted(final String user, String... colleagues) throws Exception {
        for (String colleague : colleagues) {
            otherPhone(colleague, client -> client.contactManager().acceptInvitation(user));
        }
    }

    /**
     * After each test: lets the app's background work end, closes what is open and leaves the chat
     * service logged out.
     */
    void cleanUp() throws Exception {
        Harness.waitForBackgroundWork();
        closeAll();
        if (DemoHelper.getInstance().isLoggedIn()) {
            DemoHelper.getInstance().logout(false, null);
            Harness.waitUntil("the logout", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return !DemoHelper.getInstance().isLoggedIn();
                }
            });
        }
        Harness.waitForBackgroundWork();
    }
}
