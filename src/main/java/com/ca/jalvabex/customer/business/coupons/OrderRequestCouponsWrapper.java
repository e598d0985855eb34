/*
 * Packs the fields of an order request into one Serializable object for a coupon request, filled
 * from an OrderRequestEntity by the only constructor. The constructor copies most request fields
 * one to one, takes the coupon code from its own argument instead of the entity, and leaves
 * selected_delivery_sub_options unset, so a caller must use its setter when that list is needed.
 * Most fields have a getter and setter; the three prime fields have neither, and bulkSn has only a
 * getter, so those four can be set only through the constructor.
 */
package com.ca.jalvabex.customer.business.coupons;

import com.ca.jalvabex.customer.app.order.model.OrderNewUserGoodsEntity;
import com.ca.jalvabex.customer.app.order.usecase.request.OrderRequestEntity;
import com.ca.jalvabex.model.address.PickupPointsBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * There is no no-argument constructor, so every instance starts from a full OrderRequestEntity;
 * the one field the constructor skips keeps its Java default of null.
 */
public class OrderRequestCouponsWrapper implements Serializable {

    private String restaurant_id;//餐厅ID
    private String selected_coupon_id;//优惠券ID
    private String selected_coupon_type;//优惠券类型
    private int shipping_type;//配送类型
    private String address_id;//地址ID
    private PickupPointsBean pickup_address;//自取点地址
    private String address_type;//地址类型
    private String pay_type;//支付类型
    private String appointed_at; //配送时间（预约使用）
    private String appointed_end; //结束时间（预约使用）
    private boolean time_slot;
    private String local_time; //当地时间
    private String local_zone; //时区
    private String bulk_delivery_id; //多点配送id
    private int not_use_discount; //不使用优惠
    /**
     * goods and order_goods are two separate lists with different element types, and the
     * constructor fills both, so neither stands in for the other.
     */
    private List<OrderRequestEntity.GoodsEntity> goods;  //商品
    private List<OrderNewUserGoodsEntity> order_goods;
    private String mobile; //电话
    private String mobile_country_name; //电话区号
    private String user_remark; //用户备注
    /**
     * Gson reads and writes this field under the key special_coupon_code, so renaming the Java
     * field code does not change the JSON key.
     */
    @SerializedName("special_coupon_code")
    private String code; //优惠码
    private String cart_id; //购物车id
    private String delivery_notes; //配送备注
    /**
     * The constructor never fills this list, so it stays null until
     * setSelected_delivery_sub_options is called.
     */
    private List<String> selected_delivery_sub_options;//选中或不选中的选项id
    //选中的prime类型
    private String selectedPrimeConfigId;
    private String selectedPrimeType;
    private String primeCouponPackageId;
    private String bulkSn;

    /**
     * The only accessor for bulkSn; with no setter, it always holds what the entity's getBulkSn
     * returned at construction.
     */
    public String getBulkSn() {
        return bulkSn;
    }

    /**
     * A null requestEntity throws NullPointerException at the first getter call. Every field
     * except selected_delivery_sub_options is assigned here, and the lists are stored as the
     * references the getters return, with no copy made in this constructor.
     */
    public OrderRequestCouponsWrapper(OrderRequestEntity requestEntity, String special_coupon_code) {
        this.restaurant_id = requestEntity.getRestaurant_id();
        this.selected_coupon_id = requestEntity.getSelected_coupon_id();
        this.selected_coupon_type = requestEntity.getSelected_coupon_type();
        this.shipping_type = requestEntity.getShipping_type();
        this.address_id = requestEntity.getAddress_id();
        this.pickup_address = requestEntity.getPickup_address();
        this.address_type = requestEntity.getAddress_type();
        this.pay_type = requestEntity.getPay_type();
        this.appointed_at = requestEntity.getAppointed_at();
        this.appointed_end = requestEntity.getAppointed_end();
        this.time_slot = requestEntity.isTime_slot();
        this.local_time = requestEntity.getLocal_time();
        this.local_zone = requestEntity.getLocal_zone();
        this.bulk_delivery_id = requestEntity.getBulk_delivery_id();
        this.not_use_discount = requestEntity.getNot_use_discount();
        this.goods = requestEntity.getGoods();
        this.mobile = requestEntity.getMobile();
        this.mobile_country_name = requestEntity.getMobile_country_name();
        this.user_remark = requestEntity.getUser_remark();
        // The coupon code is taken from the argument, not from the entity.
        this.code = special_coupon_code;
        this.cart_id = requestEntity.getCart_id();
        this.delivery_notes = requestEntity.getDelivery_notes();
        this.order_goods = requestEntity.getOrder_goods();
        this.selectedPrimeConfigId = requestEntity.getMembershipConfigId();
        this.selectedPrimeType = requestEntity.getMembershipPrimeType();
        this.primeCouponPackageId = requestEntity.getPrimeCouponPackageId();
        this.bulkSn = requestEntity.getBulkSn();
    }

