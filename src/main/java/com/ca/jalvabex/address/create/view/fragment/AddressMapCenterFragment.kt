/*
 * Shows the addresses found around the map's center point. It starts no query of its own while the
 * audit switch hides the map. Otherwise it watches the activity-scoped view model for a new
 * center, caches it and asks the presenter for the first page. The presenter answers through
 * onQueryAddressListSuccess, showEmptyView, onLoadMoreAddressListSuccess and loadMoreFinish. The
 * selected row index lives in the list adapter and is reset to the first row on every fresh
 * result. The host gets choices, results and keyword-search requests through three callbacks set
 * with the setters at the bottom.
 */
package com.ca.jalvabex.address.create.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import ca.jalvabex.android.address.R
import ca.jalvabex.android.address.databinding.AddressDetailMapSearchListEmptyViewLayoutBinding
import ca.jalvabex.android.address.databinding.AddressMapCenterFragmentLayoutBinding
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseFragment
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.address.create.contact.AddressMapCenterContact
import com.ca.jalvabex.address.create.delegate.AddressLocationDelegate
import com.ca.jalvabex.address.create.presenter.AddressMapCenterPresenter
import com.ca.jalvabex.address.create.tracker.AddressCreateGioTracker
import com.ca.jalvabex.address.create.view.activity.AddressCreateActivity
import com.ca.jalvabex.address.create.view.activity.AddressMapLatLngAction
import com.ca.jalvabex.address.create.view.adapter.MapCenterAddressListAdapter
import com.ca.jalvabex.address.create.view.adapter.MapCenterAddressLoadMoreAdapter
import com.ca.jalvabex.address.create.viewmodel.AddressCreateViewModel
import com.ca.jalvabex.datastore.AuditSwitchManager
import com.ca.jalvabex.model.address.AddressSearchListItemType
import com.ca.jalvabex.model.address.AddressSearchMapCenterType
import com.ca.jalvabex.model.address.AddressSearchModel
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.jalvabex.ca.dapter.multi.MultiTypeItemData
import com.jalvabex.ca.map.model.LatLngCompat

