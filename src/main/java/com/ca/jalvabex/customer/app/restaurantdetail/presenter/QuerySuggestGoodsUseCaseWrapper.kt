/*
 * Runs the suggested-goods query for a search keyword. Each new query cancels the one before it,
 * the request runs on its own single background thread, and results are delivered on the main
 * thread. The stream from getObserver turns any error into a successful response with no data. It
 * then adds one keyword-based placeholder entry whenever the list is empty, so the observer never
 * gets an empty or failed result. create passes that stream and both schedulers to
 * FTRetrofitClientV3.doHttpRequest. The thread's executor lives until the lifecycle owner is
 * destroyed.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.presenter

import android.text.SpannableString

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.module.SearchSuggestGoodsBean
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QuerySuggestGoodsUseCase
import com.ca.jalvabex.customer.base.FTApplication

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

class QuerySuggestGoodsUseCaseWrapper(lifecycleOwner: LifecycleOwner) :
    QuerySuggestGoodsUseCase(lifecycleOwner) {

    companion object {
        private val querySuggestThreadFactory = ThreadFactory {
            Thread(it).apply {
                name = "query suggest thread"
            }
        }
    }

    /**
     * Because there is one thread, queued queries run one at a time, in the order they were
     * submitted.
     */
    private val executor = Executors.newSingleThreadExecutor(querySuggestThreadFactory)

    init {
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                // shutdown stops new tasks from being accepted but does not interrupt a query that
                // is already running.
                executor.shutdown()
            }
        })
    }

    override fun execute(
        request: SuggestGoodsRequest?,
        observer: BizResultObserver<MutableList<SearchSuggestGoodsBean>, ExtraData>
    ) {
        // Disposing the previous subscription first means a result for an older keyword cannot
        // reach the observer after a newer keyword has been requested.
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        super.execute(request, observer)
    }

    override fun getObserver(request: SuggestGoodsRequest?): Observable<BaseResponse2<MutableList<SearchSuggestGoodsBean>, ExtraData>> {
        return super.getObserver(request)
            .onErrorReturn {
                BaseResponse2<MutableList<SearchSuggestGoodsBean>, ExtraData>()
                    .apply {
                        code = ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode
                    }
            }
            .map {
                var data = it.data
                if (data == null) {
                    data = mutableListOf()
                    it.data = data
                }
                // For keyword "tea" and no matches, the list gets one entry: goodsID "", title
                // "tea", and colorKeyword set to the home_search_v2 string formatted with "tea".
                // With a null request, the keyword is null.
                if (data.isEmpty()) {
                    data.add(
                        SearchSuggestGoodsBean(
                            goodsID = "",
                            goodsTitle = request?.keyword,
                            colorKeyword = SpannableString(
                                FTApplication.getApp()
                                    .getString(R.string.home_search_v2, request?.keyword)
                            )
                        )
                    )
                }
                it
            }
    }

    override fun create(
        request: SuggestGoodsRequest?,
        observer: BizResultObserver<MutableList<SearchSuggestGoodsBean>, ExtraData>
    ): Disposable? {
        // Work is scheduled on the single-thread executor, and the observer is called on the
        // Android main thread.
        return FTRetrofitClientV3.doHttpRequest(
            lifecycleOwner,
            getObserver(request),
            Schedulers.from(executor),
            AndroidSchedulers.mainThread(),
            observer
        )
    }

}
