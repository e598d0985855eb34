/*
 * Shows a coupon-expiry strip with a gradient shadow band above it and turns taps into either a
 * login prompt or a link jump. initData hides the view first and shows it again only for non-empty
 * texts. It then notifies the two optional listeners, binds the marquee child, and configures the
 * separate vStreamerView child. Taps on the whole view and on marquee items both go through
 * skipToLink, which uses the item the marquee is currently displaying. Closing and jumping both
 * end in onCloseViewClick plus a tracking report.
 */
package com.ca.jalvabex.other.bottomview.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.other.R
import ca.jalvabex.android.other.databinding.HomeEnCouponExpireComponentLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.utils.UserInfoHolder

import com.ca.jalvabex.domain.providers.FeatureMainProvider
import com.ca.jalvabex.model.home.CouponExpireComponentActivityBean
import com.ca.jalvabex.model.home.CouponExpireComponentModel
import com.ca.jalvabex.spi.ServiceRegistry

import kotlin.math.max

//首页弹出优惠券过期 提示view（英文）
class HomeEnCouponExpireComponentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<HomeEnCouponExpireComponentLayoutBinding, CouponExpireComponentModel>(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Gets readiness and close calls. These are skipped while it is unset.
     */
    private var mViewEventListener: HomeBottomActivityViewListener? = null
    /**
     * Gets the LOAD, CLOSED and JUMP tracking types. Set it before initData so the LOAD report is
     * not dropped.
     */
    private var mHomeCouponExpireViewListener: HomeCouponExpireViewListener? = null
    override fun createViewBinding(): HomeEnCouponExpireComponentLayoutBinding {
        return HomeEnCouponExpireComponentLayoutBinding.inflate(
            context.getInflater(),
            this,
            true
        )
    }

    override fun initViews() {
        // The close icon reports CLOSED and opens no link.
        viewBinding.ivClose.onNoDoubleClickListener {
            mViewEventListener?.onCloseViewClick()
            mHomeCouponExpireViewListener?.onReportTrackEvent(CouponExpireViewAction.CLOSED.type)
        }

        // A tap on the whole view uses the same jump path as the marquee's click action.
        onNoDoubleClickListener {
            skipToLink()
        }
        viewBinding.viewTopShadow.background =
            shapeDrawable {
                setGradientType(GradientDrawable.LINEAR_GRADIENT) //设置渐变模式为线性渐变
                orientation = GradientDrawable.Orientation.TOP_BOTTOM //设置渐变颜色方向从上到下
                // The first color sits at the top edge of viewTopShadow and the second at the
                // bottom.
                setColors(
                    intArrayOf(
                        ContextCompat.getColor(
                            context,
                            R.color.common_color_00000000
                        ),
                        ContextCompat.getColor(
                            context,
                            R.color.common_color_4D000000
                        )
                    )
                ) //设置渐变颜色

                setShape(GradientDrawable.RECTANGLE)
            }
    }

    fun setHomeBottomActivityViewListener(listener: HomeBottomActivityViewListener?) {
        mViewEventListener = listener
    }

    fun setHomeCouponExpireComponentViewListener(listener: HomeCouponExpireViewListener?) {
        mHomeCouponExpireViewListener = listener
    }



    override fun initData(data: CouponExpireComponentModel?) {
        // Hiding first means a later call with null or empty texts also hides a strip that was
        // shown before.
        visibility = GONE
        if (data == null || data.texts.isNullOrEmpty()){
            return
        }
        visibility = VISIBLE
        // Readiness and the LOAD report fire before the marquee is bound.
        mViewEventListener?.onViewGetReadyVisible()
        mHomeCouponExpireViewListener?.onReportTrackEvent(CouponExpireViewAction.LOAD.type)
        viewBinding.vExpireInfoMarquee.bindData(
            data,
            clickAction = {
                skipToLink()
            },
            startFirstFlowing= {
                //续播，流光动画只播1次
                startNewOneFlowing()
            }
        )
        data.texts?.let {
            // Null entries are removed, and getSlideshowCount becomes the flowing count.
            initStreamerView(it.filterNotNull(), data.getSlideshowCount)
        }
    }

    private fun startNewOneFlowing() {
        // vStreamerView is a binding child, so these settings are always applied.
        val target = viewBinding.vStreamerView
        target.run {
            setAllowAnimation(true)
            updateRepeatCount(0)
        }
    }

    private fun initStreamerView(dataList: List<CouponExpireComponentActivityBean>, flowingCount: Int) {
        val target = viewBinding.vStreamerView
        target.apply {
            // For a single item, its isShowFlowing flag controls the animation and the repeat
            // count is the flowing count minus one, never below zero. For example, a count of 4
            // gives 3, and a count of 0 gives 0.
            if (dataList.size == 1) {
                setAllowAnimation(dataList[0].isShowFlowing)
                updateRepeatCount(max(flowingCount - 1, 0))
            } else {
                // For several items, only the first entry's flag matters. When it is false,
                // vStreamerView keeps its previous settings.
                val isNeedFlowing = dataList.firstOrNull()?.isShowFlowing ?: false
                if (isNeedFlowing) {
                    //如果是续播，流光动画只播1次
                    startNewOneFlowing()
                }
            }
        }

    }



    private fun skipToLink() {
        // Logged-out users are sent to login and get no jump, close or JUMP report.
        if (!UserInfoHolder.getmInstance().isLogin) {
            FTLoginUnifyManager.getInstance().startLogin(context)
            return
        }
        val displayIng = viewBinding.vExpireInfoMarquee.getOnDisplayInfo()
        // Only the first registered FeatureMainProvider is used. If there is none, nothing opens,
        // yet the view still closes and reports JUMP. A missing displayed item gives a null link.
        ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java).toList().firstOrNull()
            ?.startLinkSkip(context, displayIng?.actionLink)
        mViewEventListener?.onCloseViewClick()
        mHomeCouponExpireViewListener?.onReportTrackEvent(CouponExpireViewAction.JUMP.type)

    }


}
