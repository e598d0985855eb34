/*
 * Shows the goods of an after-sales request as a card whose list starts with at most two items and
 * can expand to show the rest. initData splits the goods into a visible slice for the adapter and
 * a remainder kept as a tag on the expand row, which the expand click appends or removes.
 * Select-all changes every item's selected count and notifies the adapter. The adapter's data
 * observer then recomputes the select-all state and the total text from the full goods list in
 * viewData. When a request is built, every item with a positive selected count becomes a goods
 * info entry.
 */
package com.ca.jalvabex.customer.app.aftersales.view.card

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.FragmentManager
import com.ca.jalvabex.customer.app.p_order.common.ktx.findHostFragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayoutCompat
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.isHaveValue
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.aftersales.model.AfterSalesGoodsBean
import com.ca.jalvabex.customer.app.aftersales.view.adapter.AfterSalesGoodsListAdapter
import com.ca.jalvabex.customer.app.aftersales.view.dialog.RefundAmountPromptDialog
import com.ca.jalvabex.customer.app.aftersales.view.widgets.ParamsInterface
import com.ca.jalvabex.customer.databinding.AfterSalesSubmitGoodsListCardLayoutBinding
import com.ca.jalvabex.customer.app.aftersales.usecase.AfterSalesSubmitUseCase.AfterSalesSubmitRequest
import java.math.BigDecimal

/**
 * 售后-售后商品列表 卡片
 */
class AfterSalesGoodsListCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportLinearLayoutCompat<AfterSalesSubmitGoodsListCardLayoutBinding, AfterSalesGoodsListModel>(
    context, attrs, defStyleAttr
), ParamsInterface {

    private companion object {
        /**
         * 默认展示的商品最大数量
         * */
        private const val MAX_COUNT = 2
    }

    /**
     * Created in initViews and used by the click handlers, the data observer and initData; while
     * it is null, calls through it do nothing.
     */
    private var adapter: AfterSalesGoodsListAdapter? = null

    override fun createViewBinding(): AfterSalesSubmitGoodsListCardLayoutBinding {
        return AfterSalesSubmitGoodsListCardLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        // 布局方式
        orientation = VERTICAL
        // 卡片的背景
        setBackgroundResource(R.drawable.common_widget_white_bg_6dp)
        // 设置内边距
        setPadding(10.dp2px(), 0, 10.dp2px(), 0)
        // Shared by the amount text and its prompt icon; it does nothing while viewData has no
        // refundInstruction, which is also when initTotalAmountViews hides the icon.
        val promptDialogListener: (View) -> Unit = {
            viewData?.refundInstruction?.let {
                val parentFragmentManager = findHostFragmentManager()
                RefundAmountPromptDialog.showDialog(
                    parentFragmentManager, it.instructionTitle, it.instructions
                )
            }
        }
        // isSelected is read before any change, so it holds the state the user is leaving: a
        // checked box clears every selection, an unchecked one selects every bought unit. The box
        // itself is not toggled here; the observer sets it afterwards from the new counts.
        val allSelectClickListener: (View) -> Unit = {
            val isSelected = viewBinding.allSelectCb.isSelected
            viewData?.goodsList?.takeIf { it.isNotEmpty() }?.let {
                // Walks the whole goods list in viewData, including items still collapsed behind
                // the expand row, so select-all also covers goods that are not shown yet.
                for (child in it) {
                    // 全选时把选中数量设为商品购买数量，取消全选时设为 0
                    child.selectedGoodsCount = if (isSelected) {
                        0
                    } else {
                        child.goodsCount
                    }
                }
                // notifyDataSetChanged reaches the observer's onChanged, which recomputes the
                // checkbox and the total text.
                adapter?.notifyDataSetChanged()
            }
        }
        // 点击退款金额提示事件
        viewBinding.totalAmountTv.onNoDoubleClickListener(block = promptDialogListener)
        viewBinding.totalAmountPromptIcon.onNoDoubleClickListener(block = promptDialogListener)
        // The checkbox and its label share one handler, so tapping either behaves the same.
        viewBinding.allSelectCb.onNoDoubleClickListener(block = allSelectClickListener)
        viewBinding.allSelectTv.onNoDoubleClickListener(block = allSelectClickListener)
        // 点击展开更多选择
        viewBinding.moreGoodsView.onNoDoubleClickListener {
            // The arrow's selected flag is the only record of whether the card is expanded;
            // initGoodsListView resets it to false when new data arrives.
            viewBinding.moreArrowIcon.isSelected = !viewBinding.moreArrowIcon.isSelected
            // The tag holds the goods beyond the first MAX_COUNT, set by initMoreGoodsView;
            // appending and removing that same list keeps expand and collapse symmetric.
            val tag = viewBinding.moreGoodsView.getTag(R.id.after_sales_goods_list_tag)
            if (viewBinding.moreArrowIcon.isSelected) {
                viewBinding.moreArrowTv.setText(R.string.afterSales_close)
                if (tag is List<*>) {
                    adapter?.appendGoodsList(tag as List<AfterSalesGoodsBean>)
                }
            } else {
                viewBinding.moreArrowTv.setText(R.string.afterSales_more)
                if (tag is List<*>) {
                    adapter?.removeGoodsList(tag as List<AfterSalesGoodsBean>)
                }
            }
        }

        // The observer refreshes the totals on a full change or an item range change; other
        // notifications leave the checkbox and total text as they were.
        adapter = AfterSalesGoodsListAdapter().apply {
            registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    super.onChanged()
                    updateGoodsTotalCount()
                }

                override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                    super.onItemRangeChanged(positionStart, itemCount)
                    updateGoodsTotalCount()
                }

                /**
                 * 更新 全选状态与退款金额
                 * */
                private fun updateGoodsTotalCount() {
                    // An empty or absent goods list leaves the checkbox and total text untouched.
                    viewData?.goodsList?.takeIf { it.isNotEmpty() }?.let {
                        // 已选商品的合计
                        var mGoodsSize = BigDecimal.valueOf(0)

                        // True only when every item has its whole bought count selected, e.g.
                        // counts 2 of 2 and 1 of 1; a single item with 1 of 2 selected makes it
                        // false.
                        val notFoundSelectItem = it.firstOrNull { bean ->
                            bean.selectedGoodsCount != bean.goodsCount
                        } == null
                        viewBinding.allSelectCb.isSelected = notFoundSelectItem
                        // When all is selected, the given totalAmount is shown as is; otherwise
                        // the text is built by summing totalCount over every item, selected or
                        // not, e.g. totalCount values 10.50 and 0 give the unit followed by 10.50.
                        viewBinding.totalAmountTv.text = if (notFoundSelectItem) {
                            viewData?.unit + viewData?.totalAmount
                        } else {
                            for (item in it) {
                                mGoodsSize += item.totalCount
                            }
                            viewData?.unit + mGoodsSize
                        }
                    }
                }
            })
        }

        viewBinding.goodsListView.apply {
            layoutManager = object : LinearLayoutManager(context) {

                // Vertical scrolling is switched off, so the list does not take vertical drags for
                // itself.
                override fun canScrollVertically(): Boolean = false
            }
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Every row with a known layout position gets a 6dp gap below it, and every
                    // row gets 10dp side insets regardless.
                    val position = parent.getChildLayoutPosition(view)
                    if (position != RecyclerView.NO_POSITION) {
                        outRect.bottom = 6.dp2px()
                    }
                    val margin = 10.dp2px()
                    outRect.left = margin
                    outRect.right = margin
                }
            })
            // The label is needed because inside apply a bare adapter would name the
            // RecyclerView's own property.
            adapter = this@AfterSalesGoodsListCard.adapter
        }
    }

    override fun initData(data: AfterSalesGoodsListModel?) {
        // A null model or a null or empty goods list hides the whole card.
        val mData = data?.takeIf {
            val list = it.goodsList
            !(list == null || list.isEmpty())
        }
        if (mData != null) {
            visibility = VISIBLE
            // 用户真实购买的商品
            val goodsList = mData.goodsList!!
            initGoodsListView(goodsList)
            // 初始化总金额提示
            initTotalAmountViews(mData)
            // 初始化积分说明
            initIntegralInstructionView(mData)
        } else {
            visibility = GONE
        }
    }

    /**
     * 初始化积分说明
     * */
    private fun initIntegralInstructionView(data: AfterSalesGoodsListModel) {
        val textView = viewBinding.integralInstructionTv
        if (data.refundInstruction?.intergralRefundInstruction.isHaveValue()) {
            textView.setText(data.refundInstruction?.intergralRefundInstruction)
            textView.visibility = VISIBLE
        } else {
            textView.visibility = GONE
        }
    }

    /**
     * 初始化总金额提示
     * */
    private fun initTotalAmountViews(data: AfterSalesGoodsListModel) {
        viewBinding.totalAmountPromptIcon.apply {
            visibility = if (data.refundInstruction != null) {
                VISIBLE
            } else {
                GONE
            }
        }
    }

    /**
     * 初始化 商品列表 UI
     * */
    private fun initGoodsListView(goodsList: List<AfterSalesGoodsBean>) {
        /**
         * 优先显示 默认数量的商品
         * */
        var maxLengthGoodsList: List<AfterSalesGoodsBean> =
            goodsList.subList(0, goodsList.size.coerceAtMost(MAX_COUNT))
        // 开始获取剩余数量的商品
        var remainingGoodsList: List<AfterSalesGoodsBean> =
            if (maxLengthGoodsList.size == goodsList.size) {
                emptyList()
            } else {
                // Reached only when there are more than MAX_COUNT goods, e.g. five goods give a
                // visible slice of indices 0 and 1 and a remainder of indices 2 to 4; with two or
                // fewer the remainder is empty and the expand row is hidden.
                goodsList.subList(MAX_COUNT, goodsList.size)
            }
        // Resets to the collapsed state because the adapter now gets only the first slice.
        viewBinding.moreArrowIcon.isSelected = false
        viewBinding.moreArrowTv.setText(R.string.afterSales_more)
        initGoodsListAdapter(maxLengthGoodsList)
        initMoreGoodsView(remainingGoodsList)
    }

    /**
     * 初始化商品列表 adapter
     * */
    private fun initGoodsListAdapter(goodsList: List<AfterSalesGoodsBean>) {
        adapter?.updateGoodsList(goodsList)
    }

    /**
     * 初始化剩余商品数量 UI
     * */
    private fun initMoreGoodsView(goodsList: List<AfterSalesGoodsBean>) {
        if (goodsList.isEmpty()) {
            viewBinding.moreGoodsView.visibility = GONE
        } else {
            viewBinding.moreGoodsView.visibility = VISIBLE
            // The expand click reads this tag back; with an empty remainder the tag is not set,
            // but the row is gone and cannot be clicked.
            viewBinding.moreGoodsView.setTag(R.id.after_sales_goods_list_tag, goodsList)
        }
    }

    override fun getAfterSalesSubmitRequest(
        request: AfterSalesSubmitRequest
    ): AfterSalesSubmitRequest {
        request.apply {
            // Overwrites goodsInfos on the caller's request and returns that same object.
            goodsInfos = getGoodsInfoList()
        }

        return request
    }

    private fun getGoodsInfoList(): List<AfterSalesSubmitRequest.GoodsInfosBean> {
        // Uses the full goods list, so selected items that are still collapsed are sent too; items
        // with zero selected are left out, and a missing goods list yields an empty list.
        return viewData?.goodsList?.filter {
            it.selectedGoodsCount > 0
        }?.map {
            AfterSalesSubmitRequest.GoodsInfosBean.Builder()
                .setGoodsId(it.goodsId)
                .setOrderGoodsId(it.orderGoodsId)
                .setGoodsCount(it.selectedGoodsCount)
                .setGoodsAttrDesc(it.goodsAttrDesc)
                .build()
        } ?: emptyList()
    }

}
