/*
 * Holds the parameters of an order request, filled either through the nested Builder or through
 * setters. convertRequestBody turns the current field values into a JSON request body. As a
 * Parcelable it can travel between Android components. GoodsEntity holds one line of goods and
 * parcels its attribute map as a JSON string. writeToParcel and the Parcel constructor must list
 * the fields in the same order, since parcels carry no field names.
 */
package com.ca.jalvabex.customer.app.order.action;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ca.jalvabex.customer.app.order.model.OrderCouponRequestEntity;
import com.ca.jalvabex.customer.bean.PickupPointsBean;
import com.ca.jalvabex.customer.dao.cart.CartGoods;
import com.ca.jalvabex.customer.utils.JsonParseUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrderRequestEntity implements Parcelable {


    private String restaurant_id;
    private String selected_coupon_id;
    private String selected_coupon_type;
    private String bulk_delivery_id;
    /**
     * Kept as an int; isSelected_prime reports true only for exactly 1, so a value of 2 reads as
     * false.
     */
    private int selected_prime;
    private int shipping_type;
    /**
     * setSelectedCoupon in the Builder sets this to 1 or 0.
     */
    private int not_use_discount;
    private String address_id;
    private String address_type;
    private PickupPointsBean pickup_address;
    private String pay_type;
    private String appointed_at;
    private String appointed_end;
    /**
     * Set together with appointed_at and appointed_end by Builder.setAppointTimeInfo.
     */
    private boolean time_slot;
    //regional time
    private String local_time;
    //time zone code
    private String local_zone;
    private String mobile_country_name;
    private String mobile;
    /**
     * Stays null until goods are set or added; the Builder's appGoodsItem creates the list on
     * first use.
     */
    private List<GoodsEntity> goods;
    private String user_remark;
    private String tips;
    private String selected_delivery_option;
    private List<String> selected_delivery_sub_options;
    private String delivery_notes;

    /**
     * The getter names differ from the field names, so getDelivery_option_id returns
     * selected_delivery_option.
     */
    public String getDelivery_option_id() {
        return selected_delivery_option;
    }

    public List<String> getDelivery_sub_option_id() {
        return selected_delivery_sub_options;
    }

    public String getDelivery_option_note() {
        return delivery_notes;
    }

    /**
     * Resets the three delivery-option fields together, so all three getters return null
     * afterwards and they parcel as nulls.
     */
    public void clearDeliveryOptionParams() {
        this.selected_delivery_option = null;
        this.selected_delivery_sub_options = null;
        this.delivery_notes = null;
    }



    /**
     * Does the same as setGoods: it keeps the caller's list itself, so later changes to that list
     * show up here.
     */
    public void setGoodsData(List<OrderRequestEntity.GoodsEntity> datas) {
        this.goods = datas;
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

    public void setShipping_type(int shipping_type) {
        this.shipping_type = shipping_type;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public void setPickup_address(PickupPointsBean pickup_address) {
        this.pickup_address = pickup_address;
    }

    public void setAddress_type(String address_type) {
        this.address_type = address_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setAppointed_at(String appointed_at) {
        this.appointed_at = appointed_at;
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

    public int getSelected_prime() {
        return selected_prime;
    }

    public void setSelected_prime(int selected_prime) {
        this.selected_prime = selected_prime;
    }

    public List<GoodsEntity> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsEntity> goods) {
        this.goods = goods;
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

    public void setUser_remark(String user_remark) {
        this.user_remark = user_remark;
    }

    public int getShipping_type() {
        return shipping_type;
    }

    public String getAddress_id() {
        return address_id;
    }

    public PickupPointsBean getPickup_address() {
        return pickup_address;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAppointed_at() {
        return appointed_at;
    }

    public String getAppointed_end() {
        return appointed_end;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getAddress_type() {
        return address_type;
    }

    /**
     * A boolean view of selected_prime; getSelected_prime returns the raw int.
     */
    public boolean isSelected_prime() {
        return selected_prime == 1;
    }

    public String getUser_remark() {
        return user_remark;
    }

    /**
     * Serializes the whole object as it stands at the time of the call, so setters called
     * afterwards are not in this body.
     */
    public RequestBody convertRequestBody() {
        String jsonString = JsonParseUtils.parseObjectToJson(this);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        return requestBody;
    }

    /**
     * Copies each builder field by reference, so a goods or sub-option list stays shared with the
     * builder. For example, if the builder already holds a goods list, appGoodsItem called after
     * build also adds to this entity's goods.
     */
    public OrderRequestEntity(Builder builder) {
        this.restaurant_id = builder.restaurant_id;
        this.selected_coupon_id = builder.selected_coupon_id;
        this.selected_coupon_type = builder.selected_coupon_type;
        this.shipping_type = builder.shipping_type;
        this.address_id = builder.address_id;
        this.pickup_address = builder.pickup_address;
        this.pay_type = builder.pay_type;
        this.address_type = builder.address_type;
        this.appointed_at = builder.appointed_at;
        this.appointed_end = builder.appointed_end;
        this.time_slot = builder.time_slot;
        this.local_time = builder.local_time;
        this.local_zone = builder.local_zone;
        this.bulk_delivery_id = builder.bulk_delivery_id;
        this.not_use_discount = builder.not_use_discount;
        this.selected_prime = builder.selected_prime;
        this.goods = builder.goods;
        this.mobile = builder.mobile;
        this.mobile_country_name = builder.mobile_country_name;
        this.user_remark = builder.user_remark;
        this.tips = builder.tips;
        this.selected_delivery_option = builder.selected_delivery_option;
        this.selected_delivery_sub_options = builder.selected_delivery_sub_options;
        this.delivery_notes = builder.delivery_notes;
    }

    /**
     * Leaves every reference field null, every int 0 and time_slot false.
     */
    public OrderRequestEntity(){
    }

    /**
     * Each setter returns the builder for chaining. build can be called more than once, and the
     * entities it returns share the builder's lists.
     */
    public static class Builder {
        private String restaurant_id;
        private String selected_coupon_id;
        private String selected_coupon_type;
        private String bulk_delivery_id;
        private int selected_prime;
        private int shipping_type;
        private int not_use_discount;
        private String address_id;
        private String address_type;
        private PickupPointsBean pickup_address;
        private String pay_type;
        private String appointed_at;
        private String appointed_end;
        private boolean time_slot;

        private String local_time;
        private String local_zone;
        private String mobile_country_name;
        private String mobile;
        //common note
        private String user_remark;

        private String tips;

        private List<GoodsEntity> goods;
        private String selected_delivery_option;
        private List<String> selected_delivery_sub_options;
        private String delivery_notes;

        /**
         * Sets all three delivery-option fields at once, so passing null for any of them clears
         * it.
         */
        public Builder setDeliveryOptionInfo(String option_id, List<String> sub_option_ids, String delivery_notes) {
            this.selected_delivery_option = option_id;
            this.selected_delivery_sub_options = sub_option_ids;
            this.delivery_notes = delivery_notes;
            return this;
        }


        /**
         * The tip is kept as a string and reaches the entity only through this setter.
         */
        public Builder setTipPrice(String tips_price) {
            this.tips = tips_price;
            return this;
        }

        /**
         * Takes the country code first, then the number.
         */
        public Builder setMobileInfo(String country_code, String mobile) {
            this.mobile = mobile;
            this.mobile_country_name = country_code;
            return this;
        }

        public Builder setRestaurantId(String rId) {
            this.restaurant_id = rId;
            return this;
        }


        /**
         * A null entity changes nothing. With not-use-discount, not_use_discount becomes 1 and any
         * coupon id or type set earlier is kept. Otherwise an empty id or type counts as absent.
         */
        public Builder setSelectedCoupon(OrderCouponRequestEntity entity) {
            if (entity != null) {
                this.not_use_discount = entity.isNotUseDiscount() ? 1 : 0;
                if (!entity.isNotUseDiscount()) {
                    // TextUtils.isEmpty is true for null as well as for an empty string, so a null
                    // id also leaves the earlier one in place.
                    if (!TextUtils.isEmpty(entity.getSelected_coupon_id())) {
                        this.selected_coupon_id = entity.getSelected_coupon_id();
                    }
                    if (!TextUtils.isEmpty(entity.getSelected_coupon_type())) {
                        this.selected_coupon_type = entity.getSelected_coupon_type();
                    }
                }

            }
            return this;
        }

        public Builder setShippingType(int type) {
            shipping_type = type;
            return this;
        }

        /**
         * This overload leaves address_type as it was.
         */
        public Builder setAddressInfo(String addressId) {
            this.address_id = addressId;
            return this;
        }

        public Builder setAddressInfo(String addressId, String type) {
            this.address_id = addressId;
            this.address_type = type;
            return this;
        }

        public Builder setPickupAddressInfo(PickupPointsBean addressId) {
            this.pickup_address = addressId;
            return this;
        }

        /**
         * Writes the fixed value "bulk" and overwrites any type given to setAddressInfo(id, type),
         * so whichever of the two is called last wins.
         */
        public Builder setAddress_type() {
            this.address_type = "bulk";
            return this;
        }

        public Builder setPayType(String type) {
            this.pay_type = type;
            return this;
        }

        //是否预约,预约时间
        public Builder setAppointTimeInfo(boolean isAppoint, String start, String end) {
            // The start and end are stored even when isAppoint is false.
            this.time_slot = isAppoint;
            this.appointed_at = start;
            this.appointed_end = end;
            return this;
        }

        public Builder setBulkDeliveryId(String id) {
            this.bulk_delivery_id = id;
            return this;
        }

        /**
         *  @Deprecated: 使用setLocalInfo(String localTime, String localZone)
         * @param time 当地时间
         */
        @Deprecated
        public Builder setLocalInfo(String time) {
            this.local_time = time;
            return this;
        }

        /**
         * The one-argument form leaves local_zone unchanged, while this form sets both.
         */
        public Builder setLocalInfo(String time, String zone) {
            this.local_time = time;
            this.local_zone = zone;
            return this;
        }

        public Builder setSelectedPrime(int selected_prime) {
            this.selected_prime = selected_prime;
            return this;
        }


        /**
         * Replaces the list outright. appGoodsItem then adds to this same caller's list, and it
         * throws if that list cannot be modified.
         */
        public Builder setGoodsList(List<OrderRequestEntity.GoodsEntity> goodsList) {
            goods = goodsList;
            return this;
        }

        /**
         * Creates an ArrayList on first use and appends the entry as given, null included.
         */
        public Builder appGoodsItem(OrderRequestEntity.GoodsEntity goodsEntity) {
            if (goods == null) {
                goods = new ArrayList<>();
            }
            goods.add(goodsEntity);
            return this;
        }

        public Builder setUserRemark(String userRemark) {
            user_remark = userRemark;
            return this;
        }

        public OrderRequestEntity build() {
            return new OrderRequestEntity(this);
        }
    }


    /**
     * One line of goods: an id, a count and the selected attributes.
     */
    public static class GoodsEntity implements Parcelable {

        private int id;
        private Map<String, LinkedHashMap<String, CartGoods.SelectedAttrsBean>> selected_attrs;
        private int numbers;

        public GoodsEntity(int id, int numbers, Map<String, LinkedHashMap<String, CartGoods.SelectedAttrsBean>> selected_attrs) {
            this.id = id;
            this.numbers = numbers;
            this.selected_attrs = selected_attrs;
        }

        /**
         * Reads in the order writeToParcel writes: id, numbers, then the attribute JSON. The JSON
         * is parsed with Map.class as the target, so the declared inner generic types are not
         * passed to the parser.
         */
        protected GoodsEntity(Parcel in) {
            id = in.readInt();
            numbers = in.readInt();
            selected_attrs = JsonParseUtils.parseObjectJson(in.readString(), Map.class);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(numbers);
            // The attribute map is written as a JSON string, so its values need not be Parcelable
            // themselves.
            dest.writeString(JsonParseUtils.parseObjectToJson(selected_attrs));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<GoodsEntity> CREATOR = new Creator<GoodsEntity>() {
            @Override
            public GoodsEntity createFromParcel(Parcel in) {
                return new GoodsEntity(in);
            }

            @Override
            public GoodsEntity[] newArray(int size) {
                return new GoodsEntity[size];
            }
        };
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor exactly. A new field has to be written and
        // read at the same position in both.
        dest.writeString(restaurant_id);
        dest.writeString(selected_coupon_id);
        dest.writeString(selected_coupon_type);
        dest.writeInt(shipping_type);
        dest.writeString(address_id);
        dest.writeParcelable(pickup_address,flags);
        dest.writeString(address_type);
        dest.writeString(pay_type);
        dest.writeString(appointed_at);
        dest.writeString(appointed_end);
        // The boolean travels as a byte, 1 or 0, and is read back as true for any nonzero value.
        dest.writeByte((byte) (time_slot ? 1 : 0));
        dest.writeString(local_time);
        dest.writeString(local_zone);
        dest.writeString(bulk_delivery_id);
        dest.writeInt(not_use_discount);
        dest.writeInt(selected_prime);
        // Android writes a null list as a marker, and createTypedArrayList turns it back into
        // null. The same holds for the string list below.
        dest.writeTypedList(goods);
        dest.writeString(mobile);
        dest.writeString(mobile_country_name);
        dest.writeString(user_remark);
        dest.writeString(tips);
        dest.writeString(selected_delivery_option);
        dest.writeStringList(selected_delivery_sub_options);
        dest.writeString(delivery_notes);
    }

    protected OrderRequestEntity(Parcel in) {
        restaurant_id = in.readString();
        selected_coupon_id = in.readString();
        selected_coupon_type = in.readString();
        shipping_type = in.readInt();
        address_id = in.readString();
        // The class loader of PickupPointsBean is passed so the nested Parcelable can be
        // instantiated.
        pickup_address = in.readParcelable(PickupPointsBean.class.getClassLoader());
        address_type = in.readString();
        pay_type = in.readString();
        appointed_at = in.readString();
        appointed_end = in.readString();
        time_slot = in.readByte() != 0;
        local_time = in.readString();
        local_zone = in.readString();
        bulk_delivery_id = in.readString();
        not_use_discount = in.readInt();
        selected_prime = in.readInt();
        goods = in.createTypedArrayList(GoodsEntity.CREATOR);
        mobile = in.readString();
        mobile_country_name = in.readString();
        user_remark = in.readString();
        tips = in.readString();
        selected_delivery_option = in.readString();
        selected_delivery_sub_options = in.createStringArrayList();
        delivery_notes = in.readString();
    }

    /**
     * Parcelable requires this CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<OrderRequestEntity> CREATOR = new Creator<OrderRequestEntity>() {
        @Override
        public OrderRequestEntity createFromParcel(Parcel in) {
            return new OrderRequestEntity(in);
        }

        @Override
        public OrderRequestEntity[] newArray(int size) {
            return new OrderRequestEntity[size];
        }
    };
}
