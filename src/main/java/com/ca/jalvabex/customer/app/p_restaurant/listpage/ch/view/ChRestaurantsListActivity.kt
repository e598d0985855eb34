/*
 * Hosts a restaurant list screen with a search bar, category tabs, a recommended goods strip and a
 * ViewPager2 holding one list fragment per category. The launch extras are read through intent
 * property delegates and handed to the presenter as shippingType, link, source and isShowGoods.
 * initView wires the views and shows a skeleton placeholder, and initData asks the presenter for
 * categories and recommended goods, whose results come back through initCategory and
 * initRecommendGoods. A shared RestaurantsListViewModel carries move-to-top, app bar and
 * list-complete events between this activity and its fragments.
 */
package com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.login.obsever.FTLoginResultObserver
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXFragmentViewPagerAdapter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshConfig
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshListener
import ca.jalvabex.common.base.view.theme.ThemeData
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.IntentBooleanProperty
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.utils.UserInfoHolder
import ca.jalvabex.common.utils.Utils

import com.ca.jalvabex.android.restaurant.maxshoppingcart.view.MaxShoppingCartActivity
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTracker
import com.ca.jalvabex.customer.app.p_restaurant.listpage.common.RestaurantsListContact
import com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.presenter.RestaurantsListPresenter
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.common.view.RestaurantsSearchActivity
import com.ca.jalvabex.customer.app.restaurants.model.ui.RecommendGoodsModuleBean
import com.ca.jalvabex.customer.app.restaurants.view.InformalFlowItemClickListener
import com.ca.jalvabex.customer.app.restaurantssearch.model.CategoryBean
import com.ca.jalvabex.customer.app.restaurantssearch.model.ItemsBean
import com.ca.jalvabex.customer.app.restaurantssearch.usecase.CategoryUseCase
import com.ca.jalvabex.customer.app.restaurantssearch.view.widgets.CategoryView
import com.ca.jalvabex.customer.databinding.ActivityRestaurantsListBinding
import com.ca.jalvabex.customer.widget.AppBarStateChangeListener
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.google.android.material.appbar.AppBarLayout

import com.ca.jalvabex.customer.app.p_restaurant.listpage.common.observer.RestaurantsListViewModel

