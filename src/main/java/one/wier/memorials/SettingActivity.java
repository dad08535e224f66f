/*
 * Shows two toggles, and each value is kept both in an AppSettings field and in the "setting"
 * preferences under the field's name. Turning auto-paste on while the accessibility service is off
 * opens PopupAutoPaste. A change to the notification toggle asks for the notification permission
 * where needed and calls updateNotification, which MemorialsApplication also calls at start.
 */
package one.wier.memorials;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import one.wier.memorials.Value.AppSettings;
import one.wier.memorials.databinding.ActivitySettingBinding;

/**
 * The auto-paste and notification settings, kept in the "setting" preferences and in AppSettings.
 */
public class SettingActivity extends AppCompatActivity {
    private static final String CHANNEL_ID = "widget";
    /**
     * One fixed id, so notify replaces the earlier notification and cancel removes it.
     */
    private static final int NOTIFICATION_ID = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySettingBinding binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The checked state is set before the listeners are attached, so showing the saved values
        // neither saves them again nor opens the popup.
        binding.autoPasteToggle.setChecked(AppSettings.IS_AUTO_PASTE_INABLED);
        binding.notiToggle.setChecked(AppSettings.IS_NOTIFICATION_ENABLED);

        binding.autoPasteToggle.setOnCheckedChangeListener((button, checked) -> {
            AppSettings.IS_AUTO_PASTE_INABLED = checked;
            save("IS_AUTO_PASTE_INABLED", checked);
            if (checked && !AutoPasteService.isEnabled(this))
                startActivity(new Intent(this, PopupAutoPaste.class));
        });
        binding.notiToggle.setOnCheckedChangeListener((button, checked) -> {
            AppSettings.IS_NOTIFICATION_ENABLED = checked;
            // updateNotification reads this AppSettings field, so the field is set before that
            // call.
            save("IS_NOTIFICATION_ENABLED", checked);
            // From Android 13, posting needs the runtime POST_NOTIFICATIONS permission;
            // updateNotification runs right after, without waiting for the answer.
            if (checked && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 0);
            updateNotification(this);
        });
        // Tapping the row toggles the switch, which fires the same listener as tapping the switch
        // itself.
        binding.autoPasteToggleContainer.setOnClickListener(view -> binding.autoPasteToggle.toggle());
        binding.notiToggleContainer.setOnClickListener(view -> binding.notiToggle.toggle());
        binding.closeButton.setOnClickListener(view -> finish());
    }

    private void save(String key, boolean value) {
        getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    /**
     * Shows the ongoing notification that opens the floating widget while the setting is on, and
     * removes it otherwise.
     */
    public static void updateNotification(Context context) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (!AppSettings.IS_NOTIFICATION_ENABLED) {
            // When the setting is off, this removes the notification if it is showing and does
            // nothing else.
            manager.cancel(NOTIFICATION_ID);
            return;
        }
        // Creating a channel that already exists changes only its name, so this can run on every
        // call; IMPORTANCE_LOW shows the notification without sound.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                context.getString(R.string.floating_widget), NotificationManager.IMPORTANCE_LOW));
        PendingIntent openWidget = PendingIntent.getService(context, 0,
                new Intent(context, FloatingWidgetService.class), PendingIntent.FLAG_IMMUTABLE);
        // Ongoing, so the user cannot swipe it away; tapping it starts FloatingWidgetService.
        manager.notify(NOTIFICATION_ID, new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_widget)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.notification_text))
                .setContentIntent(openWidget)
                .setOngoing(true)
                .build());
    }
}
