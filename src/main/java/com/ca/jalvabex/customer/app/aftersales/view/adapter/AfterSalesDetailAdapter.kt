package com.ca.jalvabex.customer.app.aftersales.view.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ca.jalvabex.customer.app.aftersales.model.AfterSalesDetailBean.RefundinfosBean
import com.ca.jalvabex.customer.app.aftersales.view.card.AfterSalesDetailProgressCard
import com.ca.jalvabex.customer.app.p_order.services.model.AfterSalesRefundStatus

/**
 * The refunds of an after-sales detail, one progress timeline ([AfterSalesDetailProgressCard])
 * per refund. Taps on a timeline entry, the apply/cancel button and the refund-account row go to
 * the [AfterSalesDetailItemClickListener].
 */
class AfterSalesDetailAdapter(
    private val listener: AfterSalesDetailItemClickListener?
) : RecyclerView.Adapter<AfterSalesDetailAdapter.Holder>() {

    private val refundList = mutableListOf<RefundinfosBean>()

    fun updateRefundList(refundList: List<RefundinfosBean>) {
        // Items are copied into the adapter's own list; later changes to the caller's list don't
        // show here.
        this.refundList.clear()
        this.refundList.addAll(refundList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val card = AfterSalesDetailProgressCard(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return Holder(card)
    }

    override fun getItemCount(): Int = refundList.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.card.bindData(refundList[position], listener)
    }

    class Holder(val card: AfterSalesDetailProgressCard) : RecyclerView.ViewHolder(card)

    interface AfterSalesDetailItemClickListener {

        /** A timeline entry with a remark was tapped (the refund's number and status). */
        fun onProgressDesClick(refundNo: String?, refundStatus: AfterSalesRefundStatus?)

        /** The apply / cancel button of a refund was tapped. */
        fun onApplyBtnClick(refundNo: String?, refundStatus: AfterSalesRefundStatus?)

        /** The refund-account row was tapped; buttonName is its "return to original" button. */
        fun onReturnAccountClick(buttonName: String?, refundNo: String?)
    }
}
