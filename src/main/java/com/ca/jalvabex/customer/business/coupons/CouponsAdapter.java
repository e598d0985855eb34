/*
 * Binds each CouponsBean to an item_coupons row in a BaseQuickAdapter list. convert first fills
 * the title, description, validity text and type label. It then chooses one discount face:
 * percent, fixed amount, gift icon, or a zero-percent fallback. Finally it styles the row as
 * usable, greyed or used. That last choice depends on the mode flag: in display-only mode the tab
 * flag decides, otherwise each coupon's sort_condition_available does. Rows are recycled, so every
 * discount branch sets the visibility of all three face layouts explicitly rather than relying on
 * layout defaults.
 */
package com.ca.jalvabex.customer.business.coupons;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.CouponsBean;
import com.ca.jalvabex.customer.dao.cart.CartGoods;
import com.ca.jalvabex.customer.manager.CouponsManager;
import com.ca.jalvabex.customer.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

/**
 * 卡券列表适配器
 */
public class CouponsAdapter extends BaseQuickAdapter<CouponsBean, BaseViewHolder> {
    private final Context context;
    /**
     * Tab key compared against "owned", "expired" and "used" in convert; it is only consulted when
     * isOnlyDisplay is true.
     */
    private final String tabFlag;

    //true-仅展示  false-可使用仅展示
    private boolean isOnlyDisplay;

