package com.ca.jalvabex.android.restaurant.evaluate.ch.adapter.provider

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.airbnb.lottie.LottieAnimationView
import com.ca.jalvabex.android.restaurant.evaluate.ch.adapter.ChRestaurantEvaluateListListener
import com.ca.jalvabex.customer.app.evaluate.model.viewtype.RestaurantEvaluateViewTypeBean
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

/**
 * A review row of the Ch review list: author, time, member mark, the review (original or
 * translated), the goods chosen in it, the recommended goods, the restaurant's reply and the like
 * button. The like, translate and recommended-goods clicks are the list's child clicks
 * (ChRestaurantEvaluateView); the member mark and the chosen goods go to [listener].
 */
class ChRestaurantEvaluateNormalEvaluateItemVHAdapterListener(
    private val listener: ChRestaurantEvaluateListListener
) : BaseMultiItemAdapter.OnMultiItemAdapterListener<RestaurantEvaluateViewTypeBean, QuickViewHolder> {

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.restaurant_evaluate_ch_normal_item_layout, parent)
    }

    override fun onBind(holder: QuickViewHolder, position: Int, item: RestaurantEvaluateViewTypeBean?) {
        val data = item?.data ?: return
        holder.getView<TextView>(R.id.tv_evaluate_name).text = data.authorName.orEmpty()
        holder.getView<TextView>(R.id.tv_evaluate_time).text = data.createdAt.orEmpty()
        holder.getView<View>(R.id.iv_evaluate_vip).onNoDoubleClickListener {
            listener.onSkipToMemberActivity()
        }

        val review = data.review
        holder.getView<TextView>(R.id.tv_evaluate_content).apply {
            text = review.orEmpty()
            isVisible = review.isNotNullOrEmptyOrBlank()
        }
        // The translate button toggles between the original and the translation.
        holder.getView<TextView>(R.id.tv_evaluate_translate).apply {
            isVisible = review.isNotNullOrEmptyOrBlank()
            setText(if (data.isShowTranslate) R.string.evaluate_translate_back_text else R.string.evaluate_translate_text)
        }

        bindChosenGoods(holder, data)

        val likeGoodsNames = data.likeGoodsList?.mapNotNull { it?.goodsName }?.joinToString("、")
        holder.getView<View>(R.id.v_evaluate_recommond_goods_info).isVisible = likeGoodsNames.isNotNullOrEmptyOrBlank()
        holder.getView<TextView>(R.id.tv_evaluate_recommond_goods).text = likeGoodsNames.orEmpty()

        val reply = data.restaurantReply
        holder.getView<TextView>(R.id.tv_evaluate_reply).apply {
            text = reply.orEmpty()
            isVisible = reply.isNotNullOrEmptyOrBlank()
        }

        // A like in progress is animated by the list; a bound row shows the end state.
        holder.getView<LottieAnimationView>(R.id.iv_evaluate_like).apply {
            cancelAnimation()
            progress = if (data.isByMeLike) 1f else 0f
        }
        val up = data.up ?: 0
        holder.getView<TextView>(R.id.tv_evaluate_number).apply {
            isVisible = up > 0
            text = up.toString()
        }
    }

    /** One tappable line per goods chosen in the review, opening that goods. */
    private fun bindChosenGoods(
        holder: QuickViewHolder,
        data: com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean.ReviewInfoVosDTO
    ) {
        val goodsContainer = holder.getView<LinearLayout>(R.id.ll_evaluate_chosen_goods)
        goodsContainer.removeAllViews()
        val chosenGoods = data.chosenGoodsList?.filterNotNull().orEmpty()
        goodsContainer.isVisible = chosenGoods.isNotEmpty()
        val inflater = LayoutInflater.from(goodsContainer.context)
        chosenGoods.forEach { goods ->
            val goodsView = inflater.inflate(
                R.layout.restaurant_evaluate_ch_chosen_goods_item_layout, goodsContainer, false
            ) as TextView
            goodsView.text = goods.goodsName.orEmpty()
            goodsView.onNoDoubleClickListener { listener.onSkipToGoodDetail(goods) }
            goodsContainer.addView(goodsView)
        }
    }
}
