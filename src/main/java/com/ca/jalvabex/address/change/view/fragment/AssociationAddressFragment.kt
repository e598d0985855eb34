/*
 * Shows address suggestions for the keyword published through an activity-scoped
 * ChangeAddressViewModel. Each keyword emission either resets the view to its empty state or asks
 * the presenter to query matching addresses with a location and country code. The presenter
 * answers through displayEmptyView, displayAssociationAddressList and onSearchFinished. Tapping a
 * suggestion hands it back to the presenter, while the base class decides how a final choice is
 * returned. The host wires in the background-click and location-delegate callbacks through the
 * setters, and createFragment packs the arguments that the delegated properties are declared with.
 */
package com.ca.jalvabex.address.change.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import ca.jalvabex.android.address.R
import ca.jalvabex.android.address.databinding.AddressChangeAssociationFragmentLayoutBinding
import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.address.change.AssociationAddressContact
import com.ca.jalvabex.address.change.presenter.AssociationAddressPresenter
import com.ca.jalvabex.address.change.view.adapter.AssociationAddressAdapter
import com.ca.jalvabex.address.change.viewmodel.ChangeAddressViewModel
import com.ca.jalvabex.address.create.delegate.AddressLocationDelegate
import com.ca.jalvabex.model.address.AddressSearchModel

