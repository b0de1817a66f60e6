package lib.common.core.ui.component;

import app.common.focus.CircularStringCursor;

/** The values a left/right switcher steps through: a circular cursor over its texts. */
public class TextValues extends CircularStringCursor {
    public TextValues(String[] items, int index) {
        super(items, index);
    }

    public String getCurrentText() {
        return current();
    }

    public int getCurrentIndex() {
        return getIndex();
    }

    public void setCurrentIndex(int index) {
        setIndex(index);
    }

    public int getNextIndex() {
        return nextIndex();
    }

    /** Moves to the next text and returns it. */
    public String getNextText() {
        return next();
    }

    public int getPrevIndex() {
        return previousIndex();
    }

    /** Moves to the previous text and returns it. */
    public String getPrevText() {
        return previous();
    }
}
