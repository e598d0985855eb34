/*
 * Carries an order's payment data (amounts, tip choice, settlement rows and discounts) and passes
 * it between components as a Parcelable. The Parcel constructor and writeToParcel handle the same
 * fields in the same order. charge_id, moneris_id, created_at, updated_at, tips_list,
 * pay_type_list and reduction_info are left out and come back null. Only the protected Parcel
 * constructor exists, so outside the package or subclasses an instance comes from CREATOR.
 */
package com.ca.jalvabex.customer.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ca.jalvabex.customer.app.order.model.OrderDiscountsItemEntity;
import com.ca.jalvabex.customer.app.order.model.OrderSettlementItemEntity;
import com.ca.jalvabex.customer.app.order.model.OrderTipEntity;

import java.util.HashMap;
import java.util.List;

public class OrderPatchBean implements Parcelable {
    public String id;
    public int order_id;
    public String sn;
    public int pay_type;
    public int pay_status;
    public String tips;
    public String fee;
    public String amount;
    public double is_mcp;
    public int user_id;
    public int restaurant_id;
    public Object charge_id;
    public Object moneris_id;
    public Object created_at;
    public Object updated_at;
    public Integer tips_category;//系统传过来的默认小费支付方式
    public List<Double> tips_list;//系统传过来的默认小费列表
    public List<Integer> pay_type_list;//系统传过来的支付方式列表

    public HashMap<String, ReductionInfoBean> reduction_info;//订单的减免项列表
    public OrderTipEntity tips_info; //小费方式列表 前端自己需要的数据
    public List<OrderSettlementItemEntity> settlement_info;//账单结算列表
    public List<OrderDiscountsItemEntity> discounts;
    public int default_tips_index;//默认小费方式


    protected OrderPatchBean(Parcel in) {
        id = in.readString();
        order_id = in.readInt();
        sn = in.readString();
        pay_type = in.readInt();
        pay_status = in.readInt();
        tips = in.readString();
        // A marker byte precedes tips_category: 0 means null and nothing follows, 1 means an int
        // follows; for example category 2 is written as byte 1 then int 2, while null is the
        // single byte 0.
        if (in.readByte() == 0) {
            tips_category = null;
        } else {
            tips_category = in.readInt();
        }
        fee = in.readString();
        amount = in.readString();
        is_mcp = in.readDouble();
        user_id = in.readInt();
        restaurant_id = in.readInt();
        // default_tips_index sits between restaurant_id and tips_info in both methods, unlike its
        // place in the field list, so move it on both sides or neither.
        default_tips_index = in.readInt();
        // The class loader lets the nested OrderTipEntity be found when unparcelling; a null
        // tips_info written by writeParcelable reads back as null.
        tips_info = in.readParcelable(OrderTipEntity.class.getClassLoader());
        // A list written as null by writeTypedList comes back null, not empty, so callers should
        // check before iterating.
        settlement_info = in.createTypedArrayList(OrderSettlementItemEntity.CREATOR);
        discounts = in.createTypedArrayList(OrderDiscountsItemEntity.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeInt(order_id);
        parcel.writeString(sn);
        parcel.writeInt(pay_type);
        parcel.writeInt(pay_status);
        parcel.writeString(tips);
        if (tips_category == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(tips_category);
        }
        parcel.writeString(fee);
        parcel.writeString(amount);
        parcel.writeDouble(is_mcp);
        parcel.writeInt(user_id);
        parcel.writeInt(restaurant_id);
        parcel.writeInt(default_tips_index);
        parcel.writeParcelable(tips_info, i);
        parcel.writeTypedList(settlement_info);
        parcel.writeTypedList(discounts);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderPatchBean> CREATOR = new Creator<OrderPatchBean>() {
        @Override
        public OrderPatchBean createFromParcel(Parcel in) {
            return new OrderPatchBean(in);
        }

        @Override
        public OrderPatchBean[] newArray(int size) {
            return new OrderPatchBean[size];
        }
    };
}
