package com.ca.jalvabex.model.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import com.google.gson.annotations.SerializedName;

/**
 * One amount the wallet can be topped up with. The tile of type customType lets the user type the
 * amount; the tree holds no server value for that kind, so it is read from the customType flag.
 */
public class WalletRechargeAmountData implements Parcelable {
    /** package id sent with the top-up; none for a typed amount */
    @SerializedName("id")
    private String id;
    /** amount as shown; set to the typed amount for the custom tile */
    @SerializedName("amount")
    private String amount;
    /** currency symbol */
    @SerializedName("unit")
    private String unit;
    /** bonus of the amount (html) */
    @SerializedName("extraAmountDesc")
    private String extraAmountDesc;
    @SerializedName("selected")
    private Boolean selected;
    /** the tile where the user types the amount */
    @SerializedName("customType")
    private boolean customType;

    public WalletRechargeAmountData() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getExtraAmountDesc() {
        return extraAmountDesc;
    }

    public void setExtraAmountDesc(String extraAmountDesc) {
        this.extraAmountDesc = extraAmountDesc;
    }

    public Boolean isSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public boolean isCustomType() {
        return customType;
    }

    public void setCustomType(boolean customType) {
        this.customType = customType;
    }

    /** The amount is selected; a missing flag counts as not selected. */
    public boolean isSelectedCompat() {
        return Boolean.TRUE.equals(selected);
    }

    /** extraAmountDesc with its html markup removed, or null without one. */
    public String getExtraAmountDescWithOutHtml() {
        return extraAmountDesc == null ? null : Html.fromHtml(extraAmountDesc, Html.FROM_HTML_MODE_LEGACY).toString();
    }

    protected WalletRechargeAmountData(Parcel in) {
        id = in.readString();
        amount = in.readString();
        unit = in.readString();
        extraAmountDesc = in.readString();
        selected = (Boolean) in.readValue(Boolean.class.getClassLoader());
        customType = in.readByte() != 0;
    }

    /** Fields are written in declaration order; the Parcel constructor reads them back in the same order. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(amount);
        dest.writeString(unit);
        dest.writeString(extraAmountDesc);
        dest.writeValue(selected);
        dest.writeByte((byte) (customType ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WalletRechargeAmountData> CREATOR = new Creator<WalletRechargeAmountData>() {
        @Override
        public WalletRechargeAmountData createFromParcel(Parcel in) {
            return new WalletRechargeAmountData(in);
        }

        @Override
        public WalletRechargeAmountData[] newArray(int size) {
            return new WalletRechargeAmountData[size];
        }
    };
}
