/*
 * Runs the restaurant page's discounts flow: opening the all-discounts dialog, handling coupon
 * taps inside it, and refreshing it after a coupon changes. A click entry point launches on the
 * main thread inside the activity's autoLoginScope and asks the gateway for the store offers list;
 * the success callback builds a RestaurantDiscountsDialogModule and shows the dialog, whose
 * callbacks lead back into this class. Each action that succeeds ends in refreshSpecialOffers,
 * which refreshes the dock and refetches the list to update the open dialog in place. Page
 * identifiers come from the pageModel lambda on every call. After destroy() every entry point
 * returns early because its references are null.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.login.ktx.autoLoginScope
import com.ca.jalvabex.android.restaurant.detail.view.adapter.ChRestaurantCouponClickAction
import com.ca.jalvabex.coupon.view.fragment.PlatformPointExchangeCouponDialogFragment
import com.ca.jalvabex.coupon.view.fragment.PlatformPointExchangeCouponDialogUIModel
import com.ca.jalvabex.coupon.view.fragment.PointExchangeCouponDialogFragment
import com.ca.jalvabex.coupon.view.fragment.PointExchangeCouponDialogUIModel
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.analytics.growingio.event.RestaurantGioEventTracker
import com.ca.jalvabex.customer.app.p_coupon.super_coupon.entity.createSwellData
import com.ca.jalvabex.customer.app.p_coupon.super_coupon.view.SuperCouponSwellDialogFragment
import com.ca.jalvabex.customer.app.p_coupon.super_coupon.view.SuperCouponSwellListener
import com.ca.jalvabex.customer.app.p_coupon.voucher.VoucherTrackUtils
import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.fragment.RestaurantDiscountsDialogFragment
import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.fragment.RestaurantDiscountsDialogModule
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.RestaurantDiscountsAndVoucherCouponsBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.StoreOffersBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.usecase.RestaurantDiscountsAndVoucherCouponsUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.request.ReceiveCouponRequest
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase.RestaurantReceiveVoucherRequest
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.RestaurantDetailInterfaceRequestViewModel
import com.ca.jalvabex.model.coupon.Coupon
import com.ca.jalvabex.customer.app.p_coupon.super_coupon.entity.SuperCouponSwelledData
import com.ca.jalvabex.model.restaurant.detail.RestaurantDiscountCouponAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the activity, gateway, page-model provider and host callbacks, and tracks the single
 * discounts dialog it has shown.
 */
