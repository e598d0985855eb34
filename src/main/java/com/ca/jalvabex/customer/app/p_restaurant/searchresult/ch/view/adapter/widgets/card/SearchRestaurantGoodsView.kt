package com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.view.adapter.widgets.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.isHaveValue
import ca.jalvabex.common.ui.image.getDefaultRestaurantImageRequestOptions

import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemLabelsListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.GoodsListAdapter
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.RestaurantGoodsAdapterClickListener
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.RestaurantItemInformationModule as ItemInformationViewModule
import com.ca.jalvabex.customer.databinding.SearchRestaurantGoodsViewBinding
import com.ca.jalvabex.model.restaurant.list.GoodsListBean
import com.ca.jalvabex.model.restaurant.list.RestaurantItemInformationModule

/**
 * 搜索结果 / 自提页：餐馆卡片及其匹配到的菜品 (search_restaurant_goods_view).
 * Shows the photo, name, status, information, rank tags and labels of the restaurant, and the
 * matched goods in a horizontal list. Both listeners are read when data is bound, so a listener
 * set after binding takes effect on the next bind.
 */
class SearchRestaurantGoodsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<SearchRestaurantGoodsViewBinding, SearchRestaurantGoodsItemModule>(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Receives taps on a matched goods item and on "more".
     */
    var restaurantGoodsAdapterClickListener: RestaurantGoodsAdapterClickListener? = null

    /**
     * Receives the fold arrow and row taps of the labels view.
     */
    var restaurantItemLabelsListener: RestaurantItemLabelsListener? = null

    override fun createViewBinding(): SearchRestaurantGoodsViewBinding {
        return SearchRestaurantGoodsViewBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        setPadding(0, dp2px(10), 0, dp2px(10))
        setBackgroundResource(R.drawable.bg_ffffff_angle_12)
        viewBinding.searchRestaurantGoodsList.let { recyclerView ->
            recyclerView.layoutManager =
                LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.isFocusable = false
        }
        // The module carries no sort or left-label text, so these stay hidden.
        viewBinding.searchRestaurantGoodsSort.visibility = View.GONE
        viewBinding.searchRestaurantGoodsLeftLabel.visibility = View.GONE
    }

    /**
     * Null data returns early, so the views keep whatever was bound to them before.
     */
    override fun initData(data: SearchRestaurantGoodsItemModule?) {
        data ?: return
        // Photo and the reason the user marked the restaurant as unliked, when there is one.
        viewBinding.searchRestaurantGoodsPhoto.loadThumbnail(
            data.photoModule.photoUrl,
            options = getDefaultRestaurantImageRequestOptions()
        )
        val unlikeReason = data.photoModule.userUnlikeReason
        viewBinding.searchRestaurantGoodsUnlikeReason.text = unlikeReason
        viewBinding.searchRestaurantGoodsUnlikeReason.isVisible = unlikeReason.isHaveValue()

        viewBinding.searchRestaurantGoodsNameView.updateViewWithData(data.nameModule)
        viewBinding.searchRestaurantGoodsStatus.updateViewWithData(data.statusModule)
        initInformationView(data.informationModule)
        viewBinding.searchRestaurantGoodsRankAndPropagateView.updateViewWithData(data.styleTagsList)

        viewBinding.searchRestaurantGoodsLabelsView.setRestaurantItemLabelsListener(restaurantItemLabelsListener)
        viewBinding.searchRestaurantGoodsLabelsView.updateViewWithData(data.labelsModule)

        initListView(data.goodsList)
    }

    private fun initInformationView(module: RestaurantItemInformationModule) {
        viewBinding.searchRestaurantGoodsInformation.bindData(
            ItemInformationViewModule(
                shippingFeeNum = module.shippingFeeNum,
                isShowLiftLabel = module.isShowLiftLabel,
                restaurantRate = module.restaurantRate,
                monthSale = module.monthSale,
                perCapitaNum = module.perCapitaNum,
                shippingLabelOrEtaTimeStr = module.shippingLabelOrEtaTimeStr,
                chargeOrEfficiencyWithPrefix = module.chargeOrEfficiencyWithPrefix,
                intro = module.intro,
                etaTimeStrOrDistance = module.etaTimeStrOrDistance,
                landingCharges = module.landingCharges,
                publicizeInfo = module.publicizeInfo
            )
        )
        // ETA or distance text, the shipping label and the promotional line.
        val deliveryTime = module.getEtaTimeStrOrDistanceStr()
        viewBinding.searchRestaurantGoodsDeliveryTime.text = deliveryTime
        viewBinding.searchRestaurantGoodsDeliveryTime.isVisible = deliveryTime.isHaveValue()
        val shippingLabel = module.shippingLabelOrEtaTimeStr?.second
        viewBinding.searchRestaurantGoodsShippingTypeLabel.text = shippingLabel
        viewBinding.searchRestaurantGoodsShippingTypeLabel.isVisible = shippingLabel.isHaveValue()
        viewBinding.searchRestaurantGoodsPromotion.text = module.publicizeInfo
        viewBinding.searchRestaurantGoodsPromotion.isVisible = module.publicizeInfo.isHaveValue()
    }

    private fun initListView(goodsList: List<GoodsListBean>) {
        if (goodsList.isEmpty()) {
            viewBinding.searchRestaurantGoodsListFl.visibility = View.GONE
            return
        }
        viewBinding.searchRestaurantGoodsListFl.visibility = View.VISIBLE
        val recyclerView = viewBinding.searchRestaurantGoodsList
        recyclerView.adapter =
            GoodsListAdapter(recyclerView.context, goodsList, restaurantGoodsAdapterClickListener)
    }
}
