/*
 * Holds immutable product or order details for a customer-service chat and can be passed between
 * components as a Parcelable. Instances come from the Builder or from a Parcel. getFirstMessage
 * joins the non-empty text fields into one message body.
 */
package ca.jalvabex.android.udesk.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class FTUDeskProductBean implements Parcelable {

    private String url;
    private String sn;
    private String storeName;
    private String statusString;
    private String goodsName;
    private String total;

    /**
     * Used by Android to rebuild instances from a Parcel, and to size arrays of them.
     */
    public static final Creator<FTUDeskProductBean> CREATOR = new Creator<FTUDeskProductBean>() {
        @Override
        public FTUDeskProductBean createFromParcel(Parcel in) {
            return new FTUDeskProductBean(in);
        }

        @Override
        public FTUDeskProductBean[] newArray(int size) {
            return new FTUDeskProductBean[size];
        }
    };

    /**
     * Appends sn, storeName, goodsName and total in that order, skipping null or empty ones and
     * putting a newline only between parts present. For example, sn "A1", empty storeName,
     * goodsName "Tea" and total "5" give "A1\nTea\n5". url and statusString are never included,
     * and if all four fields are empty the result is "".
     */
    public String getFirstMessage(){
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(getSn())){
            sb.append(getSn());
        }
        if (!TextUtils.isEmpty(getStoreName())) {
            sb.append(sb.length() > 0 ? "\n" : "");
            sb.append(getStoreName());
        }
        if (!TextUtils.isEmpty(getGoodsName())) {
            sb.append(sb.length() > 0 ? "\n" : "");
            sb.append(getGoodsName());
        }
        if (!TextUtils.isEmpty(getTotal())) {
            sb.append(sb.length() > 0 ? "\n" : "");
            sb.append(getTotal());
        }
        return sb.toString();
    }

    public String getUrl() {
        return url;
    }

    public String getSn() {
        return sn;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStatusString() {
        return statusString;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getTotal() {
        return total;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one order without
     * the other shifts every value into the wrong field.
     */
    protected FTUDeskProductBean(Parcel in) {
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
     * Collects values through chained setters; any field left unset stays null in the built bean.
     */
    public static class Builder{
        private String url;
        private String sn;
        private String storeName;
        private String statusString;
        private String goodsName;
        private String total;

        public Builder setUrl(String url){
            this.url = url;
            return this;
        }

        public Builder setSn(String sn) {
            this.sn = sn;
            return  this;
        }

        public Builder setStoreName(String storeName) {
            this.storeName = storeName;
            return  this;
        }
        public Builder setStatusString(String statusString) {
            this.statusString = statusString;
            return  this;
        }

        public Builder setGoodsName(String goodsName) {
            this.goodsName = goodsName;
            return  this;
        }

        public Builder setTotal(String total) {
            this.total = total;
            return  this;
        }

        public FTUDeskProductBean build(){
            return new FTUDeskProductBean(this);
        }
    }

    /**
     * Copies all six values from the builder. The bean has no setters, so these values stay fixed
     * for its lifetime.
     */
    public FTUDeskProductBean(Builder builder) {
        url = builder.url;
        sn = builder.sn;
        storeName = builder.storeName;
        statusString = builder.statusString;
        goodsName = builder.goodsName;
        total = builder.total;
    }

}
