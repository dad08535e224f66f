/*
 * Walks through the four-page help pager. Skip jumps to the last page, which shows the replay and
 * OK buttons and the pavigation3 dots image. Replay returns to page 0 and hides the buttons again,
 * and either skip on the last page or OK closes the screen.
 */
package one.wier.memorials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    @Test
    public void skipGoesToTheLastPageWhereReplayAndOkShowAndReplayGoesBack() {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        View buttons = activity.findViewById(R.id.layout_button_help);

        assertEquals(4, pager.getAdapter().getCount());
        // On the first page the button row is invisible, not gone, so it still takes up its space.
        assertEquals(View.INVISIBLE, buttons.getVisibility());

        activity.findViewById(R.id.skip_help).performClick();
        assertEquals(3, pager.getCurrentItem());
        assertEquals(View.VISIBLE, buttons.getVisibility());
        ImageView dots = activity.findViewById(R.id.image_dots);
        // The last page, index 3, shows the pavigation3 dots image.
        assertEquals(R.drawable.pavigation3, shadowOf(dots.getDrawable()).getCreatedFromResId());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.button_help_replay).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.INVISIBLE, buttons.getVisibility());

        // Skip acts according to the page: from an earlier page it jumps to the end, but on the
        // last page it finishes the activity.
        pager.setCurrentItem(3);
        activity.findViewById(R.id.skip_help).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void okFinishes() {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(3);
        activity.findViewById(R.id.button_help_ok).performClick();
        assertTrue(activity.isFinishing());
    }
}
