/*
 * Collects options for a time picker through chained setters, each of which stores one value and
 * returns the builder. build() passes the context, listener, date, range, layout, custom listener,
 * wheel flags and labels to the TimePickerView constructor. Null dates and a zero layout id are
 * left for the view to replace with its own defaults.
 */
package com.library.kit.pickerView.builder;

import android.content.Context;

import androidx.annotation.LayoutRes;

import com.library.kit.pickerView.listener.CustomListener;
import com.library.kit.pickerView.listener.OnTimeSelectListener;
import com.library.kit.pickerView.view.TimePickerView;

import java.util.Calendar;

/**
 * Sets up a TimePickerView: the date it opens at, the range, which wheels show, and the caller's
 * own layout.
 */
public class TimePickerBuilder {

    final Context context;
    final OnTimeSelectListener timeSelectListener;
    /**
     * date, startDate and endDate may stay null. The view then opens at the current time, with a
     * range of 100 years on either side of it.
     */
    Calendar date;
    Calendar startDate;
    Calendar endDate;
    /**
     * Stays 0 until setLayoutRes is called, and the view reads 0 as "use the built-in layout".
     */
    int layoutRes;
    CustomListener customListener;
    /**
     * Indexed as year, month, day, hour, minute, second. By default only the three date wheels
     * show.
     */
    boolean[] type = new boolean[]{true, true, true, false, false, false};
    /**
     * Empty by default, so wheel items are the bare numbers. Uses the same index order as type.
     */
    String[] labels = new String[]{"", "", "", "", "", ""};
    int contentTextSize = 18;
    float lineSpacingMultiplier = 1.6f;
    int[] textXOffset = new int[6];
    boolean centerLabel = true;
    int dividerColor;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.timeSelectListener = listener;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        // The Calendar objects themselves are kept, so changing them before build() changes the
        // range the view gets.
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    /**
     * The picker's layout, holding the wheels (ids year, month, day, hour, min, second); the
     * listener gets it once inflated.
     */
    public TimePickerBuilder setLayoutRes(@LayoutRes int res, CustomListener listener) {
        this.layoutRes = res;
        this.customListener = listener;
        return this;
    }

    public TimePickerBuilder setContentTextSize(int textSizeSp) {
        this.contentTextSize = textSizeSp;
        return this;
    }

    /**
     * Which wheels show: year, month, day, hour, minute, second.
     */
    public TimePickerBuilder setType(boolean[] type) {
        // Kept as given. The view reads only the first six entries, and a shorter array hides the
        // wheels it does not cover.
        this.type = type;
        return this;
    }

    /**
     * Text after each wheel's value: year, month, day, hour, minute, second.
     */
    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        // The view shows a null label as no text.
        this.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        return this;
    }

    public TimePickerBuilder setTextXOffset(int year, int month, int day, int hours, int mins, int seconds) {
        this.textXOffset = new int[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        return this;
    }

    public TimePickerBuilder setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, timeSelectListener, date, startDate, endDate, layoutRes,
                customListener, type, labels);
    }
}
