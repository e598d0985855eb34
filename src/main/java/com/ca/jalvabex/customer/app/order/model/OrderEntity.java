/*
 * Holds one confirm-order answer as nested parts, and most getters hand back the stored reference
 * unchanged, so absent parts come back as null. getRestaurantId and the order_time helpers guard
 * against a missing part: they return null, false or an empty list instead of throwing. The answer
 * is changed in place only by setOrderTime and RemarkInfo.setDefault_remark. Both write into
 * nested objects, so every holder of the same OrderEntity sees the new times or remark.
 * setOrderTime does nothing when order_time is absent, so it only has an effect on answers that
 * carried that part.
 */
package com.ca.jalvabex.customer.app.order.model;

import com.ca.jalvabex.customer.app.p_coupon.deitypack.model.DeityPackModel;
import com.ca.jalvabex.customer.app.p_vip.model.OrderVipData;
import com.ca.jalvabex.model.coupon.CouponsPackageEntity;
import com.ca.jalvabex.model.coupon.VoucherDiscountCouponModel;
import com.ca.jalvabex.model.coupon.VoucherPackagesBean;
import com.ca.jalvabex.model.order.create.CouponChangedInfoEntity;
import com.ca.jalvabex.model.order.create.OrderCreateExchangePurchaseModel;
import com.ca.jalvabex.model.order.create.OrderCreateGroupPurchaseCombinedOrderModel;
import com.ca.jalvabex.model.order.create.OrderDeliveryOptionModel;
import com.ca.jalvabex.model.order.create.OrderExpiredGoodsEntity;
import com.ca.jalvabex.model.order.create.OrderPremiumDeliveryEntity;
import com.ca.jalvabex.model.order.create.OrderTipBeforeEntity;
import com.ca.jalvabex.model.order.create.OrderVipFreeTrialModel;
import com.ca.jalvabex.model.order.create.PreOrderBenefitEntity;
import com.ca.jalvabex.model.order.create.PreOrderExpressDeliveryEntity;
import com.ca.jalvabex.model.order.create.PreOrderReOrderInfoEntity;
import com.ca.jalvabex.model.order.create.PreOrderTimeTipEntity;
import com.ca.jalvabex.model.order.create.PreOrderVoucherPackageBuyPromptEntity;
import com.ca.jalvabex.model.restaurant.detail.CouponExpireComponentBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The confirm-order (pre-order) answer for one shipping type; each card of the confirm-order page
 * renders one part of it. Field names are the server's keys.
 * <p>
 * The delivery-time getters (getOrderTime, getTimeDialogTitle, getTimeTip,
 * getOrderTimeDescription, couldEditOrderTime) read the order_time part.
 */
public class OrderEntity {
    /**
     * Reads 0 when never written, like the other int fields here.
     */
    private int shipping_type;
    private OrderAddressEntity address;
    private OrderRestaurantsEntity restaurants;
    private OrderCouponInfoEntity coupon_info;
    private OrderSummaryEntity summary;
    private OrderTablewareInfoEntity tableware;
    private OrderAgreementEntity agreement;
    private OrderSharedDeliveryEntity shared_delivery;
    private OrderAuthenticationEntity authentication;
    private OrderPrimeEntity prime;
    private List<OrderDiscountsItemEntity> discounts;
    private List<OrderSettlementItemEntity> settlement_info;
    private OrderTimeEntity order_time;
    private PreOrderExpressDeliveryEntity expressDelivery;
    private String flashDelivery;
    private String priceExtraDesc;
    private boolean canEditAddress;
    private SuggestAddressEntity suggestAddress;
    private OrderSellTicketEmailBindEntity orderTicketBindingInfo;
    private OrderDeliveryOptionModel delivery_options;
    private RemarkInfo remark_info;
    private List<OrderGoodsItemEntity> goods;
    private String alert_message;
    private String bottomTipMessage;
    private String userIdCard;
    private String orderPromotion;
    // The store voucher the quote applied, under the request's names (none when it applied none).
    private String selectedMerchantCouponId;
    private String selectedMerchantCouponType;
    private String tid;
    /**
     * Stays 0 unless written, so an answer without the key counts as not express under
     * getIs_express.
     */
    private int is_express;
    private String is_busy;
    private String paymentClientSecret;
    private OrderPayTypeEntity pay;
    private OrderPinCodeEntity confirmationCode;
    private OrderPremiumDeliveryEntity premiumDelivery;
    private OrderExpiredGoodsEntity invalidGoodInfo;
    private PreOrderReOrderInfoEntity reOrderInfo;
    /**
     * Keyed by boxed Integer, so a lookup with an int shipping type autoboxes to the same key.
     */
    private HashMap<Integer, ConfirmOrderShippingTypeInfo> placeOrderTopShippingInfo;
    private CouponChangedInfoEntity couponChangedInfo;
    private CouponExpireComponentBean couponExpireComponent;
    /**
     * A primitive boolean, so an answer without the flag reads as false.
     */
    private boolean isShowCouponPackage;
    private CouponsPackageEntity couponsPackage;
    private DeityPackModel superCouponPackage;
    private VoucherPackagesBean merchantVoucherPackage;
    private String merchantCouponPackageId;
    private PreOrderVoucherPackageBuyPromptEntity voucherSummary;
    private VoucherDiscountCouponModel retentionCoupon;
    private OrderVipData orderVipData;
    private OrderVipFreeTrialModel discountSumaryVo;
    private PreOrderBenefitEntity orderBenefit;
    private OrderCreateExchangePurchaseModel exchangeOfferVo;
    private OrderCreateGroupPurchaseCombinedOrderModel groupPurchaseCombinedOrderModel;
    private OutOfStockEntity outStockOption;
    private OrderTipEntityV2 tips_info;
    private OrderTipBeforeEntity tipsBeforeVo;

