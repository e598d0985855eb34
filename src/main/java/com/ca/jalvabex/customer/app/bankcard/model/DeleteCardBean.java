/*
 * Holds the server's reply to a card deletion: a deleted flag, the card id and an object string.
 * As a Parcelable it can be passed between Android components.
 */
package com.ca.jalvabex.customer.app.bankcard.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DeleteCardBean implements Parcelable {

    private boolean deleted;
    private String id;
    private String object;


    /**
     * Reads the fields in the same order that writeToParcel writes them. Changing one order
     * without the other would put values into the wrong fields.
     */
    protected DeleteCardBean(Parcel in) {
        // The boolean is stored as one byte (1 for true, 0 for false), and any nonzero byte reads
        // back as true.
        deleted = in.readByte() != 0;
        id = in.readString();
        object = in.readString();
    }

    public static final Creator<DeleteCardBean> CREATOR = new Creator<DeleteCardBean>() {
        @Override
        public DeleteCardBean createFromParcel(Parcel in) {
            return new DeleteCardBean(in);
        }

        @Override
        public DeleteCardBean[] newArray(int size) {
            return new DeleteCardBean[size];
        }
    };

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }

    @Override
    public int describeContents() {
        // The contents hold no file descriptors, so no special flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (deleted ? 1 : 0));
        dest.writeString(id);
        dest.writeString(object);
    }
}
