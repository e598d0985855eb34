/*
 * Drives a restaurant page's bottom cart bar. From the MiniShopCartBean and the page model it
 * shows one of four things: an enabled bar with item count, price and checkout button; a disabled
 * bar with a message and an optional change-address or recommend button; a discount strip with a
 * pursuit-benefit countdown; or a VIP prompt. Cart data arrives either through
 * updateMiniShopCartView or through the ShopCartSubscription observer, and both paths run
 * setIsEnableStyle and then updateShopCartData. initMiniShopCartView binds the host window, back
 * press and callbacks, and must run before anything that uses windowDelegate. The cart, top-up and
 * discount detail overlays hide the discount strip while shown and restore it on dismissal, and
 * ON_DESTROY releases subscriptions and callbacks.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.common.base.view.KTXCustomView
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.asActivity
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.customer.app.restaurantdetail.window.WindowDelegate
import com.ca.jalvabex.android.orders.common.views.AdditionalOrderPursuitBenefitUiModel
import com.ca.jalvabex.android.orders.common.views.AdditionalOrderPursuitCountdownData
import com.ca.jalvabex.android.orders.common.views.behavior.AdditionalOrderExpiryToast
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.AppConstants
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import com.ca.jalvabex.customer.app.analytics.growingio.event.RestaurantGioEventTracker
import com.ca.jalvabex.customer.app.p_restaurant.cart.MiniShopCartDiscountDataModel
import com.ca.jalvabex.customer.app.p_restaurant.cart.MiniShopCartDiscountViewListener
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.ISubmitOrderDelegate
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.SubmitOrderCallBackDelegate
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.isOpenSubmitOrderDelegateCompat
import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.model.MiniShopCartTopUpDialogFragmentModel
import com.ca.jalvabex.customer.app.p_restaurant.detail.ktx.MiniShopCartTopUpDialogManager
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.TopUpInfoModel
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.track.PursuitCountdownTracker
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper
import com.ca.jalvabex.customer.app.restaurantdetail.observer.MiniShopCartShareViewModel
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartObserver
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartSubscription
import com.ca.jalvabex.customer.app.restaurantdetail.pursuit.RestaurantPursuitRefreshDelegate
import com.ca.jalvabex.customer.app.restaurantdetail.view.MiniShopCartDialogFragment
import com.ca.jalvabex.customer.app.restaurantdetail.view.MiniShopCartPageData
import com.ca.jalvabex.customer.app.restaurantdetail.view.show
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.MiniShopCartDelegate
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.MiniShopCartPageModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.observer.RestaurantConsolidationListSubscription
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.dialog.MiniShopCartDiscountDetailDialogFragment
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.dialog.toDiscountDetailData
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.LayoutMiniShopCartViewBinding
import com.ca.jalvabex.customer.manager.AddBallAnimation
import com.ca.jalvabex.model.good.MiniShopCartBean
import com.ca.jalvabex.model.order.create.SubmitOrderDelegateModel
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.ConsolidationGoodsPageSource
import com.ca.jalvabex.model.restaurant.detail.MiniShopCartPriceFavorableBean
import com.ca.jalvabex.model.restaurant.shopcart.CartCouponInfo

/**
 * Also observes the host lifecycle; it is added as an observer in initMiniShopCartView so that
 * ON_DESTROY releases the subscriptions and fragment callbacks.
 */
class MiniShopCartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXCustomView<LayoutMiniShopCartViewBinding>(context, attrs, defStyleAttr),
    LifecycleEventObserver {

    companion object {
        /**
         * Counts above 99 show the fixed text instead: 120 items display "99+", while 99 items
         * display "99".
         */
        private const val MAX_COUNT = 99
        private const val MAX_COUNT_TEXT = "99+"
        /**
         * Fixed size for the two-line checkout label when the add-on prompt is appended;
         * auto-sizing is switched off in that case.
         */
        private const val ADD_ON_TEXT_SIZE_SP = 12f
        /**
         * Bounds and step for uniform auto-sizing of the checkout label: it may shrink from 18sp
         * (Chinese) or 16sp (other languages) down to 12sp, in 1sp steps.
         */
        private const val MIN_BUY_NOW_TEXT_SIZE_SP = 12
        private const val CHINESE_BUY_NOW_TEXT_SIZE_SP = 18
        private const val OTHER_LANGUAGE_BUY_NOW_TEXT_SIZE_SP = 16
        private const val BUY_NOW_TEXT_SIZE_STEP_SP = 1
    }

    /**
     * Page state given by the host. It is null until updateMiniShopPageModel or
     * updateMiniShopCartView runs, and while it is null requestMiniShopCart does nothing.
     */
    private var miniShopCartPageModel: MiniShopCartPageModel? = null
    /**
     * Host lifecycle owner, fragment manager and back dispatcher. It is set only in
     * initMiniShopCartView, so callbacks that may run earlier check isInitialized first.
     */
    private lateinit var windowDelegate: WindowDelegate<*>
    private lateinit var mDiscountLayoutViewDelegate: DiscountLayoutViewDelegate
    private lateinit var mDisableLayoutViewDelegate: DisableLayoutViewDelegate
    private lateinit var mEnableLayoutViewDelegate: EnableLayoutViewDelegate
    private lateinit var mVipPromptLayoutViewDelegate: VipPromptLayoutViewDelegate
    /**
     * Performs cart requests and order submission; when the host passes none, it defaults to one
     * built on windowDelegate.
     */
    private var miniShopCartDelegate: MiniShopCartDelegate? = null
    /**
     * Non-null while subscribed to ShopCartSubscription. registerObserver uses the null check to
     * avoid subscribing twice, and ON_DESTROY resets it to null.
     */
    private var shopCartObserver: ShopCartObserverImpl? = null
    /**
     * Last non-null cart bean passed to updateShopCartData. The overlay restore, the discount
     * detail toggle and the first-hide check all read it.
     */
    private var miniShopCartBean: MiniShopCartBean? = null
    private var consolidationGoodsDataObserver: ConsolidationListObserverImpl? = null
    /**
     * Latest consolidation list pushed by ConsolidationListObserverImpl; while it is null, the
     * cart dialog falls back to the list inside the cart bean.
     */
    private var consolidationGoodsData: TopUpInfoModel? = null
    private var onBuyVipBlock: ((api: String) -> Unit?)? = null
    private var onChangeAddressBlock: (() -> Unit)? = null
    private var onPayClick: (() -> Unit)? = null
    private var onStartLoginBlock: (() -> Unit)? = null
    /**
     * Host content view whose bottom margin is adjusted so the countdown overlay overlaps it;
     * pursuitContentBottomMargin holds that view's own margin so it can be restored.
     */
    private var pursuitContentView: View? = null
    private var pursuitContentBottomMargin = 0
    /**
     * These listeners are held as fields so the same instances can be reattached in
     * initMiniShopCartView and detached on ON_DESTROY.
     */
    private val pursuitCountdownElapsedListener = PursuitCountdownElapsedListener()
    private val pursuitCountdownFinishedListener = PursuitCountdownFinishedListener()
    private val overlayShownListener = OverlayShownListener()
    private val overlayDismissedListener = OverlayDismissedListener()
    private val topUpDialogShowListener = TopUpDialogShowListener()
    /**
     * Fragment container id for the top-up and discount detail dialogs; it stays 0 until
     * initMiniShopCartView stores the host's id.
     */
    private var containerLayoutId: Int? = 0
    private val topUpDialogManager by lazy { MiniShopCartTopUpDialogManager.instance }
    private var submitOrderCallBackDelegate: SubmitOrderCallBackDelegate? = null
    private var submitOrderDelegateCompat: ISubmitOrderDelegate? = null
    /**
     * Records whether discountDetailFragmentCallbacks is registered on the current fragment
     * manager, so it is registered once and removed when the window changes or is destroyed.
     */
    private var fragmentCallbacksRegistered = false
    private val discountDetailFragmentCallbacks = DiscountDetailFragmentCallbacks()
    /**
     * Host callback invoked after a submission through submitOrderDelegateCompat completes.
     */
    var onConfirmOrderActivityResult: (() -> Unit?)? = null

    /**
     * Attaches the countdown listeners and builds the delegates. windowDelegate is not yet set
     * here, so nothing reached from this block may use it.
     */
    init {
        mViewBinding.pursuitBenefitView.setOnCountdownElapsedListener(pursuitCountdownElapsedListener)
        mViewBinding.pursuitBenefitView.setOnCountdownFinishedListener(pursuitCountdownFinishedListener)
        initView()
    }

    override fun createViewBinding(): LayoutMiniShopCartViewBinding {
        return LayoutMiniShopCartViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Creates the four layout delegates before any update can use them, then subscribes to cart
     * and consolidation updates. registerObserver skips existing observers, so the later call from
     * initMiniShopCartView subscribes again only if ON_DESTROY cleared them.
     */
    override fun initView() {
        mDiscountLayoutViewDelegate = DiscountLayoutViewDelegate()
        mDisableLayoutViewDelegate = DisableLayoutViewDelegate()
        mEnableLayoutViewDelegate = EnableLayoutViewDelegate()
        mVipPromptLayoutViewDelegate = VipPromptLayoutViewDelegate()
        registerObserver()
        mViewBinding.cartDiscountLayout.setMiniShopCartDiscountViewListener(object :
            MiniShopCartDiscountViewListener {
            override fun expiryDiscountCountdownFinish() {
                // When a discount countdown ends, the cart is requested again without a loading
                // indicator so that the prices are current.
                requestMiniShopCart(false)
            }

            override fun onTopUpBlock(source: String) {
                showTopUpDialogFragment(source)
            }

            override fun onStartLoginBlock() {
                // Falls back to the built-in login when the host gave no login callback.
                this@MiniShopCartView.onStartLoginBlock?.invoke() ?: startLogin()
            }

            override fun onBuyVipBlock(source: String) {
                this@MiniShopCartView.onBuyVipBlock?.invoke(source)
            }
        })
        val llChangeAddress = mViewBinding.disableLayout.llChangeAddress
        llChangeAddress.onNoDoubleClickListener {
            onChangeAddressBlock?.invoke()
        }
        // Rounded 12dp rectangle with a 1dp translucent white outline, drawn behind the
        // change-address button.
        llChangeAddress.background = shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = dp2px(12f)
            setStroke(
                dp2px(1),
                ContextCompat.getColor(llChangeAddress.context, R.color.common_color_33FFFFFF)
            )
        }
        // Passes a fixed source key to the host's VIP purchase callback.
        mViewBinding.llVipPrompt.onNoDoubleClickListener {
            onBuyVipBlock?.invoke("SHOPPING_CART_OPEN_DESC")
        }
        mViewBinding.priceLayout.setOnDiscountDetailClickListener {
            toggleDiscountDetailDialog()
        }
    }

    /**
     * Opens the top-up dialog through the shared manager, giving it the page model fields and the
     * overlay listeners so the discount strip hides while the dialog shows and returns when it
     * closes. Does nothing once the host is finishing or destroyed. shippingType is turned into
     * text by a string template, so a null model gives the text "null".
     */
    private fun showTopUpDialogFragment(pageSource: String) {
        if (!canUpdateHostUi()) return
        val model = miniShopCartPageModel
        topUpDialogManager.showTopUpDialogFragment(
            lifecycleOwner = windowDelegate.lifecycleOwner,
            manager = windowDelegate.fragmentManager,
            containerId = containerLayoutId!!,
            model = MiniShopCartTopUpDialogFragmentModel(
                restaurantId = model?.restaurantId,
                shippingType = "${model?.shippingType}",
                snId = model?.restaurantSn,
                cartId = model?.cartId,
                rTraceId = model?.rTraceId,
                pullUpSource = pageSource,
                pursuitSessionId = model?.pursuitSessionId,
            ),
            dismissBlock = overlayDismissedListener,
            showBlock = overlayShownListener,
            addGoodAnim = { addGoodAnim(it) },
            onBuyVipBlock = { onBuyVipBlock?.invoke("CARD") }
        )
    }

    /**
     * Binds this view to a host window. A repeat call first detaches the lifecycle observer and
     * fragment callbacks from the previous window. It then stores the new callbacks and registers
     * fragment callbacks, back-press handling, countdown listeners and the lifecycle observer.
     * Cart subscriptions are registered again only if ON_DESTROY had cleared them.
     */
    fun initMiniShopCartView(
        windowDelegate: WindowDelegate<*>,
        miniShopCartDelegate: MiniShopCartDelegate? = null,
        layoutId: Int,
        backPressListener: (() -> Unit)? = null,
        onBuyVipBlock: ((api: String) -> Unit?)?,
        onPayClick: (() -> Unit)? = null,
        onConfirmOrderActivityResult: (() -> Unit?)? = null,
        onChangeAddressBlock: (() -> Unit)? = null,
        onStartLoginBlock: (() -> Unit)? = null,
        submitOrderCallBackDelegate: SubmitOrderCallBackDelegate? = null,
        submitOrderDelegateCompat: ISubmitOrderDelegate? = null,
    ) {
        containerLayoutId = layoutId
        // Detaches from the previous window so its lifecycle and fragment manager stop calling
        // back into this view.
        if (this::windowDelegate.isInitialized) {
            this.windowDelegate.lifecycleOwner.lifecycle.removeObserver(this)
            if (fragmentCallbacksRegistered) {
                this.windowDelegate.fragmentManager.unregisterFragmentLifecycleCallbacks(discountDetailFragmentCallbacks)
                fragmentCallbacksRegistered = false
            }
        }
        this.windowDelegate = windowDelegate
        this.onBuyVipBlock = onBuyVipBlock
        this.onPayClick = onPayClick
        this.onConfirmOrderActivityResult = onConfirmOrderActivityResult
        this.miniShopCartDelegate = miniShopCartDelegate ?: MiniShopCartDelegate(windowDelegate)
        this.onChangeAddressBlock = onChangeAddressBlock
        this.onStartLoginBlock = onStartLoginBlock
        this.submitOrderCallBackDelegate = submitOrderCallBackDelegate
        this.submitOrderDelegateCompat = submitOrderDelegateCompat
        // Must come after the windowDelegate assignment, because it registers on the new window's
        // fragment manager.
        registerDiscountDetailFragmentCallbacks()
        initBackPress(backPressListener)
        // Set again because ON_DESTROY nulls these listeners when an earlier window was destroyed.
        mViewBinding.pursuitBenefitView.setOnCountdownElapsedListener(pursuitCountdownElapsedListener)
        mViewBinding.pursuitBenefitView.setOnCountdownFinishedListener(pursuitCountdownFinishedListener)
        windowDelegate.lifecycleOwner.lifecycle.addObserver(this)
        registerObserver()
    }

    /**
     * Stores the model without redrawing anything; the next cart update or request uses it.
     */
    fun updateMiniShopPageModel(miniShopCartPageModel: MiniShopCartPageModel) {
        this.miniShopCartPageModel = miniShopCartPageModel
    }

    /**
     * Applies a new page model. When the model carries cart data, the bar's mode and contents
     * refresh at once. When it does not, the countdown is cleared and a cart request is made
     * instead. Click listeners are bound in both cases, and the checkout listener captures the
     * model's cart data even if it is null.
     */
    fun updateMiniShopCartView(layoutId: Int, miniShopCartPageModel: MiniShopCartPageModel) {
        this.miniShopCartPageModel = miniShopCartPageModel
        // The run block yields null, so the branch below is skipped when the model has no cart
        // data.
        val shopCartData = miniShopCartPageModel.miniShopCartData ?: run {
            mViewBinding.pursuitBenefitView.updateViewWithData(null)
            requestMiniShopCart()
            null
        }
        if (shopCartData != null) {
            setIsEnableStyle(shopCartData, miniShopCartPageModel.disableMessage)
            updateShopCartData(shopCartData)
        }

        mEnableLayoutViewDelegate.setShopCartClickListener(layoutId)
        mEnableLayoutViewDelegate.setSettleAccountClickListener(miniShopCartPageModel.miniShopCartData)
    }

    /**
     * Chooses among three modes in order. Disabled when the model says the order cannot be
     * submitted. Enabled when the first-hide flag is off or the cart has items. Otherwise both
     * bars are hidden and the shared view model is told this restaurant is still in first-hide
     * state. Example: a null couldSubmitOrder, an empty cart and no tag give the hidden mode,
     * because null does not equal false.
     */
    private fun setIsEnableStyle(data: MiniShopCartBean, disableMessage: String? = null) {
        if (miniShopCartPageModel?.couldSubmitOrder == false) {
            showDisableShopCartView(
                disableMessage,
                data.priceFavorable?.cardInfo,
                miniShopCartPageModel?.restaurantState,
                miniShopCartPageModel?.isSupportSuggestRestaurant() == true
            )
        } else if (!isFirstHideShopCartViewStatus() || !data.cardItems.isNullOrEmpty()) {
            mEnableLayoutViewDelegate.showEnableLayout()
            showEnableShopCartView(data.priceFavorable?.cardInfo, data.priceFavorable)
        } else {
            mEnableLayoutViewDelegate.hiddenEnableLayout()
            mDisableLayoutViewDelegate.hiddenDisableLayout()
            val shopCartShareVM = MiniShopCartShareViewModel.getInstance()
            shopCartShareVM.changeFirstHideShopCartViewStatusData(
                miniShopCartPageModel?.restaurantId, true
            )
        }
    }

    /**
     * Reads the first-hide flag kept in the view's tag. A missing tag or any non-Boolean tag
     * counts as true, so the bar starts hidden until items appear or the flag is cleared.
     */
    private fun isFirstHideShopCartViewStatus(): Boolean {
        tag?.let {
            if (tag is Boolean) return tag as Boolean
        }
        return true
    }

    /**
     * Sets the first-hide flag from outside; null is ignored. Setting true hides the enabled bar
     * only when the last cart bean has no items; every other case shows the enabled bar.
     */
    fun changeFirstHideShopCartViewStatus(isFirstHideShopCartViewStatus: Boolean?) {
        if (isFirstHideShopCartViewStatus != null) {
            this.tag = isFirstHideShopCartViewStatus
            if (isFirstHideShopCartViewStatus) {
                if (miniShopCartBean?.cardItems.isNullOrEmpty()) {
                    mEnableLayoutViewDelegate.hiddenEnableLayout()
                    return
                }
            }
            mEnableLayoutViewDelegate.showEnableLayout()
        }
    }

    /**
     * Asks the cart delegate to fetch data for the current page model; does nothing before a model
     * is set, and by default shows no loading indicator.
     */
    fun requestMiniShopCart(isShowLoading: Boolean? = false) {
        if (miniShopCartPageModel != null) {
            miniShopCartDelegate?.requestMiniShopCart(context, isShowLoading, miniShopCartPageModel!!)
        }
    }

    fun getMiniShopCartBean(): MiniShopCartBean? {
        return miniShopCartBean
    }

    /**
     * Puts the bar into disabled mode. The discount strip shows only the coupon style, the
     * disabled layout gets the message and button, and the enabled bar and VIP prompt are hidden.
     */
    fun showDisableShopCartView(
        message: String?, cardInfo: CartCouponInfo?, restaurantState: Int? = null,
        isSupportSuggestRestaurant: Boolean = false,
    ) {
        mDiscountLayoutViewDelegate.setCanNotAddShopCartStyle(cardInfo)
        mDisableLayoutViewDelegate.showDisableLayout(message, restaurantState, isSupportSuggestRestaurant)
        mEnableLayoutViewDelegate.hiddenEnableLayout()
        mVipPromptLayoutViewDelegate.hideVipPromptLayout()
    }

    /**
     * Order matters here: the disabled layout is hidden first because updateDiscountLayoutInfo
     * checks its visibility to decide whether the strip may show.
     */
    private fun showEnableShopCartView(
        cardInfo: CartCouponInfo?, discountInfoBean: MiniShopCartPriceFavorableBean?,
    ) {
        mDisableLayoutViewDelegate.hiddenDisableLayout()
        mEnableLayoutViewDelegate.showEnableLayout()
        mDiscountLayoutViewDelegate.updateDiscountLayoutInfo(cardInfo, discountInfoBean)
        mVipPromptLayoutViewDelegate.hideVipPromptLayout()
    }

    private fun singleHiddenDiscountLayout() {
        mDiscountLayoutViewDelegate.hiddenDiscountLayoutInfo()
    }

    /**
     * True only while the window is bound, the context resolves to an activity that is neither
     * finishing nor destroyed, and neither the fragment manager nor the host lifecycle is
     * destroyed. It guards callbacks that can fire after the page is torn down.
     */
    private fun canUpdateHostUi(): Boolean {
        if (!this::windowDelegate.isInitialized) return false
        val activity = asActivity(context) ?: return false
        return !activity.isFinishing && !activity.isDestroyed &&
            !windowDelegate.fragmentManager.isDestroyed &&
            windowDelegate.lifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED
    }

    /**
     * Shown-callback given to overlays; hides the discount strip while an overlay covers it.
     */
    private inner class OverlayShownListener : () -> Unit {
        override fun invoke() {
            if (canUpdateHostUi()) singleHiddenDiscountLayout()
        }
    }

    /**
     * Dismiss-callback for overlays. It needs no guard of its own, because showDiscountLayoutInfo
     * checks the host state and any overlays still open.
     */
    private inner class OverlayDismissedListener : () -> Unit {
        override fun invoke() {
            singleShowDiscountLayout()
        }
    }

    /**
     * Lets the cart dialog open the top-up dialog through this view with a source key.
     */
    private inner class TopUpDialogShowListener : (String) -> Unit {
        override fun invoke(source: String) {
            if (canUpdateHostUi()) showTopUpDialogFragment(source)
        }
    }

    /**
     * Runs on the countdown's elapsed event. It reports tracking, including whether the countdown
     * is visible, and shows the mini-cart expiry toast for the current benefit.
     */
    private inner class PursuitCountdownElapsedListener : () -> Unit {
        override fun invoke() {
            if (!canUpdateHostUi()) return
            PursuitCountdownTracker.report(
                source = PursuitCountdownTracker.Source.RESTAURANT_DETAIL,
                owner = ViewTreeLifecycleOwner.get(this@MiniShopCartView),
                countdownVisible = mViewBinding.pursuitBenefitView.isCountdownVisibleForTracking,
            )
            AdditionalOrderExpiryToast.showMiniCart(
                restaurantId = miniShopCartPageModel?.restaurantId,
                pursuitSessionId = miniShopCartPageModel?.pursuitSessionId,
                benefit = mViewBinding.pursuitBenefitView.viewData?.benefit,
            )
        }
    }

    /**
     * When the countdown finishes, the refresh delegate gets the first chance to handle it; only
     * when that returns false is the cart requested again without a loading indicator.
     */
    private inner class PursuitCountdownFinishedListener : () -> Unit {
        override fun invoke() {
            if (canUpdateHostUi()) {
                if (!RestaurantPursuitRefreshDelegate.handleCountdownFinished(
                        context, mViewBinding.pursuitBenefitView.viewData?.benefit
                    )
                ) {
                    requestMiniShopCart(false)
                }
            }
        }
    }

    private fun singleShowDiscountLayout() {
        mDiscountLayoutViewDelegate.showDiscountLayoutInfo()
    }

    /**
     * True when any of three overlays is added to the fragment manager: the "miniShopCart"
     * fragment, the top-up dialog or the discount detail dialog.
     */
    private fun hasDiscountOverlay(): Boolean {
        if (!this::windowDelegate.isInitialized) return false
        val manager = windowDelegate.fragmentManager
        return manager.findFragmentByTag("miniShopCart")?.isAdded == true ||
            topUpDialogManager.findTopUpDialog(manager)?.isAdded == true ||
            MiniShopCartDiscountDetailDialogFragment.find(manager)?.isAdded == true
    }

    /**
     * Renders a cart bean into the enabled bar, the discount strip and the VIP prompt. A null bean
     * only clears the countdown and keeps the last stored bean. The VIP prompt shows only when no
     * discount info, enabled bar or disabled bar is visible.
     */
    fun updateShopCartData(data: MiniShopCartBean?) {
        if (data == null) {
            mViewBinding.pursuitBenefitView.updateViewWithData(null)
            return
        }
        // Informs the pursuit refresh delegate found for this context, if any, of the new cart
        // before the bean is stored.
        RestaurantPursuitRefreshDelegate.find(context)?.onCartChanged(data)
        miniShopCartBean = data
        mEnableLayoutViewDelegate.showEnableLayout(
            data,
            data.estimatedPrice
        )
        mDiscountLayoutViewDelegate.updateDiscountLayoutInfo(data.priceFavorable?.cardInfo, data.priceFavorable)
        if (!mDiscountLayoutViewDelegate.isShowDiscountLayoutInfo() && !mEnableLayoutViewDelegate.isEnableLayoutShow()
            && !mDisableLayoutViewDelegate.isVisible()
        ) {
            mVipPromptLayoutViewDelegate.showVipPromptLayout(data.priceFavorable?.vipPromptDesc)
        } else {
            mVipPromptLayoutViewDelegate.hideVipPromptLayout()
        }
    }

    /**
     * 动画
     */
    fun addGoodAnim(startLocation: IntArray, resId: Int? = null) {
        // Computes the fly-in target in window coordinates. When the count badge has no size yet,
        // the target is estimated from the root instead. Example at a density where dp2px doubles,
        // with the root at (0, 1000) and height 200: x = 0 + 90 + 12 = 102 and y = 1000 + (200 -
        // 110 - 12) = 1078. Otherwise the target is the badge's center.
        val finalLocation = IntArray(2)
        if (mViewBinding.count.width == 0 || mViewBinding.count.height == 0) {
            // 如果 count 的宽高为0(没有展示出来)，按根布局估算终点位置
            mViewBinding.root.getLocationInWindow(finalLocation)
            // 加1/2的购物车图片宽度, 1/2的购物车边距
            val icon_width: Int = dp2px(45)
            finalLocation[0] += icon_width + dp2px(6)
            finalLocation[1] += (mViewBinding.root.height
                    - dp2px(55) - dp2px(6))
        } else {
            // 否则显示在购物车中的数量
            mViewBinding.count.getLocationInWindow(finalLocation)
            finalLocation[0] += mViewBinding.count.width / 2
            finalLocation[1] += mViewBinding.count.height / 2
        }
        // The animation starts once the activity's UI is ready, and a null resId is passed as 0.
        AddBallAnimation.runAfterUiReady(context) { activity ->
            AddBallAnimation.addGoodsAnim(
                activity, startLocation, finalLocation, resId ?: 0, mViewBinding.shopCartIcon, mViewBinding.count
            )
        }
    }

    /**
     * Opens the cart dialog in the given container; with null data, the dialog uses the page
     * model's cart instead.
     */
    fun displayMiniShopCartFragment(layoutId: Int, minShopCartData: MiniShopCartBean?) {
        mDiscountLayoutViewDelegate.showMiniShopCartFragment(layoutId, minShopCartData)
    }

    /**
     * A back press first closes any open cart overlay. Otherwise the host listener runs; invoking
     * a non-null listener yields Unit, so the window finishes only when no listener was given.
     */
    private fun initBackPress(backPressListener: (() -> Unit)? = null) {
        windowDelegate.getBackPressedDispatcher {
            if (this.hasDisplayMiniShopCart()) {
                this.dismissMiniShopCart()
            } else if (backPressListener?.invoke() == null) {
                windowDelegate.finish()
            }
        }
    }

    /**
     * Checks the same three overlays as hasDiscountOverlay, but asks about the top-up dialog
     * through the manager's hasDisplayTopUpDiaglog.
     */
    fun hasDisplayMiniShopCart(): Boolean {
        if (!this::windowDelegate.isInitialized) return false
        val manager = windowDelegate.fragmentManager
        return manager.findFragmentByTag("miniShopCart")?.isAdded == true ||
            topUpDialogManager.hasDisplayTopUpDiaglog(manager) ||
            MiniShopCartDiscountDetailDialogFragment.find(manager)?.isAdded == true
    }

    /**
     * 关闭购物车相关弹窗
     */
    fun dismissMiniShopCart() {
        // Closes at most one overlay per call, in priority order: the discount detail dialog, then
        // the cart dialog fragment, then the top-up dialog. windowDelegate must already be set.
        val detailFragment = MiniShopCartDiscountDetailDialogFragment.find(windowDelegate.fragmentManager)
        if (detailFragment?.isAdded == true) {
            detailFragment.dismissAllowingStateLoss()
            // Keeps the price layout's expand indicator in step with the dialog just closed.
            mViewBinding.priceLayout.setDiscountDetailExpanded(false)
            return
        }
        windowDelegate.fragmentManager
            .findFragmentByTag("miniShopCart")?.let {
                // Only a MiniShopCartDialogFragment under that tag is dismissed; any other
                // fragment there lets the call fall through to the top-up dialog.
                if (it is MiniShopCartDialogFragment) {
                    it.dismissAllowingStateLoss()
                    return
                }
            }

        topUpDialogManager.dismissTopUpDialog(windowDelegate.fragmentManager)
    }

    /**
     * Unlike dismissMiniShopCart, it checks for an open overlay first, so before the window is
     * bound it simply returns.
     */
    fun dismissMiniShopCartDialogFragment() {
        if (hasDisplayMiniShopCart()) {
            dismissMiniShopCart()
        }
    }

    private fun startLogin() {
        FTLoginUnifyManager.getInstance().startLogin(context)
    }

    /**
     * Shows or hides the VIP prompt row; the row's own updateViewWithData decides how the text is
     * displayed.
     */
    inner class VipPromptLayoutViewDelegate {
        fun showVipPromptLayout(desc: String?) {
            mViewBinding.llVipPrompt.updateViewWithData(desc)
        }

        fun hideVipPromptLayout() {
            mViewBinding.llVipPrompt.visibility = View.GONE
        }
    }

    /**
     * 禁用布局
     */
    inner class DisableLayoutViewDelegate {
        /**
         * After each layout, pads the title on both sides by the change-address button's width
         * plus 16dp, so centered text stays clear of the button. Example: an 80px button at a
         * density where dp2px doubles gives 112px on each side.
         */
        private val titlePaddingListener = ViewTreeObserver.OnGlobalLayoutListener {
            val padding =
                mViewBinding.disableLayout.llChangeAddress.width + dp2px(16)
            mViewBinding.disableLayout.tvDisableTitle.setPadding(padding, 0, padding, 0)
        }

        fun hiddenDisableLayout() {
            mViewBinding.disableLayout.root.visibility = View.GONE
        }

        fun isVisible(): Boolean {
            return mViewBinding.disableLayout.root.visibility == View.VISIBLE
        }

        fun showDisableLayout(
            disableMessage: String?, restaurantState: Int? = null,
            isSupportSuggestRestaurant: Boolean = false,
        ) {
            mViewBinding.disableLayout.root.visibility = View.VISIBLE
            val tvChangeAddress = mViewBinding.disableLayout.tvChangeAddress
            mViewBinding.disableLayout.llChangeAddress.visibility =
                if (isSupportSuggestRestaurant) View.VISIBLE else View.GONE
            // A restaurant in the BEYOND state offers a change of address; every other state
            // offers recommended restaurants.
            tvChangeAddress.text = if (restaurantState == AppConstants.RestaurantStatus.BEYOND.value) {
                tvChangeAddress.context.getString(
                    R.string.restaurant_details_bottom_disable_layout_button_change_address
                )
            } else {
                tvChangeAddress.context.getString(
                    R.string.restaurant_details_bottom_disable_layout_button_recommend
                )
            }

            // Removed before being added, so repeated calls never stack duplicate listeners.
            mViewBinding.disableLayout.tvDisableTitle.viewTreeObserver
                .removeOnGlobalLayoutListener(titlePaddingListener)
            mViewBinding.disableLayout.tvDisableTitle.viewTreeObserver
                .addOnGlobalLayoutListener(titlePaddingListener)
            mViewBinding.disableLayout.tvDisableTitle.text = disableMessage
        }

    }

    /**
     * 可用布局
     */
    inner class EnableLayoutViewDelegate {
        /**
         * A tap on the cart area starts login when the user is logged out. Otherwise it closes any
         * top-up dialog and opens the cart dialog in layoutId with the page model's cart.
         */
        fun setShopCartClickListener(layoutId: Int) {
            mViewBinding.shopCartLayout.setOnClickListener {
                if (!UserInfoHolder.getmInstance().isLogin) {
                    startLogin()
                } else {
                    if (topUpDialogManager.hasDisplayTopUpDiaglog(windowDelegate.fragmentManager)) {
                        topUpDialogManager.dismissTopUpDialog(windowDelegate.fragmentManager)
                    }
                    mDiscountLayoutViewDelegate.showMiniShopCartFragment(layoutId, null)
                }
            }
        }

        /**
         * Checkout tap. The host's pay callback runs first, even when login is then required. A
         * cart that cannot be bought but has an add-on prompt opens the top-up dialog instead of
         * paying; every other case, null data included, goes to doPay. The listener captures
         * minShopCartData, so it is bound again whenever new cart data arrives.
         */
        fun setSettleAccountClickListener(minShopCartData: MiniShopCartBean?) {
            mViewBinding.buyNow.onNoDoubleClickListener {
                onPayClick?.invoke()
                if (!UserInfoHolder.getmInstance().isLogin) {
                    startLogin()
                } else {
                    if (minShopCartData != null) {
                        if (!minShopCartData.isCanBuy &&
                            minShopCartData.priceFavorable?.topDiscountButton?.info.isNotNullOrEmptyOrBlank()
                        ) {
                            showTopUpDialogFragment(ConsolidationGoodsPageSource.SHOPPING_CART_CHECK_OUT.type)
                        } else {
                            doPay()
                        }
                    } else {
                        doPay()
                    }
                }
            }
        }

        /**
         * Builds the submit model from the page model's trace, restaurant, cart and institution
         * fields; with no page model, the builder gets no fields.
         */
        private fun doPay() {
            val delegateModule = SubmitOrderDelegateModel.Builder().apply {
                miniShopCartPageModel?.let {
                    setRTraceId(it.rTraceId)
                    setGTraceId(it.gTraceId)
                    setRestaurantId(it.restaurantId)
                    setBulkSn(it.restaurantSn)
                    setShippingType(it.shippingType)
                    setCartId(it.cartId)
                    setInstitutionId(it.schoolMealsInstitutionId)
                }
            }.build()
            doPay(delegateModule)
        }

        /**
         * Uses submitOrderDelegateCompat when one was given and isOpenSubmitOrderDelegateCompat
         * returns true, running it in the view tree's lifecycle scope. In that path, nothing is
         * submitted if no lifecycle owner is attached. Otherwise the cart delegate submits, using
         * the host callback or a new default one. The checkout click is tracked in both paths.
         */
        private fun doPay(delegateModule: SubmitOrderDelegateModel) {
            if (submitOrderDelegateCompat != null && isOpenSubmitOrderDelegateCompat()) {
                ViewTreeLifecycleOwner.get(this@MiniShopCartView)?.lifecycleScope?.let {
                    submitOrderDelegateCompat?.submitOrder(it, delegateModule) {
                        onConfirmOrderActivityResult?.invoke()
                    }
                }
            } else {
                miniShopCartDelegate?.doSubmit(
                    delegateModule,
                    submitOrderCallBackDelegate ?: SubmitOrderCallBackDelegate()
                )
            }

            GrowingIOUtils.initGrowingIo(
                RestaurantGioEventTracker
                    .goodsCheckoutClick(
                        miniShopCartPageModel?.restaurantId,
                        miniShopCartPageModel?.shippingType.toString()
                    )
            )
        }

        fun isEnableLayoutShow() = mViewBinding.shopCartLayout.visibility == View.VISIBLE

        fun hiddenEnableLayout() {
            mViewBinding.shopCartLayout.visibility = View.GONE
        }

        fun showEnableLayout() {
            mViewBinding.shopCartLayout.visibility = View.VISIBLE
        }

        /**
         * Refreshes the count badge, price and checkout button from the bean, and binds the
         * checkout listener again to this bean; a null bean changes nothing.
         */
        fun showEnableLayout(data: MiniShopCartBean?, estimatedPrice: String?) {
            data?.let {
                initShopCartCount(it)
                initPriceAndDashPrice(it)
                initSettleAccountView(it)
                this.setSettleAccountClickListener(it)
            }
        }

        /**
         * Shows the item badge. The first time items appear, it clears the first-hide flag in the
         * tag, shows the bar and tells the shared view model. Example: 5 items shows "5", 150
         * shows "99+" and 0 hides the badge.
         */
        private fun initShopCartCount(data: MiniShopCartBean) {
            if (data.shopCartCount > 0) {
                if (isFirstHideShopCartViewStatus()) {
                    //  购物车有商品时取消首次隐藏状态
                    tag = false

                    mEnableLayoutViewDelegate.showEnableLayout()
                    val shopCartShareVM = MiniShopCartShareViewModel.getInstance()
                    shopCartShareVM.changeFirstHideShopCartViewStatusData(
                        miniShopCartPageModel?.restaurantId, false
                    )
                }
                mViewBinding.count.visibility = View.VISIBLE
                if (data.shopCartCount > MAX_COUNT) {
                    mViewBinding.count.text = MAX_COUNT_TEXT
                } else {
                    mViewBinding.count.text = data.shopCartCount.toString()
                }
            } else {
                mViewBinding.count.visibility = View.GONE
            }
        }

        private fun initPriceAndDashPrice(data: MiniShopCartBean) {
            mViewBinding.priceLayout.updateViewWithData(data)
        }

        /**
         * With no fee text, the checkout button becomes invisible but keeps its space. Otherwise
         * it is enabled and selected when the cart is buyable or has an add-on prompt; in the
         * add-on case the label gains a second line from consolidation_go. Example: not buyable
         * with a prompt gives the fee plus that line in white and enabled; not buyable without a
         * prompt gives the fee alone in dark text and disabled.
         */
        private fun initSettleAccountView(data: MiniShopCartBean) {
            val tvBuyNow = mViewBinding.buyNow
            if (data.shopCartFee.isNullOrEmptyOrBlank()) {
                tvBuyNow.visibility = View.INVISIBLE
                return
            } else {
                tvBuyNow.background = AppCompatResources.getDrawable(
                    tvBuyNow.context, R.drawable.mini_shop_cart_checkout_button_selector
                )
                tvBuyNow.gravity = Gravity.CENTER
                tvBuyNow.visibility = View.VISIBLE
            }
            val hasAddOn = !data.isCanBuy && data.priceFavorable?.topDiscountButton?.info?.isNotNullOrEmptyOrBlank() == true
            val buyNowSelected = data.isCanBuy || hasAddOn
            tvBuyNow.isSelected = buyNowSelected
            tvBuyNow.isEnabled = buyNowSelected
            var content: String? = data.shopCartFee
            if (!data.isCanBuy) {
                val info = data.priceFavorable?.topDiscountButton?.info
                if (info.isNotNullOrEmptyOrBlank()) {
                    content = data.shopCartFee + "\n" + tvBuyNow.context.getString(R.string.consolidation_go)
                    updateBuyNowTextStyle(true)
                } else {
                    updateBuyNowTextStyle(false)
                }
            } else {
                updateBuyNowTextStyle(false)
            }
            tvBuyNow.text = content
            tvBuyNow.setTextColor(
                ContextCompat.getColor(
                    tvBuyNow.context,
                    if (buyNowSelected) R.color.common_color_FFFFFF else R.color.common_color_171717
                )
            )
        }

        /**
         * Auto-size is turned off first, so the fixed add-on size takes effect and the uniform
         * range is applied fresh. The language comes from the app-wide cached setting.
         */
        private fun updateBuyNowTextStyle(isAddOn: Boolean) {
            val tvBuyNow = mViewBinding.buyNow
            TextViewCompat.setAutoSizeTextTypeWithDefaults(tvBuyNow, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
            tvBuyNow.maxLines = 2
            if (isAddOn) {
                tvBuyNow.setTextSize(TypedValue.COMPLEX_UNIT_SP, ADD_ON_TEXT_SIZE_SP)
                return
            }

            val isChinese = InternationalLanguageManager.getInstance()
                .isCachedChineseLanguage(FTApplication.getApp() as Context)
            val maxSize = if (isChinese) {
                CHINESE_BUY_NOW_TEXT_SIZE_SP
            } else {
                OTHER_LANGUAGE_BUY_NOW_TEXT_SIZE_SP
            }
            //  按语言限定购买按钮文字的自动缩放范围
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                tvBuyNow,
                MIN_BUY_NOW_TEXT_SIZE_SP,
                maxSize,
                BUY_NOW_TEXT_SIZE_STEP_SP,
                TypedValue.COMPLEX_UNIT_SP
            )
        }

    }

    /**
     * 打折布局
     */
    inner class DiscountLayoutViewDelegate {
        /**
         * True while an overlay covers the strip. hiddenDiscountLayoutInfo sets it and
         * showDiscountLayoutInfo recomputes it from the fragment manager; meanwhile it keeps the
         * container hidden in the other update paths.
         */
        private var isOverlayShowing = false

        /**
         * Disabled-mode strip. It clears the countdown, shows the container unless an overlay is
         * up, shows only the coupon style, and then updates the shadow.
         */
        fun setCanNotAddShopCartStyle(cardInfo: CartCouponInfo?) {
            mViewBinding.pursuitBenefitView.updateViewWithData(null)
            mViewBinding.cartDiscountContainer.visibility =
                if (isOverlayShowing) View.GONE else View.VISIBLE
            mViewBinding.cartDiscountLayout.setOnlyShowCouponStyle(cardInfo)
            showTopDiscountShadow()
        }

        /**
         * Hides every part of the strip and marks an overlay as showing, so later updates keep the
         * strip hidden.
         */
        fun hiddenDiscountLayoutInfo() {
            isOverlayShowing = true
            mViewBinding.cartDiscountContainer.visibility = GONE
            mViewBinding.pursuitBenefitView.visibility = GONE
            mViewBinding.cartDiscountLayout.visibility = GONE
            mViewBinding.vDiscountShadow.visibility = GONE
        }

        /**
         * Restores the strip after an overlay closes, but checks the fragment manager first: if
         * another overlay is still added, the strip is hidden again. Otherwise the strip is
         * rebuilt from the last cart bean, in disabled or normal style.
         */
        fun showDiscountLayoutInfo() {
            isOverlayShowing = hasDiscountOverlay()
            if (!canUpdateHostUi()) return
            if (isOverlayShowing) {
                hiddenDiscountLayoutInfo()
                return
            }
            val discountInfoBean = miniShopCartBean?.priceFavorable
            if (miniShopCartPageModel?.couldSubmitOrder == false || mViewBinding.disableLayout.root.visibility == VISIBLE) {
                setCanNotAddShopCartStyle(discountInfoBean?.cardInfo)
            } else {
                updateDiscountLayoutInfo(
                    discountInfoBean?.cardInfo, discountInfoBean
                )
            }
        }

        /**
         * For school-meal institutions, only the discount layout's visibility counts. Otherwise
         * non-blank pursuit benefit HTML also counts as shown, which keeps the VIP prompt hidden
         * in updateShopCartData.
         */
        fun isShowDiscountLayoutInfo(): Boolean {
            return if (!miniShopCartPageModel?.schoolMealsInstitutionId.isNullOrBlank()) {
                mViewBinding.cartDiscountLayout.visibility == View.VISIBLE
            } else miniShopCartBean?.priceFavorable?.pursuitBenefit?.topDiscountHtml.isNullOrBlank()
                .not() || mViewBinding.cartDiscountLayout.visibility == View.VISIBLE
        }

        /**
         * Closes the discount detail dialog and resets its indicator first. It then builds dialog
         * data from the page model and shows the cart dialog fragment with the overlay and top-up
         * listeners. Without a page model, the dialog data carries no fields, and a missing
         * shipping type defaults to 1.
         */
        fun showMiniShopCartFragment(layoutId: Int, minShopCartData: MiniShopCartBean? = null) {
            if (!canUpdateHostUi()) return
            MiniShopCartDiscountDetailDialogFragment.dismiss(windowDelegate.fragmentManager)
            mViewBinding.priceLayout.setDiscountDetailExpanded(false)
            val dialogData = MiniShopCartPageData.build {
                val pageModel = miniShopCartPageModel
                if (pageModel != null) {
                    pursuitSessionId = pageModel.pursuitSessionId
                    cartId = pageModel.cartId
                    // The cart data must be set before the consolidation list, because the
                    // fallback list is read back through minShopCartData.
                    this.minShopCartData = minShopCartData ?: pageModel.miniShopCartData
                    // A pushed consolidation list takes priority; otherwise the cart's own list is
                    // wrapped in a TopUpInfoModel with false and null.
                    consolidationGoodsList = consolidationGoodsData
                        ?: TopUpInfoModel(false, null, this.minShopCartData?.consolidationGoodsList)
                    sn = pageModel.restaurantSn
                    rTraceId = pageModel.rTraceId
                    restaurantId = pageModel.restaurantId
                    shippingType = pageModel.shippingType ?: 1
                    schoolMealsInstitutionId = pageModel.schoolMealsInstitutionId
                }
            }
            windowDelegate.fragmentManager.show(
                dialogData,
                layoutId,
                overlayDismissedListener,
                overlayShownListener,
                topUpDialogShowListener
            )
        }

        /**
         * In disabled mode, the whole strip and the countdown are hidden. Otherwise a pursuit
         * benefit is used only on non-school-meal pages with non-blank benefit HTML, and when
         * present it takes the container's place. Its countdown is built from the benefit's expiry
         * and duration against the server time. While an overlay shows, the container stays hidden
         * and the countdown receives null.
         */
        fun updateDiscountLayoutInfo(
            cardInfo: CartCouponInfo?, discountInfoBean: MiniShopCartPriceFavorableBean?,
        ) {
            if (miniShopCartPageModel?.couldSubmitOrder == false ||
                mViewBinding.disableLayout.root.visibility == VISIBLE
            ) {
                mViewBinding.pursuitBenefitView.updateViewWithData(null)
                mViewBinding.cartDiscountContainer.visibility = GONE
                mViewBinding.cartDiscountLayout.visibility = GONE
                mViewBinding.vDiscountShadow.visibility = GONE
            } else {
                val pursuitBenefit = discountInfoBean?.pursuitBenefit?.takeIf {
                    miniShopCartPageModel?.schoolMealsInstitutionId.isNullOrBlank() && it.topDiscountHtml.isNullOrBlank().not()
                }
                mViewBinding.cartDiscountContainer.visibility =
                    if (pursuitBenefit != null || isOverlayShowing) View.GONE else View.VISIBLE
                mViewBinding.cartDiscountLayout.updateViewWithData(
                    MiniShopCartDiscountDataModel(miniShopCartPageModel?.restaurantId, cardInfo, discountInfoBean, false)
                )
                mViewBinding.pursuitBenefitView.updateViewWithData(
                    pursuitBenefit?.takeIf { isOverlayShowing.not() }?.let {
                        AdditionalOrderPursuitBenefitUiModel(
                            benefit = it,
                            countdown = AdditionalOrderPursuitCountdownData.fromPeriod(
                                pursuitSessionId = miniShopCartPageModel?.pursuitSessionId,
                                endTimeMillis = it.expireAt,
                                durationMillis = it.reOrderMaxTimeMillis,
                                serverTimeMillis = ApplicationMemory.getInstance().serverTimeStamp,
                            ),
                            additionalDiscountHtml = discountInfoBean?.topDiscountHtml,
                        )
                    }
                )
                showTopDiscountShadow()
                // Sets this view's background to the resources_common_translate drawable whenever
                // the normal strip is drawn.
                background = ContextCompat.getDrawable(context, R.drawable.resources_common_translate)
            }
        }
    }

    /**
     * The shadow shows only when the container is visible while both the discount layout and the
     * countdown are gone.
     */
    private fun showTopDiscountShadow() {
        val showShadow = mViewBinding.cartDiscountLayout.visibility == GONE &&
            mViewBinding.pursuitBenefitView.visibility == GONE &&
            mViewBinding.cartDiscountContainer.visibility == View.VISIBLE
        mViewBinding.vDiscountShadow.visibility =
            if (showShadow) View.VISIBLE else View.GONE
    }

    /**
     * Subscribes each observer at most once. The null checks let both initView and
     * initMiniShopCartView call this, and after ON_DESTROY clears the fields, a new init
     * subscribes again.
     */
    private fun registerObserver() {
        if (shopCartObserver == null) {
            val shopCartObserver = ShopCartObserverImpl()
            this.shopCartObserver = shopCartObserver
            ShopCartSubscription.getInstance().registerShopCartObserver(shopCartObserver)
        }
        if (consolidationGoodsDataObserver == null) {
            val consolidationGoodsDataObserver = ConsolidationListObserverImpl()
            this.consolidationGoodsDataObserver = consolidationGoodsDataObserver
            RestaurantConsolidationListSubscription.getInstance()
                .registerRestaurantConsolidationListObserver(consolidationGoodsDataObserver)
        }
    }

    /**
     * Receives cart updates for any restaurant and acts only when the id matches this page's
     * restaurant or school-meal institution. It writes the bean back into the page model and
     * applies the mode and data again. If an overlay is open, it hides the strip again, since the
     * update paths may have shown it.
     */
    inner class ShopCartObserverImpl : ShopCartObserver {
        override fun onUpdate(bean: MiniShopCartBeanWrapper, restaurantId: String?) {
            if (restaurantId == miniShopCartPageModel?.restaurantId ||
                restaurantId == miniShopCartPageModel?.schoolMealsInstitutionId
            ) {
                miniShopCartPageModel?.miniShopCartData = bean.miniShopCartBean
                setIsEnableStyle(bean.miniShopCartBean, miniShopCartPageModel?.disableMessage)
                updateShopCartData(bean.miniShopCartBean)
                if (hasDisplayMiniShopCart()) {
                    singleHiddenDiscountLayout()
                }
            }
        }

        /**
         * A new request is made only when both the restaurant or institution id and the cart id
         * match this page.
         */
        override fun onAfreshRequestMiniShopCart(cartId: String?, restaurantId: String?) {
            if (restaurantId == miniShopCartPageModel?.restaurantId
                || restaurantId == miniShopCartPageModel?.schoolMealsInstitutionId
            ) {
                if (cartId == miniShopCartPageModel?.cartId) {
                    requestMiniShopCart()
                }
            }
        }

    }

    /**
     * On ON_DESTROY the view stops observing the lifecycle, clears the countdown listeners and
     * data, and unregisters the fragment callbacks. It also gives the content view its margin back
     * and unsubscribes both observers, nulling them so a later init can subscribe again.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.lifecycle.removeObserver(this)
            mViewBinding.pursuitBenefitView.setOnCountdownElapsedListener(null)
            mViewBinding.pursuitBenefitView.setOnCountdownFinishedListener(null)
            mViewBinding.pursuitBenefitView.updateViewWithData(null)
            if (fragmentCallbacksRegistered) {
                if (this::windowDelegate.isInitialized) {
                    windowDelegate.fragmentManager.unregisterFragmentLifecycleCallbacks(discountDetailFragmentCallbacks)
                    fragmentCallbacksRegistered = false
                }
            }
            // Passing null gives the old content view its saved bottom margin and drops the
            // reference.
            setPursuitContentView(null)
            shopCartObserver?.let {
                ShopCartSubscription.getInstance().unregisterShopObserver(it)
            }
            shopCartObserver = null

            consolidationGoodsDataObserver?.let {
                RestaurantConsolidationListSubscription.getInstance().unregisterRestaurantConsolidationListObserver(it)
            }
            consolidationGoodsDataObserver = null
        }
    }

    /**
     * Toggles the discount detail dialog. If it is shown, it is closed. Otherwise, when cart data
     * exists, the cart and top-up dialogs are closed and the detail dialog opens in the container.
     * Nothing opens without cart data.
     */
    private fun toggleDiscountDetailDialog() {
        if (!this::windowDelegate.isInitialized) return
        val manager = windowDelegate.fragmentManager
        val existingDialog = MiniShopCartDiscountDetailDialogFragment.find(manager)
        if (existingDialog?.isAdded == true) {
            MiniShopCartDiscountDetailDialogFragment.dismiss(manager)
            mViewBinding.priceLayout.setDiscountDetailExpanded(false)
            return
        }
        val data = miniShopCartBean?.toDiscountDetailData(context) ?: return
        manager.findFragmentByTag("miniShopCart")
            ?.also { if (it is MiniShopCartDialogFragment) it.dismissAllowingStateLoss() }
        topUpDialogManager.dismissTopUpDialog(manager)
        val layoutId = containerLayoutId ?: return
        MiniShopCartDiscountDetailDialogFragment.show(
            fragmentManager = manager,
            containerId = layoutId,
            data = data
        )
        mViewBinding.priceLayout.setDiscountDetailExpanded(true)
    }

    /**
     * Registered without recursion, so only fragments added directly to this manager are reported.
     */
    private fun registerDiscountDetailFragmentCallbacks() {
        if (fragmentCallbacksRegistered) return
        windowDelegate.fragmentManager.registerFragmentLifecycleCallbacks(
            discountDetailFragmentCallbacks, false
        )
        fragmentCallbacksRegistered = true
    }

    /**
     * Switches which view's margin follows the countdown overlay. The previous view gets its saved
     * margin back, the new view's current margin is saved as its baseline, and the overlap is
     * applied at once. Passing the same view does nothing.
     */
    fun setPursuitContentView(contentView: View?) {
        if (pursuitContentView === contentView) return
        pursuitContentView?.let { oldView ->
            (oldView.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                if (params.bottomMargin != pursuitContentBottomMargin) {
                    params.bottomMargin = pursuitContentBottomMargin
                    oldView.layoutParams = params
                }
            }
        }
        pursuitContentView = contentView
        pursuitContentBottomMargin = (contentView?.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        updatePursuitContentOverlap()
    }

    /**
     * A layout pass can move the countdown, so the overlap is computed again.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        updatePursuitContentOverlap()
    }

    /**
     * Hiding or showing this view changes whether any overlap applies, so it is computed again.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        updatePursuitContentOverlap()
    }

    /**
     * Pulls the content view under the bar with a negative bottom margin: root top plus countdown
     * top plus overlay height. Example: root top 40, countdown top 0 and overlay 24 give -64. When
     * this view is not visible or the overlay height is 0, the saved margin returns. layoutParams
     * is assigned only on a change, so the onLayout call settles once the margin is stable.
     */
    private fun updatePursuitContentOverlap() {
        val contentView = pursuitContentView ?: return
        val params = contentView.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val overlap = if (visibility == VISIBLE) {
            mViewBinding.pursuitBenefitView.getCountdownOverlayHeight()
        } else {
            0
        }
        val bottomMargin = if (overlap > 0) {
            -(mViewBinding.root.top + mViewBinding.pursuitBenefitView.top + overlap)
        } else {
            pursuitContentBottomMargin
        }
        if (params.bottomMargin != bottomMargin) {
            params.bottomMargin = bottomMargin
            contentView.layoutParams = params
        }
    }

    /**
     * Keeps the price indicator and the strip in step with the discount detail dialog, including
     * when it is shown or closed outside toggleDiscountDetailDialog.
     */
    private inner class DiscountDetailFragmentCallbacks : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
            super.onFragmentAttached(fm, f, context)
            if (f is MiniShopCartDiscountDetailDialogFragment && canUpdateHostUi()) {
                mViewBinding.priceLayout.setDiscountDetailExpanded(true)
                singleHiddenDiscountLayout()
            }
        }

        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
            super.onFragmentDestroyed(fm, f)
            if (f is MiniShopCartDiscountDetailDialogFragment && canUpdateHostUi()) {
                mViewBinding.priceLayout.setDiscountDetailExpanded(false)
                singleShowDiscountLayout()
            }
        }
    }

    /**
     * Only caches the list; it is read the next time the cart dialog opens.
     */
    inner class ConsolidationListObserverImpl :
        RestaurantConsolidationListSubscription.RestaurantConsolidationListObserver {
        override fun onUpdate(topUpInfoModel: TopUpInfoModel) {
            consolidationGoodsData = topUpInfoModel
        }
    }
}
