/*
 * Binds additional-order restaurant recommendation state to a list adapter, which is wrapped in a
 * QuickAdapterHelper that shows a trailing load-state footer. A caller builds the helper and the
 * layout manager, registers listeners, then calls renderContent for each content state. Row
 * actions from the adapter pass through dispatch to whichever action listener is current. An empty
 * restaurant list installs a lazily inflated empty view as the adapter's state view and updates
 * its text and button for each state. A non-empty list instead maps the append state onto the
 * footer.
 */
package com.ca.jalvabex.android.orders.common.views.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.AdditionalOrderRestaurantEmptyLayoutBinding
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ui.adapter.FullSpanTrailingLoadStateAdapter

import com.ca.jalvabex.android.orders.common.additionalorder.presentation.AdditionalOrderAppendState
import com.ca.jalvabex.android.orders.common.additionalorder.presentation.AdditionalOrderRecommendationUiState
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState

class AdditionalOrderRestaurantListBinder(
    private val adapter: AdditionalOrderRestaurantListAdapter = AdditionalOrderRestaurantListAdapter(),
) {
    /**
     * Stays null until the first empty render inflates it, and is reused after that.
     */
    private var emptyBinding: AdditionalOrderRestaurantEmptyLayoutBinding? = null
    private var onResetFiltersListener: (() -> Unit)? = null

    init {
        // Registered once at construction. dispatch reads actionListener for each action, so a
        // listener set later or cleared to null is still honoured.
        adapter.setOnActionListener { dispatch(it) }
    }

    /**
     * The footer shows whatever renderContent later writes to trailingLoadState on the helper
     * returned here.
     */
    fun createAdapterHelper(trailingAdapter: FullSpanTrailingLoadStateAdapter): QuickAdapterHelper {
        return QuickAdapterHelper.Builder(adapter)
            .setTrailingLoadStateAdapter(trailingAdapter)
            .build()
    }

    fun createLayoutManager(context: Context): LinearLayoutManager {
        return LinearLayoutManager(context)
    }

    fun setOnActionListener(listener: OnAdditionalOrderRestaurantActionListener?) {
        actionListener = listener
    }

    fun setOnResetFiltersListener(listener: (() -> Unit)?) {
        onResetFiltersListener = listener
    }

    /**
     * adapterHelper should be the helper built by createAdapterHelper, or footer updates will not
     * reach the visible list.
     */
    fun renderContent(
        context: Context,
        state: AdditionalOrderRecommendationUiState.Content,
        adapterHelper: QuickAdapterHelper,
    ) {
        if (state.data.restaurants.isEmpty()) {
            // Inflation, layout params, the click handler and installing the state view happen
            // only on the first empty render. Later empty renders only update text, visibility and
            // enabled state.
            val emptyBinder = emptyBinding ?: run {
                AdditionalOrderRestaurantEmptyLayoutBinding.inflate(LayoutInflater.from(context)).also {
                    emptyBinding = it
                    it.root.layoutParams =
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                        )
                    // Looks up the reset listener at click time, so it uses the current listener
                    // rather than the one present at inflation.
                    it.emptyAction.onNoDoubleClickListener {
                        onResetFiltersListener?.invoke()
                    }
                    adapter.stateView = it.root
                    adapter.isStateViewEnable = true
                }
            }
            val hasSelectedFilter = state.data.header.filters.any { it.selected }
            emptyBinder.emptyMessage.setText(
                when {
                    // The order of cases matters: when resetFailed is true and a filter is
                    // selected, the error title wins over the filter message.
                    state.resetFailed -> R.string.common_char_error_title_text
                    hasSelectedFilter -> R.string.additional_order_filter_empty_message
                    else -> R.string.additional_order_empty_message
                },
            )
            // The button is hidden only when no filter is selected and the reset did not fail.
            emptyBinder.emptyAction.visibility =
                if (hasSelectedFilter || state.resetFailed) View.VISIBLE else View.GONE
            // Disabled while filtering is in progress, so it cannot be pressed again until
            // isFiltering clears.
            emptyBinder.emptyAction.isEnabled = !state.isFiltering
            emptyBinder.emptyAction.setText(
                if (state.resetFailed) {
                    R.string.common_char_error_retry
                } else {
                    R.string.additional_order_filter_reset
                },
            )
            // An empty list shows no footer, so any loading or end indicator is cleared.
            adapterHelper.trailingLoadState = LoadState.None
        } else {
            renderAppendState(adapterHelper, state.appendState)
        }
        // Submitted in both branches, so the adapter's list always matches state.data, whether or
        // not it is empty.
        adapter.submitRestaurants(
            restaurants = state.data.restaurants,
            benefitDisplayType = state.data.restaurantBenefitDisplayType,
        )
    }

    private fun renderAppendState(
        adapterHelper: QuickAdapterHelper,
        appendState: AdditionalOrderAppendState,
    ) {
        val loadState =
            when (appendState) {
                // IDLE means not loading with more pages possible, while END means not loading
                // with the end reached.
                AdditionalOrderAppendState.IDLE -> LoadState.NotLoading(endOfPaginationReached = false)
                AdditionalOrderAppendState.LOADING -> LoadState.Loading
                // The exception only carries the Error state and is never thrown here.
                AdditionalOrderAppendState.ERROR ->
                    LoadState.Error(
                        IllegalStateException("Additional order recommendation load more failed"),
                    )
                AdditionalOrderAppendState.END -> LoadState.NotLoading(endOfPaginationReached = true)
            }
        adapterHelper.trailingLoadState = loadState
    }

    private fun dispatch(action: AdditionalOrderRestaurantAction) {
        actionListener?.onAction(action)
    }

    private var actionListener: OnAdditionalOrderRestaurantActionListener? = null
}
