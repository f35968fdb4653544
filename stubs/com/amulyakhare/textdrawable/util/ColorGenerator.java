// Stand-in for TextDrawable's ColorGenerator (com.amulyakhare:textdrawable), which is not served:
// see README.md.
package com.amulyakhare.textdrawable.util;

import java.util.Arrays;
import java.util.List;

/**
 * Picks a colour for a key from a fixed list; the same key always gets the same colour.
 */
public class ColorGenerator {

    public static final ColorGenerator MATERIAL = new ColorGenerator(Arrays.asList(
            0xfff44336, 0xffe91e63, 0xff9c27b0, 0xff673ab7, 0xff3f51b5, 0xff2196f3,
            0xff009688, 0xff4caf50, 0xffff9800, 0xff795548, 0xff607d8b));

    private final List<Integer> colors;

    private ColorGenerator(List<Integer> colors) {
        this.colors = colors;
    }

    public int getColor(Object key) {
        return colors.get((key.hashCode() & 0x7fffffff) % colors.size());
    }
}
