/*
 * Wraps one waterfall row, which is given at construction and returned as-is by getGuessData.
 */
package tv.fun.orange.base.event;

import tv.fun.orange.base.bean.WaterfallRowObject;

public class GuessDataEvent {
    public WaterfallRowObject mGuessData;

    public GuessDataEvent(WaterfallRowObject waterfallRowObject) {
        mGuessData = waterfallRowObject;
    }

    public WaterfallRowObject getGuessData() {
        return mGuessData;
    }
}
