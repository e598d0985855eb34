/*
 * Shows the goods that match a search keyword in a load-more list. It reads a page model and the
 * keyword from its arguments and sends every load, tap and cart action to its presenter. The
 * presenter answers through the view methods such as updateGoodsList, appendGoodsList and
 * onLoadMoreEnd. A ViewModel scoped to the parent fragment brings in new keywords and clear
 * requests, and it carries out history keywords and input-focus changes. A coroutine tied to the
 * view lifecycle refreshes the flash-sale countdowns of the visible rows once a second until the
 * end time passes.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseFragment
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.IntentStringProperty

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import com.ca.jalvabex.customer.app.analytics.growingio.event.RestaurantGioEventTracker
import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.GoodAttributesCallBackModel
import com.ca.jalvabex.customer.app.p_goods.common.extension.getGoodTimeModel
import com.ca.jalvabex.customer.app.p_goods.common.extension.updateVisibleCountdown
import com.ca.jalvabex.customer.app.p_goods.detail.entity.GoodsRankingListPageModel
import com.ca.jalvabex.customer.app.p_goods.detail.view.GoodsRankingListActivity
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.updateGoodsWithShopCart
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsSearchPageModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.checkCouldSubmitOrder
import com.ca.jalvabex.customer.app.restaurantdetail.observer.GoodsSearchViewModel2
import com.ca.jalvabex.customer.app.restaurantdetail.presenter.GoodsSearchResultV2PresenterImpl
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.divider.NormalGoodsListItemDecoration
import com.ca.jalvabex.customer.app.restaurantdetail.view.dialog.GoodShowTimeDialog
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.SearchGoodsChAdapter
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.MiniShopCartView
import com.ca.jalvabex.customer.bean.PlaceholderBean
import com.ca.jalvabex.customer.databinding.GoodsSearchResultFragmentLayoutV2Binding
import com.ca.jalvabex.customer.manager.PlaceholderViewManager
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.good.MiniShopCartBean

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class GoodsSearchResultV2Fragment :
    KTXSupportBaseFragment<GoodsSearchResultFragmentLayoutV2Binding, GoodsSearchResultV2PresenterImpl>(),
    GoodsSearchResultV2FragmentView {

    /**
     * Both properties are backed by the argument keys in the companion object. When pageModel is
     * null, loading, taps, cart actions and the countdown are all skipped.
     */
    private var pageModel: GoodsSearchPageModel? by IntentParcelableProperty(KEY_PAGE)
    /**
     * This value is reassigned whenever the shared ViewModel posts a new keyword, so later
     * load-more calls and history saves use the latest search term.
     */
    private var keywords: String? by IntentStringProperty(KEY_KEYWORDS)

    /**
     * Created in initView. Any call that reaches it before then throws, which is why the clear
     * observer checks isInitialized first.
     */
    lateinit var goodsResultAdapter: SearchGoodsChAdapter

    // 与父 Fragment 共享的 ViewModel，首次访问时创建
    private var mViewModel: GoodsSearchViewModel2? = null
        get() {
            // Scoped to the parent fragment, so it is shared with the parent's other users. While
            // there is no parent it stays null and is retried on each access, so every caller goes
            // through a safe call.
            if (field == null && parentFragment != null) {
                field = ViewModelProvider(parentFragment!!).get(GoodsSearchViewModel2::class.java)
            }
            return field
        }

    /**
     * Latest cart snapshot. It is seeded from pageModel in initData, replaced by
     * updateGoodsListWithShopCart, and passed to the presenter's add and reduce calls.
     */
    private var miniShopCartData: MiniShopCartBean? = null

    private val mGoodsViewClickListener = OnGoodsViewClickListenerImpl()

    /**
     * Holds at most one countdown, because startSeckillCountdown cancels the previous job before
     * it launches a new one.
     */
    private var countdownJob: Job? = null

    /**
     * Built on first use, which is either the first whole-data change or the first empty result.
     * It needs the fragment's context and starts hidden.
     */
    private val emptyView: PlaceholderViewManager by lazy {
        val placeholderBean = PlaceholderBean(1, getString(R.string.emptyView_goods))
        PlaceholderViewManager(context, placeholderBean, null).apply {
            visibility = View.GONE
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): GoodsSearchResultFragmentLayoutV2Binding {
        return GoodsSearchResultFragmentLayoutV2Binding.inflate(inflater)
    }

    override fun createFactory(): IPresenter.Factory<GoodsSearchResultV2PresenterImpl> {
        return IPresenter.Factory { GoodsSearchResultV2PresenterImpl() }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        //购物车的配置数据
        val miniShopCartConfig = pageModel?.couldCommitOrder ?: true
        val disableCommitOrderMessage = pageModel?.disableCommitOrderMessage ?: ""
        goodsResultAdapter = SearchGoodsChAdapter(
            miniShopCartConfig,
            disableCommitOrderMessage,
            ArrayList()
        )
        with(goodsResultAdapter) {
            finishInitialize()
            // More goods are requested only when both the page model and a non-empty keyword are
            // present; otherwise the callback does nothing.
            setOnLoadMoreListener({
                pageModel?.let { currPageModel ->
                    if (!keywords.isNullOrEmpty()) {
                        supportPresenter.loadMoreGoodsList(currPageModel, keywords!!)
                    }
                }
            }, viewBinding.rvSearchGoods)
            setOnGoodsViewClickListener(mGoodsViewClickListener)
            // A plain row tap sends the same detail-click event as the custom item click, with
            // position "0". It then hands off to the presenter and sets the shared input-focus
            // flag to false.
            setOnItemClickListener { adapter, view, position ->
                val goodsData = goodsResultAdapter.getItem(position)?.goodsData

                val pModel = pageModel
                if (pModel != null && context != null && goodsData != null) {
                    GrowingIOUtils.initGrowingIo(
                        RestaurantGioEventTracker.goodsDetailsClick(
                            goodsData.resolvedRestaurantId,
                            goodsData.goodsId,
                            goodsData.sourceType,
                            "1",
                            "0" // 位置传0
                        )
                    )
                    supportPresenter.onGoodsItemClick(context!!, pModel, goodsData)
                    mViewModel?.changeInputViewFocusLiveDate?.value = false
                }
            }
            // Only whole-data change notifications reach onChanged, so the placeholder's
            // visibility is rechecked on full resets and not on range inserts from appending.
            registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    super.onChanged()
                    emptyView.visibility =
                        if (goodsResultAdapter.data.isEmpty()) View.VISIBLE else View.GONE
                }
            })
        }
        viewBinding.rvSearchGoods.run {
            adapter = goodsResultAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(NormalGoodsListItemDecoration(context))
        }

        // Reports the page-view event each time initView runs. The restaurant id may be null here.
        GrowingIOUtils.initGrowingIo(
            RestaurantGioEventTracker.restGoodsView(pageModel?.restaurantId, "", "1")
        )
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Seeded from the page model so add and reduce have a cart snapshot before the first cart
        // update arrives.
        miniShopCartData = pageModel?.miniShopCartBean
        pageModel?.let { model ->
            if (!keywords.isNullOrEmpty()) {
                // The first load happens only when a keyword exists. The countdown below still
                // starts whenever the page model exists, keyword or not.
                supportPresenter.refreshGoodsList(model, keywords!!)
            }
            startSeckillCountdown(model.flashSaleEndTime)
        }
        initViewModule()
    }

    private fun initViewModule() {
        // Each new keyword is stored even if it is blank, but a refresh is requested only for a
        // non-blank keyword and only when a page model exists.
        mViewModel?.updateResultKeywordLiveDate?.observe(this) { currKeyWord ->
            pageModel?.let { model ->
                keywords = currKeyWord
                if (currKeyWord.isNotNullOrEmptyOrBlank()) {
                    supportPresenter.refreshGoodsList(model, currKeyWord!!)
                }
            }
        }
        // Clearing swaps in an empty list with a bare View as the adapter's empty view, so the "no
        // goods" placeholder does not appear after a clear.
        mViewModel?.cleanResultGoodsListLiveDate?.observe(this) {
            if (::goodsResultAdapter.isInitialized) {
                goodsResultAdapter.setNewData(ArrayList())
                goodsResultAdapter.setEmptyView(View(context))
            }
        }
    }

    /**
     * Finds the cart widget in the host activity by id. Nothing happens if the widget or the
     * location is missing.
     */
    private fun addGoodsAnimation(location: IntArray?) {
        val shopCartView =
            activity?.findViewById<MiniShopCartView>(R.id.shop_cart_card_layout)
        location?.let { shopCartView?.addGoodAnim(it) }
    }

    private fun attributeFinishCallBack(data: GoodAttributesCallBackModel?, location: IntArray?) {
        if (data != null) {
            //选中规格正常回调后，执行加入购物车的动画
            val resultCode = data.resultCode
            // Only result code 2300 with a non-empty location starts the add-to-cart animation.
            // Null data and any other code do nothing.
            if (resultCode != null && resultCode == 2300) {
                if (location != null && location.isNotEmpty()) {
                    addGoodsAnimation(location)
                }
            }
        }
    }

    private fun startSeckillCountdown(endTime: Long?) {
        // A null end time returns before the stop call, so any countdown already running is left
        // as it is.
        if (endTime == null) return

        stopSeckillCountdown()

        // Launched in the view lifecycle scope, so it is cancelled when the view is destroyed. The
        // server timestamp must be non-null, or the !! throws inside the coroutine. For example,
        // with endTime 5000 and server time 2000, a remaining time of 3000 is pushed to the
        // visible rows. Once the server time reaches or passes 5000, the clamped value is 0 and
        // the loop ends.
        countdownJob = viewLifecycleOwner.lifecycleScope.launch {
            while (isActive) {
                val currentTime = ApplicationMemory.getInstance().serverTimeStamp
                val remainingTime = (endTime - currentTime!!).coerceAtLeast(0L)

                if (remainingTime <= 0L) {
                    break
                }

                // 只更新可见列表项的倒计时显示
                updateVisibleCountdown(
                    items = goodsResultAdapter.data,
                    recyclerView = viewBinding.rvSearchGoods,
                    remainTime = remainingTime
                )

                // 每秒更新一次
                delay(1000L)
            }
        }
    }

    /**
     * 停止秒杀倒计时
     */
    private fun stopSeckillCountdown() {
        // Cancellation is cooperative: the loop's isActive check and the suspending delay both end
        // the job.
        countdownJob?.cancel()
        countdownJob = null
    }

    /**
     * Sends the keyword to the shared ViewModel for the history view. It is called by the
     * presenter and by onHiddenChanged.
     */
    override fun saveHistoryKeyword(keywords: String) {
        //保存关键字
        mViewModel?.updateHistoryViewLiveDate?.value = keywords
    }

    /**
     * Replaces the whole list. The keyword is set before the data so that rows bind with it. A
     * null or empty result shows the placeholder as the empty view.
     */
    override fun updateGoodsList(keywords: String?, data: List<GoodsListViewTypeBean>?) {
        goodsResultAdapter.updateKeyword(keywords)
        goodsResultAdapter.setNewData(data)
        if ((data?.size ?: 0) == 0) {
            goodsResultAdapter.setEmptyView(emptyView)
        }
    }

    /**
     * Adds to the existing rows and leaves the empty view alone.
     */
    override fun appendGoodsList(keywords: String?, data: List<GoodsListViewTypeBean>?) {
        goodsResultAdapter.updateKeyword(keywords)
        goodsResultAdapter.appendGoodsList(data)
    }

    /**
     * A failed refresh only ends the load-more state, the same as normal completion. No error is
     * shown here.
     */
    override fun onRefreshFail() {
        goodsResultAdapter.loadMoreComplete()
    }

    override fun onLoadMoreEnd(isEnable: Boolean) {
        goodsResultAdapter.loadMoreEnd(isEnable)
    }

    override fun onLoadComplete() {
        goodsResultAdapter.loadMoreComplete()
    }


    /**
     * Updates the cart counts of the adapter's own list in place, then redraws everything. The
     * redraw also triggers the emptiness check in onChanged.
     */
    override fun updateGoodsListWithShopCart(miniShopCartBean: MiniShopCartBean) {
        this.miniShopCartData = miniShopCartBean

        // 更新列表商品的购物车数量
        goodsResultAdapter.data.updateGoodsWithShopCart(miniShopCartBean)

        goodsResultAdapter.notifyDataSetChanged()
    }

    override fun finishActivity() {
        // Finishes the host activity, with any shared-element transition. It does nothing if the
        // fragment is detached.
        activity?.supportFinishAfterTransition()
    }

    override fun getRestaurantId(): String? {
        return pageModel?.restaurantId
    }

    override fun showLoading() {
        viewBinding.run {
            lottSearchGoods.visibility = View.VISIBLE
        }
    }

    override fun dismissLoading() {
        viewBinding.run {
            lottSearchGoods.visibility = View.GONE
        }
    }

    /**
     * When the fragment becomes hidden, a non-blank current keyword is saved to history.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (isHidden && keywords.isNotNullOrEmptyOrBlank()) {
            saveHistoryKeyword(keywords!!)
        }
    }

    /**
     * An inner class, so it reads the fragment's pageModel, context, presenter and ViewModel
     * directly. The detail, add, reduce and attribute handlers act only when pageModel, context
     * and data are all non-null.
     */
    private inner class OnGoodsViewClickListenerImpl : OnGoodsViewClickListener {

        override fun onGoodsItemViewClick(
            view: View?, data: GoodsDetailsBean?, position: Int, location: IntArray?,
        ) {
            if (pageModel != null && context != null && data != null) {
                GrowingIOUtils.initGrowingIo(
                    RestaurantGioEventTracker.goodsDetailsClick(
                        data.resolvedRestaurantId,
                        data.goodsId,
                        data.sourceType,
                        "1",
                        "0" // 位置传0
                    )
                )
                supportPresenter.onGoodsItemClick(context!!, pageModel!!, data)
                mViewModel?.changeInputViewFocusLiveDate?.value = false
            }
        }

        override fun onGoodsAddClick(
            view: View?, data: GoodsDetailsBean?, position: Int, location: IntArray?,
        ) {
            // The event is reported before checkCouldSubmitOrder, so taps are still logged when
            // ordering is disabled. The animation runs only from the presenter's completion
            // callback.
            if (pageModel != null && context != null && data != null) {
                GrowingIOUtils.initGrowingIo(
                    RestaurantGioEventTracker.goodsAddClick(
                        data.resolvedRestaurantId,
                        data.goodsId,
                        data.sourceType,
                        "2",
                        RestaurantGioEventTracker.createGoodsAddClickItemTypeValue(data.isFanDealsGoods)
                    )
                )
                if (checkCouldSubmitOrder(pageModel)) {
                    supportPresenter.addGoodsToShopCart(
                        context!!,
                        pageModel!!,
                        data, miniShopCartData
                    ) {
                        addGoodsAnimation(location)
                    }
                    mViewModel?.changeInputViewFocusLiveDate?.value = false
                }
            }
        }

        override fun onGoodsReduceClick(view: View?, data: GoodsDetailsBean?, position: Int) {
            if (pageModel != null && context != null && data != null) {
                GrowingIOUtils.initGrowingIo(
                    RestaurantGioEventTracker.goodsAddClick(
                        data.resolvedRestaurantId,
                        data.goodsId,
                        data.sourceType,
                        "2",
                        RestaurantGioEventTracker.createGoodsAddClickItemTypeValue(data.isFanDealsGoods)
                    )
                )
                // Removal follows the same gate as adding: it goes to the presenter only when
                // ordering is allowed, and passes the current cart snapshot.
                if (checkCouldSubmitOrder(pageModel)) {
                    supportPresenter.reduceGoodsToShopCart(
                        context!!,
                        pageModel!!,
                        data,
                        miniShopCartData
                    )
                    mViewModel?.changeInputViewFocusLiveDate?.value = false
                }
            }
        }

        override fun onGoodsAttributesClick(
            view: View?,
            data: GoodsDetailsBean?,
            position: Int,
            location: IntArray?,
        ) {
            // The spec-click report is sent before the null checks, so it is logged on every tap.
            // The detail event that follows uses position "1", unlike the "0" sent for row taps.
            RestaurantGioEventTracker.reportRestGoodSpecClick(1)

            if (pageModel != null && context != null && data != null) {
                GrowingIOUtils.initGrowingIo(
                    RestaurantGioEventTracker.goodsDetailsClick(
                        data.resolvedRestaurantId,
                        data.goodsId,
                        data.sourceType,
                        "1",
                        "1"
                    )
                )
                if (checkCouldSubmitOrder(pageModel)) {
                    // The result of the attribute picker comes back with the tap location, so
                    // attributeFinishCallBack can animate from where the user tapped.
                    supportPresenter.onGoodsAttributesClick(
                        context!!,
                        parentFragmentManager,
                        pageModel!!,
                        data,
                        location
                    ) {
                        attributeFinishCallBack(it, location)
                    }
                    mViewModel?.changeInputViewFocusLiveDate?.value = false
                }
            }
        }

        /**
         * The dialog opens only when a time model can be built for the goods. The focus flag is
         * set to false whenever a context exists, even when data is null.
         */
        override fun onGoodsAppointTimeClick(data: GoodsDetailsBean?) {
            if (context != null) {
                if (data != null) {
                    val currGoodsTimeModel = getGoodTimeModel(context!!, data)
                    if (currGoodsTimeModel != null) {
                        GoodShowTimeDialog(context!!, currGoodsTimeModel).also { dialog ->
                            dialog.showDialog()
                        }
                    }
                }
                mViewModel?.changeInputViewFocusLiveDate?.value = false
            }
        }

        override fun onSkipToRankingListClick(styleType: String?, data: GoodsDetailsBean?) {

            if (context == null) {
                return
            }

            val pursuitSessionId = pageModel?.pursuitSessionId
            val restaurantId = getRestaurantId()
            // Every field is copied from the current page model and may be null. The data argument
            // is not used here.
            val rankingPageModel = GoodsRankingListPageModel(
                restaurantId,
                pageModel?.cartId,
                styleType,
                pageModel?.shippingType,
                pageModel?.couldCommitOrder,
                pageModel?.disableCommitOrderMessage,
                pageModel?.rTraceId,
                pageModel?.sn,
                pursuitSessionId
            )
            GoodsRankingListActivity.startGoodsRankingListActivity(mContext, rankingPageModel)
        }

    }

    /**
     * Callers must put the keyword and page model into the fragment's arguments under these keys
     * for the delegates to read them.
     */
    companion object {
        const val KEY_KEYWORDS = "keywords"
        const val KEY_PAGE = "pageModel"
    }

}
