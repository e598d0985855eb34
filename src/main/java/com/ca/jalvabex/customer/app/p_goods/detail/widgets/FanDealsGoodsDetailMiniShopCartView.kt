/*
 * Shows a mini shopping-cart bar on a goods detail page in one of three states: a disabled
 * message, a single checkout button, or a pair of pickup and delivery buttons, depending on the
 * bound module. initMiniShopCartView must run before any click or back press, because it sets the
 * lateinit submit delegate used by checkout, the cart fragment, the top-up dialog and back
 * handling. Cart changes arrive through a shop-cart observer registered in initViews, which
 * redraws the bar when the restaurant id matches. A second observer caches top-up info for the
 * cart fragment, and both observers are unregistered when the lifecycle owner found at init
 * reports ON_DESTROY.
 */
package com.ca.jalvabex.customer.app.p_goods.detail.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.imageSpan.CustomImageSpan
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.app.restaurantdetail.window.WindowDelegate
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.SubmitOrderDelegate
import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.model.MiniShopCartTopUpDialogFragmentModel
import com.ca.jalvabex.customer.app.p_restaurant.detail.ktx.MiniShopCartTopUpDialogManager
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.TopUpInfoModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartObserver
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartSubscription
import com.ca.jalvabex.customer.app.restaurantdetail.view.MiniShopCartDialogFragment
import com.ca.jalvabex.customer.app.restaurantdetail.view.MiniShopCartPageData
import com.ca.jalvabex.customer.app.restaurantdetail.view.show
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailRoute
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.observer.RestaurantConsolidationListSubscription
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.FanDealsGoodsDetailMiniShopCartViewBinding
import com.ca.jalvabex.customer.manager.AddBallAnimation
import com.ca.jalvabex.model.good.MiniShopCartBean
import com.ca.jalvabex.model.order.create.SubmitOrderDelegateModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBean.PriceFeeBean

/**
 * Binds a FanDealsGoodsDetailMiniShopCartModule through the KTX base layout and listens for
 * lifecycle events so that it can release its global observers.
 */
class FanDealsGoodsDetailMiniShopCartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : KTXSupportConstraintLayout<FanDealsGoodsDetailMiniShopCartViewBinding, FanDealsGoodsDetailMiniShopCartModule>(context, attrs, defStyleAttr),
    LifecycleEventObserver {

    companion object {
        /**
         * Cart counts above this limit are drawn as MAX_COUNT_TEXT, so the badge never shows more
         * than three characters.
         */
        private const val MAX_COUNT = 99
        private const val MAX_COUNT_TEXT = "99+"
    }

    /**
     * Assigned only in initMiniShopCartView; any submit, fragment or back-press path reached
     * before that call throws UninitializedPropertyAccessException.
     */
    private lateinit var submitDelegate: SubmitOrderDelegate

    /**
     * Container view id passed to both the cart fragment and the top-up dialog; it stays 0 until
     * initMiniShopCartView sets it.
     */
    private var containerLayoutId = 0
    private var shopCartObserver: ShopCartObserverImpl? = null
    /**
     * Latest top-up info pushed by ConsolidationListObserverImpl; while it is null,
     * showMiniShopCartFragment builds a fallback from the cart bean.
     */
    private var consolidationGoodsData: TopUpInfoModel? = null
    private var consolidationGoodsDataObserver: ConsolidationListObserverImpl? = null
    private val topUpDialogManager by lazy { MiniShopCartTopUpDialogManager.instance }
    private var onBuyVipBlock: (() -> Unit)? = null
    private var updateMiniShopCartData: ((MiniShopCartBean) -> Unit)? = null
    private var onEmptyGoodsSubmitClick: ((Int?) -> Unit)? = null

    /**
     * Reads straight through to the bound module, so it is null when no module is bound or the
     * module holds no cart data.
     */
    val miniShopCartBean: MiniShopCartBean?
        get() = viewData?.miniShopCartData


    override fun createViewBinding() =
        FanDealsGoodsDetailMiniShopCartViewBinding.inflate(LayoutInflater.from(context), this)

    override fun initViews() {
        viewBinding.tvSingleShippingTypeSubmit.background = shapeDrawable {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(ContextCompat.getColor(context, R.color.common_color_FF3818),
                ContextCompat.getColor(context, R.color.common_color_FF5D0D))
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            shape = GradientDrawable.RECTANGLE
            cornerRadius = dp2px(22.5f)
        }
        viewBinding.clDoubleShippingTypePickup.background = shapeDrawable {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(ContextCompat.getColor(context, R.color.common_color_FFD5CE),
                ContextCompat.getColor(context, R.color.common_color_FFDDCC))
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            shape = GradientDrawable.RECTANGLE
            // GradientDrawable reads eight radii as x/y pairs for top-left, top-right,
            // bottom-right and bottom-left, so only the left corners of the pickup half are
            // rounded.
            cornerRadii = floatArrayOf(dp2px(22.5f),
                dp2px(22.5f),
                0f,
                0f,
                0f,
                0f,
                dp2px(22.5f),
                dp2px(22.5f))
        }
        viewBinding.clDoubleShippingTypeTakeout.background = shapeDrawable {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(ContextCompat.getColor(context, R.color.common_color_FF3818),
                ContextCompat.getColor(context, R.color.common_color_FF5D0D))
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            shape = GradientDrawable.RECTANGLE
            // Mirror of the pickup half: only the right corners are rounded, so the two halves
            // together form one pill shape.
            cornerRadii = floatArrayOf(0f,
                0f,
                dp2px(22.5f),
                dp2px(22.5f),
                dp2px(22.5f),
                dp2px(22.5f),
                0f,
                0f)
        }
        viewBinding.tvPickupDiscount.background = shapeDrawable {
            // Every corner is 18dp except bottom-left, which is 3dp.
            this.cornerRadii = floatArrayOf(dp2px(18f),
                dp2px(18f),
                dp2px(18f),
                dp2px(18f),
                dp2px(18f),
                dp2px(18f),
                dp2px(3f),
                dp2px(3f))
            shape = GradientDrawable.RECTANGLE
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(ContextCompat.getColor(FTApplication.getApp(),
                R.color.common_color_FF3818),
                ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FF5D0D))
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
        }
        viewBinding.tvSingleShippingTypeSubmit.onNoDoubleClickListener {
            doCheckOrder(viewData?.shippingType)
        }
        viewBinding.clDoubleShippingTypePickup.onNoDoubleClickListener {
            // The double-button clicks take their shipping type from the fee beans instead of the
            // module's own shippingType, which only the single button uses.
            doCheckOrder(viewData?.miniShopCartData?.priceFavorable?.pickupFee?.shippingType)
        }
        viewBinding.clDoubleShippingTypeTakeout.onNoDoubleClickListener {
            doCheckOrder(viewData?.miniShopCartData?.priceFavorable?.deliveryFee?.shippingType)
        }
        viewBinding.clMiniShopCart.onNoDoubleClickListener {
            showMiniShopCartFragment()
        }
        // Registration checks for an existing observer first, so running initViews again does not
        // add a second observer.
        registerObserver()
    }

    override fun initData(data: FanDealsGoodsDetailMiniShopCartModule?) {
        // Hides the whole bar when either the module or its cart data is null; after this check
        // both are known to be non-null.
        if (data?.miniShopCartData == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        if (data.isShowAbnormalView()) {
            showAbnormalView(data.disableMessage)
        } else {
            updateMiniShopCartView(data.miniShopCartData)
        }
    }

    /**
     * Stores the callbacks, wires back handling through the new submit delegate, and subscribes
     * this view to the view tree lifecycle.
     */
    fun initMiniShopCartView(
        mWindowDelegate: WindowDelegate<*>,
        layoutId: Int,
        onBuyVipBlock: (() -> Unit)?,
        updateMiniShopCartData: ((MiniShopCartBean) -> Unit)? = null,
        backPressListener: (() -> Unit)? = null,
        onEmptyGoodsSubmitClick: ((Int?) -> Unit)? = null,
    ) {
        submitDelegate = SubmitOrderDelegate(mWindowDelegate)
        containerLayoutId = layoutId
        this.onBuyVipBlock = onBuyVipBlock
        this.updateMiniShopCartData = updateMiniShopCartData
        this.onEmptyGoodsSubmitClick = onEmptyGoodsSubmitClick
        initBackPress(backPressListener)
        // Observer cleanup in onStateChanged depends on this owner; when none is found, no
        // ON_DESTROY reaches this view.
        val lifecycleOwner = ViewTreeLifecycleOwner.get(this)
        lifecycleOwner?.lifecycle?.addObserver(this)
    }

    fun updateMiniShopCartView(miniShopCartData: MiniShopCartBean?) {
        // The new bean is written into the module first, so later clicks and the miniShopCartBean
        // getter see it; with no module bound nothing is drawn.
        viewData?.miniShopCartData = miniShopCartData
        viewData?.let {
            if (it.isShowDoubleShippingTypeView()) {
                // The !! relies on the value assigned just above, so callers must pass a non-null
                // bean while a module is bound.
                showDoubleShippingTypeView(it.miniShopCartData!!)
            } else {
                showSingleShippingTypeView(it.miniShopCartData!!)
            }
        }
    }

    /**
     * checkout submit page
     * isCheckEmptyGoods 是否需要检测商品是否为空
     */
    fun doCheckOrder(shippingType: Int?, isCheckEmptyGoods: Boolean? = true) {
        // The check runs only when isCheckEmptyGoods is exactly true; passing false or null goes
        // straight on to submission even with an empty cart.
        if (!isMiniShopCartHaveGoods() && isCheckEmptyGoods == true) {
            onEmptyGoodsSubmitClick?.invoke(shippingType)
            return
        }
        val data = viewData ?: return
        // A null shippingType is submitted as 1, but the buyability check below tests the raw
        // argument, so doCheckOrder(null) skips that check.
        val type = shippingType ?: 1
        if (shippingType == 1) {
            val miniShopCartData = data.miniShopCartData
            // For shipping type 1 with missing or unbuyable cart data, the user is sent to the
            // restaurant detail page instead, or nothing happens when restaurantId is blank.
            if (miniShopCartData == null || !miniShopCartData.isCanBuy) {
                if (data.restaurantId.isNotNullOrEmptyOrBlank()) {
                    val builder = RestaurantDetailPageModel.Builder()
                    builder.restaurantId = data.restaurantId
                    builder.shippingType = type
                    builder.rTraceId = data.rTraceId
                    builder.gTraceId = data.gTraceId
                    val pageModel = builder.build()
                    RestaurantDetailRoute.instance.startRestaurantDetailActivity(context,
                        pageModel)
                }
                return
            }
        }
        // Every other case builds a submit model from the module's ids and traces and hands it to
        // the submit delegate.
        val submitBuilder = SubmitOrderDelegateModel.Builder()
        submitBuilder.rTraceId = data.rTraceId
        submitBuilder.gTraceId = data.gTraceId
        submitBuilder.restaurantId = data.restaurantId
        submitBuilder.shippingType = type
        submitBuilder.cartId = data.cartId
        val submitOrderModel = submitBuilder.build()
        submitDelegate.doSubmit(submitOrderModel)
    }

    private fun isMiniShopCartHaveGoods(): Boolean {
        // True only when the item list exists and has at least one entry.
        return miniShopCartBean?.cardItems != null && miniShopCartBean?.cardItems!!.isNotEmpty()
    }

    /**
     * open minishopcart fragment
     */
    private fun showMiniShopCartFragment() {
        // When no module is bound, the builder block sets nothing and the fragment gets default
        // page data.
        val data = MiniShopCartPageData.build {
            viewData?.let {
                pursuitSessionId = it.pursuitSessionId
                cartId = it.cartId
                minShopCartData = it.miniShopCartData
                consolidationGoodsList = consolidationGoodsData
                    ?: TopUpInfoModel(false,
                        null,
                        minShopCartData?.consolidationGoodsList)
                rTraceId = it.rTraceId
                restaurantId = it.restaurantId
                shippingType = it.shippingType ?: 1
                showType = "FAN_DEALS"
            }
        }
        val fragmentManager = submitDelegate.getSubmitWindowDelegate().fragmentManager
        fragmentManager.show(pageData = data,
            containerId = containerLayoutId,
            topUpDialogShowCallback = { source -> showTopUpDialogFragment(source) })
    }

    /**
     * minishopcart fragment topup dialog
     */
    private fun showTopUpDialogFragment(pageSource: String) {
        val pursuitSessionId = viewData?.pursuitSessionId
        val restaurantId = viewData?.restaurantId
        // toString on a null Int gives the text "null", so the model always receives a non-null
        // string here.
        val shippingType = viewData?.shippingType.toString()
        val cartId = viewData?.cartId
        val rTraceId = viewData?.rTraceId
        val model = MiniShopCartTopUpDialogFragmentModel(restaurantId,
            shippingType,
            null,
            cartId,
            rTraceId,
            pageSource,
            showType = "FAN_DEALS",
            pursuitSessionId = pursuitSessionId)
        val lifecycleOwner = submitDelegate.getSubmitWindowDelegate().lifecycleOwner
        val fragmentManager = submitDelegate.getSubmitWindowDelegate().fragmentManager
        // The dialog gets addGoodAnim so that goods added there fly to this bar's badge; the VIP
        // lambda reads the field at call time, so a callback replaced later is still used.
        topUpDialogManager.showTopUpDialogFragment(lifecycleOwner = lifecycleOwner,
            manager = fragmentManager,
            containerId = containerLayoutId,
            model = model,
            addGoodAnim = { location -> addGoodAnim(location) },
            onBuyVipBlock = { onBuyVipBlock?.invoke() })
    }

    /**
     * Computes the animation's end point in window coordinates, aiming for the centre of the count
     * badge.
     */
    fun addGoodAnim(startLocation: IntArray) {
        val endLocation = IntArray(2)
        // A badge of width or height 0 (for example GONE when the cart is empty) cannot be
        // located, so the target is estimated from the root view instead.
        if (viewBinding.tvMiniShopCartCount.width == 0 || viewBinding.tvMiniShopCartCount.height == 0) {
            viewBinding.root.getLocationInWindow(endLocation)
            // Example at density 2 with the root at (0, 1000) and 200px tall: x = 0 + 90 + 12 =
            // 102 and y = 1000 + 200 - 110 - 12 = 1078.
            endLocation[0] = endLocation[0] + dp2px(45) + dp2px(6)
            endLocation[1] = endLocation[1] + viewBinding.root.height - dp2px(55) - dp2px(6)
        } else {
            // Example: a 40x40 badge at (300, 1020) gives the end point (320, 1040).
            viewBinding.tvMiniShopCartCount.getLocationInWindow(endLocation)
            endLocation[0] = endLocation[0] + viewBinding.tvMiniShopCartCount.width / 2
            endLocation[1] = endLocation[1] + viewBinding.tvMiniShopCartCount.height / 2
        }
        // The animation is deferred until the UI is ready, and the icon and badge are passed along
        // as the views it acts on.
        AddBallAnimation.runAfterUiReady(context) {
            AddBallAnimation.addGoodsAnim(it,
                startLocation,
                endLocation,
                R.drawable.bg_fan_deals_gradient_point_oval,
                viewBinding.ivMiniShopCartIcon,
                viewBinding.tvMiniShopCartCount)
        }
    }

    /**
     * Hides the cart row and shows the message; the shipping-type views are left as they are
     * because their parent row is hidden.
     */
    fun showAbnormalView(disableMessage: String?) {
        viewBinding.clMiniShopCart.visibility = View.GONE
        viewBinding.tvForbiddenInfo.visibility = View.VISIBLE
        viewBinding.tvForbiddenInfo.text = disableMessage
    }

    /**
     * show 2 leg pickup+deliver
     */
    private fun showDoubleShippingTypeView(miniShopCartData: MiniShopCartBean) {
        viewBinding.tvForbiddenInfo.visibility = View.GONE
        viewBinding.clMiniShopCart.visibility = View.VISIBLE
        viewBinding.clDoubleShippingTypeView.visibility = View.VISIBLE
        viewBinding.clSingleShippingTypeView.visibility = View.GONE
        // The pickup half shows a final price plus an optional saving badge, while the takeout
        // half shows only its final price.
        updateGoodsCount(miniShopCartData.shopCartCount)
        updatePickupPrice(miniShopCartData.priceFavorable?.pickupFee)
        updateTakeoutPrice(miniShopCartData.priceFavorable?.deliveryFee)
    }

    private fun updatePickupPrice(priceFeeBean: PriceFeeBean?) {
        viewBinding.tvPickupPrice.run {
            text = priceFeeBean?.finalPrice
            // Inside this nested run the innermost receiver is tvPickupDiscount, so the visibility
            // and text below apply to the discount badge and not to tvPickupPrice.
            viewBinding.tvPickupDiscount.run {
                val savePrice = priceFeeBean?.savePrice
                if (savePrice.isNotNullOrEmptyOrBlank()) {
                    visibility = View.VISIBLE
                    // the leading em space is replaced by the arrow icon
                    val arrowDrawbale = SpannableString("\u2003$savePrice")
                    // The span covers only index 0 to 1, the em space, replacing it with a 12dp
                    // icon and a 1dp end margin before the saving text.
                    arrowDrawbale.setSpan(CustomImageSpan(context,
                        R.mipmap.icon_fan_deals_discout_price_arrow,
                        dp2px(12),
                        dp2px(12),
                        marginEnd = dp2px(1)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    text = arrowDrawbale
                } else {
                    visibility = View.GONE
                }
            }
        }
    }

    private fun updateTakeoutPrice(priceFeeBean: PriceFeeBean?) {
        viewBinding.tvTakeoutPrice.run {
            text = priceFeeBean?.finalPrice
        }
    }

    /**
     * 1 leg pickup/deliver
     */
    private fun showSingleShippingTypeView(miniShopCartData: MiniShopCartBean) {
        viewBinding.tvForbiddenInfo.visibility = View.GONE
        viewBinding.clMiniShopCart.visibility = View.VISIBLE
        viewBinding.clDoubleShippingTypeView.visibility = View.GONE
        viewBinding.clSingleShippingTypeView.visibility = View.VISIBLE
        updateGoodsCount(miniShopCartData.shopCartCount)
        // In single mode the price layout renders the cart bean and the button shows shopCartFee
        // as its label.
        initPriceAndDashPrice(miniShopCartData)
    }

    private fun initPriceAndDashPrice(data: MiniShopCartBean) {
        viewBinding.priceLayout.updateViewWithData(data)
        viewBinding.tvSingleShippingTypeSubmit.text = data.shopCartFee
    }

    private fun updateGoodsCount(count: Int) {
        viewBinding.tvMiniShopCartCount.run {
            // Examples: 0 or a negative count hides the badge, 7 shows "7", and 120 shows "99+".
            if (count <= 0) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                if (count > MAX_COUNT) {
                    text = MAX_COUNT_TEXT
                } else {
                    text = count.toString()
                }
            }
        }
    }

    /**
     * Treats the cart as on screen when the fragment tagged "miniShopCart" is added; otherwise the
     * top-up dialog manager decides.
     */
    private fun hasDisplayMiniShopCart(): Boolean {
        val f =
            submitDelegate.getSubmitWindowDelegate().fragmentManager.findFragmentByTag("miniShopCart")
        return if (f != null && f.isAdded) {
            true
        } else {
            topUpDialogManager.hasDisplayTopUpDiaglog(submitDelegate.getSubmitWindowDelegate().fragmentManager)
        }
    }

    private fun dismissMiniShopCart() {
        val f =
            submitDelegate.getSubmitWindowDelegate().fragmentManager.findFragmentByTag("miniShopCart")
        // Only one layer is closed per call: the cart fragment if the tag resolves to it,
        // otherwise the top-up dialog.
        if (f is MiniShopCartDialogFragment) {
            // Dismissing while allowing state loss avoids an exception when back is pressed after
            // the host has saved its state.
            f.dismissAllowingStateLoss()
        } else {
            topUpDialogManager.dismissTopUpDialog(submitDelegate.getSubmitWindowDelegate().fragmentManager)
        }
    }

    private fun initBackPress(backPressListener: (() -> Unit)? = null) {
        submitDelegate.getSubmitWindowDelegate().getBackPressedDispatcher {
            // Back first closes whichever cart overlay is showing, and only after that reaches the
            // page-level handling.
            if (hasDisplayMiniShopCart()) {
                dismissMiniShopCart()
            } else {
                // A present listener returns Unit, which is non-null, so finish runs only when no
                // listener was passed.
                backPressListener?.invoke() ?: submitDelegate.getSubmitWindowDelegate().finish()
            }
        }
    }

    private fun registerObserver() {
        if (shopCartObserver == null) {
            shopCartObserver = ShopCartObserverImpl()
            ShopCartSubscription.getInstance().registerShopCartObserver(shopCartObserver!!)
        }
        if (consolidationGoodsDataObserver == null) {
            consolidationGoodsDataObserver = ConsolidationListObserverImpl()
            RestaurantConsolidationListSubscription.getInstance()
                .registerRestaurantConsolidationListObserver(consolidationGoodsDataObserver!!)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only ON_DESTROY matters: both global subscriptions are released so that they stop
        // calling back into this view.
        if (event == Lifecycle.Event.ON_DESTROY) {
            shopCartObserver?.let {
                ShopCartSubscription.getInstance().unregisterShopObserver(it)
            }
            consolidationGoodsDataObserver?.let {
                RestaurantConsolidationListSubscription.getInstance()
                    .unregisterRestaurantConsolidationListObserver(it)
            }
        }
    }

    inner class ShopCartObserverImpl : ShopCartObserver {

        override fun onUpdate(shopCartBeanWrapper: MiniShopCartBeanWrapper, restaurantId: String?) {
            // Updates for other restaurants are ignored, including any update that arrives while
            // no module is bound and the restaurant id is not null.
            if (restaurantId == viewData?.restaurantId) {
                val isCartEmpty =
                    shopCartBeanWrapper.miniShopCartBean?.cardItems == null || shopCartBeanWrapper.miniShopCartBean?.cardItems!!.isEmpty()
                val showType = shopCartBeanWrapper.miniShopCartBean?.priceFavorable?.showType
                // Fan-deals carts are always drawn; other show types get through only when empty,
                // so clearing the cart still resets this bar.
                if ("FAN_DEALS" == showType || isCartEmpty) {
                    if (isCartEmpty) {
                        // For an empty cart the callback gets the bean before the redraw; a null
                        // bean counts as empty but triggers neither step.
                        shopCartBeanWrapper.miniShopCartBean?.let { updateMiniShopCartData?.invoke(it) }
                    }
                    shopCartBeanWrapper.miniShopCartBean?.let { updateMiniShopCartView(it) }
                }
            }
        }
    }

    inner class ConsolidationListObserverImpl : RestaurantConsolidationListSubscription.RestaurantConsolidationListObserver {
        override fun onUpdate(topUpInfoModel: TopUpInfoModel) {
            // The most recent push replaces the cache with no restaurant check, and it is read
            // only when the cart fragment next opens.
            consolidationGoodsData = topUpInfoModel
        }
    }
}