    public CouponsAdapter(Context mContext, List<CouponsBean> couponList, String flag, boolean isOnlyDisplay) {
        super(R.layout.item_coupons, couponList);
        context = mContext;
        tabFlag = flag;
        this.isOnlyDisplay = isOnlyDisplay;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponsBean bean) {

        //卡券标题
        TextView tvTitle = helper.getView(R.id.tv_title_coupons);
        tvTitle.setText(bean.card.slogan);
        //卡券描述
        TextView tvDesc = helper.getView(R.id.tv_desc_coupons);
        // An empty description is set to an empty string explicitly, so a recycled row does not
        // keep the previous coupon's text. TextUtils.isEmpty also treats null as empty.
        if (TextUtils.isEmpty(bean.card.description)) {
            tvDesc.setText("");
        } else {
            tvDesc.setText(bean.card.description);
        }
        //卡券有效期
        helper.setText(R.id.tv_valid_term_coupons, CouponsManager.getCouponsValidTerm(context, bean));
        //卡券类型
        helper.setText(R.id.tv_type_coupons, getCouponsType(bean.card._type));
        CouponsBean.CardBean.PatternBean pattern = bean.card.pattern;
        //优惠折扣
        float percent = pattern.percent;
        //固定金额
        float fixed = pattern.fixed;
        //赠品
        List<CartGoods> gifts = pattern.gifts;

        RelativeLayout rlPercentLayout = helper.getView(R.id.rl_percent_layout_coupons);
        LinearLayout llFixedLayout = helper.getView(R.id.ll_fixed_layout_coupons);
        RelativeLayout rlGiftLayout = helper.getView(R.id.rl_gift_layout_coupons);
        TextView tvDiscountUpLimit = helper.getView(R.id.tv_discount_up_limit_coupons);
        // Hidden at the start of every bind. Only a percent coupon with a positive uplimit shows
        // it again, so recycled rows never show a stale cap.
        tvDiscountUpLimit.setVisibility(View.GONE);

        // Priority order: percent wins over fixed, and fixed wins over gifts. For example, percent
        // 0.1 together with fixed 5 shows only the percent face.
        if (percent > 0) {
            if (pattern.uplimit > 0) {
                tvDiscountUpLimit.setVisibility(View.VISIBLE);
                // The cap text formats the coupons_up_limit string with the price unit joined to
                // the raw uplimit value.
                tvDiscountUpLimit.setText(String.format(context.getString(R.string.coupons_up_limit), FTApplication.getConfig().getPriceUnit() + pattern.uplimit));
            }
            rlPercentLayout.setVisibility(View.VISIBLE);
            llFixedLayout.setVisibility(View.GONE);
            rlGiftLayout.setVisibility(View.GONE);
            // Percent is stored as a fraction: 0.85 becomes BigDecimal("0.85"), is moved two
            // places to 85, and is shown as "85". Going through String.valueOf avoids the binary
            // float noise that new BigDecimal(float) would carry. intValue truncates, so 0.125
            // shows as 12.
            helper.setText(R.id.tv_percent_coupons, String.valueOf(new BigDecimal(String.valueOf(percent)).movePointRight(2).intValue()));
        } else if (fixed > 0) {
            rlPercentLayout.setVisibility(View.GONE);
            llFixedLayout.setVisibility(View.VISIBLE);
            rlGiftLayout.setVisibility(View.GONE);
            String fixedStr = Utils.roundScale2ToString(String.valueOf(fixed));
            // Splits the formatted amount at the dot into the integer and decimal views. For
            // example, "12.50" shows the price unit plus "12", followed by ".50"; a string without
            // a dot fills only the integer view.
            String[] fixedSp = fixedStr.split("\\.");
            if (fixedSp.length > 0) {
                helper.setText(R.id.tv_fixed_integer_coupons, FTApplication.getConfig().getPriceUnit() + fixedSp[0]);
                if (fixedSp.length > 1) {
                    helper.setText(R.id.tv_fixed_decimal_coupons, "." + fixedSp[1]);
                }
            }
        } else if (gifts != null && gifts.size() > 0) {
            rlPercentLayout.setVisibility(View.GONE);
            llFixedLayout.setVisibility(View.GONE);
            rlGiftLayout.setVisibility(View.VISIBLE);
        } else {
            //都没有配置默认 折扣0
            rlPercentLayout.setVisibility(View.VISIBLE);
            llFixedLayout.setVisibility(View.GONE);
            rlGiftLayout.setVisibility(View.GONE);
            helper.setText(R.id.tv_percent_coupons, "0");
        }

        FrameLayout flValidTermLayout = helper.getView(R.id.fl_valid_term_layout);
        RelativeLayout rlTopBg = helper.getView(R.id.rl_top_bg_coupons);
        ImageView ivUsed = helper.getView(R.id.iv_used_coupons);
        ImageView ivAppraisalLogo = helper.getView(R.id.iv_appraisal_logo);

        // Badge visibility is set for every row, but its image is only swapped in the usable and
        // greyed branches, so a used row keeps whatever image the view last held.
        if (CouponsManager.isAppraisalCoupon(bean)) {
            ivAppraisalLogo.setVisibility(View.VISIBLE);
        } else {
            ivAppraisalLogo.setVisibility(View.GONE);
        }

        // && binds tighter than ||, so a row counts as usable either in display-only mode on the
        // "owned" tab or in selection mode with sort_condition_available equal to 1.
        if (isOnlyDisplay && TextUtils.equals(tabFlag, "owned") || !isOnlyDisplay && bean.sort_condition_available == 1) {
            //可以使用
            flValidTermLayout.setVisibility(View.VISIBLE);
            ivUsed.setVisibility(View.GONE);
            rlTopBg.setBackgroundResource(R.mipmap.bg_coupons_top_normal);

            tvTitle.setTextColor(context.getResources().getColor(R.color.color_333333));
            tvDesc.setTextColor(context.getResources().getColor(R.color.color_545454));
            helper.setTextColor(R.id.tv_fixed_integer_coupons, context.getResources().getColor(R.color.color_FA4F45));
            helper.setTextColor(R.id.tv_fixed_decimal_coupons, context.getResources().getColor(R.color.color_FA4F45));
            helper.setTextColor(R.id.tv_percent_sign_coupons, context.getResources().getColor(R.color.color_FA4F45));
            helper.setTextColor(R.id.tv_percent_coupons, context.getResources().getColor(R.color.color_FA4F45));
            helper.setImageResource(R.id.iv_gift_coupons, R.mipmap.ic_gifts_coupons_red);
            tvDiscountUpLimit.setTextColor(context.getResources().getColor(R.color.color_FA4F45));
            if (CouponsManager.isAppraisalCoupon(bean)) {
                ivAppraisalLogo.setImageResource(R.mipmap.ic_appraisal_logo);
            }
        } else if (isOnlyDisplay && TextUtils.equals(tabFlag, "expired") ||
                !isOnlyDisplay && bean.sort_condition_available == 0 ||
                !isOnlyDisplay && bean.sort_condition_available == -1) {
            //已过期或不可用
            flValidTermLayout.setVisibility(View.VISIBLE);
            // The greyed branch covers the "expired" tab in display-only mode and
            // sort_condition_available 0 or -1 in selection mode. It keeps the validity text and
            // the normal background and only mutes the colors and the gift icon.
            ivUsed.setVisibility(View.GONE);
            rlTopBg.setBackgroundResource(R.mipmap.bg_coupons_top_normal);

            tvDesc.setTextColor(context.getResources().getColor(R.color.color_77545454));
            tvTitle.setTextColor(context.getResources().getColor(R.color.color_77333333));
            helper.setTextColor(R.id.tv_fixed_integer_coupons, context.getResources().getColor(R.color.color_8E8E8E));
            helper.setTextColor(R.id.tv_fixed_decimal_coupons, context.getResources().getColor(R.color.color_8E8E8E));
            helper.setTextColor(R.id.tv_percent_sign_coupons, context.getResources().getColor(R.color.color_8E8E8E));
            helper.setTextColor(R.id.tv_percent_coupons, context.getResources().getColor(R.color.color_8E8E8E));
            helper.setImageResource(R.id.iv_gift_coupons, R.mipmap.ic_gifts_coupons_gray);
            tvDiscountUpLimit.setTextColor(context.getResources().getColor(R.color.color_999999));
            if (CouponsManager.isAppraisalCoupon(bean)) {
                ivAppraisalLogo.setImageResource(R.mipmap.ic_appraisal_logo_expiry);
            }
        } else if (isOnlyDisplay && TextUtils.equals(tabFlag, "used")) {
            //已使用
            flValidTermLayout.setVisibility(View.GONE);
            // Used coupons (display-only mode on the "used" tab) hide the validity strip, show the
            // used stamp and switch to the used background. Any mode and flag combination that
            // matches no branch leaves the previous row's styling in place.
            ivUsed.setVisibility(View.VISIBLE);
            rlTopBg.setBackgroundResource(R.mipmap.bg_coupons_top_used);
            tvDesc.setTextColor(context.getResources().getColor(R.color.color_77545454));
            tvTitle.setTextColor(context.getResources().getColor(R.color.color_77333333));
            helper.setTextColor(R.id.tv_fixed_integer_coupons, context.getResources().getColor(R.color.color_8E8E8E));
            helper.setTextColor(R.id.tv_fixed_decimal_coupons, context.getResources().getColor(R.color.color_8E8E8E));
            helper.setTextColor(R.id.tv_percent_sign_coupons, context.getResources().getColor(R.color.color_8E8E8E));
            helper.setTextColor(R.id.tv_percent_coupons, context.getResources().getColor(R.color.color_8E8E8E));
            helper.setImageResource(R.id.iv_gift_coupons, R.mipmap.ic_gifts_coupons_gray);
            tvDiscountUpLimit.setTextColor(context.getResources().getColor(R.color.color_999999));
        }
    }

