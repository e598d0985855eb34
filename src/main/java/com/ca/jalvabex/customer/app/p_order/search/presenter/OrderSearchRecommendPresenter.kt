/*
 * Manages order-search history keywords in the local database, scoped to the current country code
 * and cached language. Each task runs through DbUtils.runDbTaskForRxJava and is registered with
 * addSubscription. queryHistoryDao turns the stored entities into plain tag strings for the view.
 * deleteHistoryDao clears them and reports success. saveHistoryKeyword writes a keyword with the
 * current time and delivers nothing back.
 */
package com.ca.jalvabex.customer.app.p_order.search.presenter

import android.content.Context

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.dao.AppDatabase
import ca.jalvabex.common.utils.DbUtils

import com.ca.jalvabex.customer.app.p_order.search.view.OrderSearchRecommendIView
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.dao.searchHistory.SearchOrderKeywordsEntity

class OrderSearchRecommendPresenter : BasePresenter<OrderSearchRecommendIView>(),
    OrderSearchRecommendIPresenter {

    /**
     * Resolved lazily from the view's context on first use, then reused by every later query,
     * delete and save.
     */
    private val language: String by lazy {
        InternationalLanguageManager.getInstance().getCachedLanguageType(view?.mContext)
    }

    override fun queryHistoryDao() {
        addSubscription(DbUtils.runDbTaskForRxJava({
            // The database is opened with the application context, so the task does not hold the
            // view's context.
            val db = AppDatabase.getInstance(FTApplication.getApp() as Context)
            return@runDbTaskForRxJava db.searchOrderKeywordsHistoryDao()
                .queryOrderHistoryKeywordsList(
                    ApplicationMemory.getInstance().getCountryCode(), language
                )
        }, {
            view?.updateHistoryKeyword(transitionHistoryKeyword(it))
        }))
    }

    /**
     * A null list gives an empty list, and null entries and null, empty or blank tags are skipped.
     * For example, tags ["pizza", " ", null] give ["pizza"]. Kept tags are not trimmed.
     */
    private fun transitionHistoryKeyword(it: List<SearchOrderKeywordsEntity?>?): List<String> {
        return if (it != null) {
            val list: MutableList<String> = ArrayList()
            for (item in it.filterNotNull()) {
                if (item.tag.isNotNullOrEmptyOrBlank()) {
                    list.add(item.tag!!)
                }
            }
            list
        } else {
            ArrayList()
        }
    }

    /**
     * Removes every stored keyword for the current country and language only, leaving other scopes
     * untouched.
     */
    override fun deleteHistoryDao() {
        addSubscription(DbUtils.runDbTaskForRxJava({
            val db = AppDatabase.getInstance(FTApplication.getApp() as Context)
            return@runDbTaskForRxJava db.searchOrderKeywordsHistoryDao()
                .deleteAllHistoryKeywords(
                    ApplicationMemory.getInstance().getCountryCode(),
                    language
                )
        }, {
            view.deleteHistorySuccess()
        }))
    }

    override fun saveHistoryKeyword(keyword: String) {
        // Only a zero-length keyword is rejected here, so a blank one passes and is stored trimmed
        // to empty.
        if (0 == keyword.length) return
        addSubscription(DbUtils.runDbTaskForRxJava<Any>({
            val db = AppDatabase.getInstance(FTApplication.getApp() as Context)
            db.searchOrderKeywordsHistoryDao().updateKeyword(
                ApplicationMemory.getInstance().getCountryCode(),
                language,
                System.currentTimeMillis(),
                keyword.trim()
            )
            // Nothing is delivered back: the null result ends the chain in DbUtils' logged
            // error, so the empty result callback never runs.
            null
        }, {}))
    }

}
