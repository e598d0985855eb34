/*
 * Picks the empty page a takeout search result fragment shows when no restaurants are found. When
 * the filter bar is visible and holds a manual selection, the page offers a reset button that
 * switches back to the normal list. Otherwise it shows only the plain search-empty text.
 */
package com.ca.jalvabex.customer.app.p_restaurant.searchresult.common.view

import android.view.View

import androidx.core.content.ContextCompat

import ca.jalvabex.android.widgets.emptyview.BlankPageView

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.common.presenter.RestaurantsResultTakeoutPresenter
import com.ca.jalvabex.customer.app.restaurantssearch.contact.RestaurantsResultTakeoutContact
import com.ca.jalvabex.customer.app.restaurantssearch.view.fragment.RestaurantsResultTakeoutFragment

abstract class RestaurantsResultWMFragment<V : RestaurantsResultTakeoutContact.View, P: RestaurantsResultTakeoutPresenter<V>> :
    RestaurantsResultTakeoutFragment<V, P>() {

    override fun showSearchViewEmpty() {
        // Both conditions are needed. A hidden filter bar, or one with no manual choice, leaves
        // nothing to reset, so the plain page is used.
        val emptyView: View = if (mViewBinding.restaurantResultFilter.visibility == View.VISIBLE && mViewBinding.restaurantResultFilter.isHaveManualSelectionData) {
            getSearchEmptyLayout()
        } else {
            getEmptyLayout()
        }
        setEmptyView(emptyView)
    }

    private fun getSearchEmptyLayout(): View {
        // The button has dark text on a gray stroke background. Tapping it calls the inherited
        // changeToNormalRestaurantList.
        return BlankPageView.Builder().setIconBtnMarginTop(125)
            .setContent(mContext.resources.getString(R.string.restaurant_filter_reset_v2))
            .setIcon(R.mipmap.restaurant_information_flow_empty_icon)
            .isShowSureBtn(true)
            .setSureButtonStyle(
                ContextCompat.getColor(mContext, R.color.common_color_333333),
                R.drawable.widget_bg_long_btn_stroke_gray
            )
            .setSureBtnContent(mContext.resources.getString(R.string.ch_screen_reset)) {
                //重置,变成正常列表模式
                changeToNormalRestaurantList()
            }
            .build(context)
    }

    /**
     * Uses the same icon and 125 top margin as the reset page, but with no button.
     */
    private fun getEmptyLayout(): View {
        return BlankPageView.Builder().setIconBtnMarginTop(125)
            .setContent(mContext.resources.getString(R.string.restaurant_search_empty_text_v2))
            .setIcon(R.mipmap.restaurant_information_flow_empty_icon)
            .build(context)
    }

}
