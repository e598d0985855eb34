/*
 * A padded vertical list of tip amounts that hides itself when there are no tips. Each initData
 * call with tips builds a fresh adapter over the given list. Its item clicks go to the listener in
 * cardViewClickListener. The listener field is read at click time, so
 * setOnErrandOrderTipsClickListener works whether it is called before or after initData.
 */
package com.ca.jalvabex.customer.app.p_order.errand.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout

import com.ca.jalvabex.customer.app.p_order.errand.interfaces.OnErrandOrderTipsClickListener
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandTipsData
import com.ca.jalvabex.customer.databinding.ErrandOrderTipFeeCardViewLayoutBinding

class ErrandOrderTipsFeeCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<ErrandOrderTipFeeCardViewLayoutBinding, ErrandTipsFeeViewModel>(
    context, attrs, defStyleAttr
) {

    private var cardViewClickListener: OnErrandOrderTipsClickListener? = null

    override fun createViewBinding(): ErrandOrderTipFeeCardViewLayoutBinding {
        return ErrandOrderTipFeeCardViewLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        // The padding is 12dp on the left, 16dp on the top, 12dp on the right and 12dp on the
        // bottom.
        setPadding(12.dp2px(), 16.dp2px(), 12.dp2px(), 12.dp2px())
        with(viewBinding.rvErrandTipFeeList) {
            layoutManager = object : LinearLayoutManager(context) {}
            addItemDecoration(object : RecyclerView.ItemDecoration() {})
        }
    }

    /**
     * A null data, a null tipsList or an empty tipsList hides the whole card.
     */
    override fun initData(data: ErrandTipsFeeViewModel?) {
        data?.takeIf { !it.tipsList.isNullOrEmpty() }?.let { validData ->
            this.isVisible = true
            initTipsListView(validData.tipsList!!)
            // The let block ends with the non-null list, so the elvis branch never runs after the
            // list has been shown.
            validData.tipsList
        } ?: let {
            this.isVisible = false
        }
    }

    private fun initTipsListView(dataList: List<ErrandTipsData>) {
        with(viewBinding.rvErrandTipFeeList) {
            // The new adapter replaces any earlier one along with its click block.
            adapter = ErrandTipsFeeAdapter(dataList).apply {
                setItemClickBlock {
                    // Clicks on tips whose amount fails this check, such as a blank string, are
                    // ignored. The !! below relies on this check rejecting null.
                    if (it.amount.isNotNullOrEmptyOrBlank()) {
                        cardViewClickListener?.onErrandTipsClick(it.amount!!)
                    }
                }
            }
        }
    }

    /**
     * Only one listener is kept, and a later call replaces it.
     */
    fun setOnErrandOrderTipsClickListener(listener: OnErrandOrderTipsClickListener) {
        cardViewClickListener = listener
    }
}
