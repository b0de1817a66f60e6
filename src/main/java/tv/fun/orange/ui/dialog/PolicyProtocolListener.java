/*
 * Single-method callback interface; implementers supply a no-argument define() action.
 */
package tv.fun.orange.ui.dialog;

public interface PolicyProtocolListener {
    void define();
}
