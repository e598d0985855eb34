/*
 * Carries the request parameters for creating an order: a top-level create int and an OrderBean
 * whose public fields hold restaurant, shipping, timing, payment, coupon, address, goods and
 * errand details. setValues builds a new request from another one, copying a fixed subset of the
 * OrderBean fields by reference. The constructor always allocates the OrderBean, so code can write
 * to order fields right after construction.
 */
package com.ca.jalvabex.customer.bean;

import com.ca.jalvabex.customer.dao.cart.CartGoods;

import java.util.ArrayList;

/**
 * 创建订单参数
 */

public class CreateOrderBean{
    public int create;
    //订单具体参数
    public OrderBean order;

    /**
     * Allocating order here is what lets setValues assign into bean.order without a null check.
     */
    public CreateOrderBean(){
        order = new OrderBean();
    }

    /**
     * Ignores the receiver's own fields and returns a new bean, so callers must use the return
     * value. The copy is shallow: goods and pickup_address in the result are the same objects as
     * in the source, so changing them affects both requests.
     */
    public CreateOrderBean setValues(CreateOrderBean mOrderMssage) {
        CreateOrderBean bean = new CreateOrderBean();
        // A null source, or a source without an order, yields an empty request with create 0 and
        // default order fields instead of an exception.
        if (mOrderMssage == null || mOrderMssage.order == null){
            return bean;
        }
        bean.create = mOrderMssage.create;
        bean.order.restaurant_id = mOrderMssage.order.restaurant_id;
        bean.order.shipping_type = mOrderMssage.order.shipping_type;
        bean.order.appointed_at = mOrderMssage.order.appointed_at;
        bean.order.appointed_end = mOrderMssage.order.appointed_end;
        //用户给餐馆的留言
        bean.order.user_remark = mOrderMssage.order.user_remark;
        //小费
        bean.order.tips = mOrderMssage.order.tips;
        //支付类型
        bean.order.pay_type = mOrderMssage.order.pay_type;
        //满减东西
        bean.order.not_first = mOrderMssage.order.not_first;
        //自取信息
        bean.order.pickup_address = mOrderMssage.order.pickup_address;
        //优惠券ID
        bean.order.coupon_id = mOrderMssage.order.coupon_id;
        //优惠码
        bean.order.coupon_code = mOrderMssage.order.coupon_code;
        //用户当前时间{时:分}
        bean.order.local_time = mOrderMssage.order.local_time;
        //是否需要身份证 0：不需要，1：需要
        bean.order.need_ID = mOrderMssage.order.need_ID;
        //送货地址
        bean.order.address_id = mOrderMssage.order.address_id;
        //餐品
        bean.order.goods = mOrderMssage.order.goods;
        //自取地址id
        bean.order.pickup_address_id = mOrderMssage.order.pickup_address_id;
        //跑腿订单重量
        bean.order.pickup_weight = mOrderMssage.order.pickup_weight;
        //跑腿订单物品描述
        bean.order.errand_goods = mOrderMssage.order.errand_goods;
        // Fields not assigned above, such as mobile, mobile_country_name, bulk_delivery, gifts,
        // address_type and prime_price, keep their defaults in the copy; coupon_codes stays the
        // empty list created by the OrderBean constructor.
        bean.order.meal_time = mOrderMssage.order.meal_time;
        return bean;
    }

    public static class OrderBean{
        public String restaurant_id;
        public int shipping_type;
        //预约送达时间
        public String appointed_at;
        //预约送达截止时间
        public String appointed_end;
        //用户给餐馆的留言
        public String user_remark;
        public int need_ID;
        //小费
        public double tips;
        //优惠券ID
        public String coupon_id;
        //优惠码
        public String coupon_code;
        //支付类型
        public String pay_type;
        //满减东西
        public boolean not_first;
        //自取信息
        public PickupPointsBean pickup_address;
        //送货地址
        public String address_id;
        //用户当前时间{时:分}
        public String local_time;
        //餐品
        public ArrayList<CartGoods> goods;
        //自取地址id
        public String pickup_address_id;
        //跑腿订单重量
        public String pickup_weight;
        //跑腿订单物品描述
        public String errand_goods;
        //用户输入的手机号
        public String mobile;
        //用户选择的手机号的国家
        public String mobile_country_name;
        public BulkDeliveryBean bulk_delivery;
        //红包卡id
        public ArrayList<String> coupon_codes;
        //满赠
        public ArrayList<CartGoods> gifts;
        //就餐时间
        public String meal_time;
        //就餐地址类型
        public String address_type;

        public String prime_price;

        /**
         * Wraps a single int id and is the type of the bulk_delivery field.
         */
        public static class BulkDeliveryBean{

            public int id;

            public BulkDeliveryBean(int id) {
                this.id = id;
            }
        }

        /**
         * coupon_codes starts as an empty list so callers can add codes directly; goods and gifts
         * start as null.
         */
        public OrderBean(){
            coupon_codes = new ArrayList<>();
        }

    }
}
