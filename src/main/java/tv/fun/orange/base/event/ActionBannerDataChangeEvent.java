/*
 * Carries a banner count, set once in the constructor and read through getCurBannerCount.
 */
package tv.fun.orange.base.event;

public class ActionBannerDataChangeEvent {
    public int curBannerCount;

    public ActionBannerDataChangeEvent(int count){
        this.curBannerCount = count;
    }
    public int getCurBannerCount() {
        return curBannerCount;
    }
}
