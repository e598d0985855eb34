/*
 * Builds the order-parameters section of a run-errand form: goods info, pick-up or delivery time,
 * coupons and remark rows. A click on any row is forwarded to one OrderParamsListener; with none
 * set, clicks do nothing. Callers fill the rows through setters: goods info, the remark text (read
 * back trimmed), the time with an optional second line, and coupon text worked out from a
 * ConfirmOrderModel. setRunErrandShippingType hides rows and rewords the time row for type 3; no
 * branch shows those rows again. popupBubble places a TimeZoneBubbleView just below the time row
 * once layout is done.
 */
package com.ca.jalvabex.customer.business.runErrand.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.OrderDetailsBean;
import com.ca.jalvabex.customer.business.confirmOrder.model.ConfirmOrderModel;
import com.ca.jalvabex.customer.manager.CouponsManager;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.TimeZoneBubbleView;

public class CusRunErrandParamsView extends RelativeLayout implements View.OnClickListener {
    private Context context;
    private RelativeLayout rlGoodsInfoLayout;
    private View vGoodsInfoDivider;
    private TextView tvGoodsInfo;
    private RelativeLayout rlTakeTimeLayout;
    private TextView tvAppointTimeTitle;
    private TextView tvAppointTime;
    private TextView tvCalculatedAppointTime;
    private TextView tvCoupons;
    private RelativeLayout rlRemarkLayout;
    private TextView tvRemarkContent;
    private View vMarker;

    public CusRunErrandParamsView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public CusRunErrandParamsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public CusRunErrandParamsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @SuppressLint("NewApi")
    public CusRunErrandParamsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    /**
     * 设置配送方式
     * @param shippingType
     */
    public void setRunErrandShippingType(int shippingType) {
       // Only type 3 changes anything. Other values leave the current visibility and text, so rows
       // hidden by an earlier call stay hidden.
       if (shippingType == 3) {
           // 帮买不显示：物品信息、备注、约取时间下方小字
           rlGoodsInfoLayout.setVisibility(GONE);
           vGoodsInfoDivider.setVisibility(GONE);
           rlRemarkLayout.setVisibility(GONE);
           vMarker.setVisibility(GONE);
           tvCalculatedAppointTime.setVisibility(GONE);
           // The time row's title and hint switch to delivery-time wording.
           tvAppointTimeTitle.setText(context.getResources().getString(R.string.order_deliveryTime));
           tvAppointTime.setHint(context.getResources().getString(R.string.runErrand_pleaseSelectDeliveryTime));
       }
    }

    public interface OrderParamsListener {
        void onGoodsInfoLayoutClick();
        void onSelectCouponsLayoutClick();
        void onUserMarkerLayoutClick();
        void onAppointTimeLayoutClick();
    }

    /**
     * Stays null until setListener is called, and onClick returns early while it is null.
     */
    private OrderParamsListener listener;

    public void setListener(OrderParamsListener listener) {
        this.listener = listener;
    }

    private void initView() {
        // With attachToRoot true, inflate returns this view itself, so view.findViewById searches
        // the inflated rows.
        View view = LayoutInflater.from(context).inflate(R.layout.cus_layout_params_run_errand, this, true);
        rlGoodsInfoLayout = view.findViewById(R.id.rl_goods_info_run_errand);
        rlGoodsInfoLayout.setOnClickListener(this);
        vGoodsInfoDivider = view.findViewById(R.id.v_goods_info_run_errand);
        tvGoodsInfo = view.findViewById(R.id.tv_goods_info_run_errand);
        rlTakeTimeLayout = view.findViewById(R.id.rl_take_time_run_errand);
        rlTakeTimeLayout.setOnClickListener(this);
        tvAppointTimeTitle = view.findViewById(R.id.tv_appoint_time_title_run_errand);
        tvAppointTime = view.findViewById(R.id.tv_appoint_time_run_errand);
        tvCalculatedAppointTime = view.findViewById(R.id.tv_calculated_appoint_time_run_errand);
        // Kept in a local because the coupon row is only needed for click registration; its text
        // lives in tvCoupons.
        RelativeLayout rlSelectCouponsLayout = view.findViewById(R.id.rl_coupons_run_errand);
        rlSelectCouponsLayout.setOnClickListener(this);
        tvCoupons = view.findViewById(R.id.tv_coupons_run_errand);
        rlRemarkLayout = view.findViewById(R.id.rl_remark_run_errand);
        rlRemarkLayout.setOnClickListener(this);
        tvRemarkContent = view.findViewById(R.id.tv_remark_content_run_errand);
        vMarker = view.findViewById(R.id.v_remark_run_errand);
    }

