/*
 * Tests the settings screen and the auto-paste pieces it controls. The notification and auto-paste
 * toggles set AppSettings and the preferences that load reads back. Turning notifications on posts
 * an ongoing notification that opens the floating widget service. Turning auto-paste on while the
 * accessibility service is not enabled opens a popup that links to the accessibility settings. The
 * last test sends focus events to the accessibility service to check when it pastes and when it
 * clears the "auto-paste" flag.
 */
package one.wier.memorials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CheckBox;

import androidx.databinding.DataBindingUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAccessibilityNodeInfo;
import org.robolectric.shadows.ShadowAccessibilityRecord;

import java.time.Duration;

import one.wier.memorials.Value.AppSettings;
import one.wier.memorials.databinding.PopupAutoPasteBindingImpl;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private SettingActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void aToggleLastsAcrossRestartsAndReachesAppSettings() {
        // A tap on the row container is enough to switch the setting on.
        activity.findViewById(R.id.notiToggleContainer).performClick();
        assertTrue(AppSettings.IS_NOTIFICATION_ENABLED);

        // Clearing the static field and then calling load shows that the true value comes from the
        // stored preference and not from memory.
        AppSettings.IS_NOTIFICATION_ENABLED = false;
        AppSettings.load(activity);
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(((CheckBox) activity.findViewById(R.id.notiToggle)).isChecked());
        // Only the toggled setting changes, and auto-paste stays off.
        assertFalse(((CheckBox) activity.findViewById(R.id.autoPasteToggle)).isChecked());
    }

    @Test
    public void notificationComesAndGoesWithItsToggle() {
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        activity.findViewById(R.id.notiToggle).performClick();
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The notification is ongoing, so the user cannot swipe it away, and its tap intent
        // targets FloatingWidgetService.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(FloatingWidgetService.class.getName(), opens.getComponent().getClassName());

        activity.findViewById(R.id.notiToggle).performClick();
        // Switching the toggle off cancels the notification again.
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    @Test
    public void autoPasteWithoutTheServiceOpensTheBoundPopup() {
        activity.findViewById(R.id.autoPasteToggleContainer).performClick();
        assertTrue(AppSettings.IS_AUTO_PASTE_INABLED);
        Intent popupIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PopupAutoPaste.class.getName(), popupIntent.getComponent().getClassName());

        PopupAutoPaste popup = Robolectric.buildActivity(PopupAutoPaste.class, popupIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The binding is found through a view inside the popup, and the popup has set itself as
        // the binding's PopupAutoPaste variable.
        PopupAutoPasteBindingImpl binding = DataBindingUtil.findBinding(popup.findViewById(R.id.popup_close_button));
        assertSame(popup, binding.getPopupAutoPaste());
        // The settings button reaches onClickSetting through the binding's listener, which opens
        // the accessibility settings and finishes the popup.
        binding.popupSettingButton.performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(popup).getNextStartedActivity().getAction());
        assertTrue(popup.isFinishing());

        // This tap turns auto-paste off again, so the next tap turns it back on, this time with
        // the service listed as enabled.
        activity.findViewById(R.id.autoPasteToggle).performClick();
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(activity, AutoPasteService.class).flattenToString());
        activity.findViewById(R.id.autoPasteToggle).performClick();
        // Once the service appears in the list of enabled accessibility services, turning
        // auto-paste on opens no popup.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void servicePastesIntoAFocusedEditableFieldOnlyWhenTheFlagIsSet() {
        AutoPasteService service = Robolectric.buildService(AutoPasteService.class).create().get();
        SharedPreferences autoPaste = service.getSharedPreferences("auto-paste", Context.MODE_PRIVATE);
        AccessibilityNodeInfo field = AccessibilityNodeInfo.obtain();
        field.setEditable(true);
        field.setFocused(true);
        AccessibilityNodeInfo label = AccessibilityNodeInfo.obtain();
        label.setFocused(true);

        service.onAccessibilityEvent(event(field));
        autoPaste.edit().putBoolean("auto_paste", true).apply();
        // The service pastes only into a focused, editable node while the flag is set. The flag is
        // off for the first event and the label is not editable for the second, so nothing is
        // performed and the flag stays set.
        service.onAccessibilityEvent(event(label));
        assertTrue(autoPaste.getBoolean("auto_paste", false));
        assertTrue(((ShadowAccessibilityNodeInfo) Shadow.extract(field)).getPerformedActions().isEmpty());

        service.onAccessibilityEvent(event(field));
        assertEquals(AccessibilityNodeInfo.ACTION_PASTE,
                (int) ((ShadowAccessibilityNodeInfo) Shadow.extract(field)).getPerformedActions().get(0));
        // The flag is cleared once the paste is done.
        assertFalse(autoPaste.getBoolean("auto_paste", false));
    }

    private static AccessibilityEvent event(AccessibilityNodeInfo source) {
        // Each event carries its node as the source set on the shadow record, which is the node
        // the service acts on.
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        ((ShadowAccessibilityRecord) Shadow.extract(event)).setSourceNode(source);
        return event;
    }
}
