package com.ca.jalvabex.customer.app.restaurantdetail_ch.view

import ca.jalvabex.common.base.view.KTXSupportReportTrackBaseActivity
import ca.jalvabex.common.widgets.dialog.hint.HintDialog
import com.ca.jalvabex.coupon.view.fragment.PlatformPointExchangeCouponDialogFragment
import com.ca.jalvabex.coupon.view.fragment.PlatformPointExchangeCouponDialogUIModel
import com.ca.jalvabex.coupon.view.fragment.PointExchangeCouponDialogUIModel
import com.ca.jalvabex.customer.app.analytics.growingio.event.RestaurantGioEventTracker
import com.ca.jalvabex.customer.app.order.model.PromptDescEntity
import com.ca.jalvabex.customer.app.p_coupon.super_coupon.entity.createSwellData
import com.ca.jalvabex.customer.app.p_coupon.super_coupon.view.SuperCouponSwellDialogFragment
import com.ca.jalvabex.customer.app.p_coupon.super_coupon.view.SuperCouponSwellListener
import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.fragment.RestaurantDiscountsDialogFragment
import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.fragment.RestaurantDiscountsDialogModule
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.RestaurantDiscountsAndVoucherCouponsBean
import com.ca.jalvabex.customer.app.p_restaurant.evaluate.common.module.EvaluateRestaurantInfoModule
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ChRestaurantDetailViewModel
import com.ca.jalvabex.customer.app.restaurantdetail.pursuit.RestaurantPursuitRefreshHost
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailChContact
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.presenter.RestaurantDetailChPresenter
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.fragment.RestaurantSwitchFragmentModule
import com.ca.jalvabex.customer.databinding.RestaurantDetailChActivityLayoutBinding
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantCouponListData
import com.ca.jalvabex.model.restaurant.detail.RestaurantGoodsCategoryBean

