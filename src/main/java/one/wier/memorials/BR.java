/*
 * Assigns integer ids to data-binding variable names, with 0 for _all.
 */
package one.wier.memorials;

public class BR {
  public static final int PopupAutoPaste = 1;

  public static final int _all = 0;
}
