/*
 * Holds the time options for placing an order: a list of per-day entries, a bottom title, a dialog
 * title, a tip object, a flash estimate and flags for editing and appointed delivery. The two
 * flags are stored as numbers and turned into booleans by couldEditOrderTime and
 * supportsAppointedTime. It is passed between Android components as a Parcelable, with reads
 * mirroring the write order.
 */
package com.ca.jalvabex.customer.app.order.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ca.jalvabex.model.order.create.PreOrderTimeTipEntity;

import java.util.List;

/**
 * 下单原始时间
 */

public class OrderTimeEntity implements Parcelable {
    private String detail_page_bottom_title;
    /**
     * One entry per day; each day holds its own slot list and selection flag.
     */
    private List<OrderDeliverMultiTimeEntity> list;
    //是否支持多时间，可编辑
    private int isTimeMultiple;
    // 弹窗title
    private String dialogTitle;
    private PreOrderTimeTipEntity desc;

    public PreOrderTimeTipEntity getDesc() {
        return desc;
    }

    public String getFlash_estimated_time() {
        return flash_estimated_time;
    }

    public void setDetail_page_bottom_title(String detail_page_bottom_title){
        this.detail_page_bottom_title = detail_page_bottom_title;
    }
    public void setList(List<OrderDeliverMultiTimeEntity> list){
        this.list = list;
    }

    public String getDetail_page_bottom_title(){
        return detail_page_bottom_title;
    }
    public String getDialogTitle(){
        return dialogTitle;
    }
    public List<OrderDeliverMultiTimeEntity> getList(){
        return list;
    }

    public boolean couldEditOrderTime(){
        // Only 1 enables editing; 0 or any other value returns false.
        return isTimeMultiple == 1;
    }

    // 值为1时不支持预约时间，其余情况均视为支持
    private Integer isSupportAppointedTime = 0;
    public boolean supportsAppointedTime(){
        // Comparing from Integer.valueOf(1) keeps a null field from throwing. Null, 0 and any
        // value other than 1 return true; only 1 returns false.
        return !Integer.valueOf(1).equals(isSupportAppointedTime);
    }

    // flash模式下的预计送达时间
    public String flash_estimated_time;

    protected OrderTimeEntity(Parcel in) {
        detail_page_bottom_title = in.readString();
        list = in.createTypedArrayList(OrderDeliverMultiTimeEntity.CREATOR);
        isTimeMultiple = in.readInt();
        dialogTitle = in.readString();
        // The tip object is rebuilt with its own class loader, matching the writeParcelable call
        // in the same position of writeToParcel.
        desc = in.readParcelable(PreOrderTimeTipEntity.class.getClassLoader());
        flash_estimated_time = in.readString();
        // readValue pairs with writeValue, so a null flag survives the round trip, which readInt
        // and writeInt could not carry.
        isSupportAppointedTime = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(detail_page_bottom_title);
        dest.writeTypedList(list);
        dest.writeInt(isTimeMultiple);
        dest.writeString(dialogTitle);
        dest.writeParcelable(desc, flags);
        dest.writeString(flash_estimated_time);
        dest.writeValue(isSupportAppointedTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderTimeEntity> CREATOR = new Creator<OrderTimeEntity>() {
        @Override
        public OrderTimeEntity createFromParcel(Parcel in) {
            return new OrderTimeEntity(in);
        }

        @Override
        public OrderTimeEntity[] newArray(int size) {
            return new OrderTimeEntity[size];
        }
    };
}
