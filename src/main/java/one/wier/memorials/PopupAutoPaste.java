/*
 * A small screen with two actions, bound through data binding: one opens the system accessibility
 * settings, and the other only closes the screen.
 */
package one.wier.memorials;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import one.wier.memorials.databinding.PopupAutoPasteBinding;

/**
 * Tells the user that auto-paste needs the app's accessibility service, and leads to the system's
 * accessibility settings.
 */
public class PopupAutoPaste extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PopupAutoPasteBinding binding = DataBindingUtil.setContentView(this, R.layout.popup_auto_paste);
        // Sets this activity as the layout's popupAutoPaste variable, through which the layout
        // reaches the click methods.
        binding.setPopupAutoPaste(this);
    }

    public void onClickSetting(View view) {
        startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
        // Finishing here means that leaving the settings screen returns to the screen below, not
        // to this popup.
        finish();
    }

    public void onClickClose(View view) {
        finish();
    }
}
