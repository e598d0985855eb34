/*
 * Drives the home screen's pull-to-refresh layout, so that a pull either refreshes the page or,
 * when enabled, opens a second floor, and keeps the headers, shadow, animation and top bar in step
 * with the pull. initRefreshLayout has to run first, because it wires the layout's refresh, moving
 * and state callbacks. Each callback is forwarded to the RefreshLayoutListener and to the
 * second-floor content view before views here are adjusted. The isEnableTwoLevel flag, written by
 * enableSecondFloor, decides whether moves reach the second-floor content and drive the shadow and
 * header animation. The festival bean stored by initFestivalBannerStatus decides whether
 * updateFestivalViewsColor changes anything at all.
 */
package com.ca.jalvabex.customer.app.p_main.home.second_floor.widgets

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.main.FestivalBannerStatusBean
import com.ca.jalvabex.customer.app.main.FestivalBannerStatusChangeListener
import com.ca.jalvabex.customer.app.main.OnRefreshTwoLevelMovingListener
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.FragmentWmModuleHomeLayoutBinding
import com.jalvabex.ca.refresh_layout.CustomRefreshLayout
import com.jalvabex.ca.refresh_layout.FTRefreshListener
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import kotlin.math.abs

class HomeSecondFloorRefreshLayoutDelegate(
    private val mViewBinding: FragmentWmModuleHomeLayoutBinding,
    private val listener: RefreshLayoutListener,
    private val mRefreshTwoLevelMovingListener: OnRefreshTwoLevelMovingListener?,
) : FestivalBannerStatusChangeListener {

    /**
     * Transparent background for the app bar, applied when updateFestivalViewsColor is passed
     * true; at that moment the holiday banner behind it is made fully opaque.
     */
    private val hasFestivalBg: GradientDrawable = shapeDrawable {
        setColor(ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_00000000))
    }

    /**
     * Top-to-bottom gradient from white to light grey, chosen over noFestivalBgEn only when the
     * cached language is Chinese and the festival look is switched off.
     */
    private val noFestivalBgZh: GradientDrawable = shapeDrawable {
        shape = GradientDrawable.RECTANGLE
        gradientType = GradientDrawable.LINEAR_GRADIENT
        colors = intArrayOf(
            ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FFFFFF),
            ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_F4F4F4)
        )
        orientation = GradientDrawable.Orientation.TOP_BOTTOM
    }

    /**
     * Plain white counterpart of noFestivalBgZh, used for every other cached language.
     */
    private val noFestivalBgEn: GradientDrawable = shapeDrawable {
        setColor(ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FFFFFF))
    }

    /**
     * Stays null until initFestivalBannerStatus is called; while it is null,
     * isFestivalBannerStatus() is false and updateFestivalViewsColor does nothing.
     */
    private var festivalBannerStatusBean: FestivalBannerStatusBean? = null

    /**
     * Read on every header move and passed to the listener. Setting it directly, rather than
     * through enableSecondFloor, leaves the header rates, release text and second-floor views
     * unchanged.
     */
    var isEnableTwoLevel = false

    fun initRefreshLayout() {
        mViewBinding.homeFtRefresh.apply {
            enableRefresh(true)
            enableLoadMore(false)
            enableSecondFloor(false)

            // Refresh and load-more events go straight to the listener; load more is disabled just
            // above, so onLoadMoreCallback is reached only if it is enabled again elsewhere.
            setRefreshListener(object : FTRefreshListener {
                override fun onLoadMoreListener(refreshLayout: CustomRefreshLayout) {
                    listener.onLoadMoreCallback()
                }

                override fun onRefreshListener(refreshLayout: CustomRefreshLayout) {
                    listener.onRefreshCallback()
                }
            })
            setHeaderTriggerRate(0.7f)
            setOnMultiListener(object : SimpleMultiListener() {

                override fun onHeaderMoving(
                    header: RefreshHeader?,
                    isDragging: Boolean,
                    percent: Float,
                    offset: Int,
                    headerHeight: Int,
                    maxDragHeight: Int
                ) {

                    // The listener always sees the move first, together with the current festival
                    // and two-level flags; the second-floor content and the local header handling
                    // follow in that order.
                    listener.onHeaderMoving(
                        isFestivalBannerStatus(),
                        isEnableTwoLevel,
                        isDragging,
                        percent,
                        offset,
                        headerHeight,
                        maxDragHeight
                    )

                    if (isEnableTwoLevel) {
                        mViewBinding.secondFloorContent.onHeaderMoving(
                            header,
                            isDragging,
                            percent,
                            offset,
                            headerHeight,
                            maxDragHeight,
                            this@apply
                        )
                    }
                    // Runs for every move, in both modes, because the first header's visibility
                    // and the top bar colours depend on the pull whether or not the second floor
                    // is enabled.
                    handleTwoLevelHeaderMoving(percent, offset, maxDragHeight)
                }

                override fun onStateChanged(
                    refreshLayout: RefreshLayout,
                    oldState: RefreshState,
                    newState: RefreshState
                ) {
                    // The listener and the second-floor content get every state change, whatever
                    // isEnableTwoLevel is, before the local views are adjusted below.
                    listener.onRefreshStateChange(newState)
                    mViewBinding.secondFloorContent.onRefreshStateChange(
                        oldState,
                        newState,
                        mViewBinding.homeFtRefresh
                    )
                    when (newState) {
                        RefreshState.None -> {
                            mViewBinding.firstHeader.visibility = View.GONE
                            mViewBinding.ivRefreshHeaderShadow.alpha = 0F
                            // Passing true restores the festival look that
                            // handleTwoLevelHeaderMoving cleared with false during the pull;
                            // nothing changes when no festival banner is active.
                            updateFestivalViewsColor(true)
                            mViewBinding.homeLottieView.visibility = View.GONE
                        }
                        RefreshState.PullDownToRefresh,
                        RefreshState.Refreshing,
                        RefreshState.RefreshReleased -> {
                            // While pulling or refreshing, the header shows a static image; only
                            // ReleaseToRefresh swaps in and plays the tuanzai.json animation, and
                            // the next pull or refresh state puts the static image back.
                            mViewBinding.homeRefreshHeaderLottie.setImageResource(R.mipmap.ic_second_floor_refresh)
                        }
                        RefreshState.ReleaseToRefresh -> {
                            mViewBinding.homeRefreshHeaderLottie.setAnimation("tuanzai.json")
                            mViewBinding.homeRefreshHeaderLottie.playAnimation()
                        }
                        else -> {}
                    }
                }
            })
            mViewBinding.secondFloorHeader.apply {
                setBottomPullUpToCloseRate(1f / 9f)
                setFloorDuration(500)
                setOnTwoLevelListener {
                    mViewBinding.firstHeader.visibility = View.GONE
                    // Entering the second floor hides the first header and hands this delegate to
                    // the content, so its children can call back into it, for example
                    // finishTwoLevel.
                    mViewBinding.secondFloorContent.onTowLevel(this@HomeSecondFloorRefreshLayoutDelegate)
                    return@setOnTwoLevelListener true
                }
            }
        }
    }

    /**
     * With the second floor enabled, the content and the animation view are shown only while
     * offset > 0, and the shadow's alpha follows percent. The header animation's y is the pull
     * distance capped at 50dp, minus 50dp, so it slides from 50dp above its origin down to the
     * origin. For example, if 50dp were 150px, an offset of 60 gives y = -90, and an offset of 400
     * gives y = 0. In both modes the first header shows for any percent > 0.
     */
    private fun handleTwoLevelHeaderMoving(
        percent: Float,
        offset: Int,
        maxDragHeight: Int
    ) {
        if (isEnableTwoLevel) {
            mViewBinding.secondFloorContent.isVisible = offset > 0
            mViewBinding.ivRefreshHeaderShadow.alpha = percent
            mViewBinding.homeLottieView.isVisible = offset > 0
            // The header animation follows the pull distance, capped at 50dp
            val y = abs(offset).let {
                if (it >= 50.dp2px()) {
                    50.dp2px()
                } else {
                    it
                }
            }
            mViewBinding.homeRefreshHeaderLottie.y = y.toFloat() - 50.dp2px()
        }
        mViewBinding.firstHeader.visibility = if (percent > 0) View.VISIBLE else View.GONE
        // Passing false drops the festival background for the plain one as soon as the header
        // moves; entering RefreshState.None restores it.
        updateFestivalViewsColor(false)
        updateHomeTopSearchViewBgColor(offset)
    }

    private fun updateHomeTopSearchViewBgColor(offset: Int) {
        // Does nothing when the moving listener reports a top module tab. Otherwise, while pulled
        // down (offset > 0) the search bar turns transparent and its top info view turns white; at
        // offset 0 or less the two colours swap back.
        if (mRefreshTwoLevelMovingListener?.hasTopModuleTab() == true) return
        mViewBinding.homeTopSearchView.run {
            setBackgroundColor(
                ContextCompat.getColor(
                    FTApplication.getApp(),
                    if (offset > 0) R.color.common_color_00000000 else R.color.common_color_FFFFFF
                )
            )
            updateTopInfoViewBgColor(
                ContextCompat.getColor(
                    FTApplication.getApp(),
                    if (offset > 0) R.color.common_color_FFFFFF else R.color.common_color_00000000
                )
            )
        }
    }

    /**
     * Read fresh from the layout on each access, so finishTwoLevel always checks the layout's
     * current state.
     */
    private val state: RefreshState
        get() {
            return mViewBinding.homeFtRefresh.state
        }

    fun refreshFinish() {
        mViewBinding.homeFtRefresh.refreshFinish()
    }

    /**
     * Stores the flag, hides the second-floor content, shadow and animation, and closes an open
     * second floor before setting the new rates. When enabled, the refresh rate is 0.8, the floor
     * rate 3 and the max rate 4. When disabled, the refresh rate is still 0.8 and the max rate
     * drops to 2, but the floor rate keeps whatever value it had. The release-to-refresh text is
     * changed to match.
     */
    fun enableSecondFloor(enable: Boolean) {
        isEnableTwoLevel = enable
        mViewBinding.apply {
            secondFloorHeader.setEnableTwoLevel(enable)
            secondFloorContent.isVisible = false
            ivRefreshHeaderShadow.alpha = 0F
            homeLottieView.isVisible = false
            firstHeader.setEnableSecondFloor(enable)
            // Calls this class's finishTwoLevel, which acts only when the layout is currently in
            // TwoLevel.
            finishTwoLevel()
            if (enable) {
                secondFloorHeader.apply {
                    setRefreshRate(0.8f)
                    setFloorRate(3f)
                    setMaxRate(4f)
                }
                firstHeader.updateReleaseToRefreshText(
                    mViewBinding.root.context.getString(R.string.home_second_refresh_header_release_to_refresh_keep_on_to_second_floor)
                )
            } else {
                secondFloorHeader.apply {
                    setRefreshRate(0.8f)
                    setMaxRate(2f)
                }
                firstHeader.updateReleaseToRefreshText(
                    mViewBinding.root.context.getString(
                        R.string.home_second_refresh_header_release_to_refresh
                    )
                )
            }
        }
    }

    /**
     * Returns true only when the layout was in TwoLevel and the header was asked to close it; in
     * any other state nothing changes and it returns false, so the caller can tell whether the
     * call had an effect.
     */
    fun finishTwoLevel(): Boolean {
        val state = state
        if (state == RefreshState.TwoLevel) {
            mViewBinding.secondFloorHeader.finishTwoLevel()
            return true
        }
        return false
    }

    override fun initFestivalBannerStatus(festivalBannerStatusBean: FestivalBannerStatusBean) {
        // Only stores the bean and repaints nothing; the stored status takes effect on the next
        // updateFestivalViewsColor call.
        this.festivalBannerStatusBean = festivalBannerStatusBean
    }

    override fun isFestivalBannerStatus(): Boolean {
        return festivalBannerStatusBean?.isFestivalBannerStatus == true
    }

    /**
     * The stored bean decides whether anything changes, and the argument picks the look. With an
     * active banner, true gives a transparent app bar and a banner alpha of 1. False gives the
     * gradient (Chinese) or white background and a banner alpha of 0. The same flag is passed to
     * the top search view and to its nested search view.
     */
    override fun updateFestivalViewsColor(isFestivalBannerStatus: Boolean) {
        if (!isFestivalBannerStatus()) return
        mViewBinding.appBarContentLayout.background = if (isFestivalBannerStatus) {
            hasFestivalBg
        } else {
            if (InternationalLanguageManager.getInstance()
                    .isCachedChineseLanguage(BaseApplication.getApplication())
            ) {
                noFestivalBgZh
            } else {
                noFestivalBgEn
            }
        }
        mViewBinding.ivHolidayBannerBehind.alpha = if (isFestivalBannerStatus) 1F else 0F
        mViewBinding.homeTopSearchView.updateFestivalViewsColor(isFestivalBannerStatus)
        mViewBinding.homeTopSearchView.getHomeSearchRestaurantsOrGoodsView()
            .updateFestivalViewsColor(isFestivalBannerStatus)
    }
}
