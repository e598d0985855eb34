/*
 * Holds a stored payment card record with nested metadata, and carries it across Android Parcels.
 * The card's own fields are written first and the metadata last, and MetaData in turn writes its
 * moneris_card. The whole nested structure travels in one Parcel, provided each level reads
 * exactly what it writes, in the same order.
 */
package com.ca.jalvabex.customer.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BankCardBean implements Parcelable {
    public MetaData metadata;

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
    public String cvc;
    public String exp_year;
    public String exp_month;


    /**
     * Must mirror writeToParcel: id as a string, user_id as an int, the eleven remaining strings,
     * then metadata. A Parcel has no field names, so a swapped pair would silently land in the
     * wrong fields.
     */
    protected BankCardBean(Parcel in) {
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
        cvc = in.readString();
        exp_year = in.readString();
        exp_month = in.readString();
        // Passes the class loader of MetaData so the platform can locate the nested type when
        // reading it back; metadata that was written as null comes back as null.
        metadata = in.readParcelable(MetaData.class.getClassLoader());
    }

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
        dest.writeString(cvc);
        dest.writeString(exp_year);
        dest.writeString(exp_month);
        dest.writeParcelable(metadata, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BankCardBean> CREATOR = new Creator<BankCardBean>() {
        @Override
        public BankCardBean createFromParcel(Parcel in) {
            return new BankCardBean(in);
        }

        @Override
        public BankCardBean[] newArray(int size) {
            return new BankCardBean[size];
        }
    };

    public static class MetaData implements Parcelable {

        public MonerisCardBean moneris_card;


        protected MetaData(Parcel in) {
            // Passes the class loader of MonerisCardBean so the platform can locate that nested
            // type when reading it back.
            moneris_card = in.readParcelable(MonerisCardBean.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(moneris_card, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<MetaData> CREATOR = new Creator<MetaData>() {
            @Override
            public MetaData createFromParcel(Parcel in) {
                return new MetaData(in);
            }

            @Override
            public MetaData[] newArray(int size) {
                return new MetaData[size];
            }
        };
    }
}
