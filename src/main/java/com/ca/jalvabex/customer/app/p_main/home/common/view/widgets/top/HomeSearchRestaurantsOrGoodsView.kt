/*
 * Draws the home search bar and sends its clicks to one HomeSearchRestaurantsOrGoodsViewListener;
 * until setHomeSearchRestaurantsOrGoodsViewListener is called, the safe calls drop every click.
 * bindData switches between a static hint and the scrolling marquee of keywords. The search button
 * reads the marquee entry on display to choose between a link jump and a keyword search. As a
 * FestivalBannerStatusChangeListener, the view keeps the last FestivalBannerStatusBean and
 * recolours the background, the search button and the scan icon between a festival scheme and the
 * default drawables.
 */
package com.ca.jalvabex.customer.app.p_main.home.common.view.widgets.top

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.KTXCustomView
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.main.FestivalBannerStatusBean
import com.ca.jalvabex.customer.app.main.FestivalBannerStatusChangeListener
import com.ca.jalvabex.customer.databinding.HomeSearchViewBinding
import com.ca.jalvabex.model.common.HomeMarqueeBean

class HomeSearchRestaurantsOrGoodsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXCustomView<HomeSearchViewBinding>(context, attrs, defStyleAttr), FestivalBannerStatusChangeListener {

    private var listener: HomeSearchRestaurantsOrGoodsViewListener? = null
    /**
     * Holds the festival colour that updateViewsColor reads; it stays null until
     * initFestivalBannerStatus runs.
     */
    private var festivalBannerStatusBean: FestivalBannerStatusBean? = null

    override fun createViewBinding(): HomeSearchViewBinding {
        return HomeSearchViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun initView() {
        viewBinding.apply {
            // The hint is shown only when there are no marquee words, so it reports empty keyword
            // and source with directSearch false.
            tvHintHomeSearch.onNoDoubleClickListener {
                this@HomeSearchRestaurantsOrGoodsView.listener?.onClickSearchRestaurantsOrGoodsView(
                    "",
                    "",
                    false
                )
            }
            rlScan.onNoDoubleClickListener {
                this@HomeSearchRestaurantsOrGoodsView.listener?.onScanClick()
            }
            searchTv.onNoDoubleClickListener {
                // 优先使用当前显示的滚动词：有 appLink 则跳转链接，否则按滚动词搜索；没有可见滚动词时直接搜索
                val info: HomeMarqueeBean? =
                    if (marqueeView.getOnDisplayInfo() != null && marqueeView.visibility == View.VISIBLE) marqueeView.getOnDisplayInfo() else null
                // info is non-null only when the marquee is visible, so a hidden marquee with
                // stale content falls through to the plain search below.
                if (info != null) {
                    if (info.appLink.isNotNullOrEmptyOrBlank()) {
                        // The non-null assertion relies on the blank check just above.
                        listener?.onSkipLink(info.appLink!!)
                    } else {
                        listener?.onClickSearchRestaurantsOrGoodsView(info.name, info.source, true)
                    }
                    // Returning here keeps the fallback call below from firing a second listener
                    // callback for the same click.
                    return@onNoDoubleClickListener
                }
                listener?.onClickSearchRestaurantsOrGoodsView(null, null, true)
            }
        }
    }

    /**
     * A null or empty list shows the hint and hides the marquee, but the list is still passed to
     * marqueeView.bindData, so the marquee gets its content and item callback in both cases.
     */
    fun bindData(marqueeBeanList: List<HomeMarqueeBean>?) {
        viewBinding.apply {
            tvHintHomeSearch.visibility =
                if (marqueeBeanList.isNullOrEmpty()) View.VISIBLE else View.GONE
            marqueeView.visibility =
                if (marqueeBeanList.isNullOrEmpty()) View.GONE else View.VISIBLE
            // Tapping a marquee item reports directSearch false, unlike the search button, which
            // always reports true.
            marqueeView.bindData(marqueeBeanList) { name, source ->
                listener?.onClickSearchRestaurantsOrGoodsView(name, source, false)
            }
        }
    }

    fun getSearchBgView(): View = viewBinding.llSearchBg

    fun setHomeSearchRestaurantsOrGoodsViewListener(listener: HomeSearchRestaurantsOrGoodsViewListener) {
        this.listener = listener
    }

    /**
     * The bean is stored before the recolour because the festival branch of updateViewsColor reads
     * festivalColor from this field.
     */
    override fun initFestivalBannerStatus(festivalBannerStatusBean: FestivalBannerStatusBean) {
        this.festivalBannerStatusBean = festivalBannerStatusBean
        updateViewsColor(festivalBannerStatusBean.isFestivalBannerStatus)
    }

    /**
     * Returns false when no bean has arrived yet.
     */
    override fun isFestivalBannerStatus(): Boolean = festivalBannerStatusBean?.isFestivalBannerStatus == true

    /**
     * This does not replace the stored bean, so the festival branch still uses the colour from the
     * last initFestivalBannerStatus call.
     */
    override fun updateFestivalViewsColor(isFestivalBannerStatus: Boolean) = updateViewsColor(isFestivalBannerStatus)

    private fun updateViewsColor(isFestivalBannerStatus: Boolean) {
        if (isFestivalBannerStatus) {
            // 节日状态
            viewBinding.llSearchBg.background = shapeDrawable {
                shape = GradientDrawable.RECTANGLE
                color = ContextCompat.getColor(context, R.color.common_color_FFFFFF)
                cornerRadius = 17f.dp2px()
            }
            viewBinding.searchTv.background = shapeDrawable {
                shape = GradientDrawable.RECTANGLE
                // With no stored bean or no festivalColor, the fixed fallback colour resource is
                // used; the scan icon tint below uses the same fallback.
                color = festivalBannerStatusBean?.festivalColor ?: ContextCompat.getColor(context, R.color.common_color_FE336E)
                cornerRadius = 17f.dp2px()
            }
            ImageViewCompat.setImageTintList(
                viewBinding.ivScanQrCode,
                ColorStateList.valueOf(festivalBannerStatusBean?.festivalColor ?: ContextCompat.getColor(context, R.color.common_color_FE336E))
            )
        } else {
            // 默认状态
            viewBinding.llSearchBg.setBackgroundResource(R.drawable.bg_home_search_green)
            // The default state restores the drawable resources and a fixed tint, which undoes the
            // shapes and colours set in the festival branch.
            viewBinding.searchTv.setBackgroundResource(R.drawable.bg_13c2c2_angle_17)
            ImageViewCompat.setImageTintList(
                viewBinding.ivScanQrCode,
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.common_color_13c2c2))
            )
        }
    }

    /**
     * 跳转回调
     */
    interface HomeSearchRestaurantsOrGoodsViewListener {
        /**
         * 点击搜索回调
         * @param keyword： 搜索关键词
         * @param keywordSource： 关键词来源
         * @param directSearch：是否直接搜索
         */
        fun onClickSearchRestaurantsOrGoodsView(keyword: String?, keywordSource: String?, directSearch: Boolean)

        /**
         * 扫码点击回调
         */
        fun onScanClick()

        /**
         * 链接跳转回调
         */
        fun onSkipLink(link: String)
    }
}
