/*
 * Renders the restaurant-detail mini cart in one of four modes (disabled, enabled, bottom VIP
 * prompt, hidden), chosen by the subtype of the data passed to initData. Child-view clicks and
 * countdown events are forwarded to nullable listener fields that the host fills through the
 * setters; a listener that was never set makes its event a no-op. In enabled mode,
 * refreshFloatingViews shows either the pursuit-benefit banner or the add-on floating button plus
 * the discount view, never both. The other modes clear that banner and hide the discount
 * container. When the pursuit countdown runs out, the elapse is reported for tracking and an
 * expiry toast is shown.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewTreeLifecycleOwner

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.blocks.KTXSupportFrameLayout
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.android.orders.common.views.AdditionalOrderPursuitBenefitUiModel
import com.ca.jalvabex.android.orders.common.views.AdditionalOrderPursuitCountdownData
import com.ca.jalvabex.android.orders.common.views.behavior.AdditionalOrderExpiryToast
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.track.PursuitCountdownTracker
import com.ca.jalvabex.customer.app.restaurantdetail.pursuit.RestaurantPursuitRefreshDelegate
import com.ca.jalvabex.customer.databinding.RestaurantDetailMiniShopCartCompatLayoutBinding
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.ConsolidationGoodsPageSource

class MiniShopCartViewCompat @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : KTXSupportFrameLayout<RestaurantDetailMiniShopCartCompatLayoutBinding, MiniShopCartViewData>(
    context, attrs, defStyleAttr
) {

    /**
     * Host callbacks, read when each event fires, so a setter can be called before or after data
     * arrives; the String passed is a source tag naming the entry point.
     */
    private var mAddOnClickListener: ((String) -> Unit)? = null
    private var mRecommendRestaurantListener: (() -> Unit)? = null
    private var mExpandShopCartListener: (() -> Unit)? = null
    private var mLoginStartListener: (() -> Unit)? = null
    private var mSubmitOrderListener: (() -> Unit)? = null
    private var mCountDownFinishListener: (() -> Unit)? = null
    private var mBuyVipClickListener: ((String) -> Unit)? = null
    private var mDiscountDetailClickListener: (() -> Unit)? = null

    /**
     * Reads viewData when the event fires, not at construction; if the current data is not
     * EnableData, the toast gets null restaurant and session ids.
     */
    private val pursuitCountdownElapsedListener: () -> Unit = {
        PursuitCountdownTracker.report(
            PursuitCountdownTracker.Source.RESTAURANT_DETAIL,
            ViewTreeLifecycleOwner.get(this),
            viewBinding.pursuitBenefitView.isCountdownVisibleForTracking
        )
        val data = viewData as? MiniShopCartViewData.EnableData
        AdditionalOrderExpiryToast.showMiniCart(
            data?.restaurantId,
            data?.pursuitSessionId,
            viewBinding.pursuitBenefitView.viewData?.benefit
        )
    }

    init {
        // Registered once at construction, so it stays attached across every later data update.
        viewBinding.pursuitBenefitView.setOnCountdownElapsedListener(
            pursuitCountdownElapsedListener
        )
    }

    fun setOnRecommendRestaurantListener(listener: () -> Unit) {
        mRecommendRestaurantListener = listener
    }

    fun setExpandShopCartListener(listener: () -> Unit) {
        mExpandShopCartListener = listener
    }

    fun setLoginStartListener(listener: () -> Unit) {
        mLoginStartListener = listener
    }

    fun setCountDownFinishListener(listener: () -> Unit) {
        mCountDownFinishListener = listener
    }

    fun setSubmitOrderListener(listener: () -> Unit) {
        mSubmitOrderListener = listener
    }

    fun setBuyVipClickListener(listener: (String) -> Unit) {
        mBuyVipClickListener = listener
    }

    fun setAddOnClickListener(listener: (String) -> Unit) {
        mAddOnClickListener = listener
    }

    fun setDiscountDetailClickListener(listener: () -> Unit) {
        mDiscountDetailClickListener = listener
    }

    /**
     * Forwards to the enabled view, which owns the add-to-cart animation; startLocation is an
     * IntArray supplied by the caller.
     */
    fun addGoodAnim(startLocation: IntArray, resId: Int? = null) {
        viewBinding.vEnableView.addGoodAnim(startLocation, resId)
    }

    fun setDiscountDetailExpanded(expanded: Boolean) {
        viewBinding.vEnableView.setDiscountDetailExpanded(expanded)
    }

    /**
     * Create view binding
     */
    override fun createViewBinding() =
        RestaurantDetailMiniShopCartCompatLayoutBinding.inflate(getInflater(context), this)

    override fun initViews() {
        viewBinding.llVipPrompt.onNoDoubleClickListener {
            // A fixed source tag, so the host can tell this entry apart from the discount view's
            // VIP clicks, which pass their own source.
            mBuyVipClickListener?.invoke("SHOPPING_CART_OPEN_DESC")
        }
        viewBinding.vAddOnFloatingView.setOnAddOnFloatingClickListener {
            // The floating button and the checkout add-on click share one listener and differ only
            // by the source type passed.
            mAddOnClickListener?.invoke(ConsolidationGoodsPageSource.FLOATING_BUTTON.type)
        }
        viewBinding.pursuitBenefitView.setOnCountdownFinishedListener {
            // The refresh delegate gets the first chance to handle the expired countdown.
            val refreshed = RestaurantPursuitRefreshDelegate.handleCountdownFinished(
                context,
                viewBinding.pursuitBenefitView.viewData?.benefit
            )
            // The host hears about it only when the delegate reports it did not refresh, so one
            // expiry never triggers both paths.
            if (!refreshed) {
                mCountDownFinishListener?.invoke()
            }
        }
        viewBinding.vEnableView.setOnMiniShopCartViewClickListener(object :
            MiniShopCartEnableView.OnMiniShopCartViewClickListener {
            override fun onDisplayShopCartPageClick() {
                mExpandShopCartListener?.invoke()
            }

            override fun onSubmitOrder() {
                mSubmitOrderListener?.invoke()
            }

            override fun onAddOnClick() {
                mAddOnClickListener?.invoke(ConsolidationGoodsPageSource.SHOPPING_CART_CHECK_OUT.type)
            }

            override fun onDiscountDetailClick() {
                mDiscountDetailClickListener?.invoke()
            }
        })
        viewBinding.vDisableView.setOnRecommendRestaurantListener {
            mRecommendRestaurantListener?.invoke()
        }
        viewBinding.vDiscountView.setOnMiniShopCartDiscountClickListener(object :
            MiniShopCartDiscountView.OnMiniShopCartDiscountClickListener {
            override fun onDiscountBtnClick(source: String?) {
                // A null source becomes an empty string because the host listener takes a non-null
                // String.
                mAddOnClickListener?.invoke(source.orEmpty())
            }

            override fun onBuyVipClick(source: String) {
                mBuyVipClickListener?.invoke(source)
            }

            override fun countdownFinish() {
                mCountDownFinishListener?.invoke()
            }

            override fun onStartLoginBlock() {
                mLoginStartListener?.invoke()
            }

        })
    }

    /**
     * 显示数据
     * @param data 状态数据
     */
    override fun initData(data: MiniShopCartViewData?) {
        (data as? MiniShopCartViewData.EnableData)?.let {
            // Only enabled data notifies the refresh delegate of the cart; if find returns null
            // for this context, the notification is skipped.
            RestaurantPursuitRefreshDelegate.find(context)?.onCartChanged(it.data)
        }
        // The else branch covers null and any other subtype, so unknown data falls back to the
        // fully hidden layout.
        when (data) {
            is MiniShopCartViewData.DisableData -> displayDisableStyle(data)
            is MiniShopCartViewData.EnableData -> displayEnableStyle(data)
            is MiniShopCartViewData.BottomVipPromptData -> displayBottomVipPrompt(data)
            else -> displayHiddenStyle()
        }
    }

    /**
     * Only the disabled view gets data; every sibling is hidden explicitly, and the pursuit banner
     * and discount container are cleared.
     */
    private fun displayDisableStyle(data: MiniShopCartViewData.DisableData) {
        clearPursuitBenefit()
        viewBinding.vDisableView.updateViewWithData(data)
        viewBinding.llVipPrompt.isVisible = false
        viewBinding.vAddOnFloatingView.isVisible = false
        viewBinding.vDiscountView.isVisible = false
        viewBinding.vEnableView.isVisible = false
    }

    /**
     * The VIP prompt is the only child updated; the pursuit banner is cleared and the other four
     * views are hidden.
     */
    private fun displayBottomVipPrompt(data: MiniShopCartViewData.BottomVipPromptData) {
        clearPursuitBenefit()
        viewBinding.llVipPrompt.updateViewWithData(data.data)
        viewBinding.vAddOnFloatingView.isVisible = false
        viewBinding.vDiscountView.isVisible = false
        viewBinding.vEnableView.isVisible = false
        viewBinding.vDisableView.isVisible = false
    }

    private fun displayEnableStyle(data: MiniShopCartViewData.EnableData) {
        // refreshFloatingViews reads the stored viewData, not this parameter.
        refreshFloatingViews()
        // With the hide-once flag set and no cart items (null or empty), the enabled view receives
        // null; with items present, the flag changes nothing.
        if (data.shouldHideMiniShopCartInfoOnce) {
            if (data.data?.cardItems.isNullOrEmpty()) {
                viewBinding.vEnableView.updateViewWithData(null)
            } else {
                viewBinding.vEnableView.updateViewWithData(data.data)
            }
        } else {
            viewBinding.vEnableView.updateViewWithData(data.data)
        }
        viewBinding.llVipPrompt.isVisible = false
        viewBinding.vDisableView.isVisible = false
    }

    /**
     * If the overlay dialog is showing or the data is not enabled, miniShopCartBean is null, so
     * the container hides and all three child views receive null.
     */
    private fun refreshFloatingViews() {
        val enableData = viewData as? MiniShopCartViewData.EnableData
        val miniShopCartBean =
            enableData?.takeIf { !it.isOverlayDialogShowing }?.data
        // A pursuit benefit counts only when topDiscountHtml is non-blank; this one choice decides
        // the margin and which views get data.
        val pursuitBenefit =
            miniShopCartBean?.priceFavorable?.pursuitBenefit?.takeIf {
                !it.topDiscountHtml.isNullOrBlank()
            }
        viewBinding.vDiscountContainer.isVisible = miniShopCartBean != null
        viewBinding.vDiscountContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // Example: a blank topDiscountHtml gives a 16dp margin, the floating view gets
            // topDiscountButton, the discount view gets the bean, and the banner gets null; a
            // non-blank value gives margin 0 and the reverse.
            topMargin = if (pursuitBenefit == null) dp2px(16) else 0
        }
        val topDiscountButtonBean =
            miniShopCartBean?.priceFavorable?.topDiscountButton
        viewBinding.vAddOnFloatingView.updateViewWithData(
            if (pursuitBenefit == null) {
                topDiscountButtonBean
            } else {
                null
            }
        )
        viewBinding.vDiscountView.updateViewWithData(
            if (pursuitBenefit == null) {
                miniShopCartBean
            } else {
                null
            }
        )

        // The countdown is derived from the session id, expireAt and reOrderMaxTimeMillis against
        // the server timestamp from ApplicationMemory, not the device clock.
        val pursuitBenefitUiModel = pursuitBenefit?.let { benefit ->
            AdditionalOrderPursuitBenefitUiModel(
                benefit = benefit,
                countdown = AdditionalOrderPursuitCountdownData.fromPeriod(
                    enableData?.pursuitSessionId,
                    benefit.expireAt,
                    benefit.reOrderMaxTimeMillis,
                    ApplicationMemory.getInstance().serverTimeStamp
                ),
                additionalDiscountHtml = miniShopCartBean?.priceFavorable?.topDiscountHtml
            )
        }
        // When pursuitBenefitUiModel is null, the banner is cleared.
        viewBinding.pursuitBenefitView.updateViewWithData(pursuitBenefitUiModel)
    }

    /**
     * Shared by every non-enabled mode, so a stale countdown banner from an earlier enabled state
     * does not stay on screen.
     */
    private fun clearPursuitBenefit() {
        viewBinding.pursuitBenefitView.updateViewWithData(null)
        viewBinding.vDiscountContainer.isVisible = false
    }

    /**
     * Hides every child after clearing the banner; reached for null data or any unmatched subtype.
     */
    private fun displayHiddenStyle() {
        clearPursuitBenefit()
        viewBinding.vAddOnFloatingView.isVisible = false
        viewBinding.vDiscountView.isVisible = false
        viewBinding.vEnableView.isVisible = false
        viewBinding.llVipPrompt.isVisible = false
        viewBinding.vDisableView.isVisible = false
    }
}
