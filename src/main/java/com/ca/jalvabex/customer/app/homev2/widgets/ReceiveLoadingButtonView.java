/*
 * A coupon claim button that inflates its own layout and shows text, a progress spinner and a
 * received icon. updateView sets the text, the colours and a rounded background from a
 * CouponDtoBean. cancelStatus, loadingStatus and finishStatus only toggle the spinner and the
 * icon, and leave the text and background as they were last set. For that reason, updateView has
 * to run first to give the button its look.
 */
package com.ca.jalvabex.customer.app.homev2.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.homev2.model.DiscountPerceptionBean;
import com.ca.jalvabex.customer.utils.Utils;

public class ReceiveLoadingButtonView extends RelativeLayout {

    private TextView tvReceiveCoupons;
    private ImageView ivCouponsReceived;
    private ProgressBar progressBar;

    public ReceiveLoadingButtonView(Context context) {
        super(context);
        initView(context);
    }

    public ReceiveLoadingButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ReceiveLoadingButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ReceiveLoadingButtonView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        // All four constructors route here. Inflating with attachToRoot true adds the layout's
        // children directly under this RelativeLayout, so the findViewById calls below can find
        // them.
        LayoutInflater.from(context).inflate(R.layout.home_receive_button_layout, this, true);

        tvReceiveCoupons = findViewById(R.id.tv_receive_coupons);
        ivCouponsReceived = findViewById(R.id.iv_coupons_received);
        progressBar = findViewById(R.id.progress_bar);
    }

    public void updateView(DiscountPerceptionBean.CouponDtoBean couponDtoBean) {
        // A null coupon keeps the current look instead of resetting it.
        if (couponDtoBean == null) {
            return;
        }

        setReceiveButtonStatus(couponDtoBean);
    }

    /**
     * 具体处于哪种状态
     */
    private void setReceiveButtonStatus(DiscountPerceptionBean.CouponDtoBean couponDtoBean) {
        // 初始化状态
        ivCouponsReceived.setVisibility(GONE);
        progressBar.setVisibility(GONE);

        // 是否优惠券领取已经结束
        if (couponDtoBean.isCouponsRedemptionEnds()) {
            // An ended offer replaces the server text and colours with fixed resources: white text
            // on a grey pill. It returns early, so the received icon stays hidden even if
            // isCouponsReceived is true.
            tvReceiveCoupons.setText(getResources().getString(R.string.receive_redemption_ends));
            tvReceiveCoupons.setTextColor(getResources().getColor(R.color.color_FFFFFF));

            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(getResources().getColor(R.color.color_CCCCCC));
            // The 24dp radius is converted to pixels, and the server-coloured background below
            // uses the same radius.
            gradientDrawable.setCornerRadius(Utils.dip2px(getContext(), 24.0F));
            setBackground(gradientDrawable);

            return;
        }

        tvReceiveCoupons.setText(couponDtoBean.getBtnText());

        // An empty colour string keeps the previous text colour. A non-empty string that
        // Color.parseColor cannot read throws IllegalArgumentException.
        if (!TextUtils.isEmpty(couponDtoBean.getBtnFontColor())) {
            tvReceiveCoupons.setTextColor(Color.parseColor(couponDtoBean.getBtnFontColor()));
        }

        // With no background colour, setBackground is skipped. The old background stays, which may
        // be the grey one left from an earlier ended state.
        if (!TextUtils.isEmpty(couponDtoBean.getBtnBgColor())) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.parseColor(couponDtoBean.getBtnBgColor()));
            gradientDrawable.setCornerRadius(Utils.dip2px(getContext(), 24.0F));
            setBackground(gradientDrawable);
        }

        // 是否已经领取
        if (couponDtoBean.isCouponsReceived()) {
            ivCouponsReceived.setVisibility(VISIBLE);
        }
    }

    /**
     * 当前未领取状态
     */
    public void cancelStatus() {
        // Returns to the plain text look. The text and background are not touched.
        ivCouponsReceived.setVisibility(GONE);
        progressBar.setVisibility(GONE);
    }

    /**
     * 正在请求领取中
     */
    public void loadingStatus() {
        ivCouponsReceived.setVisibility(GONE);
        // The spinner and the received icon are never shown together by any of the shown methods.
        progressBar.setVisibility(VISIBLE);
    }

    /**
     * 领取完成
     */
    public void finishStatus() {
        ivCouponsReceived.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
    }

}
