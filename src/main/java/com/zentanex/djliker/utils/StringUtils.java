/*
 * A null-safe emptiness check and an all-digits check for strings.
 */
package com.zentanex.djliker.utils;

public class StringUtils {
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * Tests every char with Character.isDigit, so an empty string yields true and a null one
     * throws NullPointerException.
     */
    public static boolean isNumeric(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