    public List<String> getSelected_delivery_sub_options() {
        return selected_delivery_sub_options;
    }

    public void setSelected_delivery_sub_options(List<String> selected_delivery_sub_options) {
        this.selected_delivery_sub_options = selected_delivery_sub_options;
    }

    public String getDelivery_notes() {
        return delivery_notes;
    }

    public void setDelivery_notes(String delivery_notes) {
        this.delivery_notes = delivery_notes;
    }

    public String getCart_id() {
        return cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public String getRestaurant_id() {
        return restaurant_id;
    }

    public void setRestaurant_id(String restaurant_id) {
        this.restaurant_id = restaurant_id;
    }

    public String getSelected_coupon_id() {
        return selected_coupon_id;
    }

    public void setSelected_coupon_id(String selected_coupon_id) {
        this.selected_coupon_id = selected_coupon_id;
    }

    public String getSelected_coupon_type() {
        return selected_coupon_type;
    }

    public void setSelected_coupon_type(String selected_coupon_type) {
        this.selected_coupon_type = selected_coupon_type;
    }

    public int getShipping_type() {
        return shipping_type;
    }

    public void setShipping_type(int shipping_type) {
        this.shipping_type = shipping_type;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public PickupPointsBean getPickup_address() {
        return pickup_address;
    }

    public void setPickup_address(PickupPointsBean pickup_address) {
        this.pickup_address = pickup_address;
    }

    public String getAddress_type() {
        return address_type;
    }

    public void setAddress_type(String address_type) {
        this.address_type = address_type;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getAppointed_at() {
        return appointed_at;
    }

    public void setAppointed_at(String appointed_at) {
        this.appointed_at = appointed_at;
    }

    public String getAppointed_end() {
        return appointed_end;
    }

    public void setAppointed_end(String appointed_end) {
        this.appointed_end = appointed_end;
    }

    public boolean isTime_slot() {
        return time_slot;
    }

    public void setTime_slot(boolean time_slot) {
        this.time_slot = time_slot;
    }

    public String getLocal_time() {
        return local_time;
    }

    public void setLocal_time(String local_time) {
        this.local_time = local_time;
    }

    public String getLocal_zone() {
        return local_zone;
    }

    public void setLocal_zone(String local_zone) {
        this.local_zone = local_zone;
    }

    public String getBulk_delivery_id() {
        return bulk_delivery_id;
    }

    public void setBulk_delivery_id(String bulk_delivery_id) {
        this.bulk_delivery_id = bulk_delivery_id;
    }

    public int getNot_use_discount() {
        return not_use_discount;
    }

    public void setNot_use_discount(int not_use_discount) {
        this.not_use_discount = not_use_discount;
    }

    public List<OrderRequestEntity.GoodsEntity> getGoods() {
        return goods;
    }

    public void setGoods(List<OrderRequestEntity.GoodsEntity> goods) {
        this.goods = goods;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile_country_name() {
        return mobile_country_name;
    }

    public void setMobile_country_name(String mobile_country_name) {
        this.mobile_country_name = mobile_country_name;
    }

    public String getUser_remark() {
        return user_remark;
    }

    public void setUser_remark(String user_remark) {
        this.user_remark = user_remark;
    }

    /**
     * Returns the field that Gson maps to the special_coupon_code key.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
