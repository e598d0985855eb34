/*
 * Presenter for the restaurant search screen. It debounces edits in the search box into a callback
 * and saves trimmed keywords into a local history table. That table is scoped by country,
 * wechatId, gridId and language. It also resolves keyword redirect links from a cache, reporting
 * each hit, and sends metric reports. attachView must run before getSearchWordLinkConfigData,
 * because that is where the link config use case is created.
 */
package com.ca.jalvabex.customer.app.restaurantssearch.presenter

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.cache.SearchWordLinkConfigCacheUtil
import ca.jalvabex.common.dao.AppDatabase
import ca.jalvabex.common.ktx.ktxExecute
import ca.jalvabex.common.ktx.ktxSilentExecute2
import ca.jalvabex.common.utils.DbUtils

import com.ca.jalvabex.customer.app.restaurants.usecase.SearchWorkLinkConfigUseCase
import com.ca.jalvabex.customer.app.restaurantssearch.contact.RestaurantsSearchContact
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.datasource.common.repository.CommonApiRepository
import com.ca.jalvabex.domain.common.ReportGrafanaMetricUseCase
import com.ca.jalvabex.domain.common.ReportSearchCommandUseCase
import com.ca.jalvabex.domain.common.request.ReportGrafanaMetricRequest

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class RestaurantsSearchPresenter(
) : BasePresenter<RestaurantsSearchContact.View>(), RestaurantsSearchContact.Presenter<RestaurantsSearchContact.View> {
    /**
     * Assigned only in attachView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var searchWordLinkConfigDataUseCase: SearchWorkLinkConfigUseCase

    /**
     * 公共接口仓库
     */
    private val commonApiRepository by lazy {
        // A single lazy instance that both reporting use cases share.
        CommonApiRepository()
    }


    /**
     * 上报打点
     */
    private val reportGrafanaMetricUseCase by lazy {
        ReportGrafanaMetricUseCase(lifecycleOwnerCompat, commonApiRepository)
    }

    /**
     * 上报搜索关键字接口
     */
    private val reportSearchCommandUseCase by lazy {
        ReportSearchCommandUseCase(lifecycleOwnerCompat, commonApiRepository)
    }


    /**
     * 获取当前缓存的语言
     */
    private val language: String by lazy {
        // Read once, on the first saveHistoryKeyword, from the attached view's activity. Later
        // language changes are not picked up by this presenter.
        InternationalLanguageManager.getInstance().getCachedLanguageType(view.getActivity())
    }
    override fun attachView(view: RestaurantsSearchContact.View) {
        super.attachView(view)
        searchWordLinkConfigDataUseCase = SearchWorkLinkConfigUseCase(lifecycleOwnerCompat)
    }

    /**
     * 监听输入框变化，防抖后回调输入内容
     */
    @SuppressLint("CheckResult")
    override fun monitorInputBoxChanges(etSearchRestaurant: EditText, changeListener: (String) -> Unit) {
        // The TextWatcher is added when the Observable is subscribed, so each call adds one more
        // watcher to the EditText. With the 300 ms debounce, typing "a", "ab", "abc" quickly
        // delivers only "abc", 300 ms after the last edit, on the main thread. Errors go to an
        // empty handler.
        val searchSubscription = Observable.create(ObservableOnSubscribe<String> { emitter ->
            etSearchRestaurant.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    emitter.onNext(s.toString())
                }
            })
        }).debounce(pickIntervalTime.toLong(), TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ changeListener(it) }, {})
        // Registered with the presenter so it can be disposed together with its other
        // subscriptions.
        addSubscription(searchSubscription)
    }

    /**
     * 保存搜素历史数据
     *
     * @param keyword
     */
    @SuppressLint("CheckResult")
    override fun saveHistoryKeyword(keyword: String) {
        // Blank input such as "   " is never saved. Because the keyword is trimmed, " pizza " and
        // "pizza" are stored as the same entry.
        if (keyword.trim().isEmpty()) return
        addSubscription(DbUtils.runDbTaskForRxJava<Any>({
            val dao = AppDatabase.getInstance(FTApplication.getApp()).searchRestaurantHistoryDao()
            // The save time in epoch milliseconds, passed to updateKeyword for this keyword.
            val date = System.currentTimeMillis()
            // The row is keyed by the current country code, wechatId as a string, gridId and the
            // cached language, so each of these scopes has its own history.
            dao.updateKeyword(
                    ApplicationMemory.getInstance().getCountryCode(),
                    ApplicationMemory.getInstance().wechatId.toString(),
                    ApplicationMemory.getInstance().gridId,
                    date,
                    keyword.trim(),
                    language
            )
            // The task's return value is unused, so the block yields null (and the empty result
            // callback never runs), as in the order search history.
            null
        }, {}))
    }


    /**
     * 搜索链接配置
     */
    fun getSearchWordLinkConfigData() {
        // Sends a null request and sets no callbacks here, so any result is not routed to the view
        // by this presenter.
        searchWordLinkConfigDataUseCase.ktxExecute(null)
    }


    /**
     * 上报打点
     */
    fun reportGrafanaMetric(name: String) {
        reportGrafanaMetricUseCase.ktxSilentExecute2 {
            // Only the metric name is sent, and the outcome is ignored.
            request = ReportGrafanaMetricRequest(name = name)
        }
    }

    /**
     * 搜索关键字拦截跳转页面如果不需要跳转，将会返回Null
     * @param keywords 搜索关键字
     */
    fun getSearchWordLink(keywords: String?): String? {
        val searchWordLink = SearchWordLinkConfigCacheUtil.getInstance().getSearchWordLink(keywords)
        // The report is sent only for a non-blank link. The link is returned unchanged either way,
        // whether null, empty or a URL.
        if (searchWordLink.isNotNullOrEmptyOrBlank()) {
            reportSearchCommand(command = keywords)
        }
        return searchWordLink
    }

    /**
     * 上报搜索关键字
     * @param command 被搜索的关键字
     */
    fun reportSearchCommand(command: String?) {
        reportSearchCommandUseCase.ktxSilentExecute2 {
            // The raw keyword, not trimmed and possibly null, is the whole request.
            request = command
        }
    }
    /**
     * The debounce window, in milliseconds, used by monitorInputBoxChanges.
     */
    companion object {
        /**
         * 间隔时间
         */
        const val pickIntervalTime: Int = 300
    }
}
