/*
 * Decides which coupons can be used on the current cart, works out how much each one saves, ranks
 * them, and loads coupon lists from the server. sortCouponsList runs judgeCouponIsAvailable on
 * each coupon and, for usable ones, calculateCouponDiscountPrice, and stores the results in the
 * sort_condition_* fields. sortCouponsListByField then orders coupons by those fields, so it only
 * gives a meaningful order after they have been filled. Availability is a chain of early-return
 * filters (card category, delivery type, merchant tags, shipping fee, gifts, channel, date and
 * hours) followed by a threshold check chosen by the card's _type. Shipping helpers compute a
 * restaurant's freight and pick the best shipping coupon. The request methods report results
 * through listener classes whose callbacks do nothing unless overridden.
 */
package com.ca.jalvabex.customer.manager;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.ApplyHoursBean;
import com.ca.jalvabex.customer.bean.AreasBean;
import com.ca.jalvabex.customer.bean.CouponsBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.dao.cart.CartGoods;
import com.ca.jalvabex.customer.dto.CartDto;
import com.ca.jalvabex.customer.utils.BigDecimalUtils;
import com.ca.jalvabex.customer.utils.DateUtils;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.callback.BodyAndHeadersCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;

/**
 * desc:优惠券相关的判断、计算与请求
 */
public class CouponsManager {

    /**
     * Fills the sort fields of each coupon in place and returns the same list object, still
     * unsorted. Null entries are skipped. sort_condition_discount is only written when the coupon
     * is available, so an unavailable coupon keeps whatever discount value it already had.
     */
    public static ArrayList<CouponsBean> sortCouponsList(ArrayList<CouponsBean> tickets, int deliveryType, @Nullable RestaurantsBean restaurantsBean, @Nullable List<CartGoods> cartGoodsList,
                                                         double totalPrice, int amount, double shippingOfferCost, double shippingCost, double shippingCostReduceAmount) {
        for (int i = 0; i < tickets.size(); i++) {
            CouponsBean couponsBean = tickets.get(i);
            if (null != couponsBean) {
                // The arguments follow the callee's parameter order (shippingCost before
                // shippingOfferCost), which differs from this method's own order, so keep them in
                // this order if either signature changes.
                int available = judgeCouponIsAvailable(couponsBean, deliveryType, restaurantsBean, cartGoodsList, totalPrice, amount, shippingCost, shippingOfferCost, shippingCostReduceAmount);
                couponsBean.sort_condition_available = available;//0 不可用  1 可用
                couponsBean.sort_condition_automatic = couponsBean.auto_apply; // 0 不自动使用 1 自动使用
                if (available == 1) {
                    // isNeedReward is true here, so the value of any gifts on the coupon is added
                    // into the discount used for ranking.
                    double discountPrice = calculateCouponDiscountPrice(true, couponsBean, shippingOfferCost, cartGoodsList, shippingCost, shippingCostReduceAmount);
                    couponsBean.sort_condition_discount = discountPrice;
                    // calculateCouponDiscountPrice has already rounded through Utils.roundScale2,
                    // so this second pass keeps the stored value at two decimals.
                    couponsBean.sort_condition_discount = Utils.roundScale2(couponsBean.sort_condition_discount);
                }
            }
        }
        return tickets;
    }

    /**
     * 根据字段排序
     *
     * @param list 优惠券list
     * @return 可用=1的排在前面
     */
    public static ArrayList<CouponsBean> sortCouponsListByField(List<CouponsBean> list) {
        /**
         * 1 可用的优惠券排在前
         * 2 如果可用的类型一致，则按照自动使用和折扣排序
         * 3 如果自动使用类型一致，则按照折扣排序
         */
        Collections.sort(list, new Comparator<CouponsBean>() {
            @Override
            public int compare(CouponsBean o1, CouponsBean o2) {
                // Every key sorts in descending order: available (1 before 0), then automatic (1
                // before 0), then larger discount. For example A(available 1, auto 0, discount 5),
                // B(1, 1, 2) and C(0, 1, 9) come out as B, A, C, because automatic outranks
                // discount and availability outranks both.
                if (o1.sort_condition_available == o2.sort_condition_available) {
                    if (o1.sort_condition_automatic == o2.sort_condition_automatic) {
                        return Double.compare(o2.sort_condition_discount, o1.sort_condition_discount);
                    } else {
                        return Integer.compare(o2.sort_condition_automatic, o1.sort_condition_automatic);
                    }
                } else {
                    return Integer.compare(o2.sort_condition_available, o1.sort_condition_available);
                }
            }
        });
        // Collections.sort has already reordered the caller's list in place; the copy gives the
        // caller a separate ArrayList in the same order.
        return new ArrayList<>(list);
    }

