/*
 * Hosts the takeout search results in one container and switches between child result fragments
 * tagged "1", "2" and "3". Each page model from the activity-scoped view model resets the
 * container to a fresh tag "1" child, hides the tab bar and asks the presenter for tabs by
 * keyword. The presenter's reply reveals the tab bar only when there are at least two tabs. Tab
 * clicks then hide the visible child and either show a cached child with the matching tag or add a
 * new one. pageModel is shared state, read whenever a child is created.
 */
package com.ca.jalvabex.customer.app.restaurantssearch.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseFragment
import ca.jalvabex.common.ui.widgets.falling.FallingPopViewHelper
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.common.RestaurantSearchRoute
import com.ca.jalvabex.customer.app.restaurantssearch.contact.RestaurantsResultTakeoutListContact
import com.ca.jalvabex.customer.app.restaurantssearch.model.BizTypeMenuData
import com.ca.jalvabex.customer.app.restaurantssearch.observer.RestaurantSearchViewModel
import com.ca.jalvabex.customer.app.restaurantssearch.presenter.RestaurantsResultTakeoutListPresenter
import com.ca.jalvabex.customer.app.restaurantssearch.track.SearchResultTracker
import com.ca.jalvabex.customer.databinding.FragmentRestaurantsResultTakeoutParentBinding
import com.ca.jalvabex.customer.manager.LinkSkipActivityManager
import com.ca.jalvabex.domain.logic.route.context.FragmentRouteContext
import com.ca.jalvabex.model.coupon.FallingPopViewPageSource

