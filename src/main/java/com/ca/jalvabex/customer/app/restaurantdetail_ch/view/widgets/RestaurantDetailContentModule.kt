/*
 * Holds the data shown by one restaurant detail screen as an immutable, mostly nullable value, and
 * a mutable Builder for putting it together. Callers set only the Builder fields they have, then
 * call build(). build() passes the Builder to a private constructor, which copies every field by
 * position into the primary constructor. Fields that are never set keep the Builder's defaults:
 * null for most, the TAKEAWAY type string for restaurantRateType, and false for
 * isPreferredRestaurant.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets

import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailAdditionalInfo
import com.ca.jalvabex.model.restaurant.detail.MiliInfoDtoBean
import com.ca.jalvabex.model.restaurant.detail.PointsInfoDtoBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantInfoEntity.RemarkCardInfo
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantIdentityEntity.RemarkPopupInfo
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantBulkEntity
import com.ca.jalvabex.model.restaurant.detail.RestaurantDetailRateTypeEnum
import com.ca.jalvabex.model.restaurant.detail.RestaurantDetailStorePointsBannerBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailTabInfo
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDiscountEntity
import com.ca.jalvabex.model.restaurant.detail.RestaurantPrivacyPackagingBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantStatusEntity

/**
 * Every property is read-only, so a built instance does not change; use the data class copy() to
 * get a changed instance. Called directly, the constructor needs notice, which has no default,
 * while going through Builder lets notice stay null.
 */
data class RestaurantDetailContentModule(
  val bannerList: List<String>? = null,
  val restaurantVideoUrl: String? = null,
  val shippingType: Int? = null,
  val restaurantLogo: String? = null,
  val restaurantName: String? = null,
  val restaurantDiscountText: String? = null,
  val bulkEntity: RestaurantBulkEntity? = null,
  val statusEntity: RestaurantStatusEntity? = null,
  val restaurantRate: Double? = null,
  val topDescByShipping: String? = null,
  val rankTagList: List<StyleTagsBean>? = null,
  val discountInfo: RestaurantDiscountEntity? = null,
  val remarkCardInfo: RemarkCardInfo? = null,
  val remarkPopupInfo: RemarkPopupInfo? = null,
  val tabList: List<RestaurantDetailTabInfo>? = null,
  val points: String? = null,
  val pointsInfoDto: PointsInfoDtoBean? = null,
  val restaurantDetailAdditionInfo: ChRestaurantDetailAdditionalInfo? = null,
  val restaurantRateType: String? = RestaurantDetailRateTypeEnum.TAKEAWAY.type,
  val platformPoints: String? = null,
  val miliInfoDto: MiliInfoDtoBean? = null,
  val isExpressDelivery: Boolean? = null,
  val privacyPackaging: RestaurantPrivacyPackagingBean? = null,
  val storePointsBanner: RestaurantDetailStorePointsBannerBean? = null,
  val notice: String?,
  val isPreferredRestaurant: Boolean = false,
) {

  /**
   * Arguments are passed by position, so their order must match the primary constructor's
   * parameter list. Many neighbouring parameters share a type, such as restaurantLogo and
   * restaurantName as String?, so swapping two would still compile but put values in the wrong
   * fields. The module holds the same object references the Builder held, such as its lists.
   */
  private constructor(builder: Builder) : this(
    builder.bannerList,
    builder.restaurantVideoUrl,
    builder.shippingType,
    builder.restaurantLogo,
    builder.restaurantName,
    builder.restaurantDiscountText,
    builder.bulkEntity,
    builder.statusEntity,
    builder.restaurantRate,
    builder.topDescByShipping,
    builder.rankTagList,
    builder.discountInfo,
    builder.remarkCardInfo,
    builder.remarkPopupInfo,
    builder.tabList,
    builder.points,
    builder.pointsInfoDto,
    builder.restaurantDetailAdditionInfo,
    builder.restaurantRateType,
    builder.platformPoints,
    builder.miliInfoDto,
    builder.isExpressDelivery,
    builder.privacyPackaging,
    builder.storePointsBanner,
    builder.notice,
    builder.isPreferredRestaurant
  )

  /**
   * A Builder can be changed again after build(); each build() reads the field values at that
   * moment, and instances built earlier are not affected.
   */
  class Builder {
    var bannerList: List<String>? = null
    var restaurantVideoUrl: String? = null
    var shippingType: Int? = null
    var restaurantLogo: String? = null
    var restaurantName: String? = null
    var restaurantDiscountText: String? = null
    var bulkEntity: RestaurantBulkEntity? = null
    var statusEntity: RestaurantStatusEntity? = null
    var restaurantRate: Double? = null
    var topDescByShipping: String? = null
    var rankTagList: List<StyleTagsBean>? = null
    var discountInfo: RestaurantDiscountEntity? = null
    var remarkCardInfo: RemarkCardInfo? = null
    var remarkPopupInfo: RemarkPopupInfo? = null
    var tabList: List<RestaurantDetailTabInfo>? = null
    var points: String? = null
    var pointsInfoDto: PointsInfoDtoBean? = null
    var restaurantDetailAdditionInfo: ChRestaurantDetailAdditionalInfo? = null
    // This default matches the one in the primary constructor, so a module built without setting
    // the rate type gets the same value as one constructed directly.
    var restaurantRateType: String? = RestaurantDetailRateTypeEnum.TAKEAWAY.type
    var platformPoints: String? = null
    var miliInfoDto: MiliInfoDtoBean? = null
    var isExpressDelivery: Boolean? = null
    var privacyPackaging: RestaurantPrivacyPackagingBean? = null
    var storePointsBanner: RestaurantDetailStorePointsBannerBean? = null
    // Unlike the primary constructor, this gives notice a null default, so a caller that never
    // sets it still gets a module.
    var notice: String? = null
    var isPreferredRestaurant: Boolean = false

    // Each call makes a new module from the Builder's current values, so calling it twice with no
    // changes in between gives two equal instances.
    fun build() = RestaurantDetailContentModule(this)
  }
}
