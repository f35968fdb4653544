// Stand-in for the Hyphenate chat SDK (com.hyphenate), which is not served: see README.md.
package com.hyphenate;

/** Told when the client is connected (after a login) or disconnected (error code, see EMError). */
public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
