package app.common.util;

/** The same resource helper under its shorter name. */
public class DimenUtil extends DimenUtils {
}
