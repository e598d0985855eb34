/*
 * Builds an empty-state or error page in code: an icon, a line of text and two buttons stacked in
 * a vertical, horizontally centered LinearLayout. The constructor creates all four children with
 * default styling and leaves the buttons hidden. Builder collects optional settings, and build
 * creates the view and calls apply, which copies those settings onto the children. Wrapper-typed
 * Builder fields stay null when never set, so apply keeps the constructor defaults for them.
 */
package ca.jalvabex.android.widgets.emptyview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * 空页面/错误页：图标、提示文字与最多两个按钮，竖直居中排列。
 * 通过 {@link Builder} 创建：
 * {@code new BlankPageView.Builder().setIcon(res).setContent(text).build(context)}。
 */
public class BlankPageView extends LinearLayout {

    /**
     * 按钮点击
     */
    public interface OnBtnClickListener {
        void onClick();
    }

    /**
     * Icon top margin in dp, used unless the builder overrides it.
     */
    private static final int DEFAULT_ICON_MARGIN_TOP_DP = 80;
    private static final int DEFAULT_CONTENT_COLOR = Color.parseColor("#999999");
    private static final int DEFAULT_BUTTON_COLOR = Color.parseColor("#333333");

    private final ImageView iconView;
    private final TextView contentView;
    private final TextView sureBtn;
    private final TextView cancelBtn;

    public BlankPageView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        iconView = new ImageView(context);
        LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconParams.topMargin = dp(DEFAULT_ICON_MARGIN_TOP_DP);
        addView(iconView, iconParams);

        contentView = new TextView(context);
        contentView.setGravity(Gravity.CENTER);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        contentView.setTextColor(DEFAULT_CONTENT_COLOR);
        LayoutParams contentParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        contentParams.topMargin = dp(16);
        contentParams.leftMargin = dp(40);
        contentParams.rightMargin = dp(40);
        addView(contentView, contentParams);

