/*
 * Template type strings for one home page module list. NEARBY, WELFARE and MIDDLE_BANNER are
 * declared but not listed in the StringDef, so lint does not accept them for annotated values; the
 * other six are accepted. Several values, such as "entrance" and "discount", equal constants in
 * ListTemplateType.
 */
package com.ca.jalvabex.customer.anotation;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef(value = {ListTemplateTypeHomeCh.HOME_BANNER,ListTemplateTypeHomeCh.MINUTE_PERIOD,
        ListTemplateTypeHomeCh.ACTIVITY,ListTemplateTypeHomeCh.ENTRANCE,ListTemplateTypeHomeCh.DISCOUNT
        , ListTemplateTypeHomeCh.POPULAR_COMMODITY})
@Retention(RetentionPolicy.SOURCE)
public @interface ListTemplateTypeHomeCh {

    /**
     * 首页顶部轮播
     */
    String HOME_BANNER = "homeBanner";
    /**
     * 限时抢购（秒杀）
     */
    String MINUTE_PERIOD = "minutePeriod";
    /**
     * 正在举办的活动
     */
    String ACTIVITY = "activity";
    /**
     * 圆形入口
     */
    String ENTRANCE = "entrance";
    /**
     * 小标签优惠
     */
    String DISCOUNT = "discount";
    /**
     * 热销商品(人气抢购)
     */
    String POPULAR_COMMODITY = "popularCommodity";
    /**
     * 附近的餐厅
     */
    String NEARBY = "nearby";
    /**
     * 悬浮广告
     */
    String WELFARE = "welfare";
    /**
     * 中间部分轮播，放到附近的餐厅前面展示
     */
    String MIDDLE_BANNER = "middleBanner";
}
