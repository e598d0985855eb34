package com.ca.jalvabex.android.restaurant.evaluate.en.adapter.provider

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable

import com.airbnb.lottie.LottieAnimationView
import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean
import com.ca.jalvabex.customer.app.evaluate.model.viewtype.RestaurantEvaluateViewTypeBean
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

/**
 * A review row (type 12) of the En review list: author, time, member mark (while the restaurant's
 * membership is open), the review (original or translated), the goods chosen and recommended in
 * it, the restaurant's reply (folded until its row is tapped) and the "helpful" button. The reply,
 * helpful and translation taps are the list's child clicks (EnRestaurantEvaluateView); goods taps go
 * to the listener set with [setEnRestaurantEvaluateNormalEvaluateItemListener].
 */
class EnRestaurantEvaluateNormalEvaluateItemVHAdapterListener :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<RestaurantEvaluateViewTypeBean, QuickViewHolder> {

    private var isVipOpen = false
    private var listener: EnRestaurantEvaluateNormalEvaluateItemListener? = null

    fun setIsVipOpen(isVipOpen: Boolean) {
        this.isVipOpen = isVipOpen
    }

    fun setEnRestaurantEvaluateNormalEvaluateItemListener(listener: EnRestaurantEvaluateNormalEvaluateItemListener) {
        this.listener = listener
    }

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.restaurant_evaluate_en_normal_item_layout, parent)
    }

    override fun onBind(holder: QuickViewHolder, position: Int, item: RestaurantEvaluateViewTypeBean?) {
        val data = item?.data ?: return
        val context = holder.itemView.context
        holder.getView<TextView>(R.id.tv_evaluate_name).text = data.authorName.orEmpty()
        holder.getView<TextView>(R.id.tv_evaluate_time).text = data.createdAt.orEmpty()
        holder.getView<View>(R.id.iv_evaluate_vip).isVisible = isVipOpen

        val review = data.review
        holder.getView<TextView>(R.id.tv_evaluate_content).apply {
            text = review.orEmpty()
            isVisible = review.isNotNullOrEmptyOrBlank()
        }
        holder.getView<TextView>(R.id.tv_evaluate_translation).apply {
            isVisible = review.isNotNullOrEmptyOrBlank()
            setText(if (data.isShowTranslate) R.string.evaluate_translate_back_text else R.string.evaluate_translate_text)
        }

        bindGoods(holder.getView(R.id.ll_evaluate_chosen_goods), data.chosenGoodsList) { goods ->
            listener?.onSkipToGoodDetail(goods)
        }
        bindGoods(holder.getView(R.id.ll_evaluate_recommend_goods), data.likeGoodsList) { goods ->
            listener?.onRecommendGoodsClick(goods.goodsId.orEmpty(), data)
        }

        // The reply shows two lines with an unfold arrow until its row is tapped (the list clears
        // showReplayUnfoldBtn then).
        val reply = data.restaurantReply
        holder.getView<View>(R.id.cl_evaluate_replay).isVisible = reply.isNotNullOrEmptyOrBlank()
        holder.getView<AppCompatTextView>(R.id.tv_evaluate_replay_desc).apply {
            text = reply.orEmpty()
            maxLines = if (data.showReplayUnfoldBtn) 2 else Int.MAX_VALUE
        }
        holder.getView<AppCompatImageView>(R.id.iv_evaluate_replay_arrow).isVisible = data.showReplayUnfoldBtn

        bindHelpful(holder, context, data)
    }

    /**
     * The helpful button in its bound state: dark with white text once liked by the user (as the
     * list draws it after a like), light otherwise; a positive count is shown in brackets.
     */
    private fun bindHelpful(holder: QuickViewHolder, context: Context, data: RestaurantEvaluateBean.ReviewInfoVosDTO) {
        val liked = data.isByMeLike
        holder.getView<View>(R.id.cl_evaluate_helpful).background = shapeDrawable {
            setColor(ContextCompat.getColor(context, if (liked) R.color.common_color_1B1D1D else R.color.common_color_F5F5F5))
            setCornerRadius(dp2px(14f))
        }
        holder.getView<LottieAnimationView>(R.id.iv_evaluate_helpful).apply {
            cancelAnimation()
            progress = if (liked) 1f else 0f
        }
        val up = data.up ?: 0
        holder.getView<AppCompatTextView>(R.id.tv_evaluate_helpful).apply {
            text = String.format(context.getString(R.string.evaluate_restaurant_helpful), if (up > 0) "($up)" else "")
            setTextColor(ContextCompat.getColor(context, if (liked) R.color.common_color_FFFFFF else R.color.common_color_333333))
        }
    }

    /** One tappable line per goods, hidden when there are none. */
    private fun bindGoods(
        container: LinearLayout,
        goodsList: List<RestaurantEvaluateBean.ReviewInfoVosDTO.ChosenGoodsListDTO?>?,
        onClick: (RestaurantEvaluateBean.ReviewInfoVosDTO.ChosenGoodsListDTO) -> Unit
    ) {
        container.removeAllViews()
        val goods = goodsList?.filterNotNull().orEmpty()
        container.isVisible = goods.isNotEmpty()
        val inflater = LayoutInflater.from(container.context)
        goods.forEach { item ->
            val goodsView = inflater.inflate(
                R.layout.restaurant_evaluate_ch_chosen_goods_item_layout, container, false
            ) as TextView
            goodsView.text = item.goodsName.orEmpty()
            goodsView.onNoDoubleClickListener { onClick(item) }
            container.addView(goodsView)
        }
    }
}
