/*
 * Exposes the wheel library's list adapter under this package, adding nothing beyond its
 * constructor.
 */
package com.library.kit.pickerView.adapter;

import java.util.List;

/**
 * 列表数据的滚轮适配器，见 {@link ca.jalvabex.android.widgets.wheelview.adapter.ArrayWheelAdapter}
 */
public class ArrayWheelAdapter<T> extends ca.jalvabex.android.widgets.wheelview.adapter.ArrayWheelAdapter<T> {

    public ArrayWheelAdapter(List<T> items) {
        super(items);
    }
}
