/*
 * Renders one coupon into an inflated card layout. Each constructor stores the context and
 * inflates the layout, caching its child views, and setCouponsCard then fills those views from a
 * CouponsBeanNew. Styling depends first on whether the coupon is expired or used, then on its
 * display kind. Private helpers turn the display kind, the validity times, the card type key and
 * the price pattern into text. Views are written only on the branches that apply, so when the same
 * card is bound again, views on skipped branches keep what the earlier coupon set.
 */
package com.ca.jalvabex.customer.business.coupons;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.CouponsBeanNew;
import com.ca.jalvabex.customer.bean.CouponsBeanType;
import com.ca.jalvabex.customer.utils.DateUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.math.BigDecimal;

/**
 * 优惠圈自定义
 */
@Deprecated
public class CusCouponsCardView extends FrameLayout {
    /**
     * Display-kind codes matched in getTypeDisplayContent; any value other than the merchant and
     * platform codes falls through to the cash label.
     */
    private static final int TYPE_MERCHANT = 0;
    private static final int TYPE_PLATFORM = 1;
    private static final int TYPE_CASH = 2;
    /**
     * Kept from the constructor and used for inflation, colours and strings; the text helpers
     * return "" when it is null.
     */
    private Context context;

    private LinearLayout bgLl;
    private TextView couponTypeText;
    private TextView couponDescText;
    private TextView couponContentText;
    private TextView couponValidityText;
    private TextView couponValidityAlertText;
    private TextView couponPriceText;
    private TextView couponLimitText;
    private LinearLayout couponPromotedText;
    private TextView couponsPercentText;

