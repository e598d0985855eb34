/*
 * Shows a card with a horizontal row of tip choices, lets the user pick a preset tip or enter a
 * custom amount, and adds the chosen tip to an order request. initData hides the card when the tip
 * list is null or empty; otherwise it fills the title and hands the list to the inner
 * TipSelectAdapter, whose cells are sized so four fit across the screen. Cell clicks only report
 * the choice through the adapter's blocks to OnTipSelectListener. Which item is selected is read
 * back from each TipItemEntity's isSelected(). toRequest and predicate both do nothing while the
 * card is GONE.
 */
package com.ca.jalvabex.android.orders.create.view.widgets

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderCreateTipSelectCardItemLayoutBinding
import ca.jalvabex.android.order.databinding.OrderCreateTipSelectCardLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayoutCompat
import ca.jalvabex.common.ktx.asActivity
import ca.jalvabex.common.ktx.getScreenWidthPx
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.common.widgets.dialog.hint.HintDialog
import com.ca.jalvabex.android.orders.create.view.IOrderRequestCreator
import com.ca.jalvabex.android.orders.create.view.IRequestParamsChecker
import com.ca.jalvabex.android.orders.create.view.dialogs.OrderTipCustomTipModel
import com.ca.jalvabex.android.orders.create.view.dialogs.OrderTipInputDialogV2
import com.ca.jalvabex.model.order.create.OrderTipBeforeEntity
import com.ca.jalvabex.customer.app.order.model.TipItemEntity
import com.ca.jalvabex.model.order.create.request.CreateOrderRequestDsl
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * description: 小费选择卡片
 *
 */
open class OrderCreateTipSelectCardView : KTXSupportLinearLayoutCompat<OrderCreateTipSelectCardLayoutBinding, OrderTipBeforeEntity>, IOrderRequestCreator, IRequestParamsChecker {

    /**
     * Receives every tip choice; stays null until setTipSelectListener is called, and while null,
     * clicks on cells have no effect.
     */
    private var mTipSelectListener: OnTipSelectListener? = null

