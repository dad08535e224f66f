/*
 * A callback without arguments, run after an operation has succeeded.
 */
package one.wier.memorials.Listener;

public interface SuccessListener {
    void onSuccess();
}
