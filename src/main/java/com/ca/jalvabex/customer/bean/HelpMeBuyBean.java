/*
 * Holds an entry with id, name, logo, tax rates, tag groups, ad groups and a display size, built
 * as a tree of Parcelables. Each class writes its fields in one order, and its Parcel constructor
 * reads them back in that same order. Nested lists go through writeTypedList and are rebuilt with
 * the element class's CREATOR, and tax_rate goes through writeParcelable. Only the outer class has
 * a public no-argument constructor; the nested classes are built from a Parcel.
 */
package com.ca.jalvabex.customer.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HelpMeBuyBean implements Parcelable {

    public int id;
    public int wechat_id;
    public String name;
    public String logo;
    public TaxRateBean tax_rate;
    public List<TagsBean> tags;
    public List<AdsBean> ads;

    /**
     * Both default to 0 and are parceled with the rest, so a size that was set survives the round
     * trip.
     */
    public int height = 0;
    public int width = 0;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.wechat_id);
        dest.writeString(this.name);
        dest.writeString(this.logo);
        // writeParcelable stores the class name with the data, which is why the reader passes
        // TaxRateBean's class loader; a null tax_rate comes back null.
        dest.writeParcelable(this.tax_rate, flags);
        // Ads are written before tags even though they are declared after them; the constructor
        // must read ads first too, or each list is rebuilt from the other's bytes.
        dest.writeTypedList(this.ads);
        dest.writeTypedList(this.tags);
        dest.writeInt(this.height);
        dest.writeInt(this.width);
    }

    /**
     * Lets callers create an empty instance with null lists and a size of 0.
     */
    public HelpMeBuyBean() {
    }

    protected HelpMeBuyBean(Parcel in) {
        this.id = in.readInt();
        this.wechat_id = in.readInt();
        this.name = in.readString();
        this.logo = in.readString();
        this.tax_rate = in.readParcelable(TaxRateBean.class.getClassLoader());
        // createTypedArrayList uses each element's CREATOR to match writeTypedList; a list written
        // as null comes back null, and an empty one comes back empty.
        this.ads = in.createTypedArrayList(AdsBean.CREATOR);
        this.tags = in.createTypedArrayList(TagsBean.CREATOR);
        this.height = in.readInt();
        this.width = in.readInt();
    }

    public static final Creator<HelpMeBuyBean> CREATOR = new Creator<HelpMeBuyBean>() {
        @Override
        public HelpMeBuyBean createFromParcel(Parcel source) {
            return new HelpMeBuyBean(source);
        }

        @Override
        public HelpMeBuyBean[] newArray(int size) {
            return new HelpMeBuyBean[size];
        }
    };

    public static class TaxRateBean implements Parcelable {
        public int gst;
        public int dt;
        public int ft;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // All three rates are ints; they are written and read back in gst, dt, ft order.
            dest.writeInt(this.gst);
            dest.writeInt(this.dt);
            dest.writeInt(this.ft);
        }

        protected TaxRateBean(Parcel in) {
            this.gst = in.readInt();
            this.dt = in.readInt();
            this.ft = in.readInt();
        }

        public static final Creator<TaxRateBean> CREATOR = new Creator<TaxRateBean>() {
            @Override
            public TaxRateBean createFromParcel(Parcel source) {
                return new TaxRateBean(source);
            }

            @Override
            public TaxRateBean[] newArray(int size) {
                return new TaxRateBean[size];
            }
        };
    }

    public static class TagsBean implements Parcelable {
        public String type;
        public List<String> list;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.type);
            // Pairs with createStringArrayList in the constructor; a null list stays null.
            dest.writeStringList(this.list);
        }

        protected TagsBean(Parcel in) {
            this.type = in.readString();
            this.list = in.createStringArrayList();
        }

        public static final Creator<TagsBean> CREATOR = new Creator<TagsBean>() {
            @Override
            public TagsBean createFromParcel(Parcel source) {
                return new TagsBean(source);
            }

            @Override
            public TagsBean[] newArray(int size) {
                return new TagsBean[size];
            }
        };
    }

    public static class AdsBean implements Parcelable {
        public String type;
        public boolean order;
        public boolean slide;
        public List<DetailBean> detail;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.type);
            // Each boolean goes as one byte, 1 for true; the constructor treats any non-zero byte
            // as true.
            dest.writeByte(this.order ? (byte) 1 : (byte) 0);
            dest.writeByte(this.slide ? (byte) 1 : (byte) 0);
            // Details are written last, after both flags, matching the read order in the
            // constructor.
            dest.writeTypedList(this.detail);
        }

        protected AdsBean(Parcel in) {
            this.type = in.readString();
            this.order = in.readByte() != 0;
            this.slide = in.readByte() != 0;
            this.detail = in.createTypedArrayList(DetailBean.CREATOR);
        }

        public static final Creator<AdsBean> CREATOR = new Creator<AdsBean>() {
            @Override
            public AdsBean createFromParcel(Parcel source) {
                return new AdsBean(source);
            }

            @Override
            public AdsBean[] newArray(int size) {
                return new AdsBean[size];
            }
        };

        /**
         * Three strings for each ad entry, written and read in uid, url, link order.
         */
        public static class DetailBean implements Parcelable {
            public String uid;
            public String url;
            public String link;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.uid);
                dest.writeString(this.url);
                dest.writeString(this.link);
            }

            protected DetailBean(Parcel in) {
                this.uid = in.readString();
                this.url = in.readString();
                this.link = in.readString();
            }

            public static final Creator<DetailBean> CREATOR = new Creator<DetailBean>() {
                @Override
                public DetailBean createFromParcel(Parcel source) {
                    return new DetailBean(source);
                }

                @Override
                public DetailBean[] newArray(int size) {
                    return new DetailBean[size];
                }
            };
        }
    }
}
