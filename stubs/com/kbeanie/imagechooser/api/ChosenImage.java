// Stand-in for the image chooser library (com.kbeanie.imagechooser), which is not served: see
// README.md.
package com.kbeanie.imagechooser.api;

/**
 * A chosen picture: the file copied into the app, and a small thumbnail file made from it.
 */
public class ChosenImage {

    private final String filePathOriginal;
    private final String fileThumbnailSmall;

    ChosenImage(String filePathOriginal, String fileThumbnailSmall) {
        this.filePathOriginal = filePathOriginal;
        this.fileThumbnailSmall = fileThumbnailSmall;
    }

    public String getFilePathOriginal() {
        return filePathOriginal;
    }

    public String getFileThumbnailSmall() {
        return fileThumbnailSmall;
    }
}
