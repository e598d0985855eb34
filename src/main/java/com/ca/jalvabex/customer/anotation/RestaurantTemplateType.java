/*
 * String type names for template blocks: banners in three sizes, a heading, a plain goods block,
 * showcase layouts with one, two, three or many cells, and white or grey separator bars in a small
 * and a large height.
 */
package com.ca.jalvabex.customer.anotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RestaurantTemplateType {
    /**
     * Unlike every other constant here, this is not a block type name but the key string itself.
     */
    String FIELD_TYPE = "type";

    /**
     * 大图bining
     */
    String TYPE_BIG_BANNER = "BannerLarge";

    /**
     * 中图bining
     */
    String TYPE_MIDDLE_BANNER = "BannerMedium";

    /**
     * 小图bining
     */
    String TYPE_SMALL_BANNER = "BannerSmall";

    /**
     * 标题
     */
    String TYPE_TITLE = "Heading";

    /**
     * 普通餐馆
     */
    String TYPE_ALL_GOODS = "Goods";

    /**
     * 单行商品
     */
    String TYPE_SINGLE_GOOD_SHOW = "Showcase";

    /**
     * 双行商品
     */
    String TYPE_DOUBLE_GOOD_SHOW = "ShowcaseWithDoubleCells";

    /**
     * 三行商品
     */
    String TYPE_THREE_GOOD_SHOW = "ShowcaseWithTripleCells";

    /**
     * 详情+多行商品
     */
    String TYPE_SMALL_PIC_MORE_GOODS = "ShowcaseWithMultipleCells";

    /**
     * 分类标签+多行商品
     */
    String TYPE_MORE_GOODS_SCROLL = "ShowcaseWithMultipleCellsScroll";

    /**
     * 白色5px stall
     */
    String TYPE_WHITHE_STALL_FIVE = "SeparatorBarWhite";

    /**
     * 白色10px stall
     */
    String TYPE_WHITHE_STALL_TEN = "SeparatorBarWhiteLarge";

    /**
     * 灰色5px stall
     */
    String TYPE_GREY_STALL_FIVE = "SeparatorBarGrey";

    /**
     * 灰色10px stall
     */
    String TYPE_GREY_STALL_TEN = "SeparatorBarGreyLarge";

}
