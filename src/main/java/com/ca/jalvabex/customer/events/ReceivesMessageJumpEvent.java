/*
 * Holds a url, title, content and bid for the jump made when a message is received, and implements
 * Android's Parcelable so the object can be flattened into a Parcel and rebuilt from it.
 */
package com.ca.jalvabex.customer.events;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 接受到信息时的跳转
 */

public class ReceivesMessageJumpEvent implements Parcelable {


    public String url;
    public String title;
    public String content;
    public String bid;

    public ReceivesMessageJumpEvent(String url, String title, String content, String bid) {
        this.url = url;
        this.title = title;
        this.content = content;
        this.bid = bid;
    }

    /**
     * Reads the four strings in the same order writeToParcel writes them; changing either order
     * alone would put values into the wrong fields.
     */
    protected ReceivesMessageJumpEvent(Parcel in) {
        url = in.readString();
        title = in.readString();
        content = in.readString();
        bid = in.readString();
    }

    /**
     * Android uses this to rebuild single instances and arrays from a Parcel; Parcelable requires
     * it to be a public static field named CREATOR.
     */
    public static final Creator<ReceivesMessageJumpEvent> CREATOR = new Creator<ReceivesMessageJumpEvent>() {
        @Override
        public ReceivesMessageJumpEvent createFromParcel(Parcel in) {
            return new ReceivesMessageJumpEvent(in);
        }

        @Override
        public ReceivesMessageJumpEvent[] newArray(int size) {
            return new ReceivesMessageJumpEvent[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(bid);
    }
}
