/*
 * Plain holder of two display strings, both empty until the manager fills them.
 */
package one.wier.memorials.Billing;

public class BillInfo {
    public String strSubscribeDate = "";
    public String strAutoRenewing = "";

    public BillInfo () {}
}
