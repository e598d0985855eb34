/*
 * A centred prompt whose whole view tree is built in code from a Builder: an optional title,
 * optional content, a divider and up to two buttons of equal width. initView reads the Builder's
 * text, gravity and listener settings, and configXPopup applies its outside-touch and back-press
 * flags when showDialog runs. Each button calls its listener with the dialog, or closes the dialog
 * when it has no listener. An empty text removes that title, content or button. If both buttons
 * are empty, the divider and the button row are hidden as well.
 */
package ca.jalvabex.android.widgets.dialog.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ca.jalvabex.android.widgets.dialog.CustomCenterDialog;
import ca.jalvabex.android.widgets.dialog.xpopup.XPopup;
import ca.jalvabex.android.widgets.dialog.xpopup.core.BasePopupView;

/**
 * 通用提示弹窗：标题（可隐藏）、内容、左右两个按钮。
 * 按钮文字为空时不显示该按钮；按钮没有监听时点击直接关闭弹窗。
 * <pre>
 * new PromptDialog.Builder().setTitle(title).setContent(content)
 *         .setLeftButton(cancel, null).setRightButton(ok, (v, dialog) -> dialog.dismiss())
 *         .build(context).showDialog();
 * </pre>
 */
public class PromptDialog extends CustomCenterDialog {

    /**
     * 按钮点击，popupView 为弹窗本身
     */
    public interface OnDialogClickListener {
        void onClick(View view, BasePopupView popupView);
    }

    private static final int COLOR_TITLE = Color.parseColor("#333333");
    private static final int COLOR_CONTENT = Color.parseColor("#666666");
    private static final int COLOR_LEFT = Color.parseColor("#999999");
    private static final int COLOR_RIGHT = Color.parseColor("#333333");
    private static final int COLOR_DIVIDER = Color.parseColor("#EEEEEE");

    /**
     * The Builder is held by reference and read in initView and configXPopup, so changes made to
     * it before those calls run still take effect.
     */
    private final Builder builder;

    public PromptDialog(@NonNull Context context, Builder builder) {
        super(context);
        this.builder = builder;
    }

    @Override
    protected int getLayoutId() {
        // No layout resource is used; initView builds every view in code instead.
        return 0;
    }