    public CusCouponsCardView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public CusCouponsCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public CusCouponsCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @SuppressLint("NewApi")
    public CusCouponsCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    /**
     * Inflates with attachToRoot true, so the layout becomes this view's child. Every constructor
     * calls this, so the view fields are set before setCouponsCard can run.
     */
    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_coupon_new, this, true);
        bgLl = view.findViewById(R.id.bg_coupons_ll);
        couponTypeText = view.findViewById(R.id.coupons_type_text);
        couponDescText = view.findViewById(R.id.coupons_desc_text);
        couponContentText = view.findViewById(R.id.coupons_content_text);
        couponValidityText = view.findViewById(R.id.coupons_validity_text);
        couponValidityAlertText = view.findViewById(R.id.coupons_validity_alert_text);
        couponPriceText = view.findViewById(R.id.coupons_price_text);
        couponLimitText = view.findViewById(R.id.coupons_limited_text);
        couponPromotedText = view.findViewById(R.id.coupons_promoted_text);
        couponsPercentText = view.findViewById(R.id.coupons_percent_text);
    }

    @SuppressLint("SetTextI18n")
    public void setCouponsCard(CouponsBeanNew cbn) {
        // Expired or used coupons get the unavailable background and grey type and price colours
        // whatever their display kind. cbn must not be null, since it is dereferenced at once.
        if (cbn.isOutDated() || cbn.getUsed()) {
            bgLl.setBackgroundResource(R.drawable.bg_coupons_unacailable);
            couponTypeText.setTextColor(context.getResources().getColor(R.color.color_CACBCC));
            couponPriceText.setTextColor(context.getResources().getColor(R.color.color_B8B9BA));
        } else {
            // For an available coupon, the cash display kind gets the default background and
            // gold-toned type text. Every other kind gets the merchant background and theme green.
            if (cbn.getDisplayKind() == CouponsBeanType.TYPE_CASH.getTypeCode()) {
                bgLl.setBackgroundResource(R.drawable.bg_coupons);
                couponTypeText.setTextColor(context.getResources().getColor(R.color.color_DEBE88));
            } else {
                bgLl.setBackgroundResource(R.drawable.bg_coupons_merchant);
                couponTypeText.setTextColor(context.getResources().getColor(R.color.app_theme_green));
            }
        }
        couponTypeText.setText(getTypeDisplayContent(cbn.getDisplayKind()));
        // Without a card, the slogan and rule views are left as they were.
        if (cbn.getCard() != null) {
            couponDescText.setText(cbn.getCard().getSlogan());
            couponContentText.setText(cbn.getCard().getRule_string());
        }
        couponValidityText.setText(getOutdatedTime(cbn));
        couponValidityAlertText.setText(cbn.getOutDatedDesc());
        // The alert is hidden when there is no expiry description, so an empty alert takes no
        // space.
        int alertVisibility = TextUtils.isEmpty(cbn.getOutDatedDesc()) ? View.GONE : View.VISIBLE;
        couponValidityAlertText.setVisibility(alertVisibility);
        // Reports the same visibility to the VdsAgent hook alongside the real change.
        VdsAgent.onSetViewVisibility(couponValidityAlertText, alertVisibility);
        int promotedVisibility = cbn.getPromoted() ? View.VISIBLE : View.GONE;
        couponPromotedText.setVisibility(promotedVisibility);
        VdsAgent.onSetViewVisibility(couponPromotedText, promotedVisibility);
        // The limit, price and percent views are touched only when the card has a pattern.
        if (cbn.getCard() != null && cbn.getCard().getPattern() != null) {
            CouponsBeanNew.Card.Pattern pattern = cbn.getCard().getPattern();
            if (pattern != null) {
                couponLimitText.setText(getCouponsType(cbn.getCard().getType()));
                // A pattern with gifts puts a gift image behind the price view instead of setting
                // price text.
                if (pattern.getGifts() != null && pattern.getGifts().size() > 0) {
                    couponPriceText.setBackgroundResource(R.mipmap.ic_gifts_coupons_red);
                } else {
                    couponPriceText.setText(getDisplayPrice(pattern));
                    // The percent view gets text only for percentage coupons, with a grey span
                    // from index 3 to the end of the string.
                    if (pattern.getPercent() > 0) {
                        String percentContent = context.getString(R.string.coupons_placeholder);
                        ForegroundColorSpan textColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_B8B9BA));
                        SpannableString ss = new SpannableString(percentContent);
                        ss.setSpan(textColorSpan, 3, percentContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        couponsPercentText.setText(ss);
                    }
                }
            }
        }
    }

    /**
     * Picks a validity sentence from which of the start and end times are present. Neither gives
     * the long-term text, start only gives the begin text, end only gives the end text, and both
     * fill the placeholder format with both times. Each time goes through DateUtils with the
     * pattern yyyy.MM.dd HH:mm.
     */
    private String getOutdatedTime(CouponsBeanNew cbn) {
        if (context == null) {
            return "";
        }
        if (TextUtils.isEmpty(cbn.getStartTime()) && TextUtils.isEmpty(cbn.getOutDatedTime())) {
            return context.getResources().getString(R.string.coupon_item_valid_term_long_time);
        } else {
            if (!TextUtils.isEmpty(cbn.getStartTime()) && TextUtils.isEmpty(cbn.getOutDatedTime())) {
                return context.getResources().getString(R.string.coupon_item_valid_term_begin, DateUtils.convertLongFormatToPattern(cbn.getStartTime(), "yyyy.MM.dd HH:mm"));
            } else {
                if (TextUtils.isEmpty(cbn.getStartTime()) && !TextUtils.isEmpty(cbn.getOutDatedTime())) {
                    return context.getResources().getString(R.string.coupon_item_valid_term_end, DateUtils.convertLongFormatToPattern(cbn.getOutDatedTime(), "yyyy.MM.dd HH:mm"));
                } else {
                    if (!TextUtils.isEmpty(cbn.getStartTime()) && !TextUtils.isEmpty(cbn.getOutDatedTime())) {
                        return String.format(context.getString(R.string.coupons_placeholder), DateUtils.convertLongFormatToPattern(cbn.getStartTime(), "yyyy.MM.dd HH:mm"),
                                DateUtils.convertLongFormatToPattern(cbn.getOutDatedTime(), "yyyy.MM.dd HH:mm"));
                    }
                    return "";
                }
            }
        }
    }

    /**
     * A positive percent wins over a fixed amount: percent 0.5 shows "50". A fixed amount is
     * rounded half-up to two decimals and prefixed with the configured price unit, so 12.345
     * becomes unit + "12.35". Neither value positive gives "0".
     */
    private SpannableString getDisplayPrice(CouponsBeanNew.Card.Pattern pattern) {
        double percent = pattern.getPercent();
        double fixed = pattern.getFixed();
        if (percent > 0) {
            return new SpannableString(String.valueOf((int) (100 * percent)));
        } else if (fixed > 0) {
            // BigDecimal.valueOf uses the double's string form, so 12.345 is rounded as written to
            // 12.35; 5 becomes "5.00".
            BigDecimal priceScale = BigDecimal.valueOf(pattern.getFixed()).setScale(2, BigDecimal.ROUND_HALF_UP);
            String priceDisplay = FTApplication.getConfig().getPriceUnit() + priceScale.toString();
            int dotIndex = priceDisplay.indexOf(".");
            SpannableString spannableString = new SpannableString(priceDisplay);
            // Everything from the first "." to the end, such as ".35", is drawn at half size.
            spannableString.setSpan(new RelativeSizeSpan(0.5f), dotIndex, priceDisplay.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return spannableString;
        } else {
            return new SpannableString("0");
        }
    }

    private String getTypeDisplayContent(int type) {
        if (context == null) {
            return "";
        }
        switch (type) {
            case TYPE_MERCHANT:
                return context.getResources().getString(R.string.coupons_type_merchant);
            case TYPE_PLATFORM:
                return context.getResources().getString(R.string.coupons_type_platform);
            default:
                return context.getResources().getString(R.string.coupons_type_cash);
        }
    }

    /**
     * Context string lookup that falls back to "" when there is no context.
     */
    private String getString(int resId) {
        if (context != null) {
            return context.getString(resId);
        }
        return "";
    }

    /**
     * Maps a card type key such as "type_area" to its label. A null or unknown key gives "", which
     * blanks the limit text.
     */
    private String getCouponsType(String couponType) {
        if (TextUtils.equals(couponType, "type_all")) {
            return getString(R.string.coupons_type_all);
        }
        if (TextUtils.equals(couponType, "type_area")) {
            return getString(R.string.coupons_type_area);
        }
        if (TextUtils.equals(couponType, "type_restaurant")) {
            return getString(R.string.coupons_type_restaurant);
        }
        if (TextUtils.equals(couponType, "type_category")) {
            return getString(R.string.coupons_type_category);
        }
        if (TextUtils.equals(couponType, "type_good")) {
            return getString(R.string.coupons_type_good);
        }
        if (TextUtils.equals(couponType, "type_shipping")) {
            return getString(R.string.coupons_type_shipping);
        }
        if (TextUtils.equals(couponType, "type_deliver")) {
            return getString(R.string.coupons_type_deliver);
        }
        if (TextUtils.equals(couponType, "type_tags")) {
            return getString(R.string.coupons_type_tags);
        }
        if (TextUtils.equals(couponType, "type_address")) {
            return getString(R.string.coupons_type_address);
        }
        return "";
    }

}
