/*
 * Hosts the review section of a restaurant detail page, switching between an in-store review list
 * and a delivery review list inside one container. On view creation it asks the presenter for the
 * review tabs and immediately shows the default list chosen from the passed module's rate type.
 * The presenter later calls back with the tab data and a dine-in note, and both views then report
 * their measured heights. Those heights tell the scroll view how much space sits above its
 * shipping-type indicator. Tab taps swap child fragments by hiding and showing them, using each
 * tab's type string as the fragment tag.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import ca.jalvabex.android.common.IntentParcelableProperty
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseFragment
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.evaluate.common.view.RestaurantReviewBaseFragment
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ChRestaurantDetailViewModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantReviewTableBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantReviewTableEnumType
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantReviewTableInfoBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.OnReviewTypeChangeListener
import com.ca.jalvabex.customer.databinding.RestaurantFragmentReviewParentLayoutBinding
import com.ca.jalvabex.model.restaurant.detail.DineInChoiceNote
import com.ca.jalvabex.model.restaurant.detail.RestaurantDetailRateTypeEnum

/**
 * 餐厅详情页评价主模块Fragment
 */
class RestaurantReviewParentFragment : KTXSupportBaseFragment<RestaurantFragmentReviewParentLayoutBinding, RestaurantReviewParentPresenter>(), RestaurantReviewParentContact.View {
    /**
     * Read from the arguments bundle under the key that newInstance writes; every use goes through
     * ?. so a missing module falls back to null ids and the factory's defaults.
     */
    private val restaurantReviewModuleBean: RestaurantReviewModuleBean? by IntentParcelableProperty(RESTAURANT_REVIEW_MODULE_KEY)

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = RestaurantFragmentReviewParentLayoutBinding.inflate(layoutInflater, container, false)

    override fun createFactory() = IPresenter.Factory {
        RestaurantReviewParentPresenter()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // The view model must be set up before the asynchronous calls start, and the default list
        // is added without waiting for tab data, so the page shows reviews even when the tab
        // request returns one tab or nothing.
        initViewModel()
        getSupportPresenter().getReviewTab(restaurantReviewModuleBean?.restaurantId)
        addDefaultFragment()
    }

    private lateinit var chRestaurantViewModel: ChRestaurantDetailViewModel

    private fun initViewModel() {
        // Scoped to the activity, so expand and collapse requests posted by other parts of the
        // same activity reach this scroll view.
        chRestaurantViewModel = ViewModelProvider(requireActivity())[ChRestaurantDetailViewModel::class.java].apply {
            appBarStatusChangeData.observe(this@RestaurantReviewParentFragment) {
            }
            appBarSetExpandedData.observe(this@RestaurantReviewParentFragment) {
                // true means expanded, so it scrolls to y 0; false scrolls down by maxSlideDis,
                // the furthest the scroll view can slide.
                val scrollTargetY = if (it) 0 else viewBinding.scrollView.maxSlideDis
                viewBinding.scrollView.smoothScrollTo(0, scrollTargetY)
            }
        }
    }

