/*
 * Shows the refund account currently chosen from a RefundAccountModel and lets the user pick
 * another one through RefundAccountListDialog. initData fills the labels from the account flagged
 * as selected, or hides the whole card when there is no model or no accounts. A tap opens the
 * dialog under a result key built from the view id. While the card is attached it listens on the
 * host fragment manager under that same key, rewrites the selected flags on the model's own
 * account list and redraws the name and prompt. getAfterSalesSubmitRequest later reads those flags
 * to fill in refundMode.
 */
package com.ca.jalvabex.customer.app.aftersales.view.card

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.ca.jalvabex.customer.app.p_order.common.ktx.findHostFragmentManager
import androidx.lifecycle.findViewTreeLifecycleOwner
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.aftersales.view.dialog.RefundAccountListDialog
import com.ca.jalvabex.customer.app.aftersales.view.widgets.ParamsInterface
import com.ca.jalvabex.customer.databinding.AfterSalesRefundAccountCardLayoutBinding
import com.ca.jalvabex.customer.app.aftersales.usecase.AfterSalesSubmitUseCase.AfterSalesSubmitRequest
import com.ca.jalvabex.model.order.service.RefundAccountItemBean
import org.jetbrains.anko.textColor

open class RefundAccountCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<AfterSalesRefundAccountCardLayoutBinding, RefundAccountModel>(context, attrs, defStyleAttr), ParamsInterface {

    override fun createViewBinding() = AfterSalesRefundAccountCardLayoutBinding.inflate(context.inflater, this)

    override fun initViews() {
        background = ContextCompat.getDrawable(context, R.drawable.common_widget_white_bg_6dp)
        setPadding(
            12.dp2px(),
            14.dp2px(),
            12.dp2px(),
            14.dp2px()
        )
        onNoDoubleClickListener {
            // The list is read when the tap happens, so a null model or an empty list just ignores
            // the tap.
            val accountsList = viewData?.accounts ?: return@onNoDoubleClickListener
            accountsList.takeIf { it.isNotEmpty() }?.let { displayAccountListDialog(it, viewData?.dialogTitle) }
        }
    }

    override fun initData(data: RefundAccountModel?) {
        // A null model or an empty account list takes the run branch and hides the card, which
        // also makes getAfterSalesSubmitRequest leave refundMode untouched.
        data?.takeIf { it.accounts.isNotEmpty() }?.let {
            with(viewBinding) {
                submitAfterTypeTitle.text = it.title
                refundAccountTv.hint = it.hint
                initCardView(findSelectedAccount(it.accounts))
                // With one account the card cannot be tapped and the arrow is gone. With two or
                // more accounts it is tappable and the arrow shows.
                this@RefundAccountCard.isClickable = it.accounts.size > 1
                arrowRightIcon.visibility = if (it.accounts.size > 1) View.VISIBLE else View.GONE
                // Inside with(viewBinding) this still resolves to the card, so a card hidden by
                // earlier data is shown again.
                visibility = View.VISIBLE
            }
        } ?: run { visibility = View.GONE }
    }

    private fun initCardView(data: RefundAccountItemBean?) {
        viewBinding.refundAccountTv.text = data?.name
        with(viewBinding.refundAccountPromptTv) {
            when {
                // When both descriptions are non-blank, goldenRefundDesc wins and blackRefundDesc
                // is ignored.
                data?.goldenRefundDesc.isNotNullOrEmptyOrBlank() -> {
                    text = data?.goldenRefundDesc
                    textColor = ContextCompat.getColor(context, R.color.common_color_E09200)
                    visibility = View.VISIBLE
                }
                data?.blackRefundDesc.isNotNullOrEmptyOrBlank() -> {
                    text = data?.blackRefundDesc
                    textColor = ContextCompat.getColor(context, R.color.common_color_999999)
                    visibility = View.VISIBLE
                }
                else -> visibility = View.GONE
            }
        }
    }

    /**
     * selected is nullable, so only an explicit true counts. If several accounts are flagged, the
     * first one is used.
     */
    private fun findSelectedAccount(accounts: List<RefundAccountItemBean>) = accounts.firstOrNull { it.selected == true }

    /**
     * Returns null when there is no model, no list or no selected account.
     */
    fun findSelectedRefundMode() = viewData?.accounts?.firstOrNull { it.selected == true }?.refundMode

    /**
     * The same key is used to show, listen, clear and dismiss, so all four must keep building it
     * the same way.
     */
    private fun getRefundResultKey() = "refund_account_${id}"

    fun dismissRestoredDialog(manager: FragmentManager) = RefundAccountListDialog.dismissRestoredDialogs(manager, getRefundResultKey())

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Without a lifecycle owner no listener is registered, and choices made in the dialog are
        // not applied to this card.
        findViewTreeLifecycleOwner()?.let { lifecycleOwner ->
            RefundAccountListDialog.setSelectionListener(findHostFragmentManager(), lifecycleOwner, getRefundResultKey()) { typeId ->
                viewData?.accounts?.let { accounts ->
                    if (accounts.any { it.refundMode == typeId }) {
                        // The beans are changed in place. For example, with modes 1 and 2 and mode
                        // 1 selected, a result of 2 sets the flags to false and true.
                        updateCardData(accounts, typeId)
                        initCardView(findSelectedAccount(accounts))
                    }
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        // The listener is removed before detaching, so a later result under this key no longer
        // reaches the card.
        findHostFragmentManager().clearFragmentResultListener(getRefundResultKey())
        super.onDetachedFromWindow()
    }

    private fun displayAccountListDialog(accounts: List<RefundAccountItemBean>, title: String?) {
        RefundAccountListDialog.showDialog(findHostFragmentManager(), accounts, title, getRefundResultKey())
    }

    private fun updateCardData(accounts: List<RefundAccountItemBean>, type: Int) {
        // Every account whose refundMode equals type is flagged. If two share that mode,
        // findSelectedAccount takes the first.
        accounts.forEach { it.selected = it.refundMode == type }
    }

    override fun getAfterSalesSubmitRequest(request: AfterSalesSubmitRequest): AfterSalesSubmitRequest {
        if (visibility == View.VISIBLE) {
            // 可见时才去处理提交数据，否则跳过
            request.refundMode = findSelectedRefundMode()
        }
        return request
    }
}
