/*
 * Runs an overlay guide that shows either a sequence of step pages or a single summary page, each
 * masking the screen except for hole areas. Callers first supply holes with setStepGuideShapes or
 * setAllGuideShapes, then call showStepGuide or showAllGuide. Those build mPages, reset mCurStep
 * and attach the first page through showPage. Enter or D-pad center advances step pages, as does a
 * page click in touch mode; after the last one a preference flag is stored and hide clears the
 * state, detaches the page and notifies the listener. While shown, the overlay consumes every key
 * event.
 */
package tv.fun.orange.growth.planting.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.core.AppConfig;
import app.prefs2.OrangePrefs;
import app.growth.anim.drawable.HoleMaskDrawable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tv.fun.orange.growth.planting.guide.page.GuidePageAll;
import tv.fun.orange.growth.planting.guide.page.GuidePageBase;
import tv.fun.orange.growth.planting.guide.page.GuidePageOne;
import tv.fun.orange.growth.planting.guide.page.GuidePageThree;
import tv.fun.orange.growth.planting.guide.page.GuidePageTwo;

public class PlantGuidePage extends RelativeLayout {

    /**
     * Index into mPages, and into mStepShapes, of the page on screen; set to 0 on every show and
     * on hide.
     */
    public int mCurStep;
    public GuidePageBase mCurPage;
    /**
     * GUIDE_STEP, GUIDE_ALL, or 0 after hide; decides which shape list showPage passes and how
     * keys and clicks advance.
     */
    public int mGuideType;
    public OnGuidePageListener mListener;

    public interface OnGuidePageListener {
        void onHide();
    }

    public static final int GUIDE_STEP = 1;
    public static final int GUIDE_ALL  = 2;

    /**
     * True from a successful show call until hide; gates both key consumption and the touch-mode
     * click handling.
     */
    public boolean mIsShow = false;

    public List<GuidePageBase> mPages = new ArrayList<>();
    /**
     * One hole list per step page, matched by index; only the first three lists ever get a page.
     */
    public List<List<HoleMaskDrawable.HoleArea>> mStepShapes = new ArrayList<>();
    public List<HoleMaskDrawable.HoleArea> mAllShapes = new ArrayList<>();

    public PlantGuidePage(Context context) {
        this(context, null);
    }

    /**
     * Notifies the listener first, then detaches the page and resets all state; the overlay ends
     * INVISIBLE here, while initView starts it GONE.
     */
    private void hide() {
        if(mListener != null) {
            mListener.onHide();
        }

        if(mCurPage != null) {
            this.removeView(mCurPage);
            mCurPage = null;
        }

        mPages.clear();
        mIsShow = false;
        mCurStep = 0;
        mGuideType = 0;

        this.setVisibility(View.INVISIBLE);
    }

    /**
     * Focusable and clickable so the overlay can take key focus and absorb clicks aimed at views
     * beneath it.
     */
    private void initView(Context context) {
        this.setFocusable(true);
        this.setClickable(true);

        mIsShow = false;
        this.setVisibility(View.GONE);

        // In touch mode the overlay never takes focus, and pages advance through the click
        // listener set in showPage instead.
        if (AppConfig.touchMode) {
            this.setFocusable(false);
            this.setFocusableInTouchMode(false);
        }

    }

    public PlantGuidePage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlantGuidePage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setOnGuidePageListener(OnGuidePageListener listener) {
        mListener = listener;
    }

    /**
     * A null or empty call keeps the previous lists; otherwise the given lists replace them,
     * stored by reference rather than copied.
     */
    public void setStepGuideShapes(List<HoleMaskDrawable.HoleArea>... shapes) {
        if(shapes != null && shapes.length > 0) {
            mStepShapes.clear();
            mStepShapes.addAll(Arrays.asList(shapes));
        }
    }

    public void setAllGuideShapes(List<HoleMaskDrawable.HoleArea> shapes) {
        if(shapes != null && shapes.size() > 0) {
            mAllShapes.clear();
            mAllShapes.addAll(shapes);
        }
    }

