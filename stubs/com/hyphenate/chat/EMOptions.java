// Stand-in for the Hyphenate chat SDK (com.hyphenate), which is not served: see README.md.
package com.hyphenate.chat;

/** Client options given to EMClient.init. */
public class EMOptions {
    /** When true, a friend request is accepted at once on arrival instead of reaching onContactInvited. */
    volatile boolean acceptInvitationAlways = true;

    public void setAcceptInvitationAlways(boolean value) {
        acceptInvitationAlways = value;
    }
}
