package com.ca.jalvabex.customer.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;

/**
 * Base of the app's full-screen popups: inflates the subclass's layout as the content, sets the
 * window up (see {@link #setPopupWindow()}), and passes on clicks that are not repeated within
 * 300 ms to {@link #onNotFastClickCallBack(View)}. The content usually slides up from the bottom
 * when shown.
 */
public abstract class BasePopupwindow extends PopupWindow implements View.OnClickListener {

    private static final long MOVE_ANIM_DURATION = 300;

    protected Context context;

    /**
     * Time of the last accepted click in ms; 0 lets the first click through.
     */
    private long lastClick = 0;

    public BasePopupwindow(Context context) {
        super(context);
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(setLayoutId(), null);
        setContentView(contentView);
        setPopupWindow();
        initView(contentView);
    }

    @LayoutRes
    protected abstract int setLayoutId();

    protected abstract void initView(View contentView);

    public abstract void onNotFastClickCallBack(View view);

    /**
     * Full screen, focusable, closed by a touch outside or back, with a clear background so the
     * layout draws its own dimming.
     */
    protected void setPopupWindow() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Shows the popup at the bottom of the parent's window.
     */
    public void showPopuwindow(View parent) {
        if (parent == null || isShowing()) {
            return;
        }
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shows the popup at the bottom of the activity it was made for.
     */
    public void showAtBottom() {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }
            showPopuwindow(activity.getWindow().getDecorView());
        }
    }

    /**
     * Slides the view up from below its place.
     */
    protected void startMoveUpAnim(View view) {
        if (view == null) {
            return;
        }
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(MOVE_ANIM_DURATION);
        view.startAnimation(animation);
    }

    /**
     * Slides the view down out of its place.
     */
    protected void startMoveDownAnim(View view) {
        if (view == null) {
            return;
        }
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        animation.setDuration(MOVE_ANIM_DURATION);
        view.startAnimation(animation);
    }

    /**
     * Shows the popup at the top of the parent's window, marginTop px down (below a title bar
     * for example).
     */
    public void showPopuwindowMargnTop(View parent, int marginTop) {
        if (parent == null || isShowing()) {
            return;
        }
        showAtLocation(parent, Gravity.TOP, 0, marginTop);
    }

    /**
     * Slides the view down out of its place, then dismisses the popup once the slide ends.
     */
    protected void animationAndDismiss(View view) {
        if (view == null) {
            dismiss();
            return;
        }
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        animation.setDuration(MOVE_ANIM_DURATION);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation anim) {
            }

            @Override
            public void onAnimationEnd(Animation anim) {
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation anim) {
            }
        });
        view.startAnimation(animation);
    }

    /**
     * 判断是否快速点击  300ms内点击两次默认快速点击
     */
    public boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClick <= 300) {
            return true;
        }
        lastClick = time;
        return false;
    }

    @Override
    public void onClick(View view) {
        if (!isFastClick()) {
            onNotFastClickCallBack(view);
        }
    }
}
