/*
 * Stand-in for the SDK's logger, which no registry serves (stubs/, see README): writes the message
 * to the Android log.
 */
package io.selvedex.sdk.component;

import android.util.Log;

public class AbxLog {
    private static final String TAG = "AbxLog";

    public static void d(String message, boolean toLogcat) {
        if (toLogcat)
            Log.d(TAG, message);
    }
}
