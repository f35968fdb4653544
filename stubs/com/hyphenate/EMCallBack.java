// Stand-in for the Hyphenate chat SDK (com.hyphenate), which is not served: see README.md.
package com.hyphenate;

/** Result of an asynchronous SDK call; called on the SDK's background thread. */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
