/*
 * Holds the process-wide child-lock and teenager-lock switches, which are read from OrangePrefs
 * when the single instance is built, plus the child and teenager modes that callers set through
 * setModes. A lock takes effect only when its switch and its matching mode are both on, and
 * isLocked and getLockTag combine the two. The setters raise dirty flags only on a real change.
 * Turning the teenager lock off also resets its stored viewing time and its timeout flag.
 */
package app.lock;

import java.util.concurrent.atomic.AtomicBoolean;

import app.prefs2.OrangePrefs;
import tv.fun.orange.common.utils.FunDateTimer;

public class LockState {
    /**
     * Set by setChildLock when the child switch changes and reset by clearDirty.
     */
    public boolean dirty;
    /**
     * Set by setTeenagerLock on a change and read through isTeenagerChanged.
     */
    public boolean teenagerDirty;
    public boolean childMode;
    public boolean teenagerMode;
    public AtomicBoolean childLock = new AtomicBoolean();
    public AtomicBoolean teenagerLock = new AtomicBoolean();
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    public static volatile LockState instance = null;

    /**
     * Returned by getLockTag; callers can replace both through setTags.
     */
    public String childVipTag = "shaoervip";
    public String childTag = "children";

    public LockState() {
        loadSettings();
    }

    public static LockState getInstance() {
        if (instance == null) {
            synchronized (LockState.class) {
                if (instance == null) {
                    instance = new LockState();
                }
            }
        }
        return instance;
    }

    public synchronized void clearDirty() {
        dirty = false;
    }

    public synchronized void setChildLock(boolean lockOn) {
        // Setting the same value again leaves dirty unchanged.
        if (lockOn != childLock.get()) {
            childLock.set(lockOn);
            dirty = true;
        }
    }

    public void setModes(boolean childMode, boolean teenagerMode) {
        this.childMode = childMode;
        this.teenagerMode = teenagerMode;
    }

    public synchronized void setTeenagerLock(boolean lockOn) {
        if (lockOn != teenagerLock.get()) {
            teenagerLock.set(lockOn);
            teenagerDirty = true;
            // Clearing these means a later re-enable starts with zero viewed time and no timeout.
            if (!lockOn) {
                OrangePrefs.getInstance().putInt("key_teenager_looked_time", 0);
                OrangePrefs.getInstance().putBoolean("key_teenager_time_out", false);
            }
        }
    }

    /**
     * The child lock wins: when it is on, the stored teenager switch is written false before it is
     * read, so teenagerLock ends up false. When the teenager switch is on, the daily counters
     * reset once per new day of the year. For example, lastDay 40 and nowDay 41 store 41 and zero
     * the viewed time, and a second load on day 41 changes nothing.
     */
    public synchronized void loadSettings() {
        boolean childLockOn = OrangePrefs.getInstance().getBoolean("key_child_lock_switch");
        childLock.set(childLockOn);
        // child lock and teenager lock are mutually exclusive
        if (childLockOn) {
            OrangePrefs.getInstance().putBoolean("key_teenager_lock_switch", false);
        }

        if (OrangePrefs.getInstance().getBoolean("key_teenager_lock_switch")) {
            teenagerLock.set(true);
            int lastDay = OrangePrefs.getInstance().getInt("key_teenager_lock_last_day", 0);
            int nowDay = FunDateTimer.INSTANCE.getDayOfThisYear();
            if (nowDay > lastDay) {
                OrangePrefs.getInstance().putInt("key_teenager_lock_last_day", nowDay);
                OrangePrefs.getInstance().putInt("key_teenager_looked_time", 0);
                OrangePrefs.getInstance().putBoolean("key_teenager_time_out", false);
            }
        } else {
            teenagerLock.set(false);
        }
    }

    public synchronized boolean isDirty() {
        return dirty;
    }

    public boolean isChildMode() {
        return childMode;
    }

    /**
     * Child lock on with childMode gives childVipTag. Any other locked case gives childTag,
     * including a child lock without childMode while the teenager lock is active. Unlocked gives
     * "".
     */
    public String getLockTag() {
        if (!isLocked()) {
            return "";
        } else if (isChildLockOn() && childMode) {
            return childVipTag;
        } else {
            return childTag;
        }
    }

    public void setTags(String childVipTag, String childTag) {
        this.childVipTag = childVipTag;
        this.childTag = childTag;
    }

    public synchronized boolean isChildLockOn() {
        return childLock.get();
    }

    public synchronized boolean isLocked() {
        return (childLock.get() && childMode) || (teenagerLock.get() && teenagerMode);
    }

    public synchronized boolean isTeenagerLockOn() {
        return teenagerLock.get();
    }

    public synchronized boolean isTeenagerActive() {
        return teenagerLock.get() && teenagerMode;
    }

    public synchronized boolean isTeenagerChanged() {
        return teenagerDirty;
    }
}
