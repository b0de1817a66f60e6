/*
 * Single-method callback interface; implementers supply a no-argument exit() action.
 */
package tv.fun.orange.ui.dialog;

public interface ParentsCenterListener {
    void exit();
}
