/*
 * Shows an editable receipt name field and passes its text into order creation through
 * ticketUseName. It reuses PreOrderEmailBindInfo as its data. Null data hides the card, which also
 * makes predicate skip its check; otherwise the title, prompt icon and default text come from the
 * data. predicate rejects only blank text: it focuses the field, shows a toast and hands the card
 * to block. Tapping the title shows a HintDialog only when desc is present.
 */
package com.ca.jalvabex.customer.app.p_order.create.view.cards

import android.app.Activity
import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.showSoftKeyboard
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.common.widgets.dialog.hint.HintDialog

import com.ca.jalvabex.android.orders.create.view.IOrderRequestCreator
import com.ca.jalvabex.android.orders.create.view.IRequestParamsChecker
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_order.create.view.widgets.attachPromptIcon
import com.ca.jalvabex.customer.app.p_order.create.view.widgets.clearPromptIcon
import com.ca.jalvabex.customer.databinding.OrderCreateTicketUserNameCardLayoutBinding
import com.ca.jalvabex.customer.app.p_order.create.model.PreOrderEmailBindInfo
import com.ca.jalvabex.model.order.create.request.CreateOrderRequestDsl

/**
 * 收据名字
 * 1. title：标题名称
 * 2. rightTitle：输入框默认名字
 */
class OrderTicketUserNameCardView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<OrderCreateTicketUserNameCardLayoutBinding, PreOrderEmailBindInfo>(
  context,
  attrs,
  defStyleAttr
), IOrderRequestCreator, IRequestParamsChecker {

  override fun priority(): Int {
    // Names IRequestParamsChecker's default explicitly, the same way the email card does.
    return super<IRequestParamsChecker>.priority()
  }

  override fun createViewBinding(): OrderCreateTicketUserNameCardLayoutBinding {
    return OrderCreateTicketUserNameCardLayoutBinding.inflate(context.inflater, this)
  }

  override fun initViews() {
    viewBinding.titleView.onNoDoubleClickListener {
      // Needs an Activity context for the cast; a null desc makes the tap do nothing.
      viewData?.desc?.let { desc ->
        HintDialog.Builder(context as Activity)
            .setButton(desc.button)
            .setTitle(desc.title)
            .setItems(desc.content?.map { HintDialog.Builder.Item(it.title, it.content,it.originAmount,it.icon) })
            .show()
      }
    }
    setPadding(dp2px(16), dp2px(8), dp2px(12), dp2px(8))
    // Names are capped at 20 characters, half the email card's limit.
    viewBinding.inputView.filters = arrayOf(InputFilter.LengthFilter(20))
  }

  override fun initData(data: PreOrderEmailBindInfo?) {
    if (data != null) {
      visibility = View.VISIBLE
      with(viewBinding.titleView) {
        text = data.title
        data.desc?.let { desc ->
          attachPromptIcon()
        } ?: kotlin.run {
          clearPromptIcon()
        }
      }
      // Prefills the field with rightTitle as the default name.
      viewBinding.inputView.setText(data.rightTitle)
    } else {
      visibility = View.GONE
    }
  }

  override fun toRequest(shippingType: Int, request: CreateOrderRequestDsl) {
    // Copies the text untrimmed, so leading or trailing spaces reach the request.
    request.ticketUseName(viewBinding.inputView.text.toString())
  }

  override fun predicate(
      block: (disableView: View) -> Unit,
      blockParams: Int?
  ): Boolean {
    // A hidden card never fails the check, even when its field is empty.
    if (visibility == View.GONE) {
      return false
    }
    val value = viewBinding.inputView.text.toString()
    // Only blankness is checked; any non-blank text, such as "A", passes.
    if (!value.isNotNullOrEmptyOrBlank()) {
      viewBinding.inputView.apply {
        isFocusableInTouchMode = true
        requestFocus()
        showSoftKeyboard()
      }
      showToast(R.string.email_bind_error_tips_name_null)
      // Returns true only on this path, after the toast, and gives block this card as the failing
      // view.
      block(this)
      return true
    }
    return false
  }
}
