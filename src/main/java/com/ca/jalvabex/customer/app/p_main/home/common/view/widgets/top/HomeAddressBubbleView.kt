/*
 * Shows a closable address bubble: the layout is inflated into this RelativeLayout once at
 * construction, and bindData sets the text and routes a click on the whole view to the caller's
 * close callback.
 */
package com.ca.jalvabex.customer.app.p_main.home.common.view.widgets.top

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.databinding.HomeAddressBubbleViewBinding

class HomeAddressBubbleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var viewBinding: HomeAddressBubbleViewBinding

    init {
        viewBinding = initView()
    }

    private fun initView(): HomeAddressBubbleViewBinding {
        return HomeAddressBubbleViewBinding.inflate(LayoutInflater.from(this.context), this, true)
    }

    fun bindData(
        bubbleText: String? = "",
        clickCloseListener: (() -> Unit)
    ) {
        // A null, empty or blank bubbleText leaves whatever text the layout or an earlier bindData
        // call already shows.
        if (bubbleText.isNotNullOrEmptyOrBlank()) {
            viewBinding.addressBubbleContentTv.setText(bubbleText)
        }
        onNoDoubleClickListener {
            clickCloseListener()
        }
    }

}