    /**
     * 判断优惠券是否可用
     *
     * @param couponsBean              优惠券
     * @param deliveryType             实际交付类型
     * @param restaurantsBean          门店数据
     * @param cartGoodsList            购物车商品
     * @param totalPrice               原价
     * @param amount                   总数量
     * @param shippingCost             从原价中扣除的金额
     * @param shippingOfferCost        运费
     * @param shippingCostReduceAmount 从运费中扣除的金额
     * @return 0 不可用  1 可用
     */
    public static int judgeCouponIsAvailable(@NonNull CouponsBean couponsBean, int deliveryType, @Nullable RestaurantsBean restaurantsBean,
                                             @Nullable List<CartGoods> cartGoodsList, double totalPrice, int amount, double shippingCost,
                                             double shippingOfferCost, double shippingCostReduceAmount) {
        // Every early return below hands back this 0. Only the _type switch at the end can set it
        // to 1.
        int available = 0; // 0 是不可用  1 可用
        // Guards against null even though the parameter is marked @NonNull. A coupon wrapper built
        // by convertCartToCoupons from a null card ends here.
        if (null == couponsBean || null == couponsBean.card) {
            return available;
        }
        // couponsTypes stays null when the card lists no delivery types. For most delivery types
        // that means no restriction, but for 12, 13, 3 and 4 it makes the coupon unusable.
        List<Integer> couponsTypes = null;
        int[] delivery_types = couponsBean.card.delivery_types;
        if (null != delivery_types && delivery_types.length > 0) {
            couponsTypes = new ArrayList<>();
            for (int type : delivery_types) {
                couponsTypes.add(type);
            }
        }

        // Only cards whose cat is 0 go through the rest of the checks. Any other category is
        // rejected at once.
        if (couponsBean.card.cat != 0) {
            // 优惠券类别不符，直接排除
            return available;
        }

        // 优惠券必须明确支持当前配送方式
        if (deliveryType == 12 || deliveryType == 13) {
            // For delivery types 12 and 13, a card must list that type explicitly. A missing or
            // empty list, which other delivery types accept, is rejected here.
            if (null == couponsTypes || couponsTypes.isEmpty()) {
                return available;
            }
            if (!couponsTypes.contains(deliveryType)) {
                // 如果是匹配不到，则为不可用
                return available;
            }
        }

        // 优惠券必须明确支持当前配送方式
        if (deliveryType == 3 || deliveryType == 4) {
            // Types 3 and 4 follow the same rule as 12 and 13: no list, or a list without the
            // type, makes the coupon unusable.
            if (null == couponsTypes || couponsTypes.isEmpty()) {
                return available;
            }
            if (!couponsTypes.contains(deliveryType)) {
                // 如果是匹配不到，则为不可用
                return available;
            }
        }

        // 优惠券限定了配送方式，但不包含当前配送方式，则为不可用
        if (couponsTypes != null && couponsTypes.size() > 0) {
            // This is the general rule for all delivery types: a non-empty list must contain the
            // current type. For example, list [1, 2] accepts type 2 but rejects type 0, and a null
            // list with type 1 passes. For 12, 13, 3 and 4 it repeats the checks above.
            if (!couponsTypes.contains(deliveryType)) {
                return available;
            }
        }
        int[] tags = couponsBean.card.tags;
        // 限定商家分类
        if (null != tags && tags.length > 0) {
            // A tag restriction needs a restaurant with at least one sort_id. If there is no
            // restaurant, or sort_ids is null or empty, the coupon is unusable.
            if (null == restaurantsBean || null == restaurantsBean.sort_ids || restaurantsBean.sort_ids.length <= 0) {
                return available;
            }
            boolean isContains = false;
            int[] sort_ids = restaurantsBean.sort_ids;
            // One shared id between the restaurant's sort_ids and the card's tags is enough. The
            // break only leaves the inner loop, so the outer loop keeps scanning, but isContains
            // never goes back to false.
            for (int sort_id : sort_ids) {
                for (int tag : tags) {
                    if (sort_id == tag) {
                        isContains = true;
                        break;
                    }
                }
            }
            if (!isContains) {
                // 如果在tags里面找不到商家分类的sort_id，则为不可用;
                return available;
            }
        }
        // 运费券：没有可减的运费时不可用
        boolean isShipping = judgeCouponShippingType(couponsBean.card.coupon_type);
        // A shipping coupon is one whose coupon_type equals "shipping" exactly.
        if (isShipping) {
            // With delivery type 0 a shipping coupon is always rejected, whatever fee is passed.
            if (deliveryType == 0) {
                return available;
            }
            // There must be a fee left after the reductions. For example, an offer cost of 5 minus
            // a reduction of 5 gives 0, so the coupon is unusable. An offer cost of 8 minus 3
            // leaves 5, so it passes.
            if (shippingOfferCost - shippingCostReduceAmount <= 0) {
                return available;
            }
        }
        /**
         * 判断优惠券是否有兑换关联的赠品
         */
        CouponsBean.CardBean.PatternBean patternBean = couponsBean.card.pattern;
        if (null != patternBean) {
            List<CartGoods> gifts = patternBean.gifts;
            if (null != gifts && gifts.size() > 0) {
                // A gift coupon needs two things: the restaurant must be the one named by the
                // first gift's restaurant_id, and isUseGiftsCoupons must allow gifts for this
                // restaurant and delivery type. This check only runs when the card has at least
                // one gift.
                boolean isUseGiftCoupons = isUseGiftsCoupons(restaurantsBean, deliveryType);
                //如果与配送方式互斥, 不可用, 如果与门店互斥, 不可用
                if (restaurantsBean == null || restaurantsBean.id != gifts.get(0).restaurant_id) {
                    return available;
                } else {
                    if (!isUseGiftCoupons) {
                        return available;
                    }
                }
            }
        }

        /**
         * 使用渠道判断(0:不限、 其他值须与当前微信渠道一致)
         */
        int wechat_id = couponsBean.card.wechat_id;
        // A wechat_id of 0 or below means any channel. A positive id must equal the configured
        // one.
        if (wechat_id > 0 && wechat_id != FTApplication.getConfig().getWechatId()) {
            return available;
        }
        /**
         * 判断有效期
         */
        boolean isValidPeriod = judgeValidPeriod(couponsBean);
        // The validity window must cover the current time, and so must today's allowed hours (see
        // isDateValid and isHourValid).
        if (!isValidPeriod) {
            return available;
        }
        CouponsBean.CardBean.PatternBean patternBeans = couponsBean.card.pattern;
        String _type = couponsBean.card._type;
        // _type must be non-null, because a switch on a null String throws NullPointerException.
        // Any _type not listed below leaves available at 0.
        switch (_type) {
            case "type_all"://全场优惠
                // The whole-order threshold uses totalPrice minus shippingCost. For example, total
                // 50, deduction 10, pattern price 40 and amount 2 with 3 items gives 40 >= 40 and
                // 3 >= 2, so the coupon is available.
                available = judgeTotalPriceAndAmount(couponsBean, totalPrice - shippingCost, amount) ? 1 : 0;
                break;
            case "type_area"://商圈
                // Besides the whole-order threshold, the restaurant's area_id must appear among
                // the pattern items. Area items are plain numbers, not maps.
                available = (judgeTotalPriceAndAmount(couponsBean, totalPrice - shippingCost, amount) && restaurantsBean != null) && judgeCouponAreaType(couponsBean, patternBeans.items, restaurantsBean.area_id) ? 1 : 0;
                break;
            case "type_restaurant"://品牌
                // Besides the whole-order threshold, the restaurant's id must match the id of one
                // of the map items in the pattern.
                available = (judgeTotalPriceAndAmount(couponsBean, totalPrice - shippingCost, amount) && restaurantsBean != null) && judgeCouponRestaurantType(patternBeans.items, restaurantsBean.id) ? 1 : 0;
                break;
            case "type_category"://商品分类
                // Category and good coupons do not use totalPrice or amount. Their thresholds
                // apply only to the cart goods that match the pattern items.
                available = judgeCouponCategoryType(couponsBean.card.pattern, cartGoodsList) ? 1 : 0;
                break;
            case "type_good"://商品
                available = judgeCouponGoodType(couponsBean.card.pattern, cartGoodsList) ? 1 : 0;
                break;
        }
        return available;
    }

