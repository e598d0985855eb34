/*
 * The issuing country row on the add-card form: it shows an icon and a name taken from the bound
 * state, and opens a country picker popup when tapped. The view starts hidden, and each call to
 * initData shows or hides it according to state.isVisible. A tap hides the keyboard, lazily builds
 * the popup with every CardIssuingCountry entry, and opens it preselected from viewData's
 * countryId. On confirm, the country's name and resolved label go to onCountrySelected. The row
 * does not redraw itself on selection; it only changes when a new state comes back through
 * initData.
 */
package ca.jalvabex.android.payment.paymentsdkui.ui.widget.addcard_v2

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import ca.jalvabex.android.common.getInflater
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.payment.databinding.PaymentViewStripeCardIssuingCountryBinding
import ca.jalvabex.android.payment.paymentsdkui.base.ktx.hideSoftKeyboard
import ca.jalvabex.android.payment.paymentsdkui.base.widget.PaymentKTXConstraintLayoutSupportLayout
import ca.jalvabex.android.payment.vm.bind.addcard_v2.IssuingCountryFieldState

internal class PaymentStripeCardIssuingCountryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PaymentKTXConstraintLayoutSupportLayout<PaymentViewStripeCardIssuingCountryBinding, IssuingCountryFieldState>(context, attrs, defStyleAttr) {

    /**
     * Receives the enum name first and the resolved label second; while it is null, a confirmed
     * choice is dropped.
     */
    var onCountrySelected: ((String, String) -> Unit)? = null

    override fun createViewBinding(): PaymentViewStripeCardIssuingCountryBinding {
        return PaymentViewStripeCardIssuingCountryBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        // Stays hidden until a state with isVisible arrives.
        isVisible = false

        viewBinding.clCountrySelector.onNoDoubleClickListener {
            hideSoftKeyboard()
            showCountryPicker()
        }
    }

    /**
     * Built on the first tap, and only when the context is an Activity; otherwise lazy caches null
     * and taps open nothing.
     */
    private val issuingCountryPopupWindow: PaymentStripeCardIssuingCountryPopupWindow? by lazy {
        (context as? Activity)?.let { activity ->
            PaymentStripeCardIssuingCountryPopupWindow(activity).apply {
                setCountryList(CardIssuingCountry.entries)
                // The lambda reads onCountrySelected when the user confirms, so a callback set
                // after the popup is built is still used.
                setSelectedListener { country ->
                    onCountrySelected?.invoke(country.name, context.getString(country.country))
                }
            }
        }
    }

    private fun showCountryPicker() {
        issuingCountryPopupWindow?.apply {
            showPopuwindow(this@PaymentStripeCardIssuingCountryView)
            // The preselection comes from viewData's countryId, not from the user's last confirmed
            // pick.
            setCurrentSelectItem(
                CardIssuingCountry.fromCountryId(viewData?.countryId)
            )
        }
    }

    override fun initData(data: IssuingCountryFieldState?) {
        // A null state falls back to a default IssuingCountryFieldState, and its isVisible still
        // decides whether the row shows.
        val state = data ?: IssuingCountryFieldState()

        if (!state.isVisible) {
            isVisible = false
            return
        }

        isVisible = true

        val country = CardIssuingCountry.fromCountryId(state.countryId)
        // Fallback order: a resolved country shows its own icon and name. Otherwise a non-blank
        // countryDisplayName is shown with UNKNOWN's icon, and if that is blank too, UNKNOWN's own
        // name is shown. For example, an id that resolves to UNKNOWN together with the display
        // name "France" shows "France" beside UNKNOWN's icon.
        when {
            country != CardIssuingCountry.UNKNOWN -> {
                bindCountryDisplay(country.icon, country.country)
            }

            !state.countryDisplayName.isNullOrBlank() -> {
                bindCountryDisplay(CardIssuingCountry.UNKNOWN.icon, state.countryDisplayName)
            }

            else -> {
                bindCountryDisplay(CardIssuingCountry.UNKNOWN.icon, CardIssuingCountry.UNKNOWN.country)
            }
        }
    }

    private fun bindCountryDisplay(
        @DrawableRes iconRes: Int?,
        @StringRes nameRes: Int,
    ) {
        viewBinding.apply {
            // A null icon hides the image view instead of leaving the previous image visible.
            if (iconRes == null) {
                ivCountryIcon.isVisible = false
            } else {
                ivCountryIcon.isVisible = true
                ivCountryIcon.setImageResource(iconRes)
            }
            tvCountryName.setText(nameRes)
        }
    }

    /**
     * Works like the resource overload, but sets ready-made text, for a name that came from the
     * state rather than from the enum.
     */
    private fun bindCountryDisplay(
        @DrawableRes iconRes: Int?,
        name: String,
    ) {
        viewBinding.apply {
            if (iconRes == null) {
                ivCountryIcon.isVisible = false
            } else {
                ivCountryIcon.isVisible = true
                ivCountryIcon.setImageResource(iconRes)
            }
            tvCountryName.text = name
        }
    }
}
