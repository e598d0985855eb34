/*
 * Drives a restaurant-detail title bar from one progress value, rate, from 0 to 1. At 1 the
 * background is transparent and the search field shrinks to its 36dp minimum width at zero alpha.
 * At 0 the background is opaque and the search field spans the width measured from its parent.
 * setChangingStats passes a rate to every transition and stores it in currentRate, so a later
 * collect toggle re-tints at the same point. initData binds the model, routes clicks to a single
 * OnTitleBarViewClickListener and resets to rate 1; the transitions use the tintable drawables
 * made in init with !!.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.utils.UserInfoHolder
import ca.jalvabex.common.utils.Utils

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.RestaurantDetailTitleBarViewLayoutBinding
import com.ca.jalvabex.customer.manager.AnimationManager
import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity
import com.jalvabex.utils.ColorUtils

import jalvabex.common.android.prompt.xpopup.impl.PromptDialog

/**
 * Inflates its binding into itself. Callers move it between states with setChangingStats,
 * setEmptyPageStatus and showShareIcon.
 */
class RestaurantTitleBarView @JvmOverloads constructor(context: Context, set: AttributeSet? = null, defStyleAttr: Int = 0) :
    KTXSupportConstraintLayout<RestaurantDetailTitleBarViewLayoutBinding, RestaurantTitleBarDataModel>(context, set, defStyleAttr) {
    // 当前进度
    private var currentRate = 0f

    /**
     * Mutated, wrapped copy of the search icon. Each transition re-tints this one instance instead
     * of loading a new drawable.
     */
    private var mSearchIconDrawable: Drawable? = null

    // 最小的搜索进度的的宽度
    private var minSearchWidth = 0

    // 搜索框的最大宽度
    private var maxSearchWidth = 0

    // 标题栏的点击事件监听器
    private var listener: OnTitleBarViewClickListener? = null
    /**
     * Tintable back arrow; transitionButtonIcon needs it to be non-null.
     */
    private var mBackIconDrawable: Drawable? = null

    /**
     * Tintable share icon, tinted together with the back arrow.
     */
    private var mShareIconDrawable: Drawable? = null

    /**
     * Outline collect icon. It is tinted only while ivCollect is not selected, because the
     * selected drawable is shown untinted.
     */
    private var mCollectIconDrawable: Drawable? = null

    // 搜索框父布局的全局布局监听器，只注册一次
    private var mSearchWidthLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    override fun createViewBinding(): RestaurantDetailTitleBarViewLayoutBinding {
        // Passing this as parent attaches the inflated views straight to this layout.
        return RestaurantDetailTitleBarViewLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        viewBinding.apply {
            ivBack.onNoDoubleClickListener {
                listener?.onBackViewClick()
            }
            mSearchIconDrawable = getTintDrawable(context, R.drawable.ic_restaurant_detail_search)
            // Starts in the rate-1 look. Button icons are left for initData or setEmptyPageStatus
            // to tint.
            transitionBackground(1f)
            transitionSearchIconView(1f)
            transitionSearchLayout(1f)
        }
    }


    /**
     * A null model returns early and leaves the current state unchanged. Otherwise click handlers
     * are registered again on each call.
     */
    public override fun initData(data: RestaurantTitleBarDataModel?) {
        data ?: return
        viewBinding.apply {
            ivBack.onNoDoubleClickListener {
                listener?.onBackViewClick()
            }
            ivSearch.onNoDoubleClickListener {
                listener?.onSearchViewClick()
            }
            rlSearchClickLayout.onNoDoubleClickListener {
                listener?.onSearchViewClick()
            }
            ivShare.onNoDoubleClickListener {
                listener?.onShareViewClick()
            }
            ivCollect.onNoDoubleClickListener {
                // When logged out, checkLoginStatus shows its dialog, and the click stops here
                // without changing the selection.
                if (!checkLoginStatus())return@onNoDoubleClickListener
                if (ivCollect.isSelected) {
                    ivCollect.isSelected = false
                    // Re-tints the outline icon at the stored rate, so it matches the back and
                    // share icons after unselecting.
                    transitionCollectIconView(currentRate)
                    listener?.onCancelCollectViewClick()
                } else {

                    ivCollect.isSelected = true
                    ivCollect.setImageDrawable(
                        ContextCompat.getDrawable(
                            ivCollect.context,
                            R.drawable.ic_restaurant_detail_collect_selected
                        )
                    )
                    AnimationManager.startRedHeartsBeatingAnim(ivCollect)
                    listener?.onCollectViewClick()
                }
            }

            // Any value other than true, including null, hides the collect icon.
            ivCollect.visibility= when(data.isSupportCollect){
                true->View.VISIBLE
                else->View.GONE}
            when(data.isCollected){
                true->{
                    ivCollect.isSelected = true
                    ivCollect.setImageDrawable(
                        ContextCompat.getDrawable(
                            ivCollect.context,
                            R.drawable.ic_restaurant_detail_collect_selected
                        )
                    )}
                false->{
                    ivCollect.isSelected = false
                    ivCollect.setImageDrawable(
                        ContextCompat.getDrawable(
                            ivCollect.context,
                            R.drawable.restaurant_icon_collect
                        )
                    )}
            }

            tvSearchInput.visibility = View.VISIBLE
            tvSearchInput.visibility = View.VISIBLE
            // Reads the visibility set just above, so the red packet is never shown while the
            // collect icon is hidden.
            if(ivCollect.visibility == View.VISIBLE && data.isShowCollectRedPacket) {
                ivCollectRedPacket.visibility = View.VISIBLE
                ivCollectRedPacket.loadImageByRes(R.drawable.restaurant_integral)
            }else{
                ivCollectRedPacket.visibility = View.GONE
            }


            // 36dp is the collapsed width used when rate is 1.
            minSearchWidth = Utils.dip2px(context, 36f)
            changeMaxSearchWidth()
            currentRate = 1f
            // Applies the transparent, collapsed look. Until the parent's first layout reports a
            // width, maxSearchWidth stays 0.
            setChangingStats(currentRate)
        }
    }

    /**
     * 隐藏收藏红包图标
     */
    fun hideCollectRedPacket() {
        viewBinding.ivCollectRedPacket.visibility=View.GONE
    }

    /**
     * 空页面状态
     */
    fun setEmptyPageStatus() {
        viewBinding.apply {
            ivCollect.visibility = View.INVISIBLE
            ivShare.visibility = View.GONE
            ivShareRedPacket.showRedPacketIcon(false)
            ivCollectRedPacket.visibility=View.GONE
            tvSearchInput.visibility = View.GONE
            currentRate = 0f
            transitionBackground(0f)
            transitionButtonIcon(0f)
        }
    }

    /**
     * Called with each new progress value. The value is kept in currentRate so the collect toggle
     * can use it later.
     */
    fun setChangingStats(rate: Float) {
        currentRate = rate
        transitionBackground(rate)
        transitionSearchIconView(rate)
        transitionSearchLayout(rate)
        transitionButtonIcon(rate)
        transitionCollectIconView(rate)
    }

    fun getCollectView(): View {
        return viewBinding.ivCollect
    }

    /**
     * view渐变
     *
     * @param rate 渐变程度（0~1）
     */
    private fun transitionButtonIcon(rate: Float) {
        // Uses 1 - rate as the blend fraction between the white and dark constants, so the
        // fraction falls as rate rises.
        val drawableColor = ColorUtils.caculateColor(COLOR_WHITE, COLOR_BLACK, 1 - rate)
        viewBinding.apply {
            DrawableCompat.setTint(mBackIconDrawable!!, Color.parseColor(drawableColor))
            ivBack.setImageDrawable(mBackIconDrawable)
            DrawableCompat.setTint(mShareIconDrawable!!, Color.parseColor(drawableColor))
            ivShare.setImageDrawable(mShareIconDrawable)
        }
    }

    private fun transitionCollectIconView(rate: Float) {
        val drawableColor = ColorUtils.caculateColor(COLOR_WHITE, COLOR_BLACK, 1 - rate)
        // The selected state always shows the fixed selected drawable. Only the outline depends on
        // rate.
        viewBinding.ivCollect.apply {
            if (isSelected) {
                setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_restaurant_detail_collect_selected
                    )
                )
            } else {
                DrawableCompat.setTint(mCollectIconDrawable!!, Color.parseColor(drawableColor))
                setImageDrawable(mCollectIconDrawable)
            }
        }

    }

    /**
     * view渐变
     *
     * @param rate 渐变程度（0~1）
     */
    private fun transitionSearchLayout(rate: Float) {
        viewBinding.tvSearchInput.apply {
            val layoutParams = this.layoutParams
            // Width runs from minSearchWidth at rate 1 up to maxSearchWidth at rate 0. Example:
            // min 108px, max 300px, rate 0.5 gives 108 + 192 × 0.5 = 204px.
            layoutParams.width = (minSearchWidth + (maxSearchWidth - minSearchWidth) * (1 - rate)).toInt()
            // Height runs from 36dp at rate 1 down to 30dp at rate 0.
            layoutParams.height = (dp2px(36) - dp2px(6) * (1 - rate)).toInt()
            setLayoutParams(layoutParams)
            alpha = 1 - rate
        }
    }

    private fun transitionSearchIconView(rate: Float) {
        // The icon side runs from 16dp at rate 1 down to 14dp at rate 0.
        val ivSize = (dp2px(16).toFloat() - dp2px(2).toFloat() * (1 - rate)).toInt()
        viewBinding.ivSearch.apply {
            val layoutParams = this.layoutParams
            layoutParams.width = ivSize
            layoutParams.height = ivSize
            setLayoutParams(layoutParams)
            val drawableColor = ColorUtils.caculateColor(COLOR_WHITE, COLOR_GRAY, 1 - rate)
            DrawableCompat.setTint(mSearchIconDrawable!!, Color.parseColor(drawableColor))
            setImageDrawable(mSearchIconDrawable)
        }

    }

    /**
     * 标题栏背景透明度渐变
     *
     * @param rate 渐变进度
     */
    private fun transitionBackground(rate: Float) {
        // mutate() keeps this alpha change from reaching other users of the same drawable state. A
        // view with no background is left unchanged.
        getBackground()?.mutate()?.alpha = (255f * (1 - rate)).toInt()
    }

    /**
     * 创建可着色的Drawable
     *
     * @param resId 图片资源
     * @return Drawable
     */
    private fun getTintDrawable(context: Context, resId: Int): Drawable {
        // mutate() before wrap() gives each icon its own tint state. The !! throws if the resource
        // cannot be loaded.
        return DrawableCompat.wrap(ContextCompat.getDrawable(context, resId)!!.mutate())
    }

    fun showShareIcon(data: RestaurantShareEntity?) {
        viewBinding.apply {
            // A null entity hides the share icon and also, through the fallback below, its
            // red-packet bubble.
            ivShare.visibility = if (data != null) View.VISIBLE else View.GONE
            // Does nothing once the listener is registered, because changeMaxSearchWidth registers
            // only once.
            changeMaxSearchWidth()
            ivShareRedPacket.showRedPacketIcon(data?.isShowShareBubbleContent() ?: false)
        }
    }

    private fun changeMaxSearchWidth() {
        // One listener covers every later layout, so repeat calls from initData and showShareIcon
        // add nothing.
        if (mSearchWidthLayoutListener != null) return
        viewBinding.llSearchParentLayout.apply {
            val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // A zero width from a pass before measurement is ignored. The new width is
                    // used only at the next setChangingStats call.
                    if (measuredWidth > 0) {
                        maxSearchWidth = measuredWidth
                    }
                }
            }
            mSearchWidthLayoutListener = layoutListener
            viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        }
    }

    /**
     * Returns true right away when logged in. Otherwise it shows a prompt and returns false.
     */
    private fun checkLoginStatus(): Boolean {
        if (UserInfoHolder.getmInstance().isLogin) {
            return true
        }
        PromptDialog.Builder()
            .hiddenTitle()
            .setContent(context.resources.getString(R.string.dialogDesc_loginFirstToCollect))
            .setLeftButton(context.resources.getString(R.string.dialogBtn_cancel), null)
            .setRightButton(context.resources.getString(R.string.dialogBtn_gotoLogin)) { _, basePopupView ->
                listener?.onLogin()
                // onLogin is called before the dialog is dismissed. The cancel button has a null
                // handler.
                basePopupView.dismiss()
            }.build(context).showDialog()
        return false
    }

    companion object {
        /**
         * ARGB strings for Color.parseColor. The blended color from ColorUtils is parsed the same
         * way.
         */
        private const val COLOR_WHITE = "#FFFFFFFF"
        private const val COLOR_BLACK = "#FF333333"
        private const val COLOR_GRAY = "#FF999999"
    }

    fun setOnTitleBarViewClickListener(listener: OnTitleBarViewClickListener) {
        // Only one listener is held, and each call replaces it. Clicks before the first call go
        // nowhere.
        this.listener = listener
    }

    init {
        // Builds all four tintable icons, which the transition methods use with !!.
        mSearchIconDrawable = getTintDrawable(context, R.drawable.ic_restaurant_detail_search)
        mBackIconDrawable = getTintDrawable(context, R.drawable.common_icon_back_white_arrow)
        mShareIconDrawable = getTintDrawable(context, R.drawable.ui_share_white_icon)
        mCollectIconDrawable = getTintDrawable(context, R.drawable.restaurant_icon_collect)
    }
}
