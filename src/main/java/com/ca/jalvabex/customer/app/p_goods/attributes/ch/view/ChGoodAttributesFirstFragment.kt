/*
 * Runs the first page of a goods attribute picker inside a parent ChGoodAttributesDialogFragment.
 * It shows a six-column grid of attribute rows, a bottom gradient shadow and a price card with
 * cart controls. Row clicks, plus and minus buttons, and results from the child options dialog all
 * go through updateViewsByData. That method writes the selection into goodsDetailBean's attrs,
 * redraws the affected adapter range and recomputes the total price. The join or update cart
 * button first checks the selection, and only then submits through supportPresenter and logs an
 * analytics event. Title, page model, results and dismissal are all forwarded to the parent
 * dialog.
 */
package com.ca.jalvabex.customer.app.p_goods.attributes.ch.view

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.showToast
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import com.ca.jalvabex.customer.app.analytics.growingio.event.RestaurantGioEventTracker
import com.ca.jalvabex.customer.app.p_goods.attributes.ch.view.adapter.ChGoodAttributesAdapter
import com.ca.jalvabex.customer.app.p_goods.attributes.ch.view.adapter.ChGoodsAttributesItemDecoration
import com.ca.jalvabex.customer.app.p_goods.attributes.ch.view.widgets.GoodsAttributesPriceCardListener
import com.ca.jalvabex.customer.app.p_goods.attributes.ch.view.widgets.GoodsAttributesPriceCardViewModule
import com.ca.jalvabex.customer.app.p_goods.attributes.common.GoodAttributesClickListener
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.checkGoodsAttributesSelectedPosition
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.convertToChGoodAttributesUIModel
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.getChGoodsAttributesSpanSize
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.getGoodTotalPricePair
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.getSelectedAttrRangePair
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.onAttributesItemClick
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.onMultiAddClick
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.onMultiReduceClick
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.startShakeAnimation
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.updateSelectedValuesBean
import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.GoodAttributesCallBackModel
import com.ca.jalvabex.customer.app.p_goods.attributes.common.view.GoodAttributesFirstFragment
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.isModify
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsAttributePageModel
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.ChGoodAttributesFirstFragmentLayoutBinding
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrEntity
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrEntity.ValuesBean

/**
 * 落地页第一页面
 */
class ChGoodAttributesFirstFragment : GoodAttributesFirstFragment<ChGoodAttributesFirstFragmentLayoutBinding>() {


    /**
     * The grid, the span lookup, the item decoration and every click handler share this one
     * adapter, and its items list is what positions and attribute ids are resolved against.
     */
    private val attributesAdapter = ChGoodAttributesAdapter()

    /**
     * One listener instance is both passed to onAttributesItemClick and registered on the adapter,
     * so row clicks and adapter callbacks reach the same handlers.
     */
    private val goodAttributesClickListener = OnGoodAttributesClickListener()

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ChGoodAttributesFirstFragmentLayoutBinding {
        return ChGoodAttributesFirstFragmentLayoutBinding.inflate(inflater, container, false)
    }

