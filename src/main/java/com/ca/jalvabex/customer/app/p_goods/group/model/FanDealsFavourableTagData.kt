/*
 * Carries a discount tag as an integer type code from FanDealsFavourableTagType plus its display
 * text. The companion factories give each tag kind a named constructor, so callers never pick the
 * raw number themselves.
 */
package com.ca.jalvabex.customer.app.p_goods.group.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * 优惠标签
 */
@Parcelize
class FanDealsFavourableTagData(val type: Int, val label: String) : Parcelable {

    companion object {
        /**
         * Shared by the four factories below, so each one differs only in the enum entry whose
         * tagType it passes.
         */
        private fun of(type: Int, label: String) = FanDealsFavourableTagData(type, label)
        /**
         * Home-page estimated-price tag; the stored type is 1.
         */
        fun createLandingEstimatedPrice(label: String) =
            of(FanDealsFavourableTagType.LANDING_ESTIMATED_PRICE.tagType, label)

        fun createLandingNewUserEnjoy(label: String) =
            of(FanDealsFavourableTagType.LANDING_NEW_USER_ENJOY.tagType, label)

        fun createDetailEstimatedPrice(label: String) =
            of(FanDealsFavourableTagType.DETAIL_ESTIMATED_PRICE.tagType, label)

        /**
         * Detail-page remaining-stock tag; the stored type is 4.
         */
        fun createDetailGoodsSurplus(label: String) =
            of(FanDealsFavourableTagType.DETAIL_GOODS_SURPLUS.tagType, label)
    }
}
