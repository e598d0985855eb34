/*
 * Shows one nested attribute value inside EnGoodAttributesDialogFragment as a page of its own,
 * working on a deep copy of the ValuesBean passed in its arguments. The copy's attrs become the
 * adapter's items in a three-span grid. Option clicks and add or reduce clicks go through shared
 * ktx helpers, and when a helper reports a change the fragment refreshes only the affected item
 * range and recomputes the bottom price button. The totals held in totalPrice and totalDashPrice
 * are also handed to any deeper subitem page. The add button checks required choices and then
 * returns the edited copy to the parent dialog.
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
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseFragment
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.showToast
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.attributes.common.GoodAttributesClickListener
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.checkGoodsAttributesSelectedPosition
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.convertToEnGoodAttributesUIModel
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.deepCopy
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.getEnGoodsAttributesSpanSize
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.getFinalPrice
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.getGoodAndAttributesTotalPricePair
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.getSelectedAttrRangePair
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.onAttributesItemClick
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.onMultiAddClick
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.onMultiReduceClick
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.replaceValue
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.startShakeAnimation
import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.GoodAttributesPriceModel
import com.ca.jalvabex.customer.app.p_goods.attributes.en.view.adapter.EnGoodAttributesAdapter
import com.ca.jalvabex.customer.app.p_goods.attributes.en.view.adapter.EnGoodsAttributesItemDecoration
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.EnGoodAttributesSubitemFragmentLayoutBinding
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrEntity
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrEntity.ValuesBean
import java.math.BigDecimal

class EnGoodAttributesSubitemFragment :
    KTXSupportBaseFragment<EnGoodAttributesSubitemFragmentLayoutBinding, EnGoodAttributesSubitemPresenter>(),
    EnGoodAttributesSubitemView {

    /**
     * Created once per fragment instance; the click listeners, span lookup, item decoration, price
     * check and range refresh all read its items list.
     */
    private val attributesAdapter = EnGoodAttributesAdapter()

    private val intentAttrData by IntentParcelableProperty<GoodsDetailAttrEntity>(ATTR_DATA_KEY)
    /**
     * This key carries the ValuesBean being edited, not a mode flag.
     */
    private val intentValueData by IntentParcelableProperty<ValuesBean>(PAGE_MODE_KEY)
    /**
     * Only its presence matters in updateBottomPriceView; a non-null model adds the running totals
     * to the page's own price pair.
     */
    private val priceModel by IntentParcelableProperty<GoodAttributesPriceModel>(PRICE_MODEL_KEY)

    /**
     * Holds a deep copy, so clicks on this page change only the copy until the add button writes
     * it into intentAttrData; intentValueData itself is left as received.
     */
    var editingModel: ValuesBean? = null
    /**
     * Running totals kept between updates; getGoodAttributesPriceModel reads them to price the
     * next nested page.
     */
    private var totalPrice = BigDecimal.ZERO
    private var totalDashPrice = BigDecimal.ZERO

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): EnGoodAttributesSubitemFragmentLayoutBinding {
        return EnGoodAttributesSubitemFragmentLayoutBinding.inflate(inflater, container, false)
    }

    override fun createFactory(): IPresenter.Factory<EnGoodAttributesSubitemPresenter> {
        return IPresenter.Factory { EnGoodAttributesSubitemPresenter() }
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        // Must run first: the title, the price view and initData all read editingModel.
        editingModel = intentValueData?.deepCopy()
        updateTitleView()
        initRecyclerView()
        initBottomShadowView()
        initBottomPriceView()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // A null editingModel or null attrs submits a null list, which leaves the grid empty.
        attributesAdapter.submitList(
            editingModel?.attrs?.convertToEnGoodAttributesUIModel()
        )
    }

    /**
     * 更新 title
     */
    private fun updateTitleView() {
        (parentFragment as? EnGoodAttributesDialogFragment)?.run {
            // The third argument is passed as true on every call from this page.
            updateTitleCard(editingModel?.name, editingModel?.desc, true)
        }
    }

    /**
     * 初始化 RecyclerView
     */
    private fun initRecyclerView() {
        viewBinding.rvEnGoods.run {
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            val lp = GridLayoutManager(context, 3)
            // Three spans per row, so an item with span size 1 takes a third of a row and one with
            // span size 3 fills the row.
            lp.spanSizeLookup = GoodsAttributesSpanSizeLookup().apply { isSpanIndexCacheEnabled = true }
            layoutManager = lp
            addItemDecoration(EnGoodsAttributesItemDecoration(attributesAdapter))
            attributesAdapter.apply {
                // The bounds check drops clicks whose position is stale or negative, for example
                // after the list was replaced.
                setOnItemClickListener { adapter, _, position ->
                    if (position in 0 until adapter.items.size) {
                        onAttributesItemClick(
                            adapter.items[position], goodAttributesClickListener
                        )
                    }
                }
                // The multi-item and good-item add icons share onClickAdd, and the two reduce
                // icons share onClickReduce.
                addOnItemChildClickListener(R.id.iv_goods_attributes_multi_item_add_icon) { _, _, position ->
                    if (position in 0 until items.size) {
                        items[position].run {
                            onClickAdd(attrData, valueData)
                        }
                    }
                }
                addOnItemChildClickListener(R.id.iv_goods_attributes_multi_item_reduce_icon) { _, _, position ->
                    if (position in 0 until items.size) {
                        items[position].run {
                            onClickReduce(attrData, valueData)
                        }
                    }
                }
                addOnItemChildClickListener(R.id.iv_goods_attributes_good_add_icon) { _, _, position ->
                    if (position in 0 until items.size) {
                        items[position].run {
                            onClickAdd(attrData, valueData)
                        }
                    }
                }
                addOnItemChildClickListener(R.id.iv_goods_attributes_good_reduce_icon) { _, _, position ->
                    if (position in 0 until items.size) {
                        items[position].run {
                            onClickReduce(attrData, valueData)
                        }
                    }
                }
                // this@run names the RecyclerView; a plain this here would be the adapter.
                this@run.adapter = this
            }
        }
    }

    /**
     * 点击事件
     */
    private val goodAttributesClickListener = object : GoodAttributesClickListener {
        /**
         * 单选/多选点击
         */
        override fun onSingleClick(attrBean: GoodsDetailAttrEntity?, valuesBean: ValuesBean?) {
            updateViewsByData(valuesBean, attrBean)
        }

        /**
         * 点击数量调整
         */
        override fun onNumberClick(data: GoodsDetailAttrEntity?, valuesBean: ValuesBean?, isClickAdd: Boolean) {
            updateViewsByData(valuesBean, data)
        }

        /**
         * 跳转到子条目
         */
        override fun onSkipToGoodsGroup(data: GoodsDetailAttrEntity?, valuesBean: ValuesBean?) {
            (getEnGoodAttributesDialogFragment())?.navigateTo(
                pageModel = valuesBean,
                tag = "PAGE_SUBITEM",
                isHaveAnimation = true,
                attrData = data,
                priceModel = getGoodAttributesPriceModel(valuesBean, data)
            )
        }
    }

    /**
     * 根据点击，更新页面
     */
    fun updateViewsByData(valuesData: ValuesBean?, attrData: GoodsDetailAttrEntity?) {
        // first is the start index and second is passed as the item count to
        // notifyItemRangeChanged. A negative start means nothing matched, and then the price is
        // not recomputed either.
        val startEndPair =
            attributesAdapter.items.getSelectedAttrRangePair(valuesData, attrData)
        val startIndex = startEndPair.first
        if (startIndex < 0) {
            return
        }
        attributesAdapter.notifyItemRangeChanged(startEndPair.first, startEndPair.second)
        updateBottomPriceView()
    }

    /**
     * 根据当前总价计算传给子页面的价格
     */
    private fun getGoodAttributesPriceModel(valuesData: ValuesBean?, attrData: GoodsDetailAttrEntity?) =
        GoodAttributesPriceModel(totalPrice, totalDashPrice).getFinalPrice(
            valuesData,
            attrData
        )

    /**
     * 点击新增数量
     */
    private fun onClickAdd(attrData: GoodsDetailAttrEntity?, valueData: ValuesBean?) {
        // The helper returns true only when it changed something, so refused taps cause no redraw.
        if (onMultiAddClick(FTApplication.getApp(), attrData, valueData)) {
            updateViewsByData(valueData, attrData)
        }
    }

    /**
     * 点击减少数量
     */
    private fun onClickReduce(attrData: GoodsDetailAttrEntity?, valueData: ValuesBean?) {
        if (onMultiReduceClick(attrData, valueData)) {
            updateViewsByData(valueData, attrData)
        }
    }

    /**
     * 初始化底部阴影
     */
    private fun initBottomShadowView() {
        // A vertical gradient between the two color resources, drawn from top to bottom across the
        // shadow view.
        viewBinding.vGoodsBottomShadow.background = shapeDrawable {
            setShape(GradientDrawable.RECTANGLE)
            setGradientType(GradientDrawable.LINEAR_GRADIENT)
            setColors(
                intArrayOf(
                    ContextCompat.getColor(FTApplication.getApp(), R.color.color_00FFFFFF),
                    ContextCompat.getColor(FTApplication.getApp(), R.color.color_FFFFFFFF)
                )
            )
            setOrientation(GradientDrawable.Orientation.TOP_BOTTOM)
        }
    }

    /**
     * 底部价格
     */
    private fun initBottomPriceView() {
        // onNoDoubleClickListener is used so that quick repeated taps do not act twice.
        viewBinding.tvGoodsAttrsAddCard.onNoDoubleClickListener {
            // The pair holds the position of the first unmet requirement (-1 if none) and the tip
            // text to show for it.
            val result = attributesAdapter.items.checkGoodsAttributesSelectedPosition()
            val position = result.first
            val tipText = result.second
            if (position > -1) {
                // Redraws the whole list so the unmet item can show its state. Then it scrolls
                // that item to the top.
                attributesAdapter.notifyDataSetChanged()
                showToast(tipText)
                viewBinding.rvEnGoods.apply {
                    (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
                    // Posted so the view holder exists after the scroll has been laid out; if it
                    // is still off screen, no feedback runs.
                    post {
                        findViewHolderForAdapterPosition(position)?.itemView?.apply {
                            performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                            startShakeAnimation()
                        }
                    }
                }
            } else {
                // The confirmed subitem is always returned with count 1. It is written into the
                // attribute from the arguments before being sent to the parent.
                editingModel?.count = 1
                intentAttrData?.replaceValue(editingModel)
                sendResultToLastPage(editingModel, intentAttrData)
            }
        }
        // Sets the button text once at start-up; later updates come from updateViewsByData.
        updateBottomPriceView()
    }

    private fun updateBottomPriceView() {
        // Computes the good-plus-attributes price pair from editingModel alone.
        var pair = getGoodAndAttributesTotalPricePair(editingModel)
        // Inside run, totalPrice and totalDashPrice resolve to the model's own members if it
        // declares them, otherwise to this fragment's fields. For example, a pair of 4 with 10 in
        // scope gives 14.
        priceModel?.run {
            pair = pair.copy(
                first = pair.first + totalPrice,
                second = pair.second + totalDashPrice
            )
        }
        totalPrice = pair.first
        totalDashPrice = pair.second
        val basePriceText = ContextCompat.getString(FTApplication.getApp(), R.string.good_attributes_already_selected)
        // A zero or negative total shows only the base label, with no currency or amount.
        if (totalPrice > BigDecimal.ZERO) {
            // A missing currency prints the amount with no prefix.
            val currency = editingModel?.currency ?: ""
            viewBinding.tvGoodsAttrsAddCard.text = "$basePriceText · $currency${totalPrice.toPlainString()}"
        } else {
            viewBinding.tvGoodsAttrsAddCard.text = basePriceText
        }
    }

    /**
     * Does nothing when the parent is not an EnGoodAttributesDialogFragment.
     */
    private fun sendResultToLastPage(valuesBean: ValuesBean?, attrData: GoodsDetailAttrEntity?) {
        (parentFragment as? EnGoodAttributesDialogFragment)?.handleSubitemResult(valuesBean, attrData)
    }

    private fun getEnGoodAttributesDialogFragment(): EnGoodAttributesDialogFragment? =
        parentFragment as? EnGoodAttributesDialogFragment

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Sibling subitem pages rewrite the parent's shared title card, so this page restores its
        // own title when it is shown again.
        if (!hidden) {
            updateTitleView()
        }
    }

    companion object {
        private const val ATTR_DATA_KEY = "ATTR_DATA_KEY"
        private const val PAGE_MODE_KEY = "PAGE_MODE_KEY"
        private const val PRICE_MODEL_KEY = "PRICE_MODEL_KEY"
        fun newInstance(
            manager: FragmentManager,
            attrData: GoodsDetailAttrEntity?,
            pageModel: ValuesBean?,
            priceModel: GoodAttributesPriceModel?
        ): EnGoodAttributesSubitemFragment {
            val bundle = bundleOf(
                ATTR_DATA_KEY to attrData,
                PAGE_MODE_KEY to pageModel,
                PRICE_MODEL_KEY to priceModel
            )
            // Creates the fragment through the manager's FragmentFactory and sets its arguments.
            return manager.fragmentFactory
                .instantiate(ClassLoader.getSystemClassLoader(), EnGoodAttributesSubitemFragment::class.java.name)
                .apply {
                    arguments = bundle
                } as EnGoodAttributesSubitemFragment
        }
    }

    /**
     * 获得 SpanSize
     */
    inner class GoodsAttributesSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // A missing position falls back to the full width of 3 spans.
            val uiModel = attributesAdapter.items.getOrNull(position) ?: return 3
            return uiModel.getEnGoodsAttributesSpanSize()
        }
    }
}
