/*
 * Shows a list of recommended goods cards and sends taps on a card or on its add button to a
 * listener. Items are diffed by goodsId. When a row changes, the diff callback builds a list of
 * RecommendGoodsPayloadEvent values, and the payload bind applies each one to the holder, so only
 * that view is redrawn. Without usable payloads, the holder rebinds every view through onBindView.
 * The listener and couldCommitOrder are shared with every holder, and couldCommitOrder is read
 * only during a full bind.
 */
package com.ca.jalvabex.android.restaurant.detail.view.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.RestaurantDetailChRecommendGoodsItemLayoutBinding
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.domain.restaurant.ktx.getEstimatePrice
import com.ca.jalvabex.domain.restaurant.ktx.getSpannableStringPrice
import com.ca.jalvabex.model.good.GoodsBottomRightTagBean
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.jalvabex.ca.dapter.FTBaseDifferAdapter

/**
 * 推荐商品列表
 */
class RestaurantDetailChRecommendGoodsAdapter: FTBaseDifferAdapter<GoodsDetailsBean, RestaurantDetailChRecommendGoodsAdapter.Holder>(object : DiffUtil.ItemCallback<GoodsDetailsBean>() {
    override fun areItemsTheSame(oldItem: GoodsDetailsBean, newItem: GoodsDetailsBean): Boolean {
        return oldItem.goodsId == newItem.goodsId
    }

    override fun areContentsTheSame(
        oldItem: GoodsDetailsBean,
        newItem: GoodsDetailsBean
    ): Boolean {
        // Only cart count, estimate visibility and bottom-right tag are compared. A change in
        // name, photo, price or label alone does not mark the row as changed, so the diff does not
        // rebind it.
        return (oldItem.shopCartCount == newItem.shopCartCount &&
                oldItem.isShowEstimated == newItem.isShowEstimated &&
                oldItem.bottomRightTag == newItem.bottomRightTag)
    }

    /**
     * Adds one event for each differing field. For example, count 1→2 plus a new tag gives
     * [GoodsCountChanged(2), BottomRightTagChanged(tag)], and the payload bind then updates just
     * those two views.
     */
    override fun getChangePayload(oldItem: GoodsDetailsBean, newItem: GoodsDetailsBean): Any? {
        val payloadList = mutableListOf<RecommendGoodsPayloadEvent>()
        if (oldItem.shopCartCount != newItem.shopCartCount) {
            payloadList.add(RecommendGoodsPayloadEvent.GoodsCountChanged(newItem.shopCartCount))
        }
        if (oldItem.isShowEstimated != newItem.isShowEstimated) {
            payloadList.add(RecommendGoodsPayloadEvent.EstimatedPriceVisibilityChanged)
        }
        if (oldItem.bottomRightTag != newItem.bottomRightTag){
            payloadList.add(RecommendGoodsPayloadEvent.BottomRightTagChanged(newItem.bottomRightTag))
        }
        // Returns null rather than an empty list when nothing tracked differs.
        return if (payloadList.isNotEmpty()) payloadList else null
    }
}){
    // While no listener is set, taps are ignored because of the safe calls.
    private var listener:OnRecommendGoodsClickListener? = null
    fun setOnRecommendGoodsClickListener(listener: OnRecommendGoodsClickListener){
        this.listener = listener
    }

    // Starts as true. Holders read it only in initGoodsAddIcon during a full bind, so rows already
    // on screen keep their old add icon state until they are bound again.
    private var couldCommitOrder = true
    fun setCouldCommitOrder(couldCommitOrder: Boolean) {
        this.couldCommitOrder = couldCommitOrder
    }

    override fun onBindViewHolder(holder: Holder, position: Int, item: GoodsDetailsBean?) {
        // A null item leaves the holder showing whatever it showed before.
        item ?:return
        holder.onBindView(item)
    }

    override fun onBindViewHolder(
        holder: Holder,
        position: Int,
        item: GoodsDetailsBean?,
        payloads: List<Any>
    ) {
        // An empty payload list means a full rebind, which the base class handles.
        if (item == null || payloads.isEmpty()){
            super.onBindViewHolder(holder, position, item, payloads)
            return
        }
        // The diff callback delivers its events wrapped in a list, so single events and lists are
        // both flattened. For example, [[GoodsCountChanged(3)], "x"] becomes
        // [GoodsCountChanged(3)] and anything that is not an event is dropped.
        val allPayloads = payloads.flatMap {
            when (it) {
                is RecommendGoodsPayloadEvent -> listOf(it)
                is List<*> -> it.filterIsInstance<RecommendGoodsPayloadEvent>()
                else -> emptyList()
            }
        }
        if (allPayloads.isEmpty()){
            // 当payloads不为空，却没有接收到payloadList的值，走正常刷新流程
            super.onBindViewHolder(holder, position, item, payloads)
            return
        }
        // Events are applied in order. The visibility event carries no data, so the price is read
        // again from the current item.
        allPayloads.forEach { payload->
            when (payload) {
                is RecommendGoodsPayloadEvent.GoodsCountChanged -> {
                    holder.initGoodsCount(payload.count)
                }
                RecommendGoodsPayloadEvent.EstimatedPriceVisibilityChanged -> {
                    holder.initGoodsPrice(item)
                }
                is RecommendGoodsPayloadEvent.BottomRightTagChanged -> {
                    holder.initBottomRightTag(payload.tag)
                }
            }
        }
    }


    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): Holder {
        // The view is not attached to parent here because RecyclerView attaches the holder views
        // itself.
        val viewBinding = RestaurantDetailChRecommendGoodsItemLayoutBinding.inflate(context.getInflater(), parent, false)
        return Holder(viewBinding)
    }

    inner class Holder(private val viewBinding: RestaurantDetailChRecommendGoodsItemLayoutBinding):RecyclerView.ViewHolder(viewBinding.root) {

        init {
            // The count badge background does not depend on the item, so it is built once for each
            // holder and not on every bind.
            viewBinding.tvAddNum.background = shapeDrawable {
                setShape(GradientDrawable.RECTANGLE)
                setColor(ContextCompat.getColor(viewBinding.root.context, R.color.common_color_FF4D4F))
                setCornerRadius(dp2px(8f))
            }
            viewBinding.ivAddRecommendGood.onNoDoubleClickListener{
                // The adapter position is read when the tap happens. NO_POSITION, for example
                // after the row was removed, ends the handler without calling the listener.
                val bindingAdapterPosition = bindingAdapterPosition
                if(bindingAdapterPosition == RecyclerView.NO_POSITION){
                    return@onNoDoubleClickListener
                }
                val item = getItem(bindingAdapterPosition)
                item?.apply {
                    val location = getStartLocation(viewBinding.ivAddRecommendGood)
                    // Goods with attributes go to onGoodsAttributeClick instead of onAddClick.
                    // Both receive the start point from getStartLocation.
                    if(isAttributeGoods){
                        listener?.onGoodsAttributeClick(this,bindingAdapterPosition,location)
                    }else{
                        listener?.onAddClick(this, bindingAdapterPosition, location)
                    }
                }
            }
            viewBinding.root.onNoDoubleClickListener {
                // The whole card uses the same position check as the add button, but reports the
                // tap without a location.
                val bindingAdapterPosition = bindingAdapterPosition
                if(bindingAdapterPosition ==  RecyclerView.NO_POSITION){
                    return@onNoDoubleClickListener
                }
                val item = getItem(bindingAdapterPosition)
                item?.apply {
                    listener?.onClick(this, bindingAdapterPosition)
                }
            }
        }
        /**
         * Rebinds every view of the card. The payload bind calls only initBottomRightTag,
         * initGoodsPrice or initGoodsCount.
         */
        fun onBindView(item: GoodsDetailsBean){
            initGoodsPhoto(item)
            initBottomRightTag(item.bottomRightTag)
            initGoodsLabel(item)
            initGoodsPrice(item)
            initGoodsAddIcon()
            initGoodsName(item)
            initGoodsCount(item.shopCartCount)
        }

        private fun initGoodsPhoto(item: GoodsDetailsBean) {
            viewBinding.ivGoodsPhoto.loadThumbnail(item.photo, placeHolder = R.drawable.common_goods_default_icon, error = R.drawable.common_goods_default_icon)
        }
        fun initBottomRightTag(tag: GoodsBottomRightTagBean?){
            viewBinding.tvBottomRightTag.apply {
                // A null tag and a blank title both give null, which hides the view and clears its
                // text.
                val value = tag?.run{
                    title?.takeIf { it.isNotNullOrEmptyOrBlank() }
                }
                isVisible = value != null
                text = value
            }
        }
        private fun initGoodsLabel(item: GoodsDetailsBean) {
            viewBinding.tvGoodsLabel.apply {
                // If the icon tag is missing or its title is blank, the whole label container is
                // hidden and the function returns before any colour is set.
                val iconTag = item.iconTag?.takeIf { it.title.isNotNullOrEmptyOrBlank() }
                if(iconTag == null){
                    viewBinding.clGoodsLabel.visibility = View.GONE
                    return
                }
                viewBinding.clGoodsLabel.visibility = View.VISIBLE
                text = iconTag.title
                // The first flag that is true picks the colour, checked in the same order as for
                // the background below, so the text and background colours always come from the
                // same case.
                setTextColor(ContextCompat.getColor(context,
                    when {
                        iconTag.isMonthSaleTag -> R.color.common_color_E63434
                        iconTag.isNewSaleTag -> R.color.common_color_006D75
                        iconTag.isRecommendCountTag -> R.color.common_color_4A5568
                        iconTag.isGoodRateTag -> R.color.common_color_E65800
                        iconTag.isSignature -> R.color.common_color_271402
                        else -> R.color.common_color_4E5969
                    }
                ))
                viewBinding.clGoodsLabel.updateBackgroundColor(ContextCompat.getColor(context,
                    when {
                        iconTag.isMonthSaleTag -> R.color.common_color_FFEDED
                        iconTag.isNewSaleTag -> R.color.common_color_D8F7F2
                        iconTag.isRecommendCountTag -> R.color.common_color_EDF2F7
                        iconTag.isGoodRateTag -> R.color.common_color_FFF8F1
                        iconTag.isSignature -> R.color.common_color_FFF1D6
                        else -> R.color.common_color_F2F3F5
                    }
                ))
            }
        }

        fun initGoodsPrice(data: GoodsDetailsBean) {
            viewBinding.tvGoodsPrice.apply {
                // With an estimate, the estimated price is shown with a caption. Otherwise
                // orderPrice is shown and the caption is hidden.
                if (data.isShowEstimated) {
                    text = getEstimatePrice(data.currency, data.estimatedPrice, smallSize = 11, bigSize = 16)
                    // A blank priceTitle falls back to the default coupon price string.
                    viewBinding.tvCouponAppliedPriceDesc.text = if (data.priceTitle.isNotNullOrEmptyOrBlank()) {
                        data.priceTitle
                    } else {
                        viewBinding.tvCouponAppliedPriceDesc.context.getString(R.string.restaurant_list_goods_coupon_applied_price)
                    }
                    viewBinding.tvCouponAppliedPriceDesc.visibility = View.VISIBLE
                } else {
                    text = getSpannableStringPrice(data.currency, data.orderPrice, smallSize = 11, bigSize = 16)
                    viewBinding.tvCouponAppliedPriceDesc.visibility = View.GONE
                }
            }
            viewBinding.tvGoodsDashPrice.apply {
                // The dash price is hidden when blank. Its text is still assigned, so a reused
                // view never keeps an old value.
                visibility = if (data.displayDashPrice.isNotNullOrEmptyOrBlank()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                text = data.displayDashPrice
            }
        }

        private fun initGoodsAddIcon(){
            // The add icon's selected state follows couldCommitOrder, which lets its drawable show
            // whether ordering is possible.
            viewBinding.ivAddRecommendGood.isSelected = couldCommitOrder
        }

        private fun initGoodsName(item: GoodsDetailsBean){
            viewBinding.tvGoodsTitle.text = item.name
        }

        fun initGoodsCount(count:Int){
            viewBinding.tvAddNum.apply {
                text = count.toString()
                // A count of zero or less hides the badge, though its text is still updated.
                visibility = if (count > 0) View.VISIBLE else View.GONE
            }
        }
        /**
         * Returns the window position of a 22dp square centred in the view. For example, a view at
         * x=100 that is 40px wide, with dp2px(22)=22, gives x=100+(40−22)/2=109. A null view
         * yields [0, 0].
         */
        private fun getStartLocation(view: View?): IntArray {
            val startLocation = IntArray(2)
            view?.run {
                view.getLocationInWindow(startLocation)
                startLocation[0] += (view.width - dp2px(22)) / 2
                startLocation[1] += (view.height - dp2px(22)) / 2
            }
            return startLocation
        }
    }
    // Called from the holder click handlers. Position is the bindingAdapterPosition at the time of
    // the tap, and location comes from getStartLocation.
    interface OnRecommendGoodsClickListener{
        fun onClick(item: GoodsDetailsBean, position: Int)

        fun onAddClick(item: GoodsDetailsBean, position: Int, location: IntArray)
        fun onGoodsAttributeClick(item: GoodsDetailsBean, position: Int, location: IntArray)
    }

}
