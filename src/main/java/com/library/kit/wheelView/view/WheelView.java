/*
 * Subclass of the wheel library's WheelView with only its three constructors, so layouts can refer
 * to it in this package. All of its behaviour comes from the parent class.
 */
package com.library.kit.wheelView.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 布局中使用的滚轮选择器，行为见 {@link ca.jalvabex.android.widgets.wheelview.WheelView}；
 * 选中监听可用 {@link com.library.kit.wheelView.listener.OnItemSelectedListener}。
 */
public class WheelView extends ca.jalvabex.android.widgets.wheelview.WheelView {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
