/*
 * Renders a vertical list of label/value rows, one for each entry of displayContentList, with
 * dividers only between rows, and hides itself when that list is null or empty. Each row can copy
 * its value to the clipboard. Tapping a row's value area opens a hint dialog built from the row's
 * prompt. Through OrderDetailGroupSubCardToggleChange, folding hides rows whose type is not in
 * alwaysShowTypeList, and expanding shows every row again. Both rely on child index matching list
 * index.
 */
package com.ca.jalvabex.android.orders.detail.views.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderDetailCardItemLayoutBinding
import ca.jalvabex.android.utils.ClipboardUtil
import ca.jalvabex.common.base.view.blocks.KTXSingleLinearLayoutCompat
import ca.jalvabex.common.ktx.asActivity
import ca.jalvabex.common.ktx.expandTouchView
import ca.jalvabex.common.widgets.dialog.hint.HintDialog

import com.ca.jalvabex.model.common.PromptTipEntity
import com.ca.jalvabex.model.order.detail.OrderDetailCardItemBean
import com.ca.jalvabex.model.order.detail.OrderDetailInfoType

import jalvabex.common.android.prompt.toast.FTToast

class OrderDetailInfoCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): KTXSingleLinearLayoutCompat<OrderDetailCardInfoData>(context, attrs, defStyleAttr), OrderDetailGroupSubCardToggleChange {

    /**
     * One params instance (full width, wrap height) is reused for every row added.
     */
    private val layoutParams = LinearLayoutCompat.LayoutParams(
        LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT
    )

    override fun initViews() {
        orientation = VERTICAL
        showDividers = SHOW_DIVIDER_MIDDLE
        dividerDrawable = ContextCompat.getDrawable(context, R.drawable.resources_common_divider_20)
    }

    /**
     * A null data object, a null list and an empty list all end in GONE. Rows from an earlier bind
     * are left in place but hidden.
     */
    override fun initData(type: OrderDetailCardInfoData?) {
        type?.displayContentList?.takeIf {
            it.isNotEmpty()
        }?.let {
            visibility = View.VISIBLE
            initOrderInfoListView(it)
        } ?: let {
            visibility = View.GONE
        }
    }

    private fun initOrderInfoListView(list: List<OrderDetailCardItemBean>) {
        // Clearing first keeps repeated binds from stacking rows and keeps child index equal to
        // list index, which onCardFold depends on.
        removeAllViews()
        list.forEach {
            addView(getCardItemView(it), layoutParams)
        }
    }

    private fun getCardItemView(itemBean: OrderDetailCardItemBean): View {
        // Inflated without a parent, so the row gets its size from the shared layoutParams passed
        // to addView.
        val itemView = LayoutInflater.from(context).inflate(R.layout.order_detail_card_item_layout, null)
        val viewBinding = OrderDetailCardItemLayoutBinding.bind(itemView)
        viewBinding.label.text = itemBean.label
        viewBinding.value.text = itemBean.name
        viewBinding.copyBtn.onNoDoubleClickListener {
            ClipboardUtil.copyToClipboard(itemView.context, itemBean.name)
            FTToast.showToast(itemView.context, R.string.order_copySuccess)
        }
        // Enlarges the copy button's tap area by 13dp, converted to pixels.
        viewBinding.copyBtn.expandTouchView(dp2px(13))
        viewBinding.clValueLayout.onNoDoubleClickListener {
            displayPromptTipDialog(itemBean.prompt)
        }

        // Reads as isCopy || (showTakeNumberItem == true && type == TAKE_NUMBER). Example: isCopy
        // false, showTakeNumberItem true and type TAKE_NUMBER shows the button; a null
        // showTakeNumberItem hides it.
        itemBean.isCopy.let {
            it || viewData?.showTakeNumberItem == true && itemBean.type == OrderDetailInfoType.TAKE_NUMBER.type
        }.let {
            viewBinding.copyBtn.visibility = if (it) View.VISIBLE else View.GONE
        }
        // The arrow appears only when a prompt exists. Without a prompt, taps on the value area do
        // nothing because displayPromptTipDialog returns early.
        viewBinding?.ivArrow?.visibility = if (itemBean.prompt != null) View.VISIBLE else View.GONE
        return itemView
    }

    private fun displayPromptTipDialog(prompt: PromptTipEntity?){
        if(prompt == null){
            return
        }
        HintDialog.Builder(asActivity(context))
            .setTitle(prompt.title)
            .setButton(ContextCompat.getString(context, R.string.common_char_sequence_got_it))
            .setItems(prompt.content?.map {
                HintDialog.Builder.Item(it.title, it.content, it.originAmount, it.icon)
            }).show()
    }

    /**
     * 卡片折叠态的显示
     */
    override fun onCardFold() {
        // A hidden card is left untouched. Example: alwaysShowTypeList [A] with row types A and B
        // keeps A and hides B. A null alwaysShowTypeList hides every row.
        if (visibility == View.VISIBLE){
            val alwaysShowList = viewData?.alwaysShowTypeList ?: emptyList()
            viewData?.displayContentList?.forEachIndexed { index, card ->
                getChildAt(index).visibility = if (alwaysShowList.contains(card.type)) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * 展开态的显示
     */
    override fun onCardExpand() {
        if (visibility == View.VISIBLE){
            // Restores every row, whatever its type.
            repeat(childCount){
                getChildAt(it).visibility = View.VISIBLE
            }
        }
    }

}
