/*
 * Shows a coupon-expiry strip on a pink background and turns taps into either a login prompt or a
 * link jump. initData decides visibility from the model's texts and notifies the two optional
 * listeners. It then hands the model to the marquee child and sets up the flowing animation on the
 * binding root. Taps on the whole view and on marquee items both go through skipToLink, which
 * reads the item the marquee is showing at that moment. Closing and jumping both call
 * onCloseViewClick and send a tracking report, while the end of the marquee's countdown hides the
 * view.
 */
package com.ca.jalvabex.other.bottomview.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.other.R
import ca.jalvabex.android.other.databinding.HomeChCouponExpireComponentLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.utils.UserInfoHolder

import com.ca.jalvabex.domain.providers.FeatureMainProvider
import com.ca.jalvabex.model.home.CouponExpireComponentActivityBean
import com.ca.jalvabex.model.home.CouponExpireComponentModel
import com.ca.jalvabex.spi.ServiceRegistry
import com.jalvabex.ca.common.widgets.basic.StreamerView

import kotlin.math.max

/**
 * @Desc:首页浮层，优惠券过期提醒（中文）
 */
class HomeChCouponExpireComponentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<HomeChCouponExpireComponentLayoutBinding, CouponExpireComponentModel>(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Receives readiness and close requests. While it is null, those calls are skipped.
     */
    private var mViewEventListener: HomeBottomActivityViewListener? = null
    /**
     * Receives the LOAD, CLOSED and JUMP tracking types. It must be set before initData, or that
     * call's LOAD report is lost.
     */
    private var mHomeCouponExpireViewListener: HomeCouponExpireViewListener? = null

    override fun createViewBinding(): HomeChCouponExpireComponentLayoutBinding {
        return HomeChCouponExpireComponentLayoutBinding.inflate(
            context.getInflater(),
            this,
            true
        )
    }

    override fun initViews() {
        background = shapeDrawable {
            setColor(ContextCompat.getColor(context, R.color.common_color_FDECF0))
        }
        // A tap on the whole view takes the same jump path as the marquee's own click action.
        onNoDoubleClickListener {
            skipToLink()
        }
        viewBinding.ivExpireClose.onNoDoubleClickListener {
            mViewEventListener?.onCloseViewClick()
            // Closing sends only the CLOSED report and opens no link.
            mHomeCouponExpireViewListener?.onReportTrackEvent(CouponExpireViewAction.CLOSED.type)
        }
        viewBinding.tvExpireCheckNow.background =
            shapeDrawable {
                setShape(GradientDrawable.RECTANGLE)
                setCornerRadius(4f.dp2px())
                setColor(ContextCompat.getColor(context, R.color.common_color_FE3810))
            }
        viewBinding.vExpireInfoMarquee.setHomeBottomCouponExpireMarqueeListener(object :HomeBottomCouponExpireMarqueeListener{
            override fun countdownFinish() {
                // Hides only this view. Neither listener is told about it.
                visibility = GONE
            }

        })
    }

    fun setHomeBottomActivityViewListener(listener: HomeBottomActivityViewListener?) {
        mViewEventListener = listener
    }

    fun setHomeCouponExpireComponentViewListener(listener: HomeCouponExpireViewListener?) {
        mHomeCouponExpireViewListener = listener
    }

    override fun initData(data: CouponExpireComponentModel?) {
        // A null model, or null or empty texts, hides the view without any listener call or
        // tracking. A non-empty model later sets it visible again.
        if (data == null || data.texts.isNullOrEmpty()){
            visibility = GONE
            return
        }
        visibility = VISIBLE
        // Readiness and the LOAD report fire before the marquee receives the data.
        mViewEventListener?.onViewGetReadyVisible()
        mHomeCouponExpireViewListener?.onReportTrackEvent(CouponExpireViewAction.LOAD.type)
        viewBinding.vExpireInfoMarquee.bindData(
            data,
            clickAction = {
                skipToLink()
            },
            startFirstFlowing = {
                //续播，流光动画只播1次
                startNewOneFlowing()
            }
        )
        data.texts?.let {
            // Null entries are dropped before streamer setup, and getSlideshowCount is passed as
            // the flowing count.
            initStreamerView(it.filterNotNull(), data.getSlideshowCount)
        }

    }

    private fun startNewOneFlowing() {
        // If the binding root is not a StreamerView, nothing happens.
        val target = viewBinding.root as? StreamerView
        target?.run {
            setAllowAnimation(true)
            updateRepeatCount(0)
        }
    }

    private fun initStreamerView(dataList: List<CouponExpireComponentActivityBean>, flowingCount: Int) {
        val target = viewBinding.root as? StreamerView
        target?.apply {
            // With one item, that item's isShowFlowing flag decides the animation, and the repeat
            // count is the flowing count minus one, floored at zero. For example,
            // getSlideshowCount 3 gives a repeat count of 2, while 0 or 1 gives 0.
            if (dataList.size == 1) {
                setAllowAnimation(dataList[0].isShowFlowing)
                updateRepeatCount(max(flowingCount - 1, 0))
            } else {
                // With several items, only the first entry's flag is read. When it is false, the
                // streamer settings are left as they were.
                val isNeedFlowing = dataList.firstOrNull()?.isShowFlowing ?: false
                if (isNeedFlowing) {
                    //如果是续播，流光动画只播1次
                    startNewOneFlowing()
                }
            }
        }

    }

    private fun skipToLink() {
        // A logged-out user only gets the login flow: there is no jump, no close and no JUMP
        // report.
        if (!UserInfoHolder.getmInstance().isLogin) {
            FTLoginUnifyManager.getInstance().startLogin(context)
            return
        }
        val displayIng = viewBinding.vExpireInfoMarquee.getOnDisplayInfo()
        // The first registered FeatureMainProvider opens the link. With no provider, nothing
        // opens, but the close and the JUMP report still follow. If no item is on display, a null
        // link is passed.
        ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java).toList().firstOrNull()
            ?.startLinkSkip(context, displayIng?.actionLink)
        mViewEventListener?.onCloseViewClick()
        mHomeCouponExpireViewListener?.onReportTrackEvent(CouponExpireViewAction.JUMP.type)

    }

}
