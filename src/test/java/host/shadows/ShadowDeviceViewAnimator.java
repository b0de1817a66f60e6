package host.shadows;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host setting: a ViewAnimator (ViewSwitcher, ViewFlipper) that runs as a device's does.
 * Robolectric's own shadow keeps the shown child in a field of its own, which ViewSwitcher's
 * getNextView never reads: it then answers the shown child as the next one. This shadow replaces
 * it and implements nothing, so Android's code runs.
 */
@Implements(ViewAnimator.class)
public class ShadowDeviceViewAnimator extends ShadowViewGroup {
}
