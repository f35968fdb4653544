// Stand-in for the Hyphenate chat SDK (com.hyphenate), which is not served: see README.md.
package com.hyphenate.chat;

/** Common type of the message bodies. */
public abstract class EMMessageBody {
}
