/*
 * Shows the English review list inside the shared review base fragment. It builds an
 * EnRestaurantEvaluateView in code, adds it to the fl_evaluate_list container, and passes the base
 * class's list callbacks to that view: new data, appended pages, load-more end, empty and error
 * states, and item changes. A view-model observer copies cart id, shipping type and sn into
 * fields, pushes them to the view, and keeps the latest info module, so setNewData can use its
 * commit flag, disable message and restaurant state in place of the fragment's own. Calls that
 * arrive before initRecycleView find evaluateView null and do nothing.
 */
package com.ca.jalvabex.customer.app.p_restaurant.evaluate.en.view

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.Observer

import ca.jalvabex.common.base.iml.IPresenter

import com.ca.jalvabex.android.restaurant.evaluate.en.views.EnRestaurantEvaluateListener
import com.ca.jalvabex.android.restaurant.evaluate.en.views.EnRestaurantEvaluateView
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.evaluate.presenter.RestaurantEvaluatePresenter
import com.ca.jalvabex.customer.app.p_restaurant.evaluate.ch.presenter.RestaurantEvaluateListPresenter
import com.ca.jalvabex.customer.app.p_restaurant.evaluate.common.module.EvaluateRestaurantInfoModule
import com.ca.jalvabex.customer.app.p_restaurant.evaluate.common.view.RestaurantReviewBaseFragment
import com.ca.jalvabex.model.restaurant.evaluate.RestaurantEvaluateModule
import com.ca.jalvabex.customer.app.evaluate.model.viewtype.RestaurantEvaluateViewTypeBean

class EnRestaurantReviewFragment : RestaurantReviewBaseFragment() {

    /**
     * Set only in initRecycleView, and every method below reaches it through ?., so earlier calls
     * are silently dropped.
     */
    private var evaluateView: EnRestaurantEvaluateView? = null
    /**
     * Holds the latest emitted module and stays null until the first emission, so setNewData falls
     * back to the fragment's own values.
     */
    private var evaluateInfoModule: EvaluateRestaurantInfoModule? = null

    /**
     * The base class gets a RestaurantEvaluateListPresenter as its RestaurantEvaluatePresenter.
     */
    override fun createFactory(): IPresenter.Factory<RestaurantEvaluatePresenter> =
        IPresenter.Factory { RestaurantEvaluateListPresenter() }

    override fun initViewModule() {
        super.initViewModule()

        restaurantViewModel.updateEvaluateRestaurantInfoModuleObserver()
            .observe(this, Observer {
                cartId = it.cartId
                shippingType = it.shippingType
                sn = it.sn
                evaluateView?.updatePageModule(
                    it.cartId,
                    it.shippingType,
                    it.sn,
                    it.couldCommitOrder,
                    it.disableMessage,
                    it.restaurantState
                )
                // Stored after the view is updated and read later when a fresh page is bound.
                evaluateInfoModule = it
            })
    }

    override fun initRecycleView(view: View) {
        val evaluateListContainer =
            view.findViewById<FrameLayout>(R.id.fl_evaluate_list)

        val evaluateView = EnRestaurantEvaluateView(mContext).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // The local val has the same name, so the field is reached through the qualified this.
            this@EnRestaurantReviewFragment.evaluateView = this
        }

        evaluateView.setEnRestaurantEvaluateListener(object : EnRestaurantEvaluateListener {
            override fun loadMoreData() {
                // Each further page is requested with the filter id that is currently selected.
                loadMoreEvaluateList(selectedId)
            }

            override fun clickRefresh() {
                // Reload the list when filters are shown, otherwise fetch the filters first
                if (tagFlowLayout.visibility == View.VISIBLE){
                    getEvaluateList(selectedId)
                }else{
                    supportPresenter.getEvaluateFilter(restaurantId)
                }
            }
        })
        evaluateListContainer.apply {
            addView(evaluateView)
        }
    }

    override fun setNewData(dataList: MutableList<RestaurantEvaluateViewTypeBean>?) {
        // Each of the three info values falls back on its own; before any emission,
        // couldCommitOrder comes from isCouldCommitOrder.
        val module = RestaurantEvaluateModule(
            restaurantId,
            getShippingType(),
            getCartId(),
            getSn(),
            rTraceId,
            isVipOpen,
            evaluateInfoModule?.couldCommitOrder ?: isCouldCommitOrder,
            evaluateInfoModule?.disableMessage ?: disableMessage,
            evaluateInfoModule?.restaurantState ?: restaurantState,
            pursuitSessionId
        )

        evaluateView?.apply {
            // A null list is bound as an empty one.
            bindData(module, dataList ?: mutableListOf())
        }
    }

    override fun addData(dataList: MutableList<RestaurantEvaluateViewTypeBean>) {
        evaluateView?.apply {
            appendData(dataList)
        }
    }

    override fun isCanLoadMore(canLoadMore: Boolean) {
        evaluateView?.apply {
            loadMoreEnd(canLoadMore)
        }
    }

    override fun notifyItemChanged(position: Int) {
        evaluateView?.apply {
            notifyItemChanged(position)
        }
    }

    override fun showEmptyView() {
        evaluateView?.apply {
            showEmptyView()
        }
    }

    override fun showErrorView() {
        evaluateView?.apply {
            showServerErrorView()
        }
    }

    /**
     * While the view does not exist, an empty list is returned.
     */
    override fun getAdapterList(): List<RestaurantEvaluateViewTypeBean> =
        evaluateView?.getData() ?: mutableListOf()

    override fun getEvaluateList(filterId: String?) {
        // The base request runs first, then the view clears its reviews adapter state.
        super.getEvaluateList(filterId)
        evaluateView?.apply {
            cleanReviewsAdapterState()
        }
    }
}
