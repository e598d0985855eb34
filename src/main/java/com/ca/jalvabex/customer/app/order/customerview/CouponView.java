/*
 * Shows the confirm-order coupon row and keeps one coupon choice per shipping type so it can be
 * sent with the order. updateView reads the order's coupon info, toggles the price, name,
 * upper-limit and hint views, and can show a toast. It also stores a request entity in couponMap
 * under the current shipping type. setCouponInfo overwrites that entry after a coupon is picked
 * elsewhere, updateShippingType changes which entry is used, and toRequestParams copies the
 * current entry into the order builder. Row clicks go to a CouponViewListener and are reported to
 * the order event tracker.
 */
package com.ca.jalvabex.customer.app.order.customerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.order.usecase.request.OrderRequestEntity;
import com.ca.jalvabex.customer.app.order.model.OrderCouponEntity;
import com.ca.jalvabex.customer.app.order.model.OrderCouponRequestEntity;
import com.ca.jalvabex.customer.app.order.model.OrderEntity;
import com.ca.jalvabex.customer.base.BaseCustomView;
import com.ca.jalvabex.customer.business.gioTracker.OrderEventTracker;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.HashMap;
import java.util.Map;

public class CouponView extends BaseCustomView implements ParamsInterface {
    /**
     * Value of the coupon info's not-use-discount field that means no discount was chosen; any
     * other value becomes false in the request entity.
     */
    private static final int NOT_USE_DISCOUNT = 1;
    private TextView couponHint;
    private TextView couponPrice;
    private TextView couponsName;
    private TextView couponUpLimit;
    private ImageView couponExclamationPoint;
    /**
     * Key into couponMap, set by updateView and updateShippingType; whichever value it holds
     * decides which entry setCouponInfo writes and toRequestParams sends.
     */
    private int shippingType;
    /**
     * One-shot flag set by setCouponInfo; the next updateView shows the toast and clears it.
     */
    private boolean isShowCouponToast = false;

    //key:OrderType    value:selectedCoupon
    private final Map<Integer, OrderCouponRequestEntity> couponMap = new HashMap<>();
    private CouponViewListener listener;

    public CouponView(Context context) {
        super(context);
    }

    public CouponView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CouponView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CouponView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onNotFastClickCallBack(View v) {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.confirm_order_coupon_view;
    }

    @Override
    protected void initView(View mView) {
        couponHint = mView.findViewById(R.id.tv_coupon_hint);
        couponPrice = mView.findViewById(R.id.tv_coupon_price);
        couponsName = mView.findViewById(R.id.tv_coupons_name);
        couponUpLimit = mView.findViewById(R.id.tv_coupons_exclamation_point);
        couponExclamationPoint = mView.findViewById(R.id.iv_coupons_exclamation_point);
    }

