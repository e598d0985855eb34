/*
 * Shows a bottom sheet that explains a restaurant's status and lists restaurants below it. The
 * RestaurantStatusBottomSheetData is read through IntentParcelableProperty under PAGE_DATA.
 * initView wires the buttons, builds the list with the subclass's adapter and shows a skeleton.
 * initData then asks the presenter for restaurants by restaurantId and shippingType. The
 * presenter's onLoadRestaurantListComplete callback fills the list, sets the status views and
 * hides the skeleton. Subclasses supply the adapter, extra RecyclerView setup and the item click
 * handling.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.restaurant.databinding.RestaurantDetailStatusBottomSheetDialogLayoutBinding
import ca.jalvabex.common.base.view.KTXSupportBottomDialogFragment
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ui.iconfont.IconFonts
import ca.jalvabex.common.ui.iconfont.build

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.AppConstants
import com.ca.jalvabex.customer.app.main.view.MainActivityV2
import com.ca.jalvabex.customer.app.mainv2.model.MainIntentBean
import com.ca.jalvabex.customer.app.p_main.home.common.ktl.getCurrentAddress
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantStatusBottomSheetContact
import com.ca.jalvabex.customer.app.restaurantdetail_ch.presenter.RestaurantStatusBottomSheetPresenter
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.jalvabex.ca.dapter.FTBaseMultiItemAdapterCompat
import com.jalvabex.ca.dapter.multi.MultiTypeItemData

abstract class RestaurantStatusBottomSheetDialogFragment :
    KTXSupportBottomDialogFragment<RestaurantDetailStatusBottomSheetDialogLayoutBinding, RestaurantStatusBottomSheetPresenter>(),
    RestaurantStatusBottomSheetContact.View {

    companion object {
        /**
         * Key that the pageData delegate looks up to find the sheet's
         * RestaurantStatusBottomSheetData.
         */
        const val PAGE_DATA = "pageData"
    }

    /**
     * Stays null until displaySkeletonView runs from initView, and is hidden once the restaurant
     * list arrives.
     */
    private var skeletonView: SkeletonScreen? = null
    /**
     * Lazy, so the abstract createAdapter hook is first called when initView attaches the adapter,
     * not while the fragment is being constructed.
     */
    private val restaurantListAdapter: FTBaseMultiItemAdapterCompat by lazy {
        createAdapter().also {
            it.setOnItemClickListener { adapter, _, position ->
                val item = adapter.getItem(position) as? MultiTypeItemData<*>
                // Only items of type 1 are forwarded. Items of other types, and items that are not
                // MultiTypeItemData, become null or fail this check, so they are ignored.
                if (item?.type == 1) onRestaurantItemClick(item.data)
            }
        }
    }
    /**
     * When this is null, initData sends no query and onLoadRestaurantListComplete ignores any
     * result, so the skeleton stays visible.
     */
    private val pageData: RestaurantStatusBottomSheetData? by IntentParcelableProperty(PAGE_DATA)

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = RestaurantDetailStatusBottomSheetDialogLayoutBinding.inflate(inflater, container, false)

    override fun initDialogStyle() {
        super.initDialogStyle()
        // Runs after super, so this no-title style is the last one set if the base class also sets
        // a style.
        setStyle(STYLE_NO_TITLE, R.style.OrderTipDialogFragmentStyle)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        viewBinding.tvExpandArrow.text = IconFonts.ARROW_DOWN.build()

        // Tapping the expand row only closes the sheet.
        viewBinding.llExpand.onNoDoubleClickListener { dismissAllowingStateLoss() }

        viewBinding.tvChangeAddress.onNoDoubleClickListener {
            dismissAllowingStateLoss()
            // Dismisses the sheet, then opens the main screen on tab position 0.
            MainActivityV2.startMainActivity(it.context, MainIntentBean.tabBarSelectedPosition(0))
        }
        viewBinding.tvChangeAddress.background = shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            color = ContextCompat.getColor(
                viewBinding.tvChangeAddress.context,
                R.color.common_color_F0F5F5
            )
            cornerRadius = dp2px(6f)
        }

        viewBinding.tvContinueComeIn.onNoDoubleClickListener {
            dismissAllowingStateLoss()
            // The continue button always dismisses the sheet. Only a DELETED restaurant also sends
            // the user to the main screen's first tab; for any other status the user stays where
            // they were.
            if (pageData?.popupInfo?.status == AppConstants.RestaurantStatus.DELETED.value) {
                MainActivityV2.startMainActivity(
                    requireContext(),
                    MainIntentBean.tabBarSelectedPosition(0)
                )
            }
        }

        viewBinding.llOptions.also {
            it.showDividers = LinearLayoutCompat.SHOW_DIVIDER_MIDDLE
            // The divider is an empty shape 26dp wide, so it only adds spacing between the visible
            // option buttons.
            it.dividerDrawable = shapeDrawable {
                setSize(dp2px(26), ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }

        viewBinding.rvRestaurantList.also {
            it.layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.VERTICAL,
                false
            )
            // The subclass hook runs after the layout manager is set and before the adapter is
            // attached.
            initRecyclerView(it)
            it.adapter = restaurantListAdapter
        }

        // The skeleton covers the content until the presenter delivers the list.
        displaySkeletonView()
    }

    private fun displaySkeletonView() {
        skeletonView = Skeleton.bind(viewBinding.skeletonView).load(
            R.layout.restaurant_detail_status_bottom_sheet_skeleton_layout
        ).show()
    }

    override fun initData(savedInstanceState: Bundle?) {
        pageData?.also {
            supportPresenter.queryRestaurantList(it.restaurantId, it.shippingType)
        }
    }

    private fun displayRestaurantStatusTitleViews(data: RestaurantStatusBottomSheetData) {
        viewBinding.tvRestaurantStatusDesc.text = data.popupInfo.title

        // Builds the location icon glyph, a space and the current address, then freezes the result
        // into an immutable SpannedString.
        viewBinding.tvAddressInfo.text = SpannableStringBuilder().also { builder ->
            builder.append(IconFonts.LOCATION.build())
            builder.append(" ")
            builder.append(getCurrentAddress(requireContext()))
        }.let { SpannedString(it) }

        // REST, CLOSE and BUSY show only the continue button. BEYOND also shows the change-address
        // button. DELETED hides change-address and relabels continue as the home action. Any other
        // status hides the whole options row.
        when (data.popupInfo.status) {
            AppConstants.RestaurantStatus.REST.value,
            AppConstants.RestaurantStatus.CLOSE.value,
            AppConstants.RestaurantStatus.BUSY.value -> {
                viewBinding.llOptions.visibility = View.VISIBLE
                viewBinding.tvChangeAddress.visibility = View.GONE
                viewBinding.tvContinueComeIn.visibility = View.VISIBLE
            }
            AppConstants.RestaurantStatus.BEYOND.value -> {
                viewBinding.llOptions.visibility = View.VISIBLE
                viewBinding.tvChangeAddress.visibility = View.VISIBLE
                viewBinding.tvContinueComeIn.visibility = View.VISIBLE
            }
            AppConstants.RestaurantStatus.DELETED.value -> {
                viewBinding.llOptions.visibility = View.VISIBLE
                viewBinding.tvChangeAddress.visibility = View.GONE
                viewBinding.tvContinueComeIn.visibility = View.VISIBLE
                // The label is only changed in this branch, and nothing here resets it.
                viewBinding.tvContinueComeIn.text = getString(R.string.restaurant_details_status_recommend_dialog_home)
            }
            else -> {
                viewBinding.llOptions.visibility = View.GONE
            }
        }
    }

    /**
     * Called by the presenter once the restaurant query completes.
     */
    override fun onLoadRestaurantListComplete(list: List<MultiTypeItemData<Any>>) {
        pageData?.also {
            displayRestaurantList(it, list)
            skeletonView?.hide()
            viewBinding.skeletonView.visibility = View.GONE
        }
    }

    private fun displayRestaurantList(
        data: RestaurantStatusBottomSheetData,
        list: List<MultiTypeItemData<Any>>
    ) {
        viewBinding.llRestaurantStatus.visibility = View.VISIBLE
        viewBinding.rvRestaurantList.visibility = View.VISIBLE
        restaurantListAdapter.submitList(list)
        // Runs after the list is submitted, so the status title and buttons appear together with
        // the list.
        displayRestaurantStatusTitleViews(data)
    }

    /**
     * Supplies the adapter once; its result is cached by restaurantListAdapter.
     */
    abstract fun createAdapter(): FTBaseMultiItemAdapterCompat
    abstract fun initRecyclerView(recyclerView: RecyclerView)
    /**
     * Receives the data of a clicked item of type 1; that data may be null.
     */
    abstract fun onRestaurantItemClick(item: Any?)
}
