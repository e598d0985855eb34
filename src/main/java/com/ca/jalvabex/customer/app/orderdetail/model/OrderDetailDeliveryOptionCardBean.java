/*
 * Holds the delivery-option card: a title, the deliverer's uploaded photo path, its thumbnail path
 * and the deliverer's remark. getDisplayPhotoUrl prefers the thumbnail and turns the chosen path
 * into an image URL through RequestUtils.assembleImageUrl. The four strings are parcelled in
 * declaration order both ways.
 */
package com.ca.jalvabex.customer.app.orderdetail.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ca.jalvabex.customer.utils.RequestUtils;

public class OrderDetailDeliveryOptionCardBean implements Parcelable {

    /**
     * title : Delivery Option
     * deliverer_upload_img_url : share/deliver/20201210/1e0ac99c8933469c58c65a86ac640655.jpeg
     * thumbnail : share/deliver/20201210/1e0ac99c8933469c58c65a86ac640655_200_200.jpeg
     * deliverer_remark : Someone to receive
     */

    private String title;
    private String deliverer_upload_img_url;
    private String thumbnail;
    private String deliverer_remark;

    public String getTitle() {
        return title;
    }

    /**
     * Returns the stored path as sent, not assembled; getDisplayPhotoUrl gives the display URL.
     */
    public String getPhoto() {
        return deliverer_upload_img_url;
    }

    public String getDesc() {
        return deliverer_remark;
    }

    public String getDisplayPhotoUrl() {
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the full upload.
        // Example: a thumbnail "a_200_200.jpeg" is used, while an empty thumbnail with upload
        // "a.jpeg" assembles "a.jpeg".
        return RequestUtils.assembleImageUrl(TextUtils.isEmpty(thumbnail) ? deliverer_upload_img_url : thumbnail);
    }

    protected OrderDetailDeliveryOptionCardBean(Parcel in) {
        title = in.readString();
        deliverer_upload_img_url = in.readString();
        thumbnail = in.readString();
        deliverer_remark = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(deliverer_upload_img_url);
        dest.writeString(thumbnail);
        dest.writeString(deliverer_remark);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderDetailDeliveryOptionCardBean> CREATOR = new Creator<OrderDetailDeliveryOptionCardBean>() {
        @Override
        public OrderDetailDeliveryOptionCardBean createFromParcel(Parcel in) {
            return new OrderDetailDeliveryOptionCardBean(in);
        }

        @Override
        public OrderDetailDeliveryOptionCardBean[] newArray(int size) {
            return new OrderDetailDeliveryOptionCardBean[size];
        }
    };
}
