/*
 * Carries WhatsApp share data across a Parcel by hand. writeToParcel and the Parcel constructor
 * must handle the fields in the same order: content, imageUrl, bitmap, defRes. CREATOR is what
 * Android uses to rebuild instances.
 */
package com.jalvabex.ca.share.core.whatsapp;

import android.graphics.Bitmap;
import android.os.Parcel;

import com.jalvabex.ca.share.R;
import com.jalvabex.ca.share.model.ShareData;

/**
 * Text for WhatsApp, with a picture when a bitmap or image URL is given (defRes when the picture
 * can't be loaded).
 */
public class WhatsAppShareData extends ShareData {

    public String content;
    public String imageUrl;
    public Bitmap bitmap;
    /**
     * Defaults to the share logo unless a caller sets another resource.
     */
    public int defRes = R.mipmap.ic_share_logo_default;

    public WhatsAppShareData() {
    }

    protected WhatsAppShareData(Parcel in) {
        content = in.readString();
        imageUrl = in.readString();
        // The bitmap is read with Bitmap's class loader because it is written as a nested
        // Parcelable; a null bitmap reads back as null.
        bitmap = in.readParcelable(Bitmap.class.getClassLoader());
        defRes = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(imageUrl);
        dest.writeParcelable(bitmap, flags);
        dest.writeInt(defRes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WhatsAppShareData> CREATOR = new Creator<WhatsAppShareData>() {
        @Override
        public WhatsAppShareData createFromParcel(Parcel in) {
            return new WhatsAppShareData(in);
        }

        @Override
        public WhatsAppShareData[] newArray(int size) {
            return new WhatsAppShareData[size];
        }
    };
}
