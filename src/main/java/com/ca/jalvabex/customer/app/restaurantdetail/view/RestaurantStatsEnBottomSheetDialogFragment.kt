/*
 * Shows the English version of the restaurant status bottom sheet by subclassing the shared dialog
 * and supplying its own adapter, presenter, list styling and item click. Only the hooks are
 * overridden here; the parent class does the loading and binding. The companion packs the popup
 * info, restaurant id and shipping type into one RestaurantStatusBottomSheetData under "pageData"
 * and shows the dialog under TAG, which find later uses to look it up. A caller may bind a dismiss
 * callback, which runs at most once and is dropped when the fragment is destroyed.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.order.R
import ca.jalvabex.android.restaurant.databinding.RestaurantDetailStatusBottomSheetDialogLayoutBinding
import ca.jalvabex.common.base.iml.IPresenter
import com.ca.jalvabex.customer.app.main.view.adapter_en.ktx.skipToRestaurantActivity
import com.ca.jalvabex.customer.app.restaurantdetail.adapter.RestaurantStatusEnRecommendListAdapter
import com.ca.jalvabex.customer.app.restaurantdetail.presenter.RestaurantStatusEnBottomSheetPresenterImpl
import com.ca.jalvabex.customer.app.restaurantdetail_ch.presenter.RestaurantStatusBottomSheetPresenter
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.RestaurantStatusBottomSheetData
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.RestaurantStatusBottomSheetDialogFragment
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantDetailPopupInfoBean
import com.jalvabex.ca.dapter.FTBaseMultiItemAdapterCompat

/**
 * English
 */
class RestaurantStatsEnBottomSheetDialogFragment : RestaurantStatusBottomSheetDialogFragment() {


    /**
     * Lives only on this instance, not in the arguments, so it is not restored if the system
     * recreates the fragment.
     */
    private var onDismissCallback: (() ->Unit)? = null

    fun bindOnDismiss(onDismiss: (() ->Unit)?) {
        onDismissCallback = onDismiss
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The field is cleared before invoking, so a second onDismiss call, or one made from
        // inside the callback, cannot run it again.
        onDismissCallback?.let {
            onDismissCallback = null
            it.invoke()
        }
    }

    override fun onDestroy() {
        // Drops the caller's lambda so a destroyed fragment no longer holds a reference to it.
        onDismissCallback = null
        super.onDestroy()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        (viewBinding as RestaurantDetailStatusBottomSheetDialogLayoutBinding).llRestaurantStatus.run {
            // Only the bottom padding changes, to 10 dp; the other three sides keep their current
            // values.
            setPadding(paddingStart, paddingTop, paddingEnd, dp2px(10))
        }
    }

    override fun onRestaurantItemClick(data: Any?) {
        (data as? RestaurantListItemBean)?.run {
            skipToRestaurantActivity(requireContext())
        }
    }

    override fun initRecyclerView(recyclerView: RecyclerView) {
        recyclerView.run {
            addItemDecoration(ItemDividerItemDecoration())
            // Horizontal padding is zero, with 12 dp at the bottom so the last row is not flush
            // with the sheet edge.
            setPadding(dp2px(0), 0, dp2px(0), dp2px(12))
            setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.common_color_FFFFFF
                )
            )
        }
    }

    override fun createAdapter(): FTBaseMultiItemAdapterCompat {
        return RestaurantStatusEnRecommendListAdapter()
    }

    override fun createFactory(): IPresenter.Factory<RestaurantStatusBottomSheetPresenter> =
        IPresenter.Factory { RestaurantStatusEnBottomSheetPresenterImpl() }

    companion object {
        const val TAG = "RestaurantStatsEnBottomSheetDialogFragment"
        fun displayBottomSheetDialog(
            fragmentManager: androidx.fragment.app.FragmentManager,
            popupInfo: RestaurantDetailPopupInfoBean,
            restaurantId: String?,
            shippingType: Int?,
            onDismiss: (() ->Unit)? = null
        ) {
            val bundle = bundleOf(
                "pageData" to RestaurantStatusBottomSheetData(
                    popupInfo,
                    restaurantId,
                    shippingType
                )
            )
            // The arguments and the callback are set before the fragment is shown.
            RestaurantStatsEnBottomSheetDialogFragment().apply {
                arguments = bundle
                bindOnDismiss(onDismiss)
            }.showAllowingStateLoss(fragmentManager, TAG)
        }

        /**
         * Returns null when no fragment has TAG or when the tagged fragment is of another type.
         */
        fun find(fragmentManager: androidx.fragment.app.FragmentManager): RestaurantStatsEnBottomSheetDialogFragment? {
            return fragmentManager.findFragmentByTag(TAG) as? RestaurantStatsEnBottomSheetDialogFragment
        }
    }
}
