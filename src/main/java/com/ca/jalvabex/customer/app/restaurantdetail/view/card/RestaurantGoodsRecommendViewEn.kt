/*
 * Binds one recommended goods item and forwards the user's clicks to a single listener. initViews
 * sets up three handlers: a click on the whole view, and the add-cart widget's plus and minus
 * signs. initData fills the photo, name, prices and add-cart widget from the model's goods, or
 * hides the item when there are no goods. Each handler reads the listener field and the current
 * bound data only when the click happens. So a listener set at any time takes effect, and clicks
 * report the most recently bound goods.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.card

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import com.ca.jalvabex.android.restaurant.gooddetail.extension.getGoodNamesCompat
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.AddCartEnViewModel
import com.ca.jalvabex.customer.databinding.RestaurantGoodsListRecommendGoodsItemViewLayoutEnBinding
import com.ca.jalvabex.model.good.GoodsDetailsBean

/**
 * 推荐商品块
 */
class RestaurantGoodsRecommendViewEn @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<RestaurantGoodsListRecommendGoodsItemViewLayoutEnBinding, RestaurantGoodsRecommendViewEnModel>(
    context, attrs, defStyleAttr
) {

    override fun createViewBinding(): RestaurantGoodsListRecommendGoodsItemViewLayoutEnBinding {
        return RestaurantGoodsListRecommendGoodsItemViewLayoutEnBinding.inflate(getInflater(context), this)
    }

    override fun initViews() {
        // The goods are looked up when the view is clicked, not when the handler is set. Nothing
        // is reported if no goods are bound or no listener is set.
        onNoDoubleClickListener {
            viewData?.goodsData?.let { goodsData ->
                mRecommendViewEnClickListener?.onItemClick(goodsData)
            }
        }
        // The plus and minus handlers take the goods from the add-cart widget's own viewData, not
        // from this view's model. A plus click is reported only when the callback supplies a
        // non-null view, which is passed on to the listener.
        viewBinding.recommendGoodsAddCartViewEn.let { widget ->
            widget.setOnPlusSignViewClickBlock { view ->
                view?.let {
                    widget.viewData?.goodsData?.let { goodsDetailsBean ->
                        mRecommendViewEnClickListener?.onPlusSignClick(it, goodsDetailsBean)
                    }
                }
            }
            widget.setOnMinusSignViewClickBlock {
                widget.viewData?.goodsData?.let { goodsDetailsBean ->
                    mRecommendViewEnClickListener?.onMinusSignClick(goodsDetailsBean)
                }
            }
        }
    }


    /**
     * A null model or null goods hides the item and returns. Otherwise the item is made visible
     * first, because an earlier null bind may have hidden it.
     */
    override fun initData(data: RestaurantGoodsRecommendViewEnModel?) {
        data?.goodsData?.let { goodsData ->
            visibility = VISIBLE
            initGoodsPhoto(goodsData.photo)
            initGoodsName(goodsData.getGoodNamesCompat(context), goodsData.isJustWatched)
            //价格
            initGoodsPrice(goodsData.displayPrice, goodsData.displayDashPrice)
            initGoodsAddLayout(data.couldCommitOrder, goodsData)
        } ?: let {
            visibility = GONE
            return
        }
    }

    private fun initGoodsPhoto(photo: String?) {
        viewBinding.givGoodsPhoto.loadThumbnail(photo)
    }

    private fun initGoodsName(goodNamesCompat: CharSequence?, isJustWatched: Boolean?) {
        viewBinding.tvRecommendGoodsName.apply {
            text = goodNamesCompat
            // The first color is used only when isJustWatched is true; false and null both get the
            // second color.
            setTextColor(
                if (isJustWatched == true) context.getColor(R.color.common_color_0D8282) else context.getColor(
                    R.color.common_color_171717
                )
            )
        }
    }

    private fun initGoodsPrice(price: String?, dashPrice: String?) {
        // Comparing with true turns a null dashPrice into false, so the dash price view is hidden.
        val shouldShowDashPrice = dashPrice?.isNotNullOrEmptyOrBlank() == true
        viewBinding.tvRecommendGoodsDashPrice.let {
            it.visibility = if (shouldShowDashPrice) VISIBLE else GONE
        }
        if (shouldShowDashPrice) {
            viewBinding.tvRecommendGoodsDashPrice.text = dashPrice
            // Adds strike-through to the existing paint flags.
            viewBinding.tvRecommendGoodsDashPrice.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
        }
        // The price is set even when it is null.
        viewBinding.tvRecommendGoodsPrice.text = price
    }

    private fun initGoodsAddLayout(
        couldCommitOrder: Boolean,
        goodsData: GoodsDetailsBean
    ) {

        // The widget gets both the goods and couldCommitOrder from this item's model.
        viewBinding.recommendGoodsAddCartViewEn.let { cartView ->
            cartView.updateViewWithData(AddCartEnViewModel(goodsData, couldCommitOrder))
        }
    }

    /**
     * Stays null until setOnRecommendViewEnClickListener is called; each click handler reads it at
     * click time.
     */
    private var mRecommendViewEnClickListener: RecommendViewEnClickListener? = null


    /**
     * All three callbacks have empty default bodies, so an implementer overrides only the ones it
     * needs.
     */
    interface RecommendViewEnClickListener {
        fun onItemClick(goodsData: GoodsDetailsBean) {

        }

        fun onPlusSignClick(view: View, goodsData: GoodsDetailsBean) {

        }

        fun onMinusSignClick(goodsData: GoodsDetailsBean) {

        }
    }

    fun setOnRecommendViewEnClickListener(listener: RecommendViewEnClickListener) {
        mRecommendViewEnClickListener = listener
    }
}
