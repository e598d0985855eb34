/*
 * Positions the popup next to an anchor view each time its full-screen container finishes layout.
 * The anchor's screen location is converted into container coordinates. A side is chosen from
 * popupPosition, which is Bottom when unset. The result becomes the popup's left and top margins,
 * and with top-start gravity those margins are its exact offset inside the container.
 */
package ca.jalvabex.android.widgets.dialog.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import ca.jalvabex.android.widgets.dialog.xpopup.enums.PopupAnimation;
import ca.jalvabex.android.widgets.dialog.xpopup.enums.PopupPosition;

/**
 * 依附在锚点视图（XPopup.Builder#atView）旁边的弹窗；默认显示在锚点下方，
 * 可用 popupPosition 指定上/下/左/右，offsetX/offsetY 微调位置。
 */
public class AttachPopupView extends BasePopupView {

    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getPopupGravity() {
        return Gravity.TOP | Gravity.START;
    }

    @Override
    protected PopupAnimation getDefaultAnimation() {
        return PopupAnimation.NoAnimation;
    }

    @Override
    protected void onRootLaidOut(FrameLayout root) {
        View atView = popupInfo == null ? null : popupInfo.atView;
        if (atView == null) {
            return;
        }
        int[] rootLocation = new int[2];
        root.getLocationOnScreen(rootLocation);
        int[] anchor = new int[2];
        atView.getLocationOnScreen(anchor);
        int anchorLeft = anchor[0] - rootLocation[0];
        int anchorTop = anchor[1] - rootLocation[1];

        // Example with the container at screen (0,0) and a 200x40 anchor at (100,300): Bottom
        // gives left 100 and top 340, while Top with a 150-pixel-tall popup gives top 150.
        PopupPosition position = popupInfo.popupPosition != null ? popupInfo.popupPosition : PopupPosition.Bottom;
        int left;
        int top;
        switch (position) {
            case Top:
                left = anchorLeft;
                top = anchorTop - getMeasuredHeight();
                break;
            case Left:
                left = anchorLeft - getMeasuredWidth();
                top = anchorTop;
                break;
            case Right:
                left = anchorLeft + atView.getWidth();
                top = anchorTop;
                break;
            case Bottom:
            default:
                left = anchorLeft;
                top = anchorTop + atView.getHeight();
                break;
        }
        // Centering applies only above or below the anchor: a 120-pixel-wide popup under that
        // 200-pixel anchor gets left 100 + (200 - 120) / 2 = 140.
        if (popupInfo.isCenterHorizontal && (position == PopupPosition.Top || position == PopupPosition.Bottom)) {
            left = anchorLeft + (atView.getWidth() - getMeasuredWidth()) / 2;
        }
        // Only the horizontal position is kept inside the container: with a 1080-pixel container
        // and a 300-pixel popup, a left of 900 becomes 780, and a negative left becomes 0.
        left = Math.max(0, Math.min(left + popupInfo.offsetX, root.getWidth() - getMeasuredWidth()));
        top = top + popupInfo.offsetY;

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        // setLayoutParams requests a new layout, which fires the container's layout listener and
        // calls this method again; skipping unchanged margins ends that cycle.
        if (params.leftMargin != left || params.topMargin != top) {
            params.leftMargin = left;
            params.topMargin = top;
            setLayoutParams(params);
        }
    }
}