class ChRestaurantsListActivity : KTXSupportBaseActivity<ActivityRestaurantsListBinding, RestaurantsListPresenter>(),
  RestaurantsListContact.View {

  companion object {
    /**
     * Puts each argument into the intent under the same key that the delegate fields below read
     * back, so the keys must stay in step; an empty shippingType later resolves to 1.
     */
    fun startChRestaurantsListActivity(
      context: Context,
      shippingType: String? = "",
      link: String? = "",
      source: String? = "",
      showGoods: Boolean? = false
    ) {
      context.startActivity(
        createIntent(
          Intent(context, ChRestaurantsListActivity::class.java),
          "shippingType" to shippingType,
          "link" to link,
          "source" to source,
          "showGoods" to showGoods
        )
      )
    }
  }

  private val intentShippingType by IntentStringProperty("shippingType")
  private val intentLink by IntentStringProperty("link")
  private val intentSource by IntentStringProperty("source")
  private val intentShowGoods by IntentBooleanProperty("showGoods")
  private var skeletonView: SkeletonScreen? = null
  lateinit var restaurantsListViewModule: RestaurantsListViewModel
  /**
   * Tells the category view to use its compact state and tells the view model, so fragments can
   * react, whenever the app bar becomes collapsed or leaves that state; raw offset changes are
   * ignored.
   */
  private val onOffsetChangedListener = object : AppBarStateChangeListener() {
    override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
      mViewBinding.restaurantsListCategory.setSimpleState(state == State.COLLAPSED)
      restaurantsListViewModule.appbarCollapsedObservable(state == State.COLLAPSED)
    }
    override fun onVerticalOffsetChanged(verticalOffset: Int) {
    }
  }

  override fun createViewBinding() = ActivityRestaurantsListBinding.inflate(layoutInflater)

  override fun createFactory() = IPresenter.Factory { RestaurantsListPresenter() }

  /**
   * The back-to-top click listener set before initViewModel reads the lateinit view model only
   * when clicked, after this method has assigned it.
   */
  override fun initView(savedInstanceState: Bundle?) {
    initTopView()
    initMoveToTop()
    initMaxCart()
    initAppBar()
    initViewModel()
    initSkeletonScreen()
  }

  /**
   * Both results arrive asynchronously through initCategory and initRecommendGoods, which build
   * the pager and the goods strip.
   */
  override fun initData(savedInstanceState: Bundle?) {
    supportPresenter.requestCategory()
    supportPresenter.requestRecommendGoods()
  }

  private fun initTopView() {
    viewBinding.ivLeftBack.onNoDoubleClickListener() {
      finish()
    }

    // shippingType is the derived Int turned back into text, so a missing extra is sent on as "1".
    viewBinding.tvSearch.onNoDoubleClickListener {
      RestaurantsSearchActivity.startRestaurantsSearchActivity(
        this, shippingType.toString(), link, null, null, source
      )
    }

    // Routes taps on the input field through the search button so both open search the same way.
    viewBinding.tvSearchInput.onNoDoubleClickListener {
      viewBinding.tvSearch.performClick()
    }
  }

  private fun initViewModel() {
    restaurantsListViewModule = ViewModelProvider(this).get(RestaurantsListViewModel::class.java)
    // A null emission hides the button just like false.
    restaurantsListViewModule.showMoveToTopObserver(this) { b ->
      mViewBinding.backToTop.isVisible = b == true
    }

    restaurantsListViewModule.filterContainerViewObservable(viewBinding.restaurantsListFilterContainer)

    restaurantsListViewModule.appbarLayoutPackUpObserver(this) { isShrink ->
      shrinkAppbarLayout(isShrink)
    }

    // The skeleton reference is cleared after hiding, so later completion events only re-show the
    // list container.
    restaurantsListViewModule.restaurantsListCompleteObserver(this) {
      skeletonView?.hide()
      skeletonView = null
      viewBinding.clRestaurantsListView.visibility = View.VISIBLE
    }
  }

  private fun initSkeletonScreen() {
    skeletonView = Skeleton.bind(mViewBinding.skeletonView)
      .load(R.layout.restaurants_list_ch_skeleton_layout)
      .show()
  }

  private fun initMoveToTop() {
    mViewBinding.backToTop.onNoDoubleClickListener {
      // Passes true, which setExpanded treats as expand, before the view model is asked to scroll
      // the list back to the top.
      shrinkAppbarLayout(true)
      restaurantsListViewModule.clickMoveToTopObservable()
    }
  }

  /**
   * The flag goes straight to setExpanded: true expands the app bar and false collapses it.
   */
  private fun shrinkAppbarLayout(isShrink: Boolean) {
    mViewBinding.restaurantsListAppBar.setExpanded(isShrink)
  }

  private fun initMaxCart() {
    mViewBinding.maxCart.setOnClickListener {
      // A logged-out user is sent to login, and the cart opens only from the success callback; the
      // return stops the direct open below.
      if (!UserInfoHolder.getmInstance().isLogin()) {
        FTLoginUnifyManager
          .getInstance()
          .startLogin(this, object : FTLoginResultObserver {
            override fun onLoginSuccess() {
              MaxShoppingCartActivity.startMaxShoppingCartActivity(this@ChRestaurantsListActivity)
            }
          })
        return@setOnClickListener
      }
      MaxShoppingCartActivity.startMaxShoppingCartActivity(this)
    }
  }

  /**
   * Recomputed on each read: 36dp in pixels, used as the collapsing toolbar's minimum height so
   * that strip stays visible when collapsed.
   */
  private val minimumHeight: Int
    get() {
      return Utils.dip2px(this, 36f)
    }

  private fun initAppBar() {
    mViewBinding.restaurantsListCtl.minimumHeight = minimumHeight
    mViewBinding.restaurantsListAppBar.addOnOffsetChangedListener(onOffsetChangedListener)
  }

  /**
   * Swiping is disabled, so pages change only through category tab clicks or the initial
   * selectedPosition.
   */
  private fun initViewPager(items: List<ItemsBean>? = null, selectedPosition: Int = 0) {
    mViewBinding.restaurantsListVp.adapter =
      KTXFragmentViewPagerAdapter(this, getFragmentsList(items, selectedPosition))
    // Keeps every page alive, e.g. 5 categories give a limit of 5; with null items the single page
    // gives 1.
    mViewBinding.restaurantsListVp.offscreenPageLimit = (items?.size ?: 1).coerceAtLeast(1)
    mViewBinding.restaurantsListVp.setCurrentItem(selectedPosition, false)
    mViewBinding.restaurantsListVp.isUserInputEnabled = false
    mViewBinding.restaurantsListVp.registerOnPageChangeCallback(PageChangedCallBack())
  }

  private val fragmentsList = mutableListOf<Fragment>()

  private fun getFragmentsList(
    items: List<ItemsBean>?,
    selectedPosition: Int
  ): List<Fragment> {
    // The shared list is cleared and refilled so its indexes match the adapter pages that
    // PageChangedCallBack walks. With 3 items and selectedPosition 1, the loading flags are true,
    // false, true. Null items give one fragment with a null item; an empty list adds none, because
    // forEachIndexed returns Unit and the fallback runs only for null.
    fragmentsList.clear()
    items?.forEachIndexed { index, itemsBean ->
      fragmentsList.add(getRestaurantsListFragment(itemsBean, index != selectedPosition))
    } ?: fragmentsList.add(getRestaurantsListFragment(null, true))
    return fragmentsList
  }

  private fun getRestaurantsListFragment(itemBean: ItemsBean?, isShowLoading: Boolean) =
    ChRestaurantsListFragment.newInstance(
      supportFragmentManager,
      link,
      source,
      shippingType,
      itemBean,
      isShowLoading
    )

  inner class PageChangedCallBack : ViewPager2.OnPageChangeCallback() {
    // Tells every list fragment whether it is now the visible page, e.g. position 2 makes only
    // index 2 receive true.
    override fun onPageSelected(position: Int) {
      super.onPageSelected(position)
      fragmentsList.forEachIndexed { index, fragment ->
        if (fragment is ChRestaurantsListFragment) {
          fragment.onSelectedInViewPager(index == position)
        }
      }
    }
  }

  /**
   * A null or empty extra means 1; any other text is parsed with toInt, which throws
   * NumberFormatException for non-numeric input.
   */
  override val shippingType get() =
    if (intentShippingType.isNullOrEmpty()) 1 else intentShippingType!!.toInt()

  override val link get() = intentLink ?: ""

  override val source get() = intentSource ?: ""

  override val isShowGoods get() = intentShowGoods ?: false

  /**
   * Builds the category request from link, an empty second argument and the shipping type as text.
   */
  override fun createCategoryRequest() = CategoryUseCase.Request(link, "", shippingType.toString())

  /**
   * With data, the tabs are shown and bound to the selected index, a tab click jumps the pager to
   * the same position without animation and logs a click event, and the pager is built from the
   * same items. The fallback hides the tabs and builds a single-page pager. When the tabs end up
   * gone, the toolbar minimum height is set to 0 so the app bar can collapse completely.
   */
  override fun initCategory(categoryBean: CategoryBean) {
    categoryBean?.also { data ->
      mViewBinding.restaurantsListCategory.apply {
        isVisible = true
        val index = data.selectedPosition
        bindData(data.items, index) {
          // bindData's callback records a category tab view event tagged with the shipping type.
          GioBaseEventTracker.categoryTabView(shippingType.toString())
        }
        setCategoryViewListener(object : CategoryView.CategoryViewListener {
          override fun onItemClick(position: Int) {
            this@ChRestaurantsListActivity.mViewBinding.restaurantsListVp.setCurrentItem(position, false)
            GioBaseEventTracker.categoryTabClick(shippingType.toString())
          }
        })
      }
      initViewPager(data.items, data.selectedPosition)
    } ?: run {
      mViewBinding.restaurantsListCategory.isVisible = false
      initViewPager()
    }
    if (mViewBinding.restaurantsListCategory.isGone) mViewBinding.restaurantsListCtl.minimumHeight =
      0
  }

  /**
   * An empty or null goods list returns early and leaves the strip's visibility as it was, so it
   * is shown only when there is something to display.
   */
  override fun initRecommendGoods(bean: RecommendGoodsModuleBean) {
    bean?.also {
      if (it.goodsList.isNullOrEmpty()) {
        return@also
      }
      mViewBinding.restaurantsListRecommendGoods.apply {
        isVisible = true
        bindDataUpdateView(it)
        setInformationFlowClickListener(InformalFlowItemClickListener(this@ChRestaurantsListActivity))
        setBackgroundColor(ContextCompat.getColor(this@ChRestaurantsListActivity, R.color.common_color_F6F6F6))
      }
    }
  }

  override fun updateShopCartCount(shopCartCount: Int) {
    // Any positive count shows the red cart icon; zero or a negative count shows the normal one.
    if (shopCartCount > 0) mViewBinding.maxCart.setImageResource(R.drawable.common_icon_shopping_cart_red) else mViewBinding.maxCart.setImageResource(
      R.drawable.common_icon_shopping_cart_normal
    )
  }


  override val activity: Activity get() = this

  /**
   * Runs on each resume while logged in, so the cart icon updates after returning from the cart or
   * the login flow.
   */
  override fun onResume() {
    super.onResume()
    if (UserInfoHolder.getmInstance().isLogin) {
      supportPresenter.queryShopCartCount()
    }
  }

  /**
   * Registers auto refresh under the key "REST_AUTO_REFRESH" with the interval taken from
   * ApplicationMemory's refreshTime.
   */
  override fun getAutoRefreshConfig(): AutoRefreshConfig =
    AutoRefreshConfig(
      "REST_AUTO_REFRESH", true, ApplicationMemory.getInstance().refreshTime,
      null, true, false
    )

  override fun getAutoRefreshListener(): AutoRefreshListener =
    object : AutoRefreshListener {
      // Refreshing recreates the activity, so the whole screen is rebuilt rather than only the
      // lists being reloaded.
      override fun onRefresh(eventKey: String, data: Bundle?) {
        recreate()
      }
    }

  /**
   * Sets dark mode and a light grey status bar background for this screen.
   */
  override fun createThemeData(): ThemeData {
    return ThemeData.Builder().setDarkMode(true)
      .setStatusBarBackgroundColor(getCompatColor(R.color.common_color_F4F4F4))
      .setWindowBackgroundStyle(-1).build()
  }
}
