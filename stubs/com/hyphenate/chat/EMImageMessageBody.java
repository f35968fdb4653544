// Stand-in for the Hyphenate chat SDK (com.hyphenate), which is not served: see README.md.
package com.hyphenate.chat;

import java.io.File;

/** An image file on this machine; the stand-in makes no separate thumbnail, so that path is the file's too. */
public class EMImageMessageBody extends EMMessageBody {
    private final File file;

    public EMImageMessageBody(File file) {
        this.file = file;
    }

    public String getFileName() {
        return file.getName();
    }

    public String getLocalUrl() {
        return file.getPath();
    }

    public String thumbnailLocalPath() {
        return file.getPath();
    }
}
