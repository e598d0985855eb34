/*
 * Drives a tip picker in which each row shows an icon, a label, an optional mark and an amount.
 * Selection state lives in the TipItemEntity objects themselves. Tapping a preset row makes it the
 * only selected one, empties the custom row's text and redraws. Tapping the custom row does not
 * change selection and only hands its current text to the custom callback. updateCustomTip then
 * stores an entered amount and selects the custom row. Binding a selected row fires the
 * tip-changed callback, so every redraw reports the current selection again.
 */
package com.ca.jalvabex.customer.app.order.view

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout
import ca.jalvabex.android.widgets.image.ImageLoadView
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.order.model.TipItemEntity
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum

class TipSelectAdapter(private val tipList: List<TipItemEntity>, private val currency: String?) :
    AdapterLinearlayout.Adapter() {

    /**
     * Receives the custom row's current text, or an empty string, when that row is tapped.
     */
    private var mCustomTipClickBlock: ((String) -> Unit)? = null
    /**
     * 当前tip选择发生变化回调
     */
    private var mTipItemClickBlock: ((String) -> Unit)? = null

    fun setTipItemClickBlock(block: (String) -> Unit) {
        mTipItemClickBlock = block
    }

    fun setCustomTipClick(block: (String) -> Unit) {
        mCustomTipClickBlock = block
    }

    override fun getItemCount(): Int = tipList.size

    /**
     * 获取当前选中的tip
     */
    val selectedTipItem: TipItemEntity?
        get() = tipList.firstOrNull { it.isSelected() }

    /**
     * 获取当前选中tip下标
     */
    val selectedTipItemIndex: Int
        // The first selected index, or -1 when nothing is selected.
        get() = tipList.indexOfFirst { it.isSelected() }

    /**
     * Every custom row gets the text and becomes selected, and all other rows are deselected. The
     * redraw then makes onBindView pass tips to mTipItemClickBlock.
     */
    fun updateCustomTip(tips: String) {
        tipList.forEach {
            if (it.isCustomCategory) {
                it.setTipsText(tips)
                it.setSelected(true)
            } else it.setSelected(false)
        }
        notifyDataSetChanged()
    }

    /**
     * The tipItem and position are captured once here, so the click handler always acts on the
     * entry this view was created for.
     */
    override fun onCreateView(parent: AdapterLinearlayout?, position: Int): View {
        val itemView = LayoutInflater.from(parent?.context)
            .inflate(R.layout.order_confirm_tip_dialog_item_layout, null)
        val tipItem = tipList[position]
        if (tipItem.isCustomCategory) {
            itemView.findViewById<AppCompatTextView>(R.id.tip_amount_tv).run {
                this.setTextColor(
                    AppCompatResources.getColorStateList(
                        itemView.context,
                        R.color.order_confirm_tip_dialog_custom_amount_text_color
                    )
                )
            }
        }
        itemView.setOnClickListener {
            if (tipItem.isCustomCategory) {
                mCustomTipClickBlock?.invoke(tipItem.tipsText.orEmpty())
            } else {
                // Tapping the row that is already selected returns early, which skips the redraw
                // and the repeated callback.
                if (tipItem.isSelected()) return@setOnClickListener
                // For example, with the custom row at index 2 holding text, tapping index 0
                // selects index 0 and deselects indexes 1 and 2. It also empties the custom row's
                // text.
                tipList.forEachIndexed { index, tipItemEntity ->
                    tipItemEntity.setSelected(index == position)
                    // 如果有自定义tip 当切换选择点位其它item，自定义item文案置空
                    if (tipItemEntity.isCustomCategory) {
                        tipItemEntity.setTipsText("")
                    }
                }
                notifyDataSetChanged()
            }
        }
        return itemView
    }

    override fun onBindView(parent: AdapterLinearlayout, view: View, position: Int) {
        val tipItem = tipList[position]
        (view.findViewById<View>(R.id.tip_icon) as ImageLoadView)
            .loadThumbnail(
                tipItem.icon,
                placeHolder = R.mipmap.order_confirm_tip_icon_default,
                error = R.mipmap.order_confirm_tip_icon_default
            )
        view.findViewById<AppCompatTextView>(R.id.tip_label_tv).text = tipItem.categoryDesc
        view.findViewById<AppCompatTextView>(R.id.mark_view).run {
            this.visibility =
                if (tipItem.mark.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
            this.text = tipItem.mark
        }
        // Both the row and its amount text carry the selected state, so their selector resources
        // can restyle them.
        view.isSelected = tipItem.isSelected()
        view.findViewById<AppCompatTextView>(R.id.tip_amount_tv).run {
            this.isSelected = tipItem.isSelected()
            this.text = tipItem.getAmountInfoText(currency.orEmpty())
            /* 如果当前 item 没有选中且为自定义 Tip, 则将字体设置为普通样式 */
            if (!tipItem.isSelected() && tipItem.isCustomCategory) {
                this.setTextStyleCompat(TextStyleCompatEnum.NORMAL)
            }
        }
        // This runs on every bind, not only on taps, so each notifyDataSetChanged reports the
        // selected row's text again. That text may be empty.
        if (tipItem.isSelected()) {
            mTipItemClickBlock?.invoke(tipItem.tipsText.orEmpty())
        }
    }
}
