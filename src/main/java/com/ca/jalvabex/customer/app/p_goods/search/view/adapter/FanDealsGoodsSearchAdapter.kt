/*
 * Feeds a RecyclerView of search results made of goods rows, empty rows, title rows and flash-sale
 * rows, with each row's layout picked from the type stored in its bean. Callers load data with
 * setNewData or appendData and register a FanDealsGoodsSearchClickCallback for clicks. They must
 * also call setRecyclerView so countdowns can reach their rows. A flash-sale countdown runs only
 * while its row is attached: attaching starts a CountDownTimer from a deadline kept per productId,
 * and detaching cancels it. Each tick finds the row again by productId and pushes the remaining
 * time into its holder.
 */
package com.ca.jalvabex.customer.app.p_goods.search.view.adapter

import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.os.SystemClock
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.checkPosition
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.group.model.ProductListBean
import com.ca.jalvabex.customer.app.p_goods.search.model.FanDealsGoodsSearchUIModuleBean
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.FanDealsGoodsSearchItemEmptyLayoutBinding
import com.ca.jalvabex.customer.databinding.FanDealsGoodsSearchItemSeckillLayoutBinding
import com.ca.jalvabex.customer.databinding.FanDealsGoodsSearchItemTitleLayoutBinding
import com.ca.jalvabex.customer.databinding.LandingFanDealsGoodsItemLayoutBinding

class FanDealsGoodsSearchAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        //正常商品
        const val RESULT_GOODS_TYPE = 0

        //推荐商品
        const val RECOMMEND_GOODS_TYPE = 1

        //空数据
        const val EMPTY_TYPE = 2

        //数据标题
        const val TITLE_TYPE = 3

        //限时商品
        const val SECKILL_TYPE = 4

        /**
         * Tick period in milliseconds for flash-sale countdowns, so these rows refresh once per
         * second.
         */
        const val INTERVAL_TIME = 1000L
    }

    /**
     * Held only so running timers can look up the visible holder of a row; while it is null,
     * timers still run but no row shows their ticks.
     */
    private var recyclerView: RecyclerView? = null
    private var itemClickCallback: FanDealsGoodsSearchClickCallback? = null

    fun setRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    /**
     * 限时商品倒计时TimerMap，key 为 productId
     */
    private val mCountDownTimerArray = HashMap<String, CountDownTimer>()

    /**
     * 限时商品倒计时结束时间（elapsedRealtime），key 为 productId
     */
    private val mCountDownEndTimeMap = HashMap<String, Long>()

    private val goodsList: MutableList<FanDealsGoodsSearchUIModuleBean> = ArrayList()

    /**
     * Cancels timers and forgets deadlines before swapping in the new list, so flash-sale rows in
     * the new data get deadlines measured from their next attach.
     */
    fun setNewData(goodsList: List<FanDealsGoodsSearchUIModuleBean>) {
        cancelCountDownTimers()
        mCountDownEndTimeMap.clear()
        this.goodsList.clear()
        this.goodsList.addAll(goodsList)
        notifyDataSetChanged()
    }

    /**
     * Cancels every running flash-sale timer; the fragment calls it when its view is destroyed.
     */
    fun cancelCountDownTimers() {
        mCountDownTimerArray.values.forEach { it.cancel() }
        mCountDownTimerArray.clear()
    }

    /**
     * Unlike setNewData, this keeps running timers and stored deadlines, so rows already shown
     * continue their countdowns without restarting.
     */
    fun appendData(goodsList: List<FanDealsGoodsSearchUIModuleBean>) {
        this.goodsList.addAll(goodsList)
        notifyDataSetChanged()
    }

    fun setEmptyView() {
        goodsList.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            RESULT_GOODS_TYPE, RECOMMEND_GOODS_TYPE -> {
                val viewBinding = LandingFanDealsGoodsItemLayoutBinding.inflate(parent.context.getInflater(), parent, false)
                return GoodsHolder(viewBinding, viewType)
            }

            EMPTY_TYPE -> {
                val viewBinding = FanDealsGoodsSearchItemEmptyLayoutBinding.inflate(parent.context.getInflater(), parent, false)
                return EmptyHolder(viewBinding)
            }

            TITLE_TYPE -> {
                val viewBinding = FanDealsGoodsSearchItemTitleLayoutBinding.inflate(parent.context.getInflater(), parent, false)
                return TitleHolder(viewBinding)
            }

            SECKILL_TYPE -> {
                val viewBinding = FanDealsGoodsSearchItemSeckillLayoutBinding.inflate(parent.context.getInflater(), parent, false)
                return SeckillHolder(viewBinding)
            }
        }
        // Any view type outside the companion constants falls back to the goods layout.
        val viewBinding = LandingFanDealsGoodsItemLayoutBinding.inflate(parent.context.getInflater(), parent, false)
        return GoodsHolder(viewBinding, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EmptyHolder) {
            holder.onBindViewHolder()
        } else if (holder is TitleHolder) {
            holder.onBindViewHolder()
        } else if (holder is SeckillHolder) {
            holder.onBindViewHolder(position)
            if (goodsList.checkPosition(position)) {
                // The listener reads the bean at the position captured during this bind, not the
                // holder's current position.
                holder.itemView.onNoDoubleClickListener {
                    itemClickCallback?.onSeckillItemClicked(goodsList[position].seckillData)
                }
            }
        } else if (holder is GoodsHolder) {
            holder.onBindViewHolder(position)
            if (goodsList.checkPosition(position)) {
                holder.itemView.onNoDoubleClickListener {
                    // A whole-row click reports false for isAutoBuy together with the row's type.
                    itemClickCallback?.onGoodsItemClicked(goodsList[position].goodsDetailsData, false, goodsList[position].type)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The bean's type value is used as the view type as it stands, so it must match one of the
        // companion constants for a row to get its intended layout.
        return goodsList[position].type
    }

    override fun getItemCount(): Int {
        return goodsList.size
    }

    fun getAdapterData(): List<FanDealsGoodsSearchUIModuleBean> {
        // Returns the adapter's own backing list viewed as read-only, so later setNewData,
        // appendData or setEmptyView calls show through it.
        return goodsList
    }

    fun setOnItemClickListener(itemClickCallback: FanDealsGoodsSearchClickCallback?) {
        this.itemClickCallback = itemClickCallback
    }

    /**
     * 商品信息
     *
     * @property viewBinding 绑定
     */
    inner class GoodsHolder(
        private val viewBinding: LandingFanDealsGoodsItemLayoutBinding,
        val goodType: Int
    ) :
        RecyclerView.ViewHolder(viewBinding.root) {

        fun onBindViewHolder(position: Int) {
            if (goodsList.checkPosition(position)) {
                // When goodsDetailsData is null nothing is bound, so the recycled view keeps
                // whatever it last showed.
                goodsList[position].goodsDetailsData?.let { goodsDetailsData ->
                    viewBinding.apply {
                        leftView.bindData(goodsDetailsData)
                        // Only this path reports true for isAutoBuy, passing the holder's view
                        // type along.
                        rightView.bindData(goodsDetailsData) {
                            itemClickCallback?.onGoodsItemClicked(it, true, goodType)
                        }
                    }
                }

            }
        }
    }

    /**
     * 空布局
     *
     * @param viewBinding 绑定
     */
    inner class EmptyHolder(viewBinding: FanDealsGoodsSearchItemEmptyLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        fun onBindViewHolder() {

        }

    }

    /**
     * 数据标题布局
     *
     * @property viewBinding 绑定
     */
    inner class TitleHolder(private val viewBinding: FanDealsGoodsSearchItemTitleLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        fun onBindViewHolder() {
            viewBinding.apply {
                // Both drawables are lazy, so they are built on the first title bind and shared by
                // every title row.
                vSearchGoodsTopBg.background = titleTopBg
                vSearchGoodsBottomBg.background = titleBottomBg
            }
        }

    }

    /**
     * 限时商品信息
     *
     * @property viewBinding 绑定
     */
    inner class SeckillHolder(private val viewBinding: FanDealsGoodsSearchItemSeckillLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        fun onBindViewHolder(position: Int) {
            if (goodsList.checkPosition(position)) {
                // When seckillData is null nothing is bound.
                goodsList[position].seckillData?.let { seckillData ->
                    viewBinding.apply {
                        root.updateViewWithData(seckillData)
                    }
                }
            }
        }

        fun updateCountDownTime(countDownTime: Long) {
            viewBinding.root.updateCountDownTime(countDownTime)
        }

    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)

        // layoutPosition can fall outside the list, for example NO_POSITION (-1) while a layout is
        // pending, so such holders are ignored.
        val layoutPosition = holder.layoutPosition
        if (layoutPosition !in 0 until goodsList.size) {
            return
        }
        val data = goodsList[layoutPosition].seckillData
        data?.apply {
            var newSeckillData: ProductListBean? = data
            // Elvis binds tighter than <=, so a null or non-positive seckillCountDownTime drops
            // the item and no timer starts.
            if (newSeckillData?.seckillCountDownTime ?: 0L <= 0L) {
                newSeckillData = null
            }
            newSeckillData?.apply {
                val shopId = newSeckillData.productId
                // The deadline is stored the first time a productId attaches and is reused
                // afterward, so the remaining time keeps shrinking across scrolls: with a 60000 ms
                // countdown first attached at elapsedRealtime 1000000, the deadline is 1060000,
                // and re-attaching at 1020000 leaves 40000 ms.
                val countDownTime = mCountDownEndTimeMap.getOrPut(shopId) {
                    SystemClock.elapsedRealtime() + newSeckillData.seckillCountDownTime
                } - SystemClock.elapsedRealtime()
                // Any timer already running for this productId is stopped first, so two timers
                // never drive the same row.
                var timer = mCountDownTimerArray[shopId]
                timer?.apply {
                    cancel()
                    mCountDownTimerArray.remove(shopId)
                }
                // An expired deadline starts nothing, leaving the row as it was last bound.
                if (countDownTime <= 0L) {
                    return
                }
                timer = SeckillCountDownTimer(countDownTime, newSeckillData)
                timer.start()
                mCountDownTimerArray[shopId] = timer
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)

        val layoutPosition = holder.layoutPosition
        if (layoutPosition !in 0 until goodsList.size) {
            return
        }
        val data = goodsList[layoutPosition].seckillData
        data?.apply {
            // Detaching cancels and drops the timer, so rows that are off screen never tick.
            // Re-attaching starts a new timer from the remaining time.
            val timer = mCountDownTimerArray[data.productId]
            timer?.apply {
                cancel()
                mCountDownTimerArray.remove(data.productId)
            }
        }
    }

    /**
     * Counts down one flash-sale item and, on each tick, hands the remaining milliseconds to that
     * item's row if the row is on screen.
     */
    inner class SeckillCountDownTimer : CountDownTimer {
        private var itemBean: ProductListBean? = null

        constructor(
            millisInFuture: Long,
            countDownInterval: Long
        ) : super(millisInFuture, countDownInterval)

        constructor(millisInFuture: Long, data: ProductListBean) : super(
            millisInFuture,
            INTERVAL_TIME
        ) {
            itemBean = data
        }

        override fun onFinish() {
        }

        override fun onTick(millisUntilFinished: Long) {
            // The row is found again by productId on every tick because positions can shift after
            // appendData or setNewData; only the first row with a matching productId is updated.
            val position: Int =
                goodsList.indexOfFirst { itemBean?.productId == it.seckillData?.productId }
            if (position >= 0) {
                // findViewHolderForLayoutPosition gives null for rows that are not laid out, and
                // the type check skips holders of other kinds.
                when (val itemView = recyclerView?.findViewHolderForLayoutPosition(position)) {
                    is SeckillHolder -> itemView.updateCountDownTime(millisUntilFinished)
                }
            }
        }
    }

    /**
     * White rectangle whose cornerRadii, given as x/y pairs clockwise from top-left, round only
     * the two bottom corners by 12dp.
     */
    private val titleTopBg by lazy {
        shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            color = ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FFFFFF)
            cornerRadii = floatArrayOf(
                0f,
                0f,
                0f,
                0f,
                12f.dp2px(),
                12f.dp2px(),
                12f.dp2px(),
                12f.dp2px()
            )
        }
    }

    /**
     * Mirror of titleTopBg: only the two top corners are rounded by 12dp.
     */
    private val titleBottomBg by lazy {
        shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            color = ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FFFFFF)
            cornerRadii = floatArrayOf(
                12f.dp2px(),
                12f.dp2px(),
                12f.dp2px(),
                12f.dp2px(),
                0f,
                0f,
                0f,
                0f
            )
        }
    }

}
