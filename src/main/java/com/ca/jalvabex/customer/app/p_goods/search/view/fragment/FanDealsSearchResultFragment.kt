/*
 * Shows goods search results in a vertical list and pages through them with the refresh layout's
 * load-more gesture. A keyword change published on the activity-scoped view model makes the
 * presenter query the first page. The presenter reports back through loadGoodsDataComplete for a
 * new result set and loadMoreGoodsDataComplete for each further page. Both calls reuse the
 * category type and selected filters held in the page module from the arguments. Item taps open
 * the item's app link, and the adapter's countdown timers are cancelled when the view is
 * destroyed.
 */
package com.ca.jalvabex.customer.app.p_goods.search.view.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.checkPosition
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.login.obsever.FTLoginResultObserver
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseFragment
import ca.jalvabex.common.ktx.IntentParcelableProperty
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.common.FanDealsGoodsTrackUtils
import com.ca.jalvabex.customer.app.p_goods.common.extension.getFilterSelectedData
import com.ca.jalvabex.customer.app.p_goods.group.model.ProductListBean
import com.ca.jalvabex.customer.app.p_goods.search.FanDealsGoodsSearchResultContact
import com.ca.jalvabex.customer.app.p_goods.search.model.FanDealsGoodsSearchGoodsListBean
import com.ca.jalvabex.customer.app.p_goods.search.model.FanDealsGoodsSearchUIModuleBean
import com.ca.jalvabex.customer.app.p_goods.search.model.FanDealsSearchResultModule
import com.ca.jalvabex.customer.app.p_goods.search.observer.FanDealsGoodsSearchViewModel
import com.ca.jalvabex.customer.app.p_goods.search.presenter.FanDealsGoodsSearchResultPresenter
import com.ca.jalvabex.customer.app.p_goods.search.view.adapter.FanDealsGoodsSearchAdapter
import com.ca.jalvabex.customer.app.p_goods.search.view.adapter.FanDealsGoodsSearchClickCallback
import com.ca.jalvabex.customer.databinding.FanDealsFragmentGoodsSearchResultLayoutBinding
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.jalvabex.ca.refresh_layout.CustomRefreshFooter
import com.jalvabex.ca.refresh_layout.CustomRefreshLayout
import com.jalvabex.ca.refresh_layout.FTRefreshListener

/**
 * Acts as the View side of the search result contract, so the presenter pushes query results into
 * it.
 */
