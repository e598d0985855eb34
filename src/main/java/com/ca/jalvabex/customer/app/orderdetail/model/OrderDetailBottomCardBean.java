/*
 * Holds the bottom card of an order detail page: amounts, a currency code, a payment type code, a
 * description and a button title, all restored from a Parcel. getDescTextStr builds the
 * description text, and when the currency code plus the unpaid amount appears inside it, that
 * substring is colored and bolded. isPayDiff and isPayOnline classify typeId. The Parcel
 * constructor and writeToParcel must keep the same field order.
 */
package com.ca.jalvabex.customer.app.orderdetail.model;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

public class OrderDetailBottomCardBean implements Parcelable {
    /**
     * Only these two typeId values are recognised; any other value makes both isPayDiff and
     * isPayOnline false.
     */
    private final static int PAY_DIFF = 0; // 综合支付-补差价
    private final static int PAY_ONLINE = 1; // 去支付完整金额

    private String price;
    private String unpaidPrice;
    private String moneyCode;
    private int typeId; // 1 去支付 0 补差价支付
    private String desc;
    private String buttonTitle;


    public boolean isPayDiff() {
        return typeId == PAY_DIFF;
    }

    public boolean isPayOnline() {
        return typeId == PAY_ONLINE;
    }

    /**
     * Returns an empty span for a null or empty desc, and plain desc for the online type; the
     * highlight path runs for PAY_DIFF and for any unrecognised typeId.
     */
    public SpannableString getDescTextStr() {
        if (TextUtils.isEmpty(desc)) {
            return new SpannableString("");
        }

        if (isPayOnline()) {
            return new SpannableString(desc);
        }

        // This local price is moneyCode followed by unpaidPrice, with null parts treated as empty;
        // it shadows the price field, which is not used here.
        String price = moneyCode == null ? "" : moneyCode;
        price += unpaidPrice == null ? "" : unpaidPrice;

        if (TextUtils.isEmpty(price)) {
            return new SpannableString(desc);
        }

        // Only the first match is styled. For example, moneyCode "$", unpaidPrice "12.50" and desc
        // "Pay $12.50 more" give price "$12.50" and index 4, so the span covers [4, 10).
        int index = desc.indexOf(price);

        if (index < 0) {
            return new SpannableString(desc);
        }

        SpannableString str = new SpannableString(desc);

        // The span end is exclusive and the start inclusive, so text inserted at the start of the
        // range takes the color, but text inserted at the end does not.
        str.setSpan(new ForegroundColorSpan(Color.parseColor("#FB4E44")), index, index + price.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        str.setSpan(new StyleSpan(Typeface.BOLD), index, index + price.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return str;
    }

    public String getOptionButtonTextStr() {
        return buttonTitle;
    }

    public String getPrice() {
        return price;
    }

    public String getUnpaidPrice() {
        return unpaidPrice;
    }

    public String getMoneyCode() {
        return moneyCode;
    }

    /**
     * Reads the six fields in exactly the order writeToParcel writes them; changing one side
     * without the other shifts every later field.
     */
    protected OrderDetailBottomCardBean(Parcel in) {
        price = in.readString();
        unpaidPrice = in.readString();
        moneyCode = in.readString();
        typeId = in.readInt();
        desc = in.readString();
        buttonTitle = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(price);
        dest.writeString(unpaidPrice);
        dest.writeString(moneyCode);
        dest.writeInt(typeId);
        dest.writeString(desc);
        dest.writeString(buttonTitle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderDetailBottomCardBean> CREATOR = new Creator<OrderDetailBottomCardBean>() {
        @Override
        public OrderDetailBottomCardBean createFromParcel(Parcel in) {
            return new OrderDetailBottomCardBean(in);
        }

        @Override
        public OrderDetailBottomCardBean[] newArray(int size) {
            return new OrderDetailBottomCardBean[size];
        }
    };
}
