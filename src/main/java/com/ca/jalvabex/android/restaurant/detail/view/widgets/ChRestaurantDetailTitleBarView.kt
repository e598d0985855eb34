/*
 * Builds the restaurant detail page's title bar: back, search, share and collect buttons, a status
 * strip, and a compact shipping-type switcher, all fading and recoloring as the page's app bar
 * scrolls. Data arrives through initData, which binds the status, tab and collect state and then
 * repaints the chrome. Scroll events arrive through onVerticalOffsetChanged, which stores the
 * offset and app bar range in fields so that later repaints reuse them. renderChromeState turns
 * those fields and the video-mode flag into a background alpha and an icon tint progress. Clicks
 * are forwarded to lambdas the host registers through the setter methods.
 */
package com.ca.jalvabex.android.restaurant.detail.view.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.ChRestaurantDetailTitleBarViewBinding
import ca.jalvabex.android.widgets.popupwindow.AnimationManager
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.android.restaurant.detail.view.OnShippingTypeChangeListener
import com.ca.jalvabex.model.common.RestaurantItemStatusModule
import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantStatusEntity
import com.jalvabex.utils.ColorUtils
import com.google.android.material.appbar.AppBarLayout

// 封装餐厅详情的 title
class ChRestaurantDetailTitleBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    KTXSupportConstraintLayout<ChRestaurantDetailTitleBarViewBinding, ChRestaurantDetailTitleBarModel>(
        context,
        attrs,
        defStyleAttr
    ) {

    companion object {
        /**
         * Both color strings are handed to ColorUtils.caculateColor with the tint progress, and
         * the result goes through Color.parseColor, so each must stay a valid color string.
         */
        private const val COLOR_WHITE = "#FFFFFFFF"

        private const val COLOR_BLACK = "#FF171717"

        // information消失的高度 + 切换状态的高度
        private const val INFORMATION_AND_SHIPPING_TYPE_HEIGHT = 114
        /**
         * Height in dp, converted with dp2px, over which video mode fades the background and
         * icons; renderChromeState shortens it to the app bar's scroll range when that range is
         * smaller.
         */
        private const val VIDEO_HEIGHT = 160
    }

    /**
     * Result of calculateRestaurantTitleBarChromeState; the painting methods clamp both values to
     * 0..1 before use.
     */
    data class RestaurantTitleBarChromeState(
        val backgroundAlpha: Float,
        val iconTintProgress: Float
    )

    /**
     * Set only by showShareIcon and passed unchanged to the share listener, so a share tap before
     * that call delivers null.
     */
    private var shareEntity: RestaurantShareEntity? = null

    /**
     * Last scroll state from onVerticalOffsetChanged, clamped to zero or more; renderChromeState
     * reads these, so a repaint triggered by initData uses the latest scroll without waiting for a
     * new event.
     */
    private var currentVerticalOffsetPx = 0
    private var currentAppBarRangePx = 0
    /**
     * Clamped tint from the last transitionIcons call; the collect click handler repaints with it
     * so toggling keeps the icon's current color.
     */
    private var currentIconTintProgress = 0f

    /**
     * Each icon drawable is loaded and mutated once, then retinted in place on every repaint
     * rather than reloaded.
     */
    private val mSearchIconDrawable: Drawable =
        getTintDrawable(context, R.drawable.ic_restaurant_detail_search)
    private val mBackIconDrawable: Drawable =
        getTintDrawable(context, R.drawable.common_icon_back_white_arrow)
    private val mShareIconDrawable: Drawable =
        getTintDrawable(context, R.drawable.ui_share_white_icon)
    private val mCollectIconDrawable: Drawable =
        getTintDrawable(context, R.drawable.restaurant_icon_collect)

    /**
     * Host callbacks stay null until their setter runs; every call site uses ?.invoke, so an unset
     * callback is skipped.
     */
    private var mBackClickListener: (() -> Unit)? = null
    private var mShippingTypeChangeListener: ((Int) -> Unit)? = null
    private var mCollectClickListener: (() -> Unit)? = null
    private var mSearchClickListener: (() -> Unit)? = null
    private var mShareClickListener: ((RestaurantShareEntity?) -> Unit)? = null
    private var mCollectLoginListener: (() -> Unit)? = null
    private var mCancelCollectClickListener: (() -> Unit)? = null


    override fun createViewBinding(): ChRestaurantDetailTitleBarViewBinding {
        // Passing this as the parent attaches the inflated layout directly to this view.
        return ChRestaurantDetailTitleBarViewBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        viewBinding.apply {
            // Start with the status strip shown, the compact shipping tabs invisible and the
            // background transparent until scroll or data changes them.
            vTitleBarAbnormalCondition.alpha = 1f
            vTitleBarMagicTabSmall.alpha = 0f

            transitionBackground(0f)

            ivTitleBarBack.onNoDoubleClickListener {
                mBackClickListener?.invoke()
            }
            vTitleBarMagicTabSmall.setOnShippingTypeChangeListener(object : OnShippingTypeChangeListener {
                override fun onChangedShippingType(newShippingType: Int) {
                    mShippingTypeChangeListener?.invoke(newShippingType)
                }
            })
            ivTitleBarCollect.onNoDoubleClickListener {
                // When the user is not logged in, checkLoginStatus fires the login listener and
                // the tap does nothing else.
                if (checkLoginStatus()) {
                    when (ivTitleBarCollect.isSelected) {
                        true -> {
                            // Flip the selection and repaint before notifying the host, so the
                            // icon shows the new state immediately.
                            ivTitleBarCollect.isSelected = false
                            renderCollectIcon(currentIconTintProgress)
                            mCancelCollectClickListener?.invoke()
                        }
                        else -> {
                            // Adding a favorite also plays the heart animation; removing one does
                            // not.
                            ivTitleBarCollect.isSelected = true
                            renderCollectIcon(currentIconTintProgress)
                            AnimationManager.startRedHeartsBeatingAnim(ivTitleBarCollect)
                            mCollectClickListener?.invoke()
                        }
                    }
                }
            }
            ivTitleBarSearch.onNoDoubleClickListener {
                mSearchClickListener?.invoke()
            }
            ivTitleBarShare.onNoDoubleClickListener {
                mShareClickListener?.invoke(shareEntity)
            }
        }
    }

    /**
     * Null data hides the whole bar. Otherwise the bindings run first and renderChromeState runs
     * last, so the repaint sees the collect icon's new selected state and this data's video flag.
     */
    override fun initData(data: ChRestaurantDetailTitleBarModel?) {
        if (data != null) {
            visibility = View.VISIBLE
            // Status comes from the currently selected shipping type's entry; a missing entry
            // yields null, which hides the strip.
            bindStatusView(data.getSelectedShippingTypeDocsBean()?.statusEntity)
            bindMagicTabView(data)
            bindCollectView(data)
            renderChromeState()
        } else {
            visibility = View.GONE
        }
    }

    fun smoothToIndex(shippingType: Int) {
        viewData?.let {
            // Stores the new type in a copy of the model; this is skipped when no data is set yet,
            // though the tab below still animates.
            setNewData(data = it.copy(currentShippingType = shippingType))
        }
        // The status strip is then rebound from the supported type whose shippingType matches; if
        // none matches, null hides the strip.
        viewBinding.vTitleBarMagicTabSmall.smoothToIndex(shippingType)
        // 更新状态条
        bindStatusView(viewData?.mSupportShippingTypes?.firstOrNull { it.shippingType == shippingType }?.statusEntity)
    }

    fun onVerticalOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Offsets and range are clamped to zero or more, and the status strip and tabs cross-fade
        // over 114 dp. The chrome repaints only once data exists, because the video flag is read
        // from viewData.
        currentVerticalOffsetPx = verticalOffset.coerceAtLeast(0)
        currentAppBarRangePx = appBarLayout.totalScrollRange.coerceAtLeast(0)
        transitionTitleContent(currentVerticalOffsetPx, INFORMATION_AND_SHIPPING_TYPE_HEIGHT.dp2px())
        if (viewData != null) {
            renderChromeState()
        }
    }

    private fun transitionTitleContent(verticalOffset: Int, showShippingTypeViewHeightPx: Int) {
        // calculateRestaurantTitleContentAlpha returns one alpha for the status strip and one for
        // the compact tabs, and both are applied directly.
        val restaurantDetailTitleContentAlpha = calculateRestaurantTitleContentAlpha(verticalOffset, showShippingTypeViewHeightPx)
        viewBinding.vTitleBarAbnormalCondition.alpha = restaurantDetailTitleContentAlpha.status
        viewBinding.vTitleBarMagicTabSmall.alpha = restaurantDetailTitleContentAlpha.shippingTab
    }

    fun setOnBackClickListener(listener: () -> Unit) {
        mBackClickListener = listener
    }

    fun setOnShippingTypeChangeListener(listener: (shippingType: Int) -> Unit) {
        mShippingTypeChangeListener = listener
    }

    fun setOnCollectClickListener(listener: () -> Unit) {
        mCollectClickListener = listener
    }

    fun setOnCancelCollectClickListener(listener: () -> Unit) {
        mCancelCollectClickListener = listener
    }

    fun setOnCollectLoginListener(listener: () -> Unit) {
        mCollectLoginListener = listener
    }

    fun setOnSearchClickListener(listener: () -> Unit) {
        mSearchClickListener = listener
    }

    fun setOnShareClickListener(listener: (RestaurantShareEntity?) -> Unit) {
        mShareClickListener = listener
    }

    // 获取分享实体类后，显示 title 右上角的分享图标
    fun showShareIcon(shareEntity: RestaurantShareEntity) {
        // Kept so later share taps pass it to the share listener; the red packet bubble follows
        // isShowShareBubbleContent.
        this.shareEntity = shareEntity

        viewBinding.apply {
            ivTitleBarShare.visibility = View.VISIBLE
            ivShareRedPacket.showRedPacketIcon(shareEntity.isShowShareBubbleContent())
        }
    }

    fun hideCollectRedPacket() {
        viewBinding.apply {
            ivCollectRedPacket.visibility = View.GONE
        }
    }

    /**
     * 处理收藏的显示或隐藏逻辑：渲染收藏图标相关逻辑
     * */
    private fun bindCollectView(data: ChRestaurantDetailTitleBarModel) {
        // 处理收藏按钮的逻辑
        viewBinding.ivTitleBarCollect.apply {
            if (data.isSupportCollect) {
                visibility = View.VISIBLE
                // This selected state decides which drawable renderCollectIcon paints.
                isSelected = data.isCollected
            } else {
                visibility = View.GONE
            }
        }
        // 处理收藏红包的显示逻辑
        viewBinding.ivCollectRedPacket.apply {
            // 收藏可能会被隐藏，当收藏隐藏时需要同步隐藏收藏红包
            if (viewBinding.ivTitleBarCollect.visibility == View.VISIBLE && data.isShowCollectRedPacket) {
                visibility = View.VISIBLE
                loadImageByRes(R.drawable.restaurant_integral)
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * 处理状态的显示或隐藏逻辑：渲染状态相关逻辑
     */
    private fun bindStatusView(statusEntity: RestaurantStatusEntity?) {
        viewBinding.vTitleBarAbnormalCondition.apply {
            // Only a status whose shouldCommitOrder is true is rendered, built from its subtitle,
            // description and style type; null or false hides the strip.
            if (statusEntity?.shouldCommitOrder() == true) {
                updateViewWithData(
                    RestaurantItemStatusModule(
                        statusEntity.subTitle,
                        statusEntity.subDesc,
                        statusEntity.styleType
                    )
                )
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * 将支持的配送方式和当前配送方式绑定到配送方式切换栏
     */
    private fun bindMagicTabView(data: ChRestaurantDetailTitleBarModel) {
        viewBinding.vTitleBarMagicTabSmall.updateViewWithData(data.mSupportShippingTypes, data.currentShippingType)
    }

    private fun checkLoginStatus(): Boolean {
        // Returns false after calling the login listener, so the host can start login while the
        // collect tap is dropped.
        return if (UserInfoHolder.getmInstance().isLogin) {
            true
        } else {
            mCollectLoginListener?.invoke()
            false
        }
    }

    private fun renderCollectIcon(iconTintProgress: Float) {
        // The blend is computed even when selected, but only the unselected icon uses it; the
        // selected icon gets a fresh, untinted drawable each time.
        val caculateColor = ColorUtils.caculateColor(COLOR_WHITE, COLOR_BLACK, iconTintProgress.coerceIn(0f, 1f))
        viewBinding.ivTitleBarCollect.apply {
            if (isSelected) {
                setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_restaurant_detail_collect_selected
                    )
                )
            } else {
                DrawableCompat.setTint(mCollectIconDrawable, Color.parseColor(caculateColor))
                setImageDrawable(mCollectIconDrawable)
            }
        }
    }

    private fun transitionBackground(alpha: Float) {
        // Mutating first keeps the alpha change on this view's background. For example, alpha 0.5
        // gives 255 × 0.5 = 127.5, truncated to 127; a null background is skipped.
        background?.mutate()?.alpha = (255 * alpha.coerceIn(0f, 1f)).toInt()
    }

    private fun getTintDrawable(context: Context, drawableRes: Int): Drawable {
        // mutate gives each icon its own drawable state, so tinting it does not recolor other
        // users of the same resource; !! throws if the resource cannot be loaded.
        return DrawableCompat.wrap(
            ContextCompat.getDrawable(context, drawableRes)!!.mutate()
        )
    }

    private fun transitionIcons(iconTintProgress: Float) {
        // The back, search and share buttons share one blended color per repaint; the collect icon
        // goes through renderCollectIcon so it honors its selected state.
        currentIconTintProgress = iconTintProgress.coerceIn(0f, 1f)
        val colorStr = ColorUtils.caculateColor(COLOR_WHITE, COLOR_BLACK, currentIconTintProgress)
        viewBinding.apply {
            ivTitleBarBack.apply {
                DrawableCompat.setTint(mBackIconDrawable, Color.parseColor(colorStr))
                setImageDrawable(mBackIconDrawable)
            }
            ivTitleBarSearch.apply {
                DrawableCompat.setTint(mSearchIconDrawable, Color.parseColor(colorStr))
                setImageDrawable(mSearchIconDrawable)
            }
            ivTitleBarShare.apply {
                DrawableCompat.setTint(mShareIconDrawable, Color.parseColor(colorStr))
                setImageDrawable(mShareIconDrawable)
            }
        }
        renderCollectIcon(currentIconTintProgress)
    }

    private fun renderChromeState() {
        // Outside video mode the full transition height is used. In video mode, if 160 dp is 480
        // px and the app bar range is 300 px, the height becomes 300; a range of 0 falls back to
        // 480.
        val isVideoMode = viewData?.isShowVideoMode == true
        val transitionHeight = VIDEO_HEIGHT.dp2px()
        val effectiveTransitionHeight = if (isVideoMode) {
            val currentRange = minOf(currentAppBarRangePx, transitionHeight)
            if (currentRange > 0) currentRange else transitionHeight
        } else {
            transitionHeight
        }

        val chromeState = calculateRestaurantTitleBarChromeState(
            verticalOffsetPx = currentVerticalOffsetPx,
            transitionHeightPx = effectiveTransitionHeight,
            isVideoMode = isVideoMode
        )

        transitionBackground(chromeState.backgroundAlpha)
        transitionIcons(chromeState.iconTintProgress)
    }

    private fun calculateRestaurantTitleBarChromeState(
        verticalOffsetPx: Int,
        transitionHeightPx: Int,
        isVideoMode: Boolean
    ): RestaurantTitleBarChromeState {
        // Outside video mode the bar is always fully opaque with the full tint, whatever the
        // offset.
        if (!isVideoMode) {
            return RestaurantTitleBarChromeState(backgroundAlpha = 1f, iconTintProgress = 1f)
        }

        // Guards the division below against a zero height.
        if (transitionHeightPx <= 0) {
            return RestaurantTitleBarChromeState(backgroundAlpha = 0f, iconTintProgress = 0f)
        }

        // Worked case: with a height of 300 px and an offset of 150, progress is 0.5 for both
        // values; offsets beyond 300 clamp to 1.
        val progress = verticalOffsetPx.coerceIn(0, transitionHeightPx).toFloat() / transitionHeightPx.toFloat()
        return RestaurantTitleBarChromeState(
            backgroundAlpha = progress,
            iconTintProgress = progress
        )
    }
}