    companion object {
        /**
         * Number of cells meant to fit across the screen; used both for the cell width and to
         * decide whether the selected cell needs scrolling into view.
         */
        private const val ITEM_COUNT = 4
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(context: Context, set: AttributeSet?, defStyleAttr: Int) : super(context, set, defStyleAttr)


    fun setTipSelectListener(listener: OnTipSelectListener) {
        this.mTipSelectListener = listener
    }


    /**
     * Assigned in initViews; before that it is null, so predicate sees no selection and toRequest
     * adds nothing.
     */
    var tipSelectAdapter: TipSelectAdapter? = null

    /**
     * Screen width minus 8 dp on each side, 16 dp on each side and three 8 dp gaps, split four
     * ways. At density 3 on a 1080 px screen this is (1080 - 48 - 96 - 72) / 4 = 216 px. Being
     * lazy, it is computed once, on the first cell creation.
     */
    private val itemWidth by lazy {
        (context.getScreenWidthPx - dp2px(8) * 2 - dp2px(16) * 2 - dp2px(8) * (ITEM_COUNT - 1)) / ITEM_COUNT
    }

    override fun createViewBinding(): OrderCreateTipSelectCardLayoutBinding {
        return OrderCreateTipSelectCardLayoutBinding.inflate(context.inflater, this)
    }

    private fun createTipAdapter(): TipSelectAdapter {
        return TipSelectAdapter().also { adapter ->
            adapter.setCustomTipClick { data, position ->
                displayCustomTipInputDialog(data.tipsText.orEmpty()) {
                    // The dialog's string is parsed and reformatted with two decimals and
                    // Locale.US, so the decimal point is always a dot: "5" becomes "5.00", "3.456"
                    // becomes "3.46", and unparsable text becomes "0.00". The category id is sent
                    // as an empty string when null.
                    mTipSelectListener?.onTipSelect(position, DecimalFormat("#0.00", DecimalFormatSymbols(Locale.US)).format(it.toDoubleOrNull() ?: 0.0), data.categoryId?.toString().orEmpty())
                }
            }
            // Preset tips pass tipsText as is, without the two-decimal formatting applied to
            // custom amounts.
            adapter.setTipItemClickBlock { data, position ->
                mTipSelectListener?.onTipSelect(position, data.tipsText.orEmpty(), data.categoryId?.toString().orEmpty())
            }
        }
    }

    override fun initViews() {
        orientation = VERTICAL
        setPadding(0, dp2px(18), 0, dp2px(18))
        setBackgroundResource(R.drawable.order_create_group_card_bg_shape)

        // 标题，点击展示说明弹窗
        viewBinding.clTitleLayout.onNoDoubleClickListener {
            // Reads the hint from the current view data at click time, so a click made before any
            // data arrives does nothing.
            getViewData()?.title?.hint?.let { entity ->
                HintDialog.Builder(context.asActivity()).setTitle(entity.title)
                    .setButton(entity.button)
                    .setItems(entity.content?.map {
                        HintDialog.Builder.Item(
                            it.title,
                            it.content,
                            it.originAmount,
                            it.icon
                        )
                    }
                        ?: emptyList())
                    .show()
            }
        }

        // 初始化tip list的适配器
        tipSelectAdapter = createTipAdapter()
        viewBinding.rvTipList.let {
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.HORIZONTAL, false)
            it.addItemDecoration(object : RecyclerView.ItemDecoration() {

                // The first cell gets 16 dp on the left and the last gets 16 dp on the right;
                // other sides come from the view's own margins. With a single item, position 0 is
                // also the last, so it gets 16 dp on both sides.
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // The cast holds because RecyclerView children carry
                    // RecyclerView.LayoutParams, which extend MarginLayoutParams.
                    val lp = view.layoutParams as ViewGroup.MarginLayoutParams
                    val position = parent.getChildLayoutPosition(view)

                    outRect.left =
                        if (position == 0) dp2px(16) else dp2px(lp.marginStart)
                    outRect.right =
                        if (position == parent.adapter?.itemCount?.minus(1)) dp2px(16) else dp2px(lp.marginEnd)
                }
            })
            it.adapter = tipSelectAdapter
        }
    }

    /**
     * An empty list is turned into null, so a null list and an empty list both take the GONE
     * branch. That in turn turns toRequest and predicate into no-ops.
     */
    override fun initData(data: OrderTipBeforeEntity?) {
        data?.tipsList?.let {
            if (it.isEmpty()) {
                null
            } else {
                it
            }
        }?.let {
            visibility = View.VISIBLE
            initTipCardTitleViews(data)
            initTipCardListViews(data)
        } ?: let {
            visibility = View.GONE
        }
    }

    private fun initTipCardTitleViews(data: OrderTipBeforeEntity) {
        viewBinding.tvTitle.text = data.title?.text
        viewBinding.tvSubTitle.text = data.title?.subText

        // A null anywhere in title, hint or content counts as false, which hides the explanation
        // icon and makes the title unclickable.
        val isShowExplain = data.title?.hint?.content?.isNotEmpty() ?: false
        viewBinding.ivExplanation.visibility = if (isShowExplain) VISIBLE else GONE
        viewBinding.clTitleLayout.isClickable = isShowExplain
    }

    private fun initTipCardListViews(data: OrderTipBeforeEntity) {
        val list = data.tipsList ?: emptyList()
        tipSelectAdapter?.setData(list)
        // 选中项不在首屏可见范围内时，滚动到选中项
        postDelayed({
            val selectIndex = list.indexOfFirst { it.isSelected() }
            if (selectIndex != -1 && selectIndex > ITEM_COUNT - 1 && isAttachedToWindow) {
                viewBinding.rvTipList.scrollToPosition(selectIndex)
            }
        }, 100)
    }

    /**
     * The dialog's title and min/max bounds come from the current view data's custom section.
     * complete receives the raw tip string the dialog returns.
     */
    private fun displayCustomTipInputDialog(tips: String, complete: (tip: String) -> Unit) {
        OrderTipInputDialogV2(context).let { dialog ->
            dialog.setCustomTipInfo(
                OrderTipCustomTipModel(
                    tipTitle = viewData?.custom?.title,
                    min = viewData?.custom?.min,
                    max = viewData?.custom?.max
                ),
                currency = viewData?.currency,
                tips = tips
            )
            dialog.setTipInputComplete { _, tip -> complete.invoke(tip) }
            dialog.showDialog()
        }
    }

    /**
     * The selected item and its index both come from the first item reporting isSelected(), so
     * they match. The index is passed as null when it is -1, and nothing is written when no item
     * is selected.
     */
    override fun toRequest(shippingType: Int, request: CreateOrderRequestDsl) {
        if (visibility == GONE) {
            return
        }

        tipSelectAdapter?.getSelectedTipItem()?.let {
            request.configTipInfo(
                it.categoryId?.toString(),
                it.tipsText,
                tipSelectAdapter!!.getSelectedTipItemIndex().takeIf { it >= 0 }
            )
        }
    }


    /**
     * Returns true when the check fails, after showing a toast and passing this view to block.
     * There are two failures: no tip selected, or a custom tip selected with a blank amount.
     * Returns false when the check passes or the card is hidden.
     */
    override fun predicate(block: (checkView: View) -> Unit, blockParams: Int?): Boolean {
        if (visibility == GONE) {
            return false
        }

        // 小费类型未选择提示
        tipSelectAdapter?.getSelectedTipItem().let { selectState ->
            if (selectState == null) {
                showToast(R.string.order_tip_select_miss_select_tip)
                block.invoke(this)
                return true
            } else if (selectState.isCustomCategory && selectState.tipsText.isNullOrEmptyOrBlank()) {
                // 当前为自定义小费且自定义金额未设置
                showToast(context.getString(R.string.order_tip_select_check_error_toast))
                block.invoke(this)
                return true
            }
        }

        return false
    }

    override fun priority(): Int {
        return 4
    }

    inner class TipSelectAdapter :
        RecyclerView.Adapter<TipSelectAdapter.Holder>() {

        /**
         * Holds the same entity objects given to setData, so updateCustomTip's setters change
         * those caller-owned entities directly.
         */
        private val tipList: MutableList<TipItemEntity> = ArrayList()

        private var mTipItemClickBlock: ((data: TipItemEntity, position: Int) -> Unit?)? = null

        private var mCustomTipClickBlock: ((data: TipItemEntity, position: Int) -> Unit?)? = null

        /**
         * Replaces the whole list and redraws every cell. There is no diffing.
         */
        fun setData(data: List<TipItemEntity>) {
            tipList.clear()
            tipList.addAll(data)
            notifyDataSetChanged()
        }

        fun setTipItemClickBlock(clickBlock: (data: TipItemEntity, position: Int) -> Unit?) {
            mTipItemClickBlock = clickBlock
        }

        fun setCustomTipClick(clickBlock: (data: TipItemEntity, position: Int) -> Unit?) {
            mCustomTipClickBlock = clickBlock
        }

        /**
         * If several items report selected, the earliest one wins; this matches
         * getSelectedTipItemIndex.
         */
        fun getSelectedTipItem(): TipItemEntity? {
            return tipList.find { it.isSelected() }
        }

        /**
         * Returns -1 when nothing is selected; toRequest turns that into a null index.
         */
        fun getSelectedTipItemIndex(): Int {
            tipList.forEachIndexed { index, tipItemEntity ->
                if (tipItemEntity.isSelected()) {
                    return index
                }
            }
            return -1
        }

        override fun getItemCount(): Int = tipList.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val vb = OrderCreateTipSelectCardItemLayoutBinding.inflate(parent.context.inflater, parent, false)

            vb.root.layoutParams =
                LinearLayoutCompat.LayoutParams(this@OrderCreateTipSelectCardView.itemWidth, -1)
            // The position is looked up at click time rather than captured at bind time. getOrNull
            // drops clicks whose position is -1 or beyond the list. A custom cell always reopens
            // the dialog so its amount can be edited, while an already selected preset cell
            // ignores the click.
            vb.root.onNoDoubleClickListener {
                it?.let {
                    val position =
                        this@OrderCreateTipSelectCardView.viewBinding.rvTipList.getChildAdapterPosition(it)
                    val data = tipList.getOrNull(position) ?: return@onNoDoubleClickListener
                    if (data.isCustomCategory) {
                        mCustomTipClickBlock?.invoke(data, position)
                    } else {
                        if (data.isSelected()) {
                            return@onNoDoubleClickListener
                        }
                        mTipItemClickBlock?.invoke(data, position)
                    }
                }
            }
            return Holder(vb)
        }

        /**
         * Makes the custom item the only selected one and sets its amount, then redraws all cells.
         */
        fun updateCustomTip(tips: String) {
            tipList.forEach {
                if (it.isCustomCategory) {
                    it.setTipsText(tips)
                    it.setSelected(true)
                } else {
                    it.setSelected(false)
                }
            }
            notifyDataSetChanged()
        }

        /**
         * Branch order matters: an arrived-category item shows the to-pay label even if it is also
         * custom. An unselected custom item shows the "other" label. Anything else shows currency
         * followed by the amount, e.g. "$" and "5.00" give "$5.00".
         */
        private fun getAmountInfoText(currency: String?, data: TipItemEntity): String {
            return when {
                data.isArrivedCategory -> {
                    this@OrderCreateTipSelectCardView.context.getString(R.string.order_tip_select_dialog_to_pay)
                }
                data.isCustomCategory && !data.isSelected() -> {
                    this@OrderCreateTipSelectCardView.context.getString(R.string.common_char_sequence_other)
                }
                else -> {
                    "${currency}${data.tipsText}"
                }
            }
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.onBindViewHolder(position)
        }

        inner class Holder(viewBinding: OrderCreateTipSelectCardItemLayoutBinding) :
            RecyclerView.ViewHolder(viewBinding.root) {

            private val viewBinding: OrderCreateTipSelectCardItemLayoutBinding

            init {
                this.viewBinding = viewBinding
            }

            /**
             * Selection drives the cell's selected state, the MIDDLE versus NORMAL text style and
             * the color. Only an unselected custom cell gets the dimmer color.
             */
            fun onBindViewHolder(position: Int) {
                val data = tipList[position]
                this@TipSelectAdapter.let { parentInstance ->
                    parentInstance@ this@OrderCreateTipSelectCardView.let { instance ->
                        viewBinding.root.isSelected = data.isSelected()
                        viewBinding.root.text = getAmountInfoText(instance.viewData?.currency, data)
                        if (data.isSelected()) {
                            viewBinding.root.setTextStyleCompat(TextStyleCompatEnum.MIDDLE)
                        } else {
                            viewBinding.root.setTextStyleCompat(TextStyleCompatEnum.NORMAL)
                        }
                        val textColor = ContextCompat.getColor(
                            instance.context,
                            if (data.isCustomCategory && !data.isSelected()) R.color.common_color_5C6060 else R.color.common_color_1B1D1D
                        )
                        viewBinding.root.setTextColor(textColor)
                    }


                }

            }
        }

    }


    /**
     * index is the adapter position. tips is two-decimal text for custom amounts and the raw
     * tipsText for presets. tipCategoryId is empty when the item has no category id.
     */
    interface OnTipSelectListener {
        fun onTipSelect(index: Int, tips: String, tipCategoryId: String)
    }

}
