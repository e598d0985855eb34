/*
 * Shows a bottom dialog where the user picks the attribute options of one goods value, and hands
 * the edited value back to the parent through a fragment result. The companion function opens it
 * and stores a ValuesBean copy, a price model and an attribute id in the arguments. initView then
 * builds the title card, a six-span grid of attribute rows and a bottom price card, and fills the
 * grid from the value's attrs. Single clicks, number clicks and the multi add/reduce icons all
 * lead to updateViewsByData, which refreshes the affected rows and rebuilds the price card from
 * the argument models. On confirm, the first unchosen attribute is scrolled to and shaken; if
 * there is none, the result is posted under RESULT_KEY.
 */
package com.ca.jalvabex.customer.app.p_goods.attributes.ch.view

import android.graphics.drawable.GradientDrawable
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import ca.jalvabex.android.common.dp2px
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
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.startShakeAnimation
import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.GoodAttributesPriceModel
import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.GoodAttributesUIModel
import com.ca.jalvabex.customer.app.p_goods.attributes.common.widgets.GoodsAttributesTitleCardListener
import com.ca.jalvabex.customer.app.p_goods.attributes.common.widgets.GoodsAttributesTitleCardViewModule
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.ChGoodAttributesOptionsFragmentLayoutBinding
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrEntity
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrEntity.ValuesBean
import com.ca.jalvabex.customer.utils.ScreenUtil
import jalvabex.common.android.prompt.dialog.BaseBottomDialog
import jalvabex.common.android.prompt.dialog.DialogConfig

