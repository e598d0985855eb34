// Stand-in for XPopup (io.github.li-xiaojun:xpopup): com.lxj.xpopup.core.CenterPopupView.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupAnimation;

/**
 * A popup centred on the screen. Its content frame carries the id centerPopupContainer and gets
 * the getImplLayoutId() layout, unless a subclass filled the frame itself, and draws a white rounded
 * panel behind it (the light theme). It scales in by default.
 */
public class CenterPopupView extends BasePopupView {

    private final FrameLayout container;

    public CenterPopupView(@NonNull Context context) {
        super(context);
        container = new FrameLayout(context);
        container.setId(containerId(context, "centerPopupContainer"));
        GradientDrawable panel = new GradientDrawable();
        panel.setColor(Color.WHITE);
        panel.setCornerRadius(12 * context.getResources().getDisplayMetrics().density);
        container.setBackground(panel);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        popupContentView = container;
    }

    /** The id named in com.lxj.xpopup.R (the app's resources), or a generated one when it is absent. */
    static int containerId(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : View.generateViewId();
    }

    /**
     * A content as wide as its parent (the dialogs' layouts) makes the frame take the whole width
     * the popup allows: getPopupWidth(), else getMaxWidth(); other content keeps its own width.
     */
    @Override
    protected void initPopupContent() {
        addImplLayout(container);
        View content = container.getChildCount() > 0 ? container.getChildAt(0) : null;
        if (content != null && content.getLayoutParams() != null
                && content.getLayoutParams().width == LayoutParams.MATCH_PARENT) {
            container.getLayoutParams().width = LayoutParams.MATCH_PARENT;
        }
    }

    /** A popup that names no width is at most 80% of the screen's width, as the app's own centre dialogs are. */
    @Override
    protected int getMaxWidth() {
        int maxWidth = super.getMaxWidth();
        return maxWidth > 0 ? maxWidth : (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return createAnimator(PopupAnimation.ScaleAlphaFromCenter, container);
    }
}