    @Override
    protected void initView() {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(12));
        root.setBackground(background);
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // A null or empty title adds no view, as after hiddenTitle.
        if (!TextUtils.isEmpty(builder.title)) {
            TextView titleTv = new TextView(getContext());
            titleTv.setText(builder.title);
            titleTv.setTextColor(COLOR_TITLE);
            titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            titleTv.setTypeface(Typeface.DEFAULT_BOLD);
            titleTv.setGravity(builder.titleGravity);
            titleTv.setPadding(dp(20), dp(24), dp(20), 0);
            root.addView(titleTv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        // The content may be a CharSequence with spans, so it is used as given.
        CharSequence content = builder.getResolvedContent();
        if (!TextUtils.isEmpty(content)) {
            TextView contentTv = new TextView(getContext());
            contentTv.setText(content);
            contentTv.setTextColor(COLOR_CONTENT);
            contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            contentTv.setLineSpacing(dp(3), 1f);
            contentTv.setGravity(builder.contentGravity);
            // LinkMovementMethod lets ClickableSpans in the content respond to taps.
            contentTv.setMovementMethod(LinkMovementMethod.getInstance());
            // Without a title, the content gets 28dp of top padding so the card's top spacing
            // stays balanced; below a title it gets 12dp.
            contentTv.setPadding(dp(20), dp(TextUtils.isEmpty(builder.title) ? 28 : 12), dp(20), dp(24));
            root.addView(contentTv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        View divider = new View(getContext());
        divider.setBackgroundColor(COLOR_DIVIDER);
        root.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(50)));

        // A null or empty text removes that button, which is how singleButton drops the left one.
        boolean hasLeft = !TextUtils.isEmpty(builder.leftButton);
        boolean hasRight = !TextUtils.isEmpty(builder.rightButton);
        if (hasLeft) {
            // Width 0 with weight 1 splits the row evenly between the buttons that are present.
            buttons.addView(createButton(builder.leftButton, COLOR_LEFT, builder.leftButtonClickListener, false),
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        // The 1px vertical divider is added only between two buttons.
        if (hasLeft && hasRight) {
            View buttonDivider = new View(getContext());
            buttonDivider.setBackgroundColor(COLOR_DIVIDER);
            buttons.addView(buttonDivider, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        if (hasRight) {
            buttons.addView(createButton(builder.rightButton, COLOR_RIGHT, builder.rightButtonClickListener, true),
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        // With no buttons, the horizontal divider and the 50dp row are hidden so no empty strip
        // remains.
        if (!hasLeft && !hasRight) {
            divider.setVisibility(GONE);
            buttons.setVisibility(GONE);
        }
    }

    private TextView createButton(String text, int color, OnDialogClickListener listener, boolean bold) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        if (bold) {
            button.setTypeface(Typeface.DEFAULT_BOLD);
        }
        button.setGravity(Gravity.CENTER);
        // The listener receives the dialog and must dismiss it itself if it should close. A null
        // listener simply closes the dialog.
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v, this);
            } else {
                dismissDialog();
            }
        });
        return button;
    }

    @Override
    protected XPopup.Builder configXPopup(XPopup.Builder xPopupBuilder) {
        // Chains onto the base result, then applies the Builder's flags; both default to true.
        return super.configXPopup(xPopupBuilder)
                .dismissOnTouchOutside(builder.isDismissOnTouchOutside)
                .dismissOnBackPressed(builder.isDismissOnBackPressed);
    }

    private int dp(float value) {
        // Rounds to the nearest pixel. dp(3) at density 2.625 is 7.875 + 0.5 = 8.375, which gives
        // 8.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public static class Builder {
        private String title;
        private CharSequence content;
        private String leftButton;
        private String rightButton;
        private OnDialogClickListener leftButtonClickListener;
        private OnDialogClickListener rightButtonClickListener;
        /**
         * By default the prompt closes on an outside touch or on back, and title and content are
         * centred.
         */
        private boolean isDismissOnTouchOutside = true;
        private boolean isDismissOnBackPressed = true;
        private int titleGravity = Gravity.CENTER;
        private int contentGravity = Gravity.CENTER;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * Accepts styled text; the String overload stores the same field.
         */
        public Builder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder setTitleGravity(int titleGravity) {
            this.titleGravity = titleGravity;
            return this;
        }

        public Builder setContentGravity(int contentGravity) {
            this.contentGravity = contentGravity;
            return this;
        }

        public Builder setLeftButton(String leftButton, OnDialogClickListener listener) {
            this.leftButton = leftButton;
            this.leftButtonClickListener = listener;
            return this;
        }

        public Builder setRightButton(String rightButton, OnDialogClickListener listener) {
            this.rightButton = rightButton;
            this.rightButtonClickListener = listener;
            return this;
        }

        public Builder setDismissOnTouchOutside(boolean isDismissOnTouchOutside) {
            this.isDismissOnTouchOutside = isDismissOnTouchOutside;
            return this;
        }

        public Builder setDismissOnBackPressed(boolean isDismissOnBackPressed) {
            this.isDismissOnBackPressed = isDismissOnBackPressed;
            return this;
        }

        /**
         * 不显示标题
         */
        public Builder hiddenTitle() {
            // Clearing the title also switches the content to the larger top padding.
            this.title = null;
            return this;
        }

        /**
         * 只保留右侧按钮
         */
        public Builder singleButton() {
            // An empty left text hides the left button and its divider, leaving the right button
            // full width.
            return setLeftButton("", null);
        }

        CharSequence getResolvedContent() {
            return content;
        }

        public PromptDialog build(Context context) {
            return new PromptDialog(context, this);
        }
    }
}
