/*
 * Shows the orders still waiting for a review in a RecyclerView, fed by OrderEvaluatedPresenter
 * through the OrderEvaluatedIView callbacks. The presenter sends the first page to
 * loadEvaluateListDataComplete and later pages to loadMoreEvaluateListDataComplete, then closes
 * each load-more with loadMoreFinish or loadMoreFailed. An empty or failed result clears the list
 * and swaps in one of two lazily built blank pages. Item and button taps from the adapter go to
 * order extension helpers and OrderButtonsClickDelegate, while OrderButtonsCallBack adds review
 * tracking. Loads start from onResume, onHiddenChanged, the error page's button and
 * refreshOrderEvaluateList, and the RecyclerView tag picks the Boolean that onResume passes.
 */
package com.ca.jalvabex.customer.app.p_order.list.view

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.emptyview.BlankPageView
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseFragment
import ca.jalvabex.common.ui.deliveryoptions.OrderSlotGuideDialogFragment
import com.ca.jalvabex.customer.app.restaurantdetail.window.FragmentSubmitWindowDelegate
import com.ca.jalvabex.android.orders.list.view.adapter.OrderEvaluateAdapter
import com.ca.jalvabex.android.orders.list.view.adapter.OrderEvaluateListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.evaluate.view.EvaluateEntranceSource
import com.ca.jalvabex.customer.app.p_order.common.ktx.OrderButtonsClickDelegate
import com.ca.jalvabex.customer.app.p_order.common.ktx.OrderTakeOutButtonsCallBackDelegate
import com.ca.jalvabex.customer.app.p_order.common.ktx.clickOrderListItem
import com.ca.jalvabex.customer.app.p_order.common.ktx.clickOrderListRestaurant
import com.ca.jalvabex.customer.app.p_order.common.ktx.isShowChangeAddressDialog
import com.ca.jalvabex.customer.app.p_order.list.presenter.OrderEvaluatedPresenter
import com.ca.jalvabex.customer.databinding.OrderListEvaluatedFragmentLayoutBinding
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.domain.orders.request.OrderEvaluateSource
import com.ca.jalvabex.customer.app.evaluate.track.EvaluateTrackUtils
import com.ca.jalvabex.model.order.common.StatusOptButton
import com.ca.jalvabex.model.order.list.OrderListLocalLifeModel
import com.ca.jalvabex.model.order.list.OrderListTakeOutModel
import com.ca.jalvabex.model.order.list.OrderListUIModel

/**
 * 待评价的订单
 */
class OrderEvaluatedFragment : KTXSupportBaseFragment<OrderListEvaluatedFragmentLayoutBinding, OrderEvaluatedPresenter>(), OrderEvaluatedIView {

    /**
     * Starts with an empty mutable list and is reused for every reload, so all data, load-more
     * state and blank pages go through this one instance.
     */
    private val evaluateAdapter by lazy { OrderEvaluateAdapter(mutableListOf()) }

    /**
     * Handles the take-out and local-life order buttons, with a FragmentSubmitWindowDelegate that
     * wraps this fragment.
     */
    private val orderButtonsClickDelegate by lazy { OrderButtonsClickDelegate(FragmentSubmitWindowDelegate(this)) }

    /**
     * Lazy because it needs resources and a context, which exist only once the fragment is
     * attached; showEmptyView installs it.
     */
    private val emptyView by lazy {
        BlankPageView.Builder()
                .setIconBtnMarginTop(125)
                .setContent(resources.getString(R.string.order_list_evaluate_empty))
                .setIcon(R.drawable.common_bg_search_empty)
                .build(context)
    }

