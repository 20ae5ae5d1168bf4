/*
 * Decides whether a string carries any usable text.
 */
package com.example.zhibaoteacher.util;

public class StringHelper {

    /**
     * 空、空白或 "null" 都算空
     */
    public static boolean IsEmpty(String s) {
        // The "null" check compares the untrimmed string, so " null " with spaces counts as not
        // empty.
        return s == null || s.trim().isEmpty() || s.equals("null");
    }
}
