/*
 * Hosts a shipping-type tab strip above a container of per-type child fragments: a group purchase
 * list for type 99 and a goods list for every other type. Settings come from a parcelable module
 * in the arguments, and several fields of that module are changed in place later on. Tab taps set
 * selectShippingType, ask the activity-scoped view model for attribute data, and may ask the
 * presenter for a brand recommendation. The changeToSelectedShippingTypeData observer then scrolls
 * to the top, moves the indicator and swaps the child fragment. A skeleton and a loading dialog
 * stay up until a list reports that it has finished loading.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.fragment

import android.content.Context
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseFragment
import ca.jalvabex.common.ktx.IntentParcelableProperty
import com.ca.jalvabex.android.restaurant.detail.view.fragment.RestaurantBrandRecommendDialogFragment
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ChRestaurantDetailViewModel
import com.ca.jalvabex.customer.app.restaurantdetail.view.fragment.GroupPurchaseFragment
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.ShippingTypeMagicTabView
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantSwitchContact
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.RestaurantSentryMetricsEvent
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.RestaurantSentryMetricsParameter
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.isShowBrandRecommend
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.sendSentryMetrics
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantGoodsListPageModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.presenter.RestaurantSwitchPresenter
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.OnShippingTypeChangeListener
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.RestaurantDetailDoubleShippingTypeMagicTabView
import com.ca.jalvabex.customer.databinding.FragmentRestaurantSwitchBinding
import com.ca.jalvabex.model.restaurant.detail.BrandRecommendModel
import com.ca.jalvabex.model.restaurant.detail.ShippingTypeDocsBean
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen

/**
 * Besides the view contract, implements the scroll controller callback, which scrolls the reuse
 * scroll view to the bottom.
 */
