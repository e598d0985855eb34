/*
 * Shows a bottom-sheet help dialog about where a card's CVV is printed, tailored to the cardType
 * passed in. Once the layout is inflated, initView binds the content view, adds one or two example
 * views to the example container and fills the subtitle with a brand-specific digit text. Both
 * choices check isAmex before isUnknown, so a type matched by both is treated as Amex. The confirm
 * button only closes the dialog.
 */
package ca.jalvabex.android.payment.paymentsdkui.ui.widget.addcard_v2

import android.content.Context
import android.graphics.Color
import android.view.View

import androidx.appcompat.widget.LinearLayoutCompat

import ca.jalvabex.android.common.getInflater
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.payment.R
import ca.jalvabex.android.payment.databinding.PaymentDialogStripeCardCvvExampleLayoutBinding
import ca.jalvabex.android.payment.databinding.PaymentDialogStripeCardCvvLayoutBinding
import ca.jalvabex.android.payment.vm.bind.addcard_v2.PaymentCardBrandIds
import ca.jalvabex.android.widgets.dialog.CustomBottomDialog

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import ca.jalvabex.android.widgets.dialog.xpopup.XPopup

class PaymentStripeCardCvvDialog(context: Context, private val cardType: String?) : CustomBottomDialog(context) {

    /**
     * Keeps the base builder settings, then turns off drag-to-dismiss while still letting an
     * outside tap or Back close the dialog, with a white navigation bar.
     */
    override fun configXPopup(builder: XPopup.Builder): XPopup.Builder {
        return super.configXPopup(builder)
            .enableDrag(false)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
            .navigationBarColor(Color.WHITE)
    }

    override fun getLayoutId(): Int {
        return R.layout.payment_dialog_stripe_card_cvv_layout
    }

    override fun initView() {
        // Binds to the already inflated content_layout view instead of inflating a second copy, so
        // the binding points at the views actually shown.
        val binding = PaymentDialogStripeCardCvvLayoutBinding.bind(findViewById(R.id.content_layout))

        updateCardCvvExampleLayout(binding.llCardCvvDialogExampleLayout)
        updateSubTitle(binding.tvCardDateDialogSubTitle)

        binding.tvCardCvvDialogSure.onNoDoubleClickListener {
            dismissDialog()
        }
    }

    private fun updateSubTitle(subTitleView: AppCompatTextView) {
        // The chosen digit text is put into the subtitle template through String.format, then
        // passed again to convertLightStr as the part to highlight.
        val digit = when {
            PaymentCardBrandIds.isAmex(cardType) -> {
                context.getString(R.string.payment_stripe_add_card_cvv_dialog_sub_title_digit_amex)
            }

            PaymentCardBrandIds.isUnknown(cardType) -> {
                context.getString(R.string.payment_stripe_add_card_cvv_dialog_sub_title_digit_unknown)
            }

            else -> {
                context.getString(R.string.payment_stripe_add_card_cvv_dialog_sub_title_digit_default)
            }
        }
        val subTitle = String.format(context.getString(R.string.payment_stripe_add_card_cvv_dialog_sub_title),digit)
        subTitleView.text = context.convertLightStr(subTitle, digit)
    }

    private fun updateCardCvvExampleLayout(cardExampleLayout: LinearLayoutCompat) {
        when {
            PaymentCardBrandIds.isAmex(cardType) -> {
                cardExampleLayout.addView(addCardCvvExampleView(CvvCardExample.AMEX))
            }

            PaymentCardBrandIds.isUnknown(cardType) -> {
                // When the brand is unknown, both examples are added, default first and Amex
                // second.
                cardExampleLayout.addView(addCardCvvExampleView(CvvCardExample.DEFAULT))
                cardExampleLayout.addView(addCardCvvExampleView(CvvCardExample.AMEX))
            }

            else -> {
                cardExampleLayout.addView(addCardCvvExampleView(CvvCardExample.DEFAULT))
            }
        }
    }

    private fun addCardCvvExampleView(cvvCardExample: CvvCardExample): View {
        // Inflated with no parent, so the root's own XML layout params are dropped and the
        // caller's addView gives it the container's default params.
        val exampleBinding = PaymentDialogStripeCardCvvExampleLayoutBinding.inflate(context.getInflater())
        exampleBinding.tvCardCvvDialogTitle.text = context.getString(cvvCardExample.title)
        exampleBinding.ivCardDateDialogExample.setImageResource(cvvCardExample.cvvCard)
        exampleBinding.tvCardCvvDialogDesc.text = context.convertLightStr(
            context.getString(cvvCardExample.desc),
            context.getString(cvvCardExample.descLight)
        )
        with(exampleBinding.ivCardCvvDialogBrand) {
            setImageResource(cvvCardExample.brandIcon)
            // Reassigning the mutated params through the setter makes the view re-layout with this
            // example's width and height.
            layoutParams = layoutParams.apply {
                width = cvvCardExample.brandIconWidth
                height = cvvCardExample.brandIconHeight
            }
        }
        return exampleBinding.root
    }

    companion object {
        /**
         * Opens the themed CVV help dialog using the selected card brand for branding hints.
         */
        fun showDialog(
            context: Context,
            cardType: String?
        ) {
            // Each call builds a new dialog and keeps no reference to it.
            PaymentStripeCardCvvDialog(
                context = context,
                cardType = cardType
            ).showDialog()
        }
    }
}
