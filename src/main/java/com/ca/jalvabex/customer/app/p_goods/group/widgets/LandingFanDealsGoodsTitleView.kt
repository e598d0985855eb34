/*
 * A LinearLayout title bar that inflates its layout into itself when constructed, pads its top by
 * the status-bar height plus 2dp, and passes back and share taps to a listener that is set later.
 * Callers change its look through two calls. changeTitleStyle fades the logo, the subtitle and the
 * root background as a collapse fraction changes. changeIconStatus swaps the back and share icons
 * between white-tinted drawables built in initView and translucent black resources. showShareIcon
 * stores the share data that a share tap later hands to the listener, and hides the share icon
 * when that data is null.
 */
package com.ca.jalvabex.customer.app.p_goods.group.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.utils.toolbar.bang.helper.NotchStatusBarUtils
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.group.model.LandingFanDealsBean
import com.ca.jalvabex.customer.databinding.LandingFanDealsGoodsTopLayoutBinding
import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity
import com.jalvabex.utils.ColorUtils

import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.topPadding

class LandingFanDealsGoodsTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {



    /**
     * Set by initView from the init block. Every other method reads it, so none of them may run
     * before construction finishes.
     */
    private lateinit var viewBinding: LandingFanDealsGoodsTopLayoutBinding

        /**
         * White-tinted back icon built once in initView. It is null if the mipmap can't be loaded,
         * and then changeIconStatus(true) clears the back icon's background.
         */
        private var mBackDrawable: Drawable? = null


        private var mShareDrawable: Drawable? = null

        /**
         * Null until setOnIconClickListener is called, so taps before that do nothing.
         */
        private var iconClickListener: LandingFanDealsGoodsTitleClickListener? = null
        /**
         * Set only by showShareIcon and passed unchanged to onShareIconClicked, so the listener
         * may receive null.
         */
        private var shareData: RestaurantShareEntity? = null



    /**
     * Null data or a blank subtitle clears the text and hides the subtitle view.
     */
    fun bindData(data:LandingFanDealsBean?){
        viewBinding.tvTitleSubTitle.text = data?.subTitle
        viewBinding.tvTitleSubTitle.visibility = if(isNotNullOrEmptyOrBlank(data?.subTitle)){
            View.VISIBLE
        }else{
            View.GONE
        }
    }

    private fun initView() {
        viewBinding = LandingFanDealsGoodsTopLayoutBinding.inflate(LayoutInflater.from(context), this)
        // Keeps the bar's content below the status bar, with a 2dp gap.
        topPadding = NotchStatusBarUtils.getStatusBarHeight(context) + 2.dp2px()
        backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.bg_landing_fan_deals_goods_title)
        // Makes the bar consume touches, so taps on its empty area don't fall through to views
        // beneath it.
        isClickable = true

        viewBinding.ivBack.onNoDoubleClickListener {
            iconClickListener?.onBackIconClicked()
        }

        viewBinding.ivShare.onNoDoubleClickListener {
            iconClickListener?.onShareIconClicked(shareData)
        }


        val subTitleTintDrawable:Drawable? = getSubTitleTintDrawable()
        subTitleTintDrawable?.let {
            // mutate() keeps the tint from changing other users of the same resource. The
            // background is set only when tintDrawable returns non-null.
            ColorUtils.tintDrawable(subTitleTintDrawable.mutate(), Color.parseColor(COLOR_WHITE_STRING))?.let {
                viewBinding.tvTitleSubTitle.backgroundDrawable = it
            }
        }

        mShareDrawable = initTitleShareTintDrawable()
        mBackDrawable = initTitleBackTintDrawable()

        // Starts in the expanded state: an input of 1 makes the logo, subtitle and background
        // fully transparent.
        changeTitleStyle(1f)

    }

    /**
     * alpha 0 title show
     */
    fun changeTitleStyle(alpha: Float) {
        // Inverts the input, so 0 shows everything and 1 hides it. For example, 0.4 gives a view
        // alpha of 0.6 and a background alpha of 0.6 × 255 = 153.
        val newAlpha = 1f - alpha
        val endAlphaValue = (newAlpha * MAX_ALPHA)

        viewBinding.ivLogo.alpha = 1f - alpha
        viewBinding.tvTitleSubTitle.alpha = 1f - alpha


        // mutate() keeps this alpha change from reaching other views that share the background
        // drawable.
        viewBinding.root.background?.mutate()?.alpha = (endAlphaValue).toInt()
    }

    /**
     * true selects the white-tinted drawables prepared in initView; false selects the translucent
     * black mipmaps.
     */
    fun changeIconStatus(isCollapsed: Boolean) {
        if (isCollapsed) {
            viewBinding.ivBack.backgroundDrawable = mBackDrawable
            viewBinding.ivShare.backgroundDrawable = mShareDrawable
        } else {
            viewBinding.ivBack.backgroundResource = R.mipmap.ic_restaurant_back_icon_black_transparency
            viewBinding.ivShare.backgroundResource = R.mipmap.ic_restaurant_share_icon_black_transparency
        }
    }

    fun showShareIcon(data: RestaurantShareEntity?) {
        shareData = data
        viewBinding.ivShare.visibility = if (data == null) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // The red packet shows only when data is non-null and isShowShareBubbleContent returns
        // true.
        viewBinding.ivShareRedPacket.showRedPacketIcon(data?.isShowShareBubbleContent() ?: false)
    }

    /**
     * Gives callers the share icon view itself, for example to anchor something to it.
     */
    fun getShareIconView(): View {
        return viewBinding.ivShare
    }

    fun setOnIconClickListener(iconClickListener: LandingFanDealsGoodsTitleClickListener) {
        this.iconClickListener = iconClickListener
    }

    /**
     * Wrapped with DrawableCompat so it can be tinted on older API levels. Returns null when the
     * resource can't be loaded.
     */
    private fun getSubTitleTintDrawable(): Drawable? {
        val drawable = ContextCompat.getDrawable(context, R.mipmap.bg_home_fan_deals_goods_subtitle)
        return if (drawable == null) {
            null
        } else {
            DrawableCompat.wrap(drawable)
        }
    }

    private fun getBackTintDrawable(): Drawable? {
        val drawable = ContextCompat.getDrawable(context, R.mipmap.icon_fan_deals_back_collapsed)
        return if (drawable == null) {
            null
        } else {
            DrawableCompat.wrap(drawable)
        }
    }


    private fun getShareTintDrawable(): Drawable? {
        val drawable = ContextCompat.getDrawable(context, R.mipmap.icon_fan_deals_share_collapsed)
        return if (drawable == null) {
            null
        } else {
            DrawableCompat.wrap(drawable)
        }
    }



    /**
     * Returns the tintDrawable result as it is, so the result can be null even when the icon
     * loads.
     */
    private fun initTitleBackTintDrawable(): Drawable? {
        getBackTintDrawable()?.let {
            return ColorUtils.tintDrawable(it, Color.parseColor(COLOR_WHITE_STRING))
        } ?: return null
    }

    private fun initTitleShareTintDrawable(): Drawable? {
        getShareTintDrawable()?.let {
            return ColorUtils.tintDrawable(it, Color.parseColor(COLOR_WHITE_STRING))
        } ?: return null
    }

    init {
        initView()
    }

    companion object {
        const val TITLE_BAR_HEIGHT = 64f
        const val MAX_ALPHA: Int = 255

        const val COLOR_WHITE_STRING:String = "#FFFFFFFF"

    }
}
