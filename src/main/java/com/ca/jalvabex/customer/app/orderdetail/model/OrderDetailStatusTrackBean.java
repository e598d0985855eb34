/*
 * Describes one step of an order's status track: a title, a time, a highlight code and a schedule
 * text. The highlight code picks the state: 0 reports complete, 1 reports processing, and any
 * other value makes both checks false. Fields are parcelled as title, time, highlight, schedule;
 * schedule has no setter and is only filled from a Parcel.
 */
package com.ca.jalvabex.customer.app.orderdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderDetailStatusTrackBean implements Parcelable {
    public OrderDetailStatusTrackBean() {
    }

    /**
     * Highlight codes compared by the status checks.
     */
    private static final int WILL_STATUS = -1;
    private static final int COMPLETE_STATUS = 0;
    private static final int PROCESSING_STATUS = 1;

    private String title;
    private String time;
    private int highlight;
    private String schedule;


    public void setTitle(String title) {
        this.title = title;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setHighlight(int highlight) {
        this.highlight = highlight;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    /**
     * A bean from the no-arg constructor has highlight 0, so it reports complete until
     * setHighlight changes it.
     */
    public boolean isCompleteStatus() {
        return highlight == COMPLETE_STATUS;
    }

    public boolean isProcessingStatus() {
        return highlight == PROCESSING_STATUS;
    }


    public String getSchedule() {
        return schedule;
    }

    /**
     * Reads in the same order writeToParcel writes: title, time, highlight, schedule.
     */
    protected OrderDetailStatusTrackBean(Parcel in) {
        title = in.readString();
        time = in.readString();
        highlight = in.readInt();
        schedule = in.readString();
    }

    public static final Creator<OrderDetailStatusTrackBean> CREATOR = new Creator<OrderDetailStatusTrackBean>() {
        @Override
        public OrderDetailStatusTrackBean createFromParcel(Parcel in) {
            return new OrderDetailStatusTrackBean(in);
        }

        @Override
        public OrderDetailStatusTrackBean[] newArray(int size) {
            return new OrderDetailStatusTrackBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(time);
        dest.writeInt(highlight);
        dest.writeString(schedule);
    }
}
