/*
 * Carries one integer event code to listeners; the three constants name the codes that the billing
 * manager sends.
 */
package one.wier.memorials.Billing;

public class BillEvent {

    public static final int EVT_OPEN_SUBSCRIPTION_ACTIVITY = 1;
    public static final int EVT_BILL_MODULE_READY = 2;
    public static final int EVT_BILL_STATE_CHANGED = 3;

    private int eventId;

    public BillEvent(int eventId){
        this.eventId = eventId;
    }

    public int getEventId() {
        return this.eventId;
    }
}
