// Stand-in for the Hyphenate chat SDK (com.hyphenate), which is not served: see README.md.
package com.hyphenate;

/** Contact events; those caused by another account reach this one when it logs in. */
public interface EMContactListener {
    void onContactAdded(String username);

    void onContactDeleted(String username);

    void onContactInvited(String username, String reason);

    void onContactAgreed(String username);

    void onContactRefused(String username);
}
