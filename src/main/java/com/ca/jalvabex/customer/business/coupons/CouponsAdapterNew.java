/*
 * Binds each coupon to a card row: colours and icons switch between an active set and a grey set
 * depending on whether the coupon is usable, and the face shows either a gift image, a percentage
 * or a fixed amount taken from the card's pattern. The validity line is built from whichever of
 * start and end time are present. A toggle under the card expands the usage rules; the expanded
 * state is kept on the bean itself so it survives rebinding. Row taps go to two optional callbacks
 * (one with the bean, one with its position), and the go-to-restaurant view is routed through the
 * adapter's child-click mechanism.
 */
package com.ca.jalvabex.customer.business.coupons;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils;
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTracker;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.CouponsBeanNew;
import com.ca.jalvabex.customer.bean.CouponsBeanType;
import com.ca.jalvabex.customer.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class CouponsAdapterNew extends BaseQuickAdapter<CouponsBeanNew, BaseViewHolder> {
    private static final int TYPE_MERCHANT = 0;
    private static final int TYPE_PLATFORM = 1;
    private static final int TYPE_CASH = 2;

    /**
     * Both listeners are optional; either or both may be set, and a null one is simply skipped on
     * tap.
     */
    private OnItemClick mOnItemClick;
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * Passed unchanged to the analytics event fired when a rule list is expanded, so it identifies
     * the screen that hosts this adapter.
     */
    private String compType;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setmOnItemClick(OnItemClick mOnItemClick) {
        this.mOnItemClick = mOnItemClick;
    }

    /**
     * data may be null; the base adapter starts with an empty list in that case.
     */
    public CouponsAdapterNew(Context context, String compType, @Nullable List<CouponsBeanNew> data) {
        super(R.layout.item_coupon_compat, data);
        this.context = context;
        this.compType = compType;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponsBeanNew couponsBeanNew) {
        TextView tvDescLeft = helper.getView(R.id.coupons_desc_text);
        TextView tvDescRight = helper.getView(R.id.coupons_content_text);
        TextView tvDate = helper.getView(R.id.coupons_validity_text);

        TextView couponsValidityAlertText = helper.getView(R.id.coupons_validity_alert_text);

        TextView tvPrice = helper.getView(R.id.coupons_price_text);
        TextView tvPercent = helper.getView(R.id.coupons_percent_text);
        TextView tvRule = helper.getView(R.id.coupons_service_regulations);

        ImageView ivGift = helper.getView(R.id.coupons_gift);
        ImageView ivMaskByExpired = helper.getView(R.id.coupons_type);

        // A new listener is set on every bind because a recycled holder's view must point at the
        // coupon now bound, not the one bound earlier.
        helper.getView(R.id.bg_coupons_ll).setOnClickListener(v -> {
            if (null != mOnItemClick) {
                mOnItemClick.onClick(couponsBeanNew);
            }
            if (null != onItemClickListener) {
                // indexOf returns the first position whose element equals this bean in the current
                // data, or -1 if the bean has been removed since binding.
                onItemClickListener.onClick(getData().indexOf(couponsBeanNew));
            }
        });

        // A coupon counts as usable only when it can be used, is not out of date and is not used;
        // any one failing greys the card, and getTypeResource applies the same test.
        if (couponsBeanNew.isCanUse() && !couponsBeanNew.isOutDated() && !couponsBeanNew.getUsed()) {
            // 可用
            tvPrice.setTextColor(context.getResources().getColor(R.color.color_FA4F45));
            couponsValidityAlertText.setTextColor(context.getResources().getColor(R.color.color_FA4F45));
            couponsValidityAlertText.setBackground(context.getResources().getDrawable(R.drawable.bg_coupons_outdate));
            tvPercent.setTextColor(context.getResources().getColor(R.color.color_FA4F45));
            tvDescLeft.setTextColor(context.getResources().getColor(R.color.color_333333));
            ivGift.setImageResource(R.mipmap.ic_gifts_coupons_red);
        } else {
            // 不可用、已过期或已使用
            tvPrice.setTextColor(context.getResources().getColor(R.color.color_B8B9BA));
            couponsValidityAlertText.setTextColor(context.getResources().getColor(R.color.color_B8B9BA));
            couponsValidityAlertText.setBackground(context.getResources().getDrawable(R.drawable.bg_coupons_outdate_gray));
            tvPercent.setTextColor(context.getResources().getColor(R.color.color_B8B9BA));
            tvDescLeft.setTextColor(context.getResources().getColor(R.color.color_B8B9BA));
            ivGift.setImageResource(R.mipmap.ic_gifts_coupons_gray);

        }


        /**
         *  优惠券类型
         *  @see CouponsBeanType
         */
        ivMaskByExpired.setImageResource(getTypeResource(couponsBeanNew));

        // Without a card, both description views keep whatever text the recycled holder last
        // showed.
        if (null != couponsBeanNew.getCard()){

            tvDescLeft.setText(couponsBeanNew.getCard().getSlogan());
            tvDescRight.setText(couponsBeanNew.getCard().getRule_string());
        }
        // setGone shows the view when the flag is true and hides it with GONE otherwise, so these
        // flags mean "show".
        helper.setGone(R.id.coupons_restaurant_logo, couponsBeanNew.isShowRestaurant());
        helper.setGone(R.id.coupons_restaurant_name, couponsBeanNew.isShowRestaurant());
        helper.setText(R.id.coupons_restaurant_name, couponsBeanNew.getRestaurantName());
        helper.setGone(R.id.coupons_go_to_restaurant, couponsBeanNew.isGoToRestaurant());
        // Clicks on this view go to the adapter's item-child click listener, not to the two
        // callbacks above.
        helper.addOnClickListener(R.id.coupons_go_to_restaurant);
        tvDate.setText(getOutdatedTime(couponsBeanNew));
        couponsValidityAlertText.setText(couponsBeanNew.getOutDatedDesc());
        // An empty or null description hides the alert badge so no empty coloured box is drawn.
        couponsValidityAlertText.setVisibility(TextUtils.isEmpty(couponsBeanNew.getOutDatedDesc()) ? View.GONE : View.VISIBLE);
        // The gift image and the price are mutually exclusive: a coupon with gifts shows the gift
        // icon and hides both numeric views.
        ivGift.setVisibility(isShowGift(couponsBeanNew) ? View.VISIBLE : View.GONE);
        tvPrice.setVisibility(isShowGift(couponsBeanNew) ? View.GONE : View.VISIBLE);
        tvPercent.setVisibility(isShowGift(couponsBeanNew) ? View.GONE : View.VISIBLE);
        tvPrice.setText(getDisplayPrice(couponsBeanNew));
        // This overrides the visibility set two lines up, so the final percent visibility depends
        // on isPercent and on the gift check.
        tvPercent.setVisibility(isPercent(couponsBeanNew) && !isShowGift(couponsBeanNew) ? View.VISIBLE : View.GONE);
        /**
         *  非排他展示使用条件
         */
        helper.setGone(R.id.coupons_show_rule, isShowRule(couponsBeanNew));
        // The rule text is visible only when rules exist and the bean's own flag says it is
        // expanded; the arrow on the next line reflects the same flag.
        tvRule.setVisibility(isShowRule(couponsBeanNew) && couponsBeanNew.isShowRule() ? View.VISIBLE : View.GONE);
        helper.setImageResource(R.id.coupons_arrow, couponsBeanNew.isShowRule() ? R.mipmap.ic_arrow_up_merchant : R.mipmap.ic_arrow_down_merchant);
        tvRule.setText(getRule(couponsBeanNew));
        helper.getView(R.id.coupons_show_rule).setOnClickListener(v -> {
            // Toggling the flag on the bean, not on the view, keeps the expanded state when the
            // row is recycled and rebound.
            couponsBeanNew.setShowRule(!couponsBeanNew.isShowRule());
            tvRule.setVisibility(isShowRule(couponsBeanNew) && couponsBeanNew.isShowRule() ? View.VISIBLE : View.GONE);
            helper.setImageResource(R.id.coupons_arrow, couponsBeanNew.isShowRule() ? R.mipmap.ic_arrow_up_merchant : R.mipmap.ic_arrow_down_merchant);

            // The analytics event fires only when expanding, not when collapsing.
            if (couponsBeanNew.isShowRule()) {
                GrowingIOUtils.initGrowingIo(GioBaseEventTracker.couponPageCouponConditionsClick(String.valueOf(couponsBeanNew.getDisplayKind()), compType));
            }
        });
    }


    /**
     * 优惠券类型的资源id
     */
    private int getTypeResource(CouponsBeanNew couponsBeanNew) {
        // The display kind picks one of three image families; any kind other than cash or platform
        // falls through to the restaurant images.
        if (couponsBeanNew.getDisplayKind() == CouponsBeanType.TYPE_CASH.getTypeCode()) {
            // 现金券
            if (couponsBeanNew.isCanUse() && !couponsBeanNew.isOutDated() && !couponsBeanNew.getUsed()) {
                return R.mipmap.bg_coupons_cash;
            } else {
                return R.mipmap.bg_coupons_cash_grey;
            }
        } else if (couponsBeanNew.getDisplayKind() == CouponsBeanType.TYPE_PLATFORM.getTypeCode()) {
            // 平台券
            if (couponsBeanNew.isCanUse() && !couponsBeanNew.isOutDated() && !couponsBeanNew.getUsed()) {
                return R.mipmap.bg_coupons_platform;
            } else {
                return R.mipmap.bg_coupons_platform_grey;
            }
        } else {
            // 餐厅券
            if (couponsBeanNew.isCanUse() && !couponsBeanNew.isOutDated() && !couponsBeanNew.getUsed()) {
                return R.mipmap.bg_coupons_merchants;
            } else {
                return R.mipmap.bg_coupons_merchants_grey;
            }
        }

    }

    /**
     * 获取使用条件内容
     */
    private String getRule(CouponsBeanNew couponsBeanNew) {

        // Rules are joined one per line, e.g. ["A","B"] gives "A\nB"; the separator is added only
        // once the buffer already holds text, so a leading empty rule adds no blank line.
        if (isShowRule(couponsBeanNew)) {
            StringBuffer stringBuffer = new StringBuffer();
            for (String rule : couponsBeanNew.getCard().getRules()) {
                if (!TextUtils.isEmpty(stringBuffer)) {
                    stringBuffer.append("\n");
                }
                stringBuffer.append(rule);
            }
            return stringBuffer.toString();
        }
        // No rules gives an empty string, which pairs with the rule view being hidden in that
        // case.
        return "";
    }

    /**
     * 非排他，是否展示规则
     */
    private boolean isShowRule(CouponsBeanNew couponsBeanNew) {
        // Null-safe at every level, so callers may pass a bean with no card or a card with no rule
        // list.
        return couponsBeanNew != null
                && couponsBeanNew.getCard() != null
                && couponsBeanNew.getCard().getRules() != null
                && !couponsBeanNew.getCard().getRules().isEmpty();
    }

    /**
     * 是否是折扣
     */
    private boolean isPercent(CouponsBeanNew couponsBean) {
        // A percentage coupon is one whose pattern has a percent above zero; a zero or negative
        // percent falls through to the fixed-amount display.
        return couponsBean.getCard() != null
                && couponsBean.getCard().getPattern() != null
                && couponsBean.getCard().getPattern() != null
                && couponsBean.getCard().getPattern().getPercent() > 0;
    }

    /**
     * 是否展示礼包图
     *
     * @param couponsBean 优惠券
     */
    private boolean isShowGift(CouponsBeanNew couponsBean) {
        // True only when the pattern carries a non-empty gift list; no card or no pattern means no
        // gift.
        if (null != couponsBean.getCard() && couponsBean.getCard().getPattern() != null) {
            CouponsBeanNew.Card.Pattern pattern = couponsBean.getCard().getPattern();
            return  pattern != null && pattern.getGifts() != null && pattern.getGifts().size() > 0;
        }  else {
            return false;
        }

    }

    /**
     * 获取时间
     */
    private String getOutdatedTime(CouponsBeanNew couponsBean) {
        if (context == null) {
            return "";
        }
        // The four branches cover both times empty (long-term text), start only, end only, and
        // both; each present time is formatted as "yyyy.MM.dd HH:mm".
        if (TextUtils.isEmpty(couponsBean.getStartTime()) && TextUtils.isEmpty(couponsBean.getOutDatedTime())) {
            return context.getResources().getString(R.string.coupon_item_valid_term_long_time);
        } else if (!TextUtils.isEmpty(couponsBean.getStartTime()) && TextUtils.isEmpty(couponsBean.getOutDatedTime())) {
            return context.getResources().getString(R.string.coupon_item_valid_term_begin,
                    DateUtils.convertLongFormatToPattern(couponsBean.getStartTime(), "yyyy.MM.dd HH:mm"));
        } else if (TextUtils.isEmpty(couponsBean.getStartTime()) && !TextUtils.isEmpty(couponsBean.getOutDatedTime())) {
            return context.getResources().getString(R.string.coupon_item_valid_term_end,
                    DateUtils.convertLongFormatToPattern(couponsBean.getOutDatedTime(), "yyyy.MM.dd HH:mm"));
        } else if (!TextUtils.isEmpty(couponsBean.getStartTime()) && !TextUtils.isEmpty(couponsBean.getOutDatedTime())) {
            // Both times fill the two placeholders of the format string in order, start first.
            return String.format(context.getString(R.string.coupons_placeholder), DateUtils.convertLongFormatToPattern(couponsBean.getStartTime(), "yyyy.MM.dd HH:mm"),
                    DateUtils.convertLongFormatToPattern(couponsBean.getOutDatedTime(), "yyyy.MM.dd HH:mm"));
        } else {
            return "";
        }
    }

    /**
     * 获取价格
     */
    private SpannableString getDisplayPrice(CouponsBeanNew couponsBean) {
        // Percent wins over fixed when both are positive; when neither is positive, or there is no
        // card or pattern, the face shows "0".
        if (null != couponsBean.getCard() && couponsBean.getCard().getPattern() != null) {
            CouponsBeanNew.Card.Pattern pattern = couponsBean.getCard().getPattern();
            double percent = pattern.getPercent();
            double fixed = pattern.getFixed();
            if (percent > 0) {
                // The fraction is scaled to a whole percentage and truncated, e.g. 0.15 × 100 =
                // 15.00 gives "15".
                return new SpannableString(String.valueOf(BigDecimal.valueOf(percent).multiply(BigDecimal.valueOf(100)).intValue()));
            } else if (fixed > 0) {

                // The amount is rounded half up to two decimals, e.g. 3.456 becomes "3.46" and 5
                // becomes "5.00", then prefixed with the configured price unit.
                BigDecimal bigDecimal = BigDecimal.valueOf(pattern.getFixed()).setScale(2, BigDecimal.ROUND_HALF_UP);
                String str = FTApplication.getConfig().getPriceUnit() + bigDecimal.toString();

                int pointDotPlace = str.indexOf(".");

                // 小数部分缩小显示
                SpannableString sp = new SpannableString(str);
                // Everything from the first dot to the end is drawn at half size, so for "5.00"
                // the ".00" appears smaller than the "5".
                sp.setSpan(
                        new RelativeSizeSpan(0.5f),
                        pointDotPlace, str.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                return sp;

            }
        }

        return new SpannableString("0");
    }

    public interface OnItemClick {
        void onClick(CouponsBeanNew couponsBeanNew);
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
