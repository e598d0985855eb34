/*
 * Empty state of the goods landing page: a FrameLayout that builds one BlankPageView with the
 * empty icon, a text and a single button, then centers it in itself. The button's tap goes through
 * a lambda to the OnEmptyClickListener given to setOnEmptyClickListener, so the page that holds
 * this view decides what the tap does.
 */
package com.ca.jalvabex.customer.app.restaurants.view.cardview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import ca.jalvabex.android.widgets.emptyview.BlankPageView;

import com.ca.jalvabex.customer.R;

/**
 * 商品落地页空态：加载失败或没有商品时显示，按钮由页面决定（返回）。
 */
public class GoodsLandingEmptyView extends FrameLayout {

    private OnEmptyClickListener listener;

    public GoodsLandingEmptyView(@NonNull Context context) {
        // The shorter constructors chain to the three-argument one, so initView runs exactly once
        // whether the view is made from code or from XML.
        this(context, null);
    }

    public GoodsLandingEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsLandingEmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        BlankPageView blankPageView = new BlankPageView.Builder()
                .setContent(getResources().getString(R.string.rapid_zone_blank_page_text))
                .setIcon(R.mipmap.restaurant_information_flow_empty_icon)
                .isShowSureBtn(true)
                .setSureButtonStyle(ContextCompat.getColor(getContext(), R.color.common_color_FFFFFF), R.drawable.bg_13c2c2_angle_22)
                .setSureBtnContent(getResources().getString(R.string.dialogBtn_goBack), () -> {
                    // Without a listener the button does nothing.
                    if (listener != null) {
                        listener.onEmptyClick();
                    }
                })
                .build(getContext());
        // WRAP_CONTENT with Gravity.CENTER keeps the blank page content in the middle of this view
        // however large the parent makes it.
        addView(blankPageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setOnEmptyClickListener(OnEmptyClickListener listener) {
        // The listener may be set at any time after construction, because the button's lambda
        // reads this field on each tap.
        this.listener = listener;
    }

    public interface OnEmptyClickListener {
        void onEmptyClick();
    }
}
