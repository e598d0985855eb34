/*
 * Holds flags and messages about goods errors, address usability, forced pickup, payment cart use,
 * the current and supported shipping types with their tab labels, an unpaid order number, and two
 * nested dialog beans. isSupportPickup and isShowAppointGoodsError derive display decisions from
 * the raw fields. Each class here moves its data through a Parcel by pairing a protected Parcel
 * constructor with writeToParcel in the same field order.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.module;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import ca.jalvabex.android.utils.CollectionUtils;

import com.ca.jalvabex.customer.app.p_restaurant.checkorder.model.GeneralExceptionPrompt;

import java.util.List;

public class CheckDoOrderBean implements Parcelable {
    private List<ShippingTypeTabInfo> supportShippingTypeInfoList;
    private BulkAlertInfoBean bulkAlterInfo;
    /**
     * This field is final and has no setter; within this class, only the Parcel constructor
     * assigns it.
     */
    private final GeneralExceptionPrompt generalExceptionPrompt;
    private String addressListType;
    private int has_goods_error; // 0：没有错误 1: 有错误
    private int address_can_use; // 1:可用 0：不可用
    private String has_goods_error_toast_content; //  错误框内容
    private int force_use_byself; // 1.强制自取 0.不是强制自取
    private boolean use_payment_cart; //是否使用支付车

    /**
     * Boxed so it can be absent: getShippingType may return null, and writeValue/readValue keep
     * that null across a Parcel.
     */
    private Integer shipping_type; // 1：外送，0： 自取
    private List<Integer> support_shipping_type_list; // 支持的自取类型 [0]:只能自取，[0,1]支持外送和自取,[1]：只能外送
    private String shipping_type_not_support_toast_content;  // 支持的自提方式不包含当前选择的类型时,弹toast
    private AppointGoodsErrorBean appoint_goods_error;
    private String unpaid_order_sn; // 未支付订单号
    public List<ShippingTypeTabInfo> getSupportShippingTypeInfoList() {
        return supportShippingTypeInfoList;
    }

    public BulkAlertInfoBean getBulkAlterInfo() {
        return bulkAlterInfo;
    }

    public GeneralExceptionPrompt getGeneralExceptionPrompt() {
        return generalExceptionPrompt;
    }

    public String getAddressListType() {
        return addressListType;
    }

    public int getHas_goods_error() {
        return has_goods_error;
    }

    public void setHas_goods_error(int has_goods_error) {
        this.has_goods_error = has_goods_error;
    }

    public int getAddress_can_use() {
        return address_can_use;
    }

    public void setAddress_can_use(int address_can_use) {
        this.address_can_use = address_can_use;
    }

    public String getHas_goods_error_toast_content() {
        return has_goods_error_toast_content;
    }

    public void setHas_goods_error_toast_content(String has_goods_error_toast_content) {
        this.has_goods_error_toast_content = has_goods_error_toast_content;
    }

    /**
     * This getter is backed by force_use_byself, so a value of 1 here means pickup is forced.
     */
    public int getOnly_support_byself() {
        return force_use_byself;
    }

    public boolean getUsePaymentCart() {
        return use_payment_cart;
    }

    /**
     * Pickup is shipping type 0. A list of [0] or [0,1] gives true and [1] gives false. A list
     * that checkCollectionEmpty reports as empty gives false before contains is reached.
     */
    public boolean isSupportPickup() {
        if (CollectionUtils.checkCollectionEmpty(support_shipping_type_list)) {
            return false;
        }
        // The int 0 is boxed to Integer 0, so contains matches it by equals against the list's
        // Integer entries.
        return support_shipping_type_list.contains(0);
    }

    public Integer getShippingType() {
        return shipping_type;
    }

    /**
     * This setter takes a primitive, so it can never put null back into shipping_type.
     */
    public void setShipping_type(int shipping_type) {
        this.shipping_type = shipping_type;
    }

    public List<Integer> getSupportShippingTypeList() {
        return support_shipping_type_list;
    }

    public void setSupport_shipping_type_list(List<Integer> support_shipping_type_list) {
        this.support_shipping_type_list = support_shipping_type_list;
    }

    public String getShipping_type_not_support_toast_content() {
        return shipping_type_not_support_toast_content;
    }

    public void setShipping_type_not_support_toast_content(String shipping_type_not_support_toast_content) {
        this.shipping_type_not_support_toast_content = shipping_type_not_support_toast_content;
    }

    public AppointGoodsErrorBean getAppoint_goods_error() {
        return appoint_goods_error;
    }

    /**
     * True only when the bean exists and its content is non-empty; a title or button alone does
     * not count.
     */
    public boolean isShowAppointGoodsError() {
        return appoint_goods_error != null && !TextUtils.isEmpty(appoint_goods_error.getContent());
    }

    public String getUnpaidOrderSn() {
        return unpaid_order_sn;
    }

    public static class AppointGoodsErrorBean implements Parcelable {
        private String title;
        private String content;
        private String button;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getButton() {
            return button;
        }

        /**
         * Reads title, content and button in the same order writeToParcel writes them; reordering
         * either side shifts every field.
         */
        protected AppointGoodsErrorBean(Parcel in) {
            title = in.readString();
            content = in.readString();
            button = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(content);
            dest.writeString(button);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<AppointGoodsErrorBean> CREATOR = new Creator<AppointGoodsErrorBean>() {
            @Override
            public AppointGoodsErrorBean createFromParcel(Parcel in) {
                return new AppointGoodsErrorBean(in);
            }

            @Override
            public AppointGoodsErrorBean[] newArray(int size) {
                return new AppointGoodsErrorBean[size];
            }
        };
    }

    public static class BulkAlertInfoBean implements Parcelable {
        private String message;// 弹窗提示
        private String groupId;

        public String getMessage() {
            return message;
        }

        public String getGroupId() {
            return groupId;
        }


        /**
         * The order here must match writeToParcel: message first, then groupId.
         */
        protected BulkAlertInfoBean(Parcel in) {
            message = in.readString();
            groupId = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(message);
            dest.writeString(groupId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<BulkAlertInfoBean> CREATOR = new Creator<BulkAlertInfoBean>() {
            @Override
            public BulkAlertInfoBean createFromParcel(Parcel in) {
                return new BulkAlertInfoBean(in);
            }

            @Override
            public BulkAlertInfoBean[] newArray(int size) {
                return new BulkAlertInfoBean[size];
            }
        };
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. Any added or reordered field
     * must change on both sides, or every later field reads the wrong bytes.
     */
    protected CheckDoOrderBean(Parcel in) {
        has_goods_error = in.readInt();
        address_can_use = in.readInt();
        has_goods_error_toast_content = in.readString();
        force_use_byself = in.readInt();
        // readValue returns null when null was written, so an absent shipping type stays absent.
        shipping_type = (Integer) in.readValue(Integer.class.getClassLoader());
        // Pairs with writeList; the Integer class loader is passed for rebuilding the boxed
        // entries.
        support_shipping_type_list = in.readArrayList(Integer.class.getClassLoader());
        shipping_type_not_support_toast_content = in.readString();
        // The boolean travels as one byte, and any nonzero value means true.
        use_payment_cart = in.readByte() != 0;
        // readParcelable gives null when writeParcelable was given null, so absent nested beans
        // stay absent.
        appoint_goods_error = in.readParcelable(CheckDoOrderBean.AppointGoodsErrorBean.class.getClassLoader());
        unpaid_order_sn = in.readString();
        addressListType = in.readString();
        bulkAlterInfo = in.readParcelable(BulkAlertInfoBean.class.getClassLoader());
        generalExceptionPrompt = in.readParcelable(GeneralExceptionPrompt.class.getClassLoader());
        // Pairs with writeTypedList and rebuilds each tab through ShippingTypeTabInfo.CREATOR.
        supportShippingTypeInfoList = in.createTypedArrayList(ShippingTypeTabInfo.CREATOR);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(has_goods_error);
        parcel.writeInt(address_can_use);
        parcel.writeString(has_goods_error_toast_content);
        parcel.writeInt(force_use_byself);
        parcel.writeValue(shipping_type);
        parcel.writeList(support_shipping_type_list);
        parcel.writeString(shipping_type_not_support_toast_content);
        parcel.writeByte((byte) (use_payment_cart ? 1 : 0));
        parcel.writeParcelable(appoint_goods_error, i);
        parcel.writeString(unpaid_order_sn);
        parcel.writeString(addressListType);
        parcel.writeParcelable(bulkAlterInfo, i);
        parcel.writeParcelable(generalExceptionPrompt, i);
        parcel.writeTypedList(supportShippingTypeInfoList);
    }

    public static final Creator<CheckDoOrderBean> CREATOR = new Creator<CheckDoOrderBean>() {
        @Override
        public CheckDoOrderBean createFromParcel(Parcel in) {
            return new CheckDoOrderBean(in);
        }

        @Override
        public CheckDoOrderBean[] newArray(int size) {
            return new CheckDoOrderBean[size];
        }
    };

    /**
     * Describes one selectable shipping type with its label text. tag is kept in memory but is not
     * written to the Parcel, so a copy rebuilt from a Parcel has tag null.
     */
    public static class ShippingTypeTabInfo implements Parcelable {
        private int shippingType;
        private String table;

        public int getShippingType() {
            return shippingType;
        }

        public String getTable() {
            return table;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        private String tag;

        /**
         * tag stays null until setTag is called.
         */
        public ShippingTypeTabInfo(int shippingType, String table) {
            this.shippingType = shippingType;
            this.table = table;
        }

        protected ShippingTypeTabInfo(Parcel in) {
            shippingType = in.readInt();
            table = in.readString();
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(shippingType);
            dest.writeString(table);
        }

        public static final Creator<ShippingTypeTabInfo> CREATOR = new Creator<ShippingTypeTabInfo>() {
            @Override
            public ShippingTypeTabInfo createFromParcel(Parcel in) {
                return new ShippingTypeTabInfo(in);
            }

            @Override
            public ShippingTypeTabInfo[] newArray(int size) {
                return new ShippingTypeTabInfo[size];
            }
        };
    }
}
