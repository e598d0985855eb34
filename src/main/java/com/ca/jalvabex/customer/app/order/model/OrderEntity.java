package com.ca.jalvabex.customer.app.order.model;

import com.ca.jalvabex.model.order.create.OrderDeliveryOptionModel;
import com.ca.jalvabex.model.order.create.PreOrderExpressDeliveryEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The confirm-order (pre-order) answer for one shipping type; each card of the confirm-order page
 * renders one part of it. Field names are the server's keys.
 * <p>
 * Only the parts the card views read so far are declared here; the page and presenter read more.
 */
public class OrderEntity {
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
        if (order_time == null || order_time.getList() == null) {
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

    /**
     * The remark card: the remark to show, the quick remark tags and the input hint.
     */
    public static class RemarkInfo {
        private String default_info;
        private ArrayList<String> remark_list;
        private String remarkHint;

        public String getDefault_info() {
            return default_info;
        }

        /**
         * The remark the user typed; it replaces the server's default so every shipping-type tab
         * shows it when its card is bound again.
         */
        public void setDefault_remark(String remark) {
            this.default_info = remark;
        }

        public ArrayList<String> getRemark_list() {
            return remark_list;
        }

        public String getRemarkHint() {
            return remarkHint;
        }
    }
}
