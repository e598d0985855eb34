/*
 * Hosts the restaurant review page: a tab bar of review types, a dine-in choice note, and a
 * container holding one child review fragment at a time. The arguments bundle supplies pageModel.
 * initData adds the default child and asks reviewViewModel for the tab list and the choice note.
 * Their callbacks fill the header views, and once those are laid out, the combined header height
 * is passed to the scroll view. Activity-scoped view models, keyed by the session key, supply the
 * shipping type and cart data. A shipping-type change pushes fresh order data into an already
 * added takeaway child.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.doOnLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ca.jalvabex.android.common.IntentParcelableProperty
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.mvvm.view.KTXSupportMVVMFragment
import com.ca.jalvabex.android.restaurant.detail.extension.getSelectedShippingTypeExcludeGroupPurchase
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.evaluate.ch.view.ChRestaurantReviewFragment
import com.ca.jalvabex.customer.app.p_restaurant.evaluate.common.module.EvaluateRestaurantInfoModule
import com.ca.jalvabex.customer.app.p_restaurant.evaluate.common.view.RestaurantReviewBaseFragment
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantReviewTableBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantReviewTableEnumType
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.ChRestaurantReviewTabRequest
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.fragment.RestaurantInStoreReviewFragment
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.OnReviewTypeChangeListener
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase.RestaurantReviewChoiceNoteRequest
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.RestaurantDetailPageViewModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.RestaurantReviewModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.RestaurantReviewViewModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.RestaurantSessionViewModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.dockLogic.RestaurantDockViewModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.shippingTypeLogic.RestaurantShippingTypeViewModel
import com.ca.jalvabex.customer.databinding.RestaurantFragmentReviewParentLayoutBinding
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailDiscountBean
import com.ca.jalvabex.model.restaurant.detail.DineInChoiceNote
import com.ca.jalvabex.model.restaurant.detail.RestaurantDetailRateTypeEnum
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Child fragments in the container are tagged with the tab type string, so finding a fragment by
 * that tag is how tabs are reused and switched.
 */
class RestaurantReviewFragment : KTXSupportMVVMFragment<RestaurantFragmentReviewParentLayoutBinding>() {

    companion object {
        private const val RESTAURANT_REVIEW_ARGS_KEY = "RESTAURANT_REVIEW_ARGS_KEY"

        /**
         * The model is stored under RESTAURANT_REVIEW_ARGS_KEY and read back lazily through
         * pageModel, so it must be a type that bundleOf can store.
         */
        fun newInstance(args: RestaurantReviewModel): RestaurantReviewFragment {
            val fragment = RestaurantReviewFragment()
            fragment.arguments = bundleOf(RESTAURANT_REVIEW_ARGS_KEY to args)
            return fragment
        }
    }

    /**
     * The three view models below are built with this model's sessionKey. Their lambdas run on
     * first access, which also resolves sessionViewModel at that point.
     */
    private val sessionViewModel: RestaurantSessionViewModel by activityViewModel()
    /**
     * Activity-scoped, so the shipping type seen here is the one chosen elsewhere in the same
     * activity for this session.
     */
    internal val shippingTypeViewModel: RestaurantShippingTypeViewModel by activityViewModel {
        parametersOf(sessionViewModel.sessionKey)
    }

    private val dockViewModel: RestaurantDockViewModel by activityViewModel {
        parametersOf(sessionViewModel.sessionKey)
    }

    private val restaurantPageViewModel: RestaurantDetailPageViewModel by activityViewModel {
        parametersOf(sessionViewModel.sessionKey)
    }
    /**
     * Fragment-scoped, so it is released with this fragment rather than with the activity.
     */
    private val reviewViewModel: RestaurantReviewViewModel by viewModel()

