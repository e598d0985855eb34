/*
 * Renders one labelled price row of the confirm-order screen, with an optional leading icon and an
 * explain icon. initDate fills the title and price and stores the listener. A non-null listener
 * both reveals the explain icon and lets taps on the row reach it, so a row without a listener is
 * display-only.
 */
package com.ca.jalvabex.customer.business.confirmOrder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;

public class PriceItemView extends BaseConfirmOrderView {

    private ImageView ivPrice;
    private TextView tvTitle;
    private TextView tvPrice;
    private ImageView ivExplain;

    private PriceItemViewListener listener;

    public PriceItemView(Context context) {
        super(context);
    }

    public PriceItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PriceItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PriceItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initView(View rootView) {
        ivPrice = rootView.findViewById(R.id.iv_price);
        tvTitle = rootView.findViewById(R.id.tv_title_price_item);
        tvPrice = rootView.findViewById(R.id.tv_price_item);
        ivExplain = rootView.findViewById(R.id.iv_explain_price_item);
        rootView.findViewById(R.id.rl_price_item).setOnClickListener(this);
    }

    /**
     * Shows and sets the leading icon, then delegates; the text-only overload leaves the icon's
     * visibility as it was.
     */
    public void initDate(int image, String title, String price, PriceItemViewListener listener) {
        ivPrice.setVisibility(View.VISIBLE);
        ivPrice.setImageResource(image);

        initDate(title,price,listener);
    }

    /**
     * Each call replaces the previous listener, so passing null also stops click forwarding and
     * hides the explain icon.
     */
    public void initDate(String title, String price, PriceItemViewListener listener) {
        this.listener = listener;
        tvTitle.setText(title);
        tvPrice.setText(price);
        if (listener != null) {
            ivExplain.setVisibility(View.VISIBLE);
        } else {
            ivExplain.setVisibility(View.GONE);
        }
    }

    /**
     * The color setters do nothing before initView has bound the text views.
     */
    public void setTvTitleColor(@ColorInt int color){
        if (tvTitle != null){
            tvTitle.setTextColor(color);
        }
    }

    public void setTvPriceColor(@ColorInt int color){
        if (tvPrice != null){
            tvPrice.setTextColor(color);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_price_item;
    }

    @Override
    public void onNotFastClickCallBack(View v) {
        // Forwards only when a listener is stored, which matches when the explain icon is visible.
        if (v.getId() == R.id.rl_price_item) {
            if (listener != null) {
                listener.onPriceItemViewCallback();
            }
        }
    }

    public interface PriceItemViewListener {
        void onPriceItemViewCallback();
    }
}
