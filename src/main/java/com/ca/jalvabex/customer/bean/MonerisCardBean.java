/*
 * Holds a saved payment card returned by the server (id, owner, data key, last four digits, brand,
 * currency and timestamps) and can be passed between Android components as a Parcelable.
 */
package com.ca.jalvabex.customer.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MonerisCardBean implements Parcelable {
    /**
     * id : 33d96b3c-0f1f-11ec-8f69-00163e049bb8
     * user_id : 4
     * data_key : <DATA_KEY>
     * card_number : None
     * last4 : 0002
     * brand : Mastercard
     * info : free travel
     * currency_code : USD
     */

    public String id;
    public int user_id;
    public String data_key;
    public String card_number;
    public String last4;
    public String brand;
    public String info;
    public String created_at;
    public String updated_at;
    public String currency_code;


    /**
     * Reads all ten fields in the exact order writeToParcel writes them, with user_id as an int
     * and the rest as strings; changing either order without the other misaligns every later
     * field.
     */
    protected MonerisCardBean(Parcel in) {
        id = in.readString();
        user_id = in.readInt();
        data_key = in.readString();
        card_number = in.readString();
        last4 = in.readString();
        brand = in.readString();
        info = in.readString();
        created_at = in.readString();
        updated_at = in.readString();
        currency_code = in.readString();
    }

    /**
     * Empty constructor for building a card without a parcel; every field starts null or zero.
     */
    public MonerisCardBean() {
    }

    public static final Creator<MonerisCardBean> CREATOR = new Creator<MonerisCardBean>() {
        @Override
        public MonerisCardBean createFromParcel(Parcel in) {
            return new MonerisCardBean(in);
        }

        @Override
        public MonerisCardBean[] newArray(int size) {
            return new MonerisCardBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field, so a card rebuilt through CREATOR matches the original field by field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(user_id);
        dest.writeString(data_key);
        dest.writeString(card_number);
        dest.writeString(last4);
        dest.writeString(brand);
        dest.writeString(info);
        dest.writeString(created_at);
        dest.writeString(updated_at);
        dest.writeString(currency_code);
    }
}
