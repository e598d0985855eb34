package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card

import android.view.View

import com.ca.jalvabex.android.restaurant.search.adapter.ProductListAdapterClickListener
import com.ca.jalvabex.customer.app.restaurants.model.DineInProductBean
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager

/**
 * [DineInGroupItemView] 自己的点击处理（未经 bindData 交给信息流 provider 时使用）：点团购商品打开
 * 它的 appLink，“更多”打开更多链接；链接用列表 [view] 的 context 打开，没有链接时不响应。
 */
class DineInGroupProductClickListener(
    private val view: View
) : ProductListAdapterClickListener {

    override fun onItemClick(position: Int, productBean: DineInProductBean) {
        if (!productBean.appLink.isNullOrBlank()) {
            LinkSkipActivityManager.skipActivity(view.context, productBean.appLink)
        }
    }

    override fun onMoreClick(link: String) {
        if (link.isNotBlank()) {
            LinkSkipActivityManager.skipActivity(view.context, link)
        }
    }
}
