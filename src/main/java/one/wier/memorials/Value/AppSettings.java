package one.wier.memorials.Value;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's settings, kept in the "setting" preferences under the names of these fields and
 * loaded when the app starts.
 */
public class AppSettings {
    public static boolean IS_AUTO_PASTE_INABLED = false;
    public static boolean IS_NOTIFICATION_ENABLED = false;
    public static boolean IS_FIRST_FREE_POPUP = true;

    public static void load(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        IS_AUTO_PASTE_INABLED = prefs.getBoolean("IS_AUTO_PASTE_INABLED", false);
        IS_NOTIFICATION_ENABLED = prefs.getBoolean("IS_NOTIFICATION_ENABLED", false);
        IS_FIRST_FREE_POPUP = prefs.getBoolean("IS_FIRST_FREE_POPUP", true);
    }
}
