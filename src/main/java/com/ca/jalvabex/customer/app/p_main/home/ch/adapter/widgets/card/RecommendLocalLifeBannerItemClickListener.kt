package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card

import android.view.View

import com.ca.jalvabex.android.restaurant.search.adapter.SearchResultLocalLifeBannerItemClickListener
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.model.restaurant.search.SearchResultLocalLifeTopBannerItemInfoBean
import com.ca.jalvabex.model.restaurant.search.SearchResultLocalLifeTopBannerType

/**
 * 首页本地生活卡片里一项的点击：帖子打开它的 homeListLink（首页列表用的链接），团购商品打开它的 appLink；
 * 链接用列表 [view] 的 context 打开。没有链接的项不响应。
 */
class RecommendLocalLifeBannerItemClickListener(
    private val view: View
) : SearchResultLocalLifeBannerItemClickListener {

    override fun onItemClick(position: Int, bean: SearchResultLocalLifeTopBannerItemInfoBean) {
        val link = when (bean.dataType) {
            SearchResultLocalLifeTopBannerType.LOCAL_AD.type -> bean.advertisementVo?.homeListLink
            SearchResultLocalLifeTopBannerType.GROUP_PRODUCT.type -> bean.groupProductVo?.appLink
            else -> null
        }
        if (!link.isNullOrBlank()) {
            LinkSkipActivityManager.skipActivity(view.context, link)
        }
    }
}
