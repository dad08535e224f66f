/*
 * Before each test, setUp builds MainActivity and drains the main looper. The first test follows
 * the intent that the subscription button records, builds SubscriptionActivity from it, and checks
 * that the screen stays unpaid with no store connected. The second test calls BillManager's
 * sendEvent through reflection and checks which activity main then starts.
 */
package one.wier.memorials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import one.wier.memorials.Billing.BillEvent;
import one.wier.memorials.Billing.BillManager;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionActivityTest {
    private MainActivity main;

    @Before
    public void setUp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // idle runs the tasks posted to the main looper during setup, so the tests see the screen
        // after that work is done.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withNoStoreTheScreenShowsUnpaidAndPurchaseLeavesItUnpaid() {
        main.findViewById(R.id.subscription_button).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class, open).setup().get();
        TextView title = activity.findViewById(R.id.subscribe_title);
        assertEquals(activity.getString(R.string.not_subscribed), title.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.subscribe_date_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.renew_container).getVisibility());

        // This confirms that no store connection exists, which the rest of the test relies on to
        // mean "purchase cannot complete".
        assertFalse(BillManager.getInstance().isReady());
        activity.findViewById(R.id.purchase_button).performClick();
        // Draining the looper lets any work the click posted run before the paid state and title
        // are checked again.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(BillManager.getInstance().isPurchased());
        assertEquals(activity.getString(R.string.not_subscribed), title.getText().toString());
    }

    /** The first-free offer's yes sends this event; with no store the offer never shows, so it is sent here. */
    @Test
    public void offerYesOpensTheSubscriptionScreen() throws Exception {
        // getDeclaredMethod matches only a method declared on BillManager itself that takes a
        // primitive int. setAccessible lets invoke call it even if it is not public.
        Method sendEvent = BillManager.class.getDeclaredMethod("sendEvent", int.class);
        sendEvent.setAccessible(true);
        sendEvent.invoke(BillManager.getInstance(), BillEvent.EVT_OPEN_SUBSCRIPTION_ACTIVITY);
        // idle runs whatever the event posted to the main looper before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(main).getNextStartedActivity();
        // Only the target class name is checked; the intent's extras and flags are not.
        assertEquals(SubscriptionActivity.class.getName(), open.getComponent().getClassName());
    }
}
