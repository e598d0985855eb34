/*
 * Watches the window's visible frame while enabled and reacts to the soft keyboard opening and
 * closing. enable switches the window to adjust-resize and adds a global layout listener on the
 * decor view; disable restores adjust-pan and removes that listener, so the two calls are meant to
 * be paired. On each layout pass the keyboard height is the screen height minus the visible
 * frame's bottom, clamped at zero. While that height is non-zero, margnBottom minus the height is
 * stored and onClickYes receives the height. Once the height is back to zero, contentView animates
 * translationY to the stored offset and onClickNo is called. Each branch runs only when
 * contentView's bottom padding differs from the height it checks.
 */
package com.ca.jalvabex.customer.widget;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.ca.jalvabex.customer.utils.ScreenUtil;

public class KeyboardPatch {
    private View contentView;
    private View decorView;
    /**
     * Offset stored while the keyboard is up and reused as the animation target after it closes;
     * it starts at 0.
     */
    private int margn;

    private int margnBottom;
    private int textHeight;

    private OnClickChangeListener clickChangeListener;

    private Activity activity;

    public KeyboardPatch(Context context, View contentView, int margnBottom) {
        // The context must be an Activity, or this cast throws ClassCastException.
        this.activity = (Activity) context;
        this.decorView = activity.getWindow().getDecorView();
        this.contentView = contentView;
        this.margnBottom = margnBottom;
    }

    public void enable() {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    public void disable() {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        decorView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            decorView.getWindowVisibleDisplayFrame(r);
            // Example: a 2000px screen whose visible frame ends at 1200 gives a keyboard height of
            // 800.
            int keyboardHeight = ScreenUtil.getScreenHeightPx(activity) - r.bottom;
            if (keyboardHeight < 0){
                keyboardHeight = 0;
            }

            if (keyboardHeight != 0) {
                // Skipped when contentView's bottom padding already equals the keyboard height.
                if (contentView.getPaddingBottom() != keyboardHeight){
                    // With margnBottom 100 and a 400px keyboard, margn becomes -300, which is
                    // later used as the target translationY.
                    margn = margnBottom - keyboardHeight;
                    LogUtils.d("移动", "上移：" + margn);
                    if (clickChangeListener != null) {
                        clickChangeListener.onClickYes(keyboardHeight);
                    }
                }
            } else {
                // Runs only while contentView still has bottom padding. It animates translationY
                // from 0 to margn over 300ms.
                if (contentView.getPaddingBottom() != 0) {
                    LogUtils.d("移动", "下移：" + margn);
                    AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
                    ObjectAnimator animator = null;
                    animator = ObjectAnimator.ofFloat(contentView, "translationY", 0, margn);
                    animator.setInterpolator(interpolator);
                    animator.setDuration(300);
                    animator.start();

                    if (clickChangeListener != null) {
                        clickChangeListener.onClickNo();
                    }
                }
            }
        }
    };

    public interface OnClickChangeListener {
        void onClickYes(int keyboardHeight);

        void onClickNo();
    }

    private void setAboveKeybord(int keybordHeigth) {
        // Pins contentView, at full width, to the parent's bottom with 40dp side padding and the
        // keyboard height as bottom padding.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        contentView.setLayoutParams(lp);
        contentView.setPadding(Utils.dip2px(activity, 40), 0, Utils.dip2px(activity, 40), keybordHeigth);
    }

    /**
     * Centers contentView vertically, keeps the 40dp side padding and clears the bottom padding.
     */
    private void setCenterVertical() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        contentView.setLayoutParams(lp);
        contentView.setPadding(Utils.dip2px(activity, 40), 0, Utils.dip2px(activity, 40), 0);
    }

    /**
     * Sets the single receiver of the keyboard up and down callbacks; passing null stops them.
     */
    public void setOnColorPickerChangeListener(OnClickChangeListener onColorPickerChangeListener) {
        this.clickChangeListener = onColorPickerChangeListener;
    }
}