    /**
     * The result listener is tied to viewLifecycleOwner, so it is registered again with each new
     * view and is dropped when the view is destroyed.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        initRecyclerView()
        initBottomShadowView()
        initBottomPriceView()
        initOptionsResultListener()
    }

    private fun initOptionsResultListener() {
        // Listens on childFragmentManager, the same manager the options dialog is shown on in
        // onSkipToAttributesGroup.
        childFragmentManager.setFragmentResultListener(
            "ch_goods_options_result", viewLifecycleOwner
        ) { _, result ->
            val resultData =
                BundleCompat.getParcelable(result, "values", ValuesBean::class.java)
            val attrId = result.getString("attribute_id")
            // Finds the row by comparing attribute ids, and if no row matches, updateViewsByData
            // receives a null attribute and so a null id.
            val goodAttributesUIModel = attributesAdapter.items.firstOrNull {
                it.attrData?.id == attrId
            }
            updateViewsByData(resultData, goodAttributesUIModel?.attrData)
        }
    }

    private fun initRecyclerView() {
        // Turning off change animations lets the notifyItemRangeChanged calls redraw rows in place
        // instead of cross-fading them.
        val goodsAttributesRecyclerView: RecyclerView = viewBinding.rvChGoodAttributes
        (goodsAttributesRecyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
            false
        // 使用 GridLayoutManager 和动态SpanSize
        val layoutManager =
            GridLayoutManager(goodsAttributesRecyclerView.context, 6).apply {
                // Each item's span comes out of the six columns, so a span of 2 puts three items
                // on a row and a span of 6 fills the row by itself.
                spanSizeLookup = GoodsAttributesSpanSizeLookup().apply {
                    // 开启 SpanIndex 的缓存
                    isSpanIndexCacheEnabled = true
                }
            }
        goodsAttributesRecyclerView.layoutManager = layoutManager
        goodsAttributesRecyclerView.addItemDecoration(ChGoodsAttributesItemDecoration(attributesAdapter))
        attributesAdapter.apply {
            // The bounds check skips clicks whose position is out of range, such as -1 for a
            // holder that is no longer bound.
            setOnItemClickListener { adapter, _, i ->
                if (i >= 0 && i < adapter.items.size) {
                    val model = adapter.items[i]
                    onAttributesItemClick(
                        model, goodAttributesClickListener
                    )
                }
            }
            // The multi-item icons and the normal icons all share onClickAdd and onClickReduce, so
            // both layouts follow one rule for changing counts.
            addOnItemChildClickListener(
                R.id.iv_goods_attributes_multi_item_add_icon
            ) { _, _, i ->
                if (i >= 0 && i < attributesAdapter.items.size) {
                    val model = attributesAdapter.items[i]
                    onClickAdd(model.attrData, model.valueData)
                }
            }
            addOnItemChildClickListener(
                R.id.iv_goods_attributes_multi_item_reduce_icon
            ) { _, _, i ->
                if (i >= 0 && i < attributesAdapter.items.size) {
                    val model = attributesAdapter.items[i]
                    onClickReduce(model.attrData, model.valueData)
                }
            }
            addOnItemChildClickListener(R.id.iv_goods_normal_add_icon) { _, _, i ->
                if (i >= 0 && i < attributesAdapter.items.size) {
                    val model = attributesAdapter.items[i]
                    onClickAdd(model.attrData, model.valueData)
                }
            }
            addOnItemChildClickListener(R.id.iv_goods_normal_reduce_icon) { _, _, i ->
                if (i >= 0 && i < attributesAdapter.items.size) {
                    val model = attributesAdapter.items[i]
                    onClickReduce(model.attrData, model.valueData)
                }
            }
            setChGoodAttributesClickListener(goodAttributesClickListener)
        }
        goodsAttributesRecyclerView.adapter = attributesAdapter
    }

    /**
     * 多选是否可以点击 加号
     */
    private fun onClickAdd(
        attrData: GoodsDetailAttrEntity?,
        valueData: ValuesBean?
    ) {
        // onMultiAddClick reports whether the count change went through, and views are refreshed
        // only when it returns true.
        val isUpdateSuccess =
            onMultiAddClick(FTApplication.getApp(), attrData, valueData)
        if (isUpdateSuccess) {
            updateViewsByData(valueData, attrData)
        }
    }

    /**
     * 多选是否可以点击 减号
     */
    private fun onClickReduce(
        attrData: GoodsDetailAttrEntity?,
        valueData: ValuesBean?
    ) {
        // Follows the same pattern as onClickAdd, refreshing only when onMultiReduceClick returns
        // true.
        val isUpdateSuccess = onMultiReduceClick(attrData, valueData)
        if (isUpdateSuccess) {
            updateViewsByData(valueData, attrData)
        }
    }

    /**
     * 初始化阴影
     */
    private fun initBottomShadowView() {
        val bottomShadowView = viewBinding.vGoodAttributesBottomShadow
        // Draws a top-to-bottom linear gradient between the two colour resources over the shadow
        // view.
        bottomShadowView.background = shapeDrawable {
            shape = GradientDrawable.LINEAR_GRADIENT
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(
                ContextCompat.getColor(FTApplication.getApp(),R.color.color_00FFFFFF),
                ContextCompat.getColor(FTApplication.getApp(),R.color.color_FFFFFFFF)
            )
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
        }
    }

