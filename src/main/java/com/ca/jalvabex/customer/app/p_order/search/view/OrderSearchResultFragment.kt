/*
 * Shows order search results in a paged list and starts a search whenever a non-blank keyword is
 * available. The first keyword is read through `IntentStringProperty` under `KEY_KEYWORDS`. Later
 * keywords come from the activity-scoped `OrderHistorySearchViewModel`, and each one is stored
 * back into `keywords` before it is sent to the presenter. The presenter reports back through the
 * `OrderSearchResultIView` callbacks: a first page replaces the adapter data, further pages are
 * appended, and the empty and error states clear the list and swap the adapter's empty view. Item
 * and button clicks first push `true` to the shared view model, then hand off to extension helpers
 * or `OrderButtonsClickDelegate`.
 */
package com.ca.jalvabex.customer.app.p_order.search.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.emptyview.BlankPageView
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseFragment
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ui.deliveryoptions.OrderSlotGuideDialogFragment
import com.ca.jalvabex.customer.app.restaurantdetail.window.FragmentSubmitWindowDelegate
import com.ca.jalvabex.android.orders.list.observer.OrderHistorySearchViewModel
import com.ca.jalvabex.android.orders.search.OrderSearchResultAdapter
import com.ca.jalvabex.android.orders.search.OrderSearchResultListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.groupdelivery.track.OrderTrackUtil
import com.ca.jalvabex.customer.app.p_order.common.ktx.OrderButtonsClickDelegate
import com.ca.jalvabex.customer.app.p_order.common.ktx.clickOrderListItem
import com.ca.jalvabex.customer.app.p_order.common.ktx.clickOrderListRestaurant
import com.ca.jalvabex.customer.app.p_order.common.ktx.isShowChangeAddressDialog
import com.ca.jalvabex.customer.app.p_order.search.presenter.OrderSearchResultPresenter
import com.ca.jalvabex.customer.databinding.OrderSearchResultFragmentLayoutBinding
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.model.order.common.OrderBusinessType
import com.ca.jalvabex.model.order.common.StatusOptButton
import com.ca.jalvabex.model.order.list.OrderListLocalLifeModel
import com.ca.jalvabex.model.order.list.OrderListTakeOutModel
import com.ca.jalvabex.model.order.list.OrderListUIModel

