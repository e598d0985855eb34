/*
 * A popup with a wheel picker of card issuing countries: cancel just closes it, while confirm
 * closes it and reports the country at the wheel's current index. setCountryList fills the private
 * list and the wheel adapter, setCurrentSelectItem moves the wheel, and the callback from
 * setSelectedListener receives the confirmed choice. wheelView stays null until initView runs, so
 * both setters only affect the wheel after that. The list and the wheel share indices.
 */
package ca.jalvabex.android.payment.paymentsdkui.ui.widget.addcard_v2

import android.content.Context
import android.view.View
import android.widget.TextView
import ca.jalvabex.android.payment.R
import ca.jalvabex.android.widgets.popupwindow.BasePopupwindow
import ca.jalvabex.android.widgets.wheelview.WheelView
import ca.jalvabex.android.widgets.wheelview.adapter.ArrayWheelAdapter
import ca.jalvabex.android.widgets.wheelview.interfaces.IPickerViewData

internal class PaymentStripeCardIssuingCountryPopupWindow(
    context: Context,
) : BasePopupwindow(context) {

    /**
     * Backs the wheel adapter, so wheel position i is entry i here.
     */
    private val countryList = mutableListOf<PickerItem>()
    private var onSelectedListener: ((CardIssuingCountry) -> Unit)? = null
    private var wheelView: WheelView? = null

    override fun setLayoutId(): Int {
        return R.layout.payment_layout_issuing_region_popup_window
    }

    override fun initView(view: View) {
        wheelView = view.findViewById(R.id.wheel_view_issuing_region)

        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }

        view.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            dismiss()
            // dismiss runs first, so the popup closes even when no index can be read; a missing
            // wheel returns without calling the listener.
            val selectedIndex = wheelView?.currentItem ?: return@setOnClickListener
            // An index outside the list, such as index 0 on an empty list, is dropped rather than
            // throwing.
            if (selectedIndex in countryList.indices) {
                onSelectedListener?.invoke(countryList[selectedIndex].country)
            }
        }
    }

    override fun onNotFastClickCallBack(v: View?) {
        // No-op
    }

    /**
     * 设置国家列表
     */
    fun setCountryList(countries: List<CardIssuingCountry>) {
        countryList.clear()
        countryList.addAll(countries.map {
            // Each label is resolved from the country's string resource once, here, using the
            // popup's context.
            PickerItem(it, context.getString(it.country))
        })
        // A new adapter replaces the old entries, and non-cyclic stops the wheel from wrapping
        // from the last entry back to the first.
        wheelView?.adapter = ArrayWheelAdapter(countryList)
        wheelView?.setCyclic(false)
    }

    /**
     * 设置当前选中的国家
     */
    fun setCurrentSelectItem(country: CardIssuingCountry?) {
        // indexOfFirst yields -1 for a country not in the list, and the wheel then keeps its
        // current position.
        val index = countryList.indexOfFirst { it.country == country }
        if (index >= 0) {
            wheelView?.currentItem = index
        }
    }

    /**
     * 设置选中回调
     */
    fun setSelectedListener(listener: (CardIssuingCountry) -> Unit) {
        onSelectedListener = listener
    }

    /**
     * Pairs each country with its label so the wheel adapter can read the text through
     * getPickerViewText.
     */
    private data class PickerItem(
        val country: CardIssuingCountry,
        val label: String,
    ) : IPickerViewData {
        override fun getPickerViewText(): String = label
    }
}
