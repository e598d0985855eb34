package com.ca.jalvabex.customer.app.order.customerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.order.model.OrderCouponRequestEntity;
import com.ca.jalvabex.customer.app.order.model.OrderEntity;
import com.ca.jalvabex.customer.app.order.model.OrderGoodsItemEntity;
import com.ca.jalvabex.customer.app.order.usecase.request.OrderRequestEntity;

import java.util.HashMap;
import java.util.List;

/**
 * The goods and discount card of the confirm-order page: the restaurant with its goods
 * ({@link GoodsView}), the coupon row ({@link CouponView}) and the price and discount lines
 * ({@link PriceView}), stacked in that order. The coupon choice is kept per shipping type and goes
 * into the order request.
 */
public class GoodsDiscountView extends LinearLayout implements ParamsInterface {

    private static final int IS_APPOINT_GOOD = 1;

    private final GoodsView goodsView;
    private final CouponView couponView;
    private final PriceView priceView;

    private GoodsViewListener viewListener;
    private OrderEntity orderEntity;
    private int shippingType;
    /**
     * The coupon the user picked per shipping type; it tells whether that coupon needs a coupon
     * package or a membership bought with the order.
     */
    private final HashMap<Integer, OrderCouponRequestEntity> selectedCouponMap = new HashMap<>();
    /**
     * The appointment-goods prompt is shown at most once per page.
     */
    private boolean isShowAppointGoods = false;

    public GoodsDiscountView(@NonNull Context context) {
        this(context, null);
    }

    public GoodsDiscountView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsDiscountView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        goodsView = new GoodsView(context);
        couponView = new CouponView(context);
        priceView = new PriceView(context);
        addView(goodsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(couponView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(priceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        couponView.setListener(noSelectCoupon -> {
            if (viewListener != null) {
                viewListener.onClickCoupon(noSelectCoupon, orderEntity == null ? null : orderEntity.getCoupon_info());
            }
        });
        // The discount lines show the store voucher: tapping them picks it.
        priceView.findViewById(R.id.confirm_order_price_discounts).setOnClickListener(v -> {
            if (viewListener != null) {
                viewListener.onClickVoucher();
            }
        });
    }

    public void setViewListener(GoodsViewListener listener) {
        this.viewListener = listener;
    }

    public void setNewUsersPromo(boolean newUsersPromo) {
        priceView.setNewUsersPromo(newUsersPromo);
    }

    /**
     * Must run when the tab changes, before the next request is built.
     */
    public void updateShippingType(int shippingType) {
        this.shippingType = shippingType;
        couponView.updateShippingType(shippingType);
    }

    /**
     * A coupon picked by the user; autoSelected makes the next update show the coupon-used toast.
     */
    public void setCouponInfo(OrderCouponRequestEntity selectedCoupon, boolean autoSelected) {
        selectedCouponMap.put(shippingType, selectedCoupon);
        couponView.setCouponInfo(selectedCoupon, autoSelected);
    }

    public void updateData(OrderEntity orderEntity) {
        if (orderEntity == null) {
            return;
        }
        this.orderEntity = orderEntity;
        this.shippingType = orderEntity.getShipping_type();
        goodsView.updateView(orderEntity, null);
        couponView.updateView(orderEntity);
        priceView.updateView(orderEntity);
        showAppointGoodsPrompt(orderEntity.getGoods());
    }

    private void showAppointGoodsPrompt(List<OrderGoodsItemEntity> goods) {
        if (isShowAppointGoods || viewListener == null || goods == null) {
            return;
        }
        for (OrderGoodsItemEntity good : goods) {
            if (good != null && good.getIs_appoint() == IS_APPOINT_GOOD) {
                isShowAppointGoods = true;
                viewListener.showAppointGoodsDialog();
                return;
            }
        }
    }

    /**
     * The coupon row, where a changed coupon is shown.
     */
    public View getCouponDescView() {
        return couponView;
    }

    /**
     * The price and discount lines, where a changed store voucher shows its saving.
     */
    public View getVoucherDescView() {
        return priceView;
    }

    /**
     * True when the picked coupon, or else the coupon the quote applied, can only be used by
     * buying a coupon package with the order.
     */
    public boolean isNeedPurchaseCouponPackage() {
        OrderCouponRequestEntity selected = selectedCouponMap.get(shippingType);
        if (selected != null) {
            return selected.isNeedPurchaseCouponPackage();
        }
        return orderEntity != null && orderEntity.getCoupon_info() != null
                && orderEntity.getCoupon_info().getCoupon() != null
                && orderEntity.getCoupon_info().getCoupon().isNeedPurchaseCouponPackage();
    }

    /**
     * True when the picked coupon can only be used by buying a membership with the order.
     */
    public boolean isNeedPurchaseMembership() {
        OrderCouponRequestEntity selected = selectedCouponMap.get(shippingType);
        return selected != null && selected.isNeedPurchaseMembership();
    }

    /**
     * The coupon row's coupon, and the store voucher the quote on show applied: a re-priced order
     * (another tip, another tab) keeps the voucher picked.
     */
    @Override
    public OrderRequestEntity.Builder toRequestParams(OrderRequestEntity.Builder builder) {
        if (orderEntity != null) {
            builder.setSelectedMerchantCoupon(orderEntity.getSelectedMerchantCouponId(), orderEntity.getSelectedMerchantCouponType());
        }
        return couponView.toRequestParams(builder);
    }
}
