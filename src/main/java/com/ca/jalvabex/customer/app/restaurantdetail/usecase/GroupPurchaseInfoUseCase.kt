/*
 * Turns the group-purchase info response into flat lists of row models for a multi-type list: bill
 * coupon rows first, then a title and product rows for each product group, then at most one bottom
 * banner. getObserver fetches the data, and mapResponse wraps buildList. mapBillCouponResponse
 * reuses the coupon builder on its own for the coupon-receive flow. Rows hidden behind a collapse
 * are built with show set to false, and productListTag ties each product and collapse row to its
 * group index, with -1 for coupon rows.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.restaurantdetail.api.GroupPurchaseApi
import com.ca.jalvabex.customer.app.restaurantdetail.module.GroupPurchaseOptional
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase.CollapseViewModel
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase.MultipleViewListModel
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase.ProductStyleType
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase.TitleModel
import com.ca.jalvabex.model.restaurant.detail.GroupPurchaseBannerInfo
import com.ca.jalvabex.model.restaurant.detail.GroupPurchaseEntry
import com.ca.jalvabex.model.restaurant.detail.GroupPurchaseInfoEntry
import com.ca.jalvabex.model.restaurant.detail.GroupPurchaseProductEntry
import com.ca.jalvabex.model.restaurant.detail.InStoreInfo
import com.ca.jalvabex.model.restaurant.detail.MerchantCardTags
import io.reactivex.Observable

class GroupPurchaseInfoUseCase(owner: LifecycleOwner?) :
    LoadingNetUseCase<String, GroupPurchaseOptional, ExtraData>(
        owner
    ) {
    override fun getObserver(request: String): Observable<BaseResponse2<GroupPurchaseOptional, ExtraData>> {
        val service = FTRetrofitClientV3.getService(GroupPurchaseApi::class.java)
        // The String request is passed straight to queryGroupPurchaseInfoList, the same query the
        // coupon-receive use case issues with its rId, and each response is converted by
        // mapResponse.
        return service.queryGroupPurchaseInfoList(request).map(Companion::mapResponse)
    }

    companion object {
        fun mapResponse(response: BaseResponse2<GroupPurchaseEntry, ExtraData>): BaseResponse2<GroupPurchaseOptional, ExtraData> {
            val result = BaseResponse2<GroupPurchaseOptional, ExtraData>()
            result.code = response.code
            result.message = response.message
            // Code and message are always copied, while data stays null when the response carried
            // none.
            result.data = response.data?.let {
                GroupPurchaseOptional(
                    introduction = it.introduction,
                    list = buildList(it),
                    it.inStoreInfo?.apply {
                        // The apply mutates the response's own inStoreInfo and passes that same
                        // object on, rebuilding customTagList with plain tags marked normal first
                        // and discount tags after; e.g. tags [A] and discounts [B] give [A normal,
                        // B discount].
                        val list = arrayListOf<InStoreInfo.PayCodeTag>()
                        tagList?.forEach { tag ->
                            list.add(PayCodeTag(tag, "normal"))
                        }
                        discountTagList?.forEach { tag ->
                            list.add(PayCodeTag(tag, "discount"))
                        }
                        customTagList = list
                    }
                )
            }

            return result
        }

        fun mapBillCouponResponse(response: BaseResponse2<GroupPurchaseEntry, ExtraData>): BaseResponse2<List<MultipleViewListModel>, ExtraData> {
            val result = BaseResponse2<List<MultipleViewListModel>, ExtraData>()
            result.code = response.code
            result.message = response.message
            // Collapse is disabled here, so no collapse row is added, and then every row past the
            // first two is hidden; e.g. five card tags give five rows with only indices 0 and 1
            // shown.
            result.data = response.data?.let { buildBillCouponList(it.merchantCardTags, false)
                .also { list ->
                    list.forEachIndexed { index, model ->
                        model.show = index < 2
                    }
                }
            }
            return result
        }

        fun buildList(data: GroupPurchaseEntry): List<MultipleViewListModel> {
            // Keeps only groups whose style maps to a known ProductStyleType and that hold at
            // least one non-null product, so buildProductList never emits a title with no products
            // under it.
            val productGroupList = data.productGroup?.filterNotNull()
                ?.filter { getProductStyleType(it) != null && it.productList?.any { item -> item != null } == true }
                .orEmpty()
            val result = arrayListOf<MultipleViewListModel>()
            // Coupons collapse only when product groups follow them; with no products, every
            // coupon row is shown.
            result.addAll(buildBillCouponList(data.merchantCardTags,
                productGroupList.isNotEmpty()))
            result.addAll(buildProductList(productGroupList))
            result.addAll(buildBottomBannerList(data.bottomBannerList))
            return result
        }

        private fun buildBottomBannerList(bannerList: List<GroupPurchaseBannerInfo?>?): List<MultipleViewListModel> {
            // Only the first non-null banner is used, giving one row or an empty list.
            return bannerList?.firstOrNull { it != null }?.let {
                listOf(MultipleViewListModel.buildBottomBannerViewModel { model ->
                    model.bannerModel = it
                })
            }.orEmpty()
        }

        private fun buildBillCouponList(
            merchantCardTags: List<MerchantCardTags?>?,
            isCollapseEnabled: Boolean,
        ): List<MultipleViewListModel> {
            val data = merchantCardTags?.filterNotNull().orEmpty()
            return mutableListOf<MultipleViewListModel>().apply {
                data.forEachIndexed { index, item ->
                    add(
                        MultipleViewListModel.buildBillCouponViewModel { model ->
                            model.billCouponModel = item
                            // With collapse on, only the first two coupons are shown; the -1 tag
                            // keeps coupon rows apart from product rows, whose tags are group
                            // indexes starting at zero.
                            model.show = !isCollapseEnabled || index < 2
                            model.productListTag = -1
                        },
                    )
                }
                // E.g. four tags with collapse on give rows 0 and 1 shown, rows 2 and 3 hidden,
                // and a collapse row counting 2 hidden items.
                if (isCollapseEnabled && data.size > 2) {
                    add(
                        MultipleViewListModel.buildCollapseViewModel { model ->
                            model.collapseModel =
                                CollapseViewModel(true, data.size - 2, true)
                            model.productListTag = -1
                        },
                    )
                }
            }
        }

        private fun buildProductList(productGroups: List<GroupPurchaseInfoEntry>): List<MultipleViewListModel> {
            val result = arrayListOf<MultipleViewListModel>()
            productGroups.forEachIndexed { index, item ->
                val styleType = getProductStyleType(item) ?: return@forEachIndexed
                val product = (item.productList ?: emptyList()).filterNotNull()
                // The last group is shown in full; other groups show three products until expanded.
                val isLast = index == productGroups.lastIndex
                result.add(
                    MultipleViewListModel.buildTitleViewModel {
                        it.titleModel = TitleModel(
                            item.title,
                            item.iconUrl,
                            item.subTitle,
                        )
                    },
                )
                product.forEachIndexed { productIndex, productItem ->
                    result.add(
                        MultipleViewListModel.buildProductViewModel {
                            it.productBizType = styleType
                            // apply writes productType into the product object itself, defaulting
                            // to 0 when the group has none.
                            it.productModel = productItem.apply {
                                productType = item.productType ?: 0
                            }
                            it.productListTag = index
                            it.show = isLast || productIndex < 3
                        },
                    )
                }
                // E.g. a non-last group with five products shows three, hides two and gets a
                // collapse row counting 2; the last group never gets one.
                if (!isLast && product.size > 3) {
                    result.add(
                        MultipleViewListModel.buildCollapseViewModel { model ->
                            model.collapseModel = CollapseViewModel(true, product.size - 3)
                            model.productListTag = index
                        },
                    )
                }
            }
            return result
        }

        private fun getProductStyleType(entry: GroupPurchaseInfoEntry): ProductStyleType? {
            // Any style other than the two known types yields null, which drops the group in
            // buildList.
            return if (entry.style == ProductStyleType.TYPE_SET_MEAL.type) {
                ProductStyleType.TYPE_SET_MEAL
            } else if (entry.style == ProductStyleType.TYPE_VOUCHER.type) {
                ProductStyleType.TYPE_VOUCHER
            } else {
                null
            }
        }
    }
}
