/*
 * Loads the saved fan deals search keywords and hands them to the view as plain strings.
 * queryHistoryDao passes the DAO read and a result callback to DbUtils.runDbTaskForRxJava and
 * registers the returned subscription with addSubscription. The callback turns the rows into a
 * keyword list through convertHistoryKeywordData.
 */
package com.ca.jalvabex.customer.app.p_goods.search.presenter

import android.content.Context

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.dao.AppDatabase
import ca.jalvabex.common.utils.DbUtils

import com.ca.jalvabex.customer.app.p_goods.search.FanDealsGoodsSearchHistoryContact
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.dao.searchHistory.SearchFanDealsGoodsEntity

class FanDealsGoodsSearchHistoryPresenter :
    BasePresenter<FanDealsGoodsSearchHistoryContact.View>(),
    FanDealsGoodsSearchHistoryContact.Presenter {

    override fun queryHistoryDao(context: Context) {
        addSubscription(
            DbUtils.runDbTaskForRxJava(
                {
                    val searchFanDealsGoodsHistoryDao = AppDatabase.getInstance(FTApplication.getApp()).searchFanDealsGoodsHistoryDao()
                    // Rows are selected by country code, the getWechatId value as a string, grid
                    // id and cached language type, the same four keys FanDealsGoodsSearchPresenter
                    // writes with.
                    searchFanDealsGoodsHistoryDao.queryHistoryGoodsList(
                        ApplicationMemory.getInstance().getCountryCode(),
                        ApplicationMemory.getInstance().getWechatId()
                            .toString(),
                        ApplicationMemory.getInstance().getGridId(),
                        InternationalLanguageManager.getInstance().getCachedLanguageType(context))
                },
                {
                    // The result is dropped if getView() returns null because the view has
                    // detached.
                    getView()?.updateHistoryKeyword(convertHistoryKeywordData(it))
                }
            )
        )
    }

    /**
     * 转换数据库数据
     */
    private fun convertHistoryKeywordData(tagsList: List<SearchFanDealsGoodsEntity>?): MutableList<String> {
        val list = mutableListOf<String>()
        tagsList?.filterNotNull()?.let {
            it.forEach {
                // A null input gives an empty list; null rows and rows whose tag fails
                // isNotNullOrEmptyOrBlank are skipped, and the remaining tags keep the DAO's
                // order.
                if (it.tag.isNotNullOrEmptyOrBlank()
                ) {
                    list.add(it.tag!!)
                }
            }
        }
        return list
    }
}