    public int getShipping_type() {
        return shipping_type;
    }

    public OrderAddressEntity getAddress() {
        return address;
    }

    public OrderRestaurantsEntity getRestaurants() {
        return restaurants;
    }

    public OrderCouponInfoEntity getCoupon_info() {
        return coupon_info;
    }

    public OrderSummaryEntity getSummary() {
        return summary;
    }

    public OrderTablewareInfoEntity getTableware() {
        return tableware;
    }

    public OrderAgreementEntity getAgreement() {
        return agreement;
    }

    public OrderSharedDeliveryEntity getShared_delivery() {
        return shared_delivery;
    }

    public OrderAuthenticationEntity getAuthentication() {
        return authentication;
    }

    public OrderPrimeEntity getPrime() {
        return prime;
    }

    /**
     * Returns the stored list itself, or null; unlike getOrderTime, this getter has no empty-list
     * fallback.
     */
    public List<OrderDiscountsItemEntity> getDiscounts() {
        return discounts;
    }

    public List<OrderSettlementItemEntity> getSettlement_info() {
        return settlement_info;
    }

    public OrderTimeEntity getOrder_time() {
        return order_time;
    }

    /** The delivery-time options; an empty list when the answer has none. */
    public List<OrderDeliverMultiTimeEntity> getOrderTime() {
        // Either missing level counts as no options. Checking order_time first avoids calling
        // getList on null.
        if (order_time == null || order_time.getList() == null) {
            // Builds a fresh list on each call, so items added to it never reach order_time. When
            // the list exists, the live list is returned, and edits to it do change the answer.
            return new ArrayList<>();
        }
        return order_time.getList();
    }

    public PreOrderExpressDeliveryEntity getExpressDelivery() {
        return expressDelivery;
    }

    public String getFlashDelivery() {
        return flashDelivery;
    }

    public String getPriceExtraDesc() {
        return priceExtraDesc;
    }

    public boolean isCanEditAddress() {
        return canEditAddress;
    }

    public SuggestAddressEntity getSuggestAddress() {
        return suggestAddress;
    }

    public OrderSellTicketEmailBindEntity getOrderTicketBindingInfo() {
        return orderTicketBindingInfo;
    }

    public OrderDeliveryOptionModel getDelivery_options() {
        return delivery_options;
    }

    public List<OrderGoodsItemEntity> getGoods() {
        return goods;
    }

    public RemarkInfo getRemark_info() {
        return remark_info;
    }

    /** The restaurant the quote is for (its id inside the restaurants part). */
    public String getRestaurantId() {
        // Null when the restaurants part is absent. Otherwise it is whatever that part holds,
        // which may itself be null.
        return restaurants == null ? null : restaurants.getRestaurants_id();
    }

    public String getAlert_message() {
        return alert_message;
    }

    public String getBottomTipMessage() {
        return bottomTipMessage;
    }

    public String getUserIdCard() {
        return userIdCard;
    }

    public String getOrderPromotion() {
        return orderPromotion;
    }

    public String getSelectedMerchantCouponId() {
        return selectedMerchantCouponId;
    }

    public String getSelectedMerchantCouponType() {
        return selectedMerchantCouponType;
    }

    public String getTid() {
        return tid;
    }

    /** 1 for an express order. */
    public int getIs_express() {
        return is_express;
    }

    public String getIs_busy() {
        return is_busy;
    }

    public String getPaymentClientSecret() {
        return paymentClientSecret;
    }

    public OrderPayTypeEntity getPay() {
        return pay;
    }

    public OrderPinCodeEntity getConfirmationCode() {
        return confirmationCode;
    }

    public OrderPremiumDeliveryEntity getPremiumDelivery() {
        return premiumDelivery;
    }

    public OrderExpiredGoodsEntity getInvalidGoodInfo() {
        return invalidGoodInfo;
    }