class FanDealsSearchResultFragment : KTXSupportBaseFragment<FanDealsFragmentGoodsSearchResultLayoutBinding, FanDealsGoodsSearchResultPresenter>(),
    FanDealsGoodsSearchResultContact.View {

    private lateinit var viewModel: FanDealsGoodsSearchViewModel
    private val searchAdapter by lazy { FanDealsGoodsSearchAdapter() }
    /**
     * Read from the arguments under DATA_MODULE, which newInstance fills; every use goes through
     * ?. so a missing module sends null filters instead of failing.
     */
    private var pageModule by IntentParcelableProperty<FanDealsSearchResultModule>(DATA_MODULE)

    companion object {
        private const val DATA_MODULE = "DATA_MODULE"

        fun newInstance(manager: FragmentManager, module: FanDealsSearchResultModule?): FanDealsSearchResultFragment {
            // Created through the manager's fragment factory, then given its arguments; a null
            // module is still stored under the key.
            return manager.fragmentFactory.instantiate(ClassLoader.getSystemClassLoader(), FanDealsSearchResultFragment::class.java.name)
                .apply {
                    arguments = bundleOf(DATA_MODULE to module)
                } as FanDealsSearchResultFragment
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FanDealsFragmentGoodsSearchResultLayoutBinding {
        return FanDealsFragmentGoodsSearchResultLayoutBinding.inflate(layoutInflater, container, false)
    }

    override fun createFactory(): IPresenter.Factory<FanDealsGoodsSearchResultPresenter> {
        return IPresenter.Factory {
            FanDealsGoodsSearchResultPresenter()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {}

    override fun onDestroyView() {
        // Timers are stopped while the adapter can still reach them, so they do not keep ticking
        // against a destroyed view.
        searchAdapter.cancelCountDownTimers()
        super.onDestroyView()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initViewModule()
        initRecyclerView()
    }

    override fun loadGoodsDataComplete(keyword: String?, fanDealsGoodsSearchGoodsListBean: FanDealsGoodsSearchGoodsListBean?) {
        // An empty list becomes null here, so an empty result takes the same setEmptyView path as
        // a null response.
        val trueData = fanDealsGoodsSearchGoodsListBean?.data?.takeIf { it.isNotEmpty() }

        trueData?.let {
            searchAdapter.setNewData(it)
            // A new result set replaces the old one, so the list returns to the top rather than
            // keeping the previous scroll offset.
            viewBinding.rvSearchGoodsList.scrollToPosition(0)

            // Only the first item decides. With keyword "shoes" and first item type 4 the keyword
            // is saved; with first item type 2 it is not.
            val type = it[0].type == 0 || it[0].type == 4
            if (keyword.isNotNullOrEmptyOrBlank() && type) {
                viewModel.saveKeyWordObservable(keyword!!)
            }

            // A null hasNext counts as false and closes load-more.
            setRefreshLayoutLoadMoreStatus(isCanLoadMore = fanDealsGoodsSearchGoodsListBean?.hasNext == true)
        } ?: setEmptyView()
    }

    override fun loadMoreGoodsDataComplete(hasNext: Boolean?, goodsList: MutableList<FanDealsGoodsSearchUIModuleBean>?) {
        goodsList?.let {
            searchAdapter.appendData(it)
        }
        // Paging stays open only when hasNext is true and the page brought items. A null hasNext
        // or an empty page marks no more data, which stops repeated empty requests.
        setRefreshLayoutLoadMoreStatus(hasNext == true && !goodsList.isNullOrEmpty())
    }

    private fun initViewModule() {
        // Scoped to the activity, so other screens of the same activity share this instance and
        // the keyword it carries.
        viewModel = ViewModelProvider(requireActivity()).get(FanDealsGoodsSearchViewModel::class.java)
        viewModel.changeKeyWordObserver(this) {
            // Load-more is switched back on before each new query, because the previous keyword's
            // results may have ended with no more data.
            viewBinding.crSearchGoodsList.enableLoadMore(true)
            supportPresenter.queryGoodsList(it, pageModule?.categoryFilterType, pageModule?.filterList?.getFilterSelectedData())
        }
    }

    private fun initRecyclerView() {
        viewBinding.rvSearchGoodsList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = searchAdapter
        }
        searchAdapter.setRecyclerView(viewBinding.rvSearchGoodsList)
        searchAdapter.setOnItemClickListener(FanDealsSearchResultClickCallbackImpl())
        // Goods and seckill rows get 12dp side insets and a 16dp bottom gap. The gap is 0 when the
        // next row is a title, so the title sits directly under it. Other row types get no
        // offsets.
        viewBinding.rvSearchGoodsList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val childLayoutPosition = parent.getChildLayoutPosition(view)
                val returnGoodsList = searchAdapter.getAdapterData()
                // checkPosition guards both indexes. The last row has no next row, so it always
                // gets the 16dp gap.
                if (returnGoodsList.checkPosition(childLayoutPosition)
                    && (returnGoodsList[childLayoutPosition].isGoodType() || returnGoodsList[childLayoutPosition].isSeckillType())
                ) {
                    outRect.left = dp2px(12)
                    outRect.right = dp2px(12)
                    if (returnGoodsList.checkPosition(childLayoutPosition + 1) && returnGoodsList[childLayoutPosition + 1].isTitleType()) {
                        outRect.bottom = dp2px(0)
                    } else {
                        outRect.bottom = dp2px(16)
                    }
                }
            }
        })
        viewBinding.crSearchGoodsList.apply {
            (footer as? CustomRefreshFooter)?.setItemBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.color_FFFFFF))
            enableLoadMore(true)
            setRefreshListener(object : FTRefreshListener {
                override fun onRefreshListener(refreshLayout: CustomRefreshLayout) {}

                override fun onLoadMoreListener(refreshLayout: CustomRefreshLayout) {
                    // Only the filters are passed here, not a keyword.
                    supportPresenter.loadMoreGoodList(pageModule?.categoryFilterType, pageModule?.filterList?.getFilterSelectedData())
                }
            })
        }
    }

    private fun setRefreshLayoutLoadMoreStatus(isCanLoadMore: Boolean) {
        viewBinding.crSearchGoodsList.apply {
            // Load-more is re-enabled before the current load is finished, so the footer can
            // switch into the no-more-data state.
            enableLoadMore(true)
            loadMoreFinish(noMoreData = !isCanLoadMore)
        }
    }

    private fun setEmptyView() {}

    private fun startToRestaurantActivity(data: ProductListBean?) {
        // Closed items are ignored, and a null item is not treated as closed.
        if (data?.isClose() == true) return
        LinkSkipActivityManager.skipActivity(requireContext(), data?.jumpAppLink)
    }

    private fun startGoodsDetail(goodsDetail: GoodsDetailsBean?, isAutoBuy: Boolean? = false) {
        LinkSkipActivityManager.skipActivity(requireContext(), goodsDetail?.jumpAppLink)
    }

    private inner class FanDealsSearchResultClickCallbackImpl : FanDealsGoodsSearchClickCallback {

        override fun onSeckillItemClicked(data: ProductListBean?) {
            startToRestaurantActivity(data)
        }

        override fun onGoodsItemClicked(goodsDetail: GoodsDetailsBean?, isAutoBuy: Boolean, goodType: Int) {
            startGoodsDetail(goodsDetail, isAutoBuy)
            // The item's type is sent to tracking as text after navigation starts.
            FanDealsGoodsTrackUtils.fanDealsRelatedStoresTracker(goodType.toString())
        }

    }

    private var loginCallback: FTLoginResultObserver = object : FTLoginResultObserver {
        override fun loginSuccess() {
            // Repeats the first-page query after login with the page module's filters, leaving the
            // keyword argument unset.
            supportPresenter.queryGoodsList(
                categoryFilterType = pageModule?.categoryFilterType,
                filterList = pageModule?.filterList?.getFilterSelectedData()
            )
        }

        override fun loginCancel() {}
    }

    /**
     * Gives false when the fragment is detached, because a null activity does not count as
     * finishing.
     */
    private fun checkActivityFinish() = activity?.isFinishing == true

}
