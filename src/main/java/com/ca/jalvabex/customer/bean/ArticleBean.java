/*
 * Holds one article record (id, title, url, restaurant id, timestamps and image) and carries it
 * across Android Parcels.
 */
package com.ca.jalvabex.customer.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ArticleBean implements Parcelable {

    public int id;
    public String title;
    public String url;
    public int restaurant_id;
    public String created_at;
    public String updated_at;
    public String article_image;


    /**
     * Reads in the same order and with the same types that writeToParcel writes. A Parcel is
     * positional, so changing one side without the other shifts every later field.
     */
    protected ArticleBean(Parcel in) {
        id = in.readInt();
        title = in.readString();
        url = in.readString();
        restaurant_id = in.readInt();
        created_at = in.readString();
        updated_at = in.readString();
        article_image = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeInt(restaurant_id);
        dest.writeString(created_at);
        dest.writeString(updated_at);
        dest.writeString(article_image);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Parcelable factory the platform uses to rebuild instances and arrays of them.
     */
    public static final Creator<ArticleBean> CREATOR = new Creator<ArticleBean>() {
        @Override
        public ArticleBean createFromParcel(Parcel in) {
            return new ArticleBean(in);
        }

        @Override
        public ArticleBean[] newArray(int size) {
            return new ArticleBean[size];
        }
    };
}
