/*
 * Shows the ranking list's restaurants in a divided RecyclerView and opens a restaurant when a row
 * is tapped. The link given to newInstance is stored in the fragment arguments and exposed to the
 * presenter through the link property. initData asks RankingRestaurantsPresenter for the list, and
 * the View-contract overrides either fill the adapter or swap in an empty view. Loading state is
 * not drawn here: it is forwarded to a RankingListViewModel scoped to the host activity, so the
 * activity can show one shared indicator.
 */
package com.ca.jalvabex.customer.app.rankinglist.view.fragment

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
import ca.jalvabex.android.utils.CollectionUtils
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseFragment
import ca.jalvabex.common.ktx.IntentStringProperty
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.rankinglist.RankingRestaurantsContact
import com.ca.jalvabex.customer.app.rankinglist.presenter.RankingRestaurantsPresenter
import com.ca.jalvabex.customer.app.rankinglist.view.adapter.RankingRestaurantsAdapter
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean
import com.ca.jalvabex.customer.app.restaurants.view.InformalFlowItemClickListener
import com.ca.jalvabex.customer.databinding.FragmentRankingRestaurantsBinding
import com.chad.library.adapter.base.divider.RecycleViewDivider
import com.ca.jalvabex.customer.app.rankinglist.observer.RankingListViewModel

/**
 * 排行榜--餐厅列表
 */
class RankingRestaurantsFragment :
    KTXSupportBaseFragment<FragmentRankingRestaurantsBinding, RankingRestaurantsPresenter>(),
    RankingRestaurantsContact.View {
    companion object {
        const val LINK = "link"
        /**
         * Builds the fragment through the manager's FragmentFactory rather than a constructor, so
         * the link travels in the arguments bundle and survives re-creation; a null link is stored
         * as is.
         */
        fun newInstance(manager: FragmentManager, link: String?): RankingRestaurantsFragment {
            val bundle = bundleOf(LINK to link)
            return manager.fragmentFactory.instantiate(
                ClassLoader.getSystemClassLoader(),
                RankingRestaurantsFragment::class.java.name
            ).apply { arguments = bundle } as RankingRestaurantsFragment
        }
    }

    private lateinit var adapter: RankingRestaurantsAdapter
    /**
     * Must be assigned by initViewModel before showLoading or dismissLoading run; otherwise the
     * lateinit access throws.
     */
    lateinit var viewModel: RankingListViewModel
    /**
     * Created on first tap, so the listener is only built once a restaurant is actually clicked.
     */
    val informalFlowItemClickListener by lazy {
        InformalFlowItemClickListener(this)
    }

    /**
     * Read from the arguments under LINK through IntentStringProperty, matching the key
     * newInstance writes.
     */
    private val intentLink: String? by IntentStringProperty(LINK)

    override fun createFactory(): IPresenter.Factory<RankingRestaurantsPresenter> {
        return IPresenter.Factory {
            RankingRestaurantsPresenter()
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRankingRestaurantsBinding {
        return FragmentRankingRestaurantsBinding
            .inflate(layoutInflater, container, false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initRestaurantsList()
        initViewModel()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Starts the fetch; the result comes back through initRestaurantsList or showEmptyView.
        supportPresenter.requestRankingRestaurantsList()
    }

    private fun initViewModel() {
        // Uses requireActivity() as the owner so the same instance is shared with the activity and
        // its other fragments.
        viewModel = ViewModelProvider(requireActivity())[RankingListViewModel::class.java]
    }

    private fun initRestaurantsList() {
        // Starts empty so the RecyclerView has an adapter before any data arrives.
        adapter = RankingRestaurantsAdapter(mutableListOf())
        mViewBinding.rankingListRestaurantsRv.layoutManager = LinearLayoutManager(activity)
        mViewBinding.rankingListRestaurantsRv.addItemDecoration(
            RecycleViewDivider(
                context, 1, dp2px(12),
                ContextCompat.getColor(requireContext(), R.color.common_color_1A1614)
            )
        )
        mViewBinding.rankingListRestaurantsRv.adapter = adapter
        // The position is checked against the adapter's data before indexing and casting, so a
        // stale position from a changed list is ignored.
        adapter.setOnItemClickListener { adapter, _, position ->
            if (CollectionUtils.checkPositionInCollection(adapter.data, position)) {
                val bean = adapter.data[position] as RestaurantListItemBean
                informalFlowItemClickListener.onRestaurantItemClick(position, bean)
            }
        }
    }

    override val link: String?
        get() = intentLink

    override fun initRestaurantsList(restaurantsListBean: List<RestaurantListItemBean>) {
        adapter.setNewData(restaurantsListBean)
    }

    private fun getEmptyView(): View {
        // Inflated against the RecyclerView for layout params but not attached; the adapter
        // decides where it goes.
        return LayoutInflater.from(context)
            .inflate(R.layout.layout_ranking_list_empty_view, mViewBinding.rankingListRestaurantsRv, false)
    }

    override fun showEmptyView() {
        // Clears old rows first so the empty view is shown instead of a previous result.
        adapter.setNewData(mutableListOf())
        adapter.emptyView = getEmptyView()
    }

    override fun showLoading() {
        viewModel.showLoadingObservable()
    }

    override fun dismissLoading() {
        viewModel.dismissLoadingObservable()
    }
}
