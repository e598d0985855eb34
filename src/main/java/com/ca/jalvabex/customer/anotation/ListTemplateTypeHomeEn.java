/*
 * Template type strings for the other home page module list, with all ten constants in the
 * StringDef. Four of them carry an "En" suffix, while SEPARATOR, DISCOUNT and POPULAR_COMMODITY
 * reuse plain values that also appear in ListTemplateType. Matching is exact and case-sensitive.
 */
package com.ca.jalvabex.customer.anotation;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef(value = {ListTemplateTypeHomeEn.HOME_BANNER_EN, ListTemplateTypeHomeEn.ENTRANCE_EN,
        ListTemplateTypeHomeEn.SEPARATOR, ListTemplateTypeHomeEn.DISCOUNT,
        ListTemplateTypeHomeEn.WELFARE_EN, ListTemplateTypeHomeEn.POPULAR_COMMODITY,
        ListTemplateTypeHomeEn.PREFERENTIAL_MERCHANTS, ListTemplateTypeHomeEn.DISCOUNT_MERCHANTS_EN,
        ListTemplateTypeHomeEn.CATEGORY_MERCHANTS, ListTemplateTypeHomeEn.RESTAURANT_CLASS})
@Retention(RetentionPolicy.SOURCE)
public @interface ListTemplateTypeHomeEn {


    /**
     * 专属轮播图
     */
    String HOME_BANNER_EN = "homeBannerEn";
    /**
     * 入口区域
     */
    String ENTRANCE_EN = "entranceEn";
    /**
     * 间距
     */
    String SEPARATOR = "separator";
    /**
     * 中间一条优惠
     */
    String DISCOUNT = "discount";
    /**
     * 优惠商家
     */
    String DISCOUNT_MERCHANTS_EN = "discountMerchantsEn";
    /**
     * 猜你喜欢：4张图片
     */
    String PREFERENTIAL_MERCHANTS = "preferentialMerchants";
    /**
     * 中间自定义推广
     */
    String WELFARE_EN = "welfareEn";
    /**
     * 热销推荐(人气抢购)
     */
    String POPULAR_COMMODITY = "popularCommodity";
    /**
     * 以品类区分的商家
     */
    String CATEGORY_MERCHANTS = "categoryMerchants";
    // Listed in the StringDef like the others, so lint accepts it wherever this annotation is
    // used.
    String RESTAURANT_CLASS = "restaurantClass";


}
