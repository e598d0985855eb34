/*
 * Shows the home fan deals card: a title, a "more" entry and a horizontal goods list, inflated
 * from one of two bindings picked by enLayout. bindData stores moreLink, sets the title and hands
 * the non-null goods, with the pickup price flag, to HomeFanDealsGoodsAdapter. A click on a goods,
 * the title row or the more view goes through startFanDealsGoodsLandingActivity and sends a
 * tracking event.
 */
package com.ca.jalvabex.customer.app.p_goods.group.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.customer.app.p_goods.common.FanDealsGoodsTrackUtils
import com.ca.jalvabex.customer.app.p_goods.group.adapter.HomeFanDealsGoodsAdapter
import com.ca.jalvabex.customer.app.p_goods.group.model.HomeFanDealsGoodsBean
import com.ca.jalvabex.customer.app.p_goods.group.view.LandingFanDealsGoodsActivity
import com.ca.jalvabex.customer.databinding.HomeFanDealsGoodsWidgetsEnLayoutBinding
import com.ca.jalvabex.customer.databinding.HomeFanDealsGoodsWidgetsLayoutBinding
import com.ca.jalvabex.customer.manager.LinkSkipActivityManager

/**
 * 首页-FAN DEALS 正常样式（中文首页）：标题、更多、横滑商品列表
 *
 * The title row and "more" open moreLink (or the landing page); a goods opens moreLink or the
 * landing page at that goods, as in [HomeFanDealsGoodsSimplifyWidgets]. The goods list scrolls
 * horizontally (a guess from the home card's shape). [HomeFanDealsGoodsEnWidgets] is the same card
 * over the non-Chinese layout (enLayout).
 */
open class HomeFanDealsGoodsWidgets protected constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    enLayout: Boolean,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Public constructors always use the Chinese layout; only a subclass can choose the other one,
     * through the protected constructor.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        this(context, attrs, defStyleAttr, false)

    private val rvGoods: RecyclerView
    private val clTitle: View
    private val tvTitle: TextView
    private val tvMore: View

    /**
     * This block must stay above the adapter setup below. Kotlin runs property initializers and
     * init blocks in their written order, and the second block uses the rvGoods, clTitle and
     * tvMore assigned here.
     */
    init {
        // The two layouts hold the same views under the same ids.
        if (enLayout) {
            val viewBinding = HomeFanDealsGoodsWidgetsEnLayoutBinding.inflate(getInflater(context), this)
            rvGoods = viewBinding.rvGoods
            clTitle = viewBinding.clTitle
            tvTitle = viewBinding.tvTitle
            tvMore = viewBinding.tvMore
        } else {
            val viewBinding = HomeFanDealsGoodsWidgetsLayoutBinding.inflate(getInflater(context), this)
            rvGoods = viewBinding.rvGoods
            clTitle = viewBinding.clTitle
            tvTitle = viewBinding.tvTitle
            tvMore = viewBinding.tvMore
        }
    }

    private val goodsAdapter = HomeFanDealsGoodsAdapter()

    /**
     * Read when a click happens, not when the listener is set, so clicks after a later bindData
     * use the newest link; before any bindData it is null, and clicks open the landing page.
     */
    private var moreLink: String? = null

    init {
        rvGoods.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rvGoods.adapter = goodsAdapter
        goodsAdapter.setOnItemClickListener {
            // Passes the clicked goods' id, which is used only when moreLink is blank.
            startFanDealsGoodsLandingActivity(it.goodsId, moreLink)
            FanDealsGoodsTrackUtils.fanDealsTrack("TuanHaoFanHomePageItemClick")
        }
        // The title row and the more view do the same thing and send the same event.
        clTitle.onNoDoubleClickListener {
            startFanDealsGoodsLandingActivity(moreLink = moreLink)
            FanDealsGoodsTrackUtils.fanDealsTrack("TuanHaoFanHomePageMoreButtonClick")
        }
        tvMore.onNoDoubleClickListener {
            startFanDealsGoodsLandingActivity(moreLink = moreLink)
            FanDealsGoodsTrackUtils.fanDealsTrack("TuanHaoFanHomePageMoreButtonClick")
        }
    }

    fun bindData(data: HomeFanDealsGoodsBean) {
        moreLink = data.moreLink
        tvTitle.text = data.title
        // Drops null entries and turns a null list into an empty one, so the adapter always
        // receives a list.
        goodsAdapter.setNewData(data.list?.filterNotNull().orEmpty(), data.showPickupPriceTag)
        // Sent on every bindData call, so binding the same data again sends the event again.
        FanDealsGoodsTrackUtils.fanDealsTrack("TuanHaoFanHomePageView")
    }

    /**
     * A non-blank moreLink always wins. goodsId only reaches the landing page fallback.
     */
    private fun startFanDealsGoodsLandingActivity(goodsId: String? = null, moreLink: String?) {
        // isNotNullOrEmptyOrBlank rejects null, empty and whitespace-only links, and those fall
        // back to the landing page.
        if (moreLink.isNotNullOrEmptyOrBlank()) {
            LinkSkipActivityManager.getInstance().skipActivity(context, moreLink)
        } else {
            // startAct does nothing on a null context and adds FLAG_ACTIVITY_NEW_TASK when the
            // view's context is not an activity.
            LandingFanDealsGoodsActivity.startAct(context, goodsId)
        }
    }
}
