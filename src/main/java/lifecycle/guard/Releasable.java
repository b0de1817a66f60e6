/*
 * A release flag for callers to set and check. create returns the one shown implementation,
 * setReleased sets a volatile flag, and checkNotReleased throws IllegalStateException while that
 * flag is true.
 */
package lifecycle.guard;

import android.support.annotation.NonNull;

public abstract class Releasable {

    @NonNull
    public static Releasable create() {
        return new ReleasableImpl();
    }

    public abstract void setReleased(boolean released);

    public abstract void checkNotReleased();

    public static class ReleasableImpl extends Releasable {

        /**
         * volatile makes a flag set on one thread visible to checks on another; setReleased(false)
         * clears it again.
         */
        public volatile boolean released;

        @Override
        public void setReleased(boolean released) {
            this.released = released;
        }

        @Override
        public void checkNotReleased() {
            if (released) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
