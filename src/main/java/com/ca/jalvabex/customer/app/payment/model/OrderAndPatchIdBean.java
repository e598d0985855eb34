package com.ca.jalvabex.customer.app.payment.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * What a pay page needs to know about the order it charges: the order id, or for a patch
 * (price-difference) order also the patch id, with sn, restaurant id, amount and the member flags.
 * Passed between the pay pages as a Parcelable.
 */
public class OrderAndPatchIdBean implements Parcelable {

    private boolean isPatchOrder;
    private int orderId;
    private String patchId;
    private String sn;
    private int rId;
    private String amount;
    private boolean isMemberOrder;
    private boolean renewMember;

    public OrderAndPatchIdBean() {
    }

    protected OrderAndPatchIdBean(Parcel in) {
        isPatchOrder = in.readByte() != 0;
        orderId = in.readInt();
        patchId = in.readString();
        sn = in.readString();
        rId = in.readInt();
        amount = in.readString();
        isMemberOrder = in.readByte() != 0;
        renewMember = in.readByte() != 0;
    }

    /**
     * The id a pay request sends: the patch id for a patch order, else the order id. A patch id
     * that is not a number throws NumberFormatException.
     */
    public int getOrderOrPatchId() {
        if (isPatchOrder && !TextUtils.isEmpty(patchId)) {
            return Integer.parseInt(patchId);
        }
        return orderId;
    }

    public boolean isPatchOrder() {
        return isPatchOrder;
    }

    public void setIsPatchOrder(boolean isPatchOrder) {
        this.isPatchOrder = isPatchOrder;
    }

    /**
     * A patch order pays the price difference of an order already placed.
     */
    public boolean isPriceSpreadPay() {
        return isPatchOrder;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getPatchId() {
        return patchId;
    }

    public void setPatchId(String patchId) {
        this.patchId = patchId;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getrId() {
        return rId;
    }

    public void setrId(int rId) {
        this.rId = rId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public boolean isMemberOrder() {
        return isMemberOrder;
    }

    public void setIsMemberOrder(boolean isMemberOrder) {
        this.isMemberOrder = isMemberOrder;
    }

    public boolean isRenewMember() {
        return renewMember;
    }

    public void setRenewMember(boolean renewMember) {
        this.renewMember = renewMember;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isPatchOrder ? 1 : 0));
        dest.writeInt(orderId);
        dest.writeString(patchId);
        dest.writeString(sn);
        dest.writeInt(rId);
        dest.writeString(amount);
        dest.writeByte((byte) (isMemberOrder ? 1 : 0));
        dest.writeByte((byte) (renewMember ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderAndPatchIdBean> CREATOR = new Creator<OrderAndPatchIdBean>() {
        @Override
        public OrderAndPatchIdBean createFromParcel(Parcel in) {
            return new OrderAndPatchIdBean(in);
        }

        @Override
        public OrderAndPatchIdBean[] newArray(int size) {
            return new OrderAndPatchIdBean[size];
        }
    };
}
