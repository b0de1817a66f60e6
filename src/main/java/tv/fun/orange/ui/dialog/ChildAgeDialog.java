/*
 * Shows a birth-date picker built from three vertical lists for year, month and day, starting from
 * the date saved in OrangePrefs. Each list's adapter reports focus and clicks to the shared
 * ageListener, keyed by a type string. Focus on a year or month item updates that field and
 * rebuilds the day list. Focus on a day item only records the day. A click saves all three values,
 * calls exit on the inherited listener and dismisses. The three focus listeners repaint the frames
 * and arrows so that only the column holding focus shows the focused drawables.
 */
package tv.fun.orange.ui.dialog;

import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import app.prefs2.OrangePrefs;
import app.common.util.DimenUtils;
import e.a.e.a0.childsettings.ChildAgeAdapter;
import e.a.e.a0.childsettings.CalendarHelper;
import app.dialog.BaseParentsCenterDialog;
import app.common.focus.CenteredLinearLayoutManagerBase;

import java.util.ArrayList;
import java.util.List;

import tv.fun.orange.R;
import tv.fun.orange.widget.ChildFocusRecyclerViewExt;

public class ChildAgeDialog extends BaseParentsCenterDialog {

    public Context context;
    public ChildFocusRecyclerViewExt yearRecyclerView;
    public ChildFocusRecyclerViewExt monthRecyclerView;
    public ChildFocusRecyclerViewExt dayRecyclerView;
    /**
     * Reassigned once per list in initLists, so after construction it refers to the day list's
     * manager. Each RecyclerView keeps its own instance.
     */
    public CenteredLinearLayoutManagerBase layoutManager;
    /**
     * Last saved date: the year falls back to CalendarHelper's current year, and the month and day
     * fall back to 1. These are the values onClick writes back even if focus never moves onto an
     * item.
     */
    public int year = OrangePrefs.getInstance().getInt("key_child_age_year", CalendarHelper.getInstance().getCurrentYear());
    public int month = OrangePrefs.getInstance().getInt("key_child_age_month", 1);
    public int day = OrangePrefs.getInstance().getInt("key_child_age_day", 1);
    /**
     * Kept as a field because ageListener swaps its data whenever the year or month changes.
     */
    public ChildAgeAdapter dayAdapter;
    public View yearFocusView, monthFocusView, dayFocusView;
    public ImageView yearArrow, monthArrow, dayArrow;
    /**
     * Highlights the year frame and arrow and resets the month and day ones to normal. The month
     * and day listeners do the same for their own columns, so exactly one column looks active.
     */
    public ChildFocusRecyclerViewExt.FocusGainListener yearFocusListener = new ChildFocusRecyclerViewExt.FocusGainListener() {
        @Override
        public void onFocusGain(View view, View view1) {
            yearFocusView.setBackgroundResource(R.drawable.dialog_child_focus_radius74);
            monthFocusView.setBackgroundResource(R.drawable.dialog_child_normal_radius74);
            dayFocusView.setBackgroundResource(R.drawable.dialog_child_normal_radius74);
            yearArrow.setBackgroundResource(R.drawable.child_age_arrow_focus);
            monthArrow.setBackgroundResource(R.drawable.child_age_arrow_normal);
            dayArrow.setBackgroundResource(R.drawable.child_age_arrow_normal);
        }
    };
    public ChildFocusRecyclerViewExt.FocusGainListener monthFocusListener = new ChildFocusRecyclerViewExt.FocusGainListener() {
        @Override
        public void onFocusGain(View view, View view1) {
            yearFocusView.setBackgroundResource(R.drawable.dialog_child_normal_radius74);
            monthFocusView.setBackgroundResource(R.drawable.dialog_child_focus_radius74);
            dayFocusView.setBackgroundResource(R.drawable.dialog_child_normal_radius74);
            yearArrow.setBackgroundResource(R.drawable.child_age_arrow_normal);
            monthArrow.setBackgroundResource(R.drawable.child_age_arrow_focus);
            dayArrow.setBackgroundResource(R.drawable.child_age_arrow_normal);

        }
    };
    public ChildFocusRecyclerViewExt.FocusGainListener dayFocusListener = new ChildFocusRecyclerViewExt.FocusGainListener() {
        @Override
        public void onFocusGain(View view, View view1) {
            yearFocusView.setBackgroundResource(R.drawable.dialog_child_normal_radius74);
            monthFocusView.setBackgroundResource(R.drawable.dialog_child_normal_radius74);
            dayFocusView.setBackgroundResource(R.drawable.dialog_child_focus_radius74);
            yearArrow.setBackgroundResource(R.drawable.child_age_arrow_normal);
            monthArrow.setBackgroundResource(R.drawable.child_age_arrow_normal);
            dayArrow.setBackgroundResource(R.drawable.child_age_arrow_focus);

        }
    };

