/*
 * Lists trade records, each showing a title, time, amount and expiry, with an optional list of
 * detail rows that can be expanded. The adapter hands each bean to its view holder, which fills
 * the views and rebuilds the detail rows on every bind. Tapping the title or the arrow flips the
 * bean's isExpand flag and asks the adapter to rebind that item. Expanded state therefore lives in
 * the data beans rather than the views, and it is kept when holders are recycled.
 */
package ca.jalvabex.android.payment.dropin.view.adapter

import android.content.Context
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.payment.R
import ca.jalvabex.android.payment.databinding.PaymentItemTransactionsBinding
import ca.jalvabex.android.payment.model.response.bind.PaymentTradeDetailBean
import ca.jalvabex.android.payment.model.response.bind.PaymentTradeInfoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

/**
 * 描述 ：交易信息适配器-V2版本
 */
class PaymentTradeAdapterV2: BaseQuickAdapter<PaymentTradeInfoBean, PaymentTradeAdapterV2.VH>(R.layout.payment_item_transactions) {

    override fun setNewData(data: MutableList<PaymentTradeInfoBean>?) {
        super.setNewData(data)
    }

    override fun convert(holder: VH?, data: PaymentTradeInfoBean?) {
        holder?.convert(data)
    }

    inner class VH(view: View) : BaseViewHolder(view) {
        private val viewBinding: PaymentItemTransactionsBinding by lazy {
            PaymentItemTransactionsBinding.bind(view)
        }

        init {
            viewBinding.tvTransactionName.onNoDoubleClickListener {
                // getOrNull turns a click at an invalid position, such as -1 while layout is
                // pending, into a no-op instead of an index error.
                val itemData = data.getOrNull(absoluteAdapterPosition) ?: return@onNoDoubleClickListener
                // Items without details cannot expand, so clicks on them change nothing.
                if (!itemData.tradeDetailList.isNullOrEmpty()) {
                    itemData.isExpand = !itemData.isExpand
                    notifyItemChanged(absoluteAdapterPosition)
                }
            }
            // The arrow forwards to the title so both share one toggle path.
            viewBinding.ivTransactionExpand.onNoDoubleClickListener { viewBinding.tvTransactionName.performClick() }
        }

        fun convert(itemData: PaymentTradeInfoBean?) {
            itemData?.apply {
                viewBinding.tvTransactionName.text = this.tradeTitle
                // Each text view is hidden when its value is null or blank, so empty fields leave
                // no gap.
                viewBinding.tvTransactionName.isVisible = this.tradeTitle.isNotNullOrEmptyOrBlank()
                viewBinding.tvTransactionTime.text = this.tradeTime
                viewBinding.tvTransactionTime.isVisible = this.tradeTime.isNotNullOrEmptyOrBlank()
                viewBinding.tvTransactionValue.text = this.tradeAmount
                viewBinding.tvTransactionValue.isVisible = this.tradeAmount.isNotNullOrEmptyOrBlank()
                viewBinding.tvTransactionExpirationDate.text = this.expiryTime
                viewBinding.tvTransactionExpirationDate.isVisible = this.expiryTime.isNotNullOrEmptyOrBlank()

                // Holders are reused, so old detail rows are cleared before this item's are added;
                // otherwise rows from earlier items would pile up.
                viewBinding.llTradeDetailsLayout.removeAllViews()
                tradeDetailList?.takeIf { it.isNotEmpty() }?.apply {
                    this.forEach {
                        viewBinding.llTradeDetailsLayout.addView(createTradeDetailItemView(viewBinding.llTradeDetailsLayout.context, it))
                    }
                    // For example, three details with isExpand false give three rows added but
                    // hidden; after a tap the rebind shows them.
                    viewBinding.llTradeDetailsLayout.isVisible = itemData.isExpand
                } ?: kotlin.run { viewBinding.llTradeDetailsLayout.isVisible = false }

                viewBinding.ivTransactionExpand.takeIf { !tradeDetailList.isNullOrEmpty() }?.apply {
                    isVisible = true
                    // A scaleY of -1 flips the arrow vertically to mark the expanded state.
                    scaleY = if (isExpand) -1f else 1f
                } ?: kotlin.run { viewBinding.ivTransactionExpand.isVisible = false }
            }
        }

        private fun createTradeDetailItemView(context: Context, detail: PaymentTradeDetailBean): View {
            return View.inflate(context, R.layout.payment_item_transactions_trade_detail_item_layout, null).apply {
                findViewById<AppCompatTextView>(R.id.tv_trade_detail_title).apply {
                    text = detail.detailTitle
                    // Title and amount hide when blank, as in the main row.
                    isVisible = detail.detailTitle.isNotNullOrEmptyOrBlank()
                }
                findViewById<AppCompatTextView>(R.id.tv_trade_detail_amount).apply {
                    text = detail.detailAmount
                    isVisible = detail.detailAmount.isNotNullOrEmptyOrBlank()
                }
                // Inflating with a null root leaves the row without parent params, so they are set
                // here: -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height.
                val params = LinearLayoutCompat.LayoutParams(-1, -2)
                layoutParams = params
            }
        }
    }
}
