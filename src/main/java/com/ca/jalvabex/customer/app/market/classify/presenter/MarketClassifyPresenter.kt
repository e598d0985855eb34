/*
 * Loads a restaurant's market category list and drives the classify view from the result.
 * requestMarketCategoryList builds a request from the page model and runs the use case. When the
 * list holds at least one category, it fills the category view, opens the first goods list and
 * handles the just-watched state. An empty list and both error callbacks show the blank page that
 * getEmptyView builds.
 */
package com.ca.jalvabex.customer.app.market.classify.presenter

import android.content.Context
import android.view.View

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.emptyview.BlankPageView
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.common.ktx.showToast

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.market.classify.module.MarketClassifyPageModel
import com.ca.jalvabex.customer.app.market.classify.view.fragment.MarketClassifyIView
import com.ca.jalvabex.customer.app.market.home.usecase.MarketRestAllCategoryListUseCase
import com.ca.jalvabex.customer.app.market.request.MarketBaseRequest

class MarketClassifyPresenter : BasePresenter<MarketClassifyIView>(), MarketClassifyIPresenter {
    /**
     * Created on first use, so getLifecycleOwnerCompat is only called when the first request is
     * made.
     */
    private val mMarketRestCategoryListUseCase by lazy { MarketRestAllCategoryListUseCase(getLifecycleOwnerCompat()) }

    //创建列表空白页
    override fun getEmptyView(context: Context):View{
        // Blank page with the network-error text and the server-error icon, and with no confirm
        // button.
        val view = BlankPageView
            .Builder()
            .setContent(context.resources.getString(R.string.market_networkError))
            .setIcon(R.drawable.common_server_error_icon)
            .isShowSureBtn(false)
            .build(context)
            return view
    }

    override fun requestMarketCategoryList(pageModule: MarketClassifyPageModel?) {
        // Nothing is requested without a view, but the callbacks still use mView?. because the
        // view can detach before the response arrives.
        if(mView == null) return
        mMarketRestCategoryListUseCase.ktxExecute2Inner {
            request = MarketBaseRequest(
                restaurantId = pageModule?.restaurantInfo?.restaurantId,
                shippingType = pageModule?.shippingType,
                goodLabel = pageModule?.goodId?.takeIf { it.isNotNullOrEmptyOrBlank() }?.let { listOf(it) },
                sessionId = pageModule?.sessionId,
                pursuitSessionId = pageModule?.pursuitSessionId)
            // Null entries are dropped first, so a list of only nulls counts as empty and falls
            // through to showEmptyView.
            onSuccess = {
                it?.data?.categories?.filterNotNull()?.takeIf { data -> data.isNotEmpty() }?.let { dataList->
                    mView?.updateCategoryView(it.data!!)
                    // The first goods list gets the filtered, non-null categories, while
                    // updateCategoryView gets the whole unfiltered data object.
                    mView?.showFirstGoodsListFragment(dataList.toMutableList())
                    val isJustWatched = pageModule?.isJustWatched ?: false
                    val message = it.data?.msgInfo?.msg
                    if(isJustWatched){
                        mView?.updateIsJustWatchedState()
                        // Only on a just-watched page: a non-blank msg is shown as a toast, and
                        // otherwise the view is switched to its pack-up state.
                        if(message.isNotNullOrEmptyOrBlank()) showToast(message) else mView?.changeToPackUpState()
                    }
                } ?: mView?.showEmptyView()
            }
            // Business errors get the same blank page as API failures.
            businessError = { _, _, _ ->
                mView?.showEmptyView()
            }

            apiError = { _, _, _ ->   //首次加载失败  就展示空白页
                mView?.showEmptyView()
            }
        }
    }
}
