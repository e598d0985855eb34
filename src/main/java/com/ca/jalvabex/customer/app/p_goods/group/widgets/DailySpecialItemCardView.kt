/*
 * Binds a DailySpecialGoodsBean to an animated card built on a motion layout. At construction the
 * XML state attribute picks an expand or a collapse animation delegate. That delegate is reset to
 * its start state at once and is then driven through setProgress. initData hides the card or picks
 * one of three drawers from the bean's flags to fill the views. Clicks go to an optional listener,
 * and in state 0 only, a tap on the goods area is reported as a goods click.
 */
package com.ca.jalvabex.customer.app.p_goods.group.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.blocks.KTXSupportMotionLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.group.model.DailySpecialGoodsBean
import com.ca.jalvabex.customer.databinding.DailySpecialCardItemLayoutBinding

/**
 * 今日特价 Item二级卡片
 *
 */
class DailySpecialItemCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : KTXSupportMotionLayout<DailySpecialCardItemLayoutBinding, DailySpecialGoodsBean>(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Every handler calls this with ?., so clicks are ignored while it is null.
     */
    private var mOnItemCardClickListener: OnItemCardClickListener? = null

    /**
     * Set from the state XML attribute: 1 means collapse, and 0 or any other value means expand.
     * It also decides what a tap on the goods area reports.
     */
    private var state = 0

    /**
     * Built on first access from the current state, and lazy keeps that first value. If it were
     * touched before init assigns state, it would be built for 0 and never change.
     */
    private val mAnimDelegate: DailySpecialItemAnimDelegate by lazy {
        when (state) {
            0 -> DailySpecialItemExpandAnimDelegate(viewBinding)
            1 -> DailySpecialItemCollapseAnimDelegate(viewBinding)
            else -> DailySpecialItemExpandAnimDelegate(viewBinding)
        }
    }

    /**
     * Reads the attribute first and then resets the delegate. That reset is the first access, so
     * it builds the delegate for the chosen mode.
     */
    init {
        state = getState(attrs)
        mAnimDelegate.jumpToStartState()
    }

    /**
     * Returns 0 when the attribute is absent, and recycles the TypedArray before returning.
     */
    private fun getState(attrs: AttributeSet?): Int {
        val array =
            context.obtainStyledAttributes(attrs, R.styleable.DailySpecialItemCardView)
        val state = array.getInt(R.styleable.DailySpecialItemCardView_state, 0)
        array.recycle()
        return state
    }

    fun setOnItemCardClickListener(onItemCardClickListener: OnItemCardClickListener?) {
        mOnItemCardClickListener = onItemCardClickListener
    }

    override fun createViewBinding(): DailySpecialCardItemLayoutBinding {
        return DailySpecialCardItemLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        background = shapeDrawable {
            this.cornerRadius = dp2px(10f)
            color = ContextCompat.getColor(context, R.color.common_color_FFFFFF)
        }

        onNoDoubleClickListener {
            // 点击活动最外层
            mOnItemCardClickListener?.onItemCardClick(viewData)
        }

        // In state 0 a tap here reports onGoodsClick. In any other state it reports the same
        // onItemCardClick as a tap on the card itself.
        viewBinding.clGoodsLayout.onNoDoubleClickListener {
            if (state == 0 ) {
                // 点击商品图片
                mOnItemCardClickListener?.onGoodsClick(viewData)
            } else {
                mOnItemCardClickListener?.onItemCardClick(viewData)
            }
        }

        // Vertical gradient from the first colour at the top to the second at the bottom. Only the
        // two bottom corners are rounded, by 4dp each.
        viewBinding.tvGoodsName.background = shapeDrawable {
            colors = intArrayOf(
                ContextCompat.getColor(context, R.color.color_00000000),
                ContextCompat.getColor(context, R.color.common_color_B3000000)
            )
            gradientType = GradientDrawable.LINEAR_GRADIENT
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
            shape = GradientDrawable.RECTANGLE
            cornerRadii = floatArrayOf(
                0f, 0f, // left-top
                0f, 0f, // right-top
                dp2px(4f), dp2px(4f), // bottom-right
                dp2px(4f), dp2px(4f) // bottom-left
            )
        }

        viewBinding.llSpecialInfo.let {
            // Dividers are drawn only between children, never before the first child or after the
            // last.
            it.showDividers = LinearLayoutCompat.SHOW_DIVIDER_MIDDLE
            it.dividerDrawable = ContextCompat.getDrawable(it.context, R.drawable.daily_special_info_divider_shape)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // doOnLayout runs at once if the view is already laid out, otherwise after its next
        // layout. The pivot is set again on every attach.
        viewBinding.ivDailySpecialCorner.doOnLayout {
            // The corner image scales or rotates around its centre, using the size it has after
            // its first layout. Later size changes do not move the pivot.
            it.pivotX = (it.width / 2).toFloat()
            it.pivotY = (it.height / 2).toFloat()
        }
    }

    override fun initData(data: DailySpecialGoodsBean?) {
        // 详情和门店信息都没有时隐藏卡片
        if (data != null && (data.detail != null || data.storeInfo != null)) {
            visibility = View.VISIBLE
            initViewData(data)
        } else {
            visibility = View.GONE
        }
    }

    private fun initViewData(data: DailySpecialGoodsBean) {
        // The first matching branch wins. A bean with isDianPingModel true and storeInfo set gets
        // the store drawer even if isFlashSaleMode is also true. A bean with storeInfo but
        // isDianPingModel false falls through to the flash-sale or deals drawer.
        val drawer = when {
            data.isDianPingModel && data.storeInfo != null -> {
                // 到店核销
                ArriveStoreFlatItemCardStyleDrawer(viewBinding)
            }
            data.isFlashSaleMode -> {
                // 抢购
                FanSalesFlatItemCardStyleDrawer(viewBinding)
            } else -> {
                // 普通活动
                FanDealsFlatItemCardStyleDrawer(viewBinding)
            }
        }

        drawer.drawCard(data)
    }

    fun setStartState() {
        mAnimDelegate.jumpToStartState()
    }

    /**
     * Passes progress unchanged to the delegate chosen at construction, and isAnchor plays no
     * part.
     */
    fun setProgress(progress: Float, @Suppress("UNUSED_PARAMETER") isAnchor: Boolean) {
        mAnimDelegate.setProgress(progress)
    }

    interface OnItemCardClickListener {
        /**
         * 点击活动最外层
         */
        fun onItemCardClick(data: DailySpecialGoodsBean?)

        /**
         * 点击商品图片
         */
        fun onGoodsClick(data: DailySpecialGoodsBean?)
    }
}
