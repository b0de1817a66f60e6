/*
 * TEventRegister.dispatchEvent calls onEvent on its own thread with the type and four parameters.
 */
package tvos.tv.common;

/**
 * Receives the TV system events of the types it was registered for with TEventRegister.
 */
public interface ITypedEventListener {
    void onEvent(int type, int param1, int param2, int param3, int param4);
}
