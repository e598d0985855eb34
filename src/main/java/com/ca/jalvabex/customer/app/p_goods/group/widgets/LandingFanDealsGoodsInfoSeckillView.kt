/*
 * Shows a flash-sale block with its rounds in a four-column grid and the selected round's goods in
 * three synced parts: an auto-playing banner, a horizontal strip of small goods, and a line
 * indicator. initData hides the view when there are no rounds. Otherwise it registers the view as
 * a lifecycle observer, builds the round grid, then builds the goods parts. Picking a round
 * rebuilds all goods parts. A banner page change or a strip tap rewrites the isSelected flags on
 * the shared ProductListBean list, scrolls the strip and moves the indicator. A countdown runs
 * only for the first round's end time: each tick redraws the first round cell, and when it
 * finishes the listener is asked to reload.
 */
package com.ca.jalvabex.customer.app.p_goods.group.widgets

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import ca.jalvabex.android.common.checkPosition
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.bgabanner.BGABanner
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.setOnGroupClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.common.FanDealsGoodsTrackUtils
import com.ca.jalvabex.customer.app.p_goods.common.extension.getSelectedProductListBean
import com.ca.jalvabex.customer.app.p_goods.group.adapter.LandingFanDealsGoodsSeckillSmallGoodsAdapter
import com.ca.jalvabex.customer.app.p_goods.group.adapter.LandingFanDealsGoodsSeckillTimeAdapter
import com.ca.jalvabex.customer.app.p_goods.group.model.EventRoundsBean
import com.ca.jalvabex.customer.app.p_goods.group.model.LandingFanDealsSeckillBean
import com.ca.jalvabex.customer.app.p_goods.group.model.ProductListBean
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.LandingFanDealsGoodsInfoSeckillLayoutBinding
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.library.kit.indicator.FragmentContainerHelper
import com.library.kit.indicator.buildins.commonnavigator.CommonNavigator
import com.library.kit.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerIndicator
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerTitleView
import com.library.kit.indicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.library.kit.indicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * desc: FanDealsGoodsSeckillView
 * 1. Start or stop the countdown of the flash sale rounds
 * 2. Refresh the list data after the end of the countdown
 * 3. Update the selected state of the goods
 **/