    /**
     * Null when arguments are missing; every request below then carries a null restaurant id.
     */
    private val pageModel: RestaurantReviewModel? by IntentParcelableProperty(RESTAURANT_REVIEW_ARGS_KEY)

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): RestaurantFragmentReviewParentLayoutBinding {
        return RestaurantFragmentReviewParentLayoutBinding.inflate(inflater, container, false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        observeShippingType()
    }

    override fun initData(savedInstanceState: Bundle?) {
        addDefaultFragment()
        queryRestaurantReviewTab()
        queryRestaurantReviewChoiceNote()
    }

    /**
     * The response may be null; showReviewTabView hides the tab bar in that case.
     */
    private fun queryRestaurantReviewTab() {
        reviewViewModel.queryRestaurantReviewTab(
            ChRestaurantReviewTabRequest(pageModel?.restaurantId)
        ) { response ->
            // update view
            showReviewTabView(response)
        }
    }

    private fun queryRestaurantReviewChoiceNote() {
        reviewViewModel.queryRestaurantReviewChoiceNote(
            RestaurantReviewChoiceNoteRequest(pageModel?.restaurantId)
        ) { response ->
            showDineInChoiceNoteView(response)
        }
    }

    private fun observeShippingType() {
        // 监听到切换情况需要重新生成 EvaluateRestaurantInfoModule
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Null states are skipped. collectLatest cancels an unfinished handler when a
                // newer state arrives, and collection pauses whenever the view drops below
                // STARTED.
                shippingTypeViewModel.shippingTypeState.filterNotNull().collectLatest {
                    handleShippingTypeChanged()
                }
            }
        }
    }

    // 处理切换外卖业务，需要更新数据
    private fun handleShippingTypeChanged() {
        // Only an added ChRestaurantReviewFragment under this tag is updated. Otherwise nothing
        // happens, and a child created later reads the current values in createChildFragment
        // instead.
        val fragment = childFragmentManager.findFragmentByTag(RestaurantDetailRateTypeEnum.TAKEAWAY.type)
        // 当前外卖评价页面已经显示，且数据已装载处理
        if (fragment != null && fragment.isAdded && fragment is ChRestaurantReviewFragment) {
            // 更新 module 信息
            val bean = getCurrentShippingTypeAttributeCacheBean()
            // cartId and sn stay null when no cached bean exists for the selected shipping type,
            // and storeState falls back to 0.
            fragment.updateEvaluateRestaurantInfoModule(
                EvaluateRestaurantInfoModule(
                    shippingType = getSelectedShippingType(),
                    cartId = bean?.cartId,
                    sn = bean?.bulk?.sn,
                    couldCommitOrder = restaurantPageViewModel.couldCommitOrder(),
                    commitOrderToast = restaurantPageViewModel.commitOrderToast,
                    storeState = restaurantPageViewModel.restaurantState ?: 0
                )
            )
        }
    }

    /**
     * If rateType equals the MERCHANT_REVIEWS type, the in-store tab opens first. Any other value,
     * including a null pageModel, opens the delivery tab.
     */
    private fun getDefaultRateTabType(): String {
        return if (pageModel?.rateType == RestaurantDetailRateTypeEnum.MERCHANT_REVIEWS.type) {
            RestaurantReviewTableEnumType.REVIEW_IN_STORE.type
        } else {
            RestaurantReviewTableEnumType.REVIEW_DELIVERY.type
        }
    }


    /**
     * The tab bar is hidden for a null bean, an empty or null tag list, or a single tag. For
     * example, a list of one tag hides it, while two tags fill it and register the change
     * listener.
     */
    fun showReviewTabView(tabInfo: RestaurantReviewTableBean?) {
        viewBinding.restaurantReviewTabView.apply {
            if (tabInfo == null || tabInfo.restaurantReviewTagList.isNullOrEmpty() ) {
                this.visibility = View.GONE
            } else {
                // takeIf returns null for a one-item list, so the let branch hides the view and
                // yields null, skipping the setup below.
                val list = tabInfo.restaurantReviewTagList?.takeIf { it.size > 1 } ?: let {
                    this.visibility = View.GONE
                    null
                }
                if (list != null) {
                    this.updateViewWithData(
                        defType = getDefaultRateTabType(),
                        supportTypes = list
                    )

                    // Selecting a tab calls showFragment, which returns early if that tab is
                    // already the visible primary child.
                    this.setReviewTypeChangeListener(object : OnReviewTypeChangeListener {
                        override fun onChangeReviewType(type: String) {
                            //update current fragment
                            showFragment(type)
                        }
                    })
                }
            }
            // Registered in every branch, including the hidden ones, so the header height is
            // recomputed after the visibility change has been laid out.
            doOnLayout {
                updateReviewHeaderHeight()
            }
        }
    }


    /**
     * The note view is always updated here; whether it ends up visible depends on that view, and
     * updateReviewHeaderHeight checks this after layout.
     */
    fun showDineInChoiceNoteView(noteData: DineInChoiceNote) {
        viewBinding.restaurantDetailReviewChoiceNoteView.apply {
            this.updateViewWithData(noteData)
            doOnLayout {
                updateReviewHeaderHeight()
            }
        }
    }

    /**
     * A view counts only if it is VISIBLE and has a height above zero. Example: tab 120px, note
     * hidden gives 120 + dp2px(10); a note with height 0 adds nothing.
     */
    private fun updateReviewHeaderHeight() {
        // requireView throws once the view is gone. doOnLayout callbacks run only after layout,
        // while the view exists.
        val binding = RestaurantFragmentReviewParentLayoutBinding.bind(requireView())
        val tabMeasuredHeight = binding.restaurantReviewTabView.height
        val tabVisible = binding.restaurantReviewTabView.visibility == View.VISIBLE &&
                tabMeasuredHeight > 0
        val tabHeight = if (tabVisible) tabMeasuredHeight + dp2px(10) else 0

        val noteMeasuredHeight = binding.restaurantDetailReviewChoiceNoteView.height
        val noteVisible = binding.restaurantDetailReviewChoiceNoteView.visibility == View.VISIBLE &&
                noteMeasuredHeight > 0
        val noteHeight = if (noteVisible) {
            noteMeasuredHeight + dp2px(8)
        } else {
            0
        }

        binding.scrollView.setShippingTypeIndicatorViewHeight(tabHeight + noteHeight)
    }

    private fun addDefaultFragment() {
        // After recreation, the child manager restores the children already in the container, so
        // the default one is not added twice.
        if (childFragmentManager.findFragmentById(R.id.restaurants_review_container) == null) {
            // add default fragment
            showFragment(getDefaultRateTabType())
        }
    }

    private fun showFragment(type: String) {
        val fragmentManager = childFragmentManager
        // Fragment transactions committed after state is saved throw IllegalStateException, so tab
        // switches made while detached or after saving are dropped.
        if (!(isAdded && fragmentManager.isStateSaved.not())) {
            return
        }
        // The primary navigation fragment marks the current tab.
        val primaryNavigationFragment = fragmentManager.primaryNavigationFragment
        if (primaryNavigationFragment != null &&
            primaryNavigationFragment.tag == type &&
            primaryNavigationFragment.isVisible) {
            // This fragment is already the primary navigation fragment!
            return
        }
        // An existing child is reused by tag, so switching back to a tab keeps its state instead
        // of rebuilding it.
        val newFragment = fragmentManager.findFragmentByTag(type) ?: createChildFragment(type)

        val transaction = fragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)

        // Every other child in the container is hidden and capped at STARTED, so only the shown
        // child reaches RESUMED.
        fragmentManager.fragments
            .filter {
                it.isAdded && it.id == R.id.restaurants_review_container && it != newFragment
            }
            .forEach {
                transaction.hide(it)
                transaction.setMaxLifecycle(it, Lifecycle.State.STARTED)
            }
        if (newFragment.isAdded) {
            transaction.show(newFragment)
        } else {
            transaction.add(R.id.restaurants_review_container, newFragment, type)
        }
        transaction.setMaxLifecycle(newFragment, Lifecycle.State.RESUMED)
        transaction.setPrimaryNavigationFragment(newFragment)
        // commitNow runs synchronously, so the next lookup by tag or primary fragment already sees
        // this switch.
        transaction.commitNow()
    }

    private fun createChildFragment(type: String): Fragment {
        // The in-store type gets RestaurantInStoreReviewFragment. Every other type, including
        // delivery, gets the base review fragment built from the current cache bean and page
        // state.
        return if (type == RestaurantReviewTableEnumType.REVIEW_IN_STORE.type) {
            RestaurantInStoreReviewFragment.newInstance(childFragmentManager, pageModel?.restaurantId)
        } else {
            // 其他默认加载 RestaurantReviewBaseFragment
            val bean = getCurrentShippingTypeAttributeCacheBean()
            // The !! throws if newInstance returns null.
            // Java method: arguments by position (restaurant id, bulk sn, trace id, shipping type, cart id,
            // could commit order, disable message, restaurant state, pursuit session id).
            RestaurantReviewBaseFragment.newInstance(
                pageModel?.restaurantId,
                bean?.bulk?.sn,
                pageModel?.rTraceId,
                getSelectedShippingType(),
                bean?.cartId,
                restaurantPageViewModel.couldCommitOrder(),
                restaurantPageViewModel.commitOrderToast,
                restaurantPageViewModel.restaurantState ?: 0,
                restaurantPageViewModel.sessionStore.sessionContext.pursuitSessionId
            )!!
        }
    }

    /**
     * Both child creation and the takeaway update use this value, so they agree on the shipping
     * type and on which cache entry to read.
     */
    private fun getSelectedShippingType(): Int {
        return getSelectedShippingTypeExcludeGroupPurchase(shippingTypeViewModel.currentShippingType)
    }

    private fun getCurrentShippingTypeAttributeCacheBean(): ChRestaurantDetailDiscountBean? {
        // The cache is looked up by the selected shipping type and may return null, which leaves
        // cartId and sn null downstream.
        return dockViewModel.getCacheData(getSelectedShippingType())
    }
}
