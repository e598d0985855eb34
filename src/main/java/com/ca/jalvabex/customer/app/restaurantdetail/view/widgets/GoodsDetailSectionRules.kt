/*
 * Builds the ordered list of section types: 3 always first and 0 last when present. For example,
 * all flags true gives [3, 2, 1, 0]; with the picture flag false it gives [3, 1, 2, 0].
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.widgets

object GoodsDetailSectionRules {

    /**
     * 返回当前数据状态下，页面允许出现的分类顺序。
     * 默认分类始终排第一；大图入口开启时，推荐分类需要排在评价之前。
     */
    fun orderedTypes(
        isShowPictureIntroduction: Boolean,
        hasEvaluate: Boolean,
        hasRecommend: Boolean,
        hasDetails: Boolean,
    ): List<Int> {
        return buildList {
            add(3)
            if (isShowPictureIntroduction) {
                if (hasRecommend) add(2)
                if (hasEvaluate) add(1)
            } else {
                if (hasEvaluate) add(1)
                if (hasRecommend) add(2)
            }
            if (hasDetails) add(0)
        }
    }
}
