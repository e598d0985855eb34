/*
 * Lets the user edit one group value (`ValuesBean`) of a goods item inside
 * `ChGoodAttributesDialogFragment`. It deep-copies the incoming value into `editingModel` and
 * shows that copy's attributes in a six-span grid. Taps on rows, add/reduce icons and results from
 * a child options dialog all end in `updateViewsByData`, which refreshes the affected rows and
 * rebuilds the bottom price card. The price card's confirm button runs a selection check over the
 * adapter items. It either points the user at the row the check returned or writes the edited
 * value into the original attribute and hands both to the parent dialog.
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
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseFragment
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.showToast
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.attributes.ch.view.adapter.ChGoodAttributesAdapter
import com.ca.jalvabex.customer.app.p_goods.attributes.ch.view.adapter.ChGoodsAttributesItemDecoration
import com.ca.jalvabex.customer.app.p_goods.attributes.ch.view.widgets.ChGoodsAttributesChooseCardListener
import com.ca.jalvabex.customer.app.p_goods.attributes.ch.view.widgets.ChGoodsAttributesChooseCardModel
import com.ca.jalvabex.customer.app.p_goods.attributes.common.GoodAttributesClickListener
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.checkGoodsAttributesSelectedPosition
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.convertToChGoodAttributesUIModel
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.deepCopy
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.getChGoodsAttributesSpanSize
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.getSelectedAttrRangePair
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.onAttributesItemClick
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.onMultiAddClick
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.onMultiReduceClick
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.replaceValue
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.startShakeAnimation
import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.GoodAttributesPriceModel
import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.GoodAttributesUIModel
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.ChGoodAttributesGroupFragmentLayoutBinding
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrEntity
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrEntity.ValuesBean

class ChGoodAttributesGroupFragment :
    KTXSupportBaseFragment<ChGoodAttributesGroupFragmentLayoutBinding, ChGoodAttributesGroupPresenter>(),
    ChGoodAttributesGroupView {

    /**
     * Every entry in this adapter is cast to `GoodAttributesUIModel` wherever it is read. The list
     * is submitted once, in `initData`, from `editingModel.attrs`.
     */
    private val attributesAdapter = ChGoodAttributesAdapter()
    private val intentAttrData: GoodsDetailAttrEntity? by IntentParcelableProperty(ATTR_DATA_KEY)
    private val intentValueData: ValuesBean? by IntentParcelableProperty(PAGE_MODE_KEY)
    private val priceModel: GoodAttributesPriceModel? by IntentParcelableProperty(PRICE_MODEL_KEY)
    /**
     * Working value for this page, filled in `initView` from `deepCopy` of `intentValueData`. The
     * title, the price card and the final result are all read from it.
     */
    var editingModel: ValuesBean? = null
    private val goodAttributesClickListener = OnGoodAttributesClickListener()

    companion object {
        private const val ATTR_DATA_KEY = "ATTR_DATA_KEY"
        private const val PAGE_MODE_KEY = "PAGE_MODE_KEY"
        private const val PRICE_MODEL_KEY = "PRICE_MODEL_KEY"
        // Creates the fragment through the manager's `fragmentFactory`, then attaches the three
        // values as arguments under the keys read by the delegated properties above. Any of the
        // three may be null, and each property then reads as null.
        fun newInstance(
            manager: FragmentManager,
            attrData: GoodsDetailAttrEntity?,
            pageModel: ValuesBean?,
            priceModel: GoodAttributesPriceModel?
        ): ChGoodAttributesGroupFragment {
            val args = bundleOf(
                ATTR_DATA_KEY to attrData,
                PAGE_MODE_KEY to pageModel,
                PRICE_MODEL_KEY to priceModel,
            )
            return manager.fragmentFactory.instantiate(
                ClassLoader.getSystemClassLoader(),
                ChGoodAttributesGroupFragment::class.java.name
            ).apply {
                arguments = args
            } as ChGoodAttributesGroupFragment
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ChGoodAttributesGroupFragmentLayoutBinding {
        return ChGoodAttributesGroupFragmentLayoutBinding.inflate(inflater, container, false)
    }

    override fun createFactory(): IPresenter.Factory<ChGoodAttributesGroupPresenter> {
        return IPresenter.Factory {
            ChGoodAttributesGroupPresenter()
        }
    }

    /**
     * `editingModel` must be assigned first, because `updateTitleView` and `initBottomPriceView`
     * read it right after.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        val tempModel = intentValueData?.deepCopy()
        editingModel = tempModel

        updateTitleView()
        initRecyclerView()
        initBottomShadowView()
        initBottomPriceView()
        initOptionsResultListener()
    }

    /**
     * The listener is registered on `childFragmentManager`, the same manager the options dialog is
     * shown on in `onSkipToAttributesGroup`. It is bound to `viewLifecycleOwner`, so it stops with
     * the view.
     */
    private fun initOptionsResultListener() {
        childFragmentManager.setFragmentResultListener(
            "ch_goods_options_result",
            viewLifecycleOwner
        ) { _, bundle ->
            val editingValue =
                BundleCompat.getParcelable(bundle, "values", ValuesBean::class.java)
            // The returned value is matched to an adapter row by attribute id. If no row's
            // `attrData.id` equals it, `matchedAttr` stays null and no value is replaced.
            val editingAttrId = bundle.getString("attribute_id")
            val matchedAttr = attributesAdapter.items
                .firstOrNull { (it as GoodAttributesUIModel).attrData?.id == editingAttrId }
                ?.let { (it as GoodAttributesUIModel).attrData }

            // The count is reset to 1 before the value is stored, which is the same rule
            // `onSureClick` applies to `editingModel`.
            editingValue?.count = 1
            if (matchedAttr != null){
                matchedAttr.replaceValue(editingValue)
            }
            updateViewsByData(editingValue, matchedAttr)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Submits null when `editingModel` or its `attrs` is null.
        attributesAdapter.submitList(editingModel?.attrs?.convertToChGoodAttributesUIModel())
    }

    private fun updateTitleView() {
        getChGoodAttributesDialogFragment()?.updateTitleCard(
            editingModel?.name,
            editingModel?.desc,
            true
        )
    }

    /**
     * Change animations are turned off so the frequent `notifyItemRangeChanged` calls redraw rows
     * in place.
     */
    private fun initRecyclerView() {
        getViewBinding().run {
            (rvChGoodsGroup.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
                false
            // The grid has 6 spans, and each row's width comes from
            // `getChGoodsAttributesSpanSize`. For example, items of span 2 sit three to a row,
            // while span 6 fills a row.
            val layoutManager = GridLayoutManager(rvChGoodsGroup.context, 6)
            val spanSizeLookup = GoodsAttributesSpanSizeLookup()
            spanSizeLookup.setSpanIndexCacheEnabled(true)
            layoutManager.spanSizeLookup = spanSizeLookup
            rvChGoodsGroup.layoutManager = layoutManager
            rvChGoodsGroup.addItemDecoration(ChGoodsAttributesItemDecoration(attributesAdapter))
            // Every click handler first rejects positions outside the current item list, such as
            // -1, before casting and indexing.
            attributesAdapter.setOnItemClickListener { _, _, position ->
                if (position < 0 || position >= attributesAdapter.items.count()) {
                    return@setOnItemClickListener
                }
                val ui = attributesAdapter.items[position] as GoodAttributesUIModel
                onAttributesItemClick(ui, goodAttributesClickListener)
            }
            // The multi-item icons and the normal icons share `onClickAdd` and `onClickReduce`, so
            // both layouts follow the same count rules.
            attributesAdapter.addOnItemChildClickListener(R.id.iv_goods_attributes_multi_item_add_icon) { _, _, position ->
                if (position < 0 || position >= attributesAdapter.items.count()) {
                    return@addOnItemChildClickListener
                }
                val ui = (attributesAdapter.items[position] as GoodAttributesUIModel)
                onClickAdd(ui.attrData, ui.valueData)
            }
            attributesAdapter.addOnItemChildClickListener(R.id.iv_goods_attributes_multi_item_reduce_icon) { _, _, position ->
                if (position < 0 || position >= attributesAdapter.items.count()) {
                    return@addOnItemChildClickListener
                }
                val ui = (attributesAdapter.items[position] as GoodAttributesUIModel)
                onClickReduce(ui.attrData, ui.valueData)
            }
            attributesAdapter.addOnItemChildClickListener(R.id.iv_goods_normal_add_icon) { _, _, position ->
                if (position < 0 || position >= attributesAdapter.items.count()) {
                    return@addOnItemChildClickListener
                }
                val ui = (attributesAdapter.items[position] as GoodAttributesUIModel)
                onClickAdd(ui.attrData, ui.valueData)
            }
            attributesAdapter.addOnItemChildClickListener(R.id.iv_goods_normal_reduce_icon) { _, _, position ->
                if (position < 0 || position >= attributesAdapter.items.count()) {
                    return@addOnItemChildClickListener
                }
                val ui = (attributesAdapter.items[position] as GoodAttributesUIModel)
                onClickReduce(ui.attrData, ui.valueData)
            }
            attributesAdapter.setChGoodAttributesClickListener(goodAttributesClickListener)
            rvChGoodsGroup.adapter = attributesAdapter
        }
    }

    /**
     * The rows and price card are refreshed only when `onMultiAddClick` reports a change.
     */
    private fun onClickAdd(
        attrData: GoodsDetailAttrEntity?,
        valueData: ValuesBean?
    ) {
        val updated =
            onMultiAddClick(FTApplication.getApp(), attrData, valueData)
        if (updated) {
            updateViewsByData(valueData, attrData)
        }
    }

    /**
     * Same as `onClickAdd`, but driven by `onMultiReduceClick`'s boolean.
     */
    private fun onClickReduce(
        attrData: GoodsDetailAttrEntity?,
        valueData: ValuesBean?
    ) {
        val updated = onMultiReduceClick(attrData, valueData)
        if (updated) {
            updateViewsByData(valueData, attrData)
        }
    }

    /**
     * The shared refresh path for row clicks, add/reduce icons, listener callbacks and options
     * results.
     */
    fun updateViewsByData(
        valuesData: ValuesBean?,
        attrData: GoodsDetailAttrEntity?
    ) {
        // `first` is the first adapter position to redraw and `second` is how many rows. For
        // example, (3, 4) redraws positions 3 to 6.
        val rangePair = attributesAdapter.items.getSelectedAttrRangePair(valuesData, attrData)
        val start = rangePair.first
        val count = rangePair.second
        // A negative start ends the call early, so the price card is not rebuilt either.
        if (start < 0) return

        attributesAdapter.notifyItemRangeChanged(start, count)

        // A new card model is built from `editingModel` on every refresh, so the price card shows
        // the current state of the working copy.
        ChGoodsAttributesChooseCardModel(editingModel, priceModel).apply {
            getViewBinding().vGoodsGroupPriceCard.updateViewWithData(this)
        }
    }

    /**
     * Sets a vertical gradient behind the bottom edge of the list, running from
     * `R.color.color_00FFFFFF` at the top to `R.color.color_FFFFFFFF` at the bottom.
     */
    private fun initBottomShadowView() {
        getViewBinding().vGoodsGroupBottomShadow.background =
            shapeDrawable {
                setShape(GradientDrawable.RECTANGLE)
                setGradientType(GradientDrawable.LINEAR_GRADIENT)
                setColors(intArrayOf(ContextCompat.getColor(FTApplication.getApp(), R.color.color_00FFFFFF), ContextCompat.getColor(FTApplication.getApp(), R.color.color_FFFFFFFF)))
                setOrientation(GradientDrawable.Orientation.TOP_BOTTOM)
            }
    }

    /**
     * Draws the price card once from the initial `editingModel` and then wires its confirm button.
     */
    private fun initBottomPriceView() {
        ChGoodsAttributesChooseCardModel(editingModel, priceModel).apply {
            getViewBinding().vGoodsGroupPriceCard.updateViewWithData(
                this
            )
        }
        getViewBinding().vGoodsGroupPriceCard.setChGoodsAttributesChooseCardListener(
            object :
                ChGoodsAttributesChooseCardListener {
                override fun onSureClick() {
                    // `first` is the row to point the user at, or -1 when the check passes.
                    // `second` is the message shown in that case.
                    val pair = attributesAdapter.items.checkGoodsAttributesSelectedPosition()
                    val scrollPosition = pair.first
                    val msg = pair.second
                    if (scrollPosition > -1) {
                        // All rows are redrawn so every row can reflect the result of the check,
                        // not only the returned one.
                        attributesAdapter.notifyDataSetChanged()
                        msg.showToast()
                        // `GridLayoutManager` extends `LinearLayoutManager`, so the cast succeeds
                        // here and the target row is scrolled to the top.
                        getViewBinding().rvChGoodsGroup.apply {
                            (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                                scrollPosition, 0
                            )
                            // Posted so the lookup runs after the scroll has been laid out. If the
                            // holder still isn't found, the haptic feedback and shake are skipped.
                            post {
                                val currentView = findViewHolderForAdapterPosition(scrollPosition)?.itemView
                                currentView?.apply {
                                    performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                                    startShakeAnimation()
                                }
                            }
                        }
                    } else {
                        editingModel?.count = 1
                        // The edited copy is written into `intentAttrData`, the attribute object
                        // read from arguments, and then both go to the parent dialog.
                        intentAttrData?.replaceValue(editingModel)
                        sendResultToLastPage(
                            editingModel,
                            intentAttrData
                        )
                    }
                }
            })
    }

    /**
     * Returns null when the parent is not a `ChGoodAttributesDialogFragment`. In that case the
     * title update, navigation and result hand-off all do nothing.
     */
    private fun getChGoodAttributesDialogFragment(): ChGoodAttributesDialogFragment? {
        return parentFragment as? ChGoodAttributesDialogFragment
    }

    private fun sendResultToLastPage(
        valuesBean: ValuesBean?,
        goodsDetailAttrEntity: GoodsDetailAttrEntity?,
    ) {
        getChGoodAttributesDialogFragment()?.handleGroupResult(
            valuesBean,
            goodsDetailAttrEntity
        )
    }

    /**
     * Routes adapter callbacks for single selection and number changes to `updateViewsByData`.
     * Nested groups are opened through the parent dialog, and option lists through a child dialog.
     */
    inner class OnGoodAttributesClickListener : GoodAttributesClickListener {
        override fun onSingleClick(
                attrBean: GoodsDetailAttrEntity?,
                valuesBean: ValuesBean?) {
            updateViewsByData(valuesBean, attrBean)
        }

        override fun onNumberClick(
            data: GoodsDetailAttrEntity?,
            valuesBean: ValuesBean?,
            isClickAdd: Boolean
        ) {
            updateViewsByData(valuesBean, data)
        }

        /**
         * Asks the parent to open another page in "PAGE_GROUP" mode. It passes a price model
         * derived by the price card for this value and attribute.
         */
        override fun onSkipToGoodsGroup(
            data: GoodsDetailAttrEntity?,
            valuesBean: ValuesBean?
        ) {
            this@ChGoodAttributesGroupFragment.getChGoodAttributesDialogFragment()
                ?.navigateTo(
                    valuesBean,
                    "PAGE_GROUP",
                    true,
                    data,
                    getViewBinding().vGoodsGroupPriceCard.
                    getGoodAttributesPriceModel(valuesBean, data)
                )
        }

        /**
         * Opens the options dialog on `childFragmentManager` with the attribute id.
         * `initOptionsResultListener` uses that id to find the row again.
         */
        override fun onSkipToAttributesGroup(
            data: GoodsDetailAttrEntity?,
            valuesBean: ValuesBean?
        ) {
            ChGoodAttributesOptionsDialogFragment.displayChGoodAttributesOptionsDialog(
                childFragmentManager,
                valuesBean,
                getViewBinding().vGoodsGroupPriceCard.
                getGoodAttributesPriceModel(valuesBean, data),
                data?.id
            )
        }
    }

    /**
     * There is no bounds check here, so every position the layout manager asks for must exist in
     * `attributesAdapter.items`.
     */
    inner class GoodsAttributesSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            val attrData = attributesAdapter.items[position] as GoodAttributesUIModel
            return attrData.getChGoodsAttributesSpanSize()
        }
    }


    /**
     * Pushes this page's name and description back to the parent's title card each time the
     * fragment becomes visible again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden){
            updateTitleView()
        }
    }
}
