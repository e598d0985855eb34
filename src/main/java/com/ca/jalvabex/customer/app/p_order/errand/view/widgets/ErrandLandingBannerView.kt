/*
 * Shows an errand banner image that spans the screen width minus padding. Its height follows a
 * ratio carried in the view data, and tapping it opens the data's link. initData hides the view
 * when the data or URL is missing. Otherwise it sets the image height, downloads a thumbnail sized
 * to the banner's pixel width and height, shows the view once the file is ready and hides it if
 * the load fails.
 */
package com.ca.jalvabex.customer.app.p_order.errand.view.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.getScreenWidthPx
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.image.glide.compat.GlideLoaderCompat
import ca.jalvabex.android.widgets.image.glide.compat.OnImageLoaderListener
import ca.jalvabex.android.widgets.image.thumbnail.ThumbnailSizeModelImpl
import ca.jalvabex.common.base.view.blocks.KTXSupportFrameLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.bumptech.glide.request.transition.Transition
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.ErrandLandingPageBannerCardLayoutBinding
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import java.io.File

class ErrandLandingBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportFrameLayout<ErrandLandingPageBannerCardLayoutBinding, ErrandLandingBannerViewData>(
    context,
    attrs,
    defStyleAttr
) {

    private val bannerHorizontalPadding: Int by lazy {
        dp2px(
            24
        )
    }

    /**
     * The width comes from the application's screen size, not from this view's parent.
     */
    private val screenWidthPx: Int by lazy { FTApplication.getApp().getScreenWidthPx }

    /**
     * Width is the screen width minus 24dp in total. For example, a 1080px screen at 3x density
     * gives 1080 − 72 = 1008px. The value is computed once and then cached.
     */
    private val bannerWidth: Int by lazy {
        screenWidthPx - bannerHorizontalPadding
    }

    override fun createViewBinding(): ErrandLandingPageBannerCardLayoutBinding =
        ErrandLandingPageBannerCardLayoutBinding.inflate(
            context.getInflater(),
            this
        )

    override fun initViews() {

        viewBinding.ivErrandBanner.onNoDoubleClickListener {
            // The tap does nothing when viewData is null or its link is null, empty or blank.
            viewData?.let {
                it.link?.takeIf { str -> str.isNotNullOrEmptyOrBlank() }
                    ?.run {
                        LinkSkipActivityManager.skipActivity(
                            this@ErrandLandingBannerView.context,
                            this
                        )
                    }
            }
        }
    }

    override fun initData(data: ErrandLandingBannerViewData?) {
        // Null data or a blank URL falls through to run, which hides the view.
        data?.takeIf { it.url.isNotNullOrEmptyOrBlank() }
            ?.let {
                initImageView(
                    it.url,
                    bannerWidth,
                    getBannerHeight(it.bannerCoefficient)
                )
            } ?: run {
            visibility = View.GONE
        }
    }

    private fun initImageView(url: String?, width: Int, height: Int) {
        viewBinding.ivErrandBanner.run {
            // Only the height is changed. If layoutParams is null, nothing is set. Reassigning the
            // params applies the new height to the layout.
            layoutParams?.apply {
                this.height = height
            }?.run {
                layoutParams = this
            }
        }

        GlideLoaderCompat.asDownload()
            .downloadThumbnailFile(
                context,
                ThumbnailSizeModelImpl(url).formatThumbnailImageSizeUrl(
                    width,
                    height
                ),
                0,
                null,
                null,
                object : OnImageLoaderListener<File> {

                    override fun onResourceReady(
                        resource: File,
                        transition: Transition<in File>?
                    ) {
                        // The view is made visible only here, once the downloaded file is ready.
                        visibility = View.VISIBLE
                        viewBinding.ivErrandBanner.load(resource)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        visibility = View.GONE
                    }
                }
            )
    }

    private fun getBannerHeight(bannerCoefficient: Double): Int {
        // Height is the width times the coefficient, truncated. For example, 1008 × 0.3 = 302.4
        // becomes 302.
        return (bannerWidth * bannerCoefficient).toInt()
    }
}
