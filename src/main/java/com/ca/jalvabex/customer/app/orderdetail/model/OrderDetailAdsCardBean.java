/*
 * Describes one ad card for the order detail screen, with photo, link and title strings plus a
 * nested DcmThirdAdsModel, and moves them through a Parcel. The three strings go first and the
 * nested model last, in the same order on read and write.
 */
package com.ca.jalvabex.customer.app.orderdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ca.jalvabex.model.common.DcmThirdAdsModel;

public class OrderDetailAdsCardBean implements Parcelable {
    private String photoUrl;
    private String linkUrl;
    private String title;
    /**
     * Final, so only the Parcel constructor sets it; it is exposed through getDcmThirdAdsModel and
     * is null if null was written.
     */
    private final DcmThirdAdsModel mapUrl;

    public String getPhotoUrl() {
        return photoUrl;
    }


    public String getLinkUrl() {
        return linkUrl;
    }

    public String getTitle() {
        return title;
    }

    public DcmThirdAdsModel getDcmThirdAdsModel() {
        return mapUrl;
    }

    protected OrderDetailAdsCardBean(Parcel in) {
        photoUrl = in.readString();
        linkUrl = in.readString();
        title = in.readString();
        // Passes the model's class loader so the nested Parcelable's creator can be found while
        // unparcelling.
        mapUrl = in.readParcelable(DcmThirdAdsModel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(photoUrl);
        dest.writeString(linkUrl);
        dest.writeString(title);
        dest.writeParcelable(mapUrl,flags);
    }

    public static final Creator<OrderDetailAdsCardBean> CREATOR = new Creator<OrderDetailAdsCardBean>() {
        @Override
        public OrderDetailAdsCardBean createFromParcel(Parcel in) {
            return new OrderDetailAdsCardBean(in);
        }

        @Override
        public OrderDetailAdsCardBean[] newArray(int size) {
            return new OrderDetailAdsCardBean[size];
        }
    };
}
