/*
 * Decides which splash ad to show from a SplashAdsBean, shows it, then hands control back to the
 * host through the listener. The view starts hidden. A loading ad first looks up its cached image
 * file, then loads that file with Glide. A restaurant ad just swaps in its own child view. Either
 * path makes the view visible and starts a countdown that ends in onSkipAds. A failed cache lookup
 * or image load also calls onSkipAds. Callbacks reach the host only if a listener was set before
 * they fire.
 */
package com.ca.jalvabex.customer.app.splash.view.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.entity.SplashAdsBean
import ca.jalvabex.common.entity.SplashLoadingAdsModel
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ui.marketingads.dcmads.DcmAdsTracker
import ca.jalvabex.common.ui.marketingads.enums.MarketingAdsChannel
import ca.jalvabex.common.ui.marketingads.enums.PopularizeEventType
import ca.jalvabex.common.ui.marketingads.tracker.MarketingAdsBannerTracker
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.SplashLoadingAdsGroupViewBinding
import com.ca.jalvabex.domain.loadingads.LoadingAdsUtils
import com.ca.jalvabex.customer.utils.ScreenUtil
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * 开屏广告
 */
class SplashLoadingAdsGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<SplashLoadingAdsGroupViewBinding, SplashAdsBean>(
    context, attrs, defStyleAttr
) {
    /**
     * Every callback goes through a safe call, so events raised while this is null are dropped.
     */
    private var mSplashLoadingAdsGroupViewListener: SplashLoadingAdsGroupViewListener? = null
    /**
     * Holds the countdown timer. Once disposed, by the countdown finishing or by stopCountDown,
     * any disposable added later is disposed at once.
     */
    private val disposables = CompositeDisposable()

    override fun createViewBinding(): SplashLoadingAdsGroupViewBinding {
        return SplashLoadingAdsGroupViewBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        viewBinding.clAdBtnLayout.apply {
            // Margin is a fixed fraction of screen height, truncated. For example, a 2000 px
            // screen gives 231.53, which becomes 231 px.
            val bottomMargin = (0.11576354 * ScreenUtil.getScreenHeightPx(context)).toInt()
            (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                this.bottomMargin = bottomMargin
                // Assigning the params back requests a layout so the new margin takes effect.
                layoutParams = this
            }
            onNoDoubleClickListener {
                // A loading ad with a non-blank skipLink wins. The restaurant link is only checked
                // otherwise. With neither, a tap does nothing. Click tracking is reported only for
                // the loading ad.
                viewData?.let {
                    // Loading ad with a jump link
                    if (null != it.ads && it.ads?.skipLink?.isNotNullOrEmptyOrBlank() == true) {
                        mSplashLoadingAdsGroupViewListener
                            ?.onLoadingAdClick(it.ads?.skipLink!!)
                        onViewClick(it.ads!!)

                    } // Restaurant ad
                    else {
                        if (null != it.restaurant && it.restaurant?.link?.isNotNullOrEmptyOrBlank() == true) {
                            mSplashLoadingAdsGroupViewListener
                                ?.onRestaurantAdClick(it.restaurant?.link!!)
                        }
                    }
                }
            }
        }

        // Lets the user skip early. The timer is not stopped here; that is left to the host via
        // stopCountDown.
        viewBinding.tvCountDownSplash.onNoDoubleClickListener {
            mSplashLoadingAdsGroupViewListener?.onSkipAds()
        }
    }

    override fun initData(data: SplashAdsBean?) {
        // Hidden by default. It stays gone when data is null or neither ad flag is set.
        visibility = View.GONE
        // isLoadingAds is checked first, so a bean with both flags set shows the loading ad. ads
        // is assumed non-null whenever isLoadingAds is true.
        data?.takeIf { it.isLoadingAds || it.isRestaurantAds }?.let {
            if (it.isLoadingAds) {
                findLoadingAdsCacheFile(it.ads!!)
            } else if (it.isRestaurantAds) {
                showRestaurantAds()
            }
        }
    }

    private fun findLoadingAdsCacheFile(loadingAds: SplashLoadingAdsModel) {
        // A cached file matches when its name appears inside photoLink; a null photoLink matches
        // nothing. The subscription is disposed with lifecycleOwner's lifecycle.
        LoadingAdsUtils.findCacheAdsFile(context) { fileName ->
            loadingAds.photoLink?.contains(fileName) ?: false
        }.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe({
                loadLoadingAds(loadingAds, it!!)
            }, {
                // Any error from the lookup skips the ad rather than showing an empty view.
                mSplashLoadingAdsGroupViewListener?.onSkipAds()
            })
    }

    private fun loadLoadingAds(loadingAds: SplashLoadingAdsModel, file: File) {
        // On load failure the cached file is deleted so it is not reused. Returning false from
        // both callbacks leaves Glide's normal handling in place.
        Glide.with(context)
            .load(file)
            .addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    mSplashLoadingAdsGroupViewListener?.onSkipAds()
                    LoadingAdsUtils.deleteRecursively(file)
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }
            })
            .into(viewBinding.ivAdvertSplash)
        // Runs right after the request is queued, without waiting for the image. The countdown and
        // browse tracking therefore start even if the load later fails.
        showLoadingAds(loadingAds)
    }


    private fun showLoadingAds(loadingAds: SplashLoadingAdsModel) {
        visibility = View.VISIBLE
        viewBinding.ivAdvertSplash.visibility = View.VISIBLE
        viewBinding.restaurantAdsView.visibility = View.GONE
        startCountDown()
        onViewBrowse(loadingAds)
    }

    private fun startCountDown() {
        // Emits 0, 1, 2, 3 at 0 s, 1 s, 2 s and 3 s, so the label reads 3, 2, 1, 0. On the value
        // 3, onSkipAds fires and the timer is disposed. The rest of that callback still runs and
        // sets the label to 0.
        val disposable = Observable.intervalRange(0, 4, 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                if (it == 3L) {
                    mSplashLoadingAdsGroupViewListener?.onSkipAds()
                    disposables.dispose()
                }
                viewBinding.tvCountDownSplash.apply {
                    visibility = View.VISIBLE
                    text = context.getString(R.string.splash_advertSkip_regex, (3 - it).toString())
                }
            }.subscribe()
        disposables.add(disposable)
    }

    /**
     * The restaurant path loads no image and reports no browse events, only the countdown.
     */
    private fun showRestaurantAds() {
        visibility = View.VISIBLE
        viewBinding.ivAdvertSplash.visibility = View.GONE
        viewBinding.restaurantAdsView.visibility = View.VISIBLE
        startCountDown()
    }

    /**
     * Each display reports a LOADING event and then a SHOW event. A DCM channel, matched ignoring
     * case, also sends a view report when reportLinks is non-null.
     */
    private fun onViewBrowse(data: SplashLoadingAdsModel) {
        MarketingAdsBannerTracker.reportMartingAdsBannerTrackerEvent(
            data.popularizePlanId,
            data.popularizePlanType,
            data.materialId,
            data.bannerType,
            PopularizeEventType.POPULARIZE_PLAN_LOADING
        )

        MarketingAdsBannerTracker.reportMartingAdsBannerTrackerEvent(
            data.popularizePlanId,
            data.popularizePlanType,
            data.materialId,
            data.bannerType,
            PopularizeEventType.POPULARIZE_PLAN_SHOW
        )

        if (MarketingAdsChannel.DCM.desc.equals(data.channel, true)) {
            data.reportLinks?.let {
                DcmAdsTracker.doDcmViewReport(it)
            }
        }

    }

    /**
     * Only the CLICK event is reported; no DCM report is sent on click.
     */
    private fun onViewClick(data: SplashLoadingAdsModel) {
        MarketingAdsBannerTracker.reportMartingAdsBannerTrackerEvent(
            data.popularizePlanId,
            data.popularizePlanType,
            data.materialId,
            data.bannerType,
            PopularizeEventType.POPULARIZE_PLAN_CLICK
        )
    }

    fun setSplashLoadingAdsGroupViewListener(listener: SplashLoadingAdsGroupViewListener) {
        mSplashLoadingAdsGroupViewListener = listener
    }

    /**
     * After this the countdown no longer calls onSkipAds. A later startCountDown's timer is
     * disposed immediately.
     */
    fun stopCountDown() {
        if (!disposables.isDisposed)
            disposables.dispose()
    }

    companion object {
        private const val MARGIN_BOTTOM_SCALE = 0.11576354
    }

    /**
     * onSkipAds can arrive from four places: countdown end, the skip tap, a cache lookup error, or
     * an image load failure. A failed load does not stop the timer, so onSkipAds may arrive twice.
     */
    interface SplashLoadingAdsGroupViewListener {
        fun onSkipAds()
        fun onLoadingAdClick(skipLink: String)
        fun onRestaurantAdClick(skipLink: String)
    }

}
