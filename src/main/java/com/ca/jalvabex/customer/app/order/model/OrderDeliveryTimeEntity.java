package com.ca.jalvabex.customer.app.order.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;

import ca.jalvabex.android.utils.CollectionUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 下单时，某一天的送达时间：当天的标题、说明和可选的时间点列表
 */
public class OrderDeliveryTimeEntity implements Parcelable {

    /**
     * is_selected holds SELECTED (1) or UNSELECTED (0), as in the multi-time entity above it. Any
     * other value from the server reads as not selected.
     */
    private static final int SELECTED = 1;
    private static final int UNSELECTED = 0;

    private String day;
    private String day_title_desc;
    private int is_selected;
    private List<TimeItemEntity> time_list;

    public String getDay() {
        return day;
    }

    public String getDay_title_desc() {
        return day_title_desc;
    }

    public boolean isSelected() {
        return is_selected == SELECTED;
    }

    public void setSelected(boolean selected) {
        this.is_selected = selected ? SELECTED : UNSELECTED;
    }

    public List<TimeItemEntity> getTime_list() {
        return time_list;
    }

    /**
     * The first selected non-null time of the day, or null when none is selected.
     */
    public TimeItemEntity getSelectedTimeItemEntity() {
        if (CollectionUtils.checkCollectionEmpty(time_list)) return null;
        for (TimeItemEntity item : time_list) {
            if (item != null && item.isSelected()) {
                return item;
            }
        }
        return null;
    }

    /**
     * The time shown when none is selected: the first non-null one, or null for an empty day.
     */
    public TimeItemEntity getDefaultTimeItemEntity() {
        if (CollectionUtils.checkCollectionEmpty(time_list)) return null;
        for (TimeItemEntity item : time_list) {
            if (item != null) {
                return item;
            }
        }
        return null;
    }

