/*
 * Backs the search input screen with two jobs: storing a keyword in the local history table, and
 * turning edits of the search box into a rate-limited stream of text. saveHistoryKeyword writes
 * through the history DAO with the same four scope keys FanDealsGoodsSearchHistoryPresenter reads
 * by, so saved keywords show up in that list. monitorInputBoxChanges attaches a TextWatcher inside
 * an Observable and delivers throttled text on the main thread. Both methods register their
 * subscription with addSubscription.
 */
package com.ca.jalvabex.customer.app.p_goods.search.presenter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.dao.AppDatabase
import ca.jalvabex.common.utils.DbUtils

import com.ca.jalvabex.customer.app.p_goods.search.FanDealsGoodsSearchContact
import com.ca.jalvabex.customer.base.FTApplication

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class FanDealsGoodsSearchPresenter :
    BasePresenter<FanDealsGoodsSearchContact.View>(), FanDealsGoodsSearchContact.Presenter {

    /**
     * 保存关键词到本地数据库
     */
    override fun saveHistoryKeyword(context: Context, keyword: String) {
        // Keywords that fail isNotNullOrEmptyOrBlank are not stored at all.
        if (keyword.isNotNullOrEmptyOrBlank()) {
            addSubscription(
                DbUtils.runDbTaskForRxJava<Any>({
                    val searchFanDealsGoodsHistoryDao = AppDatabase.getInstance(FTApplication.getApp()).searchFanDealsGoodsHistoryDao()
                    // The current time in milliseconds is stored along with the keyword.
                    searchFanDealsGoodsHistoryDao.updateKeyword(
                        ApplicationMemory.getInstance().getCountryCode(),
                        ApplicationMemory.getInstance().getWechatId()
                            .toString(),
                        ApplicationMemory.getInstance().getGridId(),
                        InternationalLanguageManager.getInstance().getCachedLanguageType(context),
                        System.currentTimeMillis(), keyword)
                    // The task is typed Any and its result is not used, so the lambda returns null
                    // and the result callback is empty.
                    null
                }, {})
            )
        }
    }

    override fun monitorInputBoxChanges(etSearchRestaurant: EditText, changeListener: (s: String) -> Unit) {
        addSubscription(
            Observable.create<String> { emitter ->
                // 将输入框的文字变化发送给下游
                etSearchRestaurant.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Only afterTextChanged emits, once per edit, and it sends the whole
                        // current text rather than the changed span.
                        emitter.onNext(s.toString())
                    }
                })
            }
                .throttleLast(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // throttleLast passes on only the newest text in each 300 ms window, so typing
                    // a, ab and abc within one window reaches the listener once, as abc.
                    changeListener(it)
                }, {

                })
        )
    }
}