    /**
     * Installed by showServiceErrorView; unlike the empty page, it shows a reload button.
     */
    private val serviceErrorView by lazy {
        BlankPageView.Builder()
                .setIconBtnMarginTop(125)
                .setContent(resources.getString(R.string.common_servers_error_prompt_text))
                .setSureBtnContent(resources.getString(R.string.common_servers_error_reload_text)) {
                    // Reload asks the presenter again and passes true, the same value a first
                    // onResume passes.
                    supportPresenter.requestOrderEvaluateList(true)
                }
                .setSureButtonStyle(ContextCompat.getColor(requireContext(), R.color.common_color_333333), R.drawable.widget_bg_long_btn_stroke_gray)
                .isShowSureBtn(true)
                .setIcon(R.drawable.common_server_error_icon)
                .build(context)
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): OrderListEvaluatedFragmentLayoutBinding {
        return OrderListEvaluatedFragmentLayoutBinding.inflate(inflater, container, false)
    }

    override fun createFactory(): IPresenter.Factory<OrderEvaluatedPresenter> {
        return IPresenter.Factory<OrderEvaluatedPresenter> { OrderEvaluatedPresenter() }
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initRecyclerView()
    }

    /**
     * Reports the UN_EVALUATED source value; this is an override, so it is read by the supertype's
     * code.
     */
    override fun getSource(): Int {
        return OrderEvaluateSource.UN_EVALUATED.source
    }


    /**
     * Replaces the whole list, so a new first page drops any pages loaded before.
     */
    override fun loadEvaluateListDataComplete(orderEvaluateList: MutableList<OrderListUIModel>) {
        evaluateAdapter.setNewData(orderEvaluateList)
    }

    /**
     * Appends a further page after the rows already shown.
     */
    override fun loadMoreEvaluateListDataComplete(orderEvaluateList: MutableList<OrderListUIModel>) {
        evaluateAdapter.addData(orderEvaluateList)
    }

    /**
     * When true, load more is armed again for the next page; when false, the list is marked as
     * ended and the no-more text set in initRecyclerView applies.
     */
    override fun loadMoreFinish(hasNext: Boolean) {
        if (hasNext) {
            evaluateAdapter.loadMoreComplete()
        } else {
            evaluateAdapter.loadMoreEnd()
        }
    }

    override fun loadMoreFailed() {
        evaluateAdapter.loadMoreFail()
    }


    /**
     * Only a parent of type OrderLoginFragment is told the refresh is done; under any other parent
     * the call does nothing.
     */
    override fun refreshFinish() {
        (parentFragment as? OrderLoginFragment)?.refreshFinish()
    }

    /**
     * The old rows are cleared first so that stale orders are not left beside the blank page.
     */
    override fun showEmptyView() {
        evaluateAdapter.setNewData(mutableListOf())
        evaluateAdapter.setEmptyView(emptyView)
    }

    override fun showServiceErrorView() {
        evaluateAdapter.setNewData(mutableListOf())
        evaluateAdapter.setEmptyView(serviceErrorView)
    }


    /**
     * Entry point for other code; it passes false, unlike the error page's reload.
     */
    fun refreshOrderEvaluateList() {
        supportPresenter.requestOrderEvaluateList(false)
    }


