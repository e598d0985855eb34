/*
 * Lists the four allowed banner slide rules, 0 to 3. With SOURCE retention, the IntDef only drives
 * lint checks on annotated ints and leaves nothing at run time.
 */
package com.ca.jalvabex.customer.anotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({BannerRuleType.SLIDE_TYPE_SHUFFLE, BannerRuleType.SLIDE_TYPE_FIXED,
        BannerRuleType.SLIDE_TYPE_FIRST_FIXED, BannerRuleType.SLIDE_TYPE_ONLY_ONE})
@Retention(RetentionPolicy.SOURCE)
public @interface BannerRuleType {
    /**
     * 无序轮播，随机顺序
     */
    int SLIDE_TYPE_SHUFFLE = 0;
    /**
     * 固定顺序轮播
     */
    int SLIDE_TYPE_FIXED = 1;
    /**
     * 第一张固定顺序轮播，其余无序
     */
    int SLIDE_TYPE_FIRST_FIXED = 2;
    /**
     * 无轮播，只显示第一张
     */
    int SLIDE_TYPE_ONLY_ONE = 3;
}
