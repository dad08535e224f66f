/*
 * The show method finds the launcher activity through the package manager, has Robolectric create
 * and show it, prints a header line, then passes the window's decor view to print. print walks the
 * view tree depth first, in child order.
 */
package one.wier.memorials;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start here, with Robolectric as the device: launches the manifest's launcher activity
 * and prints the text of every view that the screen shows. Run it with the README's command.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowMainScreen {

    @Test
    public void show() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible, so its layout is
        // attached before the tree is read.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("== " + activity.getTitle() + " (" + launcher.getSimpleName() + ")");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Skipping a view that is not VISIBLE also skips its whole subtree, including children
        // that are themselves marked visible.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // Button extends TextView, so button labels print here too. A view without an id prints
        // under "text".
        if (view instanceof TextView)
            System.out.println((view.getId() == View.NO_ID ? "text" : view.getResources().getResourceEntryName(view.getId()))
                    + ": " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
