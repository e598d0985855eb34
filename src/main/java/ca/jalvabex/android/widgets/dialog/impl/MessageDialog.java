/*
 * Shows a notice card at the top of the screen, built in code during onCreate from a title and
 * content copied out of the Builder. showDialog attaches a default popup configuration if none is
 * set, then shows the card. onShow starts a five-second timer that dismisses it, and onDismiss
 * cancels that timer. Tapping the card reports ACTION_CLICK to the listener, if one is set, and
 * then closes it.
 */
package ca.jalvabex.android.widgets.dialog.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ca.jalvabex.android.widgets.dialog.xpopup.XPopup;
import ca.jalvabex.android.widgets.dialog.xpopup.core.BasePopupView;
import ca.jalvabex.android.widgets.dialog.xpopup.enums.PopupAnimation;

/**
 * 应用内消息提醒：屏幕顶部的消息卡片（标题 + 内容），点击回调后关闭，
 * 无操作时 {@link #AUTO_DISMISS_MILLIS} 毫秒后自动关闭。
 */
public class MessageDialog extends BasePopupView {

    /** 点击了消息 */
    public static final String ACTION_CLICK = "click";

    private static final long AUTO_DISMISS_MILLIS = 5000;

    /**
     * 消息点击
     */
    public interface OnMessageClickListener {
        void onMessageClick(Context context, String action);
    }

    private final String title;
    private final CharSequence content;
    private OnMessageClickListener onMessageClickListener;
    /**
     * Kept as a single field so that removeCallbacks matches the exact Runnable instance that
     * postDelayed queued; a fresh lambda each time could never be removed.
     */
    private final Runnable autoDismiss = this::dismiss;

    /**
     * The constructor copies title and content, so later edits to the Builder do not change a
     * dialog that is already built. The click listener is set on the dialog itself after build.
     */
    private MessageDialog(@NonNull Context context, Builder builder) {
        super(context);
        this.title = builder.title;
        this.content = builder.content;
    }

    public void setOnMessageClickListener(OnMessageClickListener listener) {
        this.onMessageClickListener = listener;
    }

    @Override
    protected int getPopupGravity() {
        return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    }

    @Override
    protected int getPopupLayoutWidth() {
        return LayoutParams.MATCH_PARENT;
    }

    @Override
    protected PopupAnimation getDefaultAnimation() {
        return PopupAnimation.TranslateFromTop;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        LinearLayout card = new LinearLayout(getContext());
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(12 * density);
        card.setBackground(background);
        card.setElevation(6 * density);
        LayoutParams cardParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        int margin = (int) (12 * density);
        // The top margin adds the status bar height so the card sits below it. At density 3 the
        // margin is 36px, and with a 72px status bar the top margin becomes 108px.
        cardParams.setMargins(margin, margin + statusBarHeight(), margin, margin);
        addView(card, cardParams);

        // A null or empty title or content is skipped. If both are empty, the card holds only its
        // padding.
        if (!TextUtils.isEmpty(title)) {
            TextView titleTv = new TextView(getContext());
            titleTv.setText(title);
            titleTv.setTextColor(Color.parseColor("#333333"));
            titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            titleTv.setTypeface(Typeface.DEFAULT_BOLD);
            titleTv.setSingleLine(true);
            titleTv.setEllipsize(TextUtils.TruncateAt.END);
            card.addView(titleTv);
        }
        if (!TextUtils.isEmpty(content)) {
            TextView contentTv = new TextView(getContext());
            contentTv.setText(content);
            contentTv.setTextColor(Color.parseColor("#666666"));
            contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            contentTv.setMaxLines(2);
            contentTv.setEllipsize(TextUtils.TruncateAt.END);
            card.addView(contentTv);
        }
        // The listener runs before dismiss. With no listener, a tap just closes the card.
        card.setOnClickListener(v -> {
            if (onMessageClickListener != null) {
                onMessageClickListener.onMessageClick(getContext(), ACTION_CLICK);
            }
            dismiss();
        });
    }

    /**
     * 显示消息
     */
    public void showDialog() {
        // Only attaches a configuration when none exists yet, so one set earlier through asCustom
        // is kept as it is.
        if (popupInfo == null) {
            new XPopup.Builder(getContext())
                    .hasShadowBg(false)
                    .dismissOnTouchOutside(true)
                    .asCustom(this);
        }
        show();
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Removing before posting restarts the timer when the card is shown again, instead of
        // queueing a second dismiss.
        removeCallbacks(autoDismiss);
        postDelayed(autoDismiss, AUTO_DISMISS_MILLIS);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Cancels a pending timer so it cannot call dismiss on a message that is already closed.
        removeCallbacks(autoDismiss);
    }

    private int statusBarHeight() {
        // getIdentifier returns 0 when the platform resource is missing, and the height then falls
        // back to 0.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    public static class Builder {
        private String title;
        private CharSequence content;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        public MessageDialog build(Context context) {
            return new MessageDialog(context, this);
        }
    }
}