class AddressMapCenterFragment : KTXSupportBaseFragment<AddressMapCenterFragmentLayoutBinding, AddressMapCenterPresenter>(),
    AddressMapCenterContact.View {

    /**
     * Called when the user taps a row whose data is an AddressSearchModel; rows with other data
     * are ignored.
     */
    private var mOnSelectedMapAddressListBlock: ((AddressSearchModel) -> Unit)? = null
    /**
     * Called with the first normal row after a fresh query, or with null once the empty view is
     * shown; not called when a result has no normal row.
     */
    private var mOnMapCenterAddressListCompleteBlock: ((AddressSearchModel?) -> Unit)? = null
    /**
     * Asked for by showKeywordSearchFragment, and only while the fragment still has a context.
     */
    private var mShowAssociationFragmentBlock: (() -> Unit)? = null
    /**
     * Read once when the fragment is built; when true, initViewModel never observes the map
     * center, so no center-point search starts here.
     */
    private val isNeedHideMap = AuditSwitchManager.getInstance().isHiddenMapView()

    /** 缓存当前中心点经纬度 */
    var latLngPairCache: Pair<LatLngCompat, AddressMapLatLngAction>? = null

    /**
     * Lazy, so requireActivity runs only on first use after attach, and the instance is the one
     * the activity and its other fragments share.
     */
    private val addressCreateViewModel by lazy {
        ViewModelProvider(requireActivity()).get(AddressCreateViewModel::class.java)
    }

    /**
     * Built in initAdapter during initView; showEmptyView or loadMoreFinish before that would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var adapterHelper: QuickAdapterHelper

    private val mapCenterAddressListAdapter: MapCenterAddressListAdapter by lazy {
        MapCenterAddressListAdapter().apply {
            isStateViewEnable = true
            setOnItemClickListener { adapter, _, position ->

                if ((adapter.items[position] as MultiTypeItemData<*>).type == AddressSearchListItemType.NOT_FOUND_ITEM_TYPE.type) {
                    // The not-found guide row opens keyword search instead of becoming the
                    // selection.
                    showKeywordSearchFragment()
                    AddressCreateGioTracker.reportKeywordSearchGuideClick()
                    return@setOnItemClickListener
                }

                // Both the old and the new row are rebound so only one shows as selected, e.g.
                // moving from 0 to 3 redraws rows 0 and 3.
                val before = addressSelectedIndex
                addressSelectedIndex = position
                notifyItemChanged(before)
                notifyItemChanged(position)

                // Read back through addressSelectedIndex, which now equals position.
                val data = (items[addressSelectedIndex] as MultiTypeItemData<*>).data
                (data as? AddressSearchModel)?.let {
                    mOnSelectedMapAddressListBlock?.invoke(it)
                }
            }
        }
    }

    private val loadMoreAdapter by lazy {
        MapCenterAddressLoadMoreAdapter().apply {
            setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun onLoad() {
                    // Does nothing until a center point has been cached by setMapCenterPoint.
                    latLngPairCache?.let {
                        // Sends the rows already shown as oldData with the MORE type; new rows
                        // come back through onLoadMoreAddressListSuccess and are appended.
                        supportPresenter.getLocationAndSearchAddressList(it.first, it.second,
                        searchType = AddressSearchMapCenterType.MORE.type,
                        oldData = mapCenterAddressListAdapter.items)
                        AddressCreateGioTracker.reportLoadMoreAddressClick()
                    }
                }

                // Left empty, so a retry tap in the footer starts no request.
                override fun onFailRetry() {
                }
            })
            // Pages load only when the footer asks for more, not on reaching the list's end.
            isAutoLoadMore = false
        }
    }

    /**
     * Returns the selected index with its model, or null while the list is empty.
     */
    fun getCurrentSelectedAddress():  Pair<Int, AddressSearchModel>? {
        val adapter = mapCenterAddressListAdapter
        if (adapter.items.isEmpty()) {
            return null
        }
        return Pair(adapter.addressSelectedIndex, (adapter.items[adapter.addressSelectedIndex] as MultiTypeItemData<*>).data as AddressSearchModel)
    }


    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): AddressMapCenterFragmentLayoutBinding {
        return AddressMapCenterFragmentLayoutBinding.inflate(inflater, container, false)
    }

    override fun createFactory(): IPresenter.Factory<AddressMapCenterPresenter> {
        return IPresenter.Factory { AddressMapCenterPresenter() }
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        // The first four radii are 12dp and the last four zero, giving the list a white background
        // with rounded top corners.
        viewBinding.rvAddressList.background = shapeDrawable {
            cornerRadii = floatArrayOf(dp2px(12f), dp2px(12f), dp2px(12f), dp2px(12f),
                     0f, 0f, 0f, 0f)
            context?.let {
                color = it.getCompatColor(R.color.common_color_FFFFFF)
            }
        }
        // Must run before initRecyclerView, which reads adapterHelper.adapter.
        initAdapter()
        initRecyclerView()
    }

    override fun displaySearchLoading() {
        viewBinding.lottieLoading.apply {
            visibility = View.VISIBLE
            playAnimation()
        }
    }

    override fun dismissSearchLoading() {
        viewBinding.lottieLoading.apply {
            // Cancels only a running animation before hiding the view.
            if (isAnimating) {
                this.cancelAnimation()
            }
            visibility = View.GONE
        }
    }

    /**
     * Null when the host activity is not an AddressCreateActivity.
     */
    override fun getLocationDelegate(): AddressLocationDelegate? = (activity as? AddressCreateActivity)?.mLocationDelegate

    private fun initAdapter() {
        // Joins the address list and the load-more footer; the combined adapter is what the
        // RecyclerView gets.
        adapterHelper = QuickAdapterHelper.Builder(mapCenterAddressListAdapter)
            .setTrailingLoadStateAdapter(loadMoreAdapter).build()
    }

    //是否数据空
    override fun showEmptyView(msgId: Int, isShowGuideView: Boolean) {
        // Clears the rows, hides the footer and puts the empty layout in the adapter's state view;
        // nothing happens once the fragment has no context.
        context?.let {
            mapCenterAddressListAdapter.submitList(null)
            adapterHelper.trailingLoadState = LoadState.None
            val makeEmptyBinding = AddressDetailMapSearchListEmptyViewLayoutBinding.inflate(it.getInflater())
            makeEmptyBinding.tvAddressSearchEmptyMsg.text = requireContext().getString(msgId)
            makeEmptyBinding.addressSearchNotFoundView.apply {
                // The guide row that leads to keyword search appears only when isShowGuideView is
                // true, and only then is its view reported.
                visibility = if (isShowGuideView) View.VISIBLE else View.GONE
                onNoDoubleClickListener {
                    showKeywordSearchFragment()
                    AddressCreateGioTracker.reportKeywordSearchGuideClick()
                }
            }
            if (isShowGuideView) {
                AddressCreateGioTracker.reportKeywordSearchGuideView()
            }

            val emptyView = makeEmptyBinding.root.apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            mapCenterAddressListAdapter.stateView = emptyView
            // Tells the host there is no address to preselect.
            mOnMapCenterAddressListCompleteBlock?.invoke(null)
        }
    }

    override fun loadMoreFinish(hasNext: Boolean) {
        // With more pages the footer stays ready for another load; otherwise it is removed and the
        // guide view is reported.
        adapterHelper.trailingLoadState = if (hasNext){
            LoadState.NotLoading(true)
        }else {
            AddressCreateGioTracker.reportKeywordSearchGuideView()
            LoadState.None
        }
    }

    private fun initRecyclerView() {
        viewBinding.rvAddressList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = adapterHelper.adapter
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        initViewModel()
    }

    private fun initViewModel() {

        if (isNeedHideMap) {
            return
        }
        // Tied to the fragment's lifecycle, so each new center point starts a fresh search while
        // the fragment is active.
        addressCreateViewModel.searchAddressByMapLatLngLiveData.observe(this) {
            setMapCenterPoint(it)
        }
    }

    /** 设置中心点 搜索条件为空 */
    private fun setMapCenterPoint(latLngPair: Pair<LatLngCompat, AddressMapLatLngAction>) {
        // Cached first so a later load more searches the same center and action.
        latLngPairCache = latLngPair
        supportPresenter.getLocationAndSearchAddressList(latLngPair.first, latLngPair.second, searchType = AddressSearchMapCenterType.POINTER.type)
    }

    override fun onQueryAddressListSuccess(addressList: List<MultiTypeItemData<*>>) {
        // Reset before submitting so the first row of the new list shows as selected.
        mapCenterAddressListAdapter.addressSelectedIndex = 0
        mapCenterAddressListAdapter.submitList(addressList)

        // Picks the first row with data of the normal type, e.g. [not-found, A, B] gives A.
        addressList.firstOrNull {
            it.data != null && it.type == AddressSearchListItemType.NORMAL_ITEM_TYPE.type
        }?.let {
            mOnMapCenterAddressListCompleteBlock?.invoke(it.data as AddressSearchModel)
        }

        // A new center always starts the list from the top.
        viewBinding.rvAddressList.scrollToPosition(0)
    }

    override fun onLoadMoreAddressListSuccess(addressList: List<MultiTypeItemData<*>>) {
        // Appends without touching addressSelectedIndex, so the current selection stays.
        mapCenterAddressListAdapter.addAll(addressList)
    }

    private fun showKeywordSearchFragment() {
        // Skips the callback once the fragment is detached.
        if (context == null) return
        mShowAssociationFragmentBlock?.invoke()
    }

    fun setOnShowAssociationFragmentBlock(block: () -> Unit) {
        mShowAssociationFragmentBlock = block
    }

    fun setOnMapCenterAddressListCompleteBlock(block: (AddressSearchModel?) -> Unit) {
        mOnMapCenterAddressListCompleteBlock = block
    }

    fun setOnSelectedMapAddressListBlock(block: (AddressSearchModel) -> Unit) {
        mOnSelectedMapAddressListBlock = block
    }

    companion object {

        /**
         * Gives the fragment an empty arguments bundle.
         */
        fun createFragment() = AddressMapCenterFragment().apply {
            arguments = bundleOf()
        }
    }

}
