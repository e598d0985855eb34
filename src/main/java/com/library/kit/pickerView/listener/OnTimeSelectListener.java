package com.library.kit.pickerView.listener;

import android.view.View;

import java.util.Date;

/**
 * The date picked in a TimePickerView, when its data is returned.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
