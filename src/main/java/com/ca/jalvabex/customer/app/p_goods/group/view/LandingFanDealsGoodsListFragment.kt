/*
 * Shows a paged list of group-deal goods under a filter bar, driven by a presenter through the
 * LandingFanDealsGoodsIView callbacks. Arguments give the filter list, the category filter type
 * and a clicked goods id. initData restores saved filters, fills the filter bar and calls
 * reloadLandingData, which clears sessionId and asks the presenter for the first page. The
 * presenter's results come back through loadGoodsDataComplete and loadMoreGoodsDataComplete, which
 * store each response's sessionId for the next request. An activity-scoped view model carries the
 * app bar state, so a filter dialog can wait until the bar has collapsed.
 */
package com.ca.jalvabex.customer.app.p_goods.group.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.login.obsever.FTLoginResultObserver
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseFragment
import ca.jalvabex.common.ktx.IntentParcelableArrayListProperty
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.isViewVisibleOnScreen
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.common.FanDealsGoodsTrackUtils
import com.ca.jalvabex.customer.app.p_goods.detail.view.FanDealsGoodsDetailActivity
import com.ca.jalvabex.customer.app.p_goods.group.adapter.LandingFanDealsGoodsAdapter
import com.ca.jalvabex.customer.app.p_goods.group.adapter.LandingFanDealsGoodsListClickCallback
import com.ca.jalvabex.customer.app.p_goods.group.model.FanDealsGoodsFilterBean
import com.ca.jalvabex.customer.app.p_goods.group.model.LandingFanDealsGoodsListBean
import com.ca.jalvabex.customer.app.p_goods.group.observer.LandingFanDealsViewModel
import com.ca.jalvabex.customer.app.p_goods.group.presenter.LandingFanDealsGoodsListPresenter
import com.ca.jalvabex.customer.app.p_goods.group.usecase.FanDealsGoodsRequestSource
import com.ca.jalvabex.customer.app.p_goods.group.usecase.LandingFanDealsFilterItemRequest
import com.ca.jalvabex.customer.app.p_goods.group.usecase.LandingGroupGoodsRequest
import com.ca.jalvabex.customer.app.restaurantdetail.module.FanDealsGoodsDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailRequestModel
import com.ca.jalvabex.customer.databinding.LandingFanDealsGoodsListLayoutBinding
import com.ca.jalvabex.customer.widget.AppBarStateChangeListener
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.jalvabex.ca.refresh_layout.CustomRefreshFooter
import com.jalvabex.ca.refresh_layout.CustomRefreshLayout
import com.jalvabex.ca.refresh_layout.FTRefreshListener

