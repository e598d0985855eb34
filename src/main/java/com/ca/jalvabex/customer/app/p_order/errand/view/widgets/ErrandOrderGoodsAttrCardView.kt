/*
 * Card that shows the chosen item attribute of an errand order, or a hint when nothing usable is
 * selected. A tap forwards the item types and weight to the listener, but only when both are
 * present. As an IRequestErrandParamsChecker, predicate reports a missing selection. When it does,
 * it runs the given block on this view and fires the card's click.
 */
package com.ca.jalvabex.customer.app.p_order.errand.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_order.errand.interfaces.OnErrandOrderGoodsAttrClickListener
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandItemInfoData
import com.ca.jalvabex.customer.databinding.ErrandOrderGoodsCardViewLayoutBinding

import org.jetbrains.anko.verticalPadding

/** 卡片选择物品属性 */
class ErrandOrderGoodsAttrCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<ErrandOrderGoodsCardViewLayoutBinding, ErrandItemInfoData>(context, attrs, defStyleAttr),
    IRequestErrandParamsChecker {
    private var cardViewClickListener: OnErrandOrderGoodsAttrClickListener? = null
    override fun createViewBinding(): ErrandOrderGoodsCardViewLayoutBinding =
        ErrandOrderGoodsCardViewLayoutBinding.inflate(LayoutInflater.from(context), this)

    override fun initViews() {
        verticalPadding = 12.dp2px()
        onNoDoubleClickListener {
            viewData?.let {
                // Turns incomplete data into null so the following let is skipped and a tap does
                // nothing.
                if (it.itemTypes.isNullOrEmpty() || it.itemWeight == null) {
                    null
                } else {
                    it
                }
            }?.let {
                // The assertions depend on the check above; both values come from the same
                // viewData.
                cardViewClickListener?.onErrandGoodsAttrClick(it.itemTypes!!, it.itemWeight!!)
            }
        }
        viewBinding
    }

    override fun initData(data: ErrandItemInfoData?) {
        // A selection counts only when its content is non-blank; content of spaces falls through
        // to the hint branch.
        data?.defaultSelected?.takeIf { it.content.isNotNullOrEmptyOrBlank() }?.let {
            viewBinding.tvErrandOrderGoodsAttr.text = it.content
            viewBinding.tvErrandOrderGoodsAttr.hint = null
        } ?: run {
            // The text is cleared so content from an earlier bind does not stay next to the hint.
            viewBinding.tvErrandOrderGoodsAttr.text = null
            viewBinding.tvErrandOrderGoodsAttr.hint = context.getString(R.string.errand_order_goods_attr_dialog_title)
        }
    }

    fun setOnErrandOrderGoodsAttrClickListener(listener: OnErrandOrderGoodsAttrClickListener) {
        this.cardViewClickListener = listener
    }

    /**
     * Returns true when no selection with non-blank content exists. In that case the block first
     * receives this view, then performClick fires the card's click handling. Returns false when a
     * valid selection is shown.
     */
    override fun predicate(block: (View) -> Unit): Boolean {
        viewData?.defaultSelected?.takeIf { it.content.isNotNullOrEmptyOrBlank() }
            ?: run {
                block.invoke(this)
                performClick()
                return true
            }
        return false
    }
}
