package com.ca.jalvabex.model.coupon;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Validity line of a coupon (the server's validityTimeContentColor): its text, how it is drawn and
 * whether the coupon has expired.
 */
public class CardExpired implements Parcelable {
    /** 1 = countdown to the end time in content; other values show content as text */
    @SerializedName("type")
    private Integer type;
    @SerializedName("content")
    private String content;
    /** background colour of the label, e.g. #FFF0E6; empty for none */
    @SerializedName("bgColor")
    private String bgColor;
    /** text colour of the label; empty for the default grey */
    @SerializedName("textColor")
    private String textColor;
    /** the coupon has expired */
    @SerializedName("couponOverdue")
    private boolean couponOverdue;

    public CardExpired() {
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public boolean isCouponOverdue() {
        return couponOverdue;
    }

    public void setCouponOverdue(boolean couponOverdue) {
        this.couponOverdue = couponOverdue;
    }

    /** Type 1: [content] holds the end of validity in epoch milliseconds and is shown as a countdown. */
    public static final int TYPE_COUNT_DOWN = 1;

    public boolean isCountDownTime() {
        return type != null && type == TYPE_COUNT_DOWN;
    }

    public boolean isHasBg() {
        return !TextUtils.isEmpty(bgColor);
    }

    public boolean isHasTextColor() {
        return !TextUtils.isEmpty(textColor);
    }

    /**
     * Time left until the end held in [content], as HH:mm:ss; a missing, non-numeric or past end
     * gives 00:00:00.
     */
    public String convertCountDownContent() {
        long end = 0L;
        if (content != null) {
            try {
                end = Long.parseLong(content.trim());
            } catch (NumberFormatException ignored) {
                end = 0L;
            }
        }
        return ca.jalvabex.common.ktx.StringExtensionKt.formatTime(end - System.currentTimeMillis());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CardExpired that = (CardExpired) o;
        return Objects.equals(type, that.type)
                && Objects.equals(content, that.content)
                && Objects.equals(bgColor, that.bgColor)
                && Objects.equals(textColor, that.textColor)
                && couponOverdue == that.couponOverdue;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, content, bgColor, textColor, couponOverdue);
    }

    protected CardExpired(Parcel in) {
        type = (Integer) in.readValue(Integer.class.getClassLoader());
        content = in.readString();
        bgColor = in.readString();
        textColor = in.readString();
        couponOverdue = in.readByte() != 0;
    }

    /** Fields are written in declaration order; the Parcel constructor reads them back in the same order. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(type);
        dest.writeString(content);
        dest.writeString(bgColor);
        dest.writeString(textColor);
        dest.writeByte((byte) (couponOverdue ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CardExpired> CREATOR = new Creator<CardExpired>() {
        @Override
        public CardExpired createFromParcel(Parcel in) {
            return new CardExpired(in);
        }

        @Override
        public CardExpired[] newArray(int size) {
            return new CardExpired[size];
        }
    };
}
