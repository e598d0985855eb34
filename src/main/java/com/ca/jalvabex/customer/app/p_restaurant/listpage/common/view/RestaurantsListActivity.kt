/*
 * Hosts the restaurant list screen: a collapsing header with search, a category bar, an optional
 * recommended-goods strip and a ViewPager with one list fragment per category. Launch options
 * arrive as intent extras and are exposed through the contract properties that the presenter and
 * fragments read. The screen asks the presenter for categories and recommended goods, and the
 * results come back through initCategory and initRecommendGoods. Header collapse, back-to-top and
 * the filter container are shared with the fragments through RestaurantsListViewModel. An
 * auto-refresh event rebuilds the whole activity.
 */
package com.ca.jalvabex.customer.app.p_restaurant.listpage.common.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.login.obsever.FTLoginResultObserver
import ca.jalvabex.android.router.JustRouter
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXFragmentViewPagerAdapter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshConfig
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshListener
import ca.jalvabex.common.ktx.IntentBooleanProperty
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.utils.UserInfoHolder
import ca.jalvabex.common.utils.Utils
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTracker
import com.ca.jalvabex.customer.app.p_restaurant.listpage.common.RestaurantListFragmentRoute
import com.ca.jalvabex.customer.app.p_restaurant.listpage.common.RestaurantsListContact
import com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.presenter.RestaurantsListPresenter
import com.ca.jalvabex.customer.app.restaurants.model.ui.RecommendGoodsModuleBean
import com.ca.jalvabex.customer.app.restaurants.view.InformalFlowItemClickListener
import com.ca.jalvabex.customer.app.restaurantssearch.model.CategoryBean
import com.ca.jalvabex.customer.app.restaurantssearch.model.ItemsBean
import com.ca.jalvabex.customer.app.restaurantssearch.usecase.CategoryUseCase
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.common.view.RestaurantsSearchActivity
import com.ca.jalvabex.customer.app.restaurantssearch.view.widgets.CategoryView
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.ActivityRestaurantsListBinding
import com.ca.jalvabex.customer.widget.AppBarStateChangeListener
import com.google.android.material.appbar.AppBarLayout
import com.ca.jalvabex.customer.app.p_restaurant.listpage.common.observer.RestaurantsListViewModel

/**
 * 餐厅列表Activity
 */
