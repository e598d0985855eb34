/*
 * Hosts a popup view inside a full-screen, transparent Dialog whose root FrameLayout draws the
 * optional shadow, catches outside taps and relays layout changes. show() runs onCreate on the
 * first show only and builds the dialog once in ensureDialog. It then shows the dialog, starts the
 * entry animation and fires the callbacks. dismiss() closes the dialog but keeps it for the next
 * show. PopupInfo values used to build the window are read on the first show, while the tap and
 * key listeners read PopupInfo each time they fire. Subclasses steer placement through the
 * gravity, size, animation and onRootLaidOut hooks.
 */
package ca.jalvabex.android.widgets.dialog.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import ca.jalvabex.android.widgets.dialog.xpopup.enums.PopupAnimation;

/**
 * 弹窗基类：弹窗内容（本视图）放在一个全屏、透明的 Dialog 里，
 * 按 {@link PopupInfo} 处理遮罩、点击外部关闭、返回键、尺寸限制与出现动画。
 * 首次 show 时调用 {@link #onCreate()} 创建内容。
 */
public abstract class BasePopupView extends FrameLayout {

    /**
     * Half-transparent black, drawn behind the popup when hasShadowBg is true.
     */
    private static final int SHADOW_COLOR = Color.parseColor("#7F000000");
    private static final long ANIMATION_DURATION = 250;

    /**
     * show() creates a default PopupInfo when none was set, and the size getters and dismiss()
     * also cope with a null value.
     */
    public PopupInfo popupInfo;

    /**
     * Built on the first show by ensureDialog and reused afterwards; rootView is the dialog's
     * full-screen content and becomes this view's parent.
     */
    private Dialog dialog;
    private FrameLayout rootView;
    /**
     * created guards the one-time onCreate; showing is the state that isShow, isDismiss, toggle
     * and the early returns of show and dismiss rely on.
     */
    private boolean created = false;
    private boolean showing = false;

    public BasePopupView(@NonNull Context context) {
        super(context);
        // A clickable view consumes its own touches, so taps on the popup content do not reach the
        // root container's dismiss-on-outside-tap listener.
        setClickable(true);
    }

    /**
     * 弹窗内容的布局
     */
    protected int getImplLayoutId() {
        return 0;
    }

    /**
     * 弹窗内容在全屏容器中的位置
     */
    protected int getPopupGravity() {
        return Gravity.CENTER;
    }

