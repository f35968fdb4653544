// Stand-in for the Hyphenate chat SDK (com.hyphenate), which is not served: see README.md.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The chat service's side, in memory for the life of the process: accounts, contacts, groups,
 * each account's conversations, and what waits for an account until it next logs in (its message
 * box and its notices: invitations and other events for its listeners). A logout keeps all of it.
 * Every access holds LOCK. Callbacks and listeners run on EXECUTOR, the SDK's background thread,
 * each call as its own task so that one that throws does not stop the others.
 */
final class EMServer {
    static final Object LOCK = new Object();
    static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "EMClient");
            thread.setDaemon(true);
            return thread;
        }
    });
    private static final AtomicLong SEQUENCE = new AtomicLong(System.currentTimeMillis() * 100);

    static final Map<String, String> passwords = new HashMap<>();
    static final Map<String, String> nicks = new HashMap<>();
    static final Map<String, EMGroup> groups = new LinkedHashMap<>();
    private static final Map<String, Set<String>> contacts = new HashMap<>();
    private static final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();
    private static final Map<String, List<EMMessage>> boxes = new HashMap<>();
    private static final Map<String, List<Runnable>> notices = new HashMap<>();

    private EMServer() {
    }

    static void post(Runnable task) {
        EXECUTOR.execute(task);
    }

    static String newId() {
        return String.valueOf(SEQUENCE.incrementAndGet());
    }

    static Set<String> contactsOf(String user) {
        Set<String> set = contacts.get(user);
        if (set == null) {
            set = new LinkedHashSet<>();
            contacts.put(user, set);
        }
        return set;
    }

    static Map<String, EMConversation> conversationsOf(String user) {
        Map<String, EMConversation> map = conversations.get(user);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversations.put(user, map);
        }
        return map;
    }

    /** Puts the recipient's copy of a sent message into the recipient's box. */
    static void deliver(String user, EMMessage message) {
        List<EMMessage> box = boxes.get(user);
        if (box == null) {
            box = new ArrayList<>();
            boxes.put(user, box);
        }
        box.add(message.receivedCopy());
    }

    static List<EMMessage> takeBox(String user) {
        List<EMMessage> box = boxes.remove(user);
        return box == null ? new ArrayList<EMMessage>() : box;
    }

    /** Keeps a notice for the user; it is posted (with that user logged in) at the user's next login. */
    static void notify(String user, Runnable notice) {
        List<Runnable> list = notices.get(user);
        if (list == null) {
            list = new ArrayList<>();
            notices.put(user, list);
        }
        list.add(notice);
    }

    static List<Runnable> takeNotices(String user) {
        List<Runnable> list = notices.remove(user);
        return list == null ? new ArrayList<Runnable>() : list;
    }
}
