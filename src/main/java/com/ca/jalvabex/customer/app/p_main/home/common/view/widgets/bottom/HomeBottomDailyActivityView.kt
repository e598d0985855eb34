/*
 * Shows a bottom-of-home banner image whose height is a fixed fraction of the screen width, and
 * hides itself when the bound bean has no image. initData downloads a thumbnail sized to the
 * screen width and that height. Only once the file is ready does it make the view visible, notify
 * the listener and load the image. Taps on the image and on the close icon each send a tracking
 * report first and then pass the bound viewData to the listener set through
 * addOnViewEventListener. The listener is read when the download finishes, so it must be set
 * before then to get the ready callback.
 */
package com.ca.jalvabex.customer.app.p_main.home.common.view.widgets.bottom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.widgets.image.glide.compat.GlideLoaderCompat
import ca.jalvabex.android.widgets.image.glide.compat.OnImageLoaderListener
import ca.jalvabex.android.widgets.image.thumbnail.ThumbnailSizeModelImpl
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getGetScreenWidthPx
import ca.jalvabex.common.ktx.getInflater
import com.bumptech.glide.request.transition.Transition
import com.ca.jalvabex.customer.app.homev2.model.DiscountPerceptionBean
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.HomeBottomDailyActivityLayoutBinding
import java.io.File

/**
 * describe：日常每日活动
 */
class HomeBottomDailyActivityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<HomeBottomDailyActivityLayoutBinding, DiscountPerceptionBean>(
    context,
    attrs,
    defStyleAttr
),
    HomeBottomViewReportTrack {

    /**
     * Computed once on first use from the application rather than this view's context, so later
     * changes in screen width are not picked up by this instance.
     */
    private val screenWidthPx: Int by lazy {
        FTApplication.getApp().getGetScreenWidthPx()
    }

    /**
     * Truncated, not rounded: a 1080 px wide screen gives 1080 × 0.221333… ≈ 239.04, stored as
     * 239.
     */
    private val viewHeight: Int by lazy {
        (screenWidthPx * VIEW_HEIGHT_COEFFICIENT).toInt()
    }

    /**
     * Stays null until addOnViewEventListener is called; every use goes through ?., so events are
     * silently dropped while it is unset.
     */
    private var viewEventListener: HomeBottomViewEventListener? = null

    override fun createViewBinding(): HomeBottomDailyActivityLayoutBinding {
        return HomeBottomDailyActivityLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        // The report is sent before the listener call, so tracking happens even when no listener
        // is registered.
        viewBinding.ivClose.onNoDoubleClickListener {
            onViewCloseReport()
            viewEventListener?.onCloseViewClick(viewData)
        }

        viewBinding.ivActivityView.onNoDoubleClickListener {
            onViewClickedReport()
            viewEventListener?.onViewClick(viewData)
        }
    }

    /**
     * Mutates whatever params the parent assigned in place, without calling setLayoutParams. If
     * the params are null, the size is left unchanged.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = viewHeight
    }

    /**
     * A null bean or a null, empty or blank image sends no browse report and goes straight to
     * GONE.
     */
    override fun initData(data: DiscountPerceptionBean?) {
        if (data != null && data.image.isNotNullOrEmptyOrBlank()) {
            // Sent as soon as the download starts, so it is reported even if the image never
            // arrives.
            onViewBrowserReport()
            val binding = viewBinding
            GlideLoaderCompat
                .asDownload()
                .downloadThumbnailFile(
                    context,
                    ThumbnailSizeModelImpl(data.image).formatThumbnailImageSizeUrl(screenWidthPx, viewHeight),
                    0,
                    null,
                    null,
                    object : OnImageLoaderListener<File> {
                        // Only the success callback is overridden, so on a failed download this
                        // code leaves visibility as it was.
                        override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                            visibility = View.VISIBLE
                            viewEventListener?.onViewGetReadyVisible()
                            binding.ivActivityView.load(resource)
                        }
                    }
                )
        } else {
            visibility = GONE
        }
    }

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    fun addOnViewEventListener(viewEventListener: HomeBottomViewEventListener?) {
        this.viewEventListener = viewEventListener
    }

    override fun onViewBrowserReport() {
        "HomeBottomActivityPopupView".trackReport()
    }

    override fun onViewClickedReport() {
        "HomeBottomActivityPopupClick".trackReport()
    }

    override fun onViewCloseReport() {
        "HomeBottomActivityPopupClose".trackReport()
    }

    /**
     * Both bottom views send the same event names and differ only in this second argument, which
     * is "0" here and "1" in the VIP view.
     */
    private fun String.trackReport() {
        HomeBottomActivityTrackUtils.homeBottomActivityTrack(this, "0")
    }

    companion object {

        /**
         * Ratio of the view's height to the screen width
         */
        private const val VIEW_HEIGHT_COEFFICIENT = 0.221333333333
    }
}
