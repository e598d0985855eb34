/*
 * Holds a group block of plain text fields and makes it Parcelable, so it can be carried inside an
 * Android Parcel, such as one backing an Intent or Bundle. For each class, writeToParcel and the
 * Parcel constructor must handle fields in the same order, and its CREATOR rebuilds objects from
 * that stream through the constructor.
 */
package com.ca.jalvabex.customer.bean.ListTemplate;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupBean implements Parcelable {

    public String type;
    public ValueBean value;

    /**
     * This is the only constructor, so instances come from CREATOR; type is read first and value
     * second, matching writeToParcel.
     */
    protected GroupBean(Parcel in) {
        type = in.readString();
        // Passes ValueBean's class loader so the nested Parcelable class can be resolved; a null
        // written by writeParcelable reads back as null.
        value = in.readParcelable(ValueBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeParcelable(value, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GroupBean> CREATOR = new Creator<GroupBean>() {
        @Override
        public GroupBean createFromParcel(Parcel in) {
            return new GroupBean(in);
        }

        @Override
        public GroupBean[] newArray(int size) {
            return new GroupBean[size];
        }
    };


    public static class ValueBean implements Parcelable {

        public String logo;
        public String title;
        public String subtitle;
        public String button;
        public String link;
        public String restaurant;
        public String slogan;

        /**
         * Reads the seven strings in the exact order writeToParcel writes them; adding or
         * reordering a field means changing both methods, or values land in the wrong fields.
         */
        protected ValueBean(Parcel in) {
            logo = in.readString();
            title = in.readString();
            subtitle = in.readString();
            button = in.readString();
            link = in.readString();
            restaurant = in.readString();
            slogan = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(logo);
            dest.writeString(title);
            dest.writeString(subtitle);
            dest.writeString(button);
            dest.writeString(link);
            dest.writeString(restaurant);
            dest.writeString(slogan);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ValueBean> CREATOR = new Creator<ValueBean>() {
            @Override
            public ValueBean createFromParcel(Parcel in) {
                return new ValueBean(in);
            }

            @Override
            public ValueBean[] newArray(int size) {
                return new ValueBean[size];
            }
        };

        @Override
        public String toString() {
            return "ValueBean{" +
                    "logo='" + logo + '\'' +
                    ", title='" + title + '\'' +
                    ", subtitle='" + subtitle + '\'' +
                    ", button='" + button + '\'' +
                    ", link='" + link + '\'' +
                    ", restaurant='" + restaurant + '\'' +
                    ", slogan='" + slogan + '\'' +
                    '}';
        }
    }
}
