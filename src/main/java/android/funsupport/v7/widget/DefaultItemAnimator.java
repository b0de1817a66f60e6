/*
 * Gives the library's default item animator a type in the app's widget package.
 */
package android.funsupport.v7.widget;

public class DefaultItemAnimator extends android.support.v7.widget.DefaultItemAnimator {
}
