// Stand-in for XPopup (io.github.li-xiaojun:xpopup): com.lxj.xpopup.core.BasePopupView.
package com.lxj.xpopup.core;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.util.KeyboardUtils;
import com.lxj.xpopup.util.XPopupUtils;

/**
 * A popup: a full-screen layer (shown in its own dialog window, or inside the activity's window in
 * view mode) with an optional dimmed background and one content view that subclasses lay out.
 * The first show() runs init(): initPopupContent() builds the content, then onCreate(). Then
 * onShow() after the show animation, onDismiss() once it is gone.
 */
public class BasePopupView extends FrameLayout {

    private static final int SHADOW_COLOR = 0x7F000000;

    /** The settings from XPopup.Builder; a default set when the popup is shown without one. */
    public PopupInfo popupInfo;
    /** The view that is sized, placed and animated: set by each popup type. */
    protected View popupContentView;
    /** The inflated getImplLayoutId() layout, if any. */
    protected View popupImplView;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PopupAnimator popupAnimator;
    private Dialog dialog;
    private boolean created;
    private boolean showing;
    private boolean dismissing;
    private Lifecycle observedLifecycle;
    private float downX;
    private float downY;

    private final LifecycleEventObserver hostObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) {
            removeFromScreen();
            destroy();
        }
    };

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    /** The content layout a subclass supplies; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    protected int getMaxWidth() {
        return popupInfo == null ? 0 : popupInfo.maxWidth;
    }

    protected int getMaxHeight() {
        return popupInfo == null ? 0 : popupInfo.maxHeight;
    }

    protected int getPopupWidth() {
        return popupInfo == null ? 0 : popupInfo.popupWidth;
    }

    protected int getPopupHeight() {
        return popupInfo == null ? 0 : popupInfo.popupHeight;
    }

    public View getPopupImplView() {
        return popupImplView;
    }

    public View getPopupContentView() {
        return popupContentView;
    }

    /** The content view (android.R.id.content) of the activity this popup belongs to. */
    public View getActivityContentView() {
        Activity activity = getActivity();
        return activity == null ? null : activity.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    /** Runs once, on the first show(): builds the content, then onCreate(). */
    protected void init() {
        initPopupContent();
        onCreate();
    }

    /** Builds the content; each popup type adds getImplLayoutId() to its own container. */
    protected void initPopupContent() {
    }

    /** Places the content view as popupInfo says, before each show. */
    protected void applyPopupInfo() {
    }

    /** The animation the popup type uses when the builder names none. */
    protected PopupAnimator getPopupAnimator() {
        return null;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public boolean isShow() {
        return showing && !dismissing;
    }

    public boolean isDismiss() {
        return !showing;
    }

    public int getAnimationDuration() {
        return popupAnimator == null ? 0 : popupAnimator.getDuration();
    }

    public BasePopupView show() {
        final Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || showing) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        if (!created) {
            created = true;
            init();
        }
        applyPopupInfo();
        observeHost(activity);
        if (popupInfo.isViewMode) {
            detachFromParent();
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (popupInfo.isRequestFocus) {
                setFocusableInTouchMode(true);
                requestFocus();
                setOnKeyListener((v, keyCode, event) -> handleBack(keyCode, event));
            }
        } else {
            detachFromParent();
            dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setCancelable(false);
            dialog.setContentView(this, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.setOnKeyListener((d, keyCode, event) -> handleBack(keyCode, event));
            setUpWindow(dialog.getWindow());
            dialog.show();
        }
        showing = true;
        dismissing = false;
        popupAnimator = resolveAnimator();
        if (popupContentView != null) {
            popupContentView.setVisibility(View.VISIBLE);
        }
        post(() -> {
            if (popupAnimator != null) {
                popupAnimator.initAnimator();
                popupAnimator.animateShow();
            }
            animateShadow(true);
            if (popupInfo.autoOpenSoftInput) {
                EditText editText = findFirstEditText(this);
                if (editText != null) {
                    KeyboardUtils.showSoftInput(editText);
                }
            }
            // Only the popup's own onShow here and onDismiss in removeFromScreen run; of
            // popupInfo.xPopupCallback this stub calls only onClickOutside, unlike XPopup, which
            // also tells the callback when the popup has shown and when it has been dismissed.
            handler.postDelayed(this::onShow, getAnimationDuration());
        });
        return this;
    }

    public void dismiss() {
        if (!showing || dismissing) {
            return;
        }
        dismissing = true;
        KeyboardUtils.hideSoftInput(this);
        if (popupAnimator != null) {
            popupAnimator.animateDismiss();
        }
        animateShadow(false);
        handler.postDelayed(() -> {
            removeFromScreen();
            if (popupInfo != null && popupInfo.isDestroyOnDismiss) {
                destroy();
            }
        }, getAnimationDuration());
    }

    /** Drops the popup's ties to its host; a destroyed popup is built afresh if shown again. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        if (observedLifecycle != null) {
            observedLifecycle.removeObserver(hostObserver);
            observedLifecycle = null;
        }
        dialog = null;
    }

    private void removeFromScreen() {
        if (!showing) {
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog.setContentView(new View(getContext()));
            dialog = null;
        }
        detachFromParent();
        showing = false;
        dismissing = false;
        onDismiss();
    }

    private boolean handleBack(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (popupInfo != null && popupInfo.isDismissOnBackPressed) {
                dismiss();
            }
            return true;
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    private void setUpWindow(Window window) {
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setWindowAnimations(0);
        if (!popupInfo.isRequestFocus) {
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        if (popupInfo.statusBarBgColor != 0) {
            window.setStatusBarColor(popupInfo.statusBarBgColor);
        }
        if (popupInfo.navigationBarColor != 0) {
            window.setNavigationBarColor(popupInfo.navigationBarColor);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            flags = popupInfo.isLightStatusBar ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            flags = popupInfo.isLightNavigationBar ? flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            decor.setSystemUiVisibility(flags);
        }
    }

    private void observeHost(Activity activity) {
        Lifecycle lifecycle = popupInfo.hostLifecycle;
        if (lifecycle == null && activity instanceof LifecycleOwner) {
            lifecycle = ((LifecycleOwner) activity).getLifecycle();
        }
        if (lifecycle != null && lifecycle != observedLifecycle) {
            if (observedLifecycle != null) {
                observedLifecycle.removeObserver(hostObserver);
            }
            observedLifecycle = lifecycle;
            lifecycle.addObserver(hostObserver);
        }
    }

    private void animateShadow(boolean show) {
        if (!popupInfo.hasShadowBg) {
            setBackgroundColor(Color.TRANSPARENT);
            return;
        }
        int from = show ? Color.TRANSPARENT : SHADOW_COLOR;
        int to = show ? SHADOW_COLOR : Color.TRANSPARENT;
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), from, to);
        animator.addUpdateListener(a -> setBackgroundColor((Integer) a.getAnimatedValue()));
        animator.setDuration(getAnimationDuration());
        animator.start();
    }

    private PopupAnimator resolveAnimator() {
        View target = popupContentView != null ? popupContentView : this;
        PopupAnimator animator;
        if (popupInfo.customAnimator != null) {
            animator = popupInfo.customAnimator;
            animator.targetView = target;
        } else if (popupInfo.popupAnimation != null) {
            animator = createAnimator(popupInfo.popupAnimation, target);
        } else {
            animator = getPopupAnimator();
            if (animator == null) {
                animator = createAnimator(PopupAnimation.NoAnimation, target);
            }
            if (animator.targetView == null) {
                animator.targetView = target;
            }
        }
        if (popupInfo.animationDuration >= 0) {
            animator.animationDuration = popupInfo.animationDuration;
        }
        return animator;
    }

    static PopupAnimator createAnimator(PopupAnimation animation, View target) {
        // Only two animations are built in this stub; every other PopupAnimation value, such as
        // TranslateFromBottom or ScaleAlphaFromLeftTop, falls to default and shows with no
        // animation, unlike XPopup, which gives each its own animator.
        switch (animation) {
            case ScaleAlphaFromCenter:
                return new ScaleAlphaAnimator(target);
            case TranslateFromTop:
                return new TranslateFromTopAnimator(target);
            case NoAnimation:
            default:
                return new NoAnimator(target);
        }
    }

    /**
     * Touches outside the content: a tap dismisses when isDismissOnTouchOutside (unless it falls
     * in a notDismissWhenTouchInArea rect); with isTouchThrough the touch also reaches what lies
     * beneath.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = popupImplView != null ? popupImplView : popupContentView;
        Rect rect = new Rect();
        if (content != null) {
            content.getGlobalVisibleRect(rect);
        }
        if (content != null && XPopupUtils.isInRect(event.getX(), event.getY(), rect)) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                if (popupInfo != null && popupInfo.xPopupCallback != null) {
                    popupInfo.xPopupCallback.onClickOutside(this);
                }
                passTouchThrough(event);
                break;
            case MotionEvent.ACTION_MOVE:
                passTouchThrough(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                passTouchThrough(event);
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                double distance = Math.sqrt(dx * dx + dy * dy);
                if (event.getAction() == MotionEvent.ACTION_UP
                        && distance < ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && popupInfo != null && popupInfo.isDismissOnTouchOutside && !inKeepArea(event)) {
                    dismiss();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private boolean inKeepArea(MotionEvent event) {
        if (popupInfo.notDismissWhenTouchInArea == null) {
            return false;
        }
        for (Rect rect : popupInfo.notDismissWhenTouchInArea) {
            if (XPopupUtils.isInRect(event.getX(), event.getY(), rect)) {
                return true;
            }
        }
        return false;
    }

    /** With isTouchThrough or isClickThrough, hands the touch to the activity beneath the popup. */
    protected void passTouchThrough(MotionEvent event) {
        if (popupInfo == null || !(popupInfo.isTouchThrough || popupInfo.isClickThrough)) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        int[] mine = new int[2];
        getLocationOnScreen(mine);
        MotionEvent copy = MotionEvent.obtain(event);
        if (popupInfo.isViewMode) {
            View target = getActivityContentView();
            if (target != null) {
                int[] theirs = new int[2];
                target.getLocationOnScreen(theirs);
                copy.offsetLocation(mine[0] - theirs[0], mine[1] - theirs[1]);
                target.dispatchTouchEvent(copy);
            }
        } else {
            int[] theirs = new int[2];
            activity.getWindow().getDecorView().getLocationOnScreen(theirs);
            copy.offsetLocation(mine[0] - theirs[0], mine[1] - theirs[1]);
            activity.dispatchTouchEvent(copy);
        }
        copy.recycle();
    }

    /** Applies popupWidth/popupHeight and maxWidth/maxHeight to the content view. */
    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        if (child == popupContentView) {
            parentWidthMeasureSpec = limit(parentWidthMeasureSpec, getPopupWidth(), getMaxWidth());
            parentHeightMeasureSpec = limit(parentHeightMeasureSpec, getPopupHeight(), getMaxHeight());
        }
        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    private static int limit(int spec, int exact, int max) {
        int size = MeasureSpec.getSize(spec);
        if (exact > 0) {
            return MeasureSpec.makeMeasureSpec(Math.min(exact, size == 0 ? exact : size), MeasureSpec.EXACTLY);
        }
        if (max > 0 && max < size) {
            return MeasureSpec.makeMeasureSpec(max, MeasureSpec.getMode(spec));
        }
        return spec;
    }

    protected Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void detachFromParent() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    private static EditText findFirstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findFirstEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Inflates getImplLayoutId() into {@code container} unless the container already has content. */
    protected void addImplLayout(ViewGroup container) {
        if (container.getChildCount() > 0) {
            popupImplView = container.getChildAt(0);
            return;
        }
        int layoutId = getImplLayoutId();
        if (layoutId != 0) {
            popupImplView = android.view.LayoutInflater.from(getContext()).inflate(layoutId, container, false);
            container.addView(popupImplView);
        }
    }

    private static final class ScaleAlphaAnimator extends PopupAnimator {
        ScaleAlphaAnimator(View target) {
            super(target, 300);
        }

        @Override
        public void initAnimator() {
            targetView.setScaleX(0.8f);
            targetView.setScaleY(0.8f);
            targetView.setAlpha(0f);
        }

        @Override
        public void animateShow() {
            targetView.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(animationDuration).start();
        }

        @Override
        public void animateDismiss() {
            targetView.animate().scaleX(0.8f).scaleY(0.8f).alpha(0f).setDuration(animationDuration).start();
        }
    }

    private static final class TranslateFromTopAnimator extends PopupAnimator {
        TranslateFromTopAnimator(View target) {
            super(target, 300);
        }

        private float hiddenY() {
            return -(targetView.getTop() + targetView.getMeasuredHeight());
        }

        @Override
        public void initAnimator() {
            targetView.setTranslationY(hiddenY());
        }

        @Override
        public void animateShow() {
            targetView.animate().translationY(0f).setDuration(animationDuration).start();
        }

        @Override
        public void animateDismiss() {
            targetView.animate().translationY(hiddenY()).setDuration(animationDuration).start();
        }
    }

    private static final class NoAnimator extends PopupAnimator {
        NoAnimator(View target) {
            super(target, 0);
        }

        @Override
        public void initAnimator() {
        }

        @Override
        public void animateShow() {
        }

        @Override
        public void animateDismiss() {
        }
    }
}
