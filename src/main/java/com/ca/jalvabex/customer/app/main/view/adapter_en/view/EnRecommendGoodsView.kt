/*
 * Shows a recommended-goods section with a title, a "more" icon and a row of goods cells, filled
 * from an EnRecommendGoodsModel. initViews wires taps on the title and the icon to
 * skipToGoodsLoadingPage, passing the link of the model bound at that moment. initData sets the
 * title and shows the icon only when the link is not blank. It then passes the goods list to
 * vRecommendGoods with a handler that turns item taps into skipToRestaurantDetailPage calls. The
 * listener is read at tap time, so it can be set at any point.
 */
package com.ca.jalvabex.customer.app.main.view.adapter_en.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isVisible
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.databinding.EnRecommendGoodsViewLayoutBinding

open class EnRecommendGoodsView : KTXSupportConstraintLayout<EnRecommendGoodsViewLayoutBinding, EnRecommendGoodsModel> {

    private var listener: EnRecommendGoodsModelListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun createViewBinding(): EnRecommendGoodsViewLayoutBinding {
        return EnRecommendGoodsViewLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        viewBinding.tvRecommendGoodsTitle.onNoDoubleClickListener {
            // The link is read from viewData when the tap happens, so it follows the latest bound
            // model; if no model is bound, null is passed.
            listener?.skipToGoodsLoadingPage(viewData?.link)
        }
        // The title stays tappable even when this icon is hidden, so a null or blank link can
        // still reach skipToGoodsLoadingPage through the title.
        viewBinding.ivRecommendGoodsMore.onNoDoubleClickListener {
            listener?.skipToGoodsLoadingPage(viewData?.link)
        }
    }

    override fun initData(data: EnRecommendGoodsModel?) {
        // A null model changes nothing, so the section keeps its earlier content and visibility.
        data?.let { recommendGoodsModel ->
            initTitleView(recommendGoodsModel)
            initRecommendRestaurantsView(recommendGoodsModel)
        }
    }

    fun setEnRecommendGoodsListener(listener: EnRecommendGoodsModelListener) {
        this.listener = listener
    }

    private fun initTitleView(data: EnRecommendGoodsModel) {
        viewBinding.tvRecommendGoodsTitle.text = data.title
        viewBinding.ivRecommendGoodsMore.isVisible = data.link.isNotNullOrEmptyOrBlank()
    }

    private fun initRecommendRestaurantsView(data: EnRecommendGoodsModel) {
        // A new handler is built on each bind and forwards each item's own link; the listener
        // field is read when an item is tapped.
        viewBinding.vRecommendGoods.updateGoodsView(data.goodsList, object : EnRecommendGoodsItemClickListener {
            override fun onGoodsItemClick(goodsData: EnRecommendGoodsData) {
                listener?.skipToRestaurantDetailPage(goodsData.link)
            }
        })
    }
}
