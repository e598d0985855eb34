/*
 * Holds a restaurant's current state as display data: a status code, title and description texts,
 * an icon, whether an order may be submitted, and a closing timestamp that drives a countdown.
 * Nullable boxed fields are parceled behind flag bytes, and Boolean uses a three-value byte.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.module;

import android.os.Parcel;
import android.os.Parcelable;

import com.ca.jalvabex.customer.app.restaurantdetail.RestaurantConstant;
import com.ca.jalvabex.customer.utils.DateUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;

public class RestaurantStatusEntity implements Parcelable {
    /**
     * Boxed, so a missing status stays null; getStatus reports that as 0 and isErrorStatus as not
     * an error.
     */
    private Integer status;
    private String title;
    private String desc;
    private Boolean commitOrder;
    private Long closeAt;
    private String commitOrderMsg;
    private String icon;
    private String subTitle;
    private String subDesc;
    private String styleType;

    protected RestaurantStatusEntity(Parcel in) {
        // A flag byte of 0 means null; otherwise the value follows. closeAt uses the same scheme.
        if (in.readByte() == 0) {
            status = null;
        } else {
            status = in.readInt();
        }
        title = in.readString();
        desc = in.readString();
        // 0 = null, 1 = true, 2 = false
        byte tmpCommitOrder = in.readByte();
        commitOrder = tmpCommitOrder == 0 ? null : tmpCommitOrder == 1;
        if (in.readByte() == 0) {
            closeAt = null;
        } else {
            closeAt = in.readLong();
        }
        commitOrderMsg = in.readString();
        icon = in.readString();
        subTitle = in.readString();
        subDesc = in.readString();
        styleType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (status == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(status);
        }
        dest.writeString(title);
        dest.writeString(desc);
        // The same 0, 1, 2 mapping the constructor decodes.
        dest.writeByte((byte) (commitOrder == null ? 0 : commitOrder ? 1 : 2));
        if (closeAt == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(closeAt);
        }
        dest.writeString(commitOrderMsg);
        dest.writeString(icon);
        dest.writeString(subTitle);
        dest.writeString(subDesc);
        dest.writeString(styleType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RestaurantStatusEntity> CREATOR = new Creator<RestaurantStatusEntity>() {
        @Override
        public RestaurantStatusEntity createFromParcel(Parcel in) {
            return new RestaurantStatusEntity(in);
        }

        @Override
        public RestaurantStatusEntity[] newArray(int size) {
            return new RestaurantStatusEntity[size];
        }
    };

    public String getStyleType() {
        return styleType;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSubDesc() {
        return subDesc;
    }

    /**
     * A missing flag counts as allowed; only an explicit false blocks submitting an order.
     */
    public boolean shouldCommitOrder() {
        return commitOrder == null || commitOrder;
    }

    public Boolean getCommitOrder() {
        return commitOrder;
    }

    /**
     * Both range bounds are inclusive, and a null status is never treated as an error.
     */
    public boolean isErrorStatus() {
        return status != null && status >= RestaurantConstant.RestaurantStatus.ERROR.value
                && status <= RestaurantConstant.RestaurantStatus.ERROR_MAX.value;
    }

    /**
     * The time left until closeAt, in whatever unit DateUtils.getRealTimestamp uses, so closeAt
     * must be in that same unit. Example: closeAt 5000 and now 2000 give 3000. A null closeAt
     * counts as 0, which gives the negated current timestamp.
     */
    public long getTimeInterval() {
        return getDifferentialTime() - DateUtils.getRealTimestamp();
    }

    public long getDifferentialTime() {
        return closeAt == null ? 0 : closeAt;
    }

    /**
     * True only while the closing time is strictly in the future; an interval of exactly 0 hides
     * the countdown.
     */
    public boolean isShowCountDown() {
        return getTimeInterval() > 0;
    }

    public String getCommitOrderToast() {
        return commitOrderMsg;
    }

    public int getStatus(){
        return status == null ? 0 : status;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getRestaurantStatusIcon() {
        return RequestUtils.assembleImageUrl(icon);
    }
}
