// Stand-in for XPopup (io.github.li-xiaojun:xpopup): com.lxj.xpopup.core.PositionPopupView.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.widget.PositionPopupContainer;

/**
 * A popup placed at a fixed spot: offsetX/offsetY from the top-left corner (from the bottom with
 * PopupPosition.Bottom), horizontally centred with isCenterHorizontal. Its content frame is a
 * PositionPopupContainer with the id positionPopupContainer.
 */
public class PositionPopupView extends BasePopupView {

    private final PositionPopupContainer container;

    public PositionPopupView(@NonNull Context context) {
        super(context);
        container = new PositionPopupContainer(context);
        container.setId(CenterPopupView.containerId(context, "positionPopupContainer"));
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        popupContentView = container;
    }

    @Override
    protected void initPopupContent() {
        addImplLayout(container);
    }

    @Override
    protected void applyPopupInfo() {
        LayoutParams params = (LayoutParams) container.getLayoutParams();
        boolean bottom = popupInfo.popupPosition == PopupPosition.Bottom;
        int horizontal = popupInfo.isCenterHorizontal ? Gravity.CENTER_HORIZONTAL : Gravity.START;
        params.gravity = horizontal | (bottom ? Gravity.BOTTOM : Gravity.TOP);
        params.leftMargin = popupInfo.isCenterHorizontal ? 0 : popupInfo.offsetX;
        params.topMargin = bottom ? 0 : popupInfo.offsetY;
        params.bottomMargin = bottom ? popupInfo.offsetY : 0;
        container.setLayoutParams(params);
    }
}