class RestaurantsResultTakeOutParentFragment : KTXSupportBaseFragment<FragmentRestaurantsResultTakeoutParentBinding, RestaurantsResultTakeoutListPresenter>(),
    RestaurantsResultTakeoutListContact.View {
    /**
     * Latest page model from the view model. It is null until the first delivery, and each child
     * created afterwards receives it.
     */
    private var pageModel: ResultListPageModel? = null
    lateinit var viewModel: RestaurantSearchViewModel

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRestaurantsResultTakeoutParentBinding {
        return FragmentRestaurantsResultTakeoutParentBinding.inflate(layoutInflater, container, false)
    }

    override fun createFactory(): IPresenter.Factory<RestaurantsResultTakeoutListPresenter> {
        return IPresenter.Factory { RestaurantsResultTakeoutListPresenter() }
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        // The Boolean tells the tab widget whether the click was handled. It is true when the
        // clicked bizType's string differs from the visible child's tag and a switch happened, and
        // false when that tab is already showing. A null bizType is tracked as "1".
        mViewBinding.businessTypeMenuTab.setOnItemClickBlock {
            if (currentFragment?.tag != it.bizType?.toString()) {
                onChangeMenuTab(it)
                SearchResultTracker.instance.sendSearchResultTabBarClickEvent(it.bizType?.toString() ?: "1")
                true
            } else {
                false
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // When the falling pop-up for the takeout search page yields a non-blank link, the link is
        // passed to LinkSkipActivityManager together with "1".
        FallingPopViewHelper.bindFallingPopUpView(FragmentRouteContext(this), null, { FallingPopViewPageSource.FALLING_PAGE_SEARCH_TAKEOUT.type }) {
            if (it.isNotNullOrEmptyOrBlank()) {
                LinkSkipActivityManager.getInstance().skipActivity(requireActivity(), it, "1")
            }
        }
        initViewModel()
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(requireActivity()).get(RestaurantSearchViewModel::class.java)
        viewModel.apply {
            requestSearchResultListObserver(this@RestaurantsResultTakeOutParentFragment) { pm ->
                pageModel = pm
                // replace discards children cached for other tabs, so every new search starts from
                // tag "1". The tab bar stays hidden until the presenter replies.
                replaceFragment("1")
                mViewBinding.businessTypeMenuTab.visibility = View.GONE
                // A null keyword is sent as an empty string. The answer arrives in
                // onRequestSearchResultTabsResult.
                supportPresenter.requestSearchResultTabs(pageModel?.keyword ?: "")
            }
            requestInStoreBannerResultObserver(this@RestaurantsResultTakeOutParentFragment) {
                viewBinding.instoreBannerView.updateViewWithData(it)
            }
        }
    }

    private fun onChangeMenuTab(menuData: BizTypeMenuData) {
        attachFragment(menuData.bizType.toString())
    }

    /**
     * If the target tag is already visible, the method returns before commit, so the uncommitted
     * transaction changes nothing. Otherwise the visible child is hidden rather than removed,
     * which keeps its state for a later switch back. Committing with state loss allowed lets a
     * switch go through even after state has been saved.
     */
    private fun attachFragment(tagId: String) {
        val transaction = childFragmentManager.beginTransaction()
        currentFragment?.run {
            if (this.tag == tagId) {
                return
            }
            transaction.hide(this)
        }
        val findFragmentByTag: Fragment? = childFragmentManager.findFragmentByTag(tagId)
        if (findFragmentByTag != null) {
            transaction.show(findFragmentByTag)
        } else {
            transaction.add(R.id.restaurants_search_result_container, createFragment(tagId), tagId)
        }
        transaction.commitAllowingStateLoss()
    }

    private val currentFragment: Fragment?
        get() {
            // Returns the first child, in child-manager order, that is tagged "1", "2" or "3" and
            // is both added and visible. Other tags are ignored, and null means no tab child is
            // showing.
            val fragmentList = childFragmentManager.fragments
            fragmentList.forEach {
                when (it.tag) {
                    "1" -> {
                        if (it.isVisible && it.isAdded) {
                            return it
                        }
                    }
                    "2" -> {
                        if (it.isVisible && it.isAdded) {
                            return it
                        }
                    }
                    "3" -> {
                        if (it.isVisible && it.isAdded) {
                            return it
                        }
                    }
                }
            }
            return null
        }

    private fun createFragment(tag: String): Fragment {
        // "2" and "3" build the two DP result fragments. "1" and any unknown tag fall back to the
        // WM result fragment, so a bizType outside 1 to 3 still shows a result list.
        return when (tag) {
            "1" -> RestaurantSearchRoute.instance.getRestaurantsResultWMFragment(childFragmentManager, pageModel)
            "2" -> RestaurantsResultDPFragment.newInstance(childFragmentManager, pageModel)
            "3" -> {
                RestaurantResultNewDPFragment.newInstance(childFragmentManager, pageModel)
            }
            else -> {
                RestaurantSearchRoute.instance.getRestaurantsResultWMFragment(childFragmentManager, pageModel)
            }
        }
    }

    override fun onRequestSearchResultTabsResult(menuItems: MutableList<BizTypeMenuData>?) {
        // Null, empty or single-item lists hide the bar. For example, items with bizType 1 and 3
        // show both tabs and copy the subs of the bizType 3 item into pageModel.dpTabSubs, or an
        // empty list if no item has bizType 3. They also send a browse event and a click event for
        // "1".
        if (!menuItems.isNullOrEmpty() && menuItems.size > 1) {
            mViewBinding.businessTypeMenuTab.apply {
                visibility = View.VISIBLE
                updateMenuView(menuItems.toMutableList())
                val firstBizType: String? = menuItems[0].bizType.toString()
                //bind dp type subs
                pageModel?.dpTabSubs = menuItems.firstOrNull { it.bizType == 3 }?.subs ?: arrayListOf()
                //tracker
                SearchResultTracker.instance.sendSearchResultTabBarBrowseEvent()
                firstBizType?.also { SearchResultTracker.instance.sendSearchResultTabBarClickEvent(it) }
            }
        } else {
            mViewBinding.businessTypeMenuTab.visibility = View.GONE
        }
    }


    private fun replaceFragment(tagId: String) {
        val childFragmentManager = childFragmentManager
        val beginTransaction = childFragmentManager.beginTransaction()
        beginTransaction.replace(R.id.restaurants_search_result_container, createFragment(tagId), tagId)
        beginTransaction.commitAllowingStateLoss()
    }

    companion object {
        /**
         * Created through the manager's FragmentFactory with an empty arguments bundle. The cast
         * relies on the factory returning the requested class.
         */
        fun newInstance(manager: FragmentManager): RestaurantsResultTakeOutParentFragment {
            val fragmentList = manager.fragmentFactory.instantiate(
                ClassLoader.getSystemClassLoader(), RestaurantsResultTakeOutParentFragment::class.java.name
            )
            val args = bundleOf()
            fragmentList.arguments = args
            return fragmentList as RestaurantsResultTakeOutParentFragment
        }
    }
}
