package com.ca.jalvabex.model.restaurant.search

import com.ca.jalvabex.customer.app.restaurants.model.DineInProductBean
import com.google.gson.annotations.SerializedName

/**
 * 搜索结果页本地生活横幅里的一项：dataType 为 LOCAL_AD 时带 advertisementVo（帖子），
 * 为 GROUP_PRODUCT 时带 groupProductVo（团购商品）。
 */
data class SearchResultLocalLifeTopBannerItemInfoBean(
    @SerializedName("dataType")
    val dataType: Int? = null,
    @SerializedName("advertisementVo")
    val advertisementVo: LocalLifePostDataBean? = null,
    @SerializedName("groupProductVo")
    val groupProductVo: DineInProductBean? = null
) {
    /**
     * The list's view type; a missing dataType gives 0, which matches no known type.
     */
    val bannerViewType: Int
        get() = dataType ?: 0
}
