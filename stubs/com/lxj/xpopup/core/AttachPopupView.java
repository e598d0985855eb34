// Stand-in for XPopup (io.github.li-xiaojun:xpopup): com.lxj.xpopup.core.AttachPopupView.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Rect;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupPosition;

/**
 * A popup attached to an anchor (XPopup.Builder.atView or atPoint): below it by default, above it
 * with PopupPosition.Top; aligned to the anchor's left edge or, with isCenterHorizontal, centred
 * on it; moved by offsetX/offsetY and kept on screen.
 */
public class AttachPopupView extends BasePopupView {

    private final FrameLayout attachContainer;

    public AttachPopupView(@NonNull Context context) {
        super(context);
        attachContainer = new FrameLayout(context);
        addView(attachContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        popupContentView = attachContainer;
    }

    @Override
    protected void initPopupContent() {
        addImplLayout(attachContainer);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Rect anchor = popupInfo == null ? null : popupInfo.getAtViewRect();
        if (anchor == null) {
            return;
        }
        int[] mine = new int[2];
        getLocationOnScreen(mine);
        anchor.offset(-mine[0], -mine[1]);
        int width = attachContainer.getMeasuredWidth();
        int height = attachContainer.getMeasuredHeight();
        int x = popupInfo.isCenterHorizontal ? anchor.centerX() - width / 2 : anchor.left;
        int y = popupInfo.popupPosition == PopupPosition.Top ? anchor.top - height : anchor.bottom;
        x += popupInfo.offsetX;
        y += popupInfo.offsetY;
        x = Math.max(0, Math.min(x, getWidth() - width));
        y = Math.max(0, Math.min(y, getHeight() - height));
        attachContainer.layout(x, y, x + width, y + height);
    }
}
