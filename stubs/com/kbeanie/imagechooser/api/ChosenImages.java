// Stand-in for the image chooser library (com.kbeanie.imagechooser), which is not served: see
// README.md.
package com.kbeanie.imagechooser.api;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of one multiple choice.
 */
public class ChosenImages {

    private final List<ChosenImage> images = new ArrayList<>();

    void addImage(ChosenImage image) {
        images.add(image);
    }

    public int size() {
        return images.size();
    }

    public ChosenImage getImage(int index) {
        return images.get(index);
    }
}