    /**
     * Does nothing when no step shapes are set, so the overlay stays hidden.
     */
    public void showStepGuide() {
        if(mStepShapes.size() == 0) {
            return;
        }
        this.setVisibility(View.VISIBLE);

        mPages.clear();
        mGuideType = GUIDE_STEP;
        // Pages are created by index: 0, 1 and 2 map to GuidePageOne, Two and Three. For example,
        // with four shape lists mPages holds three pages and the fourth list is never shown.
        for (int i = 0; i < mStepShapes.size(); i++) {
            GuidePageBase page = null;
            if(i == 0) {
                page = new GuidePageOne(getContext());
            } else if(i == 1) {
                page = new GuidePageTwo(getContext());
            } else if(i == 2) {
                page = new GuidePageThree(getContext());
            }

            if(page != null) {
                mPages.add(page);
            }
        }

        mIsShow = true;
        mCurStep = 0;
        showPage(mCurStep);

        this.requestFocus();
    }

    public void showAllGuide() {
        if(mAllShapes.size() == 0) {
            return;
        }
        this.setVisibility(View.VISIBLE);

        mGuideType = GUIDE_ALL;
        mPages.clear();
        mPages.add(new GuidePageAll(getContext()));

        mIsShow = true;
        mCurStep = 0;
        showPage(mCurStep);

        this.requestFocus();
    }

    /**
     * An out-of-range step is ignored and leaves the current page attached.
     */
    private void showPage(int step) {
        if(step < 0 || step >= mPages.size()) {
            return;
        }

        // Only one page is attached at a time, so the previous one is removed before the next is
        // added.
        if(mCurPage != null) {
            this.removeView(mCurPage);
            mCurPage = null;
        }

        GuidePageBase page = mPages.get(step);
        if(page != null) {
            this.addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            if(mGuideType == GUIDE_ALL) {
                page.show(mAllShapes);
            } else {
                page.show(mStepShapes.get(step));
            }

            mCurPage = page;

            // In touch mode pages advance by click instead of key events
            if (AppConfig.touchMode) {
                // The page stores this listener instead of registering it, so it fires only when
                // the page's own code calls it, such as a step page's next button; each showPage
                // call sets it anew.
                page.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mIsShow) {
                            if (mGuideType == GUIDE_STEP) {
                                mCurStep++;
                                // Equality with mPages.size() means the last page was passed; with
                                // three pages, the third advance makes mCurStep 3 and ends the
                                // guide.
                                if (mCurStep == mPages.size()) {
                                    OrangePrefs.getInstance().putBoolean("key_plant_guide_page_show", true);
                                    hide();
                                } else {
                                    showPage(mCurStep);
                                }
                            } else if (mGuideType == GUIDE_ALL) {
                                hide();
                            }
                        }
                    }
                });
            }
        }
    }

    public int getGuideType() {
        return mGuideType;
    }

    /**
     * Only ACTION_DOWN acts: the summary page closes on Back, Enter or D-pad center, while step
     * pages advance only on Enter or D-pad center, so Back does nothing in step mode.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if(mIsShow) {
            if(event.getAction() == KeyEvent.ACTION_DOWN) {
                if(mGuideType == GUIDE_ALL && (event.getKeyCode() == KeyEvent.KEYCODE_BACK ||
                        event.getKeyCode() == KeyEvent.KEYCODE_ENTER ||
                        event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER)) {
                    hide();
                } else if((event.getKeyCode() == KeyEvent.KEYCODE_ENTER ||
                          event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) && mGuideType == GUIDE_STEP) {
                    mCurStep++;
                    if(mCurStep == mPages.size()) {
                        OrangePrefs.getInstance().putBoolean("key_plant_guide_page_show", true);
                        hide();
                    } else {
                        showPage(mCurStep);
                    }
                }
            }

            // Returning true while shown swallows every key, including ACTION_UP and unhandled
            // keys, so nothing behind the overlay reacts.
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }
}