class RestaurantSwitchFragment: KTXSupportBaseFragment<FragmentRestaurantSwitchBinding,
        RestaurantSwitchPresenter>(),
    RestaurantSwitchContact.View,
    RestaurantSwitchFragmentScrollController {

    // 跨 Fragment 逻辑
    private lateinit var chRestaurantViewModel: ChRestaurantDetailViewModel

    // skeleton
    private var skeletonScreen: SkeletonScreen? = null

    // 当前选中的取货方式，默认为 1
    private var selectShippingType = 1

    /**
     * 顶部取货方式切换
     * 超过三个取货方式时使用
     */
    private val changeShippingTypeIndicator: ShippingTypeMagicTabView by lazy {
        // Built on first access, which needs the fragment to be attached because of
        // requireContext; the container decides whether this view or the double tab view gets
        // used.
        ShippingTypeMagicTabView(requireContext())
    }

    /**
     * 顶部取货方式切换
     * 至多三个取货方式时使用
     */
    private val doubleShippingTypeMagicTabView: RestaurantDetailDoubleShippingTypeMagicTabView by lazy {
        RestaurantDetailDoubleShippingTypeMagicTabView(requireContext())
    }

    companion object {

        private const val RESTAURANT_SWITCH_MODULE_KEY = "RESTAURANT_SWITCH_MODULE_KEY"

        /**
         * The module goes into the argument bundle under the private key and is read back through
         * the module delegate. The cast depends on the manager's fragment factory returning this
         * class for this name.
         */
        fun newInstance(manager: FragmentManager, module: RestaurantSwitchFragmentModule): RestaurantSwitchFragment {
            val bundle = bundleOf(
                RESTAURANT_SWITCH_MODULE_KEY to module
            )
            val fragment = manager.fragmentFactory.instantiate(
                ClassLoader.getSystemClassLoader(),
                RestaurantSwitchFragment::class.java.name
            )
            fragment.arguments = bundle
            return fragment as RestaurantSwitchFragment
        }
    }

    /**
     * Nullable, so every read falls back to a default. Writes to its fields persist and feed later
     * calls to Factory.create and isShowBrandRecommend.
     */
    private val module: RestaurantSwitchFragmentModule? by IntentParcelableProperty(RESTAURANT_SWITCH_MODULE_KEY)

    override fun createViewBinding( inflater: LayoutInflater, container: ViewGroup?): FragmentRestaurantSwitchBinding {
        // Inflates through the fragment's layoutInflater property, not the inflater parameter.
        return FragmentRestaurantSwitchBinding.inflate(layoutInflater, container, false)
    }

    override fun createFactory(): IPresenter.Factory<RestaurantSwitchPresenter> {
        return IPresenter.Factory { RestaurantSwitchPresenter() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The view model is fetched here, before initView and initData run, so initData can
        // observe it and the observers below are registered early. They are bound to the
        // activity's lifecycle, so they can outlive this fragment's view; that is why each
        // observer returns early when view is null.
        initViewModule()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initSkeletonScreen()
        // Falls back to type 1 when the module or its shippingType is null.
        selectShippingType = module?.shippingType ?: 1
        initMagicTabView()
    }

    override fun initData(savedInstanceState: Bundle?) {
        addShippingTypeFragment()
        // first is the type to select and second is the new supported list. The list is stored
        // before the update so isDoubleMagicTabView counts the new size.
        chRestaurantViewModel.updateMagicTabViewData.observe(requireActivity()) {
            if (view == null) {
                return@observe
            }
            module?.supportShippingTypes = it.second
            updateMagicTabView(it)
        }
    }

    private fun initSkeletonScreen() {
        val categories = module?.categoryBean?.categories
        // Only bound when preloaded categories exist; otherwise skeletonScreen stays null and the
        // hide in showView does nothing.
        if (categories?.isNotEmpty() == true) {
            skeletonScreen = Skeleton.bind(mViewBinding.skeletonViewSwitch)
                .load(R.layout.item_skeleton_restaurant_detail_bottom_view)
                .show()
        }
    }

    private fun initViewModule() {
        chRestaurantViewModel = ViewModelProvider(requireActivity()).get(
            ChRestaurantDetailViewModel::class.java)
        // 改变取货方式后，重新选中当前的取货方式
        chRestaurantViewModel.changeToSelectedShippingTypeData.observe(requireActivity()) {
            if (view == null) {
                return@observe
            }
            changeShippingType(it)
        }
        // 监听取货距离的变化
        chRestaurantViewModel.updateMagicTabByDistance.observe(requireActivity()) {
            if (view == null) {
                return@observe
            }
            updateMagicTabByDistance(it)
        }
        //第一页商品数据加载结束
        chRestaurantViewModel.firstPageGoodsListCompleteData.observe(requireActivity()) {
            if (view == null) {
                return@observe
            }
            showView()
        }
        // 团购列表加载结束
        chRestaurantViewModel.groupPurchaseListCompleteData.observe(requireActivity()) {
            if (view == null) {
                return@observe
            }
            showView()
        }
        // 是否展开
        chRestaurantViewModel.appBarSetExpandedData.observe(requireActivity()) {
            if (view == null) {
                return@observe
            }
            viewBinding.reuseScrollView.setExpand(it)
        }
        // 更新 bulkSn
        chRestaurantViewModel.updateAttributeBeanObserver.observe(requireActivity()) {
            if (view == null) {
                return@observe
            }
            // bulkSn 只在为空时设置，不覆盖已有值
            module?.let { module ->
                if (module.bulkSn.isNullOrEmpty()) {
                    module.bulkSn = it.bulk?.sn
                }
            }
        }
    }

    /**
     * Either completion signal reveals the top view, hides the skeleton and closes the dialog
     * opened in changeShippingTypeFragment; repeat calls do the same again.
     */
    private fun showView() {
        viewBinding.switchTopView.setVisibility(View.VISIBLE)
        skeletonScreen?.hide()
        dismissLoadingDialog()
    }

    private fun initMagicTabView() {
        // Size 0 or 1 hides the tabs, size 2 or 3 uses the double tab view, and size 4 or more
        // uses the indicator.
        if ((module?.supportShippingTypes?.size?:0) > 1) {
            viewBinding.flMagicTabContainer.setVisibility(View.VISIBLE)
            if (isDoubleMagicTabView()) {
                initDoubleMagicTabView()
            } else {
                initMoreMagicTabView()
            }
        } else {
            viewBinding.flMagicTabContainer.setVisibility(View.GONE)
        }
    }

    //至多三个取货方式
    private fun isDoubleMagicTabView() = ( module?.supportShippingTypes?.size ?: 0) <= 3

    private fun initDoubleMagicTabView() {
        doubleShippingTypeMagicTabView.setOnShippingTypeChangeListener(object :
            OnShippingTypeChangeListener {
            // The brand query runs before selectShippingType is updated.
            // showBrandRecommendInfoDialog checks the response's type against selectShippingType
            // at the moment the response arrives.
            override fun onChangedShippingType(newShippingType: Int) {
                queryBrandRecommendInfo(newShippingType)
                clickChangeShippingType(newShippingType)
            }
        })
        // Fixed height of 30dp that fills the container's width.
        doubleShippingTypeMagicTabView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            dp2px(30)
        )


        // Clearing first keeps a single tab view in the container.
        viewBinding.flMagicTabContainer.removeAllViews()
        viewBinding.flMagicTabContainer.addView(doubleShippingTypeMagicTabView)
    }

    private fun initMoreMagicTabView() {
        changeShippingTypeIndicator.setOnShippingTypeChangeListener {
            queryBrandRecommendInfo(it)
            clickChangeShippingType(it)
        }

        viewBinding.flMagicTabContainer.removeAllViews()
        viewBinding.flMagicTabContainer.addView(changeShippingTypeIndicator)
    }

    private fun clickChangeShippingType(shippingType: Int) {
        selectShippingType = shippingType
        // 请求当前取货方式的属性数据
        chRestaurantViewModel.requestAttributeData(selectShippingType)
        sendSentryMetrics(
            RestaurantSentryMetricsEvent.CNRESTAURANT_CHANGE_SHIPPING_TYPE.event,
            RestaurantSentryMetricsParameter.SHIPPING_TYPE.parameter to shippingType
        )
    }

    private fun addShippingTypeFragment() {
        if (!isAdded()) {
            return
        }
        // The first child comes from the module's shippingType with isFirstAdd true. It is tagged
        // with that type's string so changeShippingTypeFragment can find it by tag later.
        val addFragment = sFactory.create(module?.shippingType ?: 1, true )
        val transaction = childFragmentManager.beginTransaction()
        // 新的fragment 容器
        transaction.replace(R.id.restaurant_container, addFragment, module?.shippingType.toString())
        transaction.commitAllowingStateLoss()

    }

    private fun changeShippingType(shippingType: Int) {
        // Scrolls back to the top first, then moves the tab indicator, then swaps the child
        // fragment.
        viewBinding.reuseScrollView.smoothScrollTo(0,0)
        smoothToIndexWithAnima(shippingType)
        changeShippingTypeFragment(shippingType)
    }

    private fun smoothToIndexWithAnima(shippingType: Int) {
        if (isDoubleMagicTabView()) {
            // The double tab view needs a non-null list, so it gets an empty one when there is
            // none; the indicator accepts null.
            doubleShippingTypeMagicTabView.smoothToIndex(module?.supportShippingTypes ?: mutableListOf(), shippingType)
            return
        }
        changeShippingTypeIndicator.smoothToIndexWithAnima(module?.supportShippingTypes, shippingType)
    }

    private fun changeShippingTypeFragment(newShippingType: Int) {
        if (!isAdded()) {
            return
        }
        // Example with supported types [1, 2, 99]. A first switch to 2 hides "1", finds no "2",
        // adds a new list tagged "2" and shows the loading dialog. Switching back to 1 hides both
        // and shows the existing "1" without a dialog.
        val findFragment = childFragmentManager.findFragmentByTag(newShippingType.toString())
        val transactionFragment = childFragmentManager.beginTransaction()
        // Hides only fragments whose tag matches a supported type's string.
        module?.supportShippingTypes?.forEach { shippingType ->
            val findShippingFragment = childFragmentManager.findFragmentByTag(shippingType.shippingType.toString())
            findShippingFragment?.let {
                transactionFragment.hide(it)
            }
        }
        //showFragment
        if (null == findFragment || null == transactionFragment.show(findFragment)) {
            //需要新增fragment
            val addFragment = sFactory.create(newShippingType , false)
            transactionFragment.add(R.id.restaurant_container, addFragment, newShippingType.toString())
            // showView closes this dialog when the new list's completion signal arrives.
            showLoadingDialog()
        }


        transactionFragment.commitAllowingStateLoss()
    }

    /**
     * 自动加购商品
     */
    private fun isAutomaticPurchaseGood(): Boolean {
        // One-shot flag: the first goods list created through Factory consumes it, and every later
        // list gets false.
        if (module?.isAutomaticPurchaseGood == true) {
            // 只自动加购一次
            module?.isAutomaticPurchaseGood = false
            return true
        }
        return false
    }

    private fun updateMagicTabView(magicTabBean: Pair<Int, MutableList<ShippingTypeDocsBean>>) {
        // Queries a brand recommendation for the type being selected, then rebuilds whichever tab
        // view is active with the new list and selection.
        queryBrandRecommendInfo(magicTabBean.first)
        if (isDoubleMagicTabView()) {
            doubleShippingTypeMagicTabView.updateViewWithData(magicTabBean.second, magicTabBean.first)
        } else {
            changeShippingTypeIndicator.initViewWithRestaurant(magicTabBean.second, magicTabBean.first)
        }

    }



    private val sFactory = Factory()

    /**
     * An inner class, so it reads the outer module and childFragmentManager when each fragment is
     * created.
     */
    inner class Factory  {
        //isFirstAdd 第一次添加 ，切换取货方式 false
        fun create(shippingType: Int, isFirstAdd: Boolean): Fragment {

            // Type 99 gets the group purchase list; every other value gets a goods list.
            return if (99 == shippingType) {
                GroupPurchaseFragment.newInstance(module?.restaurantId, module?.rTraceId, shippingType)
            } else {

                // 商品列表页参数
                val builder = RestaurantGoodsListPageModel.Builder()
                builder.pursuitSessionId = module?.pursuitSessionId
                builder.goodId = module?.goodId
                builder.shippingType = shippingType
                builder.sn = module?.bulkSn
                builder.rTraceId = module?.rTraceId
                builder.gTraceId = module?.gTraceId
                // isJustWatched is true only for the initial child. Preloaded categories also go
                // only to that child, so lists added on a switch get null.
                builder.isJustWatched = isFirstAdd
                builder.cartId = module?.cartId
                builder.restaurantId = module?.restaurantId
                // Order permission and toast text are looked up per shipping type from the module.
                builder.couldCommitOrder = module?.couldCommitOrderStatus(shippingType)
                builder.commitOrderToast = module?.commitOrderToast(shippingType)
                builder.isAutomaticPurchaseGood = isAutomaticPurchaseGood()
                builder.automaticPurchaseSuccessToast = module?.automaticPurchaseSuccessToast
                builder.categoryBean = if (isFirstAdd) module?.categoryBean else null
                builder.restaurantState = module?.restaurantState
                val model = builder.build()
                RestaurantGoodsListFragment.newInstance(childFragmentManager, model)

            }
        }

    }

    /**
     * Reads the selection held by whichever tab view is active. This is separate from the
     * selectShippingType field, which is updated on taps and in initView.
     */
    private val selectedShippingType: Int
        get() {
            return if (isDoubleMagicTabView()) {
                doubleShippingTypeMagicTabView.currentShippingType
            } else {
                changeShippingTypeIndicator.currentShippingType
            }
        }

    /**
     * 取货距离变化
     */
    private fun updateMagicTabByDistance(shippingTypeDocsList: MutableList<ShippingTypeDocsBean>) {
        // The double view only refreshes its distances, while the indicator is rebuilt with the
        // new list and the locally tracked selection.
        if (isDoubleMagicTabView()) {
            doubleShippingTypeMagicTabView.updatePickUpDistance(shippingTypeDocsList)
        } else {
            changeShippingTypeIndicator.initViewWithRestaurant(shippingTypeDocsList, selectShippingType)
        }
    }

    /**
     * 查询品牌推荐信息
     */
    private fun queryBrandRecommendInfo(newShippingType: Int) {
        // The decision is left to isShowBrandRecommend, which gets the shown flag, brand, target
        // type, reorder flag and supported types.
        val isBrandRecommendShowed = isShowBrandRecommend(
            module?.isBrandRecommendShowed,
            module?.brandId,
            newShippingType,
            module?.isFromAgainOrder,
            module?.supportShippingTypes
        )
        val restaurantId = module?.restaurantId
        // The presenter is called only when that check passes and the restaurant id is non-blank.
        if (restaurantId?.isNotNullOrEmptyOrBlank() == true && isBrandRecommendShowed) {
            supportPresenter.queryBrandRecommendInfo(restaurantId, newShippingType)
        }
    }

    override fun showBrandRecommendInfoDialog(data: BrandRecommendModel) {
        // Responses whose type no longer matches the current selection are dropped, for example
        // after a fast second switch.
        if (data.shippingType != null && selectShippingType == data.shippingType) {
            val restaurantId = module?.restaurantId
            if (restaurantId?.isNotNullOrEmptyOrBlank() == true) {
                RestaurantBrandRecommendDialogFragment.showDialog(
                    parentFragmentManager,
                    restaurantId,
                    module?.rTraceId,
                    data
                )
                // Set only after the dialog is requested; from then on isShowBrandRecommend
                // receives true for the shown flag.
                module?.isBrandRecommendShowed = true
            }
        }
    }

    override fun onScrollToBottom() {
        // Posting runs the scroll after pending layout work in the view's queue, so scrollToBottom
        // works against content that has been laid out.
        viewBinding.reuseScrollView.post {
            viewBinding.reuseScrollView.scrollToBottom()
        }
    }
}