    /**
     * The frames and arrows are looked up before initLists because the focus listeners it installs
     * dereference them as soon as a list gains focus.
     */
    public ChildAgeDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_child_age);
        yearFocusView = findViewById(R.id.focus_year);
        monthFocusView = findViewById(R.id.focus_month);
        dayFocusView = findViewById(R.id.focus_day);

        yearArrow = (ImageView) findViewById(R.id.focus_year_arrow);
        monthArrow = (ImageView) findViewById(R.id.focus_month_arrow);
        dayArrow = (ImageView) findViewById(R.id.focus_day_arrow);
        this.context = context;
        initLists();
    }

    public final void initLists() {
        yearRecyclerView = (ChildFocusRecyclerViewExt) this.findViewById(R.id.years);
        monthRecyclerView = (ChildFocusRecyclerViewExt) this.findViewById(R.id.month);
        dayRecyclerView = (ChildFocusRecyclerViewExt) this.findViewById(R.id.day);

        // Each list gets a fresh layout manager, since one manager cannot be attached to two
        // RecyclerViews.
        layoutManager = new CenteredLinearLayoutManagerBase(context, 1, false);
        yearRecyclerView.setBlockFocusOutDirections(View.FOCUS_DOWN, View.FOCUS_UP);
        monthRecyclerView.setBlockFocusOutDirections(View.FOCUS_DOWN, View.FOCUS_UP);
        dayRecyclerView.setBlockFocusOutDirections(View.FOCUS_DOWN, View.FOCUS_UP);

        List<Integer> ageList = new ArrayList<>();
        // Years come from getYears(17). All three adapters share ageListener and differ only in
        // the type string, which onFocus switches on.
        ageList.addAll(CalendarHelper.getInstance().getYears(17));
        ChildAgeAdapter adapter = new ChildAgeAdapter(ageList,context);
        adapter.setListener(ageListener);
        adapter.setType("year_type");
        yearRecyclerView.setAdapter(adapter);
        yearRecyclerView.setLayoutManager(layoutManager);
        // Gives the first item a top offset and the last item a bottom offset of dimen_2px, with
        // none in between. The pre-decrement turns count into the last index, e.g. 12 months gives
        // count 11, so position 11 matches. A one-item list gets only the top offset because
        // position 0 hits the first branch.
        yearRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                int position = layoutParams.getViewLayoutPosition();
                int count = parent.getAdapter().getItemCount();
                if (position == 0) {
                    outRect.set(0, DimenUtils.getDimensionPixelSize(R.dimen.dimen_2px), 0, 0);
                } else if (position == --count) {
                    outRect.set(0, 0, 0, DimenUtils.getDimensionPixelSize(R.dimen.dimen_2px));
                } else {
                    outRect.set(0, 0, 0, 0);
                }
            }
        });
        yearRecyclerView.setGainFocusListener(yearFocusListener);


        List<Integer> monthList = new ArrayList<>();
        monthList.addAll(CalendarHelper.getInstance().getMonths());
        layoutManager = new CenteredLinearLayoutManagerBase(context, 1, false);
        ChildAgeAdapter adapter1 = new ChildAgeAdapter(monthList,context);
        adapter1.setListener(ageListener);
        adapter1.setType("month_type");
        monthRecyclerView.setAdapter(adapter1);
        monthRecyclerView.setLayoutManager(layoutManager);
        monthRecyclerView.setGainFocusListener(monthFocusListener);
        // Same first and last edge offsets as the year list.
        monthRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                int position = layoutParams.getViewLayoutPosition();
                int count = parent.getAdapter().getItemCount();
                if (position == 0) {
                    outRect.set(0, DimenUtils.getDimensionPixelSize(R.dimen.dimen_2px), 0, 0);
                } else if (position == --count) {
                    outRect.set(0, 0, 0, DimenUtils.getDimensionPixelSize(R.dimen.dimen_2px));
                } else {
                    outRect.set(0, 0, 0, 0);
                }
            }
        });


        List<Integer> dayList = new ArrayList<>();
        // The day list starts from getDays(2021, 1), not from the saved year and month. It is
        // replaced the first time a year or month item gains focus.
        dayList.addAll(CalendarHelper.getInstance().getDays(2021, 1));
        layoutManager = new CenteredLinearLayoutManagerBase(context, 1, false);
        dayAdapter = new ChildAgeAdapter(dayList,context);
        dayAdapter.setListener(ageListener);
        dayAdapter.setType("day_type");
        dayRecyclerView.setAdapter(dayAdapter);
        dayRecyclerView.setLayoutManager(layoutManager);
        dayRecyclerView.setGainFocusListener(dayFocusListener);
        // Same first and last edge offsets as the other two lists.
        dayRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                int position = layoutParams.getViewLayoutPosition();
                int count = parent.getAdapter().getItemCount();
                if (position == 0) {
                    outRect.set(0, DimenUtils.getDimensionPixelSize(R.dimen.dimen_2px), 0, 0);
                } else if (position == --count) {
                    outRect.set(0, 0, 0, DimenUtils.getDimensionPixelSize(R.dimen.dimen_2px));
                } else {
                    outRect.set(0, 0, 0, 0);
                }
            }
        });
    }

    /**
     * Receives events from all three adapters. The type string picks which field the focused
     * item's tag updates.
     */
    public AgeListener ageListener = new AgeListener() {
        @Override
        public void onFocus(String type, View view) {
            // the day list is only rebuilt when the year or month changes
            boolean skipDayUpdate = false;
            switch (type) {
                case "year_type":
                    // The tag is unboxed with an int cast, so each item view's tag must be an
                    // Integer or this throws.
                    year = (int) view.getTag();
                    break;
                case "month_type":
                    month = (int) view.getTag();
                    break;
                case "day_type":
                    day = (int) view.getTag();
                    skipDayUpdate = true;
                    break;
                default:
                    skipDayUpdate = true;
                    break;
            }
            // E.g. focusing month 2 calls getDays(year, 2) and swaps the day data. The day field
            // is left as it was until a day item gains focus.
            if (dayAdapter != null && !skipDayUpdate)
                dayAdapter.setData(CalendarHelper.getInstance().getDays(year, month));
        }

        @Override
        public void onClick(View view) {
            // Stores whatever the last focused items set, then calls exit on the inherited
            // listener before dismissing; that listener must be non-null by this point.
            OrangePrefs.getInstance().putInt("key_child_age_year", year);
            OrangePrefs.getInstance().putInt("key_child_age_month", month);
            OrangePrefs.getInstance().putInt("key_child_age_day", day);
            listener.exit();
            dismiss();
        }
    };

    @Override
    public void show() {
        super.show();
        // Runs 100 ms after showing. If the year list has no focused child then, nothing happens;
        // otherwise that child is made focusable and asked for focus again.
        yearRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                View view = yearRecyclerView.getFocusedChild();
                if (view != null) {
                    view.setFocusable(true);
                    view.requestFocus();
                }
            }
        }, 100L);
    }

    @Override
    public void refresh() {
    }

    /**
     * Handed to each adapter through setListener. The type passed to onFocus is the string given
     * to that adapter's setType.
     */
    public interface AgeListener {
        void onFocus(String type, View view);

        void onClick(View view);
    }
}