class RestaurantDiscountCoordinator(
    activity: FragmentActivity,
    requestGateway: RestaurantDiscountCoordinatorInterface,
    pageModel: () -> RestaurantDiscountModel,
    callbacks: Callbacks,
) {
    /**
     * Convenience constructor for hosts holding the request view model: it wraps that view model
     * in ViewModelRestaurantDiscountGateway so the rest of the class talks only to the gateway
     * interface.
     */
    constructor(
        activity: FragmentActivity,
        requestViewModel: RestaurantDetailInterfaceRequestViewModel,
        pageModel: () -> RestaurantDiscountModel,
        callbacks: Callbacks,
    ) : this(
        activity = activity,
        requestGateway = ViewModelRestaurantDiscountGateway(requestViewModel),
        pageModel = pageModel,
        callbacks = callbacks,
    )

    // Nullable so that destroy() can release the references
    private var activity: FragmentActivity? = activity
    private var requestGateway: RestaurantDiscountCoordinatorInterface? = requestGateway
    /**
     * Read on each request rather than captured once, so restaurant id, sn, shipping type and
     * trace id reflect the page at the moment of the call.
     */
    private var pageModel: (() -> RestaurantDiscountModel)? = pageModel
    private var callbacks: Callbacks? = callbacks

    /**
     * The dialog most recently shown; a new show replaces it, and a refresh updates it in place
     * without opening a new one.
     */
    private var discountsDialog: RestaurantDiscountsDialogFragment? = null

    fun onItemCouponClick(
        scope: CoroutineScope,
        defaultSelectedVoucher: Boolean,
        action: ChRestaurantCouponClickAction,
    ) {
        // Dispatchers.Main.immediate runs the block at once when already on the main thread
        // instead of posting it, and the dialog work that follows needs the main thread; a null
        // activity after destroy() skips everything.
        scope.launch(Dispatchers.Main.immediate) {
            activity?.autoLoginScope {
                when (action) {
                    ChRestaurantCouponClickAction.ACTION_BUY_MEMBERSHIP -> {
                        // Passes the fixed source string to the host's membership purchase hook.
                        callbacks?.buyVip?.invoke("MERCHANT_DETAIL")
                    }
                    // The shop-discount and voucher-coupon actions both open the same dialog; only
                    // the voucher path also fires its tracker first.
                    ChRestaurantCouponClickAction.ACTION_SHOP_DISCOUNT -> requestRestaurantStoreOffersList(
                        defaultSelectedVoucher
                    )
                    ChRestaurantCouponClickAction.ACTION_VOUCHER_COUPONS -> {
                        // 点击埋点
                        VoucherTrackUtils.voucherPackLabelClickTracker()
                        requestRestaurantStoreOffersList(defaultSelectedVoucher)
                    }
                }
            }
        }
    }

    fun onMoreDiscountClick(
        scope: CoroutineScope,
        defaultSelectedVoucher: Boolean,
    ) {
        scope.launch(Dispatchers.Main.immediate) {
            activity?.autoLoginScope {
                requestRestaurantStoreOffersList(defaultSelectedVoucher)
            }
        }
    }

    /**
     * Builds the list request from the current page model and shows the dialog from the gateway's
     * result; after destroy() the null provider ends the call here.
     */
    private fun requestRestaurantStoreOffersList(isSelectedVoucher: Boolean) {
        val pageModel = pageModel?.invoke() ?: return
        val request = RestaurantDiscountsAndVoucherCouponsUseCase.Request(
            pageModel.restaurant?.restaurantId,
            pageModel.sn,
            pageModel.shippingType,
            pageModel.rTraceId
        )
        requestGateway?.queryRestaurantStoreOffersList(request, isSelectedVoucher) { data ->
            showRestaurantAllDiscountsDialog(data, isSelectedVoucher)
        }
    }

    private fun showRestaurantAllDiscountsDialog(
        data: RestaurantDiscountsAndVoucherCouponsBean?,
        isSelectedVoucher: Boolean,
    ) {
        val activity = activity ?: return
        // No dialog is opened for a null or empty result, or while the activity is finishing or
        // destroyed.
        if (data == null || !data.isHaveData || activity.isFinishing || activity.isDestroyed) {
            return
        }
        val selectedVoucherDiscount = getRestaurantDiscountsDialogModule(data, isSelectedVoucher)
        selectedVoucherDiscount ?: return
        // Closes any earlier dialog before showing a new one, so the field only ever tracks one
        // open discounts dialog.
        discountsDialog?.finishDialogFragment()
        // The click callbacks launch in the activity's lifecycleScope, so their coroutines are
        // cancelled when the activity is destroyed.
        discountsDialog = RestaurantDiscountsDialogFragment.showDialog(
            fragmentManager = activity.supportFragmentManager,
            selectedVoucherDiscount,
            lifecycleOwner = activity,
            couponClickBlock = { handleRestaurantCouponClick(activity.lifecycleScope, it) },
            voucherPaySuccessBlock = ::handleVoucherPaySuccess,
            voucherReceiveClickCallback = { handleVoucherReceiveClick(activity.lifecycleScope, it) },
        )
    }

    /**
     * A paid voucher changes both the offers and the page, so the list is refetched (updating the
     * open dialog) and the host reloads the page.
     */
    private fun handleVoucherPaySuccess() {
        refreshRestaurantStoreOffersList()
        callbacks?.refreshPage?.invoke()
    }

    private fun handleVoucherReceiveClick(
        scope: CoroutineScope,
        coupon: Coupon,
    ) {
        scope.launch(Dispatchers.Main.immediate) {
            activity?.autoLoginScope {
                requestGateway?.run {
                    // The card id may be null; it is passed on as is.
                    val receiveVoucherRequest = RestaurantReceiveVoucherRequest(coupon.card?.id)
                    receiveRestaurantVoucher(
                        receiveVoucherRequest,
                    ) {
                        // Refresh runs first; the toast is skipped when the activity is already
                        // gone, because getString is then never reached.
                        refreshSpecialOffers()
                        val successContent =
                            activity?.getString(R.string.restaurant_get_coupon_success_content)
                                ?: return@receiveRestaurantVoucher
                        callbacks?.showToast?.invoke(successContent)
                    }
                }
            }
        }
    }

    private fun handleRestaurantCouponClick(
        scope: CoroutineScope,
        coupon: StoreOffersBean,
    ) {
        // The click is tracked before the coroutine launches, with a null restaurant id once the
        // page model is gone.
        val restaurantId = pageModel?.invoke()?.restaurant?.restaurantId
        RestaurantGioEventTracker.restOffersPopupGetCouponClick(
            restaurantId = restaurantId,
            cardId = coupon.cardId,
            cardType = coupon.cardType,
        )
        scope.launch(Dispatchers.Main.immediate) {
            activity?.autoLoginScope {
                // The coupon is mapped to one action by the page rules object, and each branch
                // below opens a dialog, starts a purchase or claims the coupon.
                when (
                    RestaurantDetailRelevantRules.resolveRestaurantDiscountCouponAction(
                        coupon
                    )
                ) {
                    RestaurantDiscountCouponAction.BUY_MEMBERSHIP -> callbacks?.buyVip?.invoke(
                        "MERCHANT_DETAIL"
                    )

                    RestaurantDiscountCouponAction.SWELL_SUPER_COUPON -> showSuperCouponSwellDialog(
                        coupon
                    )

                    RestaurantDiscountCouponAction.EXCHANGE_PLATFORM_POINTS ->
                        showPlatformPointExchangeCouponDialog(coupon)

                    RestaurantDiscountCouponAction.EXCHANGE_RESTAURANT_POINTS ->
                        showRestaurantPointExchangeCouponDialog(coupon)

                    RestaurantDiscountCouponAction.RECEIVE_COUPON -> receiveRestaurantCoupon(coupon)
                }
            }
        }
    }

    /**
     * Opens the super-coupon upgrade dialog filled from the coupon and the page's restaurant id;
     * it does nothing if the activity or page model is gone.
     */
    private fun showSuperCouponSwellDialog(coupon: StoreOffersBean) {
        val activity = activity ?: return
        val pageModel = pageModel?.invoke() ?: return
        SuperCouponSwellDialogFragment.newInstance(
            activity.supportFragmentManager,
            createSwellData {
                couponPrice(coupon.pattern?.discount)
                couponRule(coupon.rule)
                couponId(coupon.couponId)
                maxSwellPrice(coupon.maxUpgradeToAmount)
                rewardPrice(coupon.subsidyAmount)
                restaurantId(pageModel.restaurant?.restaurantId)
                currency(coupon.storeCurrency)
            },
            activity,
            object : SuperCouponSwellListener {
                override fun onUseCouponClicked(couponId: String?) {
                    super.onUseCouponClicked(couponId)
                }

                override fun onCouponSwelled(
                    couponId: String,
                    swelledData: SuperCouponSwelledData?,
                    isDeityPack: Boolean,
                ) {
                    // A successful upgrade changes the offers, so dock and dialog are refreshed;
                    // the swelled data is not used.
                    refreshSpecialOffers()
                }
            }
        )
    }

    /**
     * The coupon's discount value goes into exactly one field: with isDiscount true, a discount of
     * 8.5 becomes couponPercent 8.5 and couponPrice null, otherwise the reverse. couponType is 1
     * only when cardReceive reports the platform point type, and 0 when it does not or cardReceive
     * is null.
     */
    private fun showPlatformPointExchangeCouponDialog(coupon: StoreOffersBean) {
        val activity = activity ?: return
        PlatformPointExchangeCouponDialogFragment.displayPlatformPointExchangeCouponDialog(
            activity.supportFragmentManager,
            activity,
            coupon.cardId,
            PlatformPointExchangeCouponDialogUIModel(
                redeemPoints = coupon.cardReceive?.redeemPoints,
                currency = coupon.pattern?.currency,
                couponPrice = if (coupon.isDiscount) null else coupon.pattern?.discount,
                couponRules = coupon.rule,
                couponPercent = if (coupon.isDiscount) coupon.pattern?.discount else null,
                couponType = if (coupon.cardReceive?.isPlatformPointType() == true) 1 else 0
            )
        ) { _, _ ->
            refreshSpecialOffers()
        }
    }

    /**
     * Unlike the platform variant, redeem points come straight from the coupon, and logo and name
     * come from the page's restaurant, either of which may be null.
     */
    private fun showRestaurantPointExchangeCouponDialog(coupon: StoreOffersBean) {
        val activity = activity ?: return
        val restaurant = pageModel?.invoke()?.restaurant
        PointExchangeCouponDialogFragment.displayPointExchangeCouponDialog(
            activity.supportFragmentManager,
            activity,
            coupon.cardId,
            PointExchangeCouponDialogUIModel(
                redeemPoints = coupon.redeemPoints,
                restaurantLogo = restaurant?.restaurantLogo,
                restaurantName = restaurant?.restaurantName,
                currency = coupon.pattern?.currency,
                couponPrice = if (coupon.isDiscount) null else coupon.pattern?.discount,
                couponRules = coupon.rule,
                couponPercent = if (coupon.isDiscount) coupon.pattern?.discount else null
            )
        ) { _, _ ->
            refreshSpecialOffers()
        }
    }

    /**
     * Claims a plain coupon; shared delivery is true only when the restaurant exists and
     * isBulkRestaurant returns true for the current shipping type.
     */
    private fun receiveRestaurantCoupon(coupon: StoreOffersBean) {
        val pageModel = pageModel?.invoke() ?: return
        val request = ReceiveCouponRequest.Builder()
            .isSharedDeliveryRestaurant(pageModel.restaurant?.isBulkRestaurant(pageModel.shippingType) == true)
            .setRestaurantId(pageModel.restaurant?.restaurantId)
            .setCardId(coupon.cardId)
            .setShippingType(pageModel.shippingType)
            .build()

        requestGateway?.receiveRestaurantCoupon(request) { receiveResponse ->
            refreshSpecialOffers()
            // Toast text order: the server's toast if it is not blank, else the local success
            // string, else no toast. A toast of "  " is blank, so the local string is shown.
            val successToast = receiveResponse?.toast?.takeIf { it.isNotNullOrEmptyOrBlank() }
                ?: activity?.getString(R.string.restaurant_get_coupon_success_content)
                ?: return@receiveRestaurantCoupon
            callbacks?.showToast?.invoke(successToast)
        }
    }

    /**
     * Refreshes both places an offer change shows up: the host dock for the current shipping type,
     * then the dialog's list.
     */
    private fun refreshSpecialOffers() {
        val pageModel = pageModel?.invoke() ?: return
        val shippingType = pageModel.shippingType
        callbacks?.refreshDock?.invoke(shippingType)
        refreshRestaurantStoreOffersList()
    }

    /**
     * Always requests with the voucher tab selected, both here and when building the refreshed
     * module, whatever tab the dialog was opened with.
     */
    private fun refreshRestaurantStoreOffersList() {
        val pageModel = pageModel?.invoke() ?: return
        val request = RestaurantDiscountsAndVoucherCouponsUseCase.Request(
            pageModel.restaurant?.restaurantId,
            pageModel.sn,
            pageModel.shippingType,
            pageModel.rTraceId
        )
        requestGateway?.queryRestaurantStoreOffersList(
            request = request,
            defaultSelectedVoucher = true,
            onSuccess = ::refreshRestaurantAllDiscountsDialog
        )
    }

    private fun refreshRestaurantAllDiscountsDialog(
        data: RestaurantDiscountsAndVoucherCouponsBean?,
    ) {
        val activity = activity ?: return
        // On refresh, empty data or a finishing activity closes the open dialog instead of leaving
        // stale offers on screen.
        if (data == null || !data.isHaveData || activity.isFinishing || activity.isDestroyed) {
            discountsDialog?.finishDialogFragment()
            return
        }
        val dialogModule = getRestaurantDiscountsDialogModule(data, true) ?: return
        // Only updates a dialog that is already tracked; a refresh never opens one.
        discountsDialog?.refreshAllDialog(dialogModule)
    }

    /**
     * Combines the fetched discount and voucher beans with the page identifiers; returns null
     * after destroy() so callers skip the dialog.
     */
    private fun getRestaurantDiscountsDialogModule(
        data: RestaurantDiscountsAndVoucherCouponsBean,
        isSelectedVoucher: Boolean,
    ): RestaurantDiscountsDialogModule? {
        val pageModel = pageModel?.invoke() ?: return null
        return RestaurantDiscountsDialogModule.Builder().apply {
            setRestaurantDetailDiscountBean(data.restaurantDetailDiscountBean)
            setVoucherCouponsListBean(data.voucherCouponsListBean)
            setRestaurantId(pageModel.restaurant?.restaurantId)
            setSn(pageModel.sn)
            setShippingType(pageModel.shippingType)
            setRTraceId(pageModel.rTraceId)
            setDefaultVoucherSelected(isSelectedVoucher)
        }.build()
    }

    /**
     * Callbacks are unbound before finishing so the closing dialog can no longer call back into
     * this coordinator, then the reference is dropped.
     */
    internal fun dismissDialog() {
        discountsDialog?.bindCallbacks(null, null, null)
        discountsDialog?.finishDialogFragment()
        discountsDialog = null
    }

    /**
     * Unbinds the dialog's callbacks and releases every held reference without finishing the
     * dialog; later calls then end early on the null fields.
     */
    fun destroy() {
        discountsDialog?.bindCallbacks(null, null, null)
        discountsDialog = null
        activity = null
        requestGateway = null
        pageModel = null
        callbacks = null
    }

    /**
     * Hooks supplied by the host page; refreshDock receives the shipping type read from the page
     * model.
     */
    data class Callbacks(
        val buyVip: (String) -> Unit,
        val refreshDock: (shippingType: Int) -> Unit,
        val refreshPage: () -> Unit,
        val showToast: (String) -> Unit,
    )

}