open class AssociationAddressFragment :
    SearchAddressLogicFragment<
            AddressChangeAssociationFragmentLayoutBinding,
            AssociationAddressContact.View,
            AssociationAddressPresenter>(),
    AssociationAddressContact.View {

    /**
     * Set by the host through setFragmentBackgroundClickBlock; while it is null, taps on the root
     * view do nothing.
     */
    private var mBackgroundClickBlock: (() -> Unit)? = null
    /**
     * Kept as a supplier rather than a stored delegate, so every getLocationDelegate call asks the
     * host again; null until setLocationDelegateBlock runs.
     */
    private var mLocationDelegateBlock: (() -> AddressLocationDelegate)? = null

    //来源的哪个页面
    private var fromPageSource: String? by IntentStringProperty(key = KEY_PAGE_SOURCE)

    /**
     * Built with the fragment, so the click block captures this instance; a tapped row goes to the
     * presenter rather than being returned directly.
     */
    private val associationAddressAdapter: AssociationAddressAdapter = AssociationAddressAdapter()
        .apply {
            setOnItemClickBlock { addressSearchModel ->
                AnalyticsManager.getGrowingIOServer().event("SearchAddressItemClick", null)
                selectAddressWithResult(addressSearchModel)
            }
        }

    /**
     * Scoped to the activity, so every fragment of that activity that obtains it this way shares
     * the same keyword state.
     */
    private val changeAddressViewModel: ChangeAddressViewModel by lazy {
        ViewModelProvider(requireActivity()).get(ChangeAddressViewModel::class.java)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): AddressChangeAssociationFragmentLayoutBinding =
        AddressChangeAssociationFragmentLayoutBinding.inflate(inflater)

    override fun createFactory(): IPresenter.Factory<AssociationAddressPresenter> =
        IPresenter.Factory { AssociationAddressPresenter() }

    private fun selectAddressWithResult(addressSearchModel: AddressSearchModel) {
        supportPresenter.adjustAddressSearchModel(addressSearchModel)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // The item animator is cleared so each submitted list replaces the rows without change
        // animations.
        with(viewBinding.rvSearchAddressList) {
            layoutManager = LinearLayoutManager(context)
            adapter = associationAddressAdapter
            itemAnimator = null
        }

        AnalyticsManager.getGrowingIOServer().event("SearchAddressPageView", null)
        // Taps on the area around the list go to the host's block, with rapid repeats filtered by
        // onNoDoubleClickListener.
        viewBinding.root.onNoDoubleClickListener {
            mBackgroundClickBlock?.invoke()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Each emission is a triple of keyword, location and country code. A null triple, a blank
        // keyword such as "  ", or a missing location all reset the view. Only a non-blank keyword
        // with a location starts a query, so the !! below cannot fail, while the country code may
        // still be null.
        changeAddressViewModel.keywordChangeLiveData.observe(this) {
            if (it == null || !it.first.isNotNullOrEmptyOrBlank() || it.second == null) {
                onInputIsEmpty()
            } else {
                supportPresenter.getLocationAndQueryAssociationAddress(
                    keyword = it.first!!,
                    latLngCompat = it.second!!,
                    countryCode = it.third,
                    pageSource = fromPageSource
                )
            }
        }
    }

    /**
     * Runs once a search finishes; the null-context guard skips the change after the fragment is
     * detached, where requireContext would throw.
     */
    private fun onInputIsNotEmpty() {
        //显示搜索栏的白色背景
        if (context == null) return
        viewBinding.root.background = shapeDrawable {
            setColor(requireContext().getCompatColor(R.color.common_color_FFFFFF))
        }
    }

    /**
     * Uses the same detached guard. Hiding both the list and the no-result text leaves only the
     * tinted root visible.
     */
    private fun onInputIsEmpty() {
        //输入框没有内容，隐藏列表和无结果提示
        //显示搜索栏的半透明背景
        if (context == null) return
        viewBinding.root.background = shapeDrawable {
            setColor(requireContext().getCompatColor(R.color.common_color_80000000))
        }
        viewBinding.rvSearchAddressList.isGone = true
        viewBinding.tvNoResult.isGone = true
    }

    /**
     * Called by the presenter when a query yields nothing; the background change is left to
     * onSearchFinished.
     */
    override fun displayEmptyView() {
        //显示空白+无结果
        viewBinding.rvSearchAddressList.isGone = true
        viewBinding.tvNoResult.isVisible = true
    }

    override fun displayAssociationAddressList(data: List<AddressSearchModel>) {
        //显示结果
        viewBinding.rvSearchAddressList.isVisible = true
        viewBinding.tvNoResult.isGone = true
        // Only visibility and list content change here; the new rows are handed to the adapter
        // through submitList.
        associationAddressAdapter.submitList(data)
    }

    override fun onSearchFinished() {
        onInputIsNotEmpty()
    }

    fun setFragmentBackgroundClickBlock(block: () -> Unit) {
        mBackgroundClickBlock = block
    }

    /**
     * Returns null when the host never set a block.
     */
    override fun getLocationDelegate(): AddressLocationDelegate? {
        return mLocationDelegateBlock?.invoke()
    }

    fun setLocationDelegateBlock(block: () -> AddressLocationDelegate) {
        mLocationDelegateBlock = block
    }

    companion object {

        private const val KEY_PAGE_SOURCE = "key_page_source"

        /**
         * key_is_address_detail is the argument SearchAddressLogicFragment reads to choose how a
         * picked address is returned. pageSource is forwarded with each query.
         */
        fun createFragment(
            isAddressDetailPage: Boolean = false,
            pageSource: String
        ): AssociationAddressFragment {
            return AssociationAddressFragment().apply {
                arguments = bundleOf(
                    "key_is_address_detail" to isAddressDetailPage,
                    KEY_PAGE_SOURCE to pageSource
                )
            }
        }
    }

    /**
     * Draws 1 dp dividers in the F4F4F4 colour resource. The 1 passed to DividerItemDecoration is
     * its vertical orientation, which matches a vertical LinearLayoutManager.
     */
    class AddressDividerItemDecoration(context: Context) : DividerItemDecoration(context, 1) {
        init {
            setDrawable(shapeDrawable {
                setSize(width = FrameLayout.LayoutParams.MATCH_PARENT, height = 1.dp2px())
                setColor(context.getCompatColor(R.color.common_color_F4F4F4))
            })
        }
    }
}
