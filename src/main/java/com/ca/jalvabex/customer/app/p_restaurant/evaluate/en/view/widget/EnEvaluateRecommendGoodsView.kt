/*
 * Shows recommended goods as a vertical list that sits inside an outer scrolling container and
 * does not scroll itself. `initView` must run first: it builds the layout manager and the adapter,
 * wires every row and child-view click, adds the item decoration and attaches the adapter. Until
 * then `setNewData` and `notifyDataSetChanged` do nothing, and `getDataList` returns an empty
 * list. Clicks are forwarded to the `OnGoodsViewClickListener` given through
 * `setOnGoodsViewClickListener`, which may be set before or after `initView` because handlers read
 * the field at click time. Taps on serving time, selling time or the daily limit open dialogs here
 * instead.
 */
package com.ca.jalvabex.customer.app.p_restaurant.evaluate.en.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.common.extension.getGoodSellingTimeModel
import com.ca.jalvabex.customer.app.p_goods.common.extension.getGoodTimeModel
import com.ca.jalvabex.customer.app.p_restaurant.evaluate.ch.view.widget.EvaluateRecommendGoodsViewFunction
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter_v2.EnGoodsListNormalGoodsItemListener
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter_v2.EnRestaurantGoodsListAdapter
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter_v2.EnRestaurantGoodsListItemDecoration
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.RestaurantGoodsRecommendViewEn
import com.ca.jalvabex.customer.app.restaurantdetail.view.dialog.GoodShowTimeDialog
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.restaurant.evaluate.EvaluateRecommendGoodsModule

import jalvabex.common.android.prompt.xpopup.impl.PromptDialog

class EnEvaluateRecommendGoodsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr), EvaluateRecommendGoodsViewFunction{

    /**
     * Read each time a click happens; while it is null, forwarded clicks are silently dropped.
     */
    private var goodsViewClickListener: OnGoodsViewClickListener? = null

    /**
     * Stays null until `initView` creates it, so every other method guards with a safe call.
     */
    private var restaurantGoodsListAdapter: EnRestaurantGoodsListAdapter? = null

