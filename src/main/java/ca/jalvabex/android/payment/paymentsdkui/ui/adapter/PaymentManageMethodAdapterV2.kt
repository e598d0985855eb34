/*
 * Shows the bound payment methods in a RecyclerView and passes delete and verification taps to a
 * PaymentCardItemClickListener. setNewData replaces the whole list and redraws every row.
 * onBindViewHolder fills each row from its PaymentBindPaymentMethod. When the method has
 * verification entries, it parses the first entry's form into a PaymentCardVerifyFormBean, which a
 * tap on the row hands to the listener.
 */
package ca.jalvabex.android.payment.paymentsdkui.ui.adapter

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.getInflater
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.payment.R
import ca.jalvabex.android.payment.databinding.PaymentItemManagePaymentMethodInfoBinding
import ca.jalvabex.android.payment.model.response.auth.PaymentCardVerifyFormBean
import ca.jalvabex.android.payment.model.response.bind.PaymentBindPaymentMethod
import ca.jalvabex.android.payment.util.GsonUtils

class PaymentManageMethodAdapterV2 : RecyclerView.Adapter<PaymentManageMethodAdapterV2.Holder>() {

    /**
     * Only setNewData changes this list, so its size is what getItemCount reports.
     */
    private val paymentMethodList = mutableListOf<PaymentBindPaymentMethod>()
    private var paymentCardItemClickListener: PaymentCardItemClickListener? = null

    fun setPaymentCardItemClickListener(listener: PaymentCardItemClickListener?) {
        paymentCardItemClickListener = listener
    }

    /**
     * The old contents are always cleared first, so lists are never merged, and a null or empty
     * list leaves the adapter empty.
     */
    fun setNewData(list: List<PaymentBindPaymentMethod>?) {
        paymentMethodList.clear()
        if (!list.isNullOrEmpty()) {
            paymentMethodList.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(
            PaymentItemManagePaymentMethodInfoBinding.inflate(
                parent.context.getInflater(),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        paymentMethodList[position].run method@{
            holder.viewBinding.run {
                paymentItemManagePaymentMethodNum.text = name
                paymentItemManagePaymentMethodBg.load(
                    icon,
                    R.drawable.payment_bg_default,
                    R.drawable.payment_bg_default
                )
                // The indicator shows only for the exact, case-sensitive type "CARD", and any
                // other value, including null, hides it.
                paymentItemManagePaymentMethodPoint.isVisible = "CARD" == type
                // The delete tap passes the bound item itself rather than its position.
                paymentItemManagePaymentMethodDelete.onNoDoubleClickListener {
                    // this@method is the bound payment method item, not the view binding.
                    paymentCardItemClickListener?.deleteClick(paymentMethod = this@method)
                }
                if (verificationList.isNullOrEmpty().not()) {
                    paymentItemManageCardAuth.isVisible = true
                    // This is parsed on every bind, from the first verification entry only, and
                    // any further entries are ignored here.
                    val verifyFormBean =
                        GsonUtils.fromJson<PaymentCardVerifyFormBean>(
                            verificationList?.get(0)?.form,
                            PaymentCardVerifyFormBean::class.java
                        )
                    root.onNoDoubleClickListener {
                        // If fromJson returned null, the tap does nothing.
                        verifyFormBean?.let {
                            // The card number and prefix come from the payment method, not from
                            // the form, and are written into the bean just before it is handed
                            // over.
                            it.cardNo = cardNo
                            it.cardPre = cardNoPre
                            paymentCardItemClickListener?.preAuthCardViewClick(
                                verifyFormBean = verifyFormBean
                            )
                        }
                    }

                } else {
                    paymentItemManageCardAuth.isVisible = false
                    // Rows are recycled, so the root listener set for an earlier item with
                    // verifications must be cleared here, or a tap on this row would open that
                    // item's verification.
                    root.setOnClickListener(null)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return paymentMethodList.size
    }

    inner class Holder(
        val viewBinding: PaymentItemManagePaymentMethodInfoBinding
    ) : RecyclerView.ViewHolder(viewBinding.root)
}
