/*
 * Shows a restaurant list page made of a search bar, a collapsible app bar with a category strip
 * and recommended goods, and a ViewPager2 with one list fragment per category, plus back-to-top
 * and cart buttons. initView wires the widgets and a shared RestaurantsListViewModel, then
 * initData asks the presenter for categories and recommended goods. The presenter answers through
 * initCategory and initRecommendGoods, and initCategory builds the pager. The view model carries
 * app bar state, move-to-top clicks, back-to-top visibility and list completion between this
 * activity and its fragments. List completion is what hides the skeleton screen.
 */
package com.ca.jalvabex.customer.app.p_restaurant.listpage.en.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.login.obsever.FTLoginResultObserver
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshConfig
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshListener
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.IntentBooleanProperty
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.toInt2
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.android.restaurant.maxshoppingcart.view.MaxShoppingCartActivity
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTracker
import com.ca.jalvabex.customer.app.p_restaurant.listpage.common.RestaurantsListFragmentViewPagerAdapter
import com.ca.jalvabex.customer.app.p_restaurant.listpage.en.EnRestaurantsListActivityContact
import com.ca.jalvabex.customer.app.p_restaurant.listpage.en.presenter.EnRestaurantsListActivityPresenter
import com.ca.jalvabex.customer.app.p_restaurant.listpage.en.widgets.EnRestaurantsListCategoryListener
import com.ca.jalvabex.customer.app.p_restaurant.listpage.en.widgets.EnRestaurantsListSearchListener
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.common.view.RestaurantsSearchActivity
import com.ca.jalvabex.customer.app.restaurants.model.ui.RecommendGoodsModuleBean
import com.ca.jalvabex.customer.app.restaurants.view.InformalFlowItemClickListener
import com.ca.jalvabex.customer.app.restaurantssearch.model.CategoryBean
import com.ca.jalvabex.customer.app.restaurantssearch.model.ItemsBean
import com.ca.jalvabex.customer.app.restaurantssearch.usecase.CategoryUseCase
import com.ca.jalvabex.customer.databinding.RestaurantsListEnActivityLayoutBinding
import com.ca.jalvabex.customer.widget.AppBarStateChangeListener
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.google.android.material.appbar.AppBarLayout
import com.ca.jalvabex.customer.app.p_restaurant.listpage.common.observer.RestaurantsListViewModel

/**
 * EnRestaurant list
 *
 **/
