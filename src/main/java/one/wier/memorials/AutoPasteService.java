package one.wier.memorials;

import android.accessibilityservice.AccessibilityService;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Pastes the clipboard into the editable field that has focus when a widget tap has left the
 * pending auto_paste flag in the "auto-paste" preferences, and clears the flag.
 */
public class AutoPasteService extends AccessibilityService {

    /**
     * Whether the user has turned this service on in the system's accessibility settings.
     */
    public static boolean isEnabled(Context context) {
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        return enabled != null && enabled.contains(new ComponentName(context, AutoPasteService.class).flattenToString());
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        SharedPreferences prefs = getSharedPreferences("auto-paste", MODE_PRIVATE);
        AccessibilityNodeInfo source = event.getSource();
        if (prefs.getBoolean("auto_paste", false) && source != null && source.isEditable() && source.isFocused()) {
            source.performAction(AccessibilityNodeInfo.ACTION_PASTE);
            prefs.edit().putBoolean("auto_paste", false).apply();
        }
    }

    @Override
    public void onInterrupt() {
    }
}
