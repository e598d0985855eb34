/*
 * Shows the first page of the English attributes dialog: a header with the goods' info, a
 * three-column grid of attribute rows and a bottom price card with count and add-to-cart controls.
 * Row taps and child +/- clicks go through the shared attribute helpers. Each accepted change ends
 * in updateViewsByData, which writes the choice into goodsDetailBean's attrs, redraws only the
 * affected rows and recomputes the total price. The join button first checks that every required
 * attribute is chosen and otherwise scrolls to and shakes the first incomplete row; only then does
 * the presenter submit the cart update. The page model, the result and the dismissal all go
 * through the parent EnGoodAttributesDialogFragment.
 */
package com.ca.jalvabex.customer.app.p_goods.attributes.en.view

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.showToast
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import com.ca.jalvabex.customer.app.analytics.growingio.event.RestaurantGioEventTracker
import com.ca.jalvabex.customer.app.p_goods.attributes.common.GoodAttributesClickListener
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.checkGoodsAttributesSelectedPosition
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.convertToEnGoodAttributesUIModel
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.getEnGoodsAttributesSpanSize
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.getGoodTotalPricePair
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.getSelectedAttrRangePair
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.onAttributesItemClick
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.onMultiAddClick
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.onMultiReduceClick
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.startShakeAnimation
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.updateSelectedValuesBean
import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.GoodAttributesCallBackModel
import com.ca.jalvabex.customer.app.p_goods.attributes.common.view.GoodAttributesFirstFragment
import com.ca.jalvabex.customer.app.p_goods.attributes.en.view.adapter.EnGoodAttributesAdapter
import com.ca.jalvabex.customer.app.p_goods.attributes.en.view.adapter.EnGoodsAttributesItemDecoration
import com.ca.jalvabex.customer.app.p_goods.attributes.en.view.widgets.EnGoodsAttributesPriceCardListener
import com.ca.jalvabex.customer.app.p_goods.attributes.en.view.widgets.EnGoodsAttributesPriceCardViewModule
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.isModify
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsAttributePageModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrEntity
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrEntity.ValuesBean
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.EnGoodAttributesFirstFragmentLayoutBinding
import com.ca.jalvabex.model.good.GoodsDetailsBean

/**
 * 英文规格弹窗第一页：the goods' header, its attribute list and the price card that adds it to the
 * cart. A goods of a group with sub-attributes opens [EnGoodAttributesSubitemFragment].
 */
class EnGoodAttributesFirstFragment : GoodAttributesFirstFragment<EnGoodAttributesFirstFragmentLayoutBinding>() {

    /**
     * The rows of the list; the span lookup, the item decoration, the child click handlers and the
     * submit check all read this adapter's items.
     */
    private val attributesAdapter = EnGoodAttributesAdapter()