    /**
     * Runs only after showReviewTabView has stored at least two tabs, and highlights the tab that
     * matches the default fragment already on screen.
     */
    private fun initReviewTabView() {
        viewBinding.restaurantReviewTabView.apply {
            updateViewWithData(getDefaultRateTabType(), tabList)
            setReviewTypeChangeListener(object : OnReviewTypeChangeListener {
                override fun onChangeReviewType(type: String) {
                    changeReviewTypeFragment(type)
                }
            })
            val tabView = this
            // The listener removes itself on its first pass, so the height is pushed once per
            // call, after layout has given the tab view a real height.
            viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // 测量完成后只需计算一次高度
                    tabView.viewTreeObserver.removeOnPreDrawListener(this)
                    countIndicatorViewHeight()
                    return true
                }
            })
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Runs alongside getReviewTab; the two results can arrive in either order, which is why
        // both views recalculate the shared height.
        getSupportPresenter().getDineInChoiceNotes(restaurantReviewModuleBean?.restaurantId)
    }

    private fun addDefaultFragment() {
        // Guards against a late call once the fragment has left its host, where
        // childFragmentManager cannot be used.
        if (isAdded.not()) return
        val defaultType = getDefaultRateTabType()
        fragmentFactor.create(defaultType).apply {
            val fm = this@RestaurantReviewParentFragment.childFragmentManager
            fm.beginTransaction().run {
                // The tag equals the tab type, so changeReviewTypeFragment can later find this
                // instance rather than create a second one.
                replace(R.id.restaurants_review_container, this@apply, defaultType)
                commitAllowingStateLoss()
            }
        }
    }

    /**
     * [type]: 评价枚举Type, 门店/外卖
     */
    private fun changeReviewTypeFragment(type: String) {
        if (isAdded.not()) return
        // Looked up before the transaction, so a fragment already created for this type is reused
        // and keeps its state.
        val target = childFragmentManager.findFragmentByTag(type)

        val supportFragmentManager = childFragmentManager
        supportFragmentManager.beginTransaction().run {
            // 隐藏已展示的
            tabList?.onEach {
                // Hides every fragment tagged with any known tab type, so only the selected one
                // stays visible in the shared container.
                supportFragmentManager.findFragmentByTag(it.type)?.let { fragment ->
                    hide(fragment)
                }
            }
            if (target == null || show(target) == null) {
                // Reached the first time a type is chosen: a new fragment is built and tagged with
                // the type for later lookups.
                add(R.id.restaurants_review_container, fragmentFactor.create(type), type)
            }
            commitAllowingStateLoss()
        }
    }

    // 数据源
    private var tabList: List<RestaurantReviewTableInfoBean>? = null

    override fun showReviewTabView(tabInfo: RestaurantReviewTableBean?) {
        // Tabs are shown only for two or more entries; a null response, an empty list or a single
        // tab hides the tab view and leaves tabList null.
        if (tabInfo?.restaurantReviewTagList?.takeIf { it.size > 1 } != null) {
            tabList = tabInfo?.restaurantReviewTagList
            initReviewTabView()
        } else {
            viewBinding.restaurantReviewTabView.visibility = View.GONE
        }
    }

    override fun showDineInChoiceNoteView(noteData: DineInChoiceNote?) {
        viewBinding.restaurantDetailReviewChoiceNoteView.apply {
            updateViewWithData(noteData)
            val noteView = this
            // Same one-time measuring pattern as the tab view, so whichever view is measured last
            // sets the total from both heights.
            viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // 测量完成后只需计算一次高度
                    noteView.viewTreeObserver.removeOnPreDrawListener(this)
                    countIndicatorViewHeight()
                    return true
                }
            })
        }
    }

    /**
     * 计算并设置scrollView中配送方式指示器上方的高度
     */
    fun countIndicatorViewHeight() {
        return viewBinding.run {
            val choiceNoteMargin = 10.dp2px()
            val reviewTabMargin = 8.dp2px()
            // Views not yet laid out report 0 and are dropped. For example, a 120 px tab view with
            // a 0-height note gives 120 plus the 10 dp margin in pixels, and with both at 0 the
            // empty list sums to 0.
            val tabViewHeightWithMargin = restaurantReviewTabView.height.takeIf { it > 0 }?.plus(choiceNoteMargin)
            val choiceNoteHeightWithMargin = restaurantDetailReviewChoiceNoteView.height.takeIf { it > 0 }?.plus(reviewTabMargin)
            val totalHeight = listOfNotNull(tabViewHeightWithMargin, choiceNoteHeightWithMargin).sum()
            scrollView.setShippingTypeIndicatorViewHeight(totalHeight)
        }
    }

    private fun getDefaultRateTabType(): String {
        // Only the merchant-review rate type selects the in-store tab; any other value, or no
        // module at all, falls back to delivery.
        return if (restaurantReviewModuleBean?.rateType == RestaurantDetailRateTypeEnum.MERCHANT_REVIEWS.type) {
            RestaurantReviewTableEnumType.REVIEW_IN_STORE.type
        } else {
            RestaurantReviewTableEnumType.REVIEW_DELIVERY.type
        }
    }

    inner class Factory {
        /**
         * Only the in-store type maps to its own fragment, and every other type string, unknown
         * ones included, builds the delivery review fragment.
         */
        fun create(type: String): Fragment {
            return when (type) {
                RestaurantReviewTableEnumType.REVIEW_IN_STORE.type -> {
                    RestaurantInStoreReviewFragment.newInstance(childFragmentManager, restaurantReviewModuleBean?.restaurantId)
                }
                else -> {
                    val restaurantId = restaurantReviewModuleBean?.restaurantId
                    val restaurantSn = restaurantReviewModuleBean?.restaurantSn
                    val traceId = restaurantReviewModuleBean?.traceId
                    // Defaults for a missing module: shipping type 1, ordering allowed and
                    // restaurant state 0.
                    val selectedShippingType = restaurantReviewModuleBean?.selectedShippingType ?: 1
                    val reviewKey = ""
                    val couldCommitOrder = restaurantReviewModuleBean?.couldCommitOrder ?: true
                    val disableMessage = restaurantReviewModuleBean?.disableMessage
                    val restaurantState = restaurantReviewModuleBean?.restaurantState ?: 0
                    val pursuitSessionId = restaurantReviewModuleBean?.pursuitSessionId
                    RestaurantReviewBaseFragment.newInstance(
                        restaurantId,
                        restaurantSn,
                        traceId,
                        selectedShippingType,
                        reviewKey,
                        couldCommitOrder,
                        disableMessage,
                        restaurantState,
                        pursuitSessionId
                    )
                }
            }
        }
    }

    /**
     * Declared after the inner class, but it is only read once initView and tab clicks run, when
     * it already holds an instance.
     */
    private val fragmentFactor = Factory()

    companion object {
        fun newInstance(manager: FragmentManager, module: RestaurantReviewModuleBean) =
            (manager.fragmentFactory.instantiate(ClassLoader.getSystemClassLoader(), RestaurantReviewParentFragment::class.java.name) as RestaurantReviewParentFragment).apply {
                arguments = bundleOf(RESTAURANT_REVIEW_MODULE_KEY to module)
            }

        // 餐厅评论状态实体类, 用于传递参数
        private const val RESTAURANT_REVIEW_MODULE_KEY = "RESTAURANT_REVIEW_MODULE_KEY"
    }
}
