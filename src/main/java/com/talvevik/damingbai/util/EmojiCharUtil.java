package com.talvevik.damingbai.util;

public class EmojiCharUtil {

    /**
     * Drops emoji: characters outside the Basic Multilingual Plane, the symbol and dingbat blocks
     * (U+2600 to U+27BF), and the joiner and variation selector that build emoji sequences.
     */
    public static String filterEmoji(String source) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < source.length(); ) {
            int cp = source.codePointAt(i);
            i += Character.charCount(cp);
            if (Character.isSupplementaryCodePoint(cp) || (cp >= 0x2600 && cp <= 0x27BF)
                    || cp == 0x200D || cp == 0xFE0F) {
                continue;
            }
            sb.appendCodePoint(cp);
        }
        return sb.toString();
    }
}