    override fun initView(pageModel: EvaluateRecommendGoodsModule?) {
        val linearLayoutManager = object : LinearLayoutManager(context) {
            // 列表嵌在外层滚动容器中，自身不滚动
            override fun canScrollVertically(): Boolean = false
        }
        layoutManager = linearLayoutManager
        isNestedScrollingEnabled = false
        // A missing page model or missing flag both fall back to true, so the adapter is built as
        // if ordering is allowed.
        val couldCommitOrder = pageModel?.couldCommitOrder ?: true
        restaurantGoodsListAdapter = EnRestaurantGoodsListAdapter(couldCommitOrder)
        restaurantGoodsListAdapter?.setOnItemClickListener { adapter, view, position ->
            val keywordsViewTypeBean = adapter.items.getOrNull(position) as? GoodsListViewTypeBean
                ?: return@setOnItemClickListener
            // Only rows of type 3 or 4 forward a row click; any other row type is ignored. An
            // out-of-range position or a non-bean item returns early through `getOrNull` and the
            // safe cast.
            if (keywordsViewTypeBean.type == 3 ||
                keywordsViewTypeBean.type == 4
            ) {
                goodsViewClickListener?.onGoodsItemViewClick(
                    view,
                    keywordsViewTypeBean.goodsData,
                    position,
                    null
                )
            }
        }

        //出餐时间点击
        restaurantGoodsListAdapter?.addOnItemChildClickListener(R.id.ll_appoint_time) { adapter, _, position ->
            val data = (adapter.items[position] as GoodsListViewTypeBean).goodsData
            data?.let {
                // The dialog opens only when a time model can be built for this item; otherwise
                // the tap does nothing.
                val goodTimeModel = getGoodTimeModel(context, it)
                if (goodTimeModel != null) {
                    GoodShowTimeDialog(context, goodTimeModel).showDialog()
                }
            }
        }

        //售卖时间点击
        restaurantGoodsListAdapter?.addOnItemChildClickListener(R.id.mask_view) { adapter, _, position ->
            val data = (adapter.items[position] as GoodsListViewTypeBean).goodsData
            data?.let {
                // Same flow as the serving-time tap, but it uses the selling-time model behind the
                // mask view.
                val goodSellingTimeModel = getGoodSellingTimeModel(context, it)
                if (goodSellingTimeModel != null) {
                    GoodShowTimeDialog(context, goodSellingTimeModel).showDialog()
                }
            }
        }


        //日默认限购点击
        restaurantGoodsListAdapter?.addOnItemChildClickListener(R.id.ll_day_limit) { adapter, _, position ->
            val data = (adapter.items[position] as GoodsListViewTypeBean).goodsData
            data?.let {
                val dayLimit = it.dayLimit
                // Both the alert title and the alert content must be non-blank, or the handler
                // returns without showing anything.
                val alertTitle = dayLimit?.alertTitle.takeIf { title -> isNotNullOrEmptyOrBlank(title) && isNotNullOrEmptyOrBlank(dayLimit?.alertContent) } ?: return@addOnItemChildClickListener
                showDayLimitDialog(context, dayLimit?.alertTitle ?: "", dayLimit?.alertContent ?: "")
            }
        }

        restaurantGoodsListAdapter?.addOnItemChildClickListener(R.id.iv_minus_sign) { adapter, view, position ->
            val data = (adapter.items[position] as GoodsListViewTypeBean).goodsData
            data?.let {
                // A null `goodsData` on the row skips the callback, and this applies to every
                // child handler here.
                goodsViewClickListener?.onGoodsReduceClick(view, it, position)
            }
        }
        restaurantGoodsListAdapter?.addOnItemChildClickListener(R.id.iv_plus_sign) { adapter, view, position ->
            val data = (adapter.items[position] as GoodsListViewTypeBean).goodsData
            data?.let {
                // Goods with attributes go to the attribute callback, other goods to the direct
                // add. Both receive the centre point from `getStartLocation`.
                if (it.isHasGoodsAttribute) {
                    goodsViewClickListener?.onGoodsAttributesClick(
                        view,
                        it,
                        position,
                        getStartLocation(view)
                    )
                } else {
                    goodsViewClickListener?.onGoodsAddClick(
                        view,
                        it,
                        position,
                        getStartLocation(view)
                    )
                }
            }
        }

        restaurantGoodsListAdapter?.setEnGoodsListNormalGoodsItemListener(object :
            EnGoodsListNormalGoodsItemListener {
            override fun onSkipToRankingList(styleType: String, data: GoodsDetailsBean) {
                goodsViewClickListener?.onSkipToRankingListClick(styleType,data)
            }

        })
        // The recommend card's callbacks carry only the goods, not a list position. They therefore
        // report position 0, and the item and minus clicks pass a null view.
        restaurantGoodsListAdapter?.setOnRecommendGoodsClickListener(object :
            RestaurantGoodsRecommendViewEn.RecommendViewEnClickListener {
            override fun onItemClick(goodsData: GoodsDetailsBean) {
                goodsViewClickListener?.onGoodsItemViewClick(null, goodsData, 0, null)
            }

            override fun onMinusSignClick(goodsData: GoodsDetailsBean) {
                goodsViewClickListener?.onGoodsReduceClick(null, goodsData, 0)
            }

            override fun onPlusSignClick(view: View, goodsData: GoodsDetailsBean) {
                if (goodsData.isHasGoodsAttribute) {
                    goodsViewClickListener?.onGoodsAttributesClick(
                        view,
                        goodsData,
                        0,
                        getStartLocation(view)
                    )
                } else {
                    goodsViewClickListener?.onGoodsAddClick(
                        view,
                        goodsData,
                        0,
                        getStartLocation(view)
                    )
                }
            }
        })
        // The decoration needs the adapter, which was assigned just above, so the non-null
        // assertion holds at this point.
        addItemDecoration(
            EnRestaurantGoodsListItemDecoration(
                context,
                restaurantGoodsListAdapter!!
            )
        )
        // The adapter is attached last, after all listeners and the decoration are in place.
        adapter = restaurantGoodsListAdapter
    }

    /**
     * Builds a prompt with a start-aligned body and a single right button that dismisses the
     * popup.
     */
    private fun showDayLimitDialog(context: Context, title: String, message: String) {
        PromptDialog.Builder()
            .setTitle(title)
            .setContent(message)
            .setContentGravity(Gravity.START)
            .setRightButton(context.getString(R.string.restaurant_dialogBtn_iGotIt))
            { _, basePopupView ->
                basePopupView.dismiss()
            }
            .build(context)
            .showDialog()
    }

    /**
     * @description 设置点击监听
     */
    override fun setOnGoodsViewClickListener(listener: OnGoodsViewClickListener) {
        goodsViewClickListener = listener
    }

    /**
     * @description 更新数据
     */
    override fun setNewData(recommendGoodsBean: List<GoodsListViewTypeBean>) {
        // Hands the whole new list to the adapter's `submitList`; before `initView` the data is
        // dropped.
        restaurantGoodsListAdapter?.submitList(recommendGoodsBean)
    }

    override fun notifyDataSetChanged() {
        // Forces a full rebind of the adapter's current items without changing the list.
        restaurantGoodsListAdapter?.notifyDataSetChanged()
    }

    /**
     * Returns the top-left window coordinates of a 22dp square centred in the view. Example: the
     * view is at (100, 400), 120 by 90 px, and `dp2px(22)` is 66. Then x = 100 + (120 − 66) / 2 =
     * 127 and y = 400 + (90 − 66) / 2 = 412. A null view yields (0, 0).
     */
    private fun getStartLocation(view: View?): IntArray {
        val location = IntArray(2)
        view?.run {
            getLocationInWindow(location)
            location[0] += (width - dp2px(22)) / 2
            location[1] += (height - dp2px(22)) / 2
        }
        return location
    }

    public override fun getDataList(): List<GoodsListViewTypeBean> {
        // Returns the adapter's current items, or an empty list when `initView` has not run yet.
        return restaurantGoodsListAdapter?.items ?: emptyList()
    }

}
