/*
 * Drives the floating widget service under Robolectric and reads its overlay view from the shadow
 * window manager. setUp stores two groups, each with one long text memo, plus an image memo for
 * group id 1, then creates the service and expands the widget. Each test clicks views and lets the
 * main looper run before checking the clipboard, preferences, titles or visibility. The last test
 * covers the main screen's button, which needs the overlay permission before it starts the
 * service.
 */
package one.wier.memorials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

import one.wier.memorials.Dao.DaoSession;
import one.wier.memorials.Dao.Group;
import one.wier.memorials.Dao.Memo;
import one.wier.memorials.Value.AppSettings;
import one.wier.memorials.Value.Constants;

@RunWith(RobolectricTestRunner.class)
public class FloatingWidgetServiceTest {
    private static final String IMAGE = "android.resource://one.wier.memorials/drawable/ic_widget";
    private Application app;
    private ServiceController<FloatingWidgetService> controller;
    private View widget;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        DaoSession daoSession = ((MemorialsApplication) app).getDaoSession();
        for (String title : new String[]{"First", "Second"}) {
            Group group = new Group();
            group.setTitle(title);
            daoSession.getGroupDao().save(group);
            Memo memo = new Memo();
            memo.setValue(title + " memo that is long");
            memo.setType(Constants.MemoType.TEXT);
            memo.setGroup(group);
            daoSession.getMemoDao().save(memo);
        }
        Memo image = new Memo();
        image.setValue(IMAGE);
        image.setType(Constants.MemoType.IMAGE);
        // Group id 1 is taken to be the first group saved, so the image memo becomes the second
        // row of the First group, after its text memo.
        image.setGroupId(1L);
        daoSession.getMemoDao().save(image);
        // Creating the service attaches the widget view to the window manager, so the view list is
        // not empty on the next line.
        controller = Robolectric.buildService(FloatingWidgetService.class).create();
        widget = windowViews().get(0);
        // Tapping the collapsed icon opens the expanded view, which holds the group title, the
        // arrows and the memo list that the tests use.
        click(R.id.collapse_icon);
    }

    private List<View> windowViews() {
        ShadowWindowManagerImpl windowManager = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        return windowManager.getViews();
    }

    private void click(int id) {
        widget.findViewById(id).performClick();
        // Running the main looper for 100 ms lets work posted by the click handlers finish before
        // the assertions read the views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private String title() {
        return ((TextView) widget.findViewById(R.id.group_title)).getText().toString();
    }

    @Test
    public void tappingAMemoCopiesItsFullValueOrImageUriAndLeavesTheAutoPasteFlag() {
        RecyclerView memos = widget.findViewById(R.id.recycler_view);
        TextView text = memos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text);
        // A row shows the first eight characters of a memo followed by an ellipsis, so "First memo
        // that is long" becomes "First me...". The copy below still uses the whole value.
        assertEquals("First me...", text.getText().toString());
        SharedPreferences autoPaste = app.getSharedPreferences("auto-paste", Context.MODE_PRIVATE);
        text.performClick();
        // With auto-paste off, a tap does not set the flag in the "auto-paste" preferences.
        assertFalse(autoPaste.getBoolean("auto_paste", false));

        AppSettings.IS_AUTO_PASTE_INABLED = true;
        // With the setting on, the same tap copies the full value, shows the paste toast and sets
        // the flag that the auto-paste service later reads and clears.
        text.performClick();

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("First memo that is long", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.paste_comment), ShadowToast.getTextOfLatestToast());
        assertTrue(autoPaste.getBoolean("auto_paste", false));

        // The image row copies a clip that holds the memo's Uri rather than text.
        memos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image_view).performClick();
        assertEquals(IMAGE, clipboard.getPrimaryClip().getItemAt(0).getUri().toString());
    }

    @Test
    public void aRowThatShowedAnImageShowsATextMemo() {
        RecyclerView memos = widget.findViewById(R.id.recycler_view);
        // Row 1 showed the image memo, so binding it again to the text memo checks that binding
        // resets both visibilities instead of keeping the reused row's image state.
        RecyclerView.ViewHolder row = memos.findViewHolderForAdapterPosition(1);
        ((RecyclerView.Adapter) memos.getAdapter()).bindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.text).getVisibility());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.image_view).getVisibility());
    }

    @Test
    public void leftAndRightStepThroughTheGroups() {
        assertEquals("First", title());
        // The arrows do nothing at either end: left on the first group and right on the last group
        // leave the title unchanged.
        click(R.id.left);
        assertEquals("First", title());
        click(R.id.right);
        assertEquals("Second", title());
        click(R.id.right);
        assertEquals("Second", title());
        click(R.id.left);
        assertEquals("First", title());
    }

    @Test
    public void closeCollapsesAndCollapseCloseStopsTheServiceAndRemovesTheView() {
        // close only collapses the widget, and the service keeps running until collapse_close is
        // tapped.
        click(R.id.close);
        assertEquals(View.VISIBLE, widget.findViewById(R.id.collapse_container).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.expand_container).getVisibility());

        click(R.id.collapse_close);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        // Under Robolectric, stopSelf does not run onDestroy, so the controller destroys the
        // service before the window list is checked.
        controller.destroy();
        assertTrue(windowViews().isEmpty());
    }

    @Test
    public void mainScreenEntryAsksForTheOverlayPermissionFirst() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without the permission, the button opens the system overlay-permission screen instead of
        // starting the service.
        ShadowSettings.setCanDrawOverlays(false);
        activity.findViewById(R.id.widget_button).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());

        ShadowSettings.setCanDrawOverlays(true);
        activity.findViewById(R.id.widget_button).performClick();
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(FloatingWidgetService.class.getName(), started.getComponent().getClassName());
    }
}
