// Stand-in for the Hyphenate chat SDK (com.hyphenate), which is not served: see README.md.
package com.hyphenate;

/** Conversation list changes (method name as the app overrides it). */
public interface EMConversationListener {
    void onCoversationUpdate();
}