    public PreOrderReOrderInfoEntity getReOrderInfo() {
        return reOrderInfo;
    }

    /** Per shipping type, the tab info the quote reports (keyed by shipping type). */
    public HashMap<Integer, ConfirmOrderShippingTypeInfo> getPlaceOrderTopShippingInfo() {
        // The map itself is returned, not a copy. A shipping type with no entry gives null from
        // get.
        return placeOrderTopShippingInfo;
    }

    public CouponChangedInfoEntity getCouponChangedInfo() {
        return couponChangedInfo;
    }

    public CouponExpireComponentBean getCouponExpireComponent() {
        return couponExpireComponent;
    }

    public boolean isShowCouponPackage() {
        return isShowCouponPackage;
    }

    public CouponsPackageEntity getCouponsPackage() {
        return couponsPackage;
    }

    /** The deity (super coupon) pack offered with this order. */
    public DeityPackModel getSuperCouponPackage() {
        return superCouponPackage;
    }

    public VoucherPackagesBean getMerchantVoucherPackage() {
        return merchantVoucherPackage;
    }

    public String getMerchantCouponPackageId() {
        return merchantCouponPackageId;
    }

    public PreOrderVoucherPackageBuyPromptEntity getVoucherSummary() {
        return voucherSummary;
    }

    public VoucherDiscountCouponModel getRetentionCoupon() {
        return retentionCoupon;
    }

    public OrderVipData getOrderVipData() {
        return orderVipData;
    }

    public OrderVipFreeTrialModel getDiscountSumaryVo() {
        return discountSumaryVo;
    }

    public PreOrderBenefitEntity getOrderBenefit() {
        return orderBenefit;
    }

    public OrderCreateExchangePurchaseModel getExchangeOfferVo() {
        return exchangeOfferVo;
    }

    public OrderCreateGroupPurchaseCombinedOrderModel getGroupPurchaseCombinedOrderModel() {
        return groupPurchaseCombinedOrderModel;
    }

    public OutOfStockEntity getOutStockOption() {
        return outStockOption;
    }

    public OrderTipEntityV2 getTips_info() {
        return tips_info;
    }

    public OrderTipBeforeEntity getTipsBeforeVo() {
        return tipsBeforeVo;
    }

    /** Title of the delivery-time picker. */
    public String getTimeDialogTitle() {
        // Null both when the order_time part is absent and when it carries no title.
        return order_time == null ? null : order_time.getDialogTitle();
    }

    /** Tip shown in the delivery-time picker. */
    public PreOrderTimeTipEntity getTimeTip() {
        // Returns the tip object that order_time holds, or null when the part is missing.
        return order_time == null ? null : order_time.getDesc();
    }

    /** The line the time card shows under the chosen time. */
    public String getOrderTimeDescription() {
        // Reads the same field that setOrderTime's description overwrites. After
        // setOrderTime(list, "Arrives 12:30"), it returns "Arrives 12:30".
        return order_time == null ? null : order_time.getDetail_page_bottom_title();
    }

    public boolean couldEditOrderTime() {
        // Short-circuits to false without an order_time part, so the time card can be treated as
        // read-only. Otherwise order_time decides.
        return order_time != null && order_time.couldEditOrderTime();
    }

    /**
     * Replaces the delivery-time options and the line under the chosen time, so a later picker
     * opens with the times last loaded. Without an order_time part there is nothing to update.
     */
    public void setOrderTime(List<OrderDeliverMultiTimeEntity> list, String description) {
        // The options live only inside order_time. No part is created here, so the new list and
        // description are dropped when it is missing.
        if (order_time == null) {
            return;
        }
        // Stores the caller's list reference as given. Passing null makes getOrderTime fall back
        // to an empty list.
        order_time.setList(list);
        order_time.setDetail_page_bottom_title(description);
    }

    /**
     * The remark card: the remark to show, the quick remark tags and the input hint.
     */
    public static class RemarkInfo {
        /**
         * Holds the server's default remark until setDefault_remark overwrites it, and
         * getDefault_info reads it either way.
         */
        private String default_info;
        private ArrayList<String> remark_list;
        private String remarkHint;

        /**
         * After setDefault_remark("No onions"), this returns "No onions" rather than the server
         * value.
         */
        public String getDefault_info() {
            return default_info;
        }

        /**
         * The remark the user typed; it replaces the server's default so every shipping-type tab
         * shows it when its card is bound again.
         */
        public void setDefault_remark(String remark) {
            // Writes the field that getDefault_info reads, even though the two method names
            // differ.
            this.default_info = remark;
        }

        /**
         * Returns the live ArrayList or null. Tags added by a caller stay in this RemarkInfo.
         */
        public ArrayList<String> getRemark_list() {
            return remark_list;
        }

        public String getRemarkHint() {
            return remarkHint;
        }
    }
}
