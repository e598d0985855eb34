/*
 * Shows a school-meal menu as a scrollable goods list with a category bar, fed by an
 * activity-scoped view model it shares with the host activity. Each detail-info emission from that
 * view model does four things: it stores the info, sets up the list, binds the delivery schedules
 * as categories, and asks the presenter for goods. The presenter answers through the View
 * callbacks. Add, reduce and attribute clicks go through AddOrReduceGoodDelegate with cart
 * requests built from the stored info. Cart changes arrive both from the global
 * ShopCartSubscription, registered in initView and unregistered in onDestroy, and from the view
 * model's miniShopCartData.
 */
package com.ca.jalvabex.customer.app.school_meals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseFragment

import com.ca.jalvabex.android.restaurant.gooddetail.extension.getPriceColor
import com.ca.jalvabex.android.restaurant.gooddetail.extension.getVipPriceTagInfo
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.GoodAttributesCallBackModel
import com.ca.jalvabex.customer.app.p_goods.common.extension.getAddOrReduceGioModule
import com.ca.jalvabex.customer.app.p_goods.common.extension.getGoodTimeModel
import com.ca.jalvabex.customer.app.p_restaurant.detail.AddOrReduceGoodDelegate
import com.ca.jalvabex.customer.app.p_restaurant.detail.AddOrReduceGoodModule
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.ProductCouponBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsAttributeUIModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantViewModelBean
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartObserver
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartSubscription
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.DoAddGoodsToShopCartUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.customer.app.restaurantdetail.view.dialog.GoodShowTimeDialog
import com.ca.jalvabex.customer.app.school_meals.observer.SchoolMealsRestaurantDetailViewModel
import com.ca.jalvabex.customer.databinding.FragmentSchoolMealsRestaurantGoodsListBinding
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.restaurant.shool_meals.SchoolMealsDeliveryScheduleInfo
import com.ca.jalvabex.model.restaurant.shool_meals.SchoolMealsRestaurantDetailInfo
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen

class SchoolMealsRestaurantGoodsListFragment :
    KTXSupportBaseFragment<FragmentSchoolMealsRestaurantGoodsListBinding, SchoolMealsRestaurantGoodsListPresenter>(),
    SchoolMealsRestaurantGoodsListContact.View {

    companion object {
        const val TAG = "SchoolMealsRestaurantGoodsListFragment"
        private const val ADD_GOOD_DELAY = 300L
        /**
         * Argument key under which newInstance stores the institution id; a null id is stored as a
         * null value.
         */
        const val KEY_INSTITUTION_ID = "key_institution_id"
        /**
         * Analytics event name, sent every time initGoodsListView runs.
         */
        const val SCAN_GIO_EVENT_KEY = "HotLunchMenuView"
        /**
         * Creates the fragment through the manager's fragment factory rather than a constructor,
         * then attaches the arguments before returning; the final cast assumes the factory returns
         * this class for the given name.
         */
        fun newInstance(
            manager: FragmentManager,
            institutionId: String?,
        ): SchoolMealsRestaurantGoodsListFragment {

            val bundle = bundleOf(
                KEY_INSTITUTION_ID to institutionId,
            )
            val fragment = manager.fragmentFactory.instantiate(
                ClassLoader.getSystemClassLoader(),
                SchoolMealsRestaurantGoodsListFragment::class.java.name,
            )
                .apply { arguments = bundle }

            return fragment as SchoolMealsRestaurantGoodsListFragment
        }
    }

    private lateinit var schoolMealsDetailViewModel: SchoolMealsRestaurantDetailViewModel
    /**
     * Latest detail info from the view model, null until the first emission; until then item
     * clicks do nothing, cart updates are ignored and add/reduce modules carry a null request.
     */
    private var schoolMealsRestaurantDetailInfo: SchoolMealsRestaurantDetailInfo? = null
    private var skeletonScreen: SkeletonScreen? = null
    /**
     * One instance is kept so that the same object passed to registerShopCartObserver is the one
     * removed in onDestroy.
     */
    private val shopCartObserver = ShopCartObserverImpl()
    /**
     * Lazy, so the delegate is only built on the first add, reduce or attribute click.
     */
    private val addOrReduceGoodDelegate by lazy {
        AddOrReduceGoodDelegate(this)
    }


    override fun createViewBinding(
        inflater: LayoutInflater, container: ViewGroup?,
    ): FragmentSchoolMealsRestaurantGoodsListBinding {
        return FragmentSchoolMealsRestaurantGoodsListBinding.inflate(inflater, container, false)
    }

    override fun createFactory(): IPresenter.Factory<SchoolMealsRestaurantGoodsListPresenter> {
        return IPresenter.Factory { SchoolMealsRestaurantGoodsListPresenter() }
    }

    /**
     * The skeleton is shown before the view model is observed, so the placeholder is visible while
     * detail info and goods are still loading.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        initSkeletonScreen()
        initViewModel()
        registerObserver()
    }

    /**
     * Does nothing while detail info is null; otherwise hands the page info and the clicked goods
     * to the presenter to open the detail page, with null as the last argument.
     */
    val goodsItemClickBlock: (goods: GoodsDetailsBean) -> Unit = {
        schoolMealsRestaurantDetailInfo?.apply {
            supportPresenter.startGoodsDetailPage(mContext, this, it, null)
        }
    }

    /**
     * Applies only when the page has a shipping type, the bean's type matches it and the payload
     * is a MiniShopCartBeanWrapper. Example: a page whose shippingType is null gets a bean of type
     * 30 from ShopCartObserverImpl, but the null check returns first, so the list is left
     * unchanged.
     */
    private fun updateGoodsListByShopCart(bean: RestaurantViewModelBean<*>) {
        schoolMealsRestaurantDetailInfo?.apply {
            if (shippingType == null || bean.shippingType != shippingType || bean.data !is MiniShopCartBeanWrapper) {
                return
            }
            val shopCartBeanWrapper = bean.data as MiniShopCartBeanWrapper
            mViewBinding.goodsListView.updateGoodsListByShopCart(shopCartBeanWrapper)
        }
    }

    /**
     * The subscription is a process-wide singleton, so this registration must be matched by the
     * unregister in onDestroy.
     */
    private fun registerObserver() {
        ShopCartSubscription.getInstance().registerShopCartObserver(shopCartObserver)
    }

    private fun initSkeletonScreen() {
        skeletonScreen = Skeleton.bind(mViewBinding.skeletonViewSwitch)
            .load(R.layout.item_skeleton_restaurant_detail_bottom_view)
            .show()
    }

    /**
     * Scoped to requireActivity(), so this fragment reads the same instance as the host activity.
     * Every emission re-runs list setup, category binding and the goods request; none of them runs
     * only once.
     */
    private fun initViewModel() {
        schoolMealsDetailViewModel = ViewModelProvider(requireActivity()).get(
            SchoolMealsRestaurantDetailViewModel::class.java,
        )

        schoolMealsDetailViewModel.schoolMealsRestaurantDetailLiveData.observe(
            viewLifecycleOwner,
        ) {
            schoolMealsRestaurantDetailInfo = it

            initGoodsListView(it.couldCommitOrder())
            updateGoodsCategoryList(it)

            // The shipping type is passed as a string (null stays null), and null schedule entries
            // are dropped before the request.
            queryGoodsList(it.cartId,
                it.shippingType?.toString(),
                it.institutionId,
                it.deliveryScheduleList?.filterNotNull())
        }
    }


    /**
     * The scroll callback moves the category bar's highlight to the category id reported by the
     * list; the sticky header view is handed over for the list to use.
     */
    private fun initGoodsListView(couldCommitOrder: Boolean) {
        AnalyticsManager.growingIOServer.event(SCAN_GIO_EVENT_KEY, null)
        viewBinding.goodsListView.initView(couldCommitOrder,
            { _, categoryId ->
                mViewBinding.goodsCategoryListView
                    .moveToSelectedCategory(categoryId)
            },
            true,
            viewBinding.goodsStickyHeaderView)
        viewBinding.goodsListView.setOnGoodsViewClickListener(OnGoodsViewClickListenerImpl())
    }

    /**
     * A null or empty schedule list is turned into null, so the category bar is neither shown nor
     * bound and cart observation is not started.
     */
    private fun updateGoodsCategoryList(detailInfo: SchoolMealsRestaurantDetailInfo) {
        var categoryList = detailInfo.deliveryScheduleList
        categoryList = if (categoryList.isNullOrEmpty()) {
            null
        } else {
            categoryList
        }
        categoryList?.let {
            viewBinding.goodsCategoryListView.visibility = View.VISIBLE
            // The first callback scrolls the list to the chosen category and asks the view model
            // to collapse the app bar. The second turns the list's nested scrolling off while its
            // flag is true and back on when it is false.
            viewBinding.goodsCategoryListView.bindData(categoryList.filterNotNull(),
                { categoryId ->
                    mViewBinding.goodsListView.smoothToPosition(categoryId)
                    schoolMealsDetailViewModel.appBarSetExpandedData(false)
                }, {
                viewBinding.goodsListView.setNestedScrollingEnabled(!it)
            })

            // Cart observation starts on a later main-thread pass, after the categories have been
            // bound. It uses the fragment view as lifecycle owner and keeps a single observer.
            viewBinding.goodsCategoryListView.post {
                // If the view has been destroyed before this posted block runs, there is no view
                // lifecycle owner and nothing is observed.
                viewLifecycleOwnerLiveData.value?.let { owner ->
                    schoolMealsDetailViewModel.miniShopCartData.removeObservers(owner)
                    schoolMealsDetailViewModel.miniShopCartData.observe(owner) {
                        mViewBinding.goodsCategoryListView.updateCategoryNumberByShopCart(it?.miniShopCartBean)
                    }
                }
            }
        }
    }


    /**
     * Fills the fields shared by add and reduce requests. The cart, trace and institution ids come
     * from the page, while the sku, restaurant and delivery window come from the goods. A null
     * page shipping type falls back to 1.
     */
    private fun createShopCartRequestBuilder(
        pageModel: SchoolMealsRestaurantDetailInfo,
        goodBean: GoodsDetailsBean,
    ): DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest.Builder {
        val builder = DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest.Builder()
        builder.setCartId(pageModel.cartId)
        builder.setGoodsIdentityType(goodBean.goodsIdentityType)
        builder.setSkuId(goodBean.goodsId)
        builder.setShippingType(pageModel.shippingType ?: 1)
        builder.setRTraceId(pageModel.traceId)
        builder.setGTraceId(goodBean.getgTraceId())
        builder.setInstitutionId(pageModel.institutionId)
        builder.setDeliveryStartTime(goodBean.deliveryStartTime.toString())
        builder.setDeliveryEndTime(goodBean.deliveryEndTime.toString())
        builder.setRestaurantId(goodBean.resolvedRestaurantId)
        return builder
    }

    /**
     * @param goodBean 商品详情
     * @param isAddGood 是否增加商品 ，如果为null则代表正常展示页请求
     */
    private fun getAddOrReduceGoodModule(
        goodBean: GoodsDetailsBean,
        isAddGood: Boolean? = null,
    ): AddOrReduceGoodModule {
        // Null when detail info has not arrived; true sets the add type, false the reduce type,
        // and null leaves the type unset, as used for the attribute dialog.
        val request = schoolMealsRestaurantDetailInfo?.let { pageModel ->
            createShopCartRequestBuilder(pageModel, goodBean).apply {
                if (isAddGood != null) {
                    if (isAddGood) {
                        setAddType()
                    } else {
                        setReduceType()
                    }
                }
            }.build()
        }
        // The general key and the analytics module come from the goods even when the request is
        // null.
        return AddOrReduceGoodModule.Builder().apply {
            this.request = request
            generalKey = goodBean.resolvedGeneralKey
            //埋点module构建
            gioModule = goodBean.getAddOrReduceGioModule()
        }.build()
    }


    /**
     * A null start location skips the fly-in animation; otherwise the view model is given the
     * coordinates to animate.
     */
    private fun addGoodsAnimation(startLocation: IntArray?) {
        startLocation?.apply {
            schoolMealsDetailViewModel.addGoodAnimData(this)
        }
    }

    /**
     * Data for the attribute dialog's header; couldCommitOrder falls back to false while detail
     * info is not loaded.
     */
    private fun getGoodsAttributeUIModel(goodData: GoodsDetailsBean, locationArray: IntArray?): GoodsAttributeUIModel {
        return GoodsAttributeUIModel.build {
            setGoodsPhotoUrl(goodData.photo)
            setGoodsName(goodData.name)
            setGoodsPrice(goodData.price)
            setGoodsPriceColor(goodData.getPriceColor())
            setGoodsVipPrice(goodData.getVipPriceTagInfo())
            setGoodsDashPrice(goodData.dashPrice)
            setCouldCommitOrder(schoolMealsRestaurantDetailInfo?.couldCommitOrder() ?: false)
            setLocation(locationArray)
        }
    }

    /**
     * 属性选择返回
     */
    private fun attributeFinishCallBack(data: GoodAttributesCallBackModel?, location: IntArray?) {
        data?.apply {
            // The fly-in runs only for result code 2300 with a non-empty location; any other code,
            // null data or a missing location does nothing.
            if (resultCode == 2300 && location != null && location.isNotEmpty()) {
                //飞入动画
                addGoodsAnimation(location)
            }
        }
    }

    private fun queryGoodsList(
        cartId: String?,
        shippingType: String?,
        institutionId: String?,
        categoryList: List<SchoolMealsDeliveryScheduleInfo>?,
    ) {
        // With no schedules there is nothing to request, so the presenter is not called.
        if (categoryList.isNullOrEmpty()) {
            return
        }
        (supportPresenter as SchoolMealsRestaurantGoodsListPresenter).requestGoodsList(cartId,
            shippingType,
            institutionId,
            categoryList)
    }

    override fun updateGoodsListView(goodsList: List<GoodsListViewTypeBean>) {
        mViewBinding.goodsListView.appendGoodsListData(goodsList)
    }

    /**
     * Reveals the category row and tells the shared view model that the first page of goods has
     * finished loading.
     */
    override fun onLoadingGoodsListComplete() {
        viewBinding.llCategory.visibility = View.VISIBLE
        schoolMealsDetailViewModel.firstPageGoodsListComplete(true)
    }

    override fun hideSkeletonScreen() {
        skeletonScreen?.hide()
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun onDestroy() {
        super.onDestroy()
        mViewBinding.goodsListView.onDestroy()
        mViewBinding.goodsCategoryListView.onDestroy()
        // Removes the same observer instance that registerObserver added.
        ShopCartSubscription.getInstance().unregisterShopObserver(shopCartObserver)
    }

    override fun onDestroyView() {
        // Hidden before super.onDestroyView so the skeleton is torn down while its view is still
        // attached.
        skeletonScreen?.hide()
        super.onDestroyView()
    }

    /**
     * Inner so that the handlers can reach the detail info, the delegate and the view model; the
     * expand, coupon and ranking callbacks are left empty here.
     */
    inner class OnGoodsViewClickListenerImpl :OnGoodsViewClickListener{

        override fun onNoOnSaleExpandItemClick(
            view: View?,
            data: MutableList<GoodsListViewTypeBean>?,
            position: Int,
            isExpand: Boolean,
        ) {
        }

        override fun onProductCouponClick(
            view: View?,
            data: ProductCouponBean?,
            position: Int,
            location: IntArray?,
        ) {
        }

        override fun onSkipToRankingListClick(styleType: String?, data: GoodsDetailsBean?) {
        }

        override fun onGoodsItemViewClick(view: View?, data: GoodsDetailsBean?, position: Int, location: IntArray?) {
            data?.apply {
                goodsItemClickBlock.invoke(this)
            }
        }

        override fun onGoodsAddClick(view: View?, data: GoodsDetailsBean?, position: Int, location: IntArray?) {
            data?.apply {
                // Builds an add-type module and passes a callback that plays the fly-in from the
                // tapped item's location.
                addOrReduceGoodDelegate.onGoodAddClick(
                    context,
                    getAddOrReduceGoodModule(this, true), {
                    addGoodsAnimation(location)
                })
            }
        }

        override fun onGoodsReduceClick(view: View?, data: GoodsDetailsBean?, position: Int) {
            data?.apply {
                // Builds a reduce-type module; no animation is passed for removal.
                addOrReduceGoodDelegate.onGoodReduceClick(context,
                    getAddOrReduceGoodModule(this, false))
            }
        }

        override fun onGoodsAppointTimeClick(data: GoodsDetailsBean?) {
            data?.apply {
                // The time dialog is shown only when getGoodTimeModel returns a model for this
                // goods.
                mContext.getGoodTimeModel(data)?.apply {
                    GoodShowTimeDialog(mContext, this).showDialog()
                }
            }
        }

        override fun onGoodsAttributesClick(view: View?, data: GoodsDetailsBean?, position: Int, location: IntArray?) {
            data?.apply {
                // Uses a module with no add or reduce type, since the dialog decides the action;
                // its result is routed to attributeFinishCallBack with the original tap location.
                addOrReduceGoodDelegate.onGoodAttributesClick(context,
                    parentFragmentManager,
                    getAddOrReduceGoodModule(this),
                    getGoodsAttributeUIModel(this, location),
                    this) {
                    attributeFinishCallBack(it, location)
                }
            }
        }

    }

    private inner class ShopCartObserverImpl : ShopCartObserver {
        override fun onUpdate(bean: MiniShopCartBeanWrapper, restaurantId: String?) {
            // Events for other institutions are dropped. If both the event's restaurantId and the
            // page info are null they compare equal, the list update then returns early, and only
            // the category counts run.
            if (restaurantId != schoolMealsRestaurantDetailInfo?.institutionId) {
                return
            }
            //默认 30-SCHOOL_MEALS外卖类型
            updateGoodsListByShopCart(RestaurantViewModelBean(
                schoolMealsRestaurantDetailInfo?.shippingType ?: 30,
                bean))
            // Category counts are refreshed even when the shipping-type check in
            // updateGoodsListByShopCart skipped the list update.
            mViewBinding.goodsCategoryListView.updateCategoryNumberByShopCart(bean.miniShopCartBean)
        }

    }
}
