// Stand-in for the image chooser library (com.kbeanie.imagechooser), which is not served: see
// README.md.
package com.kbeanie.imagechooser.api;

/**
 * Told by ImageChooserManager what was chosen.
 */
public interface ImageChooserListener {

    void onImageChosen(ChosenImage image);

    void onError(String reason);

    void onImagesChosen(ChosenImages images);
}