    public void setGoodsInfo(String info) {
        tvGoodsInfo.setText(info);
    }

    public void setRemarkContent(String content) {
        // Null and empty both leave the remark blank, so getMarkerContent then returns "".
        if (!TextUtils.isEmpty(content)) {
            tvRemarkContent.setText(content);
        } else {
           tvRemarkContent.setText("");
        }
    }

    public String getMarkerContent() {
        // Trimmed, so a remark of only whitespace reads back as "".
        return tvRemarkContent.getText().toString().trim();
    }

    @SuppressLint("SetTextI18n")
    public void setCouponPriceText(ConfirmOrderModel data) {
        OrderDetailsBean orderDetailsAll = data.getOrderDetailsModel().orderDetailsBean;
        // No order details is handled the same way as no applied coupon.
        if (orderDetailsAll == null) {
            tvCoupons.setText("");
            setCouponHint(data);
            return;
        }
        String couponPrice = orderDetailsAll.coupon_price;
        OrderDetailsBean.MetadataBean metadata = orderDetailsAll.metadata;
        // A non-empty card_id alone marks a coupon as applied, whatever coupon_price holds.
        if (metadata != null && !TextUtils.isEmpty(metadata.card_id)) {

            tvCoupons.setText("-" + FTApplication.getConfig().getPriceUnit() + couponPrice);
            tvCoupons.setTextColor(getResources().getColor(R.color.color_FA4F45));
        } else {
            tvCoupons.setText("");
            setCouponHint(data);
        }
    }

    private void setCouponHint(ConfirmOrderModel dataModel) {
        String usableCouponHint;
        // If CouponsManager finds a usable coupon in the sorted list, the hint is red with the
        // available-coupons wording; otherwise it is grey with the coupon-code wording. The hint
        // is visible because the caller has just cleared the text.
        if (CouponsManager.hasUsableCoupon(dataModel.getDataConvertModel().sortedAllCouponsList)) {
            tvCoupons.setHintTextColor(getResources().getColor(R.color.color_FA4F45));
            usableCouponHint = context.getResources().getString(R.string.confirm_order_available_coupons);
        } else {
            tvCoupons.setHintTextColor(getResources().getColor(R.color.color_999999));
            usableCouponHint = context.getResources().getString(R.string.confirm_order_use_coupon_code);
        }
        tvCoupons.setHint(usableCouponHint);
    }

    /**
     * The second line is shown only when its text is non-empty; null or empty hides it.
     */
    public void setAppointTime(Spanned appointTimeStr, Spanned calculatedAppointTimeStr) {
        tvAppointTime.setText(appointTimeStr);
        if (!TextUtils.isEmpty(calculatedAppointTimeStr)) {
            tvCalculatedAppointTime.setVisibility(VISIBLE);
            tvCalculatedAppointTime.setText(calculatedAppointTimeStr);
        } else {
            tvCalculatedAppointTime.setVisibility(GONE);
        }
    }

    /**
     * Clears both time lines and hides the second one, so the time row falls back to its hint.
     */
    public void setAppointTimeEmpty() {
        tvAppointTime.setText("");
       tvCalculatedAppointTime.setText("");
       tvCalculatedAppointTime.setVisibility(GONE);
    }

    public void popupBubble(String info) {
        if (rlTakeTimeLayout == null) {
            return;
        }
        // Posting waits for layout so getBottom is measured. The bubble's top is set 10dp above
        // the row's bottom; for example, bottom 300px at density 2 gives 280px.
        rlTakeTimeLayout.post(new Runnable() {
            @Override
            public void run() {
                int top = rlTakeTimeLayout.getBottom() - Utils.dip2px(context,10);
                TimeZoneBubbleView bubbleView = new TimeZoneBubbleView(context, top, info, 1);
                FrameLayout rootLayout = findViewById(R.id.csl_root_layout);
                // The bubble is added to csl_root_layout, found among this view's descendants, and
                // each call adds another bubble.
                rootLayout.addView(bubbleView);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped until a listener is set. Otherwise each row's id is matched to its
        // own callback.
        if (null == listener) {
            return;
        }
        if (v.getId() == R.id.rl_goods_info_run_errand) {
            listener.onGoodsInfoLayoutClick();
        } else if (v.getId() == R.id.rl_coupons_run_errand) {
            listener.onSelectCouponsLayoutClick();
        } else if (v.getId() == R.id.rl_remark_run_errand) {
            listener.onUserMarkerLayoutClick();
        } else if (v.getId() == R.id.rl_take_time_run_errand) {
            listener.onAppointTimeLayoutClick();
        }
    }
}
