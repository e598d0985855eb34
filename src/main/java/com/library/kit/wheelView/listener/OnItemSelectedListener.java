package com.library.kit.wheelView.listener;

import ca.jalvabex.android.widgets.wheelview.WheelView;

/**
 * 滚轮选中项变化的监听
 */
public interface OnItemSelectedListener extends WheelView.OnItemSelectedListener {
}