class ChGoodAttributesOptionsDialogFragment :
    BaseBottomDialog<ChGoodAttributesOptionsFragmentLayoutBinding>() {

    /**
     * Lazy because requireContext() only works once the fragment is attached. The eight
     * cornerRadii values are x/y pairs for top-left, top-right, bottom-right and bottom-left, so
     * only the two top corners get the 20dp rounding.
     */
    private val contentDrawable: GradientDrawable by lazy {
        shapeDrawable {
            setColor(ContextCompat.getColor(requireContext(), R.color.common_color_FFFFFF))
            cornerRadii = floatArrayOf(
                dp2px(20f),
                dp2px(20f),
                dp2px(20f),
                dp2px(20f),
                0f,
                0f,
                0f,
                0f
            )
        }
    }

    /**
     * KEY_VALUES, KEY_ATTRIBUTE_ID and RESULT_KEY are public because the result listener reads
     * them. KEY_PRICE stays private because the price model is never sent back.
     */
    companion object {
        private const val TAG = "ch_goods_options"

        private const val KEY_PRICE = "price"
        const val KEY_VALUES = "values"
        const val KEY_ATTRIBUTE_ID = "attribute_id"

        const val RESULT_KEY = "ch_goods_options_result"

        fun displayChGoodAttributesOptionsDialog(
            fragmentManager: FragmentManager,
            pageModel: ValuesBean?,
            priceModel: GoodAttributesPriceModel?,
            attributeId: String?
        ) {
            // Showing commits a transaction, and committing after the state is saved throws
            // IllegalStateException, so the call is silently dropped instead.
            if (fragmentManager.isStateSaved) return

            // The same TAG is used for show() and for this lookup, so a second tap while the
            // dialog is open does not stack a second dialog.
            val fragment = fragmentManager.findFragmentByTag(TAG)
            if (fragment != null) {
                return
            }
            val chooseCountFragment = ChGoodAttributesOptionsDialogFragment()
            // The value is passed through deepCopy() before it goes into the arguments. Edits made
            // in the dialog therefore land on the stored object and not on the caller's pageModel.
            val bundle = bundleOf(
                KEY_VALUES to pageModel?.deepCopy(),
                KEY_PRICE to priceModel,
                KEY_ATTRIBUTE_ID to attributeId
            )
            chooseCountFragment.arguments = bundle
            chooseCountFragment.show(fragmentManager, TAG)
        }
    }

    /**
     * Declared as a var so onClearContentView can swap in a new adapter. The span lookup reads
     * this property on every call, so it always indexes the current adapter.
     */
    private var attributesAdapter: ChGoodAttributesAdapter = ChGoodAttributesAdapter()

    private var goodAttributesClickListener: GoodAttributesClickListener? = null

    /**
     * Nothing is cached here; each access reads the argument Bundle again.
     */
    private val priceModel: GoodAttributesPriceModel?
        get() {
            return BundleCompat.getParcelable(
                requireArguments(),
                KEY_PRICE,
                GoodAttributesPriceModel::class.java
            )
        }

    /**
     * The confirm handler sets count through one read of this property and sends a second read as
     * the result. Both must resolve to the object held in the Bundle.
     */
    private val editingModel: ValuesBean?
        get() {
            return BundleCompat.getParcelable(
                requireArguments(),
                KEY_VALUES,
                ValuesBean::class.java
            )
        }

    override fun createViewBinding(inflater: LayoutInflater): ChGoodAttributesOptionsFragmentLayoutBinding {
        return ChGoodAttributesOptionsFragmentLayoutBinding.inflate(inflater)
    }

    override fun configure(config: DialogConfig) {
        // Leaves 120dp of screen above the sheet. For example, a 2000px screen at density 3 gives
        // 2000 - 360 = 1640px.
        config.maxHeight = ScreenUtil.getScreenHeightPx(requireContext()) - dp2px(120)
    }

    /**
     * Detaching the adapter and dropping the listener releases the old viewBinding that
     * OnGoodAttributesClickListener holds. The new adapter means a rebuilt view gets no handlers
     * or decoration from before.
     */
    override fun onClearContentView(contentView: View) {
        viewBinding.rvChGoodsOptions.adapter = null
        goodAttributesClickListener = null
        attributesAdapter = ChGoodAttributesAdapter()
        super.onClearContentView(contentView)
    }

    override fun initView() {
        viewBinding.run {
            root.background = contentDrawable
            // initRecyclerView must run before the list is submitted, because it creates the click
            // listener and the layout manager. submitList gets null when editingModel or its attrs
            // is missing.
            updateTitleCard(this)
            initRecyclerView(this)
            initBottomPriceView(this)

            // init data
            attributesAdapter.submitList(editingModel?.attrs?.convertToChGoodAttributesUIModel())
        }
    }

    private fun updateTitleCard(viewBinding: ChGoodAttributesOptionsFragmentLayoutBinding) {
        val titleModule = GoodsAttributesTitleCardViewModule(
            editingModel?.name,
            editingModel?.desc
        )
        viewBinding.vGoodsOptionsTitleCard.updateViewWithData(titleModule)
        viewBinding.vGoodsOptionsTitleCard.setGoodsAttributesTitleCardListener(object :
                GoodsAttributesTitleCardListener {
                override fun onClickCloseIcon() {
                    dismiss()
                }

                override fun onClickBackIcon() {
                    dismiss()
                }
            })
    }

    private fun initRecyclerView(viewBinding: ChGoodAttributesOptionsFragmentLayoutBinding) {
        // 初始化规格列表
        viewBinding.rvChGoodsOptions.itemAnimator = null
        // The grid has six spans, and each row takes the span count returned by
        // getChGoodsAttributesSpanSize. An item returning 2 sits three to a row, and one returning
        // 6 fills the row.
        val gridLayoutManager = GridLayoutManager(viewBinding.rvChGoodsOptions.context, 6)
        gridLayoutManager.spanSizeLookup = GoodsAttributesSpanSizeLookup().apply {
            isSpanIndexCacheEnabled = true
        }
        viewBinding.rvChGoodsOptions.layoutManager = gridLayoutManager
        viewBinding.rvChGoodsOptions.addItemDecoration(ChGoodsAttributesItemDecoration(attributesAdapter))

        // 创建本地计算监听
        goodAttributesClickListener = OnGoodAttributesClickListener(viewBinding)
        // The position is checked against the list first, because a click can arrive after the
        // list has shrunk. A non-GoodAttributesUIModel item would fail the cast.
        attributesAdapter.setOnItemClickListener { adapter, _, position ->
            if (position < 0 || position >= adapter.items.size) {
                return@setOnItemClickListener
            }
            val uiModel: GoodAttributesUIModel = adapter.items[position] as GoodAttributesUIModel
            onAttributesItemClick(uiModel, goodAttributesClickListener)
        }
        attributesAdapter.addOnItemChildClickListener(
            R.id.iv_goods_attributes_multi_item_add_icon
        ) { _, _, position ->
            if (position < 0 || position >= attributesAdapter.items.size) {
                return@addOnItemChildClickListener
            }
            val uiModel: GoodAttributesUIModel = attributesAdapter.items[position] as GoodAttributesUIModel
            // The rows and the price card are refreshed only when onMultiAddClick reports a
            // change, so an add that changes nothing leaves the UI as it is.
            if (onMultiAddClick(FTApplication.getApp(), uiModel.attrData, uiModel.valueData)) {
                // 选中数量发生变化
                updateViewsByData(viewBinding, uiModel.valueData, uiModel.attrData)
            }
        }
        attributesAdapter.addOnItemChildClickListener(
            R.id.iv_goods_attributes_multi_item_reduce_icon
        ) { _, _, position ->
            if (position < 0 || position >= attributesAdapter.items.size) {
                return@addOnItemChildClickListener
            }
            val uiModel: GoodAttributesUIModel = attributesAdapter.items[position] as GoodAttributesUIModel
            // Mirrors the add handler: refresh only when onMultiReduceClick returns true.
            if (onMultiReduceClick(uiModel.attrData, uiModel.valueData)) {
                // 选中数量发生变化
                updateViewsByData(viewBinding, uiModel.valueData, uiModel.attrData)
            }
        }
        // The adapter gets the same listener instance as the item click path, so both routes end
        // in updateViewsByData.
        attributesAdapter.setChGoodAttributesClickListener(goodAttributesClickListener)
        viewBinding.rvChGoodsOptions.adapter = attributesAdapter
    }

    /**
     * An inner class so it can reach attributesAdapter and updateViewsByData. Single and number
     * clicks refresh the view, isClickAdd is not used, and the two skip callbacks fall through to
     * the interface defaults.
     */
    inner class OnGoodAttributesClickListener(
        val viewBinding: ChGoodAttributesOptionsFragmentLayoutBinding
    ) : GoodAttributesClickListener {
        override fun onSingleClick(attrBean: GoodsDetailAttrEntity?, valuesBean: ValuesBean?) {
            updateViewsByData(viewBinding, valuesBean, attrBean)
        }

        override fun onSkipToGoodsGroup(data: GoodsDetailAttrEntity?, bean: ValuesBean?) {
            super.onSkipToGoodsGroup(data, bean)
        }

        override fun onSkipToAttributesGroup(data: GoodsDetailAttrEntity?, bean: ValuesBean?) {
            super.onSkipToAttributesGroup(data, bean)
        }

        override fun onNumberClick(
            data: GoodsDetailAttrEntity?,
            valuesBean: ValuesBean?,
            isClickAdd: Boolean
        ) {
            updateViewsByData(viewBinding, valuesBean, data)
        }
    }

    // 根据选中 goodsItem 更新 UI
    fun updateViewsByData(
        viewBinding: ChGoodAttributesOptionsFragmentLayoutBinding,
        valuesData: ValuesBean?,
        attrData: GoodsDetailAttrEntity?
    ) {
        // second is passed to notifyItemRangeChanged as an item count. For example, (3, 4)
        // refreshes positions 3 to 6. A negative start means no range was found, and then the
        // price card is not rebuilt either.
        val pairRangePair = attributesAdapter.items.getSelectedAttrRangePair(valuesData, attrData)
        if (pairRangePair.first < 0) return
        attributesAdapter.notifyItemRangeChanged(
            pairRangePair.first,
            pairRangePair.second
        )
        // The card is rebuilt from editingModel and priceModel, not from the clicked valuesData.
        viewBinding.vGoodsOptionsPriceCard.updateViewWithData(
            ChGoodsAttributesChooseCardModel(
                editingModel,
                priceModel
            )
        )
    }

    private fun initBottomPriceView(viewBinding: ChGoodAttributesOptionsFragmentLayoutBinding) {
        viewBinding.vGoodsOptionsPriceCard.updateViewWithData(
            ChGoodsAttributesChooseCardModel(
                editingModel,
                priceModel
            )
        )
        viewBinding.vGoodsOptionsPriceCard.setChGoodsAttributesChooseCardListener(object :
                ChGoodsAttributesChooseCardListener {
                override fun onSureClick() {
                    // 检查是否存在未选中属性包括多选
                    attributesAdapter.items.checkGoodsAttributesSelectedPosition().run {
                        // A non-negative first is the position of an attribute that is not fully
                        // chosen, and second is the message to toast. The whole list is rebound
                        // before scrolling.
                        if (first > -1) {
                            attributesAdapter.notifyDataSetChanged()
                            // toast 提示
                            showToast(second)

                            //reset scroll to position and show shake animation
                            viewBinding.rvChGoodsOptions.run {
                                (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                                    first,
                                    0
                                )
                                // GridLayoutManager extends LinearLayoutManager, so the cast
                                // succeeds. The scroll puts the row at the top. The lookup is
                                // posted so it runs after layout; if the row still has no view
                                // holder, nothing shakes.
                                post {
                                    findViewHolderForAdapterPosition(first)?.itemView?.run {
                                        performHapticFeedback(
                                            HapticFeedbackConstants.LONG_PRESS
                                        )
                                        startShakeAnimation()
                                    }
                                }
                            }
                        } else {
                            // Every attribute passed the check. The result is set on
                            // parentFragmentManager, the manager the dialog was shown with, keyed
                            // by RESULT_KEY and carrying the edited value and the attribute id
                            // from the arguments.
                            dismiss()

                            // update the selected count
                            editingModel?.count = 1

                            // 更新页面
                            parentFragmentManager.setFragmentResult(
                                RESULT_KEY,
                                bundleOf(
                                    KEY_VALUES to editingModel,
                                    KEY_ATTRIBUTE_ID to requireArguments().getString(
                                        KEY_ATTRIBUTE_ID
                                    )
                                )
                            )
                        }
                    }
                }
            })
    }

    /**
     * Because it is an inner class, it indexes attributesAdapter.items by the grid position. Span
     * indexes are cached through isSpanIndexCacheEnabled.
     */
    inner class GoodsAttributesSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            val uiModel: GoodAttributesUIModel =
                attributesAdapter.items[position] as GoodAttributesUIModel
            return uiModel.getChGoodsAttributesSpanSize()
        }
    }
}
