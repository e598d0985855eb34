/*
 * Builds in code the empty-state view the coupon lists show: a centred column with the empty-data
 * icon, the no-coupons text and, for the invite type, a second, smaller invite line. Each call
 * returns a new view, so each list needs its own.
 */
package com.ca.jalvabex.customer.app.couponsV2.view.custom;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ca.jalvabex.customer.R;

/**
 * The view shown by the coupon lists when they hold no coupon.
 */
public final class CouponsListEmptyViewUtils {

    /** Only the "no coupons" text. */
    public static final int TIPS_TYPE_DEFAULT = 0;
    /** Also the hint that inviting friends earns coupons, while the invite reward is on. */
    public static final int TIPS_TYPE_INVITE = 1;

    /**
     * The class is never instantiated and only the static builder is used.
     */
    private CouponsListEmptyViewUtils() {
    }

    /**
     * @param tipsType {@link #TIPS_TYPE_DEFAULT} or {@link #TIPS_TYPE_INVITE}
     */
    public static LinearLayout getEmptyView(Context context, int tipsType) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // The view takes the full width so the centred children sit mid-list, and its height
        // follows the content.
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Converts 60 dp of top and bottom padding to pixels by screen density. For example,
        // density 3.0 gives 180 px, and the cast drops any fraction.
        int padding = (int) (context.getResources().getDisplayMetrics().density * 60);
        layout.setPadding(0, padding, 0, padding);

        ImageView icon = new ImageView(context);
        icon.setImageResource(R.mipmap.common_empty_data_icon);
        layout.addView(icon);

        TextView tips = new TextView(context);
        tips.setText(R.string.coupon_discount_coupon_empty_tips);
        tips.setTextColor(ContextCompat.getColor(context, R.color.common_color_8F9494));
        // setTextSize without a unit takes scaled pixels, so the text follows the user's font
        // size.
        tips.setTextSize(14);
        tips.setGravity(Gravity.CENTER);
        layout.addView(tips);

        // Any other type, including unknown values, gives only the default text.
        if (tipsType == TIPS_TYPE_INVITE) {
            TextView invite = new TextView(context);
            invite.setText(R.string.coupon_invite_friends_empty);
            invite.setTextColor(ContextCompat.getColor(context, R.color.common_color_8F9494));
            invite.setTextSize(12);
            invite.setGravity(Gravity.CENTER);
            layout.addView(invite);
        }
        return layout;
    }
}
