package com.ca.jalvabex.customer.app.bankcard.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ca.jalvabex.customer.bean.MonerisCardBean;

/**
 * A saved credit card of the card list, the card detail and the card pay request. metadata holds
 * the Moneris card entry when the card is also stored with Moneris (currency_code tells MCP).
 */
public class BankcardBean implements Parcelable {

    private String id;
    private String brand;
    private String last4;
    private String exp_month;
    private String exp_year;
    private String currency_code;
    private MetadataBean metadata;

    public BankcardBean() {
    }

    protected BankcardBean(Parcel in) {
        id = in.readString();
        brand = in.readString();
        last4 = in.readString();
        exp_month = in.readString();
        exp_year = in.readString();
        currency_code = in.readString();
        metadata = in.readParcelable(MetadataBean.class.getClassLoader());
    }

    /**
     * A field-by-field copy, so the pay request can take another id without changing the list
     * entry. The metadata is shared, not copied. A null source gives an empty bean.
     */
    public static BankcardBean copy(BankcardBean source) {
        BankcardBean bean = new BankcardBean();
        if (source != null) {
            bean.id = source.id;
            bean.brand = source.brand;
            bean.last4 = source.last4;
            bean.exp_month = source.exp_month;
            bean.exp_year = source.exp_year;
            bean.currency_code = source.currency_code;
            bean.metadata = source.metadata;
        }
        return bean;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBrand() {
        return brand;
    }

    public String getLast4() {
        return last4;
    }

    public String getExp_month() {
        return exp_month;
    }

    public String getExp_year() {
        return exp_year;
    }

    public String getCurrency_code() {
        return currency_code;
    }

    public MetadataBean getMetadata() {
        return metadata;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(brand);
        dest.writeString(last4);
        dest.writeString(exp_month);
        dest.writeString(exp_year);
        dest.writeString(currency_code);
        dest.writeParcelable(metadata, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BankcardBean> CREATOR = new Creator<BankcardBean>() {
        @Override
        public BankcardBean createFromParcel(Parcel in) {
            return new BankcardBean(in);
        }

        @Override
        public BankcardBean[] newArray(int size) {
            return new BankcardBean[size];
        }
    };

    /**
     * The card's metadata: the Moneris copy of the card, if any.
     */
    public static class MetadataBean implements Parcelable {

        public MonerisCardBean moneris_card;

        public MetadataBean() {
        }

        protected MetadataBean(Parcel in) {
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

        public static final Creator<MetadataBean> CREATOR = new Creator<MetadataBean>() {
            @Override
            public MetadataBean createFromParcel(Parcel in) {
                return new MetadataBean(in);
            }

            @Override
            public MetadataBean[] newArray(int size) {
                return new MetadataBean[size];
            }
        };
    }
}