class EnRestaurantsListActivity :
    KTXSupportBaseActivity<RestaurantsListEnActivityLayoutBinding, EnRestaurantsListActivityPresenter>(),
    EnRestaurantsListActivityContact.View {

    /**
     * Read from the launching intent under the same keys that startEnRestaurantsListActivity
     * writes; the shipping type is passed on to the presenter, search, tracking and every
     * fragment.
     */
    private val intentShippingType by IntentStringProperty("shippingType")
    private val intentLink by IntentStringProperty("link")
    private val intentSource by IntentStringProperty("source")
    private val intentShowGoods by IntentBooleanProperty("showGoods")

    /**
     * Set in initViewModel; the app bar and back-to-top listeners read it, so they must not fire
     * before initView has finished.
     */
    private lateinit var restaurantsListViewModule: RestaurantsListViewModel

    /**
     * Non-null only while the placeholder is showing; it is cleared on list completion, so a
     * repeated completion event does nothing through the safe call.
     */
    private var skeletonView: SkeletonScreen? = null

    override fun createViewBinding(): RestaurantsListEnActivityLayoutBinding {
        return RestaurantsListEnActivityLayoutBinding.inflate(layoutInflater)
    }

    override fun createFactory() = IPresenter.Factory { EnRestaurantsListActivityPresenter() }

    override fun initView(savedInstanceState: Bundle?) {
        initSearchView()
        initAppBar()
        initMoveToTop()
        initMaxCart()
        initViewModel()
        initSkeletonScreen()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The two requests are independent; results come back through initCategory and
        // initRecommendGoods.
        supportPresenter.requestCategory()
        supportPresenter.requestRecommendGoods(intentShowGoods, intentShippingType)
    }

    private fun initSearchView() {
        viewBinding.vRestaurantsListSearchView.setEnRestaurantsListSearchListener(object : EnRestaurantsListSearchListener {
            override fun onSearchBackClick() {
                finish()
            }

            override fun onSearchInfoClick() {
                // The search page gets the same shipping type, link and source this page was
                // opened with.
                RestaurantsSearchActivity.startRestaurantsSearchActivity(this@EnRestaurantsListActivity, intentShippingType, intentLink, null, null, intentSource)
            }
        })
    }

    private fun initAppBar() {
        mViewBinding.restaurantsListAppBar.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                // One collapsed flag drives both the category strip's compact mode and the shared
                // view model.
                mViewBinding.restaurantsListCategory.setSimpleState(state == State.COLLAPSED)
                restaurantsListViewModule.appbarCollapsedObservable(state==State.COLLAPSED)
            }

            override fun onVerticalOffsetChanged(verticalOffset: Int) {
            }
        })
    }

    private fun initMoveToTop() {
        // Expands the app bar first, then reports the click through the view model.
        mViewBinding.backToTop.onNoDoubleClickListener {
            shrinkAppbarLayout(true)
            restaurantsListViewModule.clickMoveToTopObservable()
        }
    }


    /**
     * 初始化购物车icon
     */
    private fun initMaxCart() {
        mViewBinding.maxCart.setOnClickListener {
            // When logged out, the cart opens only from the onLoginSuccess callback; no other
            // login outcome is handled here.
            if (!UserInfoHolder.getmInstance().isLogin) {
                FTLoginUnifyManager.getInstance().startLogin(this, object : FTLoginResultObserver {
                    override fun onLoginSuccess() {
                        MaxShoppingCartActivity.startMaxShoppingCartActivity(this@EnRestaurantsListActivity)
                    }
                })
            } else {
                MaxShoppingCartActivity.startMaxShoppingCartActivity(this)
            }
        }
    }

    /**
     * 初始化ViewModule
     */
    private fun initViewModel() {
        restaurantsListViewModule = ViewModelProvider(this).get(RestaurantsListViewModel::class.java)
        restaurantsListViewModule.showMoveToTopObserver(this) {
            // Only an exact true shows the button; false or null hides it with GONE.
            mViewBinding.backToTop.visibility = if (it == true) View.VISIBLE else View.GONE
        }
        restaurantsListViewModule.filterContainerViewObservable(viewBinding.restaurantsListFilterContainer)
        restaurantsListViewModule.appbarLayoutPackUpObserver(this) {
            // The observed value goes straight to setExpanded, so true expands and false collapses
            // the app bar.
            shrinkAppbarLayout(it)
        }
        // The skeleton is hidden and dropped, and the real list container is made visible.
        restaurantsListViewModule.restaurantsListCompleteObserver(this) {
            skeletonView?.hide()

            skeletonView = null
            viewBinding.clRestaurantsListView.visibility = View.VISIBLE
        }
    }

    /**
     * 初始化骨架屏
     */
    private fun initSkeletonScreen() {
        // Placeholder layout shown over skeletonView until the list reports completion.
        skeletonView = Skeleton.bind(mViewBinding.skeletonView)
                .load(R.layout.restaurants_list_en_skeleton_layout)
                .show()
    }

    override fun createCategoryRequest(): CategoryUseCase.Request {
        // A null link becomes an empty string; the second argument is always empty.
        return CategoryUseCase.Request(intentLink ?: "", "", intentShippingType)
    }

    override fun initCategory(categoryBean: CategoryBean?) {
        mViewBinding.restaurantsListCategory.apply {
            bindData(categoryBean, object : EnRestaurantsListCategoryListener {
                override fun onCategoryItemClick(position: Int, itemData: ItemsBean?) {
                    mViewBinding.restaurantsListVp.setCurrentItem(position, false)
                    GioBaseEventTracker.categoryTabClick(intentShippingType)
                }

            })
            // Whether bindData left the strip visible decides both the view tracking and the
            // collapsing layout's minimum height: 37 dp converted to pixels when visible, 0
            // otherwise.
            if (visibility == View.VISIBLE) {
                GioBaseEventTracker.categoryTabView(intentShippingType)
                mViewBinding.restaurantsListCtl.minimumHeight = CATEGORY_MINI_HEIGHT.dp2px()
            } else {
                mViewBinding.restaurantsListCtl.minimumHeight = 0
            }
        }
        // Null items are dropped, and a missing selected position falls back to 0.
        initViewPager(categoryBean?.items?.filterNotNull(), categoryBean?.selectedPosition?: 0)
    }

    override fun initRecommendGoods(bean: RecommendGoodsModuleBean?) {
        mViewBinding.restaurantsListRecommendGoods.apply {
            bean?.run module@{
                    // An empty list after removing nulls returns from run, so the widget keeps its
                    // current visibility; a null bean skips the block the same way.
                    goodsList.filterNotNull().ifEmpty { return@module }
                    visibility = View.VISIBLE
                    bindDataUpdateView(this@module)
                    //信息流监听
                    setInformationFlowClickListener(InformalFlowItemClickListener(this@EnRestaurantsListActivity))
                }
        }

    }

    override fun updateShopCartCount(count: Int) {
        // Red icon for any positive count, normal icon for 0 or below.
        mViewBinding.maxCart.setImageResource(if (count > 0) R.drawable.common_icon_shopping_cart_red else R.drawable.common_icon_shopping_cart_normal)
    }

    private fun initViewPager(items: List<ItemsBean>?, selectedPosition:Int){
        mViewBinding.restaurantsListVp.adapter =
            RestaurantsListFragmentViewPagerAdapter(this, ArrayList()).apply {
                // The page count is the item count, or 1 when items is null; that single page gets
                // a null item from getOrNull. Each page id is its position as a Long.
                useFactory(itemCount = { items?.size ?: 1 },
                    fragmentFactory = { position ->
                        return@useFactory getRestaurantsListFragment(
                            items?.getOrNull(
                                position
                            ),
                            isShowLoading = position != selectedPosition
                        )
                    }) { it.toLong() }
            }
        // All pages stay alive off screen; an empty list would give 0, which ViewPager2 rejects,
        // so the value is raised to 1.
        mViewBinding.restaurantsListVp.offscreenPageLimit = (items?.size ?: 1).coerceAtLeast(1)
        // Swiping is off, so pages change only through category clicks or the initial
        // setCurrentItem.
        mViewBinding.restaurantsListVp.isUserInputEnabled = false
        mViewBinding.restaurantsListVp.setCurrentItem(selectedPosition)
    }

    private fun getRestaurantsListFragment(itemBean: ItemsBean?, isShowLoading:Boolean): Fragment {
        // The shipping type string is converted by toInt2 with 1 passed as the argument.
        return EnRestaurantsListFragment.newInstance(supportFragmentManager, intentLink, intentSource, intentShippingType.toInt2(1), itemBean, isShowLoading)
    }

    private fun shrinkAppbarLayout(unfold: Boolean) {
        mViewBinding.restaurantsListAppBar.setExpanded(unfold)
    }

    override fun getAutoRefreshConfig(): AutoRefreshConfig? {
        // Auto refresh is keyed by REST_AUTO_REFRESH, with its interval taken from
        // ApplicationMemory's refreshTime.
        return AutoRefreshConfig(
            "REST_AUTO_REFRESH",
            true,
            ApplicationMemory.getInstance().refreshTime,
            needAutoRefresh = true
        )
    }

    override fun getAutoRefreshListener(): AutoRefreshListener {
        return object : AutoRefreshListener {
            override fun onRefresh(eventKey: String, data: Bundle?) {
                // The whole activity is recreated, so initView and initData run again and every
                // request is repeated.
                recreate()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The count is fetched on every resume while logged in, so the icon updates after
        // returning from login or the cart. While logged out, the icon keeps its last state.
        if (UserInfoHolder.getmInstance().isLogin) {
            supportPresenter.queryShopCartCount()
        }
    }

    companion object {
        //类目栏最小高度
        const val CATEGORY_MINI_HEIGHT = 37

        /**
         * showGoods defaults to false, and the extra keys must match the intent property keys
         * above or the fields read null.
         */
        fun startEnRestaurantsListActivity(context: Context, shippingType: String?, link: String?, source: String?, showGoods: Boolean? = false) {
            context.startActivity(Intent(context, EnRestaurantsListActivity::class.java).createIntent(
                "shippingType" to shippingType,
                "link" to link,
                "source" to source,
                "showGoods" to showGoods
            ))
        }
    }

}
