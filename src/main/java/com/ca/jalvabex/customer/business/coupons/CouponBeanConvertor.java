/*
 * Maps the older CouponsBean shape onto CouponsBeanNew and splits lists of coupons by whether they
 * can be used. The single-coupon method copies the card, pattern and gift fields and picks the
 * English or default rule texts from the cached language setting. When a related block is present,
 * it then overrides the timing, display kind and type. The two list methods run that conversion
 * for each coupon and keep only the usable or only the unusable results, so together they
 * partition an input list by sort_condition_available.
 */
package com.ca.jalvabex.customer.business.coupons;

import android.content.Context;

import com.ca.jalvabex.customer.bean.CouponsBean;
import com.ca.jalvabex.customer.bean.CouponsBeanNew;
import com.ca.jalvabex.customer.dao.cart.CartGoods;
import com.ca.jalvabex.customer.manager.CacheManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CouponBeanConvertor {

    /**
     * @description 将旧版优惠券对象转换为新版优惠券对象
     */
    public static CouponsBeanNew convertOldToNew(Context context, CouponsBean couponsBean) {
        boolean chooseEn = CacheManager.isEnglishLanguage(context);
        CouponsBeanNew couponsBeanNew = new CouponsBeanNew();
        // A missing related is filled from card.couponRelated on the passed-in bean itself, so the
        // caller's object is changed. card must be non-null, because it is dereferenced here and
        // throughout the method.
        if (couponsBean.related == null && couponsBean.card.couponRelated != null) {
            couponsBean.related = couponsBean.card.couponRelated;
        }
        couponsBeanNew.setDisplayKind(couponsBean.displayKind);
        couponsBeanNew.setStartTime(couponsBean.start_at);
        couponsBeanNew.setOutDatedTime(couponsBean.expired_at);
        // Only the value 1 counts as usable; 0, -1 or any other value gives false.
        couponsBeanNew.setCanUse(couponsBean.sort_condition_available == 1 ? true : false);
        couponsBeanNew.setOutDatedDesc(couponsBean.outDatedDesc);
        CouponsBeanNew.Card card = new CouponsBeanNew.Card();
        card.setCode(couponsBean.card.code);
        card.setId(Long.valueOf(String.valueOf(couponsBean.card.id)));
        card.setRule_string(chooseEn ? couponsBean.card.en_rule_string : couponsBean.card.rule_string);
        card.setRules(chooseEn ? couponsBean.card.en_conditions : couponsBean.card.conditions);
        card.setType(couponsBean.card._type);
        card.setSlogan(couponsBean.card.slogan);

        CouponsBeanNew.Card.Pattern pattern = new CouponsBeanNew.Card.Pattern();

        pattern.setAmount(couponsBean.card.pattern.amount);
        pattern.setFixed(couponsBean.card.pattern.fixed);
        pattern.setPercent(couponsBean.card.pattern.percent);
        pattern.setPrice(BigDecimal.valueOf(couponsBean.card.pattern.price));
        List<CouponsBeanNew.Card.Pattern.Gift> newGifts = new ArrayList<>();
        // A null gift list leads to setGifts receiving an empty list rather than null.
        if (couponsBean.card.pattern.gifts != null) {
            for (CartGoods gift1 : couponsBean.card.pattern.gifts) {
                CouponsBeanNew.Card.Pattern.Gift gift = new CouponsBeanNew.Card.Pattern.Gift();

                gift.setId(gift1._id);
                gift.setRestaurantId(Long.valueOf(String.valueOf(gift1.restaurant_id)));
                gift.setName(gift1.name);
                gift.setNumbers(gift1.numbers);

                newGifts.add(gift);
            }
        }
        pattern.setGifts(newGifts);
        card.setPattern(pattern);

        couponsBeanNew.setCard(card);
        // The type starts as card.coupon_type and is replaced by related.typeName below when
        // related exists. In the same way, the display kind, the start and end times and the
        // outdated description set above are overwritten.
        couponsBeanNew.setType(couponsBean.card.coupon_type);
        couponsBeanNew.setId(couponsBean.id);
        if (couponsBean.related != null) {
            couponsBeanNew.setDisplayKind(couponsBean.related.displayKind);
            couponsBeanNew.setPromoted(couponsBean.related.promoted);
            couponsBeanNew.setType(couponsBean.related.typeName);
            couponsBeanNew.setOutDated(couponsBean.related.isExpired);
            couponsBeanNew.setStartTime(couponsBean.related.startTime);
            couponsBeanNew.setOutDatedTime(couponsBean.related.outDatedTime);
            couponsBeanNew.setOutDatedDesc(couponsBean.related.outDatedDesc);

            // setUsed(false) is applied only on this path; without related, the used flag keeps
            // CouponsBeanNew's default.
            couponsBeanNew.setUsed(false);
        }
        return couponsBeanNew;
    }

    public static List<CouponsBeanNew> convertOldToNew(Context context, List<CouponsBean> cartDtoResult) {
        List<CouponsBeanNew> newCoupons = new ArrayList<>();
        // Null or empty input returns an empty list. The filter uses isCanUse, so only coupons
        // whose sort_condition_available is 1 are kept.
        if (cartDtoResult != null && !cartDtoResult.isEmpty()) {
            for (CouponsBean coupon : cartDtoResult) {
                if(convertOldToNew(context,coupon).isCanUse()){
                    newCoupons.add(convertOldToNew(context, coupon));
                }
            }
        }
        return newCoupons;
    }

    public static List<CouponsBeanNew> convertOldToNewNotAvailable(Context context, List<CouponsBean> cartDtoResult) {
        List<CouponsBeanNew> newCoupons = new ArrayList<>();
        if (cartDtoResult != null && !cartDtoResult.isEmpty()) {
            for (CouponsBean coupon : cartDtoResult) {
                // Complement of the method above: every coupon whose sort_condition_available is
                // not 1 ends up here.
                if(!convertOldToNew(context,coupon).isCanUse()){
                    newCoupons.add(convertOldToNew(context, coupon));
                }
            }
        }
        return newCoupons;
    }
}