    /**
     * Looked up on every access; it is null when the parent is not an
     * EnGoodAttributesDialogFragment, and then the page model is null and the result, dismiss and
     * navigation calls do nothing.
     */
    private val dialogFragment: EnGoodAttributesDialogFragment?
        get() = parentFragment as? EnGoodAttributesDialogFragment

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        EnGoodAttributesFirstFragmentLayoutBinding.inflate(inflater, container, false)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        initRecyclerView()
        // A top-to-bottom linear gradient between the two colours, set as the background of the
        // bottom shadow view.
        viewBinding.vEnGoodAttributesBottomShadow.background = shapeDrawable {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(
                ContextCompat.getColor(FTApplication.getApp(), R.color.color_00FFFFFF),
                ContextCompat.getColor(FTApplication.getApp(), R.color.color_FFFFFFFF)
            )
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
        }
        initBottomPriceView()
    }

    private fun initRecyclerView() {
        viewBinding.rvEnGoodAttributes.run {
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            // Each grid row has three spans. For example, items with span size 1 sit three to a
            // row, and items with span size 3 take a full row.
            layoutManager = GridLayoutManager(context, 3).apply {
                // Each item's width comes from getEnGoodsAttributesSpanSize. A position with no
                // item falls back to the full width of 3. The span index cache is on, so this
                // lookup is not repeated for every layout pass.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int) =
                        attributesAdapter.items.getOrNull(position)?.getEnGoodsAttributesSpanSize() ?: 3
                }.apply { isSpanIndexCacheEnabled = true }
            }
            // The decoration gets the adapter itself, so it can read the item at each position
            // when it spaces the rows.
            addItemDecoration(EnGoodsAttributesItemDecoration(attributesAdapter))
        }
        // getOrNull ignores a position that is no longer in the list.
        attributesAdapter.setOnItemClickListener { adapter, _, i ->
            adapter.items.getOrNull(i)?.let { onAttributesItemClick(it, clickListener) }
        }
        // One handler serves both the multi-choice option's plus and the goods row's plus. The row
        // and price are refreshed only when onMultiAddClick returns true.
        listOf(R.id.iv_goods_attributes_multi_item_add_icon, R.id.iv_goods_attributes_good_add_icon).forEach { id ->
            attributesAdapter.addOnItemChildClickListener(id) { _, _, i ->
                attributesAdapter.items.getOrNull(i)?.let {
                    if (onMultiAddClick(FTApplication.getApp(), it.attrData, it.valueData)) updateViewsByData(it.valueData, it.attrData)
                }
            }
        }
        // Same as the plus handlers: the views are refreshed only when onMultiReduceClick returns
        // true.
        listOf(R.id.iv_goods_attributes_multi_item_reduce_icon, R.id.iv_goods_attributes_good_reduce_icon).forEach { id ->
            attributesAdapter.addOnItemChildClickListener(id) { _, _, i ->
                attributesAdapter.items.getOrNull(i)?.let {
                    if (onMultiReduceClick(it.attrData, it.valueData)) updateViewsByData(it.valueData, it.attrData)
                }
            }
        }
        // The adapter is attached last, after the layout manager, the decoration and the listeners
        // are in place.
        viewBinding.rvEnGoodAttributes.adapter = attributesAdapter
    }

    private fun initBottomPriceView() {
        val priceCardView = viewBinding.vEnGoodAttributesPriceCard
        // Passes whether an order can be committed, and whether a coupon id is present, which
        // marks a product coupon.
        priceCardView.updateViewWithData(
            EnGoodsAttributesPriceCardViewModule(pageModel?.uiModel?.couldCommitOrder, pageModel?.couponId.isNotNullOrEmptyOrBlank())
        )
        // In place-order mode the button text is replaced.
        if (pageModel?.isPlaceOrder == true) {
            priceCardView.updateGoodsJoinOrUpdateCartMessage(getString(R.string.fan_deals_place_order))
        }
        priceCardView.setEnGoodsAttributesPriceCardListener(object : EnGoodsAttributesPriceCardListener {
            override fun onJoinOrUpdateCartClick(currentCount: Int) {
                val pageModel = pageModel ?: return
                val goods = goodsDetailBean ?: return
                // The check returns the position of the first row that still needs a choice, and
                // the message to show for it.
                val (position, message) = attributesAdapter.items.checkGoodsAttributesSelectedPosition()
                if (position > -1) {
                    // -1 means every required attribute is chosen; otherwise point at the first gap.
                    attributesAdapter.notifyDataSetChanged()
                    showToast(message)
                    val recyclerView = viewBinding.rvEnGoodAttributes
                    (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
                    // Posted so the view holder is looked up after the scroll's layout pass. If
                    // the row is still not laid out, the lookup gives null and there is no shake
                    // or haptic feedback.
                    recyclerView.post {
                        recyclerView.findViewHolderForAdapterPosition(position)?.itemView?.run {
                            performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                            startShakeAnimation()
                        }
                    }
                    return
                }
                // Reached only when all required attributes are chosen; the count on the card is
                // submitted as it stands.
                supportPresenter.submitUpdateShopCart(priceCardView.context, pageModel, goods, currentCount)
                GrowingIOUtils.initGrowingIo(
                    RestaurantGioEventTracker.goodsAddClick(
                        goods.getResolvedRestaurantId(), goods.goodsId, goods.sourceType, "9",
                        RestaurantGioEventTracker.createGoodsAddClickItemTypeValue(goods.isFanDealsGoods)
                    )
                )
            }

            override fun onAddCartClick(currentCount: Int) {
                val goods = goodsDetailBean ?: return
                // The step comes from the goods for the current count. Each limit check below is
                // run against the count the card would show next.
                val newCount = currentCount + goods.getAddToCartCountWithCurrentNumber(currentCount)
                // Same limits as the Chinese page: stock first, then the per-order limit, which
                // counts only the units beyond the activity stock when there is one.
                if (goods.goodsStock >= 0 && newCount > goods.realTotalGoodsStock) {
                    // Reached when stock is tracked (goodsStock >= 0) and the new count would pass
                    // realTotalGoodsStock; the count is not changed.
                    showToast(R.string.goods_eachOrderStockTip)
                    return
                }
                // Example: with activityRealStock 2 and goodsLimit 3, going from 2 to 3 shows
                // activityToast once and is allowed. Going to 5 is checked as 3 in 1 until 3,
                // which is false, so it is allowed. Going to 6 is checked as 3 in 1 until 4, which
                // is true, so it is refused. A goodsLimit of 0 or less never matches, so it sets
                // no limit.
                if (goods.activityRealStock >= 0 && newCount > goods.activityRealStock) {
                    if (newCount == goods.activityRealStock + 1) showToast(goods.activityToast)
                    if (goods.goodsLimit in 1 until newCount - goods.activityRealStock) {
                        showToast(R.string.goods_eachOrderLimitUpperTip)
                        return
                    }
                } else if (goods.activityRealStock < 0 && goods.goodsLimit in 1 until newCount) {
                    showToast(R.string.goods_eachOrderLimitUpperTip)
                    return
                }
                priceCardView.updateGoodsNumber(newCount)
                updateGoodsPrice(goods)
            }

            override fun onReduceCartClick(currentCount: Int) {
                val goods = goodsDetailBean ?: return
                // The presenter works out the reduced count; a negative result means the reduction
                // is refused and the card is left as it is.
                val newCount = supportPresenter.reduceGoods(goods, currentCount)
                if (newCount >= 0) {
                    priceCardView.updateGoodsNumber(newCount)
                    updateGoodsPrice(goods)
                }
            }
        })
    }

    /** 更新选中的选项并刷新列表和总价 */
    fun updateViewsByData(valuesData: ValuesBean?, attrData: GoodsDetailAttrEntity?) {
        // The selection is written into the goods' attrs first, so the row range and the price
        // below read the new state.
        goodsDetailBean?.attrs?.updateSelectedValuesBean(valuesData, attrData?.id)
        // Finds the rows of the changed attribute group; a negative start means the group is not
        // in the list, and then nothing is redrawn and the price is not recomputed.
        val (start, count) = attributesAdapter.items.getSelectedAttrRangePair(valuesData, attrData)
        if (start < 0) return
        attributesAdapter.notifyItemRangeChanged(start, count)
        updateGoodsPrice(goodsDetailBean)
    }

    override fun updateTitleView(goodsDetailBean: GoodsDetailsBean?) {
        // A null goods leaves the header as it is.
        goodsDetailBean?.let { viewBinding.vEnGoodAttributesTopInfo.updateViewWithData(it) }
    }

    override fun updateGoodsPrice(goodsDetailBean: GoodsDetailsBean?) {
        // The pair is the current total and the original price, and the card shows both.
        val (price, oriPrice) = getGoodTotalPricePair(goodsDetailBean, true)
        viewBinding.vEnGoodAttributesPriceCard.updateGoodsPrice(goodsDetailBean?.currency, price, oriPrice)
    }

    override fun updateGoodsAttributesView(goodsDetailBean: GoodsDetailsBean) {
        // Replaces all rows with the UI models built from the goods' attrs.
        attributesAdapter.submitList(goodsDetailBean.attrs?.convertToEnGoodAttributesUIModel())
    }

    override fun updateGoodsCartCountView(goodsDetailBean: GoodsDetailsBean) {
        // The card is told whether it is editing an existing cart entry, as reported by isModify
        // on the page model.
        viewBinding.vEnGoodAttributesPriceCard.updateGoodsCartCountView(pageModel?.model?.isModify() == true, goodsDetailBean)
    }

    override fun updateBottomCartView(text: String) {
        viewBinding.vEnGoodAttributesPriceCard.updateGoodsJoinOrUpdateCartMessage(text)
    }

    override fun finishWithRefresh(code: Int, generalKey: String?, goodsId: String?, addBallAnimation: Boolean?) {
        // The result goes to the manager that showed the dialog, as on the Chinese page.
        dialogFragment?.run {
            // The result is set on the dialog's parent FragmentManager, so a listener registered
            // there for this request key receives the code, the place-order flag and the shipping
            // type. The dialog is dismissed after the result is set.
            parentFragmentManager.setFragmentResult(
                "GOOD_ATTRIBUTES_REQUEST_KEY",
                bundleOf("GOOD_ATTRIBUTES_CALL_BACK_DATA_KEY" to GoodAttributesCallBackModel(
                    code, this@EnGoodAttributesFirstFragment.pageModel?.isPlaceOrder,
                    this@EnGoodAttributesFirstFragment.pageModel?.requestModel?.shippingType
                ))
            )
            dismissAllowingStateLoss()
        }
    }

    override fun dismissGoodAttributesDialog() {
        dialogFragment?.dismissAllowingStateLoss()
    }

    /**
     * The page model comes from the dialog; it is null when this page is not hosted in one.
     */
    override fun getGoodsAttributePageModel(): GoodsAttributePageModel? = dialogFragment?.pageModel

    /**
     * Runs when a show or hide transaction changes this page's visibility, for example when the
     * subitem page is closed and this page is shown again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A subitem page writes its own title on the dialog's card; the dialog's title comes back here.
        if (!hidden) dialogFragment?.updateTitleCard(getString(R.string.good_attributes_add), goodsDetailBean?.attrPromotionDesc)
    }

    /**
     * A property initializer, so it is created with the fragment, before initView passes it to the
     * row click handler.
     */
    private val clickListener = object : GoodAttributesClickListener {
        // Both single picks and count changes go through the same refresh path.
        override fun onSingleClick(attrBean: GoodsDetailAttrEntity?, valuesBean: ValuesBean?) = updateViewsByData(valuesBean, attrBean)

        override fun onNumberClick(data: GoodsDetailAttrEntity?, valuesBean: ValuesBean?, isClickAdd: Boolean) =
            updateViewsByData(valuesBean, data)

        override fun onSkipToGoodsGroup(data: GoodsDetailAttrEntity?, valuesBean: ValuesBean?) {
            // Opens the subitem page with the chosen goods, its group and the price model the card
            // builds from them.
            dialogFragment?.navigateTo(
                valuesBean, EnGoodAttributesDialogFragment.PAGE_SUBITEM, true, data,
                viewBinding.vEnGoodAttributesPriceCard.getGoodAttributesPriceModel(valuesBean, data)
            )
        }
    }
}
