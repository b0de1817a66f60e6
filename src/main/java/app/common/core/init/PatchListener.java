package app.common.core.init;

/**
 * Listener that BaseApplication registers with the hot-fix engine for patch events.
 */
public class PatchListener {
}