class OrderSearchResultFragment :
    KTXSupportBaseFragment<OrderSearchResultFragmentLayoutBinding, OrderSearchResultPresenter>(),
    OrderSearchResultIView {
    companion object {
        const val KEY_KEYWORDS = "keyWords"
    }

    /**
     * Created once and reused for every search, so each new search replaces its data instead of
     * building a new adapter.
     */
    private val orderSearchResultAdapter by lazy {
        OrderSearchResultAdapter(mutableListOf())
    }

    private val orderButtonsClickDelegate by lazy {
        OrderButtonsClickDelegate(FragmentSubmitWindowDelegate(this))
    }

    /**
     * Obtained from the activity's `ViewModelProvider`, so this instance is shared with any other
     * fragment of the same activity that asks for this class.
     */
    private val orderSearchViewModule by lazy {
        ViewModelProvider(requireActivity()).get(OrderHistorySearchViewModel::class.java)
    }

    /**
     * Reassigned when the view model supplies a new keyword, so the reload button and load-more
     * always search with the most recent keyword.
     */
    private var keywords: String? by IntentStringProperty(KEY_KEYWORDS)

    /**
     * This is the single read point used by `initData`, the reload button and load-more, so all
     * three search with the same current keyword.
     */
    private fun getKeywordInfo(): String? {
        return keywords
    }

    /**
     * Lazy because it needs resources and a context, so it must first be touched only after the
     * fragment is attached.
     */
    private val emptyView by lazy {
        BlankPageView.Builder()
            .setContent(resources.getString(R.string.order_search_search_result_empty_info))
            .setIcon(R.drawable.common_bg_search_empty)
            .build(context)
    }

    /**
     * The reload button repeats the first-page search with the current keyword rather than
     * retrying load-more, so a failed search starts again from the top.
     */
    private val serviceErrorView: BlankPageView by lazy {
        BlankPageView.Builder()
            .setContent(getString(R.string.common_servers_error_prompt_text))
            .setSureBtnContent(getString(R.string.common_servers_error_reload_text)) {
                supportPresenter.requestOrderSearchResultList(getKeywordInfo())
            }.setSureButtonStyle(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.common_color_333333
                ),
                R.drawable.widget_bg_long_btn_stroke_gray
            ).isShowSureBtn(true)
            .setIcon(R.drawable.common_server_error_icon).build(context)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): OrderSearchResultFragmentLayoutBinding {
        return OrderSearchResultFragmentLayoutBinding.inflate(inflater, container, false)
    }

    override fun createFactory(): IPresenter.Factory<OrderSearchResultPresenter> {
        return IPresenter.Factory { OrderSearchResultPresenter() }
    }

    /**
     * The list and its adapter are set up before the keyword observer is registered, so results
     * started by an observed keyword have an adapter to land in.
     */
    override fun initView(view: View?, savedInstanceState: Bundle?) {
        initRecyclerView()
        initViewModule()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // A null or blank keyword sends no request, and the list stays empty until the view model
        // supplies a keyword.
        if (getKeywordInfo().isNotNullOrEmptyOrBlank()) {
            supportPresenter.requestOrderSearchResultList(getKeywordInfo())
        }
    }

    private fun initViewModule() {
        // Blank values are ignored. For example, a keyword of "  " keeps both the previous results
        // and the stored keyword.
        orderSearchViewModule.changeKeywordObserver(this) {
            if (it.isNotNullOrEmptyOrBlank()) {
                keywords = it
                supportPresenter.requestOrderSearchResultList(it)
            }
        }
    }

    private fun initRecyclerView() {
        with(viewBinding.rvOrderSearchResult) {
            layoutManager = LinearLayoutManager(context)
            // The adapter is fully configured (listener, load-more and end message) before it is
            // attached to the RecyclerView.
            orderSearchResultAdapter.run {
                finishInitialize()
                setCustomNoMoreMessage(true, resources.getString(R.string.order_list_end_text))
                setOrderSearchResultListener(object : OrderSearchResultListener {
                    override fun onRestaurantItemClick(
                        bean: OrderListTakeOutModel?,
                        orderType: Int
                    ) {
                        // Every item and button click handler below first reports `true` to the
                        // shared view model, before doing its own work.
                        orderSearchViewModule.changeInputViewFocusObservable(true)
                        bean?.clickOrderListRestaurant(
                            requireContext(),
                            business = OrderBusinessType.WM_BUSINESS_TYPE.type
                        )
                        OrderTrackUtil.searchHistoricalOrdersStoreClick()
                    }

                    override fun onOrderItemClick(bean: OrderListTakeOutModel?, orderType: Int) {
                        orderSearchViewModule.changeInputViewFocusObservable(true)
                        bean?.clickOrderListItem(
                            requireContext(),
                            business = OrderBusinessType.WM_BUSINESS_TYPE.type
                        )
                    }

                    override fun onOrderTakeOutButtonsClick(
                        orderType: Int,
                        bean: OrderListTakeOutModel,
                        buttonBean: StatusOptButton
                    ) {
                        orderSearchViewModule.changeInputViewFocusObservable(true)

                        // When this helper returns `true`, the button action is dropped entirely.
                        // An empty string is passed as its second argument.
                        if (bean.isShowChangeAddressDialog(context, "")) {
                            return
                        }

                        // The take-out path always sends the WM business type and ignores the
                        // incoming `orderType`. The local-life path below passes `orderType`
                        // through unchanged.
                        orderButtonsClickDelegate.clickOrderTakeOutButtons(
                            bean,
                            orderType = OrderBusinessType.WM_BUSINESS_TYPE.type,
                            actionType = buttonBean.actionType
                        )
                    }

                    override fun onOrderLocalLifeButtonsClick(
                        orderType: Int,
                        bean: OrderListLocalLifeModel,
                        buttonBean: StatusOptButton
                    ) {
                        orderSearchViewModule.changeInputViewFocusObservable(true)
                        orderButtonsClickDelegate.clickOrderLocalLifeButtons(bean, orderType, buttonBean.actionType)
                    }

                    // Link and slot-guide callbacks do not report focus to the view model, unlike
                    // the click handlers above.
                    override fun onSkipLink(link: String) {
                        LinkSkipActivityManager.skipActivity(context, link)
                    }

                    override fun onDisplaySlotGuide(
                        address: String?,
                        photos: List<String>,
                        openGuideImageUrl: String?
                    ) {
                        // Uses the child fragment manager, so the dialog is tied to this
                        // fragment's lifecycle.
                        OrderSlotGuideDialogFragment.displayGuideDialog(
                            childFragmentManager,
                            address,
                            photos,
                            openGuideImageUrl
                        )
                    }
                })
                setEnableLoadMore(true)
                // Load-more reads the stored keyword at the time it fires, so it follows the
                // latest search even if the keyword changed after the first page.
                setOnLoadMoreListener(
                    {
                        supportPresenter.loadMoreOrderSearchResultList(getKeywordInfo())
                    },
                    mViewBinding.rvOrderSearchResult
                )
                adapter = orderSearchResultAdapter
                // This decoration overrides nothing, so it adds no offsets and draws nothing.
                addItemDecoration(object : RecyclerView.ItemDecoration() {})
            }
        }
    }

    override fun loadSearchResultListDataComplete(
        orderSearchResultList: MutableList<OrderListUIModel>,
        keyword: String?
    ) {
        // The keyword is set before the data, so the rows bound by `setNewData` already see the
        // new keyword.
        orderSearchResultAdapter.updateKeyword(keyword)
        orderSearchResultAdapter.setNewData(orderSearchResultList)
    }

    override fun loadMoreSearchResultListDataComplete(orderSearchResultList: MutableList<OrderListUIModel>) {
        orderSearchResultAdapter.addData(orderSearchResultList)
    }

    override fun showEmptyView() {
        // The data is cleared first so the adapter has no rows and shows the empty view set on the
        // next line.
        orderSearchResultAdapter.setNewData(mutableListOf())
        orderSearchResultAdapter.emptyView = emptyView
    }

    override fun showServiceErrorView() {
        // Same order as the empty state: the list is cleared, then the server-error view with its
        // reload button is shown in its place.
        orderSearchResultAdapter.setNewData(mutableListOf())
        orderSearchResultAdapter.emptyView = serviceErrorView
    }

    override fun loadMoreFinish(hasNext: Boolean) {
        // `true` re-arms load-more for the next page. `false` ends paging, so further scrolling
        // triggers no more requests.
        if (hasNext) {
            orderSearchResultAdapter.loadMoreComplete()
        } else {
            orderSearchResultAdapter.loadMoreEnd()
        }
    }

    override fun loadMoreFailed() {
        orderSearchResultAdapter.loadMoreFail()
    }

    override fun showLoading() {
        // Loading only toggles the visibility of this layout view. The list and its current
        // content stay in place underneath.
        viewBinding.lottOrderSearchResult.isVisible = true
    }

    override fun dismissLoading() {
        viewBinding.lottOrderSearchResult.isVisible = false
    }
}
