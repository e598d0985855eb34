package com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase

import com.ca.jalvabex.model.restaurant.detail.GroupPurchaseBannerInfo
import com.ca.jalvabex.model.restaurant.detail.GroupPurchaseProductEntry
import com.ca.jalvabex.model.restaurant.detail.MerchantCardTags

/**
 * One row of the group purchase list; [viewType] says which of the models it carries. Rows of
 * the same coupon list or product group share [productListTag] (-1 for the bill coupons), so a
 * collapse row can show or hide them together.
 */
class MultipleViewListModel private constructor(val viewType: MultipleViewType) {

    var billCouponModel: MerchantCardTags? = null
    var collapseModel: CollapseViewModel? = null
    var titleModel: TitleModel? = null
    var productModel: GroupPurchaseProductEntry? = null
    var bannerModel: GroupPurchaseBannerInfo? = null

    /**
     * Style of a product row; it decides the row type of the product.
     */
    var productBizType: ProductStyleType? = null

    var productListTag: Int = 0

    /**
     * Whether the row is shown; hidden rows take no space.
     */
    var isShow: Boolean = true

    /** Same as [isShow]. */
    var show: Boolean
        @JvmName("getShowValue") get() = isShow
        @JvmName("setShowValue") set(value) {
            isShow = value
        }

    /** Same as [billCouponModel]. */
    val billCouponModule: MerchantCardTags?
        get() = billCouponModel

    /** Same as [bannerModel]. */
    val bottomBannerModel: GroupPurchaseBannerInfo?
        get() = bannerModel

    companion object {
        fun buildBillCouponViewModel(init: MultipleViewListModel.(MultipleViewListModel) -> Unit) =
            build(MultipleViewType.TYPE_BILL_COUPON, init)

        fun buildCollapseViewModel(init: MultipleViewListModel.(MultipleViewListModel) -> Unit) =
            build(MultipleViewType.TYPE_COLLAPSE, init)

        fun buildTitleViewModel(init: MultipleViewListModel.(MultipleViewListModel) -> Unit) =
            build(MultipleViewType.TYPE_TITLE, init)

        fun buildBottomBannerViewModel(init: MultipleViewListModel.(MultipleViewListModel) -> Unit) =
            build(MultipleViewType.TYPE_BOTTOM_BANNER, init)

        /**
         * The row type follows the style set in [init]: a voucher style makes a voucher row,
         * anything else a set meal row.
         */
        fun buildProductViewModel(init: MultipleViewListModel.(MultipleViewListModel) -> Unit): MultipleViewListModel {
            val styled = MultipleViewListModel(MultipleViewType.TYPE_SET_MEAL).apply { init(this) }
            val type = styled.productBizType?.viewType ?: MultipleViewType.TYPE_SET_MEAL
            return if (type == styled.viewType) styled else MultipleViewListModel(type).also {
                it.copyFrom(styled)
            }
        }

        private fun build(
            type: MultipleViewType,
            init: MultipleViewListModel.(MultipleViewListModel) -> Unit
        ): MultipleViewListModel {
            return MultipleViewListModel(type).apply { init(this) }
        }
    }

    private fun copyFrom(other: MultipleViewListModel) {
        billCouponModel = other.billCouponModel
        collapseModel = other.collapseModel
        titleModel = other.titleModel
        productModel = other.productModel
        bannerModel = other.bannerModel
        productBizType = other.productBizType
        productListTag = other.productListTag
        isShow = other.isShow
    }
}
