/*
 * Coordinates the restaurant page's mini shop cart bar with its four overlay fragments: the
 * expanded cart, the top-up dialog, the discount detail panel and the goods change tips dialog.
 * The model is read fresh from modelProvider on each action. render turns that model into view
 * data, and the bar's listeners, wired in bind, open overlays or submit the order. A fragment
 * lifecycle callback watches the overlays attach and get destroyed, then posts a sync task that
 * refreshes only the bar's overlay-showing flag. bind must run before the sync can work, and
 * destroy cancels the pending task, unregisters the callback and clears the callbacks held by any
 * overlays still present.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view

import android.content.Context
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.login.ktx.autoLoginScope
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.customer.app.restaurantdetail.window.ActivitySubmitWindowDelegate
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import com.ca.jalvabex.customer.app.analytics.growingio.event.RestaurantGioEventTracker
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.SubmitOrderDelegateCompat
import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.fragment.MiniShopCartTopUpDialogFragment
import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.model.MiniShopCartTopUpDialogFragmentModel
import com.ca.jalvabex.customer.app.p_restaurant.detail.ktx.MiniShopCartTopUpDialogManager
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.TopUpInfoModel
import com.ca.jalvabex.customer.app.restaurantdetail.view.MiniShopCartDialogFragment
import com.ca.jalvabex.customer.app.restaurantdetail.view.MiniShopCartPageData
import com.ca.jalvabex.customer.app.restaurantdetail.view.dismissMiniShopCart
import com.ca.jalvabex.customer.app.restaurantdetail.view.findMiniShopCartFragment
import com.ca.jalvabex.customer.app.restaurantdetail.view.show
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.RestaurantStatusChBottomSheetDialogFragment
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.RestaurantReportEvent
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.dialog.MiniShopCartDiscountDetailDialogFragment
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.dialog.toDiscountDetailData
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.dialog.MiniShopGoodsChangeMonitor
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.dialog.MiniShopGoodsChangeTipsDialog
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.dialog.toDialogData
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.widgets.MiniShopCartViewCompat
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.widgets.MiniShopCartViewData
import com.ca.jalvabex.model.good.MiniShopCartBean
import com.ca.jalvabex.model.order.create.SubmitOrderDelegateModel
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.ConsolidationGoodsPageSource
import com.ca.jalvabex.model.restaurant.detail.RestaurantDetailTab
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The model is never cached here; each method calls modelProvider so it sees the cart state at the
 * moment of the click or call.
 */