    private String getString(int resId) {
        // Falls back to an empty string when no context is held, so getCouponsType needs no null
        // check of its own.
        return context != null ? context.getString(resId) : "";
    }

    /**
     * 获取卡券类型字符串
     *
     * @param type 字符串
     */
    private String getCouponsType(String type) {

        // TextUtils.equals accepts null, so a null or unrecognised type key falls through to the
        // empty label.
        if (TextUtils.equals(type, "type_all")) {
            return getString(R.string.coupons_type_all);
        } else if (TextUtils.equals(type, "type_area")) {
            return getString(R.string.coupons_type_area);
        } else if (TextUtils.equals(type, "type_restaurant")) {
            return getString(R.string.coupons_type_restaurant);
        } else if (TextUtils.equals(type, "type_category")) {
            return getString(R.string.coupons_type_category);
        } else if (TextUtils.equals(type, "type_good")) {
            return getString(R.string.coupons_type_good);
        } else if (TextUtils.equals(type, "type_shipping")) {
            return getString(R.string.coupons_type_shipping);
        } else if (TextUtils.equals(type, "type_deliver")) {
            return getString(R.string.coupons_type_deliver);
        } else if (TextUtils.equals(type, "type_tags")) {
            return getString(R.string.coupons_type_tags);
        } else if (TextUtils.equals(type, "type_address")) {
            return getString(R.string.coupons_type_address);
        } else {
            return "";
        }
    }

}