    private fun initBottomPriceView() {
        // The price card's initial state depends on whether the order can be committed and whether
        // the page model carries a non-blank coupon id.
        val goodsAttributesPriceCardViewModule =
            GoodsAttributesPriceCardViewModule(
                pageModel?.uiModel?.couldCommitOrder,
                pageModel?.couponId.isNotNullOrEmptyOrBlank()
            )
        val priceCardView = viewBinding.vGoodAttributesPriceCard
        priceCardView.updateViewWithData(goodsAttributesPriceCardViewModule)
        // On place-order pages the button text is replaced with the place-order label.
        if (pageModel?.isPlaceOrder == true) {
            priceCardView.updateGoodsJoinOrUpdateCartMessage(getString(R.string.fan_deals_place_order))
        }
        priceCardView.setGoodsAttributesTitleCardListener(object: GoodsAttributesPriceCardListener{
            override fun onJoinOrUpdateCartClick(currentCount: Int) {
                // Nothing happens unless both pageModel and goodsDetailBean are present.
                pageModel?.let { pageModel ->
                    goodsDetailBean?.let { goodsDetailBean ->
                        val checkGoodsAttributesSelectedPositionPair =
                            attributesAdapter.items.checkGoodsAttributesSelectedPosition()
                        val selectedPosition = checkGoodsAttributesSelectedPositionPair.first
                        val selectedMessage = checkGoodsAttributesSelectedPositionPair.second
                        // If the check returns position 3, for example, the list is redrawn, the
                        // message is shown, the list scrolls to row 3 and that row shakes, and the
                        // return keeps the order from being submitted.
                        if (selectedPosition > -1) {
                            // -1 表示全部选中
                            attributesAdapter.notifyDataSetChanged()
                            showToast(selectedMessage)
                            // 滚动到出错的位置
                            val recyclerView = viewBinding.rvChGoodAttributes
                            (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                                selectedPosition, 0
                            )
                            // Posting waits until the scroll has been laid out, so the holder can
                            // be found; if the row is still not bound, no haptic feedback or shake
                            // occurs.
                            recyclerView.post {
                                recyclerView.findViewHolderForAdapterPosition(selectedPosition)?.itemView?.let {
                                    // 震动
                                    it.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                                    it.startShakeAnimation()
                                }
                            }
                            return
                        }
                        // The selection is submitted only after every attribute has passed the
                        // check, and then the add-click analytics event is sent with the literal
                        // source value "9".
                        supportPresenter.submitUpdateShopCart(
                            priceCardView.context,
                            pageModel,
                            goodsDetailBean,
                            currentCount
                        )
                        GrowingIOUtils.initGrowingIo(
                            RestaurantGioEventTracker.goodsAddClick(
                                goodsDetailBean.getResolvedRestaurantId(),
                                goodsDetailBean.goodsId,
                                goodsDetailBean.sourceType,
                                "9",
                                RestaurantGioEventTracker.createGoodsAddClickItemTypeValue(
                                    goodsDetailBean.isFanDealsGoods
                                )
                            )
                        )
                    }
                }
            }

            override fun onAddCartClick(currentCount: Int) {
                goodsDetailBean?.run {
                    // The step size comes from getAddToCartCountWithCurrentNumber, so currentCount
                    // 1 with a step of 2 gives newCount 3.
                    val newCount = currentCount + getAddToCartCountWithCurrentNumber(currentCount)
                    // A negative goodsStock skips this stock check entirely.
                    if (this.goodsStock >= 0 && newCount > this.realTotalGoodsStock) {
                        // 库存不足，不能加购
                        showToast(R.string.goods_eachOrderStockTip)
                        return
                    }
                    // A negative activityRealStock means the promotion stock is not applied, so
                    // only goodsLimit constrains the count.
                    if (this.activityRealStock < 0) {
                        // The range 1 until newCount holds when goodsLimit is positive and below
                        // newCount; a limit of 3 blocks newCount 4, and a limit of 0 never blocks.
                        if (this.goodsLimit in 1 until newCount) {
                            showToast(R.string.goods_eachOrderLimitUpperTip)
                            return
                        }
                        priceCardView.updateGoodsNumber(newCount)
                        this@ChGoodAttributesFirstFragment.updateGoodsPrice(this)
                        return
                    }
                    // Counts that stay within the promotion stock are always accepted.
                    if (newCount <= this.activityRealStock) {
                        priceCardView.updateGoodsNumber(newCount)
                        this@ChGoodAttributesFirstFragment.updateGoodsPrice(this)
                        return
                    }
                    // The activity toast is shown only when the count first goes one past the
                    // promotion stock, and processing then continues.
                    if (newCount == this.activityRealStock + 1) {
                        showToast(this.activityToast)
                    }
                    // Only the units beyond the promotion stock count against goodsLimit; with
                    // activityRealStock 2 and newCount 5, counts is 3, so a limit of 2 blocks and
                    // a limit of 3 allows.
                    val counts = newCount - this.activityRealStock
                    if (this.goodsLimit in 1 until counts) {
                        showToast( FTApplication.getApp().resources.getString(R.string.goods_eachOrderLimitUpperTip))
                        return
                    }
                    priceCardView.updateGoodsNumber(newCount)
                    this@ChGoodAttributesFirstFragment.updateGoodsPrice(this)
                }


            }

            override fun onReduceCartClick(currentCount: Int) {
                goodsDetailBean?.run {
                    // A negative value from reduceGoods leaves the number and the price unchanged.
                    val newCount = supportPresenter.reduceGoods(this, currentCount)
                    if (newCount >= 0) {
                        priceCardView.updateGoodsNumber(newCount)
                        this@ChGoodAttributesFirstFragment.updateGoodsPrice(this)
                    }
                }
            }

        })

    }