class LandingFanDealsGoodsListFragment :
    KTXSupportBaseFragment<LandingFanDealsGoodsListLayoutBinding, LandingFanDealsGoodsListPresenter>(),
    LandingFanDealsGoodsIView {

    companion object {

        private const val CATEGORY_FILTER_LIST = "categoryFilterList"
        private const val CLICK_GOODS_ID = "clickGoodsId"
        private const val CATEGORY_FILTER_TYPE = "categoryFilterType"
        /**
         * Milliseconds to wait before opening a filter dialog while the app bar is not yet
         * collapsed, giving the collapse time to start.
         */
        private const val FILTER_DELAY_TIME = 200L
        private const val SAVE_INSTANCE_DATA = "saveInstanceData"

        /**
         * Every parameter defaults to null, and a null value is stored as null under its key in
         * the arguments bundle.
         */
        fun newInstance(
            manager: FragmentManager,
            categoryFilterType: String? = null,
            filterList: List<FanDealsGoodsFilterBean>? = null,
            clickGoodsId: String? = null
        ): LandingFanDealsGoodsListFragment {
            val bundle = bundleOf(
                CATEGORY_FILTER_LIST to filterList,
                CLICK_GOODS_ID to clickGoodsId,
                CATEGORY_FILTER_TYPE to categoryFilterType
            )
            // The fragment is built through the manager's fragment factory, and the bundle is
            // attached as its arguments, so the delegated properties below can read the values.
            return manager.fragmentFactory.instantiate(
                ClassLoader.getSystemClassLoader(),
                LandingFanDealsGoodsListFragment::class.java.name
            ).apply { arguments = bundle } as LandingFanDealsGoodsListFragment
        }
    }

    /**
     * Latest app bar state from the shared view model. It stays null until the first update, and
     * null counts as not collapsed, so filter dialogs are delayed.
     */
    private var appbarState: AppBarStateChangeListener.State? = null

    /**
     * Scoped to the host activity, so the app bar state and refresh requests are shared with
     * whatever else uses that activity's model.
     */
    lateinit var viewModel: LandingFanDealsViewModel

    private val goodsAdapter by lazy {
        LandingFanDealsGoodsAdapter()
    }

    /**
     * One reused instance, so removeCallbacks can cancel a pending dialog before a new one is
     * posted; only the last click within the delay shows a dialog.
     */
    private val filterDelayRunnable = ShowFilterDialogRunnable()

    /**
     * Read from and written to the arguments under CLICK_GOODS_ID. It is cleared after the first
     * load, so later reloads do not send it or scroll to it again.
     */
    private var clickGoodsId:String? by IntentStringProperty(CLICK_GOODS_ID)

    /**
     * Backed by the arguments key; initData overwrites it with the saved copy after recreation.
     */
    private var filterList:ArrayList<FanDealsGoodsFilterBean>? by IntentParcelableArrayListProperty(
        CATEGORY_FILTER_LIST)

    private var categoryFilterType:String? by IntentStringProperty(CATEGORY_FILTER_TYPE)

    /**
     * An empty value asks for the first page. Each response replaces it, and the next load-more
     * sends it back.
     */
    private var sessionId: String = ""

    override fun createFactory(): IPresenter.Factory<LandingFanDealsGoodsListPresenter> {
        return IPresenter.Factory { LandingFanDealsGoodsListPresenter() }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LandingFanDealsGoodsListLayoutBinding {
        // Inflates with the fragment's own layoutInflater and does not attach to the container.
        return LandingFanDealsGoodsListLayoutBinding.inflate(layoutInflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending delayed filter dialog so it cannot run after the fragment is
        // destroyed.
        viewBinding.goodsFilterView.removeCallbacks(filterDelayRunnable)
    }

    override fun initView(root: View, savedInstanceState: Bundle?) {
        // The view model is set up first because the filter click callback and the login observer
        // both use it.
        initViewModel()
        initRecyclerView()
        initFilterView()
    }


    private fun initViewModel(){
        viewModel = ViewModelProvider(requireActivity()).get(LandingFanDealsViewModel::class.java)
        viewModel.appBarStatusObserver(this){
            appbarState = it
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // After recreation, the filter list saved in onSaveInstanceState replaces the one from the
        // arguments.
        if(savedInstanceState!=null){
            savedInstanceState.getParcelable<LandingFanSaveInstanceModel>(SAVE_INSTANCE_DATA)?.let {
                filterList = it.filterList as ArrayList<FanDealsGoodsFilterBean>?
            }
        }
        initFilterData(filterList)
        reloadLandingData()
    }

    private fun initRecyclerView() {
        viewBinding.goodsRecyclerView.apply {
            layoutManager = LinearLayoutManager(this.context)
            adapter = goodsAdapter
        }.also {
            goodsAdapter.setOnItemClickListener(LandingFanDealsGoodsListClickCallbackImpl())
            it.addItemDecoration(GoodsListItemDecoration())
        }
        // Pull-to-refresh does nothing here; only load-more is wired, and it fetches the next page
        // through the presenter.
        viewBinding.goodsListRefresh.run {
            (footer as? CustomRefreshFooter)?.setItemBackgroundColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.color_FFFFFF
                )
            )
            enableLoadMore(true)
            setRefreshListener(object : FTRefreshListener {
                override fun onRefreshListener(refreshLayout: CustomRefreshLayout) {
                }

                override fun onLoadMoreListener(refreshLayout: CustomRefreshLayout) {
                    supportPresenter.loadMoreGoodList()
                }
            })
        }
    }


    private fun initFilterView() {
        viewBinding.goodsFilterView.run {
            setFilterItemClickCallback { position, data ->
                viewModel.appBarExpandedObservable(false)
                if(appbarState == AppBarStateChangeListener.State.COLLAPSED){
                    showFilterDialog(position, data)
                }else{
                    this.removeCallbacks(filterDelayRunnable)
                    filterDelayRunnable.setShowDialogData(position, data)
                    this.postDelayed(filterDelayRunnable, FILTER_DELAY_TIME)
                }
            }
            // Any change of filter selection reloads from the first page.
            setFilterOnChangeCallback {
                reloadLandingData()
            }
        }
    }

    private fun initFilterData(list: List<FanDealsGoodsFilterBean>?) {
        // An empty list is turned into null, so both empty and null hide the filter bar.
        list?.ifEmpty {
            null
        }?.let {
            viewBinding.goodsFilterView.run {
                visibility = View.VISIBLE
                viewBinding.goodsFilterView.updateViewWithData(it)
            }
        } ?: let {
            viewBinding.goodsFilterView.visibility = View.GONE
        }
    }

    private fun reloadLandingData() {
        // sessionId is cleared before querying so the presenter requests a fresh first page rather
        // than continuing a paged session.
        showLoadingDialog()
        sessionId = ""
        supportPresenter.queryGoodsList()
    }

    private fun getFilterWidgetSelectedItemData(): List<LandingFanDealsFilterItemRequest>? {
        // A hidden filter bar sends an empty list, not null.
        if (viewBinding.goodsFilterView.visibility == View.GONE) {
            return arrayListOf()
        }
        return viewBinding.goodsFilterView.getFilterSelectedData()
    }

    /**
     * Built from the current sessionId, the selected filters, categoryFilterType, clickGoodsId and
     * the HOME source.
     */
    override fun createRequestGoodsListParams(): LandingGroupGoodsRequest {
        return LandingGroupGoodsRequest(
            sessionId, getFilterWidgetSelectedItemData()?.toMutableList(), categoryFilterType,
            clickGoodsId, source = FanDealsGoodsRequestSource.HOME.source
        )
    }

    /**
     * A null response, a null list, or a list with only null items all show the empty view.
     * Otherwise the new list replaces the adapter data and the view scrolls to the highlighted
     * item or to the top. For example, a response [null, a, b] with hasNext true shows a and b and
     * keeps load-more open.
     */
    override fun loadGoodsDataComplete(goodsResponse: LandingFanDealsGoodsListBean?) {
        dismissLoadingDialog()
        goodsResponse?.let { data ->
            sessionId = data.sessionId
            data.list?.filterNotNull()?.let {
                if(it.isNullOrEmpty()){
                    setEmptyRecyclerViewItem()
                }else{
                    // A null hasNext counts as false, so no further pages are offered.
                    setRefreshLayoutLoadMoreStatus(data.hasNext == true)
                    goodsAdapter.setNewData(it.toMutableList())
                    if(clickGoodsId.isNotNullOrEmptyOrBlank()){
                        findGoodsAndScrollToPosition()
                    }else {
                        scrollGoodsList(0)
                    }
                }
            }?: let {
                setEmptyRecyclerViewItem()
            }
        } ?: let {
            setEmptyRecyclerViewItem()
        }
        // Cleared after every first-page load, whatever its result.
        clickGoodsId = ""
    }

    private fun restGoodsData(goodsList:List<GoodsDetailsBean?>?,hasNext:Boolean? = false){
        goodsList?.filterNotNull()?.let {
            if(it.isNullOrEmpty()){
                setEmptyRecyclerViewItem()
            }else{
                setRefreshLayoutLoadMoreStatus(hasNext?: false)
                goodsAdapter.setNewData(it.toMutableList())
            }
        }?: let {
            setEmptyRecyclerViewItem()
        }
    }

    /**
     * The empty view also turns load-more off and clears clickGoodsId.
     */
    private fun setEmptyRecyclerViewItem(){
        clickGoodsId = ""
        goodsAdapter.setEmptyView()
        viewBinding.goodsListRefresh.enableLoadMore(false)
    }


    /**
     * The load-more state is set before the null checks, so a null response also ends load-more. A
     * null list leaves the shown data as it is; null items are dropped before they are appended.
     */
    override fun loadMoreGoodsDataComplete(goodsResponse: LandingFanDealsGoodsListBean?) {
        setRefreshLayoutLoadMoreStatus(goodsResponse?.hasNext == true)
        goodsResponse?.let { data ->
            sessionId = data.sessionId
            data.list?.let {
                goodsAdapter.appendData(it.filterNotNull().toMutableList())
            }
        }
    }

    /**
     * Load-more is re-enabled first because setEmptyRecyclerViewItem may have turned it off; the
     * last argument is true when there is no next page.
     */
    private fun setRefreshLayoutLoadMoreStatus(isCanLoadMore: Boolean) {
         viewBinding.goodsListRefresh.run {
            enableLoadMore(true)
            loadMoreFinish(0, false, !isCanLoadMore)
        }
    }

    /**
     * Finds the first adapter item with isLandingHighLightShow true. For items [x, y(highlight),
     * z(highlight)], goodsIndex becomes 1 and the check on -1 keeps z from replacing it. If no
     * item is highlighted, nothing scrolls.
     */
    private fun findGoodsAndScrollToPosition(){
        var goodsIndex = -1
        goodsAdapter.getAdapterData().forEachIndexed { index, fanDealsGoodsDetailsBean ->
            if(goodsIndex == -1 && fanDealsGoodsDetailsBean?.isLandingHighLightShow == true){
                goodsIndex = index
                return@forEachIndexed
            }
        }
        if(goodsIndex == -1){
            return
        }
        // The index is copied to a val so the posted lambda captures a fixed value.
        val finalGoodsIndex = goodsIndex
        // Posted so the list has laid out the new data. findViewByPosition returns null for an
        // item not yet laid out, and such an item is scrolled to as well.
        viewBinding.goodsRecyclerView.post {
            viewBinding.goodsRecyclerView.layoutManager?.findViewByPosition(finalGoodsIndex).let {
                if(it == null || !it.isViewVisibleOnScreen()){
                    // Collapses the app bar, then scrolls so the item sits 100dp below the top of
                    // the list.
                    viewModel.appBarExpandedObservable(false)
                    scrollGoodsList(finalGoodsIndex, 100.dp2px())
                }
            }
        }
    }

    /**
     * Does nothing if the layout manager is not a LinearLayoutManager.
     */
    private fun scrollGoodsList(position: Int, offset: Int = 0) {
        (viewBinding.goodsRecyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
            position,
            offset
        )
    }

    private val loginCallback = object : FTLoginResultObserver {
        override fun loginCancel() {

        }

        override fun loginSuccess() {
            // A successful login asks the shared view model for a refresh; a cancelled login does
            // nothing.
            viewModel.startRefreshObservable(true)
        }

    }

    /**
     * 打开详情页
     */
    private fun startGoodsDetail(goodsDetail: GoodsDetailsBean?, isAutoBuy: Boolean? = false) {
        // A logged-out user is sent to login, and the clicked item is not opened afterwards by
        // this method. A null item or a finishing activity also opens nothing.
        if(!UserInfoHolder.getmInstance().isLogin()){
            FTLoginUnifyManager.getInstance()
                .startLogin(activity, loginCallback)
        }else if(goodsDetail != null && !checkActivityFinish()){
            val model = FanDealsGoodsDetailPageModel.Builder().apply {
                setRequestModel(
                    GoodsDetailRequestModel.Builder().apply {
                        // Falls back to shipping type 1 when the item has none.
                        setShippingType(goodsDetail.shippingType ?: 1)
                        setRTraceId(goodsDetail.rTraceId)
                        setGTraceId(goodsDetail.getgTraceId())
                        setRestaurantId(goodsDetail.resolvedRestaurantId)
                        setGoodsIdentity(goodsDetail.goodsIdentityType)//标识当前商品类型(团购团)
                        setGoodsId(goodsDetail.goodsId)
                        setGeneralKey(goodsDetail.resolvedGeneralKey)
                    }.build())
                setAutoBuy(isAutoBuy)
            }.build()
            FanDealsGoodsDetailActivity.startFanDealsGoodsDetailActivity(requireActivity(), model)
        }
    }

    private fun checkActivityFinish():Boolean{
        return activity?.isFinishing == true
    }

    private inner class LandingFanDealsGoodsListClickCallbackImpl :
        LandingFanDealsGoodsListClickCallback {
        override fun onGoodsItemClicked(goodsDetail: GoodsDetailsBean?, isAutoBuy: Boolean) {
            // Each item click is tracked before the detail page is opened, even when login is
            // required.
            FanDealsGoodsTrackUtils.fanDealsTrack("TuanHaofanPageItemClick")
            startGoodsDetail(goodsDetail, isAutoBuy)
        }

        override fun onEmptyViewResetClicked() {
            // The empty view's reset clears all filter selections and reloads the first page.
            viewBinding.goodsFilterView.resetFilterSelected()
            reloadLandingData()
        }
    }


    /**
     * Holds the position and data of the last filter click until the delayed post runs; it does
     * nothing if neither has been set.
     */
    private inner class ShowFilterDialogRunnable : Runnable {
        private var position: Int? = null
        private var data: FanDealsGoodsFilterBean? = null
        fun setShowDialogData(position: Int, data: FanDealsGoodsFilterBean) {
            this.position = position
            this.data = data
        }

        override fun run() {
            if (position != null && data != null) {
                viewBinding.goodsFilterView.showFilterDialog(position!!, data!!)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the current filterList so initData can restore it after recreation.
        outState.putParcelable(SAVE_INSTANCE_DATA, LandingFanSaveInstanceModel(filterList))
    }
}
