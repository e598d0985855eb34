/*
 * Holds one order's details as public fields and passes them between Android components through a
 * Parcel. The Parcel constructor reads back exactly the sequence that writeToParcel writes, so the
 * two methods must change together. The nested PrimeInfoBean, GoodsInfoBean, FirstBean and
 * OrderRestaurantBean keep the same paired layout for their own fields. Helper methods sort orders
 * by shipping_type code, compare the parsed unpaid_price with price to pick a payment state, and
 * format an unpaid countdown through a string resource. Several fields are never written to the
 * parcel, among them goods, coupons, tips_list, reduction_info, metadata, interval_time and every
 * Object-typed field, so a copy rebuilt from a parcel holds null or zero there.
 */
package com.ca.jalvabex.customer.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.order.model.OrderDiscountsItemEntity;
import com.ca.jalvabex.customer.app.order.model.OrderSettlementItemEntity;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.utils.DateUtils;
import com.ca.jalvabex.customer.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 订单详情
 */
@Deprecated
public class OrderDetailsBean implements Parcelable {

    public int  id;
    public int  restaurant_id;
    public int  user_id;
    public int  deliverer_id;
    public String  sn;
    /**
     * Both payment checks, isPayDiff and isOnlinePayStr, return false unless this is above 0.
     */
    public int  status;
    public int  pos_status;
    public String  pos_at;
    public String  name;
    public String  mobile;
    public String  address;
    public double  longitude;
    public double  latitude;
    public String  appointed_at;
    public String  user_remark;
    /**
     * Numeric order total; the payment checks compare the parsed unpaid_price against it.
     */
    public double  price;
    public String  goods_price;
    public String coupon_price;

    public String tips;
    public String shipping_cost;
    public double shipping_distance;
    /**
     * A value of 0 takes the strict branch of isPayDiff and is required by isOnlinePayStr; any
     * other value takes the inclusive branch of isPayDiff.
     */
    public int  pay_type;
    public int  pay_status;
    public String paid_price;
    public String purchase_price;
    public String purchase_tax;
    /**
     * Kept as text and parsed with Utils.convertToDouble, which is given 0 as its fallback, before
     * every comparison with price.
     */
    public String unpaid_price;
    public String created_at;
    /**
     * hasEvaluateButton hands this timestamp to DateUtils for its seven-day check.
     */
    public String updated_at;
    public int  is_starred;
    public int  area_id;
    public String  fee;
    public int  not_first;
    public String  user_tip;
    public PickupPointsBean  pickup_address;
    public String  deliverer_shipping_cost;
    public int  wechat_id;
    public String  appointed_end;
    public String  extra_address;
    public int  is_r_deliver;
    /**
     * The is...Order helpers read these codes: 0, 1, 2, 3 and 4 each stand alone, while 12 and 13
     * count as one kind.
     */
    public int  shipping_type;
    public int  origin_id;
    public String  purchase_goods_price;
    public String  gst;
    public String  pst;
    public String  purchase_gst;
    public String  purchase_pst;
    /**
     * hasEvaluateButton requires 0 here.
     */
    public int  review_status;
    public String  fixed_reduction;
    public int  is_changed;
    public String res_coupon_price;
    public int  need_ID;
    public double  is_mcp;
    public double  pickup_weight;
    public String  restaurant_type;
    public String  errand_goods;
    public DelivererBean deliverer;
    public String  status_string;
    public double  res_coupon_gst;
    public List<List<String>> appointed_list;
    public int  default_tips_index;
    public List<Double> tips_list;
    public List<Integer> pay_type_list;
    public String  asap_time;
    public int  asap_step;
    public ArrayList<OrderPhotoBean> order_photos;
    public ArrayList coupons;
    public OrderInfoBean orderinfo;
    public String mobile_country_name;
    public String mobile_country_code;
    public OrderRestaurantBean restaurant;
    public List<OrderGoodsBean> goods;
    public GoodsInfoBean goods_info;
    public Object deliverer_shift;
    /**
     * Written to the parcel as one byte, 1 for true and 0 for false, and read back as true for any
     * nonzero byte.
     */
    public boolean requestDeliverData = false;
    /**
     * Stays null until assigned; it is parcelled as a string list, so null survives the round
     * trip.
     */
    public List<String> orderStateBtnList = null;
    //餐厅红包名称
    public String disc_off;
    //新人红包
    public String disc_newbie;
    public String disc_special;
    //用户第一次使用prime活动
    public String disc_bd;
    public String disc_byself;
    //prime相关
    public String prime_price;
    public int prime_period;
    public String prime_exp;
    public PrimeInfoBean prime_info;
    public String coupon_name;
    public HashMap<String, ReductionInfoBean> reduction_info;
    public Object tax;
    public Object done_reason;
    public Object close_reason;
    public Object unitnumber;
    public Object buzzcode;
    public Object deliverer_read_at;
    public Object store_at;
    public Object late_time;
    public List<?> price_record;
    public Object restaurant_remark;
    public Object notice_remark;
    public Object charge_id;
    public Object coffeenet_id;
    public Object moneris_id;
    public Object origin_type;
    public Object push_at;
    public Object done_at;
    public Object confirm_at;
    public Object deliver_at;
    public Object member_id;
    public Object member_name;
    public Object fraud_desc;
    public Object deliverer_finished_distance;
    public boolean isRenewMember;//当前订单需要续费prime；
    // 一条提示，“因当前餐厅正在忙碌中，订单可能会有20-30分钟的延迟，请耐心等候”
    public String flash_message;
    public List<OrderSettlementItemEntity> settlement_info;
    public List<OrderSettlementItemEntity> order_info_settlement_info;
    public List<OrderDiscountsItemEntity> discounts;
    public float shipping_time;
    public String payment_order_id;
    /**
     * Boxed so it can be null. It is therefore parcelled as a presence byte, followed by the int
     * only when a value exists.
     */
    public Integer next_action;
    public boolean use_payment_cart;
    /**
     * Left out of the parcel layout, so a bean rebuilt from a Parcel reports 0 from
     * getIntervalTime.
     */
    public long interval_time;
    /**
     * Reachable only through getPaymentClientSecret, and it is the last value in the parcel
     * layout.
     */
    private String payment_client_secret;

