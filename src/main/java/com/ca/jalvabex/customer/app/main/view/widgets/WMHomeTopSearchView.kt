/*
 * Provides the home page top bar, made of an address row and a search view, and passes their
 * clicks to one registered listener. attachWithAppLayout ties the bar to an AppBarLayout: as that
 * bar collapses, the search view's left margin shrinks from MAX_LEFT_MARGIN dp to zero and the
 * address row fades out. A festival banner state, given through
 * FestivalBannerStatusChangeListener, switches the bar between a transparent background with white
 * address styling and a white background with dark styling. Clicks are dropped until
 * setOnWMHomeTopSearchViewListener has been called.
 */
package com.ca.jalvabex.customer.app.main.view.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.main.FestivalBannerStatusBean
import com.ca.jalvabex.customer.app.main.FestivalBannerStatusChangeListener
import com.ca.jalvabex.customer.app.p_main.home.common.ktl.getCurrentAddress
import com.ca.jalvabex.customer.app.p_main.home.common.view.widgets.top.HomeSearchRestaurantsOrGoodsView
import com.ca.jalvabex.customer.databinding.WmHomeTopSearchViewLayoutBinding
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.absoluteValue

class WMHomeTopSearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    KTXSupportConstraintLayout<WmHomeTopSearchViewLayoutBinding, WMHomeTopSearchViewData>(context, attrs, defStyleAttr),
    FestivalBannerStatusChangeListener {

    companion object {
        /**
         * This is the search view's left margin in dp when the app bar is fully expanded (progress
         * 0).
         */
        private const val MAX_LEFT_MARGIN = 120
    }

    /**
     * There is a single listener, and each set call replaces it. While it is null, clicks are
     * ignored.
     */
    private var mViewClickListener: OnWMHomeTopSearchViewListener? = null

    fun setOnWMHomeTopSearchViewListener(listener: OnWMHomeTopSearchViewListener) {
        mViewClickListener = listener
    }

    override fun createViewBinding() =
        WmHomeTopSearchViewLayoutBinding.inflate(context.getInflater(), this)

    override fun initViews() {
        viewBinding.llAddress.onNoDoubleClickListener {
            mViewClickListener?.onChangeAddress()
        }
        // Relays the search view's three callbacks to the registered listener unchanged.
        viewBinding.homeSearchView.setHomeSearchRestaurantsOrGoodsViewListener(object :
            HomeSearchRestaurantsOrGoodsView.HomeSearchRestaurantsOrGoodsViewListener {
            override fun onClickSearchRestaurantsOrGoodsView(
                keyword: String?,
                keywordSource: String?,
                directSearch: Boolean,
            ) {
                mViewClickListener?.onSearch(keyword, keywordSource, directSearch)
            }

            override fun onScanClick() {
                mViewClickListener?.onScanClick()
            }

            override fun onSkipLink(link: String) {
                mViewClickListener?.onSkipLink(link)
            }
        })
        // The address text is read once here, and nothing in this class refreshes it later.
        viewBinding.tvAddress.text = getCurrentAddress(context)
    }

    override fun initData(data: WMHomeTopSearchViewData?) {
        // Null entries are dropped before binding. Null data, or a null list, passes null to
        // bindData.
        viewBinding.homeSearchView.bindData(data?.marqueeBeanList?.filterNotNull())
    }

    /**
     * 设置顶部信息区域的背景色
     */
    fun updateTopInfoViewBgColor(bgColor: Int) {
        viewBinding.clTopInfoView.setBackgroundColor(bgColor)
    }

    fun getHomeSearchRestaurantsOrGoodsView(): HomeSearchRestaurantsOrGoodsView {
        return viewBinding.homeSearchView
    }

    /** The same search bar, for callers that read it as a property. */
    val homeSearchRestaurantsOrGoodsView: HomeSearchRestaurantsOrGoodsView
        /**
         * The getter's JVM name is set so it does not clash with the
         * getHomeSearchRestaurantsOrGoodsView() function, which has the same platform signature.
         */
        @JvmName("homeSearchRestaurantsOrGoodsView") get() = viewBinding.homeSearchView

    /**
     * 设置与applayout绑定监听
     */
    fun attachWithAppLayout(appBarLayout: AppBarLayout) {
        // A new listener is added on each call and never removed here, so attaching twice drives
        // the transition twice.
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val scrollRange = appBarLayout.totalScrollRange
            // The guard avoids dividing by zero when the app bar cannot scroll at all.
            if (scrollRange == 0) {
                return@OnOffsetChangedListener
            }
            // verticalOffset runs from 0 down to -totalScrollRange, so progress runs from 0 to 1.
            // For example, a range of 300 and an offset of -150 give 0.5.
            setProgress((-verticalOffset.toFloat() / scrollRange.toFloat()).absoluteValue)
        })
    }

    private fun setProgress(progress: Float) {
        transitionSearchView(progress)
        transitionAddressView(progress)
    }

    private fun transitionSearchView(progress: Float) {
        (viewBinding.homeSearchView.layoutParams as ConstraintLayout.LayoutParams).let { layoutParams ->
            layoutParams.leftMargin = dp2px((MAX_LEFT_MARGIN - MAX_LEFT_MARGIN * progress)).toInt()
            // Reassigning the params is what applies the new margin to the layout.
            viewBinding.homeSearchView.layoutParams = layoutParams
        }
    }

    private fun transitionAddressView(progress: Float) {
        // The 1.2 factor makes the row fade faster than the scroll. Progress 0.5 gives alpha 0.4,
        // and from about 0.833 upward the alpha is clamped to 0.
        viewBinding.llAddress.alpha = (1f - (progress * 1.2f)).coerceAtLeast(0f)
    }

    //region ---------------------首页过渡页背景需要变色 ↓ ----------------------------------------

    private var festivalBannerStatusBean: FestivalBannerStatusBean? = null

    /**
     * The festival state gives a transparent background with white icons and text, and any other
     * state gives a white background with dark icons and text.
     */
    private fun updateViewsColor(isFestivalBannerStatus: Boolean) {
        if (isFestivalBannerStatus) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.color_00000000))
            ImageViewCompat.setImageTintList(viewBinding.ivAddressIcon,
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.common_color_FFFFFF)))
            ImageViewCompat.setImageTintList(viewBinding.ivAddressArrow,
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.common_color_FFFFFF)))
            viewBinding.tvAddress.setTextColor(ContextCompat.getColor(context, R.color.common_color_FFFFFF))
            return
        }
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_FFFFFF))
        ImageViewCompat.setImageTintList(viewBinding.ivAddressIcon,
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.common_color_222222)))
        ImageViewCompat.setImageTintList(viewBinding.ivAddressArrow,
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.common_color_222222)))
        viewBinding.tvAddress.setTextColor(ContextCompat.getColor(context, R.color.common_color_222222))
    }

    /**
     * The bean is stored so that isFestivalBannerStatus can report it later.
     */
    override fun initFestivalBannerStatus(festivalBannerStatusBean: FestivalBannerStatusBean) {
        this.festivalBannerStatusBean = festivalBannerStatusBean
        updateViewsColor(festivalBannerStatusBean.isFestivalBannerStatus)
    }

    override fun isFestivalBannerStatus(): Boolean {
        // Reports false until initFestivalBannerStatus has been called.
        return this.festivalBannerStatusBean?.isFestivalBannerStatus ?: false
    }

    /**
     * Recolors without updating the stored bean, so isFestivalBannerStatus still returns the
     * bean's value.
     */
    override fun updateFestivalViewsColor(isFestivalBannerStatus: Boolean) {
        updateViewsColor(isFestivalBannerStatus)
    }
    //endregion---------------------首页过渡页背景需要变色 ↑ ----------------------------------------
}
