/*
 * Turns a list of goods rows into a ranking list with one row type. It also turns every tap in a
 * row into a call on one OnGoodsViewClickListener. setGoodsViewClickListener must run before taps
 * can reach that listener. It connects three sources to the listener: the row taps and child-view
 * taps registered here, and the two callbacks of the shared normal-goods item listener. The data
 * is swapped wholesale through submitList. The same list is read back through items.
 */
package com.ca.jalvabex.customer.app.p_goods.detail.view.adapter

import android.content.Context
import android.view.Gravity
import android.view.View
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.common.extension.getGoodSellingTimeModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter_v2.EnGoodsListNormalGoodsItemListener
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter_v2.EnGoodsListNormalGoodsItemVHAdapterListener
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.RestaurantGoodsRecommendViewEn
import com.ca.jalvabex.customer.app.restaurantdetail.view.dialog.GoodShowTimeDialog
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.jalvabex.ca.dapter.FTBaseMultiItemAdapter
import jalvabex.common.android.prompt.xpopup.impl.PromptDialog

/**
 * couldCommitOrder is passed to the item listener, together with a fixed true, when the adapter is
 * built.
 */
class EnGoodsRankingListAdapter(val couldCommitOrder: Boolean = true):
        FTBaseMultiItemAdapter<GoodsListViewTypeBean>(), GoodsRankingListBaseAdapter {
    /**普通商品*/
    private val mNormalGoodsItemVHAdapterListener: EnGoodsListNormalGoodsItemVHAdapterListener

    init {
        mNormalGoodsItemVHAdapterListener = EnGoodsListNormalGoodsItemVHAdapterListener(couldCommitOrder, true)
        // Only view type 3 is registered. Each row's view type is read from the type field of its
        // bean.
        addItemType(3, mNormalGoodsItemVHAdapterListener)
                .onItemViewType { position, list -> list[position].type }
    }

    /**
     * Every call replaces the callbacks on the shared item listener and registers the row click
     * handlers again.
     */
    override fun setGoodsViewClickListener(listener: OnGoodsViewClickListener) {
        mNormalGoodsItemVHAdapterListener.setEnGoodsListNormalGoodsItemListener(object :
                EnGoodsListNormalGoodsItemListener {
            override fun onSkipToRankingList(styleType: String, data: GoodsDetailsBean) {
                listener?.onSkipToRankingListClick(styleType, data)
            }
        })
        mNormalGoodsItemVHAdapterListener.setOnRecommendGoodsClickListener(object :
                RestaurantGoodsRecommendViewEn.RecommendViewEnClickListener {
            override fun onItemClick(goodsData: GoodsDetailsBean) {
                // Recommendation taps carry no view and no row position, so position 0 and null
                // are passed instead.
                listener?.onGoodsItemViewClick(null, goodsData, 0, null)
            }

            override fun onPlusSignClick(view: View, goodsData: GoodsDetailsBean) {
                // The add animation starts from the centre of the plus view that was tapped,
                // worked out by getStartLocation.
                listener?.onGoodsAddClick(view, goodsData, 0, getStartLocation(view))
            }

            override fun onMinusSignClick(goodsData: GoodsDetailsBean) {
                listener?.onGoodsReduceClick(null, goodsData, 0)
            }
        })
        clickGoodsRankingListAdapterCallBack(listener)
    }

    /**
     * Data goes through submitList, so getGoodsListData returns whatever list that call last
     * installed.
     */
    override fun updateGoodsListData(goodsListBean: List<GoodsListViewTypeBean>) {
        submitList(goodsListBean)
    }

    override fun getGoodsListData(): List<GoodsListViewTypeBean> {
        return items
    }

    private fun clickGoodsRankingListAdapterCallBack(listener: OnGoodsViewClickListener?) {
        this.setOnItemClickListener { listAdapter, view, position ->
            if (position < 0 || position >= listAdapter.items.size) {
                return@setOnItemClickListener
            }
            listener?.onGoodsItemViewClick(view, listAdapter.items[position].goodsData, position, null)
        }
        this.addOnItemChildClickListener(R.id.ll_appoint_time) { adapter, _, position ->
            if (position < 0 || position >= adapter.items.size) {
                return@addOnItemChildClickListener
            }
            listener?.onGoodsAppointTimeClick(adapter.items[position].goodsData)
        }
        //MARK:減號
        this.addOnItemChildClickListener(R.id.iv_minus_sign) { adapter, view, position ->
            if (position < 0 || position >= adapter.items.size) {
                return@addOnItemChildClickListener
            }
            listener?.onGoodsReduceClick(view, adapter.items[position].goodsData, position)
        }
        //MARK:加號
        this.addOnItemChildClickListener(R.id.iv_plus_sign) { adapter, view, position ->
            if (position < 0 || position >= adapter.items.size) {
                return@addOnItemChildClickListener
            }
            val goodsData = adapter.items[position].goodsData
            // Goods that have attributes are sent down the attribute-choice path, while plain
            // goods are added straight to the cart.
            if (goodsData.isHasGoodsAttribute) {
                listener?.onGoodsAttributesClick(view, goodsData, position, getStartLocation(view))
            } else {
                listener?.onGoodsAddClick(view, goodsData, position, getStartLocation(view))
            }
        }
        //不可售賣的蒙層
        this.addOnItemChildClickListener(R.id.mask_view) { adapter, _, position ->
            if (position < 0 || position >= adapter.items.size) {
                return@addOnItemChildClickListener
            }
            // The selling-time dialog opens only when the row has goods data and
            // getGoodSellingTimeModel returns a model.
            adapter.items[position].goodsData?.let { context.getGoodSellingTimeModel(it) }?.let {
                GoodShowTimeDialog(context, it).showDialog()
            }
        }
        //点击日均限制 -- show Tag dialog
        addOnItemChildClickListener(R.id.ll_day_limit) { adapter, _, position ->
            adapter.items[position].goodsData?.let { goodsBean ->
                goodsBean.dayLimit?.takeIf { (it.alertTitle.isNotNullOrEmptyOrBlank() && it.alertContent.isNotNullOrEmptyOrBlank()) }?.let { tagBean ->
                    showDayLimitDialog(context, tagBean.alertTitle ?: "", tagBean.alertContent ?: "")
                }
            }
        }
    }

    /**
     * Builds a prompt with start-aligned content and a single right-hand button that only
     * dismisses the popup.
     */
    private fun showDayLimitDialog(context: Context, title: String, message: String) {
        PromptDialog.Builder().setTitle(title)
            .setContent(message).setContentGravity(Gravity.START).setRightButton(context.getString(R.string.restaurant_dialogBtn_iGotIt)) { _, basePopupView ->
                basePopupView.dismiss()
            }.build(context).showDialog()
    }

    /**
     * Returns window coordinates for a 22dp box centred on the view. Example: if the view sits at
     * (100, 200), is 80x60 and dp2px(22) is 66, the result is x = 100 + 7 = 107 and y = 200 + (-3)
     * = 197. Integer division is used, and a view smaller than 22dp moves the point up or left. A
     * null view gives (0, 0).
     */
    internal fun getStartLocation(view: View?): IntArray {
        val location = IntArray(2)
        view?.let {
            it.getLocationInWindow(location) //獲取在整個屏的坐標
            location[0] += (it.width - dp2px(22)) / 2
            location[1] += (it.height - dp2px(22)) / 2
        }
        return location
    }
}
