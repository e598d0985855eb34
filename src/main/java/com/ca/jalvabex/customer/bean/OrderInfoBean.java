/*
 * Holds one order's basic record and moves it between Android components as a Parcelable. The
 * Parcel constructor reads twelve values in exactly the order writeToParcel writes them, so both
 * lists must change together or later values land in the wrong fields. rejection_reason and
 * change_record are not part of the parcel and come back null on the recreated object. The nested
 * ChangeRecordBean carries one price-change entry with its own read/write pair.
 */
package com.ca.jalvabex.customer.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Marked deprecated; the public no-argument constructor lets it be built empty and filled field by
 * field, and CREATOR rebuilds it from a parcel.
 */
@Deprecated
public class OrderInfoBean implements Parcelable {

    /**
     * id : 1
     * order_id : 1
     * orderSn : 1000
     * is_downtown : 1 //1:市区 0:非市区
     * receipt : SAVE
     * change_record : [{"act":"新增","price":"6.67","purchase_price":"4.00"},{"act":"减少","price":"3.00","purchase_price":"2.25"},{"act":"修改","price":"1.00","purchase_price":"0.8"}]
     * rejection_reason :
     * created_at : 2017-04-22T16:33:16+08:00
     * updated_at : 2017-04-22T16:33:16+08:00
     */

    public int id;
    public int order_id;
    public String orderSn;
    public int is_downtown;

    public String getOwnerMobile() {
        return owner_mobile;
    }

    public String getOwnerCountryCode() {
        return owner_mobile_country_code;
    }

    public String getOwner_mobile_country_name() {
        return owner_mobile_country_name;
    }

    public int is_other;//1：它人订单；0：本人订单

    /**
     * Any non-zero value counts as another person's order, so 2 or -1 return true just like 1;
     * only 0 returns false.
     */
    public boolean isOtherOrder() {
        return is_other != 0;
    }

    public String owner_mobile;//下单人的手机号码
    public String owner_mobile_country_code;//下单人的手机号码的国家code
    public String owner_mobile_country_name;//下单人的手机号码的国家名

    public String receipt;
    public Object rejection_reason;
    public String created_at;
    public String updated_at;
    public String meal_time;//送达时间
    public List<ChangeRecordBean> change_record;


    public OrderInfoBean() {
    }

    /**
     * Read order must mirror writeToParcel, with ints and strings interleaved: for example the
     * fourth value is the is_downtown int and the ninth is the owner_mobile string.
     */
    protected OrderInfoBean(Parcel in) {
        id = in.readInt();
        order_id = in.readInt();
        orderSn = in.readString();
        is_downtown = in.readInt();
        created_at = in.readString();
        updated_at = in.readString();
        meal_time = in.readString();
        is_other = in.readInt();
        owner_mobile = in.readString();
        receipt = in.readString();
        // Country name comes before country code here and in writeToParcel, the reverse of the
        // field declarations, so keep that order on both sides.
        owner_mobile_country_name = in.readString();
        owner_mobile_country_code = in.readString();
    }


    public static final Creator<OrderInfoBean> CREATOR = new Creator<OrderInfoBean>() {
        @Override
        public OrderInfoBean createFromParcel(Parcel in) {
            return new OrderInfoBean(in);
        }

        @Override
        public OrderInfoBean[] newArray(int size) {
            return new OrderInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(order_id);
        dest.writeString(orderSn);
        dest.writeInt(is_downtown);
        dest.writeString(created_at);
        dest.writeString(updated_at);
        dest.writeString(meal_time);
        dest.writeInt(is_other);
        dest.writeString(owner_mobile);
        dest.writeString(receipt);
        dest.writeString(owner_mobile_country_name);
        dest.writeString(owner_mobile_country_code);

    }

    /**
     * Only the protected Parcel constructor is declared, so there is no no-argument constructor;
     * outside the package or subclasses an instance comes from CREATOR.
     */
    public static class ChangeRecordBean implements Parcelable {
        /**
         * act : 新增
         * price : 6.67
         * purchase_price : 4.00
         */

        public String act;
        /**
         * Prices are kept as text such as "6.67", so any arithmetic needs the string parsed first.
         */
        public String price;
        public String purchase_price;
        public String reason;

        protected ChangeRecordBean(Parcel in) {
            act = in.readString();
            price = in.readString();
            purchase_price = in.readString();
            reason = in.readString();
        }

        public static final Creator<ChangeRecordBean> CREATOR = new Creator<ChangeRecordBean>() {
            @Override
            public ChangeRecordBean createFromParcel(Parcel in) {
                return new ChangeRecordBean(in);
            }

            @Override
            public ChangeRecordBean[] newArray(int size) {
                return new ChangeRecordBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(act);
            dest.writeString(price);
            dest.writeString(purchase_price);
            dest.writeString(reason);
        }

        @Override
        public String toString() {
            // Null fields print as the word null inside the quotes, for example act='null'.
            return "ChangeRecordBean{" +
                    "act='" + act + '\'' +
                    ", price='" + price + '\'' +
                    ", purchase_price='" + purchase_price + '\'' +
                    ", reason='" + reason + '\'' +
                    '}';
        }
    }

}
