/*
 * A public mutable flag that any code can flip; it starts as one POST.
 */
package app.store;

/** How stored log records go up: all in one POST (true) or one GET per record. */
public class UploadSettings {
    public static boolean postAll = true;
}