    /**
     * This is null whenever the parent is not a ChGoodAttributesDialogFragment, and every call
     * made through it then does nothing.
     */
    private val chGoodAttributesDialogFragment: ChGoodAttributesDialogFragment?
        get() = parentFragment as? ChGoodAttributesDialogFragment

    /**
     * 更新数据并且刷新视图
     */
    fun updateViewsByData(
        valuesData: ValuesBean?,
        attrData: GoodsDetailAttrEntity?
    ) {
        // 更新数据
        goodsDetailBean?.attrs?.updateSelectedValuesBean(
            valuesData,
            attrData?.id
        )
        // 刷新数据并更新 属性的数量和总价
        val notifyChangedRangePair = attributesAdapter.items.getSelectedAttrRangePair(valuesData, attrData)
        // first is the start position and second is the item count passed to
        // notifyItemRangeChanged; a negative start returns early, so the price is not refreshed
        // either.
        val start = notifyChangedRangePair.first
        if (start < 0) {
            return
        }
        attributesAdapter.notifyItemRangeChanged(
            start, notifyChangedRangePair.second
        )
        // 更新展示出来的总价格
        updateGoodsPrice(goodsDetailBean)
    }

    /**
     * 支持刷新标题
     */
    override fun updateTitleView(goodsDetailBean: GoodsDetailsBean?) {
        // When the bean has no name, the title falls back to the goods name in the page model.
        chGoodAttributesDialogFragment?.updateTitleCard(
            goodsDetailBean?.name ?: pageModel?.uiModel?.goodsName,
            goodsDetailBean?.attrPromotionDesc
        )
    }

    /**
     * 支持刷新总价格
     */
    override fun updateGoodsPrice(goodsDetailBean: GoodsDetailsBean?) {
        // first is the current total and second is the original total, and both are handed to the
        // price card together with the bean's currency.
        val goodsPricePair = getGoodTotalPricePair(goodsDetailBean, true)
        val goodsPrice = goodsPricePair.first
        val goodsOriPrice = goodsPricePair.second
        val priceCardView = viewBinding.vGoodAttributesPriceCard
        priceCardView.updateGoodsPrice(
            goodsDetailBean?.currency,
            goodsPrice,
            goodsOriPrice
        )
    }

    /**
     * 更新属性列表
     */
    override fun updateGoodsAttributesView(goodsDetailBean: GoodsDetailsBean) {
        // submitList replaces every row, and the span lookup and click handlers then resolve
        // positions against the new list.
        attributesAdapter.submitList(
            goodsDetailBean.attrs?.convertToChGoodAttributesUIModel()
        )
    }

