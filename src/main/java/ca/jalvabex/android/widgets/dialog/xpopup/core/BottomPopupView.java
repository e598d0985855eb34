/*
 * Pins the popup to the bottom of the full-screen container and slides it up from the bottom by
 * default. It spans the full width unless popupWidth is set above zero.
 */
package ca.jalvabex.android.widgets.dialog.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import ca.jalvabex.android.widgets.dialog.xpopup.enums.PopupAnimation;

/**
 * 底部弹窗，宽度占满屏幕，从底部滑入
 */
public class BottomPopupView extends BasePopupView {

    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getPopupGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getPopupLayoutWidth() {
        return getPopupWidth() > 0 ? getPopupWidth() : ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected PopupAnimation getDefaultAnimation() {
        return PopupAnimation.TranslateFromBottom;
    }
}
