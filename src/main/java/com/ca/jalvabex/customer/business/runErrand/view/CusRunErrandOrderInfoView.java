/*
 * Shows a read-only summary of a run-errand order from an OrderDetailsBean in one of two styles
 * chosen by shipping_type. Type 4 shows the goods with a weight limit, plus sender and receiver
 * addresses with name and phone. Type 3 shows a buy request with a foldable user note, the
 * delivery address and a formatted area to buy in. initView caches the row views that setOrderData
 * fills; the note views are looked up only when a type 3 order is shown. Tapping a multi-line note
 * switches it between one ellipsized line and full text.
 */
package com.ca.jalvabex.customer.business.runErrand.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.OrderDetailsBean;
import com.ca.jalvabex.customer.bean.PickupPointsBean;
import com.ca.jalvabex.customer.utils.Utils;

public class CusRunErrandOrderInfoView extends FrameLayout implements View.OnClickListener {
    private Context context;
    /**
     * False while the note shows a single ellipsized line; true after a tap has expanded it.
     */
    private boolean isFolding = false;

    private TextView tvShippingType;
    private TextView tvGoodsName;
    private RelativeLayout rlUserMarkLayout;
    private TextView tvUserMark;
    private ImageView ivFoldingUserMark;
    private TextView tvAddressStart;
    private TextView tvPhoneStart;
    private TextView tvAddressEnd;
    private TextView tvPhoneEnd;
    private TextView tvTitleStart;
    private TextView tvTitleEnd;

    public CusRunErrandOrderInfoView(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public CusRunErrandOrderInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public CusRunErrandOrderInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @SuppressLint("NewApi")
    public CusRunErrandOrderInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes,Context context1) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context1;
        initView();
    }

    private void initView() {
        // attachToRoot true makes the inflated rows children of this view, so the later
        // findViewById calls find them.
        LayoutInflater.from(context).inflate(R.layout.cus_layout_run_errand_order_info, this, true);

        tvShippingType = findViewById(R.id.tv_type_run_errand);
        tvGoodsName = findViewById(R.id.tv_goods_name_run_errand);
        rlUserMarkLayout = findViewById(R.id.rl_user_mark_layout_run_errand);

        tvTitleStart = findViewById(R.id.tv_title_start_run_errand);
        tvTitleEnd = findViewById(R.id.tv_title_end_run_errand);
        tvAddressStart = findViewById(R.id.tv_address_start_run_errand);
        tvPhoneStart = findViewById(R.id.tv_phone_start_run_errand);
        tvAddressEnd = findViewById(R.id.tv_address_end_run_errand);
        tvPhoneEnd = findViewById(R.id.tv_phone_end_run_errand);


    }

    @SuppressLint("SetTextI18n")
    public void setOrderData(OrderDetailsBean data) {
        int shippingType = data.shipping_type;
        if (4 == shippingType) {
            tvShippingType.setText(R.string.runErrand_takeDelivery);
            tvShippingType.setBackgroundResource(R.color.color_1CB9B6);
            String unit = FTApplication.getConfig().getWeight();
            String format = context.getResources().getString(R.string.runErrand_within);
            // For example, pickup_weight 5 and unit "kg" are joined into "5kg", filled into the
            // runErrand_within pattern, and shown in parentheses after errand_goods.
            tvGoodsName.setText(data.errand_goods + "(" + String.format(format, data.pickup_weight + unit) + ")");
            // The note row is hidden for this type, and its views are never looked up.
            rlUserMarkLayout.setVisibility(GONE);

            tvTitleStart.setText(R.string.runErrand_sendAnAddress);
            tvTitleEnd.setText(R.string.runErrand_receivesAnAddress);

            PickupPointsBean pickupAddress = data.pickup_address;
            // With no pickup address, the start address and phone keep their previous text.
            if (null != pickupAddress) {
                tvAddressStart.setText(data.pickup_address.address);
                tvPhoneStart.setText(pickupAddress.name + " " + pickupAddress.mobile);
            }

            // The receiver shown at the end row comes from the order's own address, name and
            // mobile.
            tvAddressEnd.setText(data.address);
            tvPhoneEnd.setText(data.name + " " + data.mobile);

        } else if (3 == shippingType) {
            tvShippingType.setText(R.string.runErrand_helpMeBuy);
            tvShippingType.setBackgroundResource(R.color.color_1C98B9);
            tvGoodsName.setText(data.restaurant.name);
            rlUserMarkLayout.setVisibility(VISIBLE);
            // Only this type fills and shows the note, using errand_goods as its text.
            initUserMarkViews(data);

            tvTitleStart.setText(R.string.runErrand_shippingAddress);
            tvTitleEnd.setText(R.string.runErrand_buyAddress);
            // For a buy order the start row is the order's own address and contact, and the end
            // row is the area to buy in.
            tvAddressStart.setText(data.address);
            tvPhoneStart.setText(data.name + " " + data.mobile);

            String format = context.getResources().getString(R.string.runErrand_buyNearBusinessDistrict);
            // extra_address is filled into the format string and the result is parsed as HTML, so
            // markup in the string resource renders as styled text.
            tvAddressEnd.setText(Html.fromHtml(String.format(format, data.extra_address)));
            // The end row has no name or phone to show for this type.
            tvPhoneEnd.setVisibility(GONE);
        }
    }

    private void initUserMarkViews(OrderDetailsBean data) {
        tvUserMark = findViewById(R.id.tv_user_mark_run_errand);
        tvUserMark.setText(data.errand_goods);
        ivFoldingUserMark = findViewById(R.id.iv_user_mark_folding_run_errand);

        // Until the posted check runs, the note is capped at 24dp of height.
        tvUserMark.setMaxHeight(Utils.dip2px(context, 24));
        // 通过post来获取布局之后再进行操作
        tvUserMark.post(new Runnable() {
            @Override
            public void run() {
                // 判断是否超过一行
                if (tvUserMark.getLineCount() > 1) {
                    // TextView keeps one maximum, either lines or pixels, so setMaxLines replaces
                    // the 24dp pixel cap. Only multi-line notes get the click listener and the
                    // arrow, so a one-line note cannot be toggled.
                    tvUserMark.setMaxLines(1);
                    tvUserMark.setEllipsize(TextUtils.TruncateAt.END);
                    rlUserMarkLayout.setOnClickListener(CusRunErrandOrderInfoView.this);
                    ivFoldingUserMark.setVisibility(VISIBLE);
                } else {
                    ivFoldingUserMark.setVisibility(GONE);
                }
                // The note is shown only after its one-line or multi-line mode is decided.
                tvUserMark.setVisibility(VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each tap flips between full text with the up arrow and one ellipsized line with the down
        // arrow, then inverts isFolding to record the new state.
        if (v.getId() == R.id.rl_user_mark_layout_run_errand) {
            if (!isFolding) {
                ivFoldingUserMark.setImageResource(R.mipmap.ic_arrow_up_gray);
                tvUserMark.setMaxLines(Integer.MAX_VALUE);
                tvUserMark.setEllipsize(null);
            } else {
                ivFoldingUserMark.setImageResource(R.mipmap.ic_arrow_down_gray);
                tvUserMark.setMaxLines(1);
                tvUserMark.setEllipsize(TextUtils.TruncateAt.END);
            }
            isFolding = !isFolding;
        }
    }
}