    /**
     * 支持刷新面板购物车数量
     */
    override fun updateGoodsCartCountView(goodsDetailBean: GoodsDetailsBean) {
        // The flag is false when pageModel is null and otherwise comes from isModify on its model.
        viewBinding.vGoodAttributesPriceCard.updateGoodsCartCountView(
            pageModel?.let { it.model.isModify() } == true,
            goodsDetailBean
        )
    }

    /**
     * 刷新购物车视图
     */
    override fun updateBottomCartView(text: String) {
        viewBinding.vGoodAttributesPriceCard.updateGoodsJoinOrUpdateCartMessage(text)
    }

    /**
     * The code and the page model's place-order and shipping-type values are posted on the
     * dialog's parentFragmentManager before dismissal, so the dialog's host receives them under
     * GOOD_ATTRIBUTES_REQUEST_KEY.
     */
    override fun finishWithRefresh(
        code: Int,
        generalKey: String?,
        goodsId: String?,
        addBallAnimation: Boolean?
    ) {
        chGoodAttributesDialogFragment?.apply {
            GoodAttributesCallBackModel(
                code, this@ChGoodAttributesFirstFragment.pageModel?.isPlaceOrder,
                this@ChGoodAttributesFirstFragment.pageModel?.requestModel?.shippingType
            ).run {
                this@apply.parentFragmentManager?.setFragmentResult(
                    "GOOD_ATTRIBUTES_REQUEST_KEY",
                    bundleOf("GOOD_ATTRIBUTES_CALL_BACK_DATA_KEY" to this)
                )
            }
        }
        // dismissAllowingStateLoss lets the dialog close even after its host has saved state.
        chGoodAttributesDialogFragment?.dismissAllowingStateLoss()
    }

    override fun dismissGoodAttributesDialog() {
        chGoodAttributesDialogFragment?.dismissAllowingStateLoss()
    }

    /**
     * 获取 商品属性页传递数据
     */
    override fun getGoodsAttributePageModel(): GoodsAttributePageModel? {
        // The page model is read from the parent dialog each time, so it is null outside that
        // dialog.
        return chGoodAttributesDialogFragment?.pageModel
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The parent dialog's title is refreshed each time this page becomes visible again.
        if (!hidden) updateTitleView(goodsDetailBean)
    }

    inner class GoodsAttributesSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {

        override fun getSpanSize(position: Int): Int {
            // A position outside the list gets the full six spans.
            return attributesAdapter.items.getOrNull(position)?.getChGoodsAttributesSpanSize() ?: 6
        }
    }

    inner class OnGoodAttributesClickListener : GoodAttributesClickListener {

        override fun onSingleClick(
            attrBean: GoodsDetailAttrEntity?,
            valuesBean: ValuesBean?
        ) {
            updateViewsByData(valuesBean, attrBean)
        }

        override fun onNumberClick(
            data: GoodsDetailAttrEntity?,
            valuesBean: ValuesBean?,
            isClickAdd: Boolean
        ) {
            updateViewsByData(valuesBean, data)
        }

        override fun onSkipToGoodsGroup(
            data: GoodsDetailAttrEntity?,
            valuesBean: ValuesBean?
        ) {
            // Asks the parent dialog to navigate to the "PAGE_GROUP" page, passing the selected
            // value, the attribute and the price card's current price model.
            chGoodAttributesDialogFragment?.navigateTo(
                valuesBean, "PAGE_GROUP", true, data,
                viewBinding.vGoodAttributesPriceCard.getGoodAttributesPriceModel(valuesBean, data)
            )
        }

        override fun onSkipToAttributesGroup(
            data: GoodsDetailAttrEntity?,
            valuesBean: ValuesBean?
        ) {
            // The options dialog receives the attribute id, and the result listener matches rows
            // using an id returned under "attribute_id".
            ChGoodAttributesOptionsDialogFragment.displayChGoodAttributesOptionsDialog(
                childFragmentManager, valuesBean,
                viewBinding.vGoodAttributesPriceCard.getGoodAttributesPriceModel(valuesBean, data),
                data?.id
            )
        }

    }
}
