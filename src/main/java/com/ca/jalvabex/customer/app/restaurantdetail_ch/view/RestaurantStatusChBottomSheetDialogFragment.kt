/*
 * Shows a bottom sheet with a restaurant's status popup and a list of recommended restaurants. It
 * extends the base sheet with its own presenter, list adapter, horizontal list padding and
 * item-click navigation. Callers open it through displayBottomSheetDialog, which puts the popup
 * info, restaurant id and shipping type into the "pageData" argument, attaches an optional dismiss
 * callback and shows the sheet under TAG. find looks the sheet up again by that tag. The dismiss
 * callback is cleared before it runs and again in onDestroy, so it fires at most once per
 * instance.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view

import android.content.DialogInterface
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.iml.IPresenter
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailRoute
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.presenter.RestaurantStatusBottomSheetPresenter
import com.ca.jalvabex.customer.app.restaurantdetail_ch.presenter.RestaurantStatusChBottomSheetPresenterImpl
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.RestaurantStatusRecommendListAdapter
import com.ca.jalvabex.model.restaurant.detail.RestaurantDetailPopupInfoBean
import com.jalvabex.ca.dapter.FTBaseMultiItemAdapterCompat

class RestaurantStatusChBottomSheetDialogFragment : RestaurantStatusBottomSheetDialogFragment() {

    override fun createFactory():
        IPresenter.Factory<RestaurantStatusBottomSheetPresenter> = IPresenter.Factory {
        RestaurantStatusChBottomSheetPresenterImpl()
    }

    /**
     * This callback is held only in memory and not in the arguments, so an instance the system
     * recreates starts with no callback.
     */
    private var onDismissCallback: (() -> Unit)? = null
    fun bindOnDismiss(onDismiss: (() -> Unit)?) {
        this.onDismissCallback = onDismiss
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The field is copied to a local and cleared before the call, so a repeated onDismiss, or
        // a callback that causes another dismiss, does not run the callback twice.
        val onDismissCallback = this.onDismissCallback
        this.onDismissCallback = null
        onDismissCallback?.invoke()
    }

    override fun onDestroy() {
        // A fragment destroyed without a dismiss still drops the caller's lambda here, so the
        // lambda is not kept after the fragment's life ends.
        this.onDismissCallback = null
        super.onDestroy()
    }

    override fun initRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        recyclerView.setPadding(10.dp2px(), 0, 10.dp2px(), 0)
    }

    override fun onRestaurantItemClick(item: Any?) {
        // Null items and items of any other type are ignored.
        if (item !is MiniRestaurantItemBean) {
            return
        }
        // Opens the detail page for the tapped restaurant, passing on its group config sn and
        // trace id along with its shipping type.
        RestaurantDetailRoute.instance.startRestaurantDetailActivity(
            requireContext(),
            RestaurantDetailPageModel.Builder().apply {
                restaurantId = item.restaurantId
                sn = item.groupConfigSn
                rTraceId = item.rTraceId
                // Falls back to shipping type 1 when the item has none
                shippingType = item.currentShippingType ?: 1
            }.build()
        )
    }

    override fun createAdapter(): FTBaseMultiItemAdapterCompat {
        return RestaurantStatusRecommendListAdapter()
    }

    companion object {
        const val TAG = "RestaurantStatusChBottomSheetDialogFragment"
        fun displayBottomSheetDialog(
            fragmentManager: FragmentManager,
            popupInfo: RestaurantDetailPopupInfoBean,
            restaurantId: String?,
            shippingType: Int,
            onDismiss: (() -> Unit)? = null,
        ) {
            val bundle = bundleOf(
                "pageData" to RestaurantStatusBottomSheetData(
                    popupInfo,
                    restaurantId,
                    shippingType,
                )
            )
            val page = RestaurantStatusChBottomSheetDialogFragment()
            page.arguments = bundle
            page.bindOnDismiss(onDismiss)
            // The sheet is shown under TAG, which is how find locates it later.
            page.showAllowingStateLoss(fragmentManager, TAG)
        }

        fun find(
            fragmentManager: FragmentManager
        ): RestaurantStatusChBottomSheetDialogFragment? {
            // Returns null when no fragment has TAG, or when the fragment with that tag is a
            // different type.
            return fragmentManager.findFragmentByTag(TAG) as? RestaurantStatusChBottomSheetDialogFragment
        }
    }
}
