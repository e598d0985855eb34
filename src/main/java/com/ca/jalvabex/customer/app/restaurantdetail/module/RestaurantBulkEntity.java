/*
 * Models one shared-delivery order for a restaurant and derives display state from it. It decides
 * whether the order counts as a shared delivery at all, which means a non-empty sn. It sorts the
 * status into buckets and works out how much time is left before the order closes. The close time
 * is stored in seconds and scaled to milliseconds before it is compared with
 * DateUtils.getRealTimestamp(), and every countdown helper goes through getDifferentialTime.
 * Status checks treat a null status as false. The object crosses Android components through
 * Parcel, with a presence byte written before each nullable wrapper field.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.module;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail.RestaurantConstant;
import com.ca.jalvabex.customer.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class RestaurantBulkEntity implements Parcelable {

    private Long finalizedTime;              //团餐封单截止时间（秒）
    private Integer status;                   //订单状态
    private String deliveryTimeStr;            // 团餐配送时间
    private String sn;                         //团餐订单sn
    private String id;                         //团餐id
    private Integer inRange;              //团餐是否在配送范围内
    private String limitGroupNumberStr;


    public String getSn() {
        return sn;
    }

    public String getId() {
        return id;
    }

    public String getLimitGroupNumberStr() {
        return limitGroupNumberStr;
    }

    /**
     * 是否展示团餐在餐厅范围内
     *
     * @return
     */
    public boolean isInRange() {
        // A null inRange reads as out of range.
        return inRange != null && inRange == RestaurantConstant.ShareDeliveryInRange.IN_RANGE.value;
    }

    public long getFinalizedTime() {
        // Unboxes with a default of 0 when the field is null, so a missing close time lies in the
        // past and the countdown stays hidden.
        return finalizedTime == null ? 0 : finalizedTime;
    }

    /**
     * 是否是团餐<br/>
     * true: 团餐
     *
     * @return
     */
    public boolean isSharedDelivery() {
        // Both a null sn and an empty sn mean this is not a shared delivery; the countdown helpers
        // check this first.
        return !TextUtils.isEmpty(sn);
    }

    /**
     * 是否展示倒计时（剩余时间在3小时以内）
     *
     * @return
     */
    public boolean isShowCountDown() {
        if (isSharedDelivery()) {
            long differentialTime = getDifferentialTime();
            // 1000 * 60 * 180 is 10,800,000 ms, or three hours; both ends are inclusive, so
            // exactly 0 ms left still counts.
            boolean isIn = differentialTime >= 0 && differentialTime <= 1000 * 60 * 180;
            // A null status hides the countdown, and so does any status other than UNDERWAY, even
            // inside the window.
            return status != null && status == RestaurantConstant.ShareDeliveryStatus.UNDERWAY.value && isIn;
        }
        return false;
    }

    /**
     * 获取倒计时
     *
     * @return
     */
    public long getDifferentialTime() {
        long realTimestamp = DateUtils.getRealTimestamp();
        // Example: finalizedTime 1,700,000 s becomes 1,700,000,000 ms; with a real timestamp of
        // 1,699,400,000 this returns 600,000 ms (ten minutes), and it turns negative once the
        // close time has passed.
        return getFinalizedTime() * 1000 - realTimestamp;
    }

    /**
     * 获取倒计时时间
     *
     * @param timeType 10：时，11：分，12：秒
     * @return
     */
    public String getCutDownTime(int timeType) {
        if (!isSharedDelivery()) {
            return "";
        }
        long countTime = getDifferentialTime();
        // Splits the remaining milliseconds into whole days, hours within the day, minutes within
        // the hour and seconds within the minute. Example: 93,784,000 ms gives day 1, hour 26 - 24
        // = 2, minute 1563 - 1440 - 120 = 3, second 93784 - 86400 - 7200 - 180 = 4. Days are never
        // returned.
        int day = (int) (countTime / (24 * 3600 * 1000));
        int hour = (int) (countTime / (3600 * 1000) - day * 24);
        int minute = (int) (countTime / (60 * 1000) - day * 24 * 60 - hour * 60);
        int second = (int) (countTime / 1000 - day * 24 * 3600 - hour * 3600 - minute * 60);
        int time = 0;
        // hour is reused as the chosen output: 10 keeps hours, 11 takes minutes, 12 takes seconds,
        // and any other type gives 0.
        switch (timeType) {
            case 10:
                break;
            case 11:
                hour = minute;
                break;
            case 12:
                hour = second;
                break;
            default:
                hour = 0;
                break;
        }
        // Once the deadline has passed, every part is zero or negative, so the result clamps to 0.
        time = hour >= 0 ? hour : 0;
        // Only 1 to 9 get a leading zero, 0 comes back as "0", and 10 and above are not padded;
        // the example above returns "02", "03" or "04".
        if (time > 0 && time < 10) {
            return "0" + time;
        }

        return String.valueOf(time);

    }


    public String getFinalizedTimeString(Context context) {
        // Seconds become milliseconds, the same scaling getDifferentialTime uses.
        long finalizedTime = getFinalizedTime() * 1000;
        long currentTime = DateUtils.getRealTimestamp();
        //是否是当天
        boolean isCurrentDay = DateUtils.isSameDay(finalizedTime, currentTime);
        // A close time on the current day uses the shorter same-day pattern, and any other day
        // uses the full pattern.
        String dateStr = isCurrentDay ? convertLongFormatToPattern(finalizedTime, context.getString(R.string.sharedDelivery_finalized_time_same_day_pattern)) :
                convertLongFormatToPattern(finalizedTime, context.getString(R.string.sharedDelivery_finalized_time_pattern));

        // The formatted date fills the placeholder of the sharedDelivery_endedTime resource.
        return String.format(context.getString(R.string.sharedDelivery_endedTime), dateStr);

    }


    private String convertLongFormatToPattern(long timestamp, String pattern) {
        // A new formatter is built on each call in the default locale and time zone, so no
        // instance is shared between calls.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        sdf.setTimeZone(TimeZone.getDefault());
        // DateFormat.format(Object) takes the boxed long as epoch milliseconds.
        return sdf.format(timestamp);
    }


    public String getDeliveryTimeStr() {

        return deliveryTimeStr;
    }

    /**
     * 团餐状态不是进行中时<br/>
     * return true
     *
     * @return
     */
    public boolean isBulkComplete() {
        // Any non-null status other than UNDERWAY counts as complete, while a null status counts
        // as not complete.
        return status != null && status != RestaurantConstant.ShareDeliveryStatus.UNDERWAY.value;
    }

    /**
     * (已售完/已定单) <br/>
     * 已售完/已定单 true<br/>
     *
     * @return
     */
    public boolean isBulkOrdered() {
        // SOLD_OUT and CLOSED both fall in this bucket and share the sold-out message below.
        return status != null && (status == RestaurantConstant.ShareDeliveryStatus.SOLD_OUT.value
                || status == RestaurantConstant.ShareDeliveryStatus.CLOSED.value);
    }

    /**
     * 是否是不可用的团餐
     *
     * @return
     */
    public boolean isBulkNotAvailable() {
        return status != null && status == RestaurantConstant.ShareDeliveryStatus.NOT_AVAILABLE.value;
    }


    /**
     * 团餐结束了
     *
     * @return
     */
    public boolean isBulkEnd() {
        return status != null && status == RestaurantConstant.ShareDeliveryStatus.ENDED.value;
    }


    /**
     * 团餐是否异常
     *
     * @return
     */
    public boolean isBulkError() {
        // True when the status is set and is not UNDERWAY, or matches NOT_AVAILABLE, SOLD_OUT or
        // CLOSED; a null status is never an error.
        return isBulkComplete() || isBulkNotAvailable() || isBulkOrdered();
    }


    public String getBulkErrorStatusMessage(Context context) {
        // The checks run in order: ENDED, then SOLD_OUT or CLOSED, then NOT_AVAILABLE. Any other
        // status, including null, returns "", even where isBulkError is true.
        if (isBulkEnd()) {
            return context.getResources().getString(R.string.sharedDelivery_endedInfo);
        } else if (isBulkOrdered()) {
            return context.getResources().getString(R.string.sharedDelivery_soldOutInfo);
        } else if (isBulkNotAvailable()) {
            return context.getResources().getString(R.string.sharedDelivery_notAvalibe);
        }
        return "";
    }

    /**
     * The raw ShareDeliveryStatus value, or null when the server sent none.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }


    protected RestaurantBulkEntity(Parcel in) {
        // Each nullable wrapper is preceded by a byte, 0 for null and 1 for present; this read
        // order must match writeToParcel field for field, or later fields are read from the wrong
        // position.
        if (in.readByte() == 0) {
            finalizedTime = null;
        } else {
            finalizedTime = in.readLong();
        }
        if (in.readByte() == 0) {
            status = null;
        } else {
            status = in.readInt();
        }
        deliveryTimeStr = in.readString();
        sn = in.readString();
        id = in.readString();
        if (in.readByte() == 0) {
            inRange = null;
        } else {
            inRange = in.readInt();
        }
        limitGroupNumberStr = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes finalizedTime, status, deliveryTimeStr, sn, id, inRange and limitGroupNumberStr
        // in that order, mirroring the Parcel constructor.
        if (finalizedTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(finalizedTime);
        }
        if (status == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(status);
        }
        dest.writeString(deliveryTimeStr);
        dest.writeString(sn);
        dest.writeString(id);
        if (inRange == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(inRange);
        }
        dest.writeString(limitGroupNumberStr);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances from a Parcel through the protected constructor.
     */
    public static final Creator<RestaurantBulkEntity> CREATOR = new Creator<RestaurantBulkEntity>() {
        @Override
        public RestaurantBulkEntity createFromParcel(Parcel in) {
            return new RestaurantBulkEntity(in);
        }

        @Override
        public RestaurantBulkEntity[] newArray(int size) {
            return new RestaurantBulkEntity[size];
        }
    };
}
