/*
 * Holds one area record and carries it across Android Parcels. A Parcel stores values by position,
 * not by name, so writeToParcel and the Parcel constructor must visit the fields in the same order
 * with the same types. Adding or moving a field means changing both sides. The nested delivery
 * formula is written inline behind a presence flag rather than as its own Parcelable.
 */
package com.ca.jalvabex.customer.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AreasBean implements Parcelable {

    public int id;
    public String name;
    public String short_name;
    public String photo;
    public int is_deleted;
    public String created_at;
    public String updated_at;
    public int tax;
    public String zone;
    public int wechat_id;
    public DeliveryFormulaBean delivery_formula;
    public String deliver_subsidy;
    public String color;
    public int extr_efficiency;
    public int extr_radius;
    public String shipping_offer_cost;


    protected AreasBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        short_name = in.readString();
        photo = in.readString();
        is_deleted = in.readInt();
        created_at = in.readString();
        updated_at = in.readString();
        tax = in.readInt();
        zone = in.readString();
        wechat_id = in.readInt();
        // A non-zero flag means type and then params follow. With 0, neither is read and
        // delivery_formula stays null, which keeps the reader aligned with the write side.
        if (in.readInt() != 0) {
            delivery_formula = new DeliveryFormulaBean();
            delivery_formula.type = in.readString();
            delivery_formula.params = in.createStringArray();
        }
        deliver_subsidy = in.readString();
        color = in.readString();
        extr_efficiency = in.readInt();
        extr_radius = in.readInt();
        shipping_offer_cost = in.readString();
    }

    /**
     * Rebuilds instances through the protected Parcel constructor; newArray only allocates.
     */
    public static final Creator<AreasBean> CREATOR = new Creator<AreasBean>() {
        @Override
        public AreasBean createFromParcel(Parcel in) {
            return new AreasBean(in);
        }

        @Override
        public AreasBean[] newArray(int size) {
            return new AreasBean[size];
        }
    };


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(name);
        parcel.writeString(short_name);
        parcel.writeString(photo);
        parcel.writeInt(is_deleted);
        parcel.writeString(created_at);
        parcel.writeString(updated_at);
        parcel.writeInt(tax);
        parcel.writeString(zone);
        parcel.writeInt(wechat_id);
        // Writes 1 or 0 so the reader knows whether the next two entries, type and params, are
        // present.
        parcel.writeInt(delivery_formula != null ? 1 : 0);
        if (delivery_formula != null) {
            parcel.writeString(delivery_formula.type);
            parcel.writeStringArray(delivery_formula.params);
        }
        parcel.writeString(deliver_subsidy);
        parcel.writeString(color);
        parcel.writeInt(extr_efficiency);
        parcel.writeInt(extr_radius);
        parcel.writeString(shipping_offer_cost);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static class DeliveryFormulaBean {
        /**
         * type : product
         * params : ["base_delivery_charge","restaurant_packaging","quantity"]
         */
        public String type;
        public String[] params;
    }
}
