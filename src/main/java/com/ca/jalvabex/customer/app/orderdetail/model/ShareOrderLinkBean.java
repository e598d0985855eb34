package com.ca.jalvabex.customer.app.orderdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Share content of an order link (share order / red packet): the link, its title, subtitle and
 * image, the Moments text and the copy text that goes before the link.
 */
public class ShareOrderLinkBean implements Parcelable {

    private String url;
    private String title;
    private String subtitle;
    private String image;
    private String weChatMoments;
    private String clipDesc;

    /**
     * Reads in the order writeToParcel writes: url, title, subtitle, image, weChatMoments,
     * clipDesc.
     */
    protected ShareOrderLinkBean(Parcel in) {
        url = in.readString();
        title = in.readString();
        subtitle = in.readString();
        image = in.readString();
        weChatMoments = in.readString();
        clipDesc = in.readString();
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImage() {
        return image;
    }

    public String getWeChatMoments() {
        return weChatMoments;
    }

    public String getClipDesc() {
        return clipDesc;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(image);
        dest.writeString(weChatMoments);
        dest.writeString(clipDesc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShareOrderLinkBean> CREATOR = new Creator<ShareOrderLinkBean>() {
        @Override
        public ShareOrderLinkBean createFromParcel(Parcel in) {
            return new ShareOrderLinkBean(in);
        }

        @Override
        public ShareOrderLinkBean[] newArray(int size) {
            return new ShareOrderLinkBean[size];
        }
    };
}