internal class RestaurantMiniShopCartCoordinator(
    private val activity: FragmentActivity,
    private val shopCartView: MiniShopCartViewCompat,
    private val modelProvider: () -> RestaurantMiniShopCartModel,
    private val callbacks: Callbacks
) {
    /**
     * Actions supplied by the host; refreshMiniShopCart receives the current shipping type, and
     * reportMiniShopChangeMetric only ever receives non-null keys produced by the goods change
     * monitor.
     */
    data class Callbacks(
        val refreshMiniShopCart: (shippingType: Int) -> Unit,
        val showRestaurantStatus: () -> Unit,
        val buyVip: (sku: String) -> Unit,
        val onConfirmOrderActivityResult: () -> Unit,
        val reportMiniShopChangeMetric: (String) -> Unit
    )

    private val fragmentManager = activity.supportFragmentManager
    private val topUpDialogManager = MiniShopCartTopUpDialogManager.instance
    /**
     * Used only by submitOrderRequest, once the checkout click has passed the login scope and the
     * top-up check.
     */
    private val submitOrderDelegate = SubmitOrderDelegateCompat(ActivitySubmitWindowDelegate(activity))
    private val overlayFragmentLifecycleCallbacks = OverlayFragmentLifecycleCallbacks()
    /**
     * A single instance is kept so removeCallbacks can cancel a run that is already posted before
     * a new one is posted.
     */
    private val overlaySyncTask = OverlaySyncTask()
    /**
     * Produces metric keys as tips data returns, the dialog shows and the page finishes; a null
     * key means nothing is reported.
     */
    private val goodsChangeMonitor = MiniShopGoodsChangeMonitor()
    /**
     * Guards against double registration, and lets syncOverlayState and the sync task do nothing
     * once destroy has run.
     */
    private var overlayCallbacksRegistered = false

    /**
     * Registers the overlay watcher first, so overlays that attach later trigger a sync. The scope
     * is only used for the expand and submit launches.
     */
    fun bind(scope: CoroutineScope) {
        registerOverlayCallbacks()
        shopCartView.setOnRecommendRestaurantListener(callbacks.showRestaurantStatus)
        shopCartView.setExpandShopCartListener {
            showMiniShopCartFragment(scope)
        }
        shopCartView.setLoginStartListener {
            FTLoginUnifyManager.getInstance().startLogin(activity)
        }
        shopCartView.setCountDownFinishListener {
            callbacks.refreshMiniShopCart(modelProvider().shippingType)
        }
        shopCartView.setSubmitOrderListener {
            submitOrder(scope)
        }
        shopCartView.setBuyVipClickListener(callbacks.buyVip)
        shopCartView.setAddOnClickListener {
            showTopUpDialogFragment(it)
        }
        shopCartView.setDiscountDetailClickListener {
            showDiscountDetail()
        }
        // Overlays restored by the fragment manager, for example after recreation, have lost their
        // lambdas, so they are bound again here.
        MiniShopGoodsChangeTipsDialog.find(fragmentManager)?.bindCallbacks(
            onContinueShopping = ::switchGoodsChangeTipsToMiniShopCart
        )
        // Restored mini cart and top-up overlays get their callbacks attached again too.
        fragmentManager.findMiniShopCartFragment()?.bindCallbacks(::showTopUpDialogFragment)
        topUpDialogManager.findTopUpDialog(fragmentManager)?.bindCallbacks(
            addGoodAnimCallback = { location -> addGoodAnim(location) },
            onBuyVipCallback = { buyVipFromTopUp() }
        )
        // Posts a sync so the bar reflects any overlay already restored when binding happens.
        syncOverlayState()
    }

    fun render() {
        if (!canUpdateHostUi()) {
            return
        }
        val model = modelProvider()
        val viewData = model.toViewData(isOverlayDialogShowing = isOverlayDialogShowing())
        shopCartView.updateViewWithData(viewData)
        // Both conditions must hold: non-hidden data and the ORDER tab. For example, DisableData
        // on another tab still leaves the bar invisible.
        shopCartView.isVisible = viewData !is MiniShopCartViewData.HiddenData &&
            model.selectedTab == RestaurantDetailTab.ORDER
    }

    /**
     * Returns true when the cart is already on screen or has just been shown, and false when the
     * again-order checks, the host state or login rule it out.
     */
    fun showAgainOrderMiniShopCart(isFromAgainOrder: Boolean): Boolean {
        val model = modelProvider()
        if (!model.canShowAgainOrderMiniShopCart(isFromAgainOrder)) {
            return false
        }
        return showMiniShopCartIfAvailable(model)
    }

    /**
     * The monitor is told data returned as soon as goodsChangeTips is non-null, before conversion
     * and eligibility checks. A return therefore counts even when no dialog is shown later.
     */
    fun showAgainOrderGoodsChangeTips(isFromAgainOrder: Boolean): Boolean {
        val model = modelProvider()
        if (!isFromAgainOrder) {
            return false
        }
        val goodsChangeTips = model.shopCart?.goodsChangeTips ?: return false
        goodsChangeMonitor.onDialogDataReturned()
        val dialogData = goodsChangeTips.toDialogData() ?: return false
        if (!model.canShowAgainOrderGoodsChangeTips()) {
            return false
        }
        if (!UserInfoHolder.getmInstance().isLogin) {
            return false
        }

        // A dialog found here, for example one that was restored, is rebound. If it is already
        // added, it counts as shown without a second show; if it was found but not added, a new
        // one is shown below.
        val tipsDialog = MiniShopGoodsChangeTipsDialog.find(fragmentManager)
        if (tipsDialog != null) {
            tipsDialog.bindCallbacks(onContinueShopping = ::switchGoodsChangeTipsToMiniShopCart)
            if (tipsDialog.isAdded) {
                reportGoodsChangeMetric(goodsChangeMonitor.onDialogShown())
                return true
            }
        }

        MiniShopGoodsChangeTipsDialog.show(
            fragmentManager = fragmentManager,
            data = dialogData,
            onContinueShopping = ::switchGoodsChangeTipsToMiniShopCart
        )
        reportGoodsChangeMetric(goodsChangeMonitor.onDialogShown())
        return true
    }

    /**
     * Call when the page finishes, so the monitor can produce its final key.
     */
    fun finishGoodsChangeMonitoring() {
        reportGoodsChangeMetric(goodsChangeMonitor.onPageFinished())
    }

    private fun reportGoodsChangeMetric(eventKey: String?) {
        eventKey?.let(callbacks.reportMiniShopChangeMetric)
    }

    fun showProductCouponMiniShopCart(): Boolean {
        val model = modelProvider()
        if (!model.canShowProductCouponMiniShopCart()) {
            return false
        }
        return showMiniShopCartIfAvailable(model)
    }

    /**
     * A cart that is already added returns true without the login check. Opening a new one needs a
     * live host and a logged-in user.
     */
    private fun showMiniShopCartIfAvailable(model: RestaurantMiniShopCartModel): Boolean {
        if (!canUpdateHostUi()) {
            return false
        }
        if (fragmentManager.findMiniShopCartFragment()?.isAdded == true) {
            return true
        }
        if (!UserInfoHolder.getmInstance().isLogin) {
            return false
        }
        displayMiniShopCartFragment(model)
        return true
    }

    /**
     * Skips silently when the location is null, has fewer than two entries, or the bar is not
     * shown.
     */
    fun addGoodAnim(startLocation: IntArray?) {
        if (startLocation == null || startLocation.size < 2 || !shopCartView.isShown) {
            return
        }
        shopCartView.addGoodAnim(startLocation)
    }

    /**
     * Each dismissal later reaches onFragmentDestroyed, which clears that overlay's callbacks and
     * resyncs the bar.
     */
    internal fun dismissOverlays() {
        fragmentManager.dismissMiniShopCart()
        topUpDialogManager.dismissTopUpDialog(fragmentManager)
        MiniShopCartDiscountDetailDialogFragment.dismiss(fragmentManager)
        MiniShopGoodsChangeTipsDialog.dismiss(fragmentManager)
    }

    /**
     * The pending sync is cancelled first, so it cannot run after teardown. Remaining overlays are
     * then unbound so they stop calling into this coordinator.
     */
    fun destroy() {
        shopCartView.removeCallbacks(overlaySyncTask)
        if (overlayCallbacksRegistered) {
            fragmentManager.unregisterFragmentLifecycleCallbacks(overlayFragmentLifecycleCallbacks)
            overlayCallbacksRegistered = false
        }
        fragmentManager.findMiniShopCartFragment()?.bindCallbacks(null)
        topUpDialogManager.findTopUpDialog(fragmentManager)?.bindCallbacks(
            addGoodAnimCallback = null,
            onBuyVipCallback = null
        )
        MiniShopGoodsChangeTipsDialog.find(fragmentManager)?.bindCallbacks(onContinueShopping = null)
    }

    private fun registerOverlayCallbacks() {
        if (overlayCallbacksRegistered) {
            return
        }
        // false means not recursive: only fragments added directly to the activity's fragment
        // manager are watched.
        fragmentManager.registerFragmentLifecycleCallbacks(overlayFragmentLifecycleCallbacks, false)
        overlayCallbacksRegistered = true
    }

    private fun showMiniShopCartFragment(scope: CoroutineScope) {
        // Main.immediate runs the block at once when already on the main thread. The model is read
        // inside the login scope, so the cart reflects any state after login.
        scope.launch(Dispatchers.Main.immediate) {
            activity.autoLoginScope {
                displayMiniShopCartFragment(modelProvider())
            }
        }
    }

    /**
     * The expanded cart excludes the other overlays: top-up, discount detail and tips are
     * dismissed before it is shown in the shared container.
     */
    private fun displayMiniShopCartFragment(model: RestaurantMiniShopCartModel) {
        if (!canUpdateHostUi()) {
            return
        }
        if (topUpDialogManager.hasDisplayTopUpDiaglog(fragmentManager)) {
            topUpDialogManager.dismissTopUpDialog(fragmentManager)
        }
        MiniShopCartDiscountDetailDialogFragment.dismiss(fragmentManager)
        MiniShopGoodsChangeTipsDialog.dismiss(fragmentManager)
        val data = MiniShopCartPageData.build {
            pursuitSessionId = model.pursuitSessionId
            cartId = model.cartId
            minShopCartData = model.shopCart
            // Built with responseSuccess false and null info; only the goods list comes from the
            // cart's consolidationGoodsList.
            consolidationGoodsList = TopUpInfoModel(
                responseSuccess = false,
                info = null,
                allGoodsList = minShopCartData?.consolidationGoodsList
            )
            sn = model.shippingSn
            rTraceId = model.rTraceId
            restaurantId = model.restaurant?.restaurantId
            shippingType = model.shippingType
        }
        fragmentManager.show(
            data,
            R.id.shop_cart_container_layout,
            topUpDialogShowCallback = ::showTopUpDialogFragment
        )
    }

    /**
     * Works as a toggle. A second tap dismisses the panel and collapses the button. If the cart
     * yields no discount data, the method returns and nothing changes.
     */
    private fun showDiscountDetail() {
        val existed = MiniShopCartDiscountDetailDialogFragment.find(fragmentManager)?.isAdded == true
        if (existed) {
            MiniShopCartDiscountDetailDialogFragment.dismiss(fragmentManager)
            shopCartView.setDiscountDetailExpanded(false)
            return
        }

        // Opening the panel closes the expanded cart and the top-up dialog, because all of them
        // use the same container.
        val dialogData = modelProvider().shopCart?.toDiscountDetailData(activity) ?: return
        fragmentManager.dismissMiniShopCart()
        topUpDialogManager.dismissTopUpDialog(fragmentManager)
        MiniShopCartDiscountDetailDialogFragment.show(
            fragmentManager = fragmentManager,
            containerId = R.id.shop_cart_container_layout,
            data = dialogData
        )
        shopCartView.setDiscountDetailExpanded(true)
    }

    /**
     * The checkout report uses the model captured at click time and is sent before the login
     * launch, so it fires even if login does not complete.
     */
    private fun submitOrder(scope: CoroutineScope) {
        val model = modelProvider()
        model.toCheckoutReportParams().let {
            RestaurantReportEvent
                .getInstance()
                .reportMerchantCartCheckout(it)
        }
        scope.launch(Dispatchers.Main.immediate) {
            activity.autoLoginScope {
                // This uses the same model captured at click time. A cart that cannot be bought
                // but has a non-blank top discount button opens the top-up dialog with the
                // checkout source instead of submitting.
                if (model.shopCart != null && !model.shopCart.isCanBuy && model.shopCart?.priceFavorable?.topDiscountButton?.info.isNotNullOrEmptyOrBlank()) {
                    showTopUpDialogFragment(ConsolidationGoodsPageSource.SHOPPING_CART_CHECK_OUT.type)
                } else {
                    submitOrderRequest()
                }
            }
        }

        // Fires right after the launch starts, without waiting for login or submission.
        GrowingIOUtils.initGrowingIo(RestaurantGioEventTracker.goodsCheckoutClick(model.restaurant?.restaurantId, model.shippingType.toString()))
    }

    /**
     * Reads the model again, so the request carries any state that changed during login.
     */
    private fun submitOrderRequest() {
        val model = modelProvider()

        val submitModel = SubmitOrderDelegateModel.Builder()
            .apply {
                setRTraceId(model.rTraceId)
                setGTraceId(model.gTraceId)
                setRestaurantId(model.restaurant?.restaurantId)
                setBulkSn(model.shippingSn)
                setShippingType(model.shippingType)
                setCartId(model.cartId)
            }
            .build()

        // Runs on the activity's lifecycleScope rather than the bound scope. Only a successful
        // submit calls onConfirmOrderActivityResult.
        submitOrderDelegate.submitOrder(scope = activity.lifecycleScope,
            delegateModule = submitModel, onSubmitSuccess = {
                callbacks.onConfirmOrderActivityResult()
            })
    }

    /**
     * pageSource becomes pullUpSource. The expanded cart passes this method as its callback, so
     * the top-up dialog can open from there too.
     */
    private fun showTopUpDialogFragment(pageSource: String) {
        if (!canUpdateHostUi()) {
            return
        }
        val model = modelProvider()
        val items = MiniShopCartTopUpDialogFragmentModel(
            restaurantId = model.restaurant?.restaurantId,
            shippingType = model.shippingType.toString(),
            snId = model.shippingSn,
            cartId = model.cartId,
            rTraceId = model.rTraceId,
            pullUpSource = pageSource,
            pursuitSessionId = model.pursuitSessionId
        )

        topUpDialogManager.showTopUpDialogFragment(
            lifecycleOwner = activity,
            manager = fragmentManager,
            containerId = R.id.shop_cart_container_layout,
            model = items,
            addGoodAnim = { location ->
                addGoodAnim(location)
            },
            onBuyVipBlock = {
                buyVipFromTopUp()
            }
        )
    }

    private fun buyVipFromTopUp() {
        // The top-up dialog always buys with the fixed sku "CARD", unlike the bar's listener,
        // which passes its own sku.
        callbacks.buyVip("CARD")
    }

    private fun syncOverlayState() {
        // Removing before posting collapses several sync requests in one frame into a single run.
        shopCartView.removeCallbacks(overlaySyncTask)
        if (!overlayCallbacksRegistered || !canUpdateHostUi()) {
            return
        }
        shopCartView.post(overlaySyncTask)
    }

    /**
     * All four checks must pass; the isFinishing check alone already blocks UI work while the
     * activity is closing.
     */
    private fun canUpdateHostUi(): Boolean {
        return !activity.isFinishing &&
            !activity.isDestroyed &&
            !fragmentManager.isDestroyed &&
            activity.lifecycle.currentState != Lifecycle.State.DESTROYED
    }

    /**
     * True when any one of the four overlays is currently added.
     */
    private fun isOverlayDialogShowing(): Boolean {
        return fragmentManager.findMiniShopCartFragment()?.isAdded == true ||
            topUpDialogManager.findTopUpDialog(fragmentManager)?.isAdded == true ||
            MiniShopCartDiscountDetailDialogFragment.find(fragmentManager)?.isAdded == true ||
            MiniShopGoodsChangeTipsDialog.find(fragmentManager)?.isAdded == true
    }

    /**
     * The same four types that isOverlayDialogShowing checks; other fragments are ignored by the
     * watcher.
     */
    private fun isMiniShopCartOverlay(fragment: Fragment): Boolean {
        return fragment is MiniShopCartDialogFragment ||
            fragment is MiniShopCartTopUpDialogFragment ||
            fragment is MiniShopCartDiscountDetailDialogFragment ||
            fragment is MiniShopGoodsChangeTipsDialog
    }

    private inner class OverlayFragmentLifecycleCallbacks : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentAttached(fm: FragmentManager, fragment: Fragment, context: Context) {
            super.onFragmentAttached(fm, fragment, context)
            // Also reached for overlays restored on recreation, so a restored discount panel marks
            // the button expanded again.
            if (!canUpdateHostUi() || !isMiniShopCartOverlay(fragment)) {
                return
            }
            if (fragment is MiniShopCartDiscountDetailDialogFragment) {
                shopCartView.setDiscountDetailExpanded(true)
            }
            syncOverlayState()
        }

        override fun onFragmentDestroyed(fm: FragmentManager, fragment: Fragment) {
            super.onFragmentDestroyed(fm, fragment)
            // A destroyed overlay gets its callbacks cleared; the discount panel also collapses
            // its button while the host is alive. Any other fragment returns here without a sync.
            when (fragment) {
                is MiniShopCartDialogFragment -> fragment.bindCallbacks(null)
                is MiniShopCartTopUpDialogFragment -> fragment.bindCallbacks(null, null)
                is MiniShopCartDiscountDetailDialogFragment -> {
                    if (canUpdateHostUi()) {
                        shopCartView.setDiscountDetailExpanded(false)
                    }
                }
                is MiniShopGoodsChangeTipsDialog -> fragment.bindCallbacks(null)
                else -> return
            }
            syncOverlayState()
        }
    }

    private inner class OverlaySyncTask : Runnable {
        override fun run() {
            // Rechecked at run time because the posted task may run after destroy or after the
            // view leaves the window.
            if (!overlayCallbacksRegistered || !canUpdateHostUi() || !shopCartView.isAttachedToWindow) {
                return
            }
            // Only EnableData is refreshed; other view data is left as is until the next render.
            val currentData = shopCartView.getViewData() as? MiniShopCartViewData.EnableData ?: return
            // copy keeps the current cart data and changes only the overlay flag, avoiding a full
            // model read.
            shopCartView.updateViewWithData(
                currentData.copy(isOverlayDialogShowing = isOverlayDialogShowing())
            )
        }
    }

    /**
     * The tips dialog's continue-shopping action swaps it for the expanded cart, subject to the
     * same host and login checks.
     */
    private fun switchGoodsChangeTipsToMiniShopCart() {
        MiniShopGoodsChangeTipsDialog.dismiss(fragmentManager)
        showMiniShopCartIfAvailable(modelProvider())
    }

    private fun RestaurantMiniShopCartModel.toCheckoutReportParams(): Map<String, Any?> {
        return mapOf(
            "restaurantId" to restaurant?.restaurantId,
            "rTraceId" to rTraceId,
            "shippingType" to shippingType,
            "cartId" to cartId
        )
    }

    /**
     * The cases are checked in order: skeleton phase or no restaurant, then shipping type 99, then
     * a restaurant that cannot commit for this shipping type, then the VIP prompt, then a present
     * cart; with no cart the bar is hidden.
     */
    private fun RestaurantMiniShopCartModel.toViewData(isOverlayDialogShowing: Boolean): MiniShopCartViewData {
        val shopCart = shopCart
        val restaurant = restaurant
        if (isInitialSkeletonPhase || restaurant == null) {
            return MiniShopCartViewData.HiddenData
        }
        if (shippingType == 99) {
            return MiniShopCartViewData.HiddenData
        }
        if (!restaurant.couldCommitOrder(shippingType)) {
            // The arguments are: whether the popup info for this shipping type is set to show, the
            // restaurant state, and the status title for the shipping type.
            return MiniShopCartViewData.DisableData(
                restaurant.findPopupInfoByShippingType(shippingType)?.show == true,
                restaurantState,
                restaurant.findRestaurantStatusByShipping(shippingType)?.title
            )
        }
        if (shopCart != null && shopCart.shouldShowBottomVipPrompt(shouldHideInfoOnce)) {
            return MiniShopCartViewData.BottomVipPromptData(shopCart.vipPromptDesc ?: "")
        }
        if (shopCart != null) {
            return MiniShopCartViewData.EnableData(
                shopCart,
                shouldHideInfoOnce && shopCart.shopCartCount <= 0,
                isOverlayDialogShowing,
                pursuitSessionId,
                restaurant.restaurantId
            )
        }
        return MiniShopCartViewData.HiddenData
    }

    // The bottom VIP prompt is only shown for an empty cart without any other discount info
    private fun MiniShopCartBean.shouldShowBottomVipPrompt(shouldHideInfoOnce: Boolean): Boolean {
        // Every check below must pass for the prompt to show; the first failing one returns false.
        if (!shouldHideInfoOnce) {
            return false
        }
        // Null entries in cardItems are ignored, so a list holding only nulls counts as empty.
        if ((cardItems ?: emptyList()).any { it != null }) {
            return false
        }
        if (shopCartCount > 0 || !vipPromptDesc.isNotNullOrEmptyOrBlank()) {
            return false
        }
        // A cart without priceFavorable never shows the prompt.
        val priceFavorable = priceFavorable ?: return false
        return priceFavorable.cardInfo == null &&
            priceFavorable.pursuitBenefit?.topDiscountHtml.isNullOrBlank() &&
            !priceFavorable.topDiscountHtml.isNotNullOrEmptyOrBlank() &&
            !priceFavorable.topDiscountButton?.info.isNotNullOrEmptyOrBlank() &&
            !priceFavorable.topDiscountTag.isNotNullOrEmptyOrBlank() &&
            !priceFavorable.couponExpireComponent?.expireComponentTitle.isNotNullOrEmptyOrBlank() &&
            !priceFavorable.vipRenewComponent?.title.isNotNullOrEmptyOrBlank()
    }

    private fun RestaurantMiniShopCartModel.canShowAgainOrderMiniShopCart(isFromAgainOrder: Boolean): Boolean {
        return isFromAgainOrder && canShowProductCouponMiniShopCart()
    }

    /**
     * The restaurant status bottom sheet blocks the tips only while its dialog is actually
     * showing; a sheet found with a null or hidden dialog does not block.
     */
    private fun RestaurantMiniShopCartModel.canShowAgainOrderGoodsChangeTips(): Boolean {
        if (selectedTab != RestaurantDetailTab.ORDER ||
            restaurant == null ||
            shopCart == null ||
            isInitialSkeletonPhase
        ) {
            return false
        }
        return RestaurantStatusChBottomSheetDialogFragment.find(fragmentManager)?.dialog?.isShowing != true
    }

    /**
     * This calls toViewData with the live overlay flag; only EnableData on the ORDER tab passes. A
     * popup for the current shipping type that is set to show blocks the cart, while missing popup
     * info allows it.
     */
    private fun RestaurantMiniShopCartModel.canShowProductCouponMiniShopCart(): Boolean {
        if (selectedTab != RestaurantDetailTab.ORDER ||
            toViewData(isOverlayDialogShowing()) !is MiniShopCartViewData.EnableData
        ) {
            return false
        }
        return restaurant?.findPopupInfoByShippingType(shippingType)?.show != true
    }
}
