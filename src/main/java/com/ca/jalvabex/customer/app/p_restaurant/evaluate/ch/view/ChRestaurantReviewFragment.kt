/*
 * Shows a restaurant's reviews inside a ChRestaurantEvaluateView that it builds in code, and
 * passes the base fragment's list callbacks on to that view: new data, appended pages, load-more
 * end, item changes, and the empty and error states. Order details (cart, shipping type, sn and
 * ordering flags) arrive either through a direct call or through a view-model observer. Both paths
 * copy them into inherited fields, refresh the view and keep the module, so later page binds
 * prefer its values.
 */
package com.ca.jalvabex.customer.app.p_restaurant.evaluate.ch.view

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import ca.jalvabex.common.base.iml.IPresenter
import com.ca.jalvabex.android.restaurant.evaluate.ch.views.ChRestaurantEvaluateListener
import com.ca.jalvabex.android.restaurant.evaluate.ch.views.ChRestaurantEvaluateView
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.evaluate.presenter.RestaurantEvaluatePresenter
import com.ca.jalvabex.customer.app.p_restaurant.evaluate.ch.presenter.RestaurantEvaluateListPresenter
import com.ca.jalvabex.customer.app.p_restaurant.evaluate.common.module.EvaluateRestaurantInfoModule
import com.ca.jalvabex.customer.app.p_restaurant.evaluate.common.view.RestaurantReviewBaseFragment
import com.ca.jalvabex.model.restaurant.evaluate.RestaurantEvaluateModule
import com.ca.jalvabex.customer.app.evaluate.model.viewtype.RestaurantEvaluateViewTypeBean

class ChRestaurantReviewFragment : RestaurantReviewBaseFragment() {

    /**
     * Null until initRecycleView runs, so every call made through it before then is skipped.
     */
    private var evaluateView: ChRestaurantEvaluateView? = null
    /**
     * Latest order details. While set, setNewData takes couldCommitOrder, disableMessage and
     * restaurantState from it instead of from the inherited fields.
     */
    private var evaluateInfoModule: EvaluateRestaurantInfoModule? = null

    override fun createFactory(): IPresenter.Factory<RestaurantEvaluatePresenter> {
        // Each call builds a new RestaurantEvaluateListPresenter to act as the fragment's
        // presenter.
        return IPresenter.Factory { RestaurantEvaluateListPresenter() }
    }

    /**
     * Does the same steps as the observer in initViewModule, for callers that hold the fragment
     * directly. The inherited fields are updated so that later list requests and binds use the new
     * cart, and the view is refreshed at once if it already exists.
     */
    fun updateEvaluateRestaurantInfoModule(model: EvaluateRestaurantInfoModule) {
        cartId = model.cartId
        shippingType = model.shippingType
        sn = model.sn
        evaluateView?.updatePageModule(
            model.cartId, model.shippingType,
            model.sn, model.couldCommitOrder,
            model.disableMessage, model.restaurantState
        )
        evaluateInfoModule = model
    }

    override fun initViewModule() {
        super.initViewModule()
        // The fragment is the lifecycle owner, so this observer is tied to the fragment's
        // lifecycle.
        chRestaurantViewModel.updateEvaluateRestaurantInfoModuleObserver().observe(this, {
            cartId = it.cartId
            shippingType = it.shippingType
            sn = it.sn
            evaluateView?.updatePageModule(
                it.cartId, it.shippingType,
                it.sn, it.couldCommitOrder,
                it.disableMessage, it.restaurantState
            )
            evaluateInfoModule = it
        })
    }

    override fun initRecycleView(view: View) {
        val layout = view.findViewById<FrameLayout>(R.id.fl_evaluate_list)
        // The view is built in code and fills the whole FrameLayout. Its listener sends paging and
        // retry requests back to this fragment.
        val newEvaluateView = ChRestaurantEvaluateView(
            mContext
        ).apply {
            layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setChRestaurantEvaluateListener(object : ChRestaurantEvaluateListener {
                override fun loadMoreData() {
                    // The next page is requested for the currently selected filter.
                    loadMoreEvaluateList(selectedId)
                }

                override fun clickRefresh() {
                    // When the filter tag row is shown, only the list for selectedId is reloaded.
                    // When the row is hidden, retry asks the presenter for the filter set of
                    // restaurantId instead.
                    if (tagFlowLayout.visibility == View.VISIBLE) {
                        getEvaluateList(selectedId)
                    } else {
                        supportPresenter.getEvaluateFilter(restaurantId)
                    }
                }
            })
        }
        layout.addView(newEvaluateView)
        evaluateView = newEvaluateView
    }

    override fun setNewData(dataList: MutableList<RestaurantEvaluateViewTypeBean>?) {
        // Each first page rebinds the whole view with a fresh RestaurantEvaluateModule, and values
        // from evaluateInfoModule win over the inherited ones. For example, if the module holds
        // couldCommitOrder = false while isCouldCommitOrder is true, false is bound. A null list
        // is bound as an empty one.
        evaluateView?.bindData(
            RestaurantEvaluateModule(
                restaurantId,
                shippingType,
                cartId,
                sn,
                rTraceId,
                vipOpen = isVipOpen,
                couldCommitOrder = evaluateInfoModule?.couldCommitOrder
                    ?: isCouldCommitOrder,
                disableMessage = evaluateInfoModule?.disableMessage
                    ?: disableMessage,
                restaurantState = evaluateInfoModule?.restaurantState
                    ?: restaurantState,
                pursuitSessionId = pursuitSessionId
            ), dataList ?: ArrayList()
        )
    }

    override fun addData(dataList: MutableList<RestaurantEvaluateViewTypeBean>) {
        evaluateView?.appendData(dataList)
    }

    override fun isCanLoadMore(canLoadMore: Boolean) {
        evaluateView?.loadMoreEnd(canLoadMore)
    }

    override fun notifyItemChanged(position: Int) {
        evaluateView?.notifyItemChanged(position)
    }

    override fun showEmptyView() {
        evaluateView?.showEmptyView()
    }

    override fun showErrorView() {
        evaluateView?.showServerErrorView()
    }

    override fun getAdapterList(): List<RestaurantEvaluateViewTypeBean> {
        // Returns an empty list while the view does not exist yet.
        return evaluateView?.getData() ?: return mutableListOf()
    }

    override fun getEvaluateList(filterId: String) {
        // The base request is started first, and then the view's reviews adapter state is cleared.
        super.getEvaluateList(filterId)
        evaluateView?.cleanReviewsAdapterState()
    }
}