class LandingFanDealsGoodsInfoSeckillView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<LandingFanDealsGoodsInfoSeckillLayoutBinding, LandingFanDealsSeckillBean>(
    context, attrs, defStyleAttr
), LifecycleEventObserver {

    /**
     * Receives goods clicks from the banner and the reload request when the countdown ends; both
     * events are dropped while it is null.
     */
    private var listener: LandingFanDealsGoodsInfoSeckillListener? = null

    fun setLandingFanDealsGoodsInfoSeckillListener(listener: LandingFanDealsGoodsInfoSeckillListener) {
        this.listener = listener
    }

    /**
     *@desc:Start countdown
     */
    private fun startCountDownTimer(endTime: Long?) {
        // The end time is stored even when it has already passed, so ON_RESUME can retry with it;
        // a past or null value simply starts nothing.
        this.endTime = endTime
        // A null end time counts as 0, so the difference is negative and no timer starts; for
        // endTime = now + 5000 a 5000 ms timer ticks about once a second.
        val timeDifference = (endTime ?: 0L) - System.currentTimeMillis()
        if (timeDifference > 0) {
            // The old timer is cancelled before being replaced, so two timers never tick or call
            // onFinish at the same time.
            cancelCountDownTimer()
            countDownTimer = LandingFanDealsGoodsInfoSeckillDownTimer(timeDifference, 1000)
            countDownTimer?.start()
        }
    }

    /**
     *@desc: Close countdown
     */
    private fun cancelCountDownTimer() {
        countDownTimer?.cancel()
    }

    /**
     * Only the latest timer is referenced; cancelling it leaves the reference in place, which is
     * harmless because a later start cancels again.
     */
    private var countDownTimer: LandingFanDealsGoodsInfoSeckillDownTimer? = null

    /**
     * The last end time passed to startCountDownTimer, reused on ON_RESUME to resume counting down
     * to the same moment.
     */
    private var endTime: Long? = null

    /**
     * One helper for the view's lifetime; each goods rebuild attaches the indicator to it again,
     * and the banner drives it through handlePageSelected.
     */
    private val mFragmentContainerHelper: FragmentContainerHelper by lazy {
        FragmentContainerHelper()
    }

    private val smallGoodsAdapter by lazy {
        LandingFanDealsGoodsSeckillSmallGoodsAdapter()
    }

    private val seckillTimeAdapter by lazy {
        LandingFanDealsGoodsSeckillTimeAdapter()
    }

    /**
     * Kept so the previous spacing decoration can be removed before a new one is added; otherwise
     * the offsets of each rebuild would pile up.
     */
    private var smallGoodsDecaretion: RecyclerView.ItemDecoration? = null

    /**
     * ON_RESUME restarts the timer from the remaining time to the stored end, ON_STOP cancels it,
     * and other events are ignored.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                startCountDownTimer(endTime)
            }
            Lifecycle.Event.ON_STOP -> {
                cancelCountDownTimer()
            }
            else -> {

            }
        }
    }

    override fun createViewBinding(): LandingFanDealsGoodsInfoSeckillLayoutBinding {
        return LandingFanDealsGoodsInfoSeckillLayoutBinding.inflate(context.inflater, this)
    }

    /**
     * Both blocks use the same 10dp radius, the round grid rounded on top and the goods block
     * rounded at the bottom, so together they form one card.
     */
    override fun initViews() {
        // Initialize the background of the event time
        viewBinding.clSeckillTime.background = shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            color = ContextCompat.getColor(context, R.color.common_color_FFF8F7)
            // The eight values are x/y pairs for top-left, top-right, bottom-right and
            // bottom-left, so only the two top corners are rounded.
            cornerRadii = floatArrayOf(
                dp2px(10f),
                dp2px(10f),
                dp2px(10f),
                dp2px(10f),
                0f, 0f, 0f, 0f
            )
        }
        viewBinding.clSeckillGoodsView.background = shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            colors = intArrayOf(
                ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FFFFFF),
                ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FFF4F2)
            )

            // Only the bottom corners are rounded, the mirror of the round grid background.
            cornerRadii = floatArrayOf(
                0f, 0f, 0f, 0f,
                dp2px(10f), dp2px(10f), dp2px(10f), dp2px(10f),
            )
        }

        // Jump to the "more" link
        viewBinding.gpSeckillMore.setOnGroupClickListener {
            // moreLink is read from viewData at click time, so it follows the latest bound data.
            LinkSkipActivityManager.skipActivity(context, viewData?.moreLink)
        }

        // Set the background of the indicator
        viewBinding.miSeckillIndicator.background = shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            color = ContextCompat.getColor(context, R.color.common_color_FFDFCA)
            cornerRadius = dp2px(2f)
        }
    }

    override fun initData(data: LandingFanDealsSeckillBean?) {
        // A null or empty round list hides the view and returns before the observer is added or
        // any child view is built.
        val eventRoudsList = data?.eventRounds?.takeIf {
            it.isNotEmpty()
        } ?: run {
            visibility = View.GONE
            return
        }
        // Observe the lifecycle to handle onResume and onStop
        lifecycleOwner?.lifecycle?.addObserver(this)
        visibility = View.VISIBLE
        // The round grid goes first because it marks the default selected round, which the goods
        // build then reads.
        initSeckillTimeView(eventRoudsList)
        initSeckillGoodsView(eventRoudsList)

        FanDealsGoodsTrackUtils.fanDealsTrack("LoadingFlashSaleView")
    }

    /**
     *@desc: Refresh the Magic Indicator state
     */
    private fun initMagicIndicatorView(goodsList: List<ProductListBean>?) {
        // One indicator segment per goods item; a null list gives a count of 0.
        val indicatorLength = goodsList?.size ?: 0
        // 1. Set the switching duration of the indicator
        mFragmentContainerHelper.duration = INDICATOR_DURATION
        // 2. Configure the adapter of the indicator
        val commonNavigator = CommonNavigator(context)
        // Adjust mode spreads the segments across the full width, and MODE_MATCH_EDGE makes the
        // line fill each segment.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = indicatorLength

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                // The title views are left blank, so only the moving line is visible.
                return CommonPagerTitleView(context)
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    mode = LinePagerIndicator.MODE_MATCH_EDGE
                }
            }
        }
        // A new navigator is set on every goods rebuild, so the segment count always matches the
        // current round's goods.
        viewBinding.miSeckillIndicator.setNavigator(commonNavigator)

        // 3. Attach the indicator to the helper
        mFragmentContainerHelper.attachMagicIndicator(viewBinding.miSeckillIndicator)
    }

    /**
     *@desc:Refresh the event and small product data
     */
    private fun initSeckillGoodsView(eventRoundsList: List<EventRoundsBean>) {
        val selectedProductListBean = eventRoundsList.getSelectedProductListBean()
        // A round with no goods gets an empty list, so the previous round's banner, small list and
        // indicator are cleared rather than left showing.
        val goodsList = selectedProductListBean?.productList1?.takeIf {
            it.isNotEmpty()
        } ?: mutableListOf()
        // Configure the scrolling goods data

        initSeckilBiglGooodsView(goodsList, selectedProductListBean?.isTimeCutDownInProgress)
        // Configure the small commodity information

        initSeckillSmallGoodsView(goodsList)
        // Refresh the indicator of the scroll commodity

        initMagicIndicatorView(goodsList)



    }

    /**
     *@desc:Refresh the Swiper data list
     */
    private fun initSeckillSmallGoodsView(goodsList: List<ProductListBean>) {
        // The layout manager and adapter are set again on each rebuild, with a list captured from
        // this call.
        viewBinding.rvSeckillSmallGoods.apply {
            // set layout manager
            layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // set up mini Adapter

            if (goodsList.find { it ->
                    it.isSelected
                } == null && goodsList.isNotEmpty()) {
                // With no item flagged, the first one is selected, matching the banner's reset to
                // page 0; this changes the shared bean.
                goodsList[0].isSelected = true
            }
            smallGoodsDecaretion?.let {
                removeItemDecoration(it)
            }
            // Spacing between the small goods items
            smallGoodsDecaretion = object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    val position = parent.getChildAdapterPosition(view)
                    outRect.left = dp2px(10)
                    // Every item gets 10dp on its left, and the last one also 10dp on its right;
                    // with 3 items, position 2 gets both.
                    if (position == goodsList.size - 1) {
                        outRect.right = dp2px(10)
                    }
                }
            }
            addItemDecoration(smallGoodsDecaretion!!)
            smallGoodsAdapter.setNewData(goodsList as MutableList<ProductListBean>)
            // A tap selects the item, scrolls the strip to it and moves the banner to the same
            // page, keeping all three in step.
            smallGoodsAdapter.setOnItemClickListener { _, position ->
                changeSmallGoodsSelected(goodsList, position)
                smallGoodsAdapterMoveToPosition(position)
                viewBinding.vSeckillBigGoods.setCurrentItem(position)
            }
            adapter = smallGoodsAdapter
            // Banner autoplay pauses while the strip is dragged or settling and restarts once the
            // strip is idle.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            viewBinding.vSeckillBigGoods.startAutoPlay()
                        }
                        RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                            viewBinding.vSeckillBigGoods.stopAutoPlay()
                        }
                    }
                }
            })
        }
    }

    /**
     *@desc:Select small commodity
     */
    private fun changeSmallGoodsSelected(goodsList: MutableList<ProductListBean>, position: Int) {
        // mapIndexed is used only for its side effect: exactly one item is flagged when position
        // is in range, e.g. position 2 of 4 flags only index 2.
        goodsList.mapIndexed { index, data ->
            data.isSelected = index == position
        }
        // The same list is handed back so the adapter redraws the changed highlight.
        smallGoodsAdapter.setNewData(goodsList)
    }

    /**
     *@desc:Position to the specified position
     */
    private fun smallGoodsAdapterMoveToPosition(position: Int) {
        val layoutManager = viewBinding.rvSeckillSmallGoods.layoutManager as LinearLayoutManager
        // The first item sits flush with the start edge; any other item sits 10dp in, the width of
        // its left spacing.
        layoutManager.scrollToPositionWithOffset(position, if (position == 0) {
            0
        } else {
            dp2px(10)
        })
    }

    /**
     *@desc:Refresh the list of time, and switch the selected event business mode
     */
    private fun initSeckillTimeView(eventRoundsList: List<EventRoundsBean>) {
        viewBinding.rvSeckillTime.apply {
            // set layout manager
            layoutManager = GridLayoutManager(context, 4, LinearLayoutManager.VERTICAL, false)
            // set up the time Adapter

            if (eventRoundsList.find { it ->
                    it.isSelected
                } == null && eventRoundsList.isNotEmpty()) {
                // With no round flagged, the first one becomes the selected round, which the goods
                // build relies on.
                eventRoundsList[0].isSelected = true
            }
            if (eventRoundsList.isNotEmpty()) {
                // Only the first round's end time drives the countdown, whichever round is
                // selected.
                if (eventRoundsList[0].isTimeCutDownInProgress) {
                    startCountDownTimer(eventRoundsList[0].endTime)
                }
            }
            seckillTimeAdapter.setNewData(eventRoundsList as MutableList<EventRoundsBean>)
            seckillTimeAdapter.setOnItemClickListener { _, position ->
                if (checkPosition(eventRoundsList, position) && eventRoundsList[position].isSelected) {
                    return@setOnItemClickListener
                }
                // Flags only the tapped round, the same single-selection pattern used for the
                // goods.
                eventRoundsList.mapIndexed { index, data ->
                    data.isSelected = index == position
                }
                seckillTimeAdapter.setNewData(eventRoundsList)
                // Refresh the product data

                initSeckillGoodsView(eventRoundsList)
            }
            adapter = seckillTimeAdapter
        }

        // Show or hide the separator lines depending on the number of rounds

        val length = eventRoundsList.size
        // Separator n shows only when there are more than n rounds; with 3 rounds the first two
        // show and the third is hidden. INVISIBLE keeps each line's space in the layout.
        viewBinding.ivSeckillLineFirst.visibility = if (length > 1) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        viewBinding.ivSeckillLineSecond.visibility = if (length > 2) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        viewBinding.ivSeckillLineThird.visibility = if (length > 3) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }

    /**
     *@desc:Refresh the data list
     */
    private fun initSeckilBiglGooodsView(goodsList: List<ProductListBean>, isTimeCutDownInProgress: Boolean?) {
        viewBinding.vSeckillBigGoods.run {
            // A new adapter is set on every rebuild so the banner items get the current round's
            // in-progress flag.
            setAdapter(BigSeckillGoodsAdapter(isTimeCutDownInProgress))
            setData(R.layout.fan_deals_good_detail_seckill_big_goods_view_layout,
                goodsList, null)
            // register the click delegate

            setDelegate(BigSeckillGoodsDelegate())
            // Hide the banner's own indicator
            setIndicatorVisibility(false)

            // Each rebuild starts on the first page, matching the default selection in the strip.
            setCurrentItem(0)
            // Autoplay every BIG_GOODS_DURATION ms and swiping are on only with two or more goods;
            // a single item stays still.
            if (goodsList.size > 1) {
                setAutoPlayInterval(BIG_GOODS_DURATION)
                setAutoPlayAble(true)
                setAllowUserScrollable(true)
                startAutoPlay()
            } else {
                setAutoPlayAble(false)
                setAllowUserScrollable(false)
            }

            setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int) {

                }

                // Each page change selects the matching strip item, scrolls the strip to it and
                // moves the indicator, so the three views stay in step.
                override fun onPageSelected(position: Int) {
                    changeSmallGoodsSelected(goodsList as MutableList<ProductListBean>, position)
                    smallGoodsAdapterMoveToPosition(position)
                    mFragmentContainerHelper.handlePageSelected(position)
                }
            })
        }
    }

    /**
     *@desc:Click delegate of the scrolling goods
     */
    inner class BigSeckillGoodsDelegate :
        BGABanner.Delegate<LandingFanDealsSeckillBigGoodsView, ProductListBean> {
        override fun onBannerItemClick(banner: BGABanner,
            itemView: LandingFanDealsSeckillBigGoodsView,
            model: ProductListBean?,
            position: Int) {
                // The clicked model, which may be null, is forwarded to the listener.
                listener?.onClickGoodItem(model)
        }
    }

    /**
     *@desc:Scroll the commodity adapter
     */
    inner class BigSeckillGoodsAdapter(val isInProgress: Boolean?) :
        BGABanner.Adapter<LandingFanDealsSeckillBigGoodsView, ProductListBean> {
        override fun fillBannerItem(banner: BGABanner,
            itemView: LandingFanDealsSeckillBigGoodsView,
            model: ProductListBean?,
            position: Int) {

            itemView.run {
                // Each item is bound with its model and the round's in-progress flag.
                updateViewWithData(LandingFanDealsSeckillBigGoodsViewModule(model, isInProgress))
            }
        }
    }

    /**
     *@desc: Countdown timer
     */
    inner class LandingFanDealsGoodsInfoSeckillDownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture,
            countDownInterval) {
        /**
         * Triggered at each counting interval
         *
         * @param millisUntilFinished The amount of time until finished.
         */
        override fun onTick(millisUntilFinished: Long) {
            // Each tick redraws only the first round cell, the one whose end time the timer counts
            // down to. Nothing is redrawn when no rounds are loaded. When the timer finishes, the
            // listener is asked to reload the whole block.
            if (millisUntilFinished > 0 && seckillTimeAdapter.getData().isNotEmpty()) {
                seckillTimeAdapter.notifyItemChanged(0)
            }
        }

        /**
         * Callback fired when the time is up.
         */
        override fun onFinish() {
            // Reload the data of the entire interface.

            listener?.onRefreshSeckillView()
        }
    }

    /**
     * The observer is removed and the timer cancelled, so a detached view neither ticks nor calls
     * back; counting restarts only through initData or a later ON_RESUME.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleOwner?.lifecycle?.removeObserver(this)
        // Cancel the countdown

        cancelCountDownTimer()
    }

    companion object {
        /**
         * Milliseconds between banner autoplay pages.
         */
        const val BIG_GOODS_DURATION = 3000
        /**
         * Milliseconds for the indicator line's move animation.
         */
        const val INDICATOR_DURATION = 300
    }
}
