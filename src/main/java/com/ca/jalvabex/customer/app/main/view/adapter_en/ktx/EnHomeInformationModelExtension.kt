package com.ca.jalvabex.customer.app.main.view.adapter_en.ktx

import com.ca.jalvabex.customer.app.main.view.adapter_en.view.EnCategoryBean
import com.ca.jalvabex.customer.app.main.view.adapter_en.view.EnCategoryModel
import com.ca.jalvabex.customer.app.main.view.adapter_en.view.EnDineInProductModel
import com.ca.jalvabex.customer.app.main.view.adapter_en.view.EnDineInStoreProductGoodModel
import com.ca.jalvabex.customer.app.main.view.adapter_en.view.EnDoubleThreeBannerModel
import com.ca.jalvabex.customer.app.main.view.adapter_en.view.EnRecommendGoodsData
import com.ca.jalvabex.customer.app.main.view.adapter_en.view.EnRecommendGoodsModel
import com.ca.jalvabex.customer.app.main.view.adapter_en.view.EnRecommendRestaurantData
import com.ca.jalvabex.customer.app.main.view.adapter_en.view.EnRecommendRestaurantsModel
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.module.OrderTaskStatusBean
import com.ca.jalvabex.customer.app.restaurants.model.InformationModuleBean
import com.ca.jalvabex.model.common.BannerItemBean
import com.ca.jalvabex.model.common.MarketingAdsBannerDataModel
import com.ca.jalvabex.model.marketingads.MarketingAdsBannerModel
import com.ca.jalvabex.model.vip.HomeMemberTaskInfoBean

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
 * 头部广告位5：the block's banners as banner beans, in server order.
 */
fun InformationModuleBean.convertToEnDoubleThreeBannerModel(): EnDoubleThreeBannerModel =
    EnDoubleThreeBannerModel(convertToBannerItemBeans(bannerList.orEmpty()))

/**
 * 头部广告位2：the pair of banners the row shows (the first two of the block), as banner beans.
 * EnDoubleBannerItemProvider draws them from the row's originalData, which holds the same pair.
 */
fun InformationModuleBean.convertToEnDoubleBannerModel(): List<BannerItemBean> =
    convertToBannerItemBeans(bannerList.orEmpty().filterNotNull().take(2))

/**
 * The flow banners as banner beans, in server order (also what the Chinese flow's banner rows hand
 * to DcmAdsTracker). The flow banner has no goods, activity or type, so those stay null; its DCM ad
 * links become the bean's mapUrl.
 */
fun convertToBannerItemBeans(banners: List<InformationModuleBean.BannerItemBean?>): List<BannerItemBean> =
    banners.filterNotNull().map {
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

/**
 * 推荐餐厅：the block's title, the link of its "more" page, and one card per restaurant. The card's
 * two HTML text lines are the restaurant's two label lines: the first (price / fee) next to the
 * VIP mark, the second (reviews and delivery).
 */
fun InformationModuleBean.convertToEnRecommendRestaurantsModel(): EnRecommendRestaurantsModel =
    EnRecommendRestaurantsModel(
        title = title,
        link = more?.link,
        restaurantList = restaurantList.orEmpty().filterNotNull().map {
            EnRecommendRestaurantData(
                restaurantPhoto = it.restaurantPhoto,
                restaurantName = it.restaurantName,
                specialOffersInfo = it.restaurantDiscountText,
                isPrimeRestaurant = it.isPrimeRestaurant,
                priceInfo = it.firstLineLabel,
                starRating = it.restaurantRate,
                evaluateAndDeliveryInfo = it.secondLineLabel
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

/**
 * 中部广告位2 / 流信息顶部广告：the block's banners as the ad banners EnAdsBannerView shows, in
 * server order: the picture, the link a tap opens and the banner's report URL. The flow block
 * carries no placement id or plan / material data, so those stay null.
 */
fun InformationModuleBean.convertToEnAdsBannerModel(): MarketingAdsBannerDataModel =
    MarketingAdsBannerDataModel(
        id = null,
        adwareBannerList = bannerList.orEmpty().filterNotNull().mapTo(ArrayList()) {
            MarketingAdsBannerModel(
                bannerType = null,
                channel = null,
                popularizePlanId = null,
                popularizePlanType = null,
                materialId = null,
                photoLink = it.photo,
                skipLink = it.link,
                reportLinks = listOfNotNull(it.reportUrl?.takeIf { url -> url.isNotEmpty() }),
                idempotent = null,
                placementId = null,
                imageMode = null
            )
        }
    )

/**
 * 集单任务：the block's task status, which EnCollectOrderTaskItemProvider shows (null when the
 * block carries none; the card then hides itself).
 */
fun InformationModuleBean.convertToEnCollectOrderTaskModel(): OrderTaskStatusBean? = collectOrderTaskInfo

/**
 * 超级会员任务：the block's member task info, which EnMemberShipOrderItemProvider shows (null when the
 * block carries none; the card then hides itself).
 */
fun InformationModuleBean.convertToEnMemberShipOrderModel(): HomeMemberTaskInfoBean? = membershipOrderTaskInfo