    /**
     * Returns null for both a missing and an empty list, so callers only need one null check. The
     * card and its pattern must be non-null.
     */
    public static List<String> getCouponsPlaceIds(CouponsBean couponsBean) {
        List<String> placeIds = couponsBean.card.pattern.place_ids;
        return placeIds == null || placeIds.isEmpty() ? null : placeIds;
    }

    /**
     * 判断是否是个人优惠券（有券id），否则为优惠券卡片
     *
     * @param couponsBean 优惠券
     * @return true 个人优惠券，false 优惠券卡片
     */
    private static boolean isCoupons(CouponsBean couponsBean) {
        // A positive id marks a personal coupon issued to the user. Otherwise the bean wraps a
        // card template, and the dates are read from the card instead.
        return couponsBean.id > 0;
    }

    /**
     * 返回优惠券是否在有效期及有效时段之内
     *
     * @param couponsBean 优惠券
     * @return true 有效 false 无效
     */
    private static boolean judgeValidPeriod(CouponsBean couponsBean) {
        // 先判断是否在有效期内
        boolean isDateValid = isDateValid(couponsBean);
        // The date check runs first, so the hour check is only evaluated for coupons that are
        // within their date window.
        if (!isDateValid) {
            return false;
        }
        //再判断是否在有效时间段
        boolean isHourValid = isHourValid(couponsBean);
        if (!isHourValid) {
            return false;
        }
        return true;
    }

    /**
     * 返回优惠券是否在有效期之内
     *
     * @param couponsBean 优惠券
     * @return true 在有效期之间 false 不在有效期之间
     */
    private static boolean isDateValid(CouponsBean couponsBean) {
        if (null == couponsBean || null == couponsBean.card) {
            return false;
        }
        CouponsBean.CardBean cardBean = couponsBean.card;
        // 个人优惠券取券上的时间，否则取卡片上的时间
        String start_at = isCoupons(couponsBean) ? couponsBean.start_at : cardBean.start_at;
        String expired_at = isCoupons(couponsBean) ? couponsBean.expired_at : cardBean.end_at;
        long currentTime = System.currentTimeMillis();
        // 有效期为长期类型
        if (TextUtils.isEmpty(start_at) && TextUtils.isEmpty(expired_at)) {
            // Missing both dates means the coupon never expires.
            return true;
        }
        // 只有过期时间：过期时间晚于当前时间
        if (TextUtils.isEmpty(start_at) && (DateUtils.convertIsoTimeToTimeStamp(expired_at) > currentTime)) {
            // With only an expiry date, the coupon is valid until that moment. If the expiry has
            // already passed, neither this check nor the next returns, and the final expression
            // gives false because start_at is empty.
            return true;
        }
        // 只有开始时间：开始时间早于当前时间
        if (TextUtils.isEmpty(expired_at) && (DateUtils.convertIsoTimeToTimeStamp(start_at) < currentTime)) {
            // With only a start date, the coupon is valid from that moment on.
            return true;
        }
        // 判断开始时间是否小于当前时间，并且过期时间大于当前时间，则为true，否则为false
        return !TextUtils.isEmpty(start_at) && !TextUtils.isEmpty(expired_at) && (DateUtils.convertIsoTimeToTimeStamp(expired_at) > currentTime && DateUtils.convertIsoTimeToTimeStamp(start_at) < currentTime);
    }

    /**
     * 返回优惠券是否在有效时段
     *
     * @param couponsBean 优惠券
     * @return true 在有效时段 false 不在有效时段
     */
    private static boolean isHourValid(CouponsBean couponsBean) {
        if (null == couponsBean || null == couponsBean.card) {
            return false;
        }
        // A card with no apply_hours has no hour limits at all. Once apply_hours is present, each
        // weekday needs its own list.
        ApplyHoursBean apply_hours = couponsBean.card.apply_hours;
        if (null == apply_hours) {
            return true;
        }
        // The week index is taken in the service time zone, not the device's. Index 1 to 7 selects
        // hoursDay1 to hoursDay7, and any other index yields false.
        int todayWeekIndex = DateUtils.getTodayWeekIndex(FTApplication.getConfig().getServiceTimeZone());
        if (1 == todayWeekIndex) {
            // A null list for today means the coupon cannot be used today, unlike a null
            // apply_hours, which allows every day.
            if (null == apply_hours.hoursDay1) {
                return false;
            }
            return isHourBeanValid(apply_hours.hoursDay1);
        } else if (2 == todayWeekIndex) {
            if (null == apply_hours.hoursDay2) {
                return false;
            }
            return isHourBeanValid(apply_hours.hoursDay2);
        } else if (3 == todayWeekIndex) {
            if (null == apply_hours.hoursDay3) {
                return false;
            }
            return isHourBeanValid(apply_hours.hoursDay3);
        } else if (4 == todayWeekIndex) {
            if (null == apply_hours.hoursDay4) {
                return false;
            }
            return isHourBeanValid(apply_hours.hoursDay4);
        } else if (5 == todayWeekIndex) {
            if (null == apply_hours.hoursDay5) {
                return false;
            }
            return isHourBeanValid(apply_hours.hoursDay5);
        } else if (6 == todayWeekIndex) {
            if (null == apply_hours.hoursDay6) {
                return false;
            }
            return isHourBeanValid(apply_hours.hoursDay6);
        } else if (7 == todayWeekIndex) {
            if (null == apply_hours.hoursDay7) {
                return false;
            }
            return isHourBeanValid(apply_hours.hoursDay7);
        }
        return false;
    }

