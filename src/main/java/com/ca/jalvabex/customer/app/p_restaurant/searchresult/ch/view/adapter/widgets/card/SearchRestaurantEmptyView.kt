package com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.view.adapter.widgets.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurants.model.ui.SearchEmptyModuleBean
import com.ca.jalvabex.customer.databinding.SearchRestaurantEmptyViewBinding

/**
 * Empty row of the Chinese restaurant search / pick-up result list (search_flow_restaurant_empty):
 * the empty message and, when filters are applied, a reset button.
 */
class SearchRestaurantEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val viewBinding: SearchRestaurantEmptyViewBinding =
        SearchRestaurantEmptyViewBinding.inflate(LayoutInflater.from(context), this)

    fun bindData(data: SearchEmptyModuleBean, resetClickListener: () -> Unit) {
        viewBinding.tvSearchEmptyButton.apply {
            // The reset button is shown only when filters are applied.
            visibility = if (data.isHaveFilter) View.VISIBLE else View.GONE
            onNoDoubleClickListener {
                resetClickListener.invoke()
            }
        }
        viewBinding.tvSearchEmptyContent.text =
            context.resources.getString(
                if (data.isHaveFilter) R.string.pick_up_reset else R.string.pick_up_empty
            )
    }
}
