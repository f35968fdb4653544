/*
 * Returns the index letter for a name: "#" for null, a leading digit or a non a-z result,
 * otherwise the upper-cased first letter of the pinyin target of the first character.
 */
package com.talvevik.damingbai.util;

import com.hyphenate.util.HanziToPinyin;

import java.util.ArrayList;

public class CommonUtils {

    public static String getLetter(String name) {
        String letter = "#";
        if (name == null) {
            return letter;
        }
        // An empty string throws StringIndexOutOfBoundsException here, since only null is checked.
        char ch = name.charAt(0);
        if (Character.isDigit(ch)) {
            return letter;
        }
        ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(name.substring(0, 1));
        // Example: a first character whose pinyin target begins with "z" yields "Z".
        letter = tokens.get(0).target.substring(0, 1).toUpperCase();
        char c = letter.toLowerCase().charAt(0);
        if (c < 'a' || c > 'z') {
            letter = "#";
        }
        return letter;
    }
}