    /**
     * 判断时分集合是否有效
     *
     * @param hoursBeans 时分的集合
     * @return true 有效，false 无效
     */
    private static boolean isHourBeanValid(List<ApplyHoursBean.HoursBean> hoursBeans) {
        // A null list counts as unrestricted, but an empty list falls through the loop and returns
        // false.
        if (null == hoursBeans) {
            return true;
        }
        for (ApplyHoursBean.HoursBean hoursBean : hoursBeans) {
            // One interval covering the current time in the service time zone is enough for the
            // coupon to be valid now.
            if (DateUtils.isInTimeInterval(hoursBean.fromtime, hoursBean.totime, FTApplication.getConfig().getServiceTimeZone())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 该优惠券是否适用于外卖配送方式
     *
     * @param deliveryTypes 实际交付类型
     * @return true 适用于外卖； false 不适用于外卖
     */
    private static boolean judgeCouponDeliver(int[] deliveryTypes) {
        // 为空表示是适用所有配送方式
        if (null == deliveryTypes) {
            // A null array allows every delivery type, but an empty array finds no 1 and returns
            // false.
            return true;
        }
        // 必须是包含有外卖的实际交付类型
        for (int deliveryType : deliveryTypes) {
            if (deliveryType == 1) {
                return true;
            }
        }
        return false;
    }

    //判断优惠券的交付类型是否包含指定的交付类型
    private static boolean judgeCouponSharedDelivery(int[] deliveryTypes, int deliveryType) {
        // Unlike judgeCouponDeliver, a null array here means the type is not supported and returns
        // false.
        if (null != deliveryTypes) {
            for (int cdt : deliveryTypes) {
                if (cdt == deliveryType) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean judgeCouponShippingType(String couponsType) {
        // The match is exact and case-sensitive, so only the literal "shipping" marks a shipping
        // coupon.
        return !TextUtils.isEmpty(couponsType) && TextUtils.equals("shipping", couponsType);
    }

    /**
     * 判断优惠券是否是满足该分类
     *
     * @param patternBean   优惠券使用模式
     * @param cartGoodsList 参与优惠的商品
     * @return true：满足 false：不满足
     */
    private static boolean judgeCouponCategoryType(CouponsBean.CardBean.PatternBean patternBean,
                                                   @Nullable List<CartGoods> cartGoodsList) {
        // Without a pattern or cart goods the coupon is never usable.
        if (null == patternBean || cartGoodsList == null || cartGoodsList.isEmpty()) {
            return false;
        }
        double goodsTotalPrice = 0;
        int goodsTotalCount = 0;
        for (Object itemObj : patternBean.items) {
            if (itemObj instanceof Map<?, ?>) {
                // 这里强转必须先转Double再转int，否则报错
                int itemId = (int) Double.parseDouble(((Map) itemObj).get("id").toString());
                for (CartGoods goods : cartGoodsList) {
                    // Each listed category adds every cart good in it. If the same id is listed
                    // twice, those goods are counted twice.
                    if (itemId == goods.category_id) {
                        goodsTotalPrice += CartDto.calculateMultipleTotalPrice(goods);
                        goodsTotalCount += goods.numbers;
                    }
                }
            }
        }
        // If no cart good matches, the result is false even when the card's price and amount
        // minimums are both 0.
        if (goodsTotalCount <= 0) {
            return false;
        }
        //分类商品最低限额
        boolean isPriceValid = goodsTotalPrice >= patternBean.price;
        //分类商品最低数量
        boolean isAmountValid = goodsTotalCount >= patternBean.amount;
        //两者都满足才是满足优惠券条件
        return isPriceValid && isAmountValid;
    }

    /**
     * 判断优惠券是否满足商品限制条件
     *
     * @param patternBean   优惠券使用模式
     * @param cartGoodsList 参与优惠的商品
     * @return true：满足 false：不满足
     */
    private static boolean judgeCouponGoodType(CouponsBean.CardBean.PatternBean patternBean,
                                               List<CartGoods> cartGoodsList) {
        // Unlike the category check, this one rejects a pattern whose items are null or empty
        // before looking at the cart.
        List<Object> items = patternBean.items;
        if (null == items || items.isEmpty()) {
            return false;
        }
        if (null == cartGoodsList || cartGoodsList.isEmpty()) {
            return false;
        }
        double goodsPrice = 0;// 商品总价
        int goodsCount = 0;// 商品数量
        for (Object itemObj : items) {
            if (itemObj instanceof Map<?, ?>) {
                // 这里强转必须先转Double再转int，否则报错
                int itemId = (int) Double.parseDouble(((Map) itemObj).get("id").toString());
                for (CartGoods goods : cartGoodsList) {
                    if (itemId == goods.id) {
                        goodsPrice += CartDto.calculateMultipleTotalPrice(goods);
                        goodsCount += goods.numbers;
                    }
                }
            }
        }
        // For example, with pattern price 30 and amount 2, two matching goods whose line totals
        // add up to 24 give 24 < 30, so the coupon is rejected.
        if (goodsCount <= 0) {
            return false;
        }
        //商品最低限额
        boolean isPriceValid = goodsPrice >= patternBean.price;
        //商品最低数量
        boolean isAmountValid = goodsCount >= patternBean.amount;
        //两者都满足才是满足优惠券条件
        return isPriceValid && isAmountValid;
    }

    /**
     * 判断优惠券是否是满足该商圈
     *
     * @param items            优惠券限定的商圈id
     * @param restaurantAreaId 商家所属地域id
     * @return true：满足 false：不满足
     */
    private static boolean judgeCouponAreaType(CouponsBean card, List<Object> items, int restaurantAreaId) {
        // A null items list matches nothing, so the result is false.
        if (null != items) {
            for (Object item : items) {
                // 这里强转必须先转Double再转int，否则报错
                int area_id = (int) Double.parseDouble(item.toString());
                if (area_id == restaurantAreaId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断优惠券是否是满足该品牌
     *
     * @param items        优惠券限定的品牌
     * @param restaurantId 门店id
     * @return true：满足 false：不满足
     */
    private static boolean judgeCouponRestaurantType(List<Object> items, int restaurantId) {
        // Restaurant items must be maps. Any other item type is skipped.
        if (null == items || items.isEmpty()) {
            return false;
        }
        for (Object itemObj : items) {
            if (itemObj instanceof Map<?, ?>) {
                // 如果不存在id字段，直接跳过
                Map itemMap = ((Map) itemObj);
                // Skipping maps without an id avoids calling toString on a missing value.
                if (!itemMap.containsKey("id")) {
                    continue;
                }
                // 这里强转必须先转Double再转int，否则报错
                int itemId = (int) Double.parseDouble(itemMap.get("id").toString());
                if (itemId == restaurantId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断优惠券是否满足最低金额和最低商品数量
     *
     * @param card       优惠券
     * @param totalPrice 商品原价
     * @param amount     商品总数量
     * @return true：满足 false：不满足
     */
    private static boolean judgeTotalPriceAndAmount(CouponsBean card, double totalPrice, int amount) {
        // Both the price and the amount minimum must be met. A card without a pattern fails.
        CouponsBean.CardBean.PatternBean patternBeans = card.card.pattern;
        return null != patternBeans && totalPrice >= patternBeans.price && amount >= patternBeans.amount;
    }

    /**
     * 判断优惠券是否是兑换多个赠品
     */
    public static List<CartGoods> judgeIsGiftsCoupons(CouponsBean couponsBean) {
        // Returns the gift list only when it has at least one entry; otherwise returns null. The
        // coupon and its card must be non-null.
        CouponsBean.CardBean.PatternBean patternBeans = couponsBean.card.pattern;
        if (null != patternBeans) {
            List<CartGoods> gifts = patternBeans.gifts;
            if (null != gifts && gifts.size() > 0) {
                return gifts;
            }
        }
        return null;
    }

    /**
     * 计算优惠券优惠的结果(小数点四舍五入保留两位小数)
     *
     * @param isNeedReward           是否计入赠品价格
     * @param couponsBean            优惠券
     * @param shippingOfferCost      运费券计算时使用的运费
     * @param carGoodsList           多选的商品
     * @param shippingCost           计算商品优惠时从商品总价中扣除的金额
     * @param shippingCostReduceCost 运费券计算时从运费中扣除的金额
     * @return 下单页面 优惠券优惠的结果
     */
    public static double calculateCouponDiscountPrice(boolean isNeedReward, CouponsBean couponsBean, double shippingOfferCost, @Nullable List<CartGoods> carGoodsList, double shippingCost, double shippingCostReduceCost) {
        // couponsBean.card must be non-null, because its fields are read straight away.
        CouponsBean.CardBean card = couponsBean.card;
        CouponsBean.CardBean.PatternBean patternBeans = card.pattern;
        // A coupon counts as a shipping coupon if either _type is "type_shipping" or coupon_type
        // is "shipping". In that case gifts and goods prices are ignored.
        if (TextUtils.equals("type_shipping", card._type) || TextUtils.equals("shipping", card.coupon_type)) {// 运费类型的优惠券按运费计算
            // The remaining fee is passed on. For example, an offer cost of 8 minus a reduction of
            // 3 gives 5 to the shipping calculation.
            return calculateShippingCostDiscountPrice(shippingOfferCost - shippingCostReduceCost, patternBeans);
        }
        double discountCoupons = 0.00;
        double award = 0.00;
        // Gift value is added only when the caller asks for it and the pattern has at least one
        // gift.
        if (isNeedReward && null != patternBeans && null != patternBeans.gifts && patternBeans.gifts.size() > 0) {
            award = CartDto.calculateAllCartGoodsPrice(patternBeans.gifts);
        }
        double allPrice = CartDto.calculateAllCartGoodsPrice(carGoodsList);
        // A fixed amount takes precedence over percent. For example, fixed 10, goods 25 and
        // deduction 20 give 5, which is below 10, so the discount is 5. With goods 100 it would be
        // capped at 10.
        if (null != patternBeans && patternBeans.fixed > 0.0f) {// 满足金额减现金券的优惠
            discountCoupons = allPrice - shippingCost;
            if (discountCoupons > patternBeans.fixed) {
                discountCoupons = patternBeans.fixed;
            }
        } else if (null != patternBeans && patternBeans.percent > 0.0f) {
            // percent is a fraction applied directly. For example, percent 0.1 on goods of 100
            // with a deduction of 20 gives 8.
            if (TextUtils.equals("type_all", card._type) || TextUtils.equals("type_area", card._type) || TextUtils.equals("type_restaurant", card._type)) {
                // 全场,品牌,商圈类型的优惠券折扣计算: (商品总价 - 扣除金额) * 优惠比例
                discountCoupons = patternBeans.percent * (allPrice - shippingCost);
            } else if (TextUtils.equals("type_category", card._type)) {
                // 计算该分类下所有商品的优惠结果
                if (carGoodsList != null && !carGoodsList.isEmpty()) {
                    for (Object itemObj : patternBeans.items) {
                        if (itemObj instanceof Map<?, ?>) {
                            // Sums what CartDto returns for each listed category id before the
                            // percent is applied to the total.
                            discountCoupons += CartDto.calculateCategoryCartGoodsPrice(carGoodsList, (int) Double.parseDouble(((Map) itemObj).get("id").toString()));
                        }
                    }
                }
                discountCoupons = patternBeans.percent * discountCoupons;
            } else if (TextUtils.equals("type_good", card._type)) {
                // 计算限定商品的优惠结果
                if (carGoodsList != null && !carGoodsList.isEmpty()) {
                    for (Object itemObj : patternBeans.items) {
                        if (itemObj instanceof Map<?, ?>) {
                            // patternBeans.items对应的是map-自定义,取key为id
                            discountCoupons += CartDto.calculateGoodCartGoodsPrice(carGoodsList, (int) Double.parseDouble(((Map) itemObj).get("id").toString()));
                        }
                    }
                }
                discountCoupons = patternBeans.percent * discountCoupons;
            }
            // 判断是否有配置限额，限额必须大于0，否则不会参与计算
            if (patternBeans.uplimit > 0 && discountCoupons > patternBeans.uplimit) {
                // For example, percent 0.2 on a base of 200 gives 40. An uplimit of 30 caps it at
                // 30, while an uplimit of 0 leaves 40.
                discountCoupons = patternBeans.uplimit;
            }
        }
        // 这里除了优惠券的结果还需要要算上赠品的价格
        return Utils.roundScale2(award + discountCoupons);
    }

    /**
     * 计算运费优惠结果
     *
     * @param pattern            优惠券使用模式的结构
     * @param shippingCostReduce 可参与优惠的运费
     * @return 运费优惠金额
     */
    private static double calculateShippingCostDiscountPrice(double shippingCostReduce, CouponsBean.CardBean.PatternBean pattern) {
        // The pattern's modes are checked in order: percent, then fixed, then clear, and 0 if none
        // is set. For example, a fee of 6 with percent 0.5 gives 3, and an uplimit of 2 caps it at
        // 2.
        if (pattern.percent > 0.0f) {  // 如果是抵扣类型的比例
            double result = shippingCostReduce * pattern.percent;
            if (pattern.uplimit > 0 && result > pattern.uplimit) {
                return pattern.uplimit;
            }
            return result;
        } else if (pattern.fixed > 0.0f) {// 固定金额减免，最多减免全部运费
            // A fixed waiver never exceeds the fee. For example, fee 6 with fixed 10 gives 6, and
            // fee 12 with fixed 10 gives 10.
            return shippingCostReduce - pattern.fixed > 0.0 ? pattern.fixed : shippingCostReduce;
        } else if (pattern.clear) {
            // clear waives the whole fee that is passed in.
            return shippingCostReduce;
        } else {
            return 0.0;
        }
    }

    /**
     * 将List<CouponsBean.CardBean>集合转成List<CouponsBean>集合
     *
     * @param list 例如购物车传递过来进行转换
     * @return List<CouponsBean>
     */
    public static List<CouponsBean> convertCartToCoupons(@Nullable List<CouponsBean.CardBean> list) {
        // Returns a new list even for null input. A null card still gets a wrapper, with a null
        // card, which judgeCouponIsAvailable then rejects.
        List<CouponsBean> initList = new ArrayList<>();
        // 1 集合为空直接返回一个转化之后的空集合
        if (null == list) {
            return initList;
        }
        // 2 集合转换
        for (CouponsBean.CardBean bean : list) {
            CouponsBean couponsBean = new CouponsBean();
            couponsBean.card = bean;
            if (bean != null) {
                // Copies the card's auto_apply onto the wrapper so the automatic sort key can be
                // filled from it.
                couponsBean.auto_apply = bean.auto_apply; // 0 手工 1 自动
            }
            initList.add(couponsBean);
        }
        return initList;
    }

    /**
     * 获取门店的运费 = （外卖距离梯度首段金额 + 追加外卖费用） * （1 + 追加外卖费用比例）
     *
     * @param restaurantsBean 配送地址对应的门店
     * @return 门店对应运费
     */
    private static double getRestaurantFreight(RestaurantsBean restaurantsBean) {
        // The base amount is params[1], the first distance-step amount, and it is used only when
        // params has at least two entries; otherwise it stays 0.
        double deliveryOfferPrice = 0;
        if (null != restaurantsBean.delivery_formula && null != restaurantsBean.delivery_formula.params && restaurantsBean.delivery_formula.params.size() > 1) {
            deliveryOfferPrice = Utils.convertToDouble(restaurantsBean.delivery_formula.params.get(1), 0.0);
        }
        // For example, base 5, added cost 2 and added percent 0.1 give (5 + 2) × 1.1 = 7.7.
        // Missing or unparsable values count as 0 through convertToDouble.
        return BigDecimalUtils.mul(BigDecimalUtils.add(deliveryOfferPrice, Utils.convertToDouble(restaurantsBean.add_shipping_cost, 0.0)), Utils.convertToDouble(restaurantsBean.add_shipping_percent, 0.0) + 1.0);
    }

    /**
     * 从本地获取优惠券数据
     *
     * @param mContext 上下文
     * @return 缓存的优惠券卡片，没有时为空集合
     */
    public static List<CouponsBean.CardBean> getCouponsBeanList(Context mContext) {
        // The cache holds a JSON array of cards. Nothing cached yields an empty list rather than
        // null.
        String cartString = CacheManager.getCouponsBeanList(mContext);
        if (!TextUtils.isEmpty(cartString)) {
            return JsonParseUtils.parseArrayJson(cartString, CouponsBean.CardBean.class);
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * 获取当前门店的运费加上区域运费优惠和全局运费优惠
     *
     * @param restaurant        门店数据
     * @param localCouponsBeans 优惠券的集合
     * @param areaBeans         区域数据
     * @return 当前门店对应的运费
     */
    public static double getFreightAmount(RestaurantsBean restaurant, List<CouponsBean.CardBean> localCouponsBeans, List<AreasBean> areaBeans) {
        // 区域运费优惠
        double shippingCostReduceAmount = 0.00;
        // Only a matching area contributes its shipping_offer_cost. If several areas share the
        // restaurant's area_id, the last one wins.
        if (null != areaBeans && areaBeans.size() > 0) {
            for (AreasBean valuesBean : areaBeans) { // 找到对应的区域
                if (restaurant.area_id == valuesBean.id) {
                    shippingCostReduceAmount = Utils.convertToDouble(valuesBean.shipping_offer_cost, 0.0);
                }
            }
        }
        // 全局设置的运费优惠
        double shippingOfferCost = Utils.convertToDouble(SettingsManager.INSTANCE.getShippingOfferCost(), 0.0);

        // Adds the restaurant freight, the area amount and the global setting amount. For example,
        // 7.7 + 1 + 2 = 10.7.
        return getRestaurantFreight(restaurant) + shippingCostReduceAmount + shippingOfferCost;
    }

    /**
     * 获取最大的运费优惠券优惠金额
     *
     * @param localCouponsBeans 优惠券的集合
     * @param carGoodsSize      运费
     * @param deliveryType      实际交付类型
     * @return 最大的优惠券的金额
     */
    public static double getMaxDiscountCouponsPrice(List<CouponsBean.CardBean> localCouponsBeans, double carGoodsSize, int deliveryType) {
        // carGoodsSize is used as the shipping fee passed to findMaxDiscountShippingCoupons. An
        // empty or null card list, or no qualifying coupon, gives 0.
        if (null != localCouponsBeans && localCouponsBeans.size() > 0) {
            CouponsBean maxDiscountShippingCoupons = findMaxDiscountShippingCoupons(carGoodsSize, convertCartToCoupons(localCouponsBeans), deliveryType);
            if (null != maxDiscountShippingCoupons) {
                return maxDiscountShippingCoupons.sort_condition_discount;
            }
        }
        return 0;
    }

    /**
     * 根据送货方式与运费找到最大优惠的且可用的运费优惠券
     *
     * @param shippingFee  运费
     * @param couponsBeans 优惠券list
     * @return 最大优惠的且可用的运费优惠券
     */
    public static CouponsBean findMaxDiscountShippingCoupons(double shippingFee, List<CouponsBean> couponsBeans, int deliveryType) {
        // Only delivery types 1, 12 and 13 can produce candidates. For any other type
        // deliveryCoupon stays false and the method returns null. Here only coupon_type and
        // delivery_types are checked, not dates, hours or thresholds.
        if (null != couponsBeans && couponsBeans.size() > 0) {
            List<CouponsBean> couponsShippingBeans = new ArrayList<>();
            for (CouponsBean couponsBean : couponsBeans) {
                boolean shippingType = CouponsManager.judgeCouponShippingType(couponsBean.card.coupon_type);
                boolean deliveryCoupon = false;
                if (deliveryType == 1) {
                    // 如果实际配送方式是外卖，判断优惠券是否支持外卖
                    deliveryCoupon = CouponsManager.judgeCouponDeliver(couponsBean.card.delivery_types);
                } else if (deliveryType == 12 || deliveryType == 13) {
                    // 判断优惠券是否支持当前配送方式
                    deliveryCoupon = CouponsManager.judgeCouponSharedDelivery(couponsBean.card.delivery_types, deliveryType);
                }
                if (shippingType && deliveryCoupon) {
                    double shippingDiscountPrice = CouponsManager.calculateShippingCostDiscountPrice(shippingFee, couponsBean.card.pattern);
                    // Candidates are new wrappers, so sorting them never changes the beans passed
                    // in. Only the discount is set, and the other sort keys keep the new bean's
                    // initial values.
                    CouponsBean coupons3 = new CouponsBean();
                    coupons3.card = couponsBean.card;
                    coupons3.sort_condition_discount = shippingDiscountPrice;
                    couponsShippingBeans.add(coupons3);
                }
            }
            // 需要过滤并且可用的运费优惠券
            if (couponsShippingBeans.size() > 0) {
                List<CouponsBean> couponsBeans1 = CouponsManager.sortCouponsListByField(couponsShippingBeans);
                // 排序后第一个为最优惠
                CouponsBean maxDiscount = couponsBeans1.get(0);
                return maxDiscount;
            }
        }
        return null;
    }

    /**
     * 请求全局优惠券的接口
     */
    public static void requestGlobalCoupons(final RequestGlobalCouponsListener listener) {
        Map<String, String> params = new HashMap<>();
        // pageinfo is sent as a JSON string that limits the result to 30 cards.
        params.put("pageinfo", "{\"limit\":30}");//最多只取30条
        String url = FTApplication.getApp().getBaseUrl() + "global_cards";
        OkHttpUtils.get()
                .url(url)
                .params(params)
                .headers(RequestUtils.assembleRequestHeaders())
                .build()
                .execute(new BodyAndHeadersCallback() {
                    @Override
                    public void onFailed(Exception error, int code, String msg) {
                        // Any failure, whatever its code or message, only triggers onFailed with
                        // no details.
                        listener.onFailed();
                    }

                    @Override
                    public void onSuccess(String body, Headers headers, int code) {
                        LogUtils.d("全局优惠券", "请求\"全局优惠券\"数据 --- " + body);
                        //1 以card为单位的json字符串转换为List
                        List<CouponsBean.CardBean> cardList = JsonParseUtils.parseArrayJson(body, CouponsBean.CardBean.class);
                        listener.onCardsSuccess(cardList);

                        //2 以card为单位的list转换为以券为单位的list
                        List<CouponsBean> list = convertCartToCoupons(cardList);
                        listener.onCouponsSuccess(list);
                    }
                });
    }

    /**
     * 请求当前用户优惠券的接口
     *
     * @param filter   例如：{"usable":true,"used":false,"reviewed":false}或者{"usable":false,"used":true,"reviewed":true}
     * @param limit    最多查询的条数，如"100"
     * @param listener 请求结果的回调
     */
    public static void requestPersonCoupons(String filter, String limit, final RequestPersonCouponsListener listener) {
        // filter and limit are inserted into the query string as given, with pageinfo written as
        // inline JSON.
        String url = FTApplication.getApp().getBaseUrl() + "coupons?filter=" + filter + "&pageinfo={\"limit\":" + limit + "}";
        OkHttpUtils.get()
                .url(url)
                .headers(RequestUtils.assembleRequestHeaders())
                .build()
                .execute(new BodyAndHeadersCallback() {
                    @Override
                    public void onFailed(Exception error, int code, String msg) {
                        listener.onFailed();
                    }

                    @Override
                    public void onSuccess(String body, Headers headers, int code) {
                        LogUtils.d("个人优惠券", "请求\"个人优惠券\"数据 --- " + filter + "   " + body);
                        List<CouponsBean> list = JsonParseUtils.parseArrayJson(body, CouponsBean.class);
                        // The coupon list is delivered first. The count is sent through the String
                        // overload only when the X-Total-Count header is present and non-empty.
                        listener.onSuccess(list);
                        if (headers != null && headers.size() > 0) {
                            String total = headers.get("X-Total-Count");
                            if (!TextUtils.isEmpty(total)) {
                                listener.onSuccess(total);
                            }
                        }
                    }
                });
    }

    /**
     * 请求当前用户优惠券的接口(默认最多只查出999条)
     *
     * @param filter   例如：{"usable":true,"used":false,"reviewed":false}或者{"usable":false,"used":true,"reviewed":true}
     * @param listener 请求结果的回调
     */
    public static void requestPersonCoupons(String filter, final RequestPersonCouponsListener listener) {
        // Passes "999" as the limit to the full overload.
        requestPersonCoupons(filter, "999", listener);
    }

    /**
     * 获取优惠券有效期
     *
     * @param couponsBean 优惠券
     * @return 有效期的显示文字
     */
    public static String getCouponsValidTerm(Context context, CouponsBean couponsBean) {
        CouponsBean.CardBean cardBean = couponsBean.card;
        // Uses the same field choice as isDateValid: a personal coupon's own dates, or else the
        // card's dates.
        String start_at = isCoupons(couponsBean) ? couponsBean.start_at : cardBean.start_at;
        String expired_at = isCoupons(couponsBean) ? couponsBean.expired_at : cardBean.end_at;
        // 有效期为长期类型
        if (TextUtils.isEmpty(start_at) && TextUtils.isEmpty(expired_at)) {
            // Missing both dates selects the long-term text.
            return context.getString(R.string.coupon_item_valid_term_long_time);
        }
        // 包含开始时间
        if (TextUtils.isEmpty(expired_at) && !TextUtils.isEmpty(start_at)) {
            // With only a start date, the start-only text is used, with the date formatted as
            // yyyy-MM-dd.
            return String.format(context.getString(R.string.coupon_item_valid_term_begin), DateUtils.convertLongFormatToPattern(start_at, "yyyy-MM-dd"));
        }
        // 包含结束时间
        if (TextUtils.isEmpty(start_at) && !TextUtils.isEmpty(expired_at)) {
            // With only an end date, the end-only text is used, with the date formatted as
            // yyyy-MM-dd.
            return String.format(context.getString(R.string.coupon_item_valid_term_end), DateUtils.convertLongFormatToPattern(expired_at, "yyyy-MM-dd"));
        }
        // 包含开始时间和结束时间
        return String.format(context.getString(R.string.coupon_item_valid_term),
                DateUtils.convertLongFormatToPattern(start_at, "yyyy-MM-dd"),
                DateUtils.convertLongFormatToPattern(expired_at, "yyyy-MM-dd"));
    }

    /**
     * 判断是否是評論券
     *
     * @param couponsBean 优惠券
     * @return true 是，false 否
     */
    public static boolean isAppraisalCoupon(CouponsBean couponsBean) {
        // A coupon is treated as an appraisal coupon when its card's delivery_types contains 10. A
        // null bean or card gives false.
        if (couponsBean != null && couponsBean.card != null) {
            int[] delivery_types = couponsBean.card.delivery_types;
            if (delivery_types != null && delivery_types.length != 0) {
                for (int delivery_type : delivery_types) {
                    if (delivery_type == 10) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 判断是否有可用优惠券
     *
     * @param sortList 可用的和不可用的优惠券集合
     * @return true 有，false 无
     */
    public static boolean hasUsableCoupon(ArrayList<CouponsBean> sortList) {
        // This only gives a meaningful answer after sortCouponsList has set
        // sort_condition_available on the list.
        if (null == sortList || sortList.isEmpty()) {
            return false;
        }
        for (CouponsBean couponsBean : sortList) {
            if (couponsBean.sort_condition_available == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断能否使用兑换券
     *
     * @param restaurantsBean 门店的配置信息
     * @param deliveryType    交付类型
     * @return true 能使用，false 不能使用
     */
    public static boolean isUseGiftsCoupons(RestaurantsBean restaurantsBean, int deliveryType) {
        // 是否是商家菜品折扣商品
        boolean isMenuDiscount = RestaurantManager.getInstance().isMenuDiscount(restaurantsBean, String.valueOf(deliveryType));
        // 是否是订餐折扣
        boolean isSelfDiscount = RestaurantManager.getInstance().isSelfDiscount(restaurantsBean, String.valueOf(deliveryType));
        // For types 1, 2, 12 and 13, gifts are blocked only when a menu discount applies and
        // carry_out is 1. Type 0 is also blocked when a self discount applies and is_by_oneself is
        // 1. Types 3 and 4 are always false, and any other type is true. For example, type 2 with
        // a menu discount and carry_out 0 gives true.
        if (deliveryType == 1 || deliveryType == 2 || deliveryType == 12 || deliveryType == 13) {
            return !isMenuDiscount || restaurantsBean.carry_out != 1;
        } else if (deliveryType == 0) {
            return !(isMenuDiscount && restaurantsBean.carry_out == 1) && !(isSelfDiscount && restaurantsBean.is_by_oneself == 1);
        } else {
            // 堂食不能使用兑换券
            return deliveryType != 3 && deliveryType != 4;
        }
    }

    /**
     * 功能描述：请求全局优惠券的接口
     */
    public static class RequestGlobalCouponsListener {
        // 请求到全局优惠券数据,以card为单位的list
        public void onCardsSuccess(List<CouponsBean.CardBean> cardList) {
        }

        // 请求到全局优惠券数据,以券为单位的list
        public void onCouponsSuccess(List<CouponsBean> couponsBeans) {
        }

        // 请求全局优惠券接口失败
        public void onFailed() {
        }
    }

    /**
     * 功能描述：请求当前用户优惠券的接口
     */
    public static class RequestPersonCouponsListener {
        // 请求到个人优惠券数据
        public void onSuccess(List<CouponsBean> couponsBeans) {
        }

        // 优惠券总数
        public void onSuccess(String s) {
        }

        // 请求个人优惠券接口失败
        public void onFailed() {
        }
    }
}
