/*
 * A bottom dialog, titled from a string resource, that lists payment methods in a RecyclerView and
 * reports the tapped one through OnCardSelect. The constructors store the list, an optional
 * preselected method, bindType and beforePayment. initContentView later builds the adapter from
 * these fields. The listener field is read only when a row is tapped, so setCardSelect can be
 * called any time before that. Every tap closes the dialog, whether or not a callback fires.
 */
package ca.jalvabex.android.payment.dropin.view.dialog

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.payment.R
import ca.jalvabex.android.payment.dropin.view.adapter.PaymentSelectCardDialogAdapter
import ca.jalvabex.android.payment.dropin.widget.PaymentDialogDecoration
import ca.jalvabex.android.payment.model.response.pay.PaymentMethod
import ca.jalvabex.android.payment.paymentsdkui.ui.dialog.PaymentCommonBottomDialog
import ca.jalvabex.android.utils.CollectionUtils

class PaymentSelectCardDialog : PaymentCommonBottomDialog {

    private var cardSelect: OnCardSelect? = null

    private val paymentMethodList: List<PaymentMethod>?

    private val selPayment: PaymentMethod?

    private val bindType: String?

    private val beforePayment: Boolean

    /**
     * This constructor leaves selPayment null, so no row is marked as selected.
     */
    constructor(
        context: Context,
        dataList: List<PaymentMethod>?,
        bindType: String?,
        beforePayment: Boolean
    ) : super(context, context.getString(R.string.payment_pay_change_card)) {
        paymentMethodList = dataList
        selPayment = null
        this.bindType = bindType
        this.beforePayment = beforePayment
    }

    constructor(
        context: Context, dataList: List<PaymentMethod>?,
        selPayment: PaymentMethod?,
        bindType: String?,
        beforePayment: Boolean
    ) : super(context, context.getString(R.string.payment_pay_change_card)) {
        paymentMethodList = dataList
        this.selPayment = selPayment
        this.bindType = bindType
        this.beforePayment = beforePayment
    }

    override fun getContentLayoutId(): Int {
        return R.layout.payment_dialog_select_card
    }

    override fun initContentView(contentView: View) {
        val rvSelPay = contentView.findViewById<RecyclerView>(R.id.rv_card_items)
        val adapter = PaymentSelectCardDialogAdapter(bindType, beforePayment)
        // The selection is marked only when a method was passed, and it is applied before the list
        // is handed to the adapter.
        selPayment?.let {
            adapter.setSelData(it)
        }
        adapter.setNewData(paymentMethodList)
        rvSelPay.adapter = adapter
        rvSelPay.addItemDecoration(PaymentDialogDecoration(context))
        // The position is checked against adapter.data before indexing. An out-of-range position,
        // or a null cardSelect, just closes the dialog with no callback.
        adapter.setOnItemClickListener { _, _, position ->
            if(CollectionUtils.checkPositionInCollection(adapter.data, position)){
                cardSelect?.onSelect(adapter.data[position] as PaymentMethod)
            }
            dismissDialog()
        }
    }

    fun setCardSelect(cardSelect: OnCardSelect?) {
        this.cardSelect = cardSelect
    }

    fun interface OnCardSelect {
        fun onSelect(paymentCardMethod: PaymentMethod)
    }
}
