package com.ca.jalvabex.model.marketingads

/**
 * 营销广告图的公共字段: what every marketing ad banner carries for showing, opening and
 * reporting it.
 */
interface BaseMarketingAdsBannerModel {
    //大图 小图类型
    val bannerType: String?
    val channel: String?
    //广告id
    val popularizePlanId: String?
    val popularizePlanType: String?
    val materialId: String?
    //图片链接
    val photoLink: String?
    //跳转链接
    val skipLink: String?
    //上报链接列表
    val reportLinks: List<String>?
    val idempotent: String?
}
