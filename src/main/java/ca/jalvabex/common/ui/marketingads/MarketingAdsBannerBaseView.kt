/*
 * Provides the shared banner frame: it inflates the banner layout, clips the banner to a rounded
 * outline, builds one image view per item of the view model's list, and shows or hides itself
 * according to whether that list is empty. Subclasses supply the image URL, ad type, click and
 * load handling. Each image view carries its item as a tag so page-level code can recover it.
 * initData drives the flow: initBanner sets auto-play and views, then onNormalBannerLoaded runs.
 */
package ca.jalvabex.common.ui.marketingads

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.annotation.IdRes
import androidx.core.view.isVisible
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.image.GlideImageViewCompat
import ca.jalvabex.common.base.view.blocks.KTXSupportFrameLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ui.R
import ca.jalvabex.common.ui.databinding.UiMarketingAdsBannerViewLayoutBinding

abstract class MarketingAdsBannerBaseView<T> : KTXSupportFrameLayout<UiMarketingAdsBannerViewLayoutBinding, MarketingAdsBannerViewModel<T>> {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The radius comes from banner_radius, defaulting to dp2px(6f), and the typed array is
     * recycled after the read; bannerOutlineProvider is already set here because property
     * initializers run before a secondary constructor body.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.attrs = attrs
        context.obtainStyledAttributes(
            attrs,
            R.styleable.MarketingAdsBannerBaseView,
            0,
            0
        ).let {
            clipBannerRadius(it.getDimension(
                R.styleable.MarketingAdsBannerBaseView_banner_radius,
                dp2px(6f)))
            it.recycle()
        }
    }

    val attrs: AttributeSet?

    private val bannerOutlineProvider: BannerOutlineProvider = BannerOutlineProvider()

    override fun createViewBinding(): UiMarketingAdsBannerViewLayoutBinding {
        return UiMarketingAdsBannerViewLayoutBinding.inflate(context.getInflater(), this)
    }

    /**
     * Stores the radius in the shared provider, then calls invalidateOutline so a changed radius
     * takes effect; setBannerRadius reuses this path.
     */
    private fun clipBannerRadius(bannerRadius: Float) {
        bannerOutlineProvider.cornerRadiusPx = bannerRadius
        viewBinding.bannerView.let {
            it.outlineProvider = bannerOutlineProvider
            it.clipToOutline = true
            it.invalidateOutline()
        }
    }

    fun setBannerRadius(bannerRadius: Float) {
        clipBannerRadius(bannerRadius)
    }

    fun setBannerAspectRatio(aspectRatio: Float) {
        viewBinding.bannerView.setAspectRatio(aspectRatio)
    }

    open var mSkipLinkBlock: ((String) -> Unit)? = null

    open var mBannerShowBlock: ((T) -> Unit)? = null

    fun setSkipLinkBlock(block: (String) -> Unit) {
        mSkipLinkBlock = block
    }

    fun setBannerShowBlock(block: (T) -> Unit) {
        mBannerShowBlock = block
    }

    override fun initData(data: MarketingAdsBannerViewModel<T>?) {
        // A null model or an empty list hides the view and skips onNormalBannerLoaded.
        data?.takeIf {
            !it.bannerList.isNullOrEmpty()
        }?.let {
            isVisible = true
            initBanner(it.bannerList!!)
            onNormalBannerLoaded()
        } ?: let {
            isVisible = false
        }
    }

    /**
     * 初始化
     */
    fun initBanner(bannerList: List<T>) {
        setAutoPlay(bannerList.size)
        setBannerViews()
    }

    /**
     * 播放设置
     */
    open fun setAutoPlay(size: Int) {
        // For example, one item disables auto-play and two enable it, and the interval is set to
        // 3000 either way.
        viewBinding.bannerView.setAutoPlayInterval(3000)
        viewBinding.bannerView.setAutoPlayAble(size > 1)
    }

    /**
     * 设置广告图
     */
    private fun setBannerViews() {
        // Views are built from viewData rather than from initBanner's argument, so both must hold
        // the same list; an empty result hides the view again after initData showed it.
        getBannerViews().takeIf { it.isNotEmpty() }?.let {
            viewBinding.bannerView.setData(it)
            isVisible = true
        } ?: let {
            isVisible = false
        }
    }

    /**
     * 获取广告
     */
    open fun getBannerViews(): ArrayList<View> {
        val views = arrayListOf<View>()
        viewData?.bannerList?.mapIndexed { index, data ->
            getGlideImageView(
                data = data,
                position = index
            )
        }?.toCollection(views)
        return views
    }

    protected fun getGlideImageView(data: T, position: Int): GlideImageViewCompat {
        return GlideImageViewCompat(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // The same drawable serves as placeholder and error image; the item is tagged under
            // bannerItemViewTag so a page listener can map a view back to its data.
            loadThumbnail(getBannerImageUrl(data), placeHolder = R.drawable.common_icon_banner_place_big, error = R.drawable.common_icon_banner_place_big)
            onNoDoubleClickListener {
                onNormalBannerClick(data, position)
            }
            setTag(bannerItemViewTag, data)
        }
    }

    @get:IdRes
    val bannerItemViewTag: Int
        get() = R.id.ui_marketing_ads_banner_view_tag

    abstract fun getBannerAdType(itemData: T): String

    abstract fun onNormalBannerClick(itemData: T, position: Int)

    /**
     * 普通广告加载成功回调
     */
    abstract fun onNormalBannerLoaded()

    abstract fun getBannerImageUrl(itemData: T): String

    override fun initViews() {
    }

    private class BannerOutlineProvider : ViewOutlineProvider() {
        var cornerRadiusPx: Float = 0f

        /**
         * Width and height are read when the outline is requested, so the rounded rectangle
         * follows size changes; a radius of 0 gives square corners.
         */
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, cornerRadiusPx)
        }
    }
}