    /**
     * MetadataBean does not implement Parcelable, and this field is not written to the parcel.
     */
    public MetadataBean metadata;

    /**
     * Leaves every field at its Java default, for example requestDeliverData false, next_action
     * null and interval_time 0.
     */
    public OrderDetailsBean() {
    }

    /**
     * Returns a new empty list when settlement_info is null, so callers can iterate without a null
     * check. Items added to that empty list are not stored back into the bean.
     */
    public List<OrderSettlementItemEntity> getSettlementInfo() {
        return settlement_info == null ? new ArrayList<OrderSettlementItemEntity>() : settlement_info;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobileCountryName() {
        return mobile_country_name;
    }

    /**
     * Writes disc_bd, period and price as double, int, double, and the Parcel constructor reads
     * them back in that same order and with the same types.
     */
    public static class PrimeInfoBean  implements Parcelable{
        /**
         * disc_bd : 164
         * period : 12
         * price : 178
         */

        public double disc_bd;
        //12 月
        public int period;
        public double price;
        protected PrimeInfoBean(Parcel in) {
            disc_bd = in.readDouble();
            period = in.readInt();
            price = in.readDouble();
        }

        public static final Creator<PrimeInfoBean> CREATOR = new Creator<PrimeInfoBean>() {
            @Override
            public PrimeInfoBean createFromParcel(Parcel in) {
                return new PrimeInfoBean(in);
            }

            @Override
            public PrimeInfoBean[] newArray(int size) {
                return new PrimeInfoBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeDouble(disc_bd);
            parcel.writeInt(period);
            parcel.writeDouble(price);
        }
    }

    /**
     * Plain holder with no Parcelable support, so values here exist only on the instance they were
     * set on.
     */
    public static class MetadataBean {

        public  int delivery_stage;
        public String coupon_id;
        public String card_id;

    }

    /**
     * Only count crosses the parcel. first is neither written nor read, so an unparcelled copy has
     * first null even when the source had a name.
     */
    public static class GoodsInfoBean  implements Parcelable {
        /**
         * first : {"name":"Chinese New Year Aging Pork (~ 690g)"}
         * count : 1
         */

        public FirstBean first;
        public int count;
        protected GoodsInfoBean(Parcel in) {
            count = in.readInt();
        }

        public static final Creator<GoodsInfoBean> CREATOR = new Creator<GoodsInfoBean>() {
            @Override
            public GoodsInfoBean createFromParcel(Parcel in) {
                return new GoodsInfoBean(in);
            }

            @Override
            public GoodsInfoBean[] newArray(int size) {
                return new GoodsInfoBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(count);
        }

    }

    /**
     * Parcels its single name string. The outer GoodsInfoBean never writes it, so it only travels
     * when parcelled on its own.
     */
    public static class FirstBean  implements Parcelable{
        /**
         * name : Chinese New Year Aging Pork (~ 690g)
         */

        public String name;
        protected FirstBean(Parcel in) {
            name = in.readString();
        }

        public static final Creator<FirstBean> CREATOR = new Creator<FirstBean>() {
            @Override
            public FirstBean createFromParcel(Parcel in) {
                return new FirstBean(in);
            }

            @Override
            public FirstBean[] newArray(int size) {
                return new FirstBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
        }

    }

    /**
     * Writes name and photo as strings, then wechat_id as an int, then four more strings. The
     * constructor must keep that exact sequence, because a String read in an int's place would
     * misalign every later value.
     */
    public static class OrderRestaurantBean implements Parcelable {

        public String name;
        public String photo;
        public int wechat_id;
        public String limit_price;
        public String mobile;
        public String phone;
        public String logo;

        protected OrderRestaurantBean(Parcel in) {
            name = in.readString();
            photo = in.readString();
            wechat_id = in.readInt();
            limit_price = in.readString();
            mobile = in.readString();
            phone = in.readString();
            logo = in.readString();
        }

        public static final Creator<OrderRestaurantBean> CREATOR = new Creator<OrderRestaurantBean>() {
            @Override
            public OrderRestaurantBean createFromParcel(Parcel in) {
                return new OrderRestaurantBean(in);
            }

            @Override
            public OrderRestaurantBean[] newArray(int size) {
                return new OrderRestaurantBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(photo);
            dest.writeInt(wechat_id);
            dest.writeString(limit_price);
            dest.writeString(mobile);
            dest.writeString(phone);
            dest.writeString(logo);
        }
    }

    /**
     * Must read in exactly the order and types that writeToParcel writes, since a Parcel carries
     * no field names and one skipped or reordered read shifts every later value. Nested beans are
     * rebuilt with their own class loaders, and lists are rebuilt through their CREATORs.
     */
    protected OrderDetailsBean(Parcel in) {
        id = in.readInt();
        restaurant_id = in.readInt();
        user_id = in.readInt();
        deliverer_id = in.readInt();
        sn = in.readString();
        status = in.readInt();
        pos_status = in.readInt();
        pos_at = in.readString();
        name = in.readString();
        mobile = in.readString();
        address = in.readString();
        longitude = in.readDouble();
        latitude = in.readDouble();
        appointed_at = in.readString();
        user_remark = in.readString();
        price = in.readDouble();
        goods_price = in.readString();
        coupon_price = in.readString();
        tips = in.readString();
        shipping_cost = in.readString();
        shipping_distance = in.readDouble();
        pay_type = in.readInt();
        pay_status = in.readInt();
        paid_price = in.readString();
        purchase_price = in.readString();
        purchase_tax = in.readString();
        unpaid_price = in.readString();
        created_at = in.readString();
        updated_at = in.readString();
        is_starred = in.readInt();
        area_id = in.readInt();
        fee = in.readString();
        not_first = in.readInt();
        user_tip = in.readString();
        // readParcelable returns null when writeParcelable was given null, so absent nested beans
        // stay absent.
        pickup_address = in.readParcelable(PickupPointsBean.class.getClassLoader());
        deliverer_shipping_cost = in.readString();
        wechat_id = in.readInt();
        appointed_end = in.readString();
        extra_address = in.readString();
        is_r_deliver = in.readInt();
        shipping_type = in.readInt();
        origin_id = in.readInt();
        purchase_goods_price = in.readString();
        gst = in.readString();
        pst = in.readString();
        purchase_gst = in.readString();
        purchase_pst = in.readString();
        review_status = in.readInt();
        fixed_reduction = in.readString();
        is_changed = in.readInt();
        res_coupon_price = in.readString();
        need_ID = in.readInt();
        is_mcp = in.readDouble();
        pickup_weight = in.readDouble();
        restaurant_type = in.readString();
        errand_goods = in.readString();
        deliverer = in.readParcelable(DelivererBean.class.getClassLoader());
        status_string = in.readString();
        res_coupon_gst = in.readDouble();
        default_tips_index = in.readInt();
        asap_time = in.readString();
        asap_step = in.readInt();
        // createTypedArrayList yields null when writeTypedList recorded a null list, and otherwise
        // builds each item through OrderPhotoBean.CREATOR.
        order_photos = in.createTypedArrayList(OrderPhotoBean.CREATOR);
        orderinfo = in.readParcelable(OrderInfoBean.class.getClassLoader());
        mobile_country_name = in.readString();
        mobile_country_code = in.readString();
        restaurant = in.readParcelable(OrderRestaurantBean.class.getClassLoader());
        goods_info = in.readParcelable(GoodsInfoBean.class.getClassLoader());
        // Booleans travel as bytes: 1 is written for true, and any nonzero byte reads as true.
        requestDeliverData = in.readByte() != 0;
        orderStateBtnList = in.createStringArrayList();
        disc_off = in.readString();
        disc_newbie = in.readString();
        disc_special = in.readString();
        disc_bd = in.readString();
        disc_byself = in.readString();
        prime_price = in.readString();
        prime_period = in.readInt();
        prime_exp = in.readString();
        prime_info = in.readParcelable(PrimeInfoBean.class.getClassLoader());
        coupon_name = in.readString();
        isRenewMember = in.readByte() != 0;
        flash_message = in.readString();
        settlement_info = in.createTypedArrayList(OrderSettlementItemEntity.CREATOR);
        order_info_settlement_info = in.createTypedArrayList(OrderSettlementItemEntity.CREATOR);
        discounts = in.createTypedArrayList(OrderDiscountsItemEntity.CREATOR);
        shipping_time = in.readFloat();
        payment_order_id = in.readString();
        // A presence byte of 0 means writeToParcel saw null and wrote no int after it; otherwise
        // the int follows and is boxed.
        if (in.readByte() == 0) {
           next_action = null;
        } else {
            next_action = in.readInt();
        }
        use_payment_cart = in.readByte() != 0;
        // The final read; it matches the final write, so the bytes are consumed exactly when the
        // layouts agree.
        payment_client_secret = in.readString();
    }

    /**
     * Android calls this to rebuild the bean from a Parcel, for example when it arrives as an
     * Intent extra, and to size arrays of it.
     */
    public static final Creator<OrderDetailsBean> CREATOR = new Creator<OrderDetailsBean>() {
        @Override
        public OrderDetailsBean createFromParcel(Parcel in) {
            return new OrderDetailsBean(in);
        }

        @Override
        public OrderDetailsBean[] newArray(int size) {
            return new OrderDetailsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes here defines the parcel layout the Parcel constructor reads. A new field
     * has to be added at the same position in both methods, and flags is passed on to each nested
     * writeParcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(restaurant_id);
        dest.writeInt(user_id);
        dest.writeInt(deliverer_id);
        dest.writeString(sn);
        dest.writeInt(status);
        dest.writeInt(pos_status);
        dest.writeString(pos_at);
        dest.writeString(name);
        dest.writeString(mobile);
        dest.writeString(address);
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
        dest.writeString(appointed_at);
        dest.writeString(user_remark);
        dest.writeDouble(price);
        dest.writeString(goods_price);
        dest.writeString(coupon_price);
        dest.writeString(tips);
        dest.writeString(shipping_cost);
        dest.writeDouble(shipping_distance);
        dest.writeInt(pay_type);
        dest.writeInt(pay_status);
        dest.writeString(paid_price);
        dest.writeString(purchase_price);
        dest.writeString(purchase_tax);
        dest.writeString(unpaid_price);
        dest.writeString(created_at);
        dest.writeString(updated_at);
        dest.writeInt(is_starred);
        dest.writeInt(area_id);
        dest.writeString(fee);
        dest.writeInt(not_first);
        dest.writeString(user_tip);
        dest.writeParcelable(pickup_address, flags);
        dest.writeString(deliverer_shipping_cost);
        dest.writeInt(wechat_id);
        dest.writeString(appointed_end);
        dest.writeString(extra_address);
        dest.writeInt(is_r_deliver);
        dest.writeInt(shipping_type);
        dest.writeInt(origin_id);
        dest.writeString(purchase_goods_price);
        dest.writeString(gst);
        dest.writeString(pst);
        dest.writeString(purchase_gst);
        dest.writeString(purchase_pst);
        dest.writeInt(review_status);
        dest.writeString(fixed_reduction);
        dest.writeInt(is_changed);
        dest.writeString(res_coupon_price);
        dest.writeInt(need_ID);
        dest.writeDouble(is_mcp);
        dest.writeDouble(pickup_weight);
        dest.writeString(restaurant_type);
        dest.writeString(errand_goods);
        dest.writeParcelable(deliverer, flags);
        dest.writeString(status_string);
        dest.writeDouble(res_coupon_gst);
        dest.writeInt(default_tips_index);
        dest.writeString(asap_time);
        dest.writeInt(asap_step);
        // writeTypedList writes a length, or a null marker, and then each photo through its own
        // writeToParcel.
        dest.writeTypedList(order_photos);
        dest.writeParcelable(orderinfo, flags);
        dest.writeString(mobile_country_name);
        dest.writeString(mobile_country_code);
        dest.writeParcelable(restaurant, flags);
        dest.writeParcelable(goods_info, flags);
        // Encodes the boolean as 1 or 0, because the read side tests the byte against 0.
        dest.writeByte((byte) (requestDeliverData ? 1 : 0));
        dest.writeStringList(orderStateBtnList);
        dest.writeString(disc_off);
        dest.writeString(disc_newbie);
        dest.writeString(disc_special);
        dest.writeString(disc_bd);
        dest.writeString(disc_byself);
        dest.writeString(prime_price);
        dest.writeInt(prime_period);
        dest.writeString(prime_exp);
        dest.writeParcelable(prime_info, flags);
        dest.writeString(coupon_name);
        dest.writeByte((byte) (isRenewMember ? 1 : 0));
        dest.writeString(flash_message);
        dest.writeTypedList(settlement_info);
        dest.writeTypedList(order_info_settlement_info);
        dest.writeTypedList(discounts);
        dest.writeFloat(shipping_time);
        dest.writeString(payment_order_id);
       // A 0 byte marks null and nothing more is written; a 1 byte is followed by the unboxed int.
       if (next_action == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(next_action);
        }
        dest.writeByte((byte) (use_payment_cart ? 1 : 0));
        // Must stay last to match the last read in the Parcel constructor.
        dest.writeString(payment_client_secret);
    }

    /**
     * 未支付订单剩余的支付时间（毫秒），0 表示没有倒计时
     */
    public long getIntervalTime() {
        return interval_time;
    }

    /**
     * 未支付订单倒计时
     */
    public CharSequence getOrderUnPayCountDownDesc(long lastTimeleft) {
        String countDownString;
        // Whole minutes with no hour rollover: 125000 ms gives 2, and 3900000 ms gives 65. Zero or
        // negative input gives 0.
        int mCountdownMinute = lastTimeleft <= 0 ? 0 : (int) lastTimeleft / (1000 * 60);
        // Seconds left within the current minute: (125000 % 60000) / 1000 is 5.
        int mCountdownSeconds = lastTimeleft <= 0 ? 0 : (int) ((lastTimeleft % (1000 * 60)) / 1000);

        // Pads each part to two digits, so 2 and 5 become "02:05" and zero input shows "00:00".
        // Minutes of 100 or more print three digits.
        countDownString = (mCountdownMinute < 10 ? "0" + mCountdownMinute : String.valueOf(mCountdownMinute)) + ":"
                + (mCountdownSeconds < 10 ? "0" + mCountdownSeconds : String.valueOf(mCountdownSeconds));
        // String.format puts the time text into the placeholder of the localized resource, and
        // Html.fromHtml turns any markup in that resource into styled text, which is why a
        // CharSequence is returned.
        return Html.fromHtml(String.format(FTApplication.getApp().getString(R.string.order_list_item_countdown_regex), countDownString));
    }

    public String getPaymentClientSecret() {
        return payment_client_secret;
    }

    /**
     * 是否是外卖
     */
    public boolean isDeliverOrder(){
        return shipping_type == 1;
    }

    /**
     * 是否是自取
     */
    public boolean isSelfOrder(){
        return shipping_type == 0;
    }

    /**
     * 是否是次日达
     * @return true 是次日达
     */
    public boolean isNextDayOrder(){
        return shipping_type == 2;
    }

    public boolean isShareDeliveryOrder(){
        // Both 12 and 13 count as this kind, and hasEvaluateButton accepts them as well.
        return shipping_type == 12 || shipping_type == 13;
    }

    /**
     * 是否是帮我买
     */
    public boolean isHelpMeBuyOrder(){
        return shipping_type == 3;
    }

    /**
     * 是否是拿我东西
     */
    public boolean isTakeOrder(){
        return shipping_type == 4;
    }

    /**
     * 是否有补差价
     */
    public boolean isPayDiff(){
        // For pay_type other than 0, an unpaid amount up to and including price counts as a
        // difference. For pay_type 0 it must be strictly below price, and an equal or larger
        // amount falls to isOnlinePayStr instead.
        boolean payDiff;
        if (pay_type != 0  && Utils.convertToDouble(unpaid_price, 0) <= price){
            payDiff = true;
        }else payDiff = pay_type == 0 && Utils.convertToDouble(unpaid_price, 0) < price;
        // Also needs status above 0 and a positive unpaid amount. Example: pay_type 0, price 20
        // and unpaid_price "5" give true, while unpaid_price "20" gives false here and true in
        // isOnlinePayStr.
        return status > 0 && (Utils.convertToDouble(unpaid_price, 0) > 0 && payDiff);
    }

    /**
     * 是否有在线支付
     * @return true 有
     */
    public boolean isOnlinePayStr(){
        // With pay_type 0, status above 0 and a nonzero unpaid amount, this method and isPayDiff
        // are never both true: an unpaid amount below price goes to isPayDiff, and one at or above
        // price comes here.
        return status > 0 && pay_type == 0 && Utils.convertToDouble(unpaid_price, 0) >= price && Utils.convertToDouble(unpaid_price, 0) != 0;
    }

    /**
     * 是否有评价按钮，未评价且在七天内
     */
    public boolean hasEvaluateButton(){
        // Codes 3 and 4 are excluded, so those orders never get the button. The date check on
        // updated_at, with a limit of 7, is left to DateUtils.
        return (shipping_type == 0 || shipping_type == 1 || shipping_type == 2 || shipping_type == 12 || shipping_type == 13) && review_status == 0
                && DateUtils.isSevenDaysComplete(updated_at, 7);
    }
}
