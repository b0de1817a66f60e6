package app.shared.lock.state.event;

/** Posted on EventBus when the lock password and time-lock settings have been reset. */
public class LockResetEvent {
}
