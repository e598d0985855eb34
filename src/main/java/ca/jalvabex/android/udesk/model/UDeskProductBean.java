/*
 * Mutable Parcelable holder for the same six product fields as the builder-based bean. It is
 * filled through setters after the no-argument constructor, or rebuilt from a Parcel. It has no
 * message-building method.
 */
package ca.jalvabex.android.udesk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UDeskProductBean  implements Parcelable {

    private String url;
    private String sn;
    private String storeName;
    private String statusString;
    private String goodsName;
    private String total;

    /**
     * Leaves every field null until its setter is called.
     */
    public UDeskProductBean(){
    }

    /**
     * Android uses this to recreate instances from a Parcel.
     */
    public static final Creator<UDeskProductBean> CREATOR = new Creator<UDeskProductBean>() {
        @Override
        public UDeskProductBean createFromParcel(Parcel in) {
            return new UDeskProductBean(in);
        }

        @Override
        public UDeskProductBean[] newArray(int size) {
            return new UDeskProductBean[size];
        }
    };


    /**
     * Field order must match writeToParcel exactly, since a Parcel stores values by position, not
     * by name.
     */
    protected UDeskProductBean(Parcel in) {
        url = in.readString();
        sn = in.readString();
        storeName = in.readString();
        statusString = in.readString();
        goodsName = in.readString();
        total = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(sn);
        dest.writeString(storeName);
        dest.writeString(statusString);
        dest.writeString(goodsName);
        dest.writeString(total);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Plain accessors; the values may be null when never set.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStatusString() {
        return statusString;
    }

    public void setStatusString(String statusString) {
        this.statusString = statusString;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

}
