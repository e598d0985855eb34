package com.ca.jalvabex.customer.app.main.view.adapter_en.ktx

import com.ca.jalvabex.customer.app.main.view.adapter_en.view.EnCategoryBean
import com.ca.jalvabex.customer.app.main.view.adapter_en.view.EnCategoryModel
import com.ca.jalvabex.customer.app.main.view.adapter_en.view.EnDineInProductModel
import com.ca.jalvabex.customer.app.main.view.adapter_en.view.EnDineInStoreProductGoodModel
import com.ca.jalvabex.customer.app.main.view.adapter_en.view.EnDoubleThreeBannerModel
import com.ca.jalvabex.customer.app.main.view.adapter_en.view.EnRecommendGoodsData
import com.ca.jalvabex.customer.app.main.view.adapter_en.view.EnRecommendGoodsModel
import com.ca.jalvabex.customer.app.restaurants.model.InformationModuleBean
import com.ca.jalvabex.model.common.BannerItemBean

/**
 * 推荐品类：one picture per category of the block, each opening its link. Null entries are dropped.
 */
fun InformationModuleBean.convertToEnCategoryModel(): EnCategoryModel =
    EnCategoryModel(
        categoryList.orEmpty().filterNotNull().map { EnCategoryBean(photo = it.photo, link = it.link) }
    )

/**
 * 堂食专区：one card per product of the block. The price carries its currency; a product without a
 * dash price gets "" there, which hides the struck price.
 */
fun InformationModuleBean.convertToEnDineInProductModel(): EnDineInProductModel =
    EnDineInProductModel(
        productList.orEmpty().filterNotNull().map {
            EnDineInStoreProductGoodModel(
                goodPhoto = it.photo,
                goodName = it.name,
                goodPrice = if (it.price.isNullOrEmpty()) "" else "${it.currency ?: ""}${it.price}",
                dashPrice = it.displayDashPrice,
                link = it.appLink
            )
        }
    )

/**
 * 头部广告位5：the block's banners as banner beans, in server order. The flow banner has no goods,
 * activity or type, so those stay null; its DCM ad links become the bean's mapUrl.
 */
fun InformationModuleBean.convertToEnDoubleThreeBannerModel(): EnDoubleThreeBannerModel =
    EnDoubleThreeBannerModel(
        bannerList.orEmpty().filterNotNull().map {
            BannerItemBean(
                photo = it.photo,
                link = it.link,
                type = null,
                goodsId = null,
                activityId = null,
                reportUrl = it.reportUrl,
                traceLink = it.traceLink,
                mapUrl = it.dcmThirdAdsModel,
                itemTracking = it.itemTracking
            )
        }
    )

/**
 * 推荐商品：the block's title, the link of its "more" page, and one card per goods with the goods'
 * display prices and the link of its restaurant page.
 */
fun InformationModuleBean.convertToEnRecommendGoodsModel(): EnRecommendGoodsModel =
    EnRecommendGoodsModel(
        title = title,
        link = more?.link,
        goodsList = goodsList.orEmpty().filterNotNull().map {
            EnRecommendGoodsData(
                goodPhoto = it.photo,
                goodName = it.name,
                goodPrice = it.displayPrice,
                goodDashPrice = it.displayDashPrice,
                restaurantName = it.restaurantName,
                link = it.appLink
            )
        }
    )