    /**
     * 弹窗内容的默认宽度（LayoutParams 取值）
     */
    protected int getPopupLayoutWidth() {
        // A popupWidth of zero or less means no fixed width, so the content wraps.
        return getPopupWidth() > 0 ? getPopupWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected int getPopupLayoutHeight() {
        return getPopupHeight() > 0 ? getPopupHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected PopupAnimation getDefaultAnimation() {
        return PopupAnimation.ScaleAlphaFromCenter;
    }

    public int getMaxWidth() {
        return popupInfo == null ? 0 : popupInfo.maxWidth;
    }

    public int getMaxHeight() {
        return popupInfo == null ? 0 : popupInfo.maxHeight;
    }

    public int getPopupWidth() {
        return popupInfo == null ? 0 : popupInfo.popupWidth;
    }

    public int getPopupHeight() {
        return popupInfo == null ? 0 : popupInfo.popupHeight;
    }

    /**
     * 首次显示前调用：加载内容布局
     */
    protected void onCreate() {
        int layoutId = getImplLayoutId();
        // Inflating only into an empty view keeps a second call, or a subclass that already added
        // children, from adding the layout twice.
        if (layoutId != 0 && getChildCount() == 0) {
            inflate(getContext(), layoutId, this);
        }
    }

    /**
     * 显示之后调用
     */
    protected void onShow() {
    }

    /**
     * 关闭之后调用
     */
    protected void onDismiss() {
    }

    public boolean isShow() {
        return showing;
    }

    public boolean isDismiss() {
        return !showing;
    }

    public BasePopupView show() {
        if (showing) {
            return this;
        }
        // A popup whose Activity is finishing or destroyed is not shown; contexts with no Activity
        // in their chain are still allowed.
        Activity activity = findActivity(getContext());
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        // onCreate and onCreated run only on the first show, while beforeShow and onShow run on
        // every show.
        if (!created) {
            created = true;
            onCreate();
            if (popupInfo.xPopupCallback != null) {
                popupInfo.xPopupCallback.onCreated(this);
            }
        }
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.beforeShow(this);
        }
        ensureDialog();
        // The dialog is shown before the animation starts, so the animation runs on a view already
        // attached to the dialog window.
        dialog.show();
        showing = true;
        startShowAnimation();
        if (Boolean.TRUE.equals(popupInfo.autoOpenSoftInput)) {
            // Posting defers focusing and the keyboard request until the view is laid out in the
            // now-visible window.
            post(this::openSoftInput);
        }
        onShow();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow(this);
        }
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        if (popupInfo != null && popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.beforeDismiss(this);
        }
        // Clearing showing before the dialog closes makes any dismiss() triggered during the steps
        // below return at once.
        showing = false;
        // The keyboard is hidden while this view still has the dialog's window token.
        hideSoftInput();
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // 宿主窗口已不存在
            }
        }
        onDismiss();
        if (popupInfo != null && popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss(this);
        }
    }

    public void toggle() {
        if (showing) {
            dismiss();
        } else {
            show();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Caps each measure size at maxWidth or maxHeight when that is above zero; EXACTLY stays
        // EXACTLY and any other mode becomes AT_MOST. For example, AT_MOST 1080 with maxWidth 800
        // becomes AT_MOST 800, while a spec of 600 is left as it is.
        int maxWidth = getMaxWidth();
        int maxHeight = getMaxHeight();
        if (maxWidth > 0 && MeasureSpec.getSize(widthMeasureSpec) > maxWidth) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                    ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        }
        if (maxHeight > 0 && MeasureSpec.getSize(heightMeasureSpec) > maxHeight) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                    ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 全屏容器创建后、内容加入前调用，子类可调整内容的 LayoutParams
     */
    protected FrameLayout.LayoutParams createPopupLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getPopupLayoutWidth(), getPopupLayoutHeight());
        params.gravity = getPopupGravity();
        return params;
    }

    /**
     * 全屏容器布局完成后调用，依附类弹窗在这里计算位置
     */
    protected void onRootLaidOut(FrameLayout root) {
    }

    protected FrameLayout getRootContainer() {
        return rootView;
    }

    /**
     * Builds the container and the dialog only once. The shadow, click-through, keyboard mode and
     * bar settings read here stay fixed for later shows.
     */
    private void ensureDialog() {
        if (dialog != null) {
            return;
        }
        rootView = new FrameLayout(getContext());
        rootView.setBackgroundColor(Boolean.TRUE.equals(popupInfo.hasShadowBg) ? SHADOW_COLOR : Color.TRANSPARENT);
        rootView.setOnClickListener(v -> {
            if (Boolean.TRUE.equals(popupInfo.isDismissOnTouchOutside)) {
                dismiss();
            }
        });
        // A view can have only one parent, so it is detached from any earlier one before being
        // added to the new root container.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // Touches outside the popup's bounds are passed to the host Activity and consumed, so the
        // root's click listener never sees them. Touches inside the bounds, or with no Activity
        // found, follow normal dispatch. This only applies without the shadow background.
        if (popupInfo.isClickThrough && !Boolean.TRUE.equals(popupInfo.hasShadowBg)) {
            // 点击穿透：弹窗内容以外的触摸转给宿主 Activity
            rootView.setOnTouchListener((v, event) -> {
                Activity host = findActivity(getContext());
                if (host == null || isTouchOnPopup(event)) {
                    return false;
                }
                host.dispatchTouchEvent(event);
                return true;
            });
        }
        rootView.addView(this, createPopupLayoutParams());
        // After each layout pass of the root, onRootLaidOut receives it so that attached popups
        // can reposition.
        rootView.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> onRootLaidOut(rootView));

        // The translucent theme and the transparent window background set below leave only the
        // root container's own color visible.
        dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(rootView);
        // Outside taps are handled by the full-screen root container instead of the dialog.
        dialog.setCanceledOnTouchOutside(false);
        // Back is acted on at ACTION_UP: the callback may consume it, and otherwise the popup
        // closes only when isDismissOnBackPressed is true. Every back event, including
        // ACTION_DOWN, is reported as handled, so the dialog's own cancel on back never runs.
        dialog.setOnKeyListener((d, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                if (popupInfo.xPopupCallback != null && popupInfo.xPopupCallback.onBackPressed(this)) {
                    return true;
                }
                if (Boolean.TRUE.equals(popupInfo.isDismissOnBackPressed)) {
                    dismiss();
                }
                return true;
            }
            return keyCode == KeyEvent.KEYCODE_BACK;
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Boolean.FALSE.equals treats a null isMoveUpToKeyboard like true, so only an explicit
            // false stops the window from resizing for the keyboard.
            window.setSoftInputMode(Boolean.FALSE.equals(popupInfo.isMoveUpToKeyboard)
                    ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
                    : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            if (!popupInfo.hasNavigationBar) {
                View decor = window.getDecorView();
                decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }

            // Boolean.TRUE.equals treats a null hasStatusBar as false, so a null value also hides
            // the status bar.
            if (!Boolean.TRUE.equals(popupInfo.hasStatusBar)) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            // Zero leaves the window's navigation bar color unchanged.
            if (popupInfo.navigationBarColor != 0) {
                window.setNavigationBarColor(popupInfo.navigationBarColor);
            }
            // The light navigation bar flag exists only from API 26 (Android O), so older releases
            // skip it.
            if (popupInfo.isLightNavigationBar && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                View decor = window.getDecorView();
                decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
        }
    }

    private void startShowAnimation() {
        // An explicit popupAnimation overrides the subclass default.
        PopupAnimation animation = popupInfo.popupAnimation != null ? popupInfo.popupAnimation : getDefaultAnimation();
        switch (animation) {
            case ScaleAlphaFromCenter:
                setScaleX(0.85f);
                setScaleY(0.85f);
                setAlpha(0f);
                animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(ANIMATION_DURATION).start();
                break;
            case TranslateAlphaFromBottom:
            case TranslateFromBottom:
                // The slides are posted because getHeight needs a finished layout, which on the
                // first show only exists after this call returns. The popup starts one full height
                // below or above its place and slides back to zero.
                post(() -> {
                    setTranslationY(getHeight());
                    setAlpha(animation == PopupAnimation.TranslateAlphaFromBottom ? 0f : 1f);
                    animate().translationY(0).alpha(1f).setDuration(ANIMATION_DURATION).start();
                });
                break;
            case TranslateFromTop:
                post(() -> {
                    setTranslationY(-getHeight());
                    animate().translationY(0).setDuration(ANIMATION_DURATION).start();
                });
                break;
            case NoAnimation:
            default:
                break;
        }
    }

    /**
     * With autoFocusEditText, focus first moves to the popup's first EditText. The keyboard then
     * opens for whichever view holds focus, and nothing happens when no view does.
     */
    private void openSoftInput() {
        if (Boolean.TRUE.equals(popupInfo.autoFocusEditText)) {
            View editText = findFirstEditText(this);
            if (editText != null) {
                editText.requestFocus();
            }
        }
        View focus = findFocus();
        if (focus == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Event coordinates are relative to the root container, the same frame as this view's left,
     * top, right and bottom, so no conversion is needed.
     */
    private boolean isTouchOnPopup(android.view.MotionEvent event) {
        return event.getX() >= getLeft() && event.getX() <= getRight()
                && event.getY() >= getTop() && event.getY() <= getBottom();
    }

    /**
     * Searches depth-first in child order, so the first EditText in layout order wins.
     */
    private static View findFirstEditText(View view) {
        if (view instanceof android.widget.EditText) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findFirstEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    /**
     * Unwraps ContextWrapper layers until an Activity appears, and returns null for a chain
     * without one, such as an application context.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
