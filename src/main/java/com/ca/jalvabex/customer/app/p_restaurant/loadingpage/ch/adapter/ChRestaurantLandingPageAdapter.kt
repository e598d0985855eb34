/*
 * Binds restaurant cards into a list and reports each card tap to analytics. convert fills rows
 * whose view is a RestaurantItemViewV2: it builds the display model from the bean, attaches the
 * long-press, feedback and label listeners, and sets a tap that opens the restaurant and logs a
 * landing-page click with the layout position. Any other row view is collapsed to zero height. The
 * inner listener class lets card actions remove a row or clear a dislike reason on this adapter's
 * data.
 */
package com.ca.jalvabex.customer.app.p_restaurant.loadingpage.ch.adapter

import android.content.Context
import android.view.View
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTrackerV2
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card.RestaurantItemViewV2
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.p_restaurant.common.model.clickRestaurantItem
import com.ca.jalvabex.customer.app.p_restaurant.common.model.getRestaurantItemModule
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.SimilarMerchantAdapterListener
import com.ca.jalvabex.customer.app.restaurants.Constants
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ChRestaurantLandingPageAdapter(
    data: MutableList<MiniRestaurantItemBean>,
    val gioBusiness: String?               //用于处理埋点所需业务信息
) : BaseQuickAdapter<MiniRestaurantItemBean, BaseViewHolder>(
    R.layout.home_flow_restaurant_v2_item_view,
    data
) {


    override fun convert(holder: BaseViewHolder, restaurantBean: MiniRestaurantItemBean) {

        val itemView = holder.itemView
        //restaurantItem
        if (itemView is RestaurantItemViewV2) {

            // The bean's isTagFlowSelected flag is passed in when the card model is built.
            val restaurantItem = restaurantBean.getRestaurantItemModule(restaurantBean.isTagFlowSelected)
            itemView.setOnLongClickListener(ConvertLongClickListener(holder, restaurantBean, this))
            itemView.restaurantItemFeedbackListener = ConvertFeedbackListener(holder, restaurantBean, this)
            itemView.restaurantItemLabelsListener = ConvertLabelsListener(restaurantBean, this, holder)

            itemView.updateViewWithData(restaurantItem)

            //处理详情跳转
            itemView.onNoDoubleClickListener(block = {
                clickRestaurantItem(holder.itemView.context, restaurantBean, holder.layoutPosition,gioBusiness)
            })

        } else {

            //设置高度为0
            holder.itemView.apply {
                // Rows whose view is not a RestaurantItemViewV2 stay in the list but take up no
                // height.
                layoutParams.height = 0
            }
        }

    }

    fun clickRestaurantItem(
        context: Context,
        data: MiniRestaurantItemBean?,
        position: Int,
        gioBusiness: String?
    ) {
        data?.apply {
            // Inside apply, this one-argument call resolves to the imported extension on the bean,
            // not to this four-argument method.
            clickRestaurantItem(context)
            // The event is sent with the topic from gioBusiness, the restaurant id, an empty
            // string and the position as text; a null bean sends nothing.
            GrowingIOUtils.initGrowingIo(
                GioBaseEventTrackerV2.V2HomeCompoLandingPageClick(
                    Constants.getTopic(gioBusiness), restaurantId,"",position.toString()
                )
            )
        }
    }

    /**
     * 列表适配器接口
     */
    inner class ISimilarMerchantAdapterListener :
        SimilarMerchantAdapterListener<MiniRestaurantItemBean> {

        /**
         * 移除列表中的数据
         */
        override fun removeRestaurantItem(view: View?, position: Int) {
            // The position indexes data directly, with no header offset, and any value outside the
            // list is ignored.
            if (position >= 0 && position < data.size) {
                data.removeAt(position)
                notifyDataSetChanged()
            }
        }

        /**
         * 恢复、取消dislike数据
         */
        override fun cancelRestaurantDislike(data: MiniRestaurantItemBean?, position: Int) {
            data?.showMarkInfo?.userUnlikeReason = ""
            // Adapter positions include header rows, so headerLayoutCount is added; with one
            // header, data index 2 refreshes adapter row 3.
            notifyItemChanged(position + headerLayoutCount)
        }

    }

}