class RestaurantsListActivity :
    KTXSupportBaseActivity<ActivityRestaurantsListBinding, RestaurantsListPresenter>(),
    RestaurantsListContact.View {

    /**
     * Extra keys shared by the launcher below and the intent-backed properties, so both sides must
     * use the same constants.
     */
    companion object {
        //shippingType
        const val SHIPPING_TYPE = "shippingType"

        //link
        const val LINK = "link"

        //source
        const val SOURCE = "source"

        //showGoods
        const val SHOW_GOODS = "showGoods"

        /**
         * 启动餐厅列表Activity
         * @param context 上下文
         * @param shippingType  shippingType
         * @param link link
         * @param source source
         */
        fun startRestaurantsListActivity(
            context: Context,
            shippingType: String? = "",
            link: String? = "",
            source: String? = "",
            showGoods: Boolean? = false,
        ) {
            // Every option is written as an extra even when left at its default, and the property
            // getters turn null back into the fallback values.
            context.startActivity(
                createIntent(
                    Intent(
                        context,
                        RestaurantsListActivity::class.java
                    ),
                    SHIPPING_TYPE to shippingType,
                    LINK to link,
                    SOURCE to source,
                    SHOW_GOODS to showGoods
                )
            )
        }
    }

    /**
     * activity intent  shippingType
     */
    private val intentShippingType: String? by IntentStringProperty(SHIPPING_TYPE)

    /**
     * activity intent  link
     */
    private val intentLink: String? by IntentStringProperty(LINK)


    /**
     * activity intent  source
     */
    private val intentSource: String? by IntentStringProperty(SOURCE)

    /**
     * activity intent  showGoods
     */
    private val intentShowGoods: Boolean? by IntentBooleanProperty(SHOW_GOODS)

    /**
     * 监听Appbar折叠打开的监听 .
     */
    private val onOffsetChangedListener =
        object : AppBarStateChangeListener() {
            // Collapsed is the only state that counts; expanded and any in-between state both give
            // false to the category bar and the view model.
            override fun onStateChanged(
                appBarLayout: AppBarLayout,
                state: State,
            ) {
                mViewBinding.restaurantsListCategory.setSimpleState(state == State.COLLAPSED)
                restaurantsListViewModule.appbarCollapsedObservable(state == State.COLLAPSED)
            }

            override fun onVerticalOffsetChanged(verticalOffset: Int) {
            }
        }

    /**
     * The presenter is built through a factory, so the base activity decides when it is created
     * and supplies it as supportPresenter.
     */
    override fun createFactory(): IPresenter.Factory<RestaurantsListPresenter> {
        return IPresenter.Factory {
            RestaurantsListPresenter()
        }
    }

    /**
     * Assigned only in initViewModel, so anything that reads it must run after initView has
     * finished.
     */
    lateinit var restaurantsListViewModule: RestaurantsListViewModel;

    override fun createViewBinding(): ActivityRestaurantsListBinding {
        return ActivityRestaurantsListBinding.inflate(layoutInflater)
    }

    /**
     * The header, back-to-top, cart and app bar are wired before the view model is fetched; the
     * list pages are not built here but in initCategory.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initTopView()
        initMoveToTop()
        initMaxCart()
        initAppBar()
        initViewModel()
    }

    /**
     * Both requests go out on every creation, including the one triggered by auto-refresh.
     */
    override fun initData(savedInstanceState: Bundle?) {
        supportPresenter.requestCategory()
        supportPresenter.requestRecommendGoods()
    }

    /**
     * Back only finishes this screen, and search opens the search screen with the same shipping
     * type, link and source.
     */
    private fun initTopView() {
        mViewBinding.backIv.onNoDoubleClickListener {
            finish()
        }
        // shippingType is the resolved Int, so a missing or empty extra reaches search as "1".
        mViewBinding.searchLin.onNoDoubleClickListener {
            RestaurantsSearchActivity.startRestaurantsSearchActivity(
                this,
                shippingType.toString(),
                link,
                null,
                null,
                source
            );
        }
    }

    /**
     * ViewModelProvider keyed on this activity gives the same instance to the fragments that ask
     * for it with this activity as owner.
     */
    private fun initViewModel() {
        restaurantsListViewModule = ViewModelProvider(this)[RestaurantsListViewModel::class.java]
        //是否显示返回顶部的按钮
        restaurantsListViewModule.showMoveToTopObserver(this) { aBoolean ->
            mViewBinding.backToTop.visibility =
                if (aBoolean == true) View.VISIBLE else View.GONE
        }

        //过滤栏容器
        restaurantsListViewModule.filterContainerViewObservable(viewBinding.restaurantsListFilterContainer);

        //折叠头部
        restaurantsListViewModule.appbarLayoutPackUpObserver(this) { t -> shrinkAppbarLayout(t) }
    }

    /**
     * Tapping back-to-top first expands the header, then tells the view model so the lists can
     * respond.
     */
    private fun initMoveToTop() {
        mViewBinding.backToTop.onNoDoubleClickListener {
            //展开头部
            shrinkAppbarLayout(true)
            restaurantsListViewModule.clickMoveToTopObservable()
        }
    }

    /**
     * true expands the app bar and false collapses it, despite the method name.
     */
    private fun shrinkAppbarLayout(unfold: Boolean) {
        mViewBinding.restaurantsListAppBar.setExpanded(unfold)
    }

    /**
     * A guest goes through login first and reaches the cart only after loginSuccess; cancelling
     * leaves the screen unchanged.
     */
    private fun initMaxCart() {
        mViewBinding.maxCart.setOnClickListener {
            if (!UserInfoHolder.getmInstance().isLogin) {
                FTLoginUnifyManager.getInstance().startLogin(this, object : FTLoginResultObserver {
                    override fun loginSuccess() {
                        JustRouter.getInstance().path("app/skip/max_shopping_cart").navigation(this@RestaurantsListActivity)
                    }

                    override fun loginCancel() {
                    }
                })
            } else {
                JustRouter.getInstance().path("app/skip/max_shopping_cart").navigation(this)
            }
        }
    }

    /**
     * The 36dp minimum height keeps the category bar visible when collapsed; initCategory resets
     * it to 0 if the bar is hidden.
     */
    private fun initAppBar() {
        mViewBinding.restaurantsListCtl.minimumHeight = getMinimumHeight()
        mViewBinding.restaurantsListAppBar.addOnOffsetChangedListener(onOffsetChangedListener)
    }

    /**
     * Replaces any previous adapter, so each call rebuilds every page from the given items.
     */
    private fun initViewPager(
        itemsList: List<ItemsBean>? = null,
        selectedPosition: Int = 0,
    ) {
        mViewBinding.restaurantsListVp.adapter =
            KTXFragmentViewPagerAdapter(this, getFragmentsList(itemsList))
        // Keeps all pages alive, for example 5 categories give a limit of 5; null or an empty list
        // gives 1, since 0 is not allowed.
        mViewBinding.restaurantsListVp.offscreenPageLimit = (itemsList?.size ?: 1).coerceAtLeast(1)
        // false jumps straight to the page, so opening on the preselected category shows no scroll
        // animation.
        mViewBinding.restaurantsListVp.setCurrentItem(selectedPosition, false)
        // 禁止滑动切换页面
        mViewBinding.restaurantsListVp.isUserInputEnabled = false
    }

    /**
     * One fragment per category in list order, so page index matches the category bar position.
     */
    private fun getFragmentsList(itemsList: List<ItemsBean>?): List<Fragment> {
        val arrayList = ArrayList<Fragment>()
        if (itemsList != null) {
            for (item in itemsList) {
                arrayList.add(getRestaurantsListFragment(item))
            }
        } else {
            // With no categories a single page without an item is still shown; an empty, non-null
            // list produces no pages.
            arrayList.add(getRestaurantsListFragment(null))
        }
        return arrayList
    }

    /**
     * Each page gets the same link, source and shipping type and differs only by its category
     * item.
     */
    private fun getRestaurantsListFragment(itemBean: ItemsBean?): Fragment {
        return RestaurantListFragmentRoute.instance.getRestaurantListFragment(
            supportFragmentManager,
            link,
            source,
            shippingType,
            itemBean
        )
    }


    /**
     * 头部折叠后的最小高度
     * @return Int
     */
    private fun getMinimumHeight(): Int {
        // Collapsed header height, given in dp and converted to pixels for the current screen.
        return Utils.dip2px(this, 36.0f)
    }

    /**
     * A null or empty extra falls back to 1; any other value must be a decimal integer string for
     * toInt to parse.
     */
    override val shippingType: Int
        get() {
            return if (intentShippingType.isNullOrEmpty())
                1
            else
                intentShippingType!!.toInt()
        }

    /**
     * Null extras become empty strings, so callers never need a null check.
     */
    override val link: String
        get() = intentLink ?: ""

    override val source: String
        get() = intentSource ?: ""

    /**
     * Defaults to false when the extra is absent.
     */
    override val isShowGoods: Boolean
        get() = intentShowGoods ?: false

    /**
     * The category request carries the link and shipping type, with an empty string as its middle
     * argument.
     */
    override fun createCategoryRequest(): CategoryUseCase.Request {
        return CategoryUseCase.Request(link, "", shippingType.toString())
    }

    /**
     * Shows the category bar, builds one page per category and opens both on the server-selected
     * position.
     */
    override fun initCategory(categoryBean: CategoryBean) {
        if (categoryBean != null) {
            mViewBinding.restaurantsListCategory.visibility = View.VISIBLE
            // One index drives both the bar and the pager so they start in sync.
            val selectedPosition = categoryBean.selectedPosition
            mViewBinding.restaurantsListCategory.bindData(
                categoryBean.items,
                selectedPosition
            ) {
                GioBaseEventTracker.categoryTabView(shippingType.toString())
            }
            mViewBinding.restaurantsListCategory.setCategoryViewListener(object :
                CategoryView.CategoryViewListener {
                override fun onItemClick(position: Int) {
                    mViewBinding.restaurantsListVp.setCurrentItem(position, false)
                    GioBaseEventTracker.categoryTabClick(shippingType.toString())
                }
            })
            // Built after the click listener is set, so the bar and pager agree from the first
            // tap.
            initViewPager(
                categoryBean.items,
                selectedPosition
            )
        } else {
            // Without categories the bar is hidden and a single default page is built.
            mViewBinding.restaurantsListCategory.visibility = View.GONE
            initViewPager()
        }
        // Dropping the minimum height lets the whole header collapse when there is no bar to keep
        // visible.
        if (mViewBinding.restaurantsListCategory.visibility == View.GONE) {
            //分类按钮显示时候才显示
            mViewBinding.restaurantsListCtl.minimumHeight = 0
        }
    }

    /**
     * The strip is shown only when goods are present; otherwise its visibility is left as the
     * layout set it.
     */
    override fun initRecommendGoods(bean: RecommendGoodsModuleBean) {
        if (bean != null && !bean.goodsList.isNullOrEmpty()) {
            mViewBinding.restaurantsListRecommendGoods.visibility = View.VISIBLE
            mViewBinding.restaurantsListRecommendGoods.bindDataUpdateView(bean)
            mViewBinding.restaurantsListRecommendGoods.setInformationFlowClickListener(
                InformalFlowItemClickListener(this))
        }
    }

    /**
     * Any positive count shows the red cart icon; zero or a negative count shows the normal one.
     */
    override fun updateShopCartCount(count: Int) {
        mViewBinding.maxCart.setImageResource(if (count > 0) R.mipmap.ic_shopping_cart_red else R.mipmap.ic_shopping_cart_normal)
    }

    override val activity: Activity
        get() = this
    /**
     * Runs on every return to the screen, so the cart badge catches up after visiting the cart or
     * logging in.
     */
    override fun onResume() {
        super.onResume()
        // Guests are never queried, so their icon stays as last set.
        if( UserInfoHolder.getmInstance().isLogin) {
            supportPresenter.queryShopCartCount()
        }
    }

    /**
     * 自动刷新配置 .
     *
     * @return AutoRefreshConfig
     */
    override fun getAutoRefreshConfig(): AutoRefreshConfig {
        // Registers auto-refresh under the "REST_AUTO_REFRESH" key, with the interval taken from
        // the application config.
        return AutoRefreshConfig(
            "REST_AUTO_REFRESH",
            true,
            FTApplication.getConfig().refreshTime,
            null,
            true,
            false
        )
    }

    /**
     * 自动刷新回调监听 .
     *
     * @return 当发生自动刷新时重建页面
     */
    override fun getAutoRefreshListener(): AutoRefreshListener {
        return object : AutoRefreshListener {
            override fun onRefresh(eventKey: String, data: Bundle?) {
                // recreate keeps the launch intent, so the rebuilt screen reads the same extras
                // and requests categories and goods again.
                recreate()
            }
        }
    }
}