    /**
     * Runs once from initView: layout manager, adapter setup, attaching the adapter, then adding
     * the spacing decoration.
     */
    private fun initRecyclerView() {
        val recyclerView = viewBinding.rvEvaluateList
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        val mRecyclerViewAdapter = evaluateAdapter
        mRecyclerViewAdapter.run {
            finishInitialize()
            setCustomNoMoreMessage(true, recyclerView.resources.getString(R.string.restaurants_loadEnd))
            setOrderAllListListener(object : OrderEvaluateListener {
                override fun onRestaurantItemClick(bean: OrderListTakeOutModel, orderType: Int) {
                    bean.clickOrderListRestaurant(requireContext(), orderType)
                }

                override fun onOrderItemClick(bean: OrderListTakeOutModel, orderType: Int) {
                    bean.clickOrderListItem(requireContext(), orderType)
                }

                override fun onOrderTakeOutButtonsClick(orderType: Int, bean: OrderListTakeOutModel, buttonBean: StatusOptButton?) {
                    // If isShowChangeAddressDialog returns true, the button's action is dropped
                    // for this tap.
                    if (bean.isShowChangeAddressDialog(recyclerView.context, "")) return
                    // A new OrderButtonsCallBack is made per tap, so that evaluate screens opened
                    // from here are tracked.
                    orderButtonsClickDelegate.clickOrderTakeOutButtons(bean, orderType, buttonBean?.actionType,OrderButtonsCallBack())
                }

                override fun onOrderLocalLifeButtonsClick(orderType: Int, bean: OrderListLocalLifeModel, buttonBean: StatusOptButton?) {
                    // Local-life buttons skip the address check and pass no callback.
                    orderButtonsClickDelegate.clickOrderLocalLifeButtons(bean, orderType, buttonBean?.actionType)
                }

                override fun onSkipLink(link: String) {
                    LinkSkipActivityManager.skipActivity(recyclerView.context, link)
                }

                override fun onDisplaySlotGuide(address: String?, photos: MutableList<String>, openGuideImageUrl: String?) {
                    OrderSlotGuideDialogFragment.displayGuideDialog(childFragmentManager, address, photos, openGuideImageUrl)
                }
            })
            // Banner links use the same link router as onSkipLink.
            setBannerSkipLinkBlock {
                LinkSkipActivityManager.skipActivity(recyclerView.context, it)
            }
            setEnableLoadMore(true)
            // The presenter fetches the next page and answers through
            // loadMoreEvaluateListDataComplete and loadMoreFinish or loadMoreFailed.
            setOnLoadMoreListener({
                supportPresenter.loadMoreOrderEvaluateList()
            }, mViewBinding.rvEvaluateList)
            recyclerView.adapter = this
            recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    val position = parent.getChildLayoutPosition(view)
                    // The position equal to headers plus data plus footers comes after all of
                    // them; for example 1 header, 10 orders and 0 footers gives position 11, which
                    // gets 60dp of bottom space, while every other row gets 6dp.
                    if (position == headerLayoutCount + data.size + footerLayoutCount) {
                        outRect.bottom = dp2px(60)
                    } else {
                        outRect.bottom = dp2px(6)
                    }
                }
            })
        }
    }

    /**
     * Inner class that keeps the base callback behaviour and adds tracking; it builds its own
     * FragmentSubmitWindowDelegate on the fragment.
     */
    inner class OrderButtonsCallBack : OrderTakeOutButtonsCallBackDelegate(FragmentSubmitWindowDelegate(this@OrderEvaluatedFragment)) {

        override fun startEvaluateActivity(
            orderSn: String?,
            orderBizType: Int,
            businessType: Int,
            entranceSource: EvaluateEntranceSource?,
        ) {
            // Whatever entranceSource the caller gives, ORDER_REVIEW_LIST is passed on; the click
            // is then logged as "Unreviewed" with the business type as text.
            super.startEvaluateActivity(orderSn, orderBizType, businessType, EvaluateEntranceSource.ORDER_REVIEW_LIST)
            EvaluateTrackUtils.orderListReviewClick("Unreviewed", businessType.toString())
        }

        override fun startMyEvaluateActivity(orderSn: String?, businessType: Int) {
            super.startMyEvaluateActivity(orderSn, businessType)
            // Opening a review that already exists is logged under a separate label.
            EvaluateTrackUtils.orderListReviewClick("Unrevieworder", businessType.toString())
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Each time the fragment is shown again, the list is requested with the presenter's
        // default argument.
        if (!hidden) {
            supportPresenter.requestOrderEvaluateList()
        }
    }

    override fun onResume() {
        super.onResume()
        // Skipped while hidden; onHiddenChanged loads the list once the fragment is shown.
        if (isVisible) {
            // A missing or non-Boolean tag counts as true, so the first resume passes true; the
            // tag is then set to false, so later resumes pass false unless other code sets the tag
            // again.
            val isRefresh = (viewBinding.rvEvaluateList.tag as? Boolean) ?: true
            supportPresenter.requestOrderEvaluateList(isRefresh)
            (viewBinding.rvEvaluateList.tag) = false
        }
    }

}
