package com.ca.jalvabex.customer.utils;

import androidx.annotation.DrawableRes;

import com.ca.jalvabex.customer.R;

/**
 * Picks the placeholder drawable for an image slot from the slot's design size in dp.
 */
public class PictureUtils {

    /**
     * Slots whose longer side reaches this many dp (banners, restaurant covers) get the big
     * placeholder.
     */
    private static final int BIG_PLACEHOLDER_MIN_SIDE_DP = 200;

    private PictureUtils() {
    }

    /**
     * @param width  slot width in dp
     * @param height slot height in dp
     * @return the placeholder to show while the image loads or when it fails
     */
    @DrawableRes
    public static int getPlaceholderPic(int width, int height) {
        if (Math.max(width, height) >= BIG_PLACEHOLDER_MIN_SIDE_DP) {
            return R.drawable.big_placeholder;
        }
        return R.drawable.middle_placeholder;
    }
}
