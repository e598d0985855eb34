/*
 * Shows search suggestions for whatever keyword the activity-scoped RestaurantSearchViewModel
 * posts: each posted keyword becomes a presenter request together with this fragment's
 * shippingType. The contract's View callbacks then show the "search the typed keyword" row and
 * replace the adapter's rows. Taps on either the row or a suggestion flow back to the activity
 * through the same view model. associationAdapter and viewModel are lateinit, so initView and
 * initData must both have run before any callback arrives.
 */
package com.ca.jalvabex.customer.app.restaurantssearch.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseFragment
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.IntentStringProperty
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantssearch.contact.RestaurantsAssociateContact
import com.ca.jalvabex.customer.app.restaurantssearch.model.SearchAssociativeData
import com.ca.jalvabex.customer.app.restaurantssearch.observer.RestaurantSearchKeywordBean
import com.ca.jalvabex.customer.app.restaurantssearch.observer.RestaurantSearchViewModel
import com.ca.jalvabex.customer.app.restaurantssearch.presenter.RestaurantsAssociatePresenter
import com.ca.jalvabex.customer.app.restaurantssearch.view.adapter.SearchAssociationAdapter
import com.ca.jalvabex.customer.app.restaurantssearch.view.adapter.SearchAssociationV2Adapter
import com.ca.jalvabex.customer.app.restaurantssearch.view.adapter.SearchAssociationV3Adapter
import com.ca.jalvabex.customer.databinding.FragmentSearchAssociationLayoutBinding

/**
 * 餐厅搜索 联想词页面: the suggestions for what is typed in the search box. A tap on a suggestion,
 * or on the "search the typed keyword" row, goes to the activity as a keyword click.
 */
class RestaurantsAssociateFragment :
    KTXSupportBaseFragment<FragmentSearchAssociationLayoutBinding, RestaurantsAssociatePresenter>(),
    RestaurantsAssociateContact.View {

    companion object {
        private const val KEY_SHIPPING_TYPE = "KEY_SHIPPING_TYPE"

        /**
         * Creates the fragment through the manager's fragment factory and puts shippingType into
         * its arguments under KEY_SHIPPING_TYPE; a null shippingType is stored as null.
         */
        fun newInstance(manager: FragmentManager, shippingType: String?): RestaurantsAssociateFragment {
            val fragmentClassName = RestaurantsAssociateFragment::class.java.name
            val bundle = bundleOf(KEY_SHIPPING_TYPE to shippingType)
            return manager.fragmentFactory.instantiate(ClassLoader.getSystemClassLoader(), fragmentClassName).also {
                it.arguments = bundle
            } as RestaurantsAssociateFragment
        }
    }

    /**
     * Read under the same KEY_SHIPPING_TYPE that newInstance writes, and passed with every
     * suggestion request.
     */
    private val shippingType: String? by IntentStringProperty(KEY_SHIPPING_TYPE)

    private lateinit var viewModel: RestaurantSearchViewModel

    /**
     * Picked once in initView. Both versions offer the click setter, setNewData and the
     * recyclerViewAdapter used below.
     */
    private lateinit var associationAdapter: SearchAssociationAdapter

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSearchAssociationLayoutBinding =
        FragmentSearchAssociationLayoutBinding.inflate(layoutInflater, container, false)

    override fun createFactory(): IPresenter.Factory<RestaurantsAssociatePresenter> {
        return IPresenter.Factory { RestaurantsAssociatePresenter() }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // The optimised search page has its own suggestion rows.
        associationAdapter = if (ApplicationMemory.getInstance().isShowSearchPageOptimization) {
            SearchAssociationV3Adapter(this)
        } else {
            SearchAssociationV2Adapter(this)
        }
        associationAdapter.setSearchAssociationItemClick { onAssociationClick(it) }
        mViewBinding.rvSearchAssociation.layoutManager = LinearLayoutManager(requireContext())
        // The RecyclerView gets the wrapper's recyclerViewAdapter, not the wrapper itself.
        mViewBinding.rvSearchAssociation.adapter = associationAdapter.recyclerViewAdapter
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Scoped to the activity, which posts the typed keyword for every change of the search box.
        viewModel = ViewModelProvider(requireActivity())[RestaurantSearchViewModel::class.java]
        // Runs once per keyword the activity posts, so every change of the search box triggers a
        // fresh request.
        viewModel.requestAssociateListObserver(this) {
            supportPresenter.requestAssociateList(it.keyword, shippingType)
        }
    }

    override fun updateAssociateList(associateList: List<SearchAssociativeData?>?, keyword: String) {
        showSearchKeywordRow(keyword)
        // Null entries are dropped and a null list becomes empty, so old suggestions are always
        // replaced. For example, [a, null, b] shows a and b, and null shows no rows.
        associationAdapter.setNewData(associateList?.filterNotNull().orEmpty())
    }

    /**
     * Without suggestions the typed keyword can still be searched from its own row.
     */
    override fun showErrorView(keyword: String) {
        showSearchKeywordRow(keyword)
        associationAdapter.setNewData(emptyList())
    }

    private fun showSearchKeywordRow(keyword: String) {
        mViewBinding.tvSearchName.visibility = View.VISIBLE
        mViewBinding.tvSearchName.text = getString(R.string.search_association_search_keyword, keyword)
        // The listener is set again on each call, so it captures the latest keyword. If "pi" and
        // then "pizza" arrive, a tap searches "pizza".
        mViewBinding.tvSearchName.onNoDoubleClickListener {
            // Only the keyword is sent, with no appLink, unlike a suggestion tap.
            viewModel.keywordClickObservable(RestaurantSearchKeywordBean(keyword))
        }
    }

    private fun onAssociationClick(data: SearchAssociativeData) {
        // A suggestion is sent with its displayName as the keyword and carries its appLink along.
        viewModel.keywordClickObservable(
            RestaurantSearchKeywordBean(
                keyword = data.displayName,
                appLink = data.appLink
            )
        )
    }
}