open class RestaurantDetailChActivity : KTXSupportReportTrackBaseActivity<RestaurantDetailChActivityLayoutBinding, RestaurantDetailChPresenter>(),
    RestaurantDetailChContact.View, RestaurantDetailChContact.ShopCartDataLoader, RestaurantPursuitRefreshHost {

    private lateinit var chRestaurantViewModel: ChRestaurantDetailViewModel

    private var data: ChRestaurantDetailBean? = null

    private var pageModel: RestaurantDetailPageModel? = null

    /**
     * 正在选中的shippingType
     */
    private var selectedShippingType = 1

    private var restaurantDiscountsDialogFragment: RestaurantDiscountsDialogFragment? = null



    private fun showRestaurantAllDiscountsDialog() {
        // The dialog is built once and reused. Its callbacks read `data`, `selectedShippingType`
        // and `pageModel` when a click happens, not when the dialog is built, so they always see
        // the current values.
        if (restaurantDiscountsDialogFragment == null) {
            restaurantDiscountsDialogFragment = RestaurantDiscountsDialogFragment.newInstance(supportFragmentManager)
                .getCouponClick {
                    RestaurantGioEventTracker.restOffersPopupGetCouponClick(data?.restaurantId, it.cardId, it.cardType)
                    // A coupon that needs a membership only opens the member-center request. None
                    // of the swell, point-exchange or plain claim branches run for it.
                    if (it.isNeedPurchaseMembership) {
                        getMemberCenterData("MERCHANT_DETAIL")
                    } else {
                        // The branches are checked in order: swellable super coupon, then
                        // platform-point exchange, then store-point exchange, then a plain claim.
                        // A card with several flags set takes the first branch that matches.
                        if (it.cardReceive?.isSuperCouponCanSwell == true) {
                            SuperCouponSwellDialogFragment
                                .newInstance(
                                    supportFragmentManager,
                                    createSwellData {
                                        couponPrice(it.pattern?.discount)
                                        couponRule(it.rule)
                                        couponId(it.couponId)
                                        maxSwellPrice(it.maxUpgradeToAmount)
                                        rewardPrice(it.subsidyAmount)
                                        restaurantId(data?.restaurantId)
                                        currency(it.storeCurrency)
                                    },
                                    pageLifecycleOwner,
                                    object : SuperCouponSwellListener {
                                        override fun dialogDismiss() {

                                        }

                                    })
                        } else if ((it.cardReceive?.isPlatformPointType == true || it.cardReceive?.isPlatformPointRedeemType == true) && it.cardReceive?.isRedeemable == true) {
                            // `discount` and `leastExchangeDiscount` never both hold a value.
                            // `isDiscount` sends `pattern.discount` to exactly one of them, and
                            // the other stays null.
                            PlatformPointExchangeCouponDialogFragment.displayPlatformPointExchangeCouponDialog(
                                supportFragmentManager,
                                this,
                                it.cardId,
                                PlatformPointExchangeCouponDialogUIModel(
                                    redeemPoints = it.cardReceive?.redeemPoints,
                                    currency = it.pattern?.currency,
                                    discount = if (!it.isDiscount) it.pattern?.discount else null,
                                    rule = it.rule,
                                    leastExchangeDiscount = if (it.isDiscount) it.pattern?.discount else null,
                                    isPlatformPointType = if (it.cardReceive?.isPlatformPointType == true) 1 else 0
                                )
                            ) { addCouponId, couponRuleDesc ->
                                refreshSpecialOffers()
                                // After a platform-point exchange succeeds, the offer list and the
                                // store points are both refreshed, so the new coupon and the lower
                                // balance show up together.
                                supportPresenter.requestAttributeUpdateStorePoints(true, selectedShippingType, data?.restaurantId, true)
                            }
                        } else if (it.cardReceive?.isPointRecharge == true && it.cardReceive?.isRedeemable == true) {
                            supportPresenter.displayPointExchangeCouponDialogFragment(
                                supportFragmentManager,
                                this,
                                it.cardId,
                                PointExchangeCouponDialogUIModel(
                                    redeemPoints = it.redeemPoints,
                                    logo = data?.restaurantLogo,
                                    name = data?.restaurantName,
                                    currency = it.pattern?.currency,
                                    discount = if (!it.isDiscount) it.pattern?.discount else null,
                                    rule = it.rule,
                                    leastExchangeDiscount = if (it.isDiscount) it.pattern?.discount else null,
                                ),
                                data?.restaurantId
                            )
                        } else {
                            // If `data` is null, the bulk-restaurant flag falls back to false.
                            supportPresenter.doGetCouponRequest(
                                this, it, data, data?.isBulkRestaurant(
                                    getSelectedShippingType()
                                ) ?: false,
                                data?.restaurantId,
                                it.cardId,
                                selectedShippingType,
                                isIntegralType = it.cardReceive?.isIntegralType
                            )
                        }
                    }
                }
                .getVoucherClick {
                    supportPresenter.doGetVoucherRequest(this, it.card?.id, selectedShippingType)
                }
                .refreshDiscountListObserved {
                    // Reloading the discount list also reloads the restaurant info for the
                    // selected shipping type. This keeps both in line with what was just claimed.
                    supportPresenter.refreshRestaurantStoreOffersList(
                        data?.restaurantId,
                        getSnByShippingType(selectedShippingType),
                        selectedShippingType,
                        pageModel?.rTraceId,
                        true
                    )
                    zipRequestRestaurantInfo(getSelectedShippingType())
                }
                .builder()
        }
    }

    /**
     * 创建弹窗Module
     */
    private fun getRestaurantDiscountsDialogModule(
        discountsAndVoucherData: RestaurantDiscountsAndVoucherCouponsBean,
        isSelectedVoucher: Boolean,
    ): RestaurantDiscountsDialogModule {
        // The sn and shipping type come from the `selectedShippingType` field at the moment the
        // dialog is refreshed.
        val builder = RestaurantDiscountsDialogModule.Builder()
        builder.setRestaurantDetailDiscountBean(discountsAndVoucherData.restaurantDetailDiscountBean)
        builder.setVoucherCouponsListBean(discountsAndVoucherData.voucherCouponsListBean)
        builder.setRestaurantId(data?.restaurantId)
        builder.setSn(getSnByShippingType(selectedShippingType))
        builder.setShippingType(selectedShippingType)
        builder.setRTraceId(pageModel?.rTraceId)
        builder.setDefaultVoucherSelected(isSelectedVoucher)
        return builder.build()
    }

    /**
     * The dialog is refreshed only when there is something to show and the activity is not
     * finishing. Otherwise it is closed. Both calls do nothing if the dialog was never built.
     */
    override fun refreshRestaurantAllDiscountsDialog(
        discountsAndVoucherData: RestaurantDiscountsAndVoucherCouponsBean,
        isSelectedVoucher: Boolean,
    ) {
        //刷新折扣弹窗
        if (discountsAndVoucherData.isHaveData && !isFinishing) {
            val restaurantDiscountsDialogModule = getRestaurantDiscountsDialogModule(
                discountsAndVoucherData,
                isSelectedVoucher
            )
            restaurantDiscountsDialogFragment?.refreshAllDialog(restaurantDiscountsDialogModule)
        } else {
            restaurantDiscountsDialogFragment?.finishDialogFragment()
        }
    }

    private fun getMemberCenterData(source: String) {
        // A missing restaurant id is sent as an empty string. The shipping type is sent as its
        // string form.
        buyMemberDelegate.requestMemberCenterData(source, data?.restaurantId?:"" , selectedShippingType.toString())
    }

    override fun updateRestGetCouponList(data: RestaurantCouponListData?) {
        mViewBinding.customContentView.updateGetCouponList(data?.couponList)
    }

    /**
     * 处理点击吸附栏按钮事件
     */
    private fun switchBarClick(index: Int) {
        // This must run before `currentItem` changes, because it compares the old tab index with
        // the new one.
        backToTop(mViewBinding.goodsListVp.currentItem, index)
        mViewBinding.goodsListVp.currentItem = index
        updateMiniShopCartCardViewVisible()
        // Only a switch to the tab at index 1 pushes an `EvaluateRestaurantInfoModule`.
        // `couldCommitOrder` defaults to true when `data` is null.
        if (index == 1) {
            val detailAttributeCacheBean = supportPresenter.getDetailAttributeCacheBean(getSelectedShippingType())
            val module = EvaluateRestaurantInfoModule(
                shippingType = selectedShippingTypeExcludeGroupPurchase,
                cartId = detailAttributeCacheBean?.cartId,
                sn = getSnByShippingType(getSelectedShippingType()),
                couldCommitOrder = data?.couldCommitOrder(getSelectedShippingType())
                    ?: true,
                commitOrderToast = disableMessage,
                storeState = restaurantState
            )
            chRestaurantViewModel.updateEvaluateRestaurantInfoModuleObserved(
                module
            )
        }
    }

    private fun backToTop(oldIndex: Int, newIndex: Int) {
        // Scroll-to-top fires only when tab 0 is tapped again while tab 0 is already showing. A
        // switch between tabs does not trigger it.
        if (oldIndex == 0 && newIndex == 0) {
            chRestaurantViewModel.appBarSetExpandedData(
                true
            )
            chRestaurantViewModel.takeOutBackToTopObserved(
                true
            )
        }
    }

    private fun showPointDeliveryPromDialog(
        desEntity: PromptDescEntity?,
    ) {
        // A null prompt shows no dialog.
        if (desEntity != null) {
            HintDialog.Builder(this)
                .setButton(desEntity.button)
                .setTitle(desEntity.title)
                .setItems(desEntity.content)
                .show()

        }
    }

    private fun getRestaurantSwitchFragmentModule(
        categoryBean: RestaurantGoodsCategoryBean?,
    ): RestaurantSwitchFragmentModule {
        // This local shadows the field of the same name. Every builder call below uses the value
        // of `getSelectedShippingType()`.
        val selectedShippingType = getSelectedShippingType()
        val builder = RestaurantSwitchFragmentModule.Builder()
        builder.setPursuitSessionId(pageModel?.pursuitSessionId)
        // When `data` is null, only the pursuit session id is set on the module.
        data?.let {
            builder.setShippingType(selectedShippingType)
            // The category's sn takes priority. The page's sn is used only when the category or
            // its sn is null.
            builder.setBulkSn(categoryBean?.sn ?: pageModel?.sn)
            // Null entries are dropped from the supported shipping types. A null list stays null.
            builder.setSupportShippingTypes(it.shippingTypeDocs?.filterNotNull())
            builder.setCouldCommitOrder(it.couldCommitOrder(selectedShippingType))
            builder.setCommitOrderToast(it.getCommitOrderToast(selectedShippingType))
            builder.setRestaurantId(it.restaurantId)
            builder.setGoodId(pageModel?.goodId)
            builder.setRTraceId(pageModel?.rTraceId)
            builder.setGTraceId(pageModel?.gTraceId)
            builder.setAutomaticPurchaseGood(isAutomaticPurchaseGood)
            builder.setAutomaticPurchaseSuccessToast(pageModel?.automaticPurchaseSuccessToast)
            builder.setCategoryBean(categoryBean)
            builder.setBrandId(it.brandId)
            builder.setFromAgainOrder(isFromAgainOrder)
            builder.setRestaurantState(restaurantState)
        }
        return builder.build()
    }
}
