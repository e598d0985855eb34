/*
 * Carries four separate keyword events between search screens, each on its own LiveData of String.
 * One side posts a keyword with an ...Observable method, and another listens with the matching
 * ...Observer method bound to a lifecycle owner. LiveData keeps the last value, so an observer
 * that registers later, or becomes active again, receives the most recent keyword at once.
 */
package com.ca.jalvabex.customer.app.p_goods.search.observer

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

/**
 * desc 用于fandeals搜索类的livedata 使用
 */
class FanDealsGoodsSearchViewModel : ViewModel() {
    private val changeKeyWordLiveDate = MutableLiveData<String>()
    private val saveKeyWordLiveDate = MutableLiveData<String>()
    private val clickHistoryKeyWordLiveDate = MutableLiveData<String>()
    private val updateHistoryKeyWordViewLiveDate = MutableLiveData<String>()

    /**点击更换关键词**/
    fun changeKeyWordObservable(keyword: String) {
        // Setting value is only allowed on the main thread; a call from a background thread
        // throws.
        changeKeyWordLiveDate.value = keyword
    }

    fun changeKeyWordObserver(owner: LifecycleOwner, observer: (String) -> Unit) {
        changeKeyWordLiveDate.observe(owner, Observer { observer(it!!) })
    }

    /**保存关键词到数据库**/
    fun saveKeyWordObservable(keyword: String) {
        saveKeyWordLiveDate.value = keyword
    }

    fun saveKeyWordObserver(owner: LifecycleOwner, observer: (String) -> Unit) {
        saveKeyWordLiveDate.observe(owner, Observer { observer(it!!) })
    }

    /**点击历史关键词**/
    fun clickHistoryKeyWordObservable(keyword: String) {
        clickHistoryKeyWordLiveDate.value = keyword
    }

    fun clickHistoryKeyWordObserver(owner: LifecycleOwner, observer: (String) -> Unit) {
        clickHistoryKeyWordLiveDate.observe(owner, Observer { observer(it!!) })
    }

    /**更新历史关键词view**/
    fun updateHistoryKeyWordViewObservable(keyword: String) {
        updateHistoryKeyWordViewLiveDate.value = keyword
    }

    fun updateHistoryKeyWordViewObserver(owner: LifecycleOwner, observer: (String) -> Unit) {
        updateHistoryKeyWordViewLiveDate.observe(owner, Observer { observer(it!!) })
    }
}
