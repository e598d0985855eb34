package com.ca.jalvabex.customer.app.restaurantdetail.view.fragment

import ca.jalvabex.common.base.iml.IView

/**
 * 店内商品搜索页：在推荐页和结果页之间切换
 */
interface GoodsSearchV2View : IView {

    /**
     * [isClickSearch] is true when the search was submitted, false while typing.
     */
    fun displayResultFragment(keywords: String, isClickSearch: Boolean)

    fun displayRecommendFragment()
}
