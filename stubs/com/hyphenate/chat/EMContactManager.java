// Stand-in for the Hyphenate chat SDK (com.hyphenate), which is not served: see README.md.
package com.hyphenate.chat;

import com.hyphenate.EMContactListener;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Contacts (friends) of the logged-in account. A friend request, and the answer to it, reach the
 * other account's contact listeners when that account next logs in.
 */
public class EMContactManager {
    final List<EMContactListener> listeners = new CopyOnWriteArrayList<>();

    EMContactManager() {
    }

    /** Each listener of the time is called in its own task on the SDK's thread. */
    private Runnable toListeners(final Consumer<EMContactListener> call) {
        return () -> {
            for (final EMContactListener listener : listeners) {
                EMServer.post(() -> call.accept(listener));
            }
        };
    }

    /** Adds a listener (the SDK's name for it). */
    public void setContactListener(EMContactListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeContactListener(EMContactListener listener) {
        listeners.remove(listener);
    }

    /** Sends a friend request. On arrival it is accepted at once if the options say so, else it reaches onContactInvited. */
    public void addContact(String username, final String reason) throws HyphenateException {
        synchronized (EMServer.LOCK) {
            final String me = EMClient.getInstance().requireUser();
            if (me.equals(username)) {
                throw new HyphenateException(EMError.GENERAL_ERROR, "You can't add yourself as a contact");
            }
            EMServer.notify(username, () -> {
                if (EMClient.getInstance().options.acceptInvitationAlways) {
                    try {
                        acceptInvitation(me);
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                } else {
                    toListeners(l -> l.onContactInvited(me, reason)).run();
                }
            });
        }
    }

    public void acceptInvitation(final String username) throws HyphenateException {
        synchronized (EMServer.LOCK) {
            final String me = EMClient.getInstance().requireUser();
            EMServer.contactsOf(me).add(username);
            EMServer.contactsOf(username).add(me);
            EMServer.notify(username, toListeners(l -> l.onContactAgreed(me)));
            EMServer.notify(username, toListeners(l -> l.onContactAdded(me)));
        }
        toListeners(l -> l.onContactAdded(username)).run();
    }

    public void declineInvitation(String username) throws HyphenateException {
        synchronized (EMServer.LOCK) {
            final String me = EMClient.getInstance().requireUser();
            EMServer.notify(username, toListeners(l -> l.onContactRefused(me)));
        }
    }

    public List<String> getAllContactsFromServer() throws HyphenateException {
        synchronized (EMServer.LOCK) {
            return new ArrayList<>(EMServer.contactsOf(EMClient.getInstance().requireUser()));
        }
    }
}