        sureBtn = createButton(context);
        // The sure button sits 24 dp below the text, and the cancel button 12 dp below the sure
        // button.
        addView(sureBtn, buttonParams(24));
        cancelBtn = createButton(context);
        addView(cancelBtn, buttonParams(12));
    }

    public ImageView getIconView() {
        return iconView;
    }

    public TextView getContentView() {
        return contentView;
    }

    public TextView getSureBtn() {
        return sureBtn;
    }

    public TextView getCancelBtn() {
        return cancelBtn;
    }

    /**
     * Creates a button-styled TextView with centered 14 sp text, at least 120 dp wide, hidden
     * until bindButton decides.
     */
    private TextView createButton(Context context) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        button.setTextColor(DEFAULT_BUTTON_COLOR);
        button.setMinWidth(dp(120));
        button.setPadding(dp(24), dp(8), dp(24), dp(8));
        button.setVisibility(GONE);
        return button;
    }

    private LayoutParams buttonParams(int topMarginDp) {
        // Buttons have a fixed 36 dp height; the width wraps the text but stays at or above the
        // 120 dp minimum width.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(36));
        params.topMargin = dp(topMarginDp);
        return params;
    }

    /**
     * Converts dp to pixels, rounding to nearest: at density 1.5, 3 dp is 4.5, plus 0.5 is 5.0, so
     * 5 pixels rather than 4.
     */
    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void apply(Builder builder) {
        // An icon resource of 0 means no icon, so the icon view is hidden and takes no space.
        if (builder.iconRes != 0) {
            iconView.setImageResource(builder.iconRes);
            iconView.setVisibility(VISIBLE);
        } else {
            iconView.setVisibility(GONE);
        }
        // Mutates the params already set on the icon; build calls apply before returning the view,
        // so the first layout picks up the margin.
        if (builder.iconMarginTopDp != null) {
            ((LayoutParams) iconView.getLayoutParams()).topMargin = dp(builder.iconMarginTopDp);
        }
        contentView.setText(builder.content);
        // Empty or null text hides the text view, so the buttons move up under the icon.
        contentView.setVisibility(TextUtils.isEmpty(builder.content) ? GONE : VISIBLE);
        if (builder.contentTextColor != null) {
            // contentTextColor and backgroundColor are color resource ids resolved through
            // ContextCompat, while the sure button's text color is passed as a raw color value.
            contentView.setTextColor(ContextCompat.getColor(getContext(), builder.contentTextColor));
        }
        if (builder.backgroundColor != null) {
            setBackgroundColor(ContextCompat.getColor(getContext(), builder.backgroundColor));
        }
        bindButton(sureBtn, builder.showSureBtn, builder.sureBtnContent, builder.sureListener,
                builder.sureTextColor, builder.sureBackgroundRes);
        // The cancel button has no style setter, so it keeps the constructor's color and
        // background.
        bindButton(cancelBtn, builder.showCancelBtn, builder.cancelBtnContent, builder.cancelListener,
                null, 0);
    }

    private void bindButton(TextView button, Boolean show, String text, OnBtnClickListener listener,
                            Integer textColor, int backgroundRes) {
        // An explicit show flag wins; otherwise a button appears only when it has text. E.g.
        // isShowSureBtn(false) with text "Retry" stays hidden, and no flag with null text also
        // stays hidden.
        boolean visible = show != null ? show : !TextUtils.isEmpty(text);
        button.setVisibility(visible ? VISIBLE : GONE);
        button.setText(text);
        if (textColor != null) {
            button.setTextColor(textColor);
        }
        if (backgroundRes != 0) {
            button.setBackgroundResource(backgroundRes);
        }
        // A null listener clears any click listener; otherwise the click is forwarded without the
        // View argument.
        button.setOnClickListener(listener == null ? null : v -> listener.onClick());
    }

    /**
     * Each setter returns the builder for chaining; build only reads the fields, so one builder
     * can produce several views.
     */
    public static class Builder {
        private int iconRes;
        private Integer iconMarginTopDp;
        private String content;
        private Integer contentTextColor;
        private String sureBtnContent;
        private OnBtnClickListener sureListener;
        private Integer sureTextColor;
        /**
         * 0 keeps the button's default background.
         */
        private int sureBackgroundRes;
        /**
         * Null lets bindButton decide visibility from the button text.
         */
        private Boolean showSureBtn;
        private String cancelBtnContent;
        private OnBtnClickListener cancelListener;
        private Boolean showCancelBtn;
        private Integer backgroundColor;

        public Builder setIcon(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        /**
         * 图标距顶部的距离，单位 dp
         */
        public Builder setIconBtnMarginTop(int marginTopDp) {
            this.iconMarginTopDp = marginTopDp;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * @param color 文字颜色资源
         */
        public Builder setContentTextColor(int color) {
            this.contentTextColor = color;
            return this;
        }

        /**
         * @param colorRes 页面背景颜色资源
         */
        public Builder setBackgroundColor(int colorRes) {
            this.backgroundColor = colorRes;
            return this;
        }

        /**
         * 主按钮文字与点击；设置了文字且未调用 isShowSureBtn(false) 时显示
         */
        public Builder setSureBtnContent(String text, OnBtnClickListener listener) {
            this.sureBtnContent = text;
            this.sureListener = listener;
            return this;
        }

        /**
         * @param textColor     文字颜色值
         * @param backgroundRes 背景 drawable 资源
         */
        public Builder setSureButtonStyle(int textColor, int backgroundRes) {
            this.sureTextColor = textColor;
            this.sureBackgroundRes = backgroundRes;
            return this;
        }

        public Builder isShowSureBtn(boolean show) {
            this.showSureBtn = show;
            return this;
        }

        public Builder setCancelBtnContent(String text, OnBtnClickListener listener) {
            this.cancelBtnContent = text;
            this.cancelListener = listener;
            return this;
        }

        public Builder isShowCancelBtn(boolean show) {
            this.showCancelBtn = show;
            return this;
        }

        public BlankPageView build(Context context) {
            BlankPageView view = new BlankPageView(context);
            view.apply(this);
            return view;
        }
    }
}