    /**
     * Index of the first selected time, or 0 when none is selected.
     */
    public int getSelectedItemPosition() {
        if (CollectionUtils.checkCollectionEmpty(time_list)) return 0;
        for (int i = 0, size = time_list.size(); i < size; i++) {
            TimeItemEntity item = time_list.get(i);
            if (item != null && item.isSelected()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The read order must match writeToParcel exactly: day, day_title_desc, is_selected,
     * time_list.
     */
    protected OrderDeliveryTimeEntity(Parcel in) {
        day = in.readString();
        day_title_desc = in.readString();
        is_selected = in.readInt();
        time_list = in.createTypedArrayList(TimeItemEntity.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(day);
        dest.writeString(day_title_desc);
        dest.writeInt(is_selected);
        dest.writeTypedList(time_list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderDeliveryTimeEntity> CREATOR = new Creator<OrderDeliveryTimeEntity>() {
        @Override
        public OrderDeliveryTimeEntity createFromParcel(Parcel in) {
            return new OrderDeliveryTimeEntity(in);
        }

        @Override
        public OrderDeliveryTimeEntity[] newArray(int size) {
            return new OrderDeliveryTimeEntity[size];
        }
    };

    /**
     * One delivery time of the day: the slot sent with the order (start and end timestamps), its
     * texts for the time card and the time dialog, and whether it is an express time, a booked
     * slot (as opposed to "as soon as possible") and part of a group delivery.
     */
    public static class TimeItemEntity implements Parcelable {

        private static final int EXPRESS = 1;

        private String time;
        private String time_type;
        private String timeListTitle;
        private String left_title;
        /**
         * HTML, see {@link #getRightTitleText()}.
         */
        private String right_title;
        private String timeHint;
        private String timeDesc;
        private String bubble_message;
        private String start_timestamp;
        private String end_timestamp;
        /**
         * 1 for an express (rapid delivery) time, as the create-order request takes it. A public
         * field, so Kotlin reads it as the property isExpress beside the isExpress() method the
         * older pages call.
         */
        @SerializedName("is_express")
        public int isExpress;
        private int is_selected;
        private boolean isTimeSlot;
        private String bulkCode;
        private ExtDataEntity extData;

        public String getTime() {
            return time;
        }

        public String getTime_type() {
            return time_type;
        }

        public String getTimeListTitle() {
            return timeListTitle;
        }

        public String getLeft_title() {
            return left_title;
        }

        public String getRight_title() {
            return right_title;
        }

        /**
         * right_title rendered from its HTML (trimmed first); null when there is none.
         */
        public CharSequence getRightTitleText() {
            return TextUtils.isEmpty(right_title) ? null : Html.fromHtml(right_title.trim());
        }

        public String getTimeHint() {
            return timeHint;
        }

        public String getTimeDesc() {
            return timeDesc;
        }

        public String getBubble_message() {
            return bubble_message;
        }

        public String getStart_timestamp() {
            return start_timestamp;
        }

        public String getEnd_timestamp() {
            return end_timestamp;
        }

        public int isExpress() {
            return isExpress;
        }

        public boolean isExpressTime() {
            return isExpress == EXPRESS;
        }

        public boolean isSelected() {
            return is_selected == SELECTED;
        }

        public void setSelected(boolean selected) {
            this.is_selected = selected ? SELECTED : UNSELECTED;
        }

        /**
         * Same as {@link #isSelected()}, under the name the older time dialog uses.
         */
        public boolean isIsSelected() {
            return isSelected();
        }

        public void setIsSelected(boolean selected) {
            setSelected(selected);
        }

        /**
         * True for a booked time slot, false for "as soon as possible".
         */
        public boolean isTimeSlot() {
            return isTimeSlot;
        }

        public String getBulkCode() {
            return bulkCode;
        }

        public ExtDataEntity getExtData() {
            return extData;
        }

        protected TimeItemEntity(Parcel in) {
            time = in.readString();
            time_type = in.readString();
            timeListTitle = in.readString();
            left_title = in.readString();
            right_title = in.readString();
            timeHint = in.readString();
            timeDesc = in.readString();
            bubble_message = in.readString();
            start_timestamp = in.readString();
            end_timestamp = in.readString();
            isExpress = in.readInt();
            is_selected = in.readInt();
            isTimeSlot = in.readByte() != 0;
            bulkCode = in.readString();
            extData = in.readParcelable(ExtDataEntity.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(time);
            dest.writeString(time_type);
            dest.writeString(timeListTitle);
            dest.writeString(left_title);
            dest.writeString(right_title);
            dest.writeString(timeHint);
            dest.writeString(timeDesc);
            dest.writeString(bubble_message);
            dest.writeString(start_timestamp);
            dest.writeString(end_timestamp);
            dest.writeInt(isExpress);
            dest.writeInt(is_selected);
            dest.writeByte((byte) (isTimeSlot ? 1 : 0));
            dest.writeString(bulkCode);
            dest.writeParcelable(extData, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<TimeItemEntity> CREATOR = new Creator<TimeItemEntity>() {
            @Override
            public TimeItemEntity createFromParcel(Parcel in) {
                return new TimeItemEntity(in);
            }

            @Override
            public TimeItemEntity[] newArray(int size) {
                return new TimeItemEntity[size];
            }
        };
    }

    /**
     * Extra data of a time: the group (bulk delivery) the order joins at that time.
     */
    public static class ExtDataEntity implements Parcelable {
        private String groupSn;

        public String getGroupSn() {
            return groupSn;
        }

        protected ExtDataEntity(Parcel in) {
            groupSn = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(groupSn);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ExtDataEntity> CREATOR = new Creator<ExtDataEntity>() {
            @Override
            public ExtDataEntity createFromParcel(Parcel in) {
                return new ExtDataEntity(in);
            }

            @Override
            public ExtDataEntity[] newArray(int size) {
                return new ExtDataEntity[size];
            }
        };
    }
}
