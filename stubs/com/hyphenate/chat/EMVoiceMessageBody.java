// Stand-in for the Hyphenate chat SDK (com.hyphenate), which is not served: see README.md.
package com.hyphenate.chat;

import java.io.File;

/** A voice recording on this machine, with its length in seconds. */
public class EMVoiceMessageBody extends EMMessageBody {
    private final File file;
    private final int length;

    public EMVoiceMessageBody(File file, int length) {
        this.file = file;
        this.length = length;
    }

    public String getFileName() {
        return file.getName();
    }

    public String getLocalUrl() {
        return file.getPath();
    }

    public int getLength() {
        return length;
    }
}