    /*
     * 展示价格、优惠券信息
     * */
    public void updateView(OrderEntity orderEntity) {
        // Without coupon info the row keeps what it last showed, and neither the map entry nor the
        // click listener is touched.
        if (orderEntity == null || orderEntity.getCoupon_info() == null) {
            return;
        }
        boolean autoSeleted = false;
        OrderCouponEntity selectedCoupon = orderEntity.getCoupon_info().getCoupon();
        // The upper-limit text and its icon appear together, and only when the coupon has a
        // non-empty reach_uplimit.
        boolean hasUpLimit = selectedCoupon != null && !TextUtils.isEmpty(selectedCoupon.getReach_uplimit());
        couponExclamationPoint.setVisibility(hasUpLimit ? View.VISIBLE : View.GONE);
        couponUpLimit.setVisibility(hasUpLimit ? View.VISIBLE : View.GONE);
        // Each VdsAgent call reports the same visibility as the setVisibility call just before it
        // to the tracking SDK.
        VdsAgent.onSetViewVisibility(couponUpLimit, hasUpLimit ? View.VISIBLE : View.GONE);
        if (selectedCoupon != null) {
            couponUpLimit.setText(selectedCoupon.getReach_uplimit());
        }
        /* 是否选中优惠券 */
        boolean hasSelectCoupon = selectedCoupon != null && !TextUtils.isEmpty(selectedCoupon.getSelected_coupon_price());
        // A coupon counts as selected only when its selected price is non-empty; then the price
        // shows and the hint hides. The name also needs a non-empty description.
        couponPrice.setVisibility(hasSelectCoupon ? View.VISIBLE : View.GONE);
        VdsAgent.onSetViewVisibility(couponPrice, hasSelectCoupon ? View.VISIBLE : View.GONE);
        couponsName.setVisibility(hasSelectCoupon && !TextUtils.isEmpty(selectedCoupon.getSelected_coupon_desc()) ? View.VISIBLE : View.GONE);
        VdsAgent.onSetViewVisibility(couponsName, hasSelectCoupon && !TextUtils.isEmpty(selectedCoupon.getSelected_coupon_desc()) ? View.VISIBLE : View.GONE);
        couponHint.setVisibility(hasSelectCoupon ? View.GONE : View.VISIBLE);
        VdsAgent.onSetViewVisibility(couponHint, hasSelectCoupon ? View.GONE : View.VISIBLE);

        if (selectedCoupon != null) {
            couponPrice.setText(selectedCoupon.getSelected_coupon_price());
            couponsName.setText(selectedCoupon.getSelected_coupon_desc());
            autoSeleted = selectedCoupon.isCoupon_is_auto_set();
        }
        // The toast fires when the server auto-set the coupon or when setCouponInfo armed the
        // one-shot flag.
        showCouponToast(autoSeleted);
        // getHint also sets the hint colour, so it has to run on every update even when the hint
        // is hidden.
        couponHint.setText(getHint(orderEntity));

        shippingType = orderEntity.getShipping_type();
        // The entry is rebuilt from the server response on every update, replacing any choice
        // stored by setCouponInfo for the same shipping type.
        couponMap.put(shippingType, getOrderCouponRequestEntity(selectedCoupon, orderEntity.getCoupon_info().getNot_use_discount()));

        boolean finalHasSelectCoupon = hasSelectCoupon;

        // Each update replaces the click listener, so clicks use the latest order. The listener
        // gets true only when the coupon count is at most 0 and no coupon is present, the same
        // test getHint uses for the grey hint.
        setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (listener != null) {
                listener.onClickCoupon(orderEntity.getCoupon_info().getCoupon_count() <= 0 && orderEntity.getCoupon_info().getCoupon() == null);
            }
            // An empty restaurant id is sent when the order has no restaurants object.
            String restaurantId = "";
            if (orderEntity.getRestaurants() != null) {
                restaurantId = orderEntity.getRestaurants().getRestaurants_id();
            }
            OrderEventTracker.Companion.getInstance().sendOrderConfirmPageCouponCodeClickEvent(finalHasSelectCoupon, restaurantId,orderEntity.getShipping_type());
        });
        // The auto-apply event is sent on every update where the coupon is flagged as auto-set,
        // not only the first one.
        if (autoSeleted) {
            String restaurantId = "";
            if (orderEntity.getRestaurants() != null) {
                restaurantId = orderEntity.getRestaurants().getRestaurants_id();
            }
            OrderEventTracker.Companion.getInstance().sendOrderConfirmPageCouponAutoApplyEvent(selectedCoupon, orderEntity.getShipping_type(),restaurantId);
        }
    }

    /**
     * Example: after setCouponInfo(entity, true), the next update shows the toast once and clears
     * the flag. A later update with autoSeleted false shows nothing.
     */
    private void showCouponToast(boolean autoSeleted) {
        //进入页面自动选中展示Toast提示
        if (isShowCouponToast || autoSeleted) {
            CusToast.showToast(context, context.getResources().getString(R.string.toastOrder_couponUsed));
        }
        //确保只有进入页面会展示，选择优惠券不需要展示
        if (isShowCouponToast) {
            isShowCouponToast = false;
        }
    }

    /**
     * Example: select_coupon_type 1 gives notUseDiscount true and 0 gives false. With a null
     * coupon only that flag is set on the new entity.
     */
    private OrderCouponRequestEntity getOrderCouponRequestEntity(OrderCouponEntity orderCouponEntity, int select_coupon_type) {
        OrderCouponRequestEntity entity = new OrderCouponRequestEntity();
        entity.setNotUseDiscount(select_coupon_type == NOT_USE_DISCOUNT);
        if (orderCouponEntity != null) {
            entity.setSelected_coupon_id(orderCouponEntity.getSelected_coupon_id());
            entity.setSelected_coupon_type(orderCouponEntity.getSelected_coupon_type());
        }
        return entity;
    }

    @SuppressLint("StringFormatInvalid")
    private String getHint(OrderEntity orderEntity) {
        if (orderEntity == null || orderEntity.getCoupon_info() == null) {
            return "";
        }
        if (orderEntity.getCoupon_info().getCoupon_count() <= 0 && orderEntity.getCoupon_info().getCoupon() == null) {
            couponHint.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
            return context.getString(R.string.coupons_code_hint);
        }
        couponHint.setTextColor(ContextCompat.getColor(context, R.color.color_EA4C44));
        if (orderEntity.getCoupon_info().getCoupon_count() == 1) {
            return context.getString(R.string.confirmOrder_coupon);
        }
        return String.format(context.getString(R.string.confirmOrder_coupons), orderEntity.getCoupon_info().getCoupon_count());
    }

    /*
     * activity跳转优惠券信息更新，有优惠券和不使用优惠券
     * */
    public void setCouponInfo(OrderCouponRequestEntity selectedCoupon, boolean autoSeleted) {
        // The entry is stored under the current shippingType, so updateShippingType must run first
        // if the order type has changed.
        couponMap.put(shippingType, selectedCoupon);
        this.isShowCouponToast = autoSeleted;
    }

    /*
     * 订单类型改变时，最重要的一步就是更改配送方式的index，让下单中的优惠券和配送信息不混乱导致异常
     * */
    public void updateShippingType(int shippingType) {
        // Only the key changes. Entries for other types remain, so switching back reuses the
        // earlier choice.
        this.shippingType = shippingType;
    }


    @Override
    public OrderRequestEntity.Builder toRequestParams(OrderRequestEntity.Builder builder) {
        // Passes null when nothing has been stored for the current shipping type.
        builder.setSelectedCoupon(couponMap.get(shippingType));
        return builder;
    }

    public void setListener(CouponViewListener listener) {
        this.listener = listener;
    }

    /**
     * Receives row clicks; the flag is true when the order has no coupons and none is selected.
     */
    public interface CouponViewListener {
        void onClickCoupon(boolean noSelectCoupon);
    }

}
