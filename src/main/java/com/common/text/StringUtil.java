/*
 * Null-safe emptiness checks in which both null and a zero-length string count as empty.
 */
package com.common.text;

public class StringUtil {

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }
}
