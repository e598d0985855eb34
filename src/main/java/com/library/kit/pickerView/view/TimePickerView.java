/*
 * Builds a bottom dialog with up to six wheels, one per field from year to second, and keeps them
 * consistent with a start and an end bound. The wheels hold indexes, and firstValues maps an index
 * back to its field value, so a field's value is its first value plus the wheel's index. Whenever
 * a wheel changes, refreshFrom rebuilds the wheels after it. It narrows a later field while the
 * earlier fields sit on a bound, and it caps days to the chosen month. setDate and returnData read
 * and write through this same mapping.
 */
package com.library.kit.pickerView.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.library.kit.R;
import com.library.kit.pickerView.listener.CustomListener;
import com.library.kit.pickerView.listener.OnTimeSelectListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ca.jalvabex.android.widgets.wheelview.WheelView;
import ca.jalvabex.android.widgets.wheelview.adapter.ArrayWheelAdapter;

/**
 * A date/time picker shown as a bottom dialog: wheels for year, month, day, hour, minute and second
 * (those the type turns on), kept within the range. returnData hands the picked date to the
 * listener; the caller's layout decides when (e.g. its finish button).
 *
 * Text size, spacing, offsets and divider colour are the wheel's own.
 */
public class TimePickerView {

    /**
     * The order matches type, labels and every per-field array in this class.
     */
    private static final int[] WHEEL_IDS = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min, R.id.second};

    private final OnTimeSelectListener listener;
    private final Calendar start;
    private final Calendar end;
    private final boolean[] type;
    private final String[] labels;
    /**
     * An entry stays null when the layout has no WheelView under that id, and such a field then
     * takes its lowest allowed value.
     */
    private final WheelView[] wheels = new WheelView[6];
    /**
     * The value shown at index 0 of each wheel. All entries are 0 until refreshFrom first runs.
     */
    private final int[] firstValues = new int[6];
    private final Dialog dialog;
    private final View contentView;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Calendar startDate,
                          Calendar endDate, int layoutRes, CustomListener customListener, boolean[] type,
                          String[] labels) {
        this.listener = listener;
        this.type = type;
        this.labels = labels;
        Calendar now = Calendar.getInstance();
        // Without a range, the picker spans 100 years before and after the current moment.
        this.start = startDate != null ? startDate : yearsFrom(now, -100);
        this.end = endDate != null ? endDate : yearsFrom(now, 100);
        // A zero layout id falls back to the built-in layout.
        contentView = LayoutInflater.from(context).inflate(layoutRes != 0 ? layoutRes : R.layout.layout_picker_view_time, null);
        for (int i = 0; i < WHEEL_IDS.length; i++) {
            View view = contentView.findViewById(WHEEL_IDS[i]);
            if (view instanceof WheelView) {
                wheels[i] = (WheelView) view;
                wheels[i].setCyclic(false);
                wheels[i].setVisibility(i < type.length && type[i] ? View.VISIBLE : View.GONE);
                final int field = i;
                // Selecting on one wheel rebuilds only the wheels after it, so that wheel keeps
                // its own list and position.
                wheels[i].setOnItemSelectedListener(index -> refreshFrom(field + 1));
            }
        }
        if (customListener != null) {
            // Runs before the dialog exists and before any wheel has items, with the layout the
            // dialog will show.
            customListener.customLayout(contentView);
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Runs last, because setDate needs both the bounds and the wheels.
        setDate(date != null ? date : now);
    }

    private static Calendar yearsFrom(Calendar base, int years) {
        // Works on a clone, so add does not change the calendar passed in.
        Calendar calendar = (Calendar) base.clone();
        calendar.add(Calendar.YEAR, years);
        return calendar;
    }

    /**
     * Puts the wheels at this date, held within the range.
     */
    public void setDate(Calendar date) {
        // A date outside the range is replaced by the bound object itself.
        Calendar target = date;
        if (target.before(start)) {
            target = start;
        } else if (target.after(end)) {
            target = end;
        }
        int[] values = fieldsOf(target);
        // Fills every wheel first, so firstValues hold real minimums before any index is computed
        // from them.
        refreshFrom(0);
        // Sets one field at a time, then rebuilds the fields after it, because each field's
        // allowed values depend on the fields before it. For example, day 31 can only be placed
        // once the month wheel holds a 31-day month.
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) {
                // The index is the value minus the wheel's first value. For example, year 2024 on
                // a wheel starting at 1924 is index 100.
                wheels[i].setCurrentItem(values[i] - firstValues[i]);
            }
            refreshFrom(i + 1);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Hands the date on the wheels to the listener.
     */
    public void returnData() {
        if (listener == null) {
            return;
        }
        int[] values = currentValues();
        Calendar calendar = Calendar.getInstance();
        // clear() drops every field of the current time, including milliseconds, so the result is
        // exactly the picked second.
        calendar.clear();
        // The wheels hold months as 1 to 12, while Calendar counts them from 0.
        calendar.set(values[0], values[1] - 1, values[2], values[3], values[4], values[5]);
        Date picked = calendar.getTime();
        listener.onTimeSelect(picked, contentView);
    }

    /** Year, month (1-12), day, hour, minute, second of a calendar. */
    private static int[] fieldsOf(Calendar calendar) {
        return new int[]{
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND)
        };
    }

    private int[] currentValues() {
        int[] values = new int[6];
        for (int i = 0; i < 6; i++) {
            // A missing wheel contributes its first value, which is the lowest allowed value.
            values[i] = firstValues[i] + (wheels[i] != null ? wheels[i].getCurrentItem() : 0);
        }
        return values;
    }

    /**
     * Rebuilds the wheels from the given field on, so each offers only values within the range
     * given the fields before it (and the days of the chosen month).
     */
    private void refreshFrom(int fromField) {
        // The field values are read from the wheels as they stand before this rebuild.
        int[] startFields = fieldsOf(start);
        int[] endFields = fieldsOf(end);
        int[] values = currentValues();
        // atStart stays true only while every earlier field equals the start bound, and only then
        // is the next field's minimum raised to the start's value. atEnd does the same for the
        // maximum. For example, with a start of 2020-05-10, year 2020 raises the month minimum to
        // 5, and month 5 then raises the day minimum to 10, while month 6 lets days start at 1.
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int min;
            int max;
            switch (i) {
                case 0:
                    min = startFields[0];
                    max = endFields[0];
                    break;
                case 1:
                    min = 1;
                    max = 12;
                    break;
                case 2:
                    // Uses the year and month already clamped earlier in this loop. For example,
                    // February 2024 gives 29 days and February 2023 gives 28.
                    Calendar month = Calendar.getInstance();
                    month.clear();
                    month.set(values[0], values[1] - 1, 1);
                    min = 1;
                    max = month.getActualMaximum(Calendar.DAY_OF_MONTH);
                    break;
                case 3:
                    min = 0;
                    max = 23;
                    break;
                default:
                    min = 0;
                    max = 59;
                    break;
            }
            // The year range already comes from the start and end years, so these checks start at
            // the month.
            if (i > 0 && atStart) {
                min = Math.max(min, startFields[i]);
            }
            if (i > 0 && atEnd) {
                max = Math.min(max, endFields[i]);
            }
            // Keeps at least one item when the bounds cross.
            if (max < min) {
                max = min;
            }
            // The old value is clamped into the new range, so it stays if still allowed and
            // otherwise moves to the nearer end.
            int value = Math.max(min, Math.min(max, values[i]));
            // Fields before fromField are only recomputed to carry atStart, atEnd and the day
            // count forward. Their wheels are not touched.
            if (i >= fromField && wheels[i] != null) {
                List<String> items = new ArrayList<>();
                String label = i < labels.length && labels[i] != null ? labels[i] : "";
                for (int v = min; v <= max; v++) {
                    // The year is printed as is, and the other fields are padded to two digits (5
                    // becomes "05") before the label. The US locale keeps the digits ASCII.
                    items.add((i == 0 ? String.valueOf(v) : String.format(java.util.Locale.US, "%02d", v)) + label);
                }
                firstValues[i] = min;
                wheels[i].setAdapter(new ArrayWheelAdapter<>(items));
                wheels[i].setCurrentItem(value - min);
            } else if (i >= fromField) {
                // A missing wheel still records its minimum, so currentValues returns an allowed
                // value for it.
                firstValues[i] = min;
            }
            values[i] = value;
            atStart = atStart && value == startFields[i];
            atEnd = atEnd && value == endFields[i];
        }
    }
}
