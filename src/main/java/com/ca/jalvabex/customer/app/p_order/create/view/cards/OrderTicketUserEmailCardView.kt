/*
 * Shows an editable receipt email field filled from a PreOrderEmailBindInfo and passes its text
 * into order creation. initData either shows the card with its title and default text or hides it
 * when data is null. A hidden card makes predicate skip its check. When the card is visible,
 * predicate checks the text, and toRequest copies the raw text into the request through
 * ticketUserEmail. Tapping the title opens a HintDialog built from desc, and the prompt icon set
 * in initData shows when that tap does anything.
 */
package com.ca.jalvabex.customer.app.p_order.create.view.cards

import android.app.Activity
import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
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
import com.ca.jalvabex.customer.databinding.OrderCreateTicketUserEmailCardLayoutBinding
import com.ca.jalvabex.customer.app.p_order.create.model.PreOrderEmailBindInfo
import com.ca.jalvabex.model.order.create.request.CreateOrderRequestDsl

/**
 * 邮箱绑定
 * 1. desc : 邮箱描述，展示弹窗
 * 2. title：标题名称
 * 3. rightTitle：输入框默认邮箱
 */
class OrderTicketUserEmailCardView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<OrderCreateTicketUserEmailCardLayoutBinding, PreOrderEmailBindInfo>(
  context,
  attrs,
  defStyleAttr
), IOrderRequestCreator, IRequestParamsChecker {

  /**
   * Names the IRequestParamsChecker default explicitly, which settles the choice between the
   * inherited interfaces.
   */
  override fun priority(): Int {
    return super<IRequestParamsChecker>.priority()
  }

  override fun createViewBinding(): OrderCreateTicketUserEmailCardLayoutBinding {
    return OrderCreateTicketUserEmailCardLayoutBinding.inflate(context.inflater, this)
  }

  override fun initViews() {
    viewBinding.titleView.onNoDoubleClickListener {
      // A null desc makes the tap do nothing; the cast needs an Activity context, or the click
      // throws.
      viewData?.desc?.let { desc ->
        HintDialog.Builder(context as Activity)
            .setButton(desc.button)
            .setTitle(desc.title)
            .setItems(desc.content?.map { HintDialog.Builder.Item(it.title, it.content,it.originAmount,it.icon) })
            .show()
      }
    }
    setPadding(dp2px(16), dp2px(8), dp2px(12), dp2px(8))
    // Limits typed email input to 40 characters.
    viewBinding.inputView.filters = arrayOf(InputFilter.LengthFilter(40))
  }

  override fun initData(data: PreOrderEmailBindInfo?) {
    if (data != null) {
      visibility = View.VISIBLE
      with(viewBinding.titleView) {
        text = data.title
        // The prompt icon follows whether desc exists, which is also when the title tap opens the
        // dialog.
        data.desc?.let { desc ->
          attachPromptIcon()
        } ?: kotlin.run {
          clearPromptIcon()
        }
      }
      viewBinding.inputView.setText(data.rightTitle)
    } else {
      visibility = View.GONE
    }
  }

  override fun toRequest(shippingType: Int, request: CreateOrderRequestDsl) {
    // Sends the text as typed, without trimming; an empty or malformed value is stopped only if
    // predicate runs first.
    request.ticketUserEmail(viewBinding.inputView.text.toString())
  }

  override fun predicate(
      block: (disableView: View) -> Unit,
      blockParams: Int?
  ): Boolean {
    if (visibility == View.GONE) {
      return false
    }
    val emailStr = viewBinding.inputView.text.toString()
    // Fails on blank text or on text without '@'. For example, "ab" fails and "a@b" passes,
    // because nothing else about the format is checked.
    return if (!emailStr.isNotNullOrEmptyOrBlank() || !emailStr.contains("@")) {
      // Blank input gets the empty-email message, and any other failing text gets the format
      // message.
      if (emailStr.isNullOrEmptyOrBlank()) {
        showToast(R.string.email_bind_error_tips_email_null)
      } else showToast(R.string.email_bind_error_tips_email)
      viewBinding.inputView.apply {
        isFocusableInTouchMode = true
        requestFocus()
        showSoftKeyboard()
      }
      // Passes this card to block after focusing the field and raising the keyboard, then returns
      // true to mark the failed check.
      block(this)
      true
    } else {
      false
    }
  }
}
