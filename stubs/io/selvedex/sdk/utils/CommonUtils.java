/*
 * Stand-in for the SDK's utilities, which no registry serves (stubs/, see README): only the call
 * that ActionHistoryDbHelper makes.
 */
package io.selvedex.sdk.utils;

public class CommonUtils {
    /**
     * A value stored as the text "null" reads back as null.
     */
    public static String convertNullStringToNull(String value) {
        return "null".equals(value) ? null : value;
    }
}
