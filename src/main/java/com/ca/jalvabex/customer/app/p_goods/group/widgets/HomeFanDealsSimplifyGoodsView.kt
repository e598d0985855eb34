/*
 * Shows goods in pairs, one in a left slot and one in a right slot, and cycles through a list of
 * such pairs. initData binds the first pair into the first and second item views and the second
 * pair into the third and fourth. When the window is visible, it then starts a three-second RxJava
 * interval. Each tick advances the index with wrap-around and cross-fades the opaque slot views
 * against their partners. The incoming views are filled when the animation starts, and the
 * outgoing views preload the following pair's photos when it ends. currentData tracks the pair on
 * screen for the click callbacks. The interval is cleared on detach, when the window is hidden,
 * and on every initData call.
 */
package com.ca.jalvabex.customer.app.p_goods.group.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayout
import ca.jalvabex.common.ktx.getInflater

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.HomeFanDealsSimplifyGoodsLayoutBinding
import com.ca.jalvabex.model.good.GoodsDetailsBean

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import org.jetbrains.anko.bottomPadding

/**
 * 描述：
 *      group deal首页样式
 */
class HomeFanDealsSimplifyGoodsView :
    KTXSupportLinearLayout<HomeFanDealsSimplifyGoodsLayoutBinding, MutableList<Pair<GoodsDetailsBean, GoodsDetailsBean>>> {


    /**
     * Index of the pair on screen. initData resets it to 0 and each interval tick advances it,
     * wrapping from data.size - 1 back to 0.
     */
    private var itemListNum = 0
    /**
     * Pair shown in the visible slots, read by the left and right click handlers. It stays null
     * until initData receives a non-empty list.
     */
    private var currentData: Pair<GoodsDetailsBean, GoodsDetailsBean>? = null

    //RxJava Disposable，管理GroupBuy UI倒计时，减少内存泄露风险
    private val disposables = CompositeDisposable()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun createViewBinding(): HomeFanDealsSimplifyGoodsLayoutBinding =
        HomeFanDealsSimplifyGoodsLayoutBinding.inflate(context.getInflater(), this)


    /**
     * Places the two halves side by side, with the divider drawable only between children and 4dp
     * of bottom padding.
     */
    override fun initViews() {
        orientation = HORIZONTAL
        showDividers = SHOW_DIVIDER_MIDDLE
        dividerDrawable =
            ContextCompat.getDrawable(context, R.drawable.divider_line_horizontal_4)
        bottomPadding = 4.dp2px()
    }

    override fun initData(data: MutableList<Pair<GoodsDetailsBean, GoodsDetailsBean>>?) {
        //如果item，开启了数据的滚动，切换了页面，Disposable未停止，此处作一层保护，防止出现切换页面，多计时器重合问题
        disposables.clear()
        // Starting at 0 matches the pair that is bound into the first and second views just below.
        itemListNum = 0

        if (data.isNullOrEmpty()) {
            return
        }
        viewBinding.carouselItemFirst.updateViewWithData(data[0].first)
        viewBinding.carouselItemSecond.updateViewWithData(data[0].second)
        currentData = data[0]
        if (data.size < 2) { //只有一组数据，直接返回
            return
        }
        //仅预提第3，4个Item
        viewBinding.carouselItemThird.updateViewWithData(data[1].first)
        viewBinding.carouselItemFourth.updateViewWithData(data[1].second)
        // Ticking starts only while the window is shown. Otherwise onWindowVisibilityChanged
        // starts it once the window becomes visible.
        if (windowVisibility == View.VISIBLE) {
            startCountDown(data)
        }
    }

    private fun startCountDown(data: MutableList<Pair<GoodsDetailsBean, GoodsDetailsBean>>) {
        // Fires first after 3 seconds and then every 3 seconds. Each tick is handled on the main
        // thread because it changes views, and errors go to the empty handler.
        disposables.add(Observable.interval(3, 3, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                itemListNum = if (itemListNum == data.size - 1) 0 else itemListNum + 1
                // Index of the pair after the new one, used for photo preloading. With 3 pairs,
                // ticks move itemListNum 0→1→2→0 and give nextNum 2, 0, 1.
                val nextNum = if (itemListNum == data.size - 1) 0 else itemListNum + 1
                currentData = data[itemListNum]
                showItemViewWithAnim(data[itemListNum], data[nextNum])
            }, {}))
    }

    /**
     * 数据展示跟数据初始化 分开
     */
    private fun showItemViewWithAnim(
        currentData: Pair<GoodsDetailsBean, GoodsDetailsBean>,
        nextData: Pair<GoodsDetailsBean, GoodsDetailsBean>
    ) {
        viewBinding.apply {
            // The slot set whose first view is fully opaque is taken as the one on screen. It
            // fades out while its partners fade in, and the roles swap on every tick.
            if (carouselItemFirst.alpha == 1f) {
                showAndHideView(
                    prepareShowView = carouselItemThird,
                    prepareHideView = carouselItemFirst,
                    currentData = currentData.first,
                    nextData = nextData.first
                )
                showAndHideView(
                    prepareShowView = carouselItemFourth,
                    prepareHideView = carouselItemSecond,
                    currentData = currentData.second,
                    nextData = nextData.second
                )
            } else {
                showAndHideView(
                    prepareShowView = carouselItemFirst,
                    prepareHideView = carouselItemThird,
                    currentData = currentData.first,
                    nextData = nextData.first
                )
                showAndHideView(
                    prepareShowView = carouselItemSecond,
                    prepareHideView = carouselItemFourth,
                    currentData = currentData.second,
                    nextData = nextData.second
                )
            }
        }
    }

    /**
     * Returns true only when the context is a FragmentActivity that is not finishing. Any other
     * context makes the ?. chain give null, which the != false test turns into false.
     */
    private fun isActivityAlive(): Boolean =
        !((context as? FragmentActivity)?.isFinishing != false)

    /**
     * 控件内容变化，图片预加载放入动画内部加载
     */
    private fun showAndHideView(
        prepareShowView: HomeFanDealsSimplifyGoodsItemView,
        prepareHideView: HomeFanDealsSimplifyGoodsItemView,
        currentData: GoodsDetailsBean,
        nextData: GoodsDetailsBean
    ) {
        // Each call runs its own set, so one tick starts two separate 300 ms animations, one for
        // the left slot and one for the right.
        AnimatorSet().apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    // The incoming view is rebound with the current item as it starts to appear,
                    // but only while a pair is bound and the activity is alive.
                    if (isCurrentDataInitialized() && isActivityAlive()) {
                        prepareShowView.updateViewWithData(currentData)
                    }
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    if (!isActivityAlive()) {
                        return
                    }
                    // The outgoing view ends transparent and becomes the incoming view on the next
                    // tick, so it loads the following pair's photo now.
                    prepareHideView.preLoadGoodsPhoto(nextData)
                }
            })
            playTogether(createAnimator(prepareShowView, prepareHideView))
            start()
        }
    }

    /**
     * The incoming view grows from half size to full and fades in, while the outgoing view does
     * the reverse. All six animators share the same duration and linear timing.
     */
    private fun createAnimator(
        prepareShowView: HomeFanDealsSimplifyGoodsItemView,
        prepareHideView: HomeFanDealsSimplifyGoodsItemView
    ): List<Animator> = mutableListOf(
        createObjectAnimator(prepareShowView, "scaleX", floatArrayOf(0.5f, 1f)),
        createObjectAnimator(prepareShowView, "scaleY", floatArrayOf(0.5f, 1f)),
        createObjectAnimator(prepareShowView, "alpha", floatArrayOf(0f, 1f)),
        createObjectAnimator(prepareHideView, "scaleX", floatArrayOf(1f, 0.5f)),
        createObjectAnimator(prepareHideView, "scaleY", floatArrayOf(1f, 0.5f)),
        createObjectAnimator(prepareHideView, "alpha", floatArrayOf(1f, 0f))
    )

    private fun createObjectAnimator(
        view: View, propertyName: String, values: FloatArray
    ) = ObjectAnimator().apply {
        target = view
        this.propertyName = propertyName
        setFloatValues(*values)
        duration = CUSTOM_DURATION_LONG
        interpolator = LinearInterpolator()
    }

    /**
     * 不需要点击回调时传null
     */
    fun setGoodsClickBlock(goodsClickBlock: ((GoodsDetailsBean) -> Unit)? = null) {
        // With a null block the listeners are still installed, but clicking does nothing.
        initGoodsClick(goodsClickBlock)
    }

    private fun initGoodsClick(goodsClickBlock: ((GoodsDetailsBean) -> Unit)? = null) {
        viewBinding.apply {
            rlLeft.onNoDoubleClickListener {
                if (!isCurrentDataInitialized()) {
                    return@onNoDoubleClickListener
                }
                // Passes the left item of the pair on screen, which changes with each carousel
                // tick.
                goodsClickBlock?.invoke(currentData!!.first)
            }
            rlRight.onNoDoubleClickListener {
                if (!isCurrentDataInitialized()) {
                    return@onNoDoubleClickListener
                }
                goodsClickBlock?.invoke(currentData!!.second)
            }
        }
    }

    private fun isCurrentDataInitialized(): Boolean = (currentData != null)

    /**
     * Stops the interval so that ticks no longer touch this view after it leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.clear()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == View.VISIBLE) {
            // Restarts the carousel only when viewData holds more than one pair. Because hiding
            // the window clears the interval, visibility changes pause and resume it.
            viewData
                .takeIf { list -> list != null && list.size > 1 }?.let { list ->
                    startCountDown(list)
                }
        } else {
            disposables.clear()
        }
    }


    companion object {
        /**
         * Duration in milliseconds of each scale and fade animator.
         */
        private const val CUSTOM_DURATION_LONG = 300L
    }
}
