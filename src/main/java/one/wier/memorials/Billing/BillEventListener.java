/*
 * Single callback through which the billing manager hands each BillEvent to subscribers.
 */
package one.wier.memorials.Billing;

public interface BillEventListener {
    void occurBillEvent(BillEvent billEvent);
}
