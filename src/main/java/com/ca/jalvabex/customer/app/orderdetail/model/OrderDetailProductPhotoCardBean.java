/*
 * Holds the product-photo card: a title, a list of photo items with a path and a creation time,
 * and a description. convert copies the items into OrderPhotoBean objects for display, and
 * getPreviewPhotos and getPhotoCount turn a null list into an empty list or zero. PhotoItem stores
 * the relative path and assembles the full image URL only when it is read, so parcelling carries
 * the raw path.
 */
package com.ca.jalvabex.customer.app.orderdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ca.jalvabex.customer.bean.OrderPhotoBean;
import com.ca.jalvabex.customer.utils.RequestUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailProductPhotoCardBean implements Parcelable {

    private static final int MAX = 3;
    /**
     * title : xxx
     * photos : [{"url":"string","created_at":"2020-12-10 12:00:00"}]
     * desc : xxx
     */

    private String title;
    private List<PhotoItem> photos;
    private String desc;

    /**
     * Never returns null: a null or empty list gives an empty result, and null items are skipped.
     * Example: three items with one null give two OrderPhotoBean entries, each holding the
     * assembled URL from getUrl.
     */
    public ArrayList<OrderPhotoBean> convert() {
        ArrayList<OrderPhotoBean> targetShowList = new ArrayList<>();
        if (photos == null || photos.size() == 0) return targetShowList;
        for (PhotoItem bean : photos) {
            if (bean == null) continue;
            OrderPhotoBean orderCardPhotoBean = new OrderPhotoBean();
            orderCardPhotoBean.url = bean.getUrl();
            orderCardPhotoBean.created_at = bean.getCreated_at();
            targetShowList.add(orderCardPhotoBean);
        }
        return targetShowList;
    }

    /**
     * Keeps the given list itself, so later changes by the caller show through.
     */
    public OrderDetailProductPhotoCardBean(String title, List<PhotoItem> photos, String desc) {
        this.title = title;
        this.photos = photos;
        this.desc = desc;
    }

    protected OrderDetailProductPhotoCardBean(Parcel in) {
        title = in.readString();
        // A null photo list written by writeTypedList reads back as null, not empty.
        photos = in.createTypedArrayList(PhotoItem.CREATOR);
        desc = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeTypedList(photos);
        dest.writeString(desc);
    }

    public String getTitle() {
        return title;
    }

    /**
     * May be null, unlike getPreviewPhotos.
     */
    public List<PhotoItem> getPhotos() {
        return photos;
    }

    public List<PhotoItem> getPreviewPhotos() {
        // The existing list is returned itself, not copied; only null is replaced by a fresh empty
        // list.
        return photos == null ? new ArrayList<>() : photos;
    }

    public String getDes() {
        return desc;
    }

    public int getPhotoCount() {
        return photos == null ? 0 : photos.size();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderDetailProductPhotoCardBean> CREATOR = new Creator<OrderDetailProductPhotoCardBean>() {
        @Override
        public OrderDetailProductPhotoCardBean createFromParcel(Parcel in) {
            return new OrderDetailProductPhotoCardBean(in);
        }

        @Override
        public OrderDetailProductPhotoCardBean[] newArray(int size) {
            return new OrderDetailProductPhotoCardBean[size];
        }
    };


    public static class PhotoItem implements Parcelable {
        private String url;
        private String created_at;


        public String getUrl() {
            // Assembles on every call, while url keeps the stored path. writeToParcel writes that
            // stored path, so a parcelled item is never assembled twice.
            return RequestUtils.assembleImageUrl(url);
        }


        public String getCreated_at() {
            return created_at;
        }

        protected PhotoItem(Parcel in) {
            url = in.readString();
            created_at = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
            dest.writeString(created_at);
        }

        public PhotoItem(String url, String created_at) {
            this.url = url;
            this.created_at = created_at;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PhotoItem> CREATOR = new Creator<PhotoItem>() {
            @Override
            public PhotoItem createFromParcel(Parcel in) {
                return new PhotoItem(in);
            }

            @Override
            public PhotoItem[] newArray(int size) {
                return new PhotoItem[size];
            }
        };
    }
}
