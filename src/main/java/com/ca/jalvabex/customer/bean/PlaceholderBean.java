package com.ca.jalvabex.customer.bean;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

/**
 * What an empty or error placeholder shows (see PlaceholderViewManager). The type picks the case
 * and its buttons:
 * 0 no orders (go ordering), 1 no restaurants, 2 no messages, 3 empty cart, 4 not logged in
 * (log in, change language), 5 no bank card (add one), 6 a plain message (a confirm button when
 * isShowBtn), 7 no coupons (invite friends), 8 no address (add one, pick up myself), 9 a network
 * or server error (retry when isShowBtn), 11 no reviews.
 */
public class PlaceholderBean {

    public int type;
    /**
     * The message; null shows the type's own message.
     */
    public String text;
    /**
     * Drawable shown above the message; 0 shows none.
     */
    @DrawableRes
    public int icon;
    /**
     * Background of the whole placeholder; 0 leaves it transparent.
     */
    @ColorInt
    public int backgroundColor;
    public boolean isShowBtn;
    /**
     * Text of the button; null shows the type's own.
     */
    public String btnText;

    public PlaceholderBean(int type) {
        this.type = type;
    }

    public PlaceholderBean(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public PlaceholderBean(int type, String text, String btnText, boolean isShowBtn) {
        this.type = type;
        this.text = text;
        this.btnText = btnText;
        this.isShowBtn = isShowBtn;
    }
}
