// Stand-in for XPopup (io.github.li-xiaojun:xpopup): com.lxj.xpopup.widget.PositionPopupContainer,
// the frame that holds a PositionPopupView's content.
package com.lxj.xpopup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PositionPopupContainer extends FrameLayout {

    public PositionPopupContainer(Context context) {
        super(context);
    }

    public PositionPopupContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
