/*
 * Holds LiveData channels through which parts of the market home screen pass events: add-to-cart
 * animation positions, category clicks, login and loading signals, mini cart data and requests,
 * app bar state, a just-watched flag and a goods countdown time. Each update method only assigns
 * the matching LiveData's value, so callers must be on the main thread, as setValue requires, and
 * observers are notified synchronously. Because LiveData keeps its last value, an observer
 * attached later receives the most recent event again.
 */
package com.ca.jalvabex.customer.app.market.home.observer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ca.jalvabex.customer.widget.AppBarStateChangeListener
import com.ca.jalvabex.model.good.MiniShopCartBean
import com.ca.jalvabex.model.restaurant.market.MarketRestCategoryItem

class MarketRestViewModel : ViewModel() {
    /**
     * 添加商品的位置, 用于加入购物车动画效果
     */
    val addGoodsPositionData = MutableLiveData<IntArray>()

    fun addGoodsSuccess(position: IntArray?) {
        // A null position is stored as is, so observers of this channel can receive null.
        addGoodsPositionData.value = position
    }

    /**
     * 分类点击位置数据
     */
    val startClassifyData = MutableLiveData<MarketRestCategoryItem>()

    fun startClassify(categoryItem: MarketRestCategoryItem?) {
        startClassifyData.value = categoryItem
    }

    /**
     * 登录成功
     */
    val loginSuccessData = MutableLiveData<String>()

    fun loginSuccess() {
        // Login, show-loading and dismiss-loading carry fixed string constants, so only the
        // arrival of a value matters. Since setValue notifies on every call, signalling twice
        // reaches observers twice even though the value is unchanged.
        loginSuccessData.value = LOGIN_SUCCESS
    }

    /**
     * 返回顶部展开
     */
    val appBarUnfoldData = MutableLiveData<Boolean>()

    fun appBarUnfold(unfold: Boolean) {
        appBarUnfoldData.value = unfold
    }

    /**
     * 展示loading
     */
    val showLoadingDataData = MutableLiveData<String>()

    fun showLoading() {
        showLoadingDataData.value = SHOW_LOADING
    }

    /**
     * dismiss loading
     */
    val dismissLoadingData = MutableLiveData<String>()

    /**
     * Showing and dismissing use separate LiveData, so an observer of one channel never sees the
     * other's events.
     */
    fun dismissLoading() {
        dismissLoadingData.value = DISMISS_LOADING
    }

    /**
     * 更新购物车
     */
    val miniShopCartData = MutableLiveData<MiniShopCartBean>()

    fun updateMiniShopCart(data: MiniShopCartBean?) {
        miniShopCartData.value = data
    }

    /**
     * 请求mini购物车
     */
    val requestMiniShopCartData = MutableLiveData<String>()

    fun requestMiniShopCart(data: String?) {
        requestMiniShopCartData.value = data
    }

    /**
     * appBar state
     */
    val appBarStateData = MutableLiveData<AppBarStateChangeListener.State>()

    fun updateAppBarStateData(state: AppBarStateChangeListener.State?) {
        appBarStateData.value = state
    }

    /**
     * 是否刚看过
     */
    val isJustWatchedData = MutableLiveData<Boolean>()
    fun updateIsJustWatchedData(isJustWatched: Boolean) {
        isJustWatchedData.value = isJustWatched
    }

    /**
     * 通知商品倒计时
     */
    val goodsSkillTimeData = MutableLiveData<Long>()
    fun updateGoodsSkillTimeData(time: Long) {
        goodsSkillTimeData.value = time
    }


    companion object {
        private const val LOGIN_SUCCESS = "loginSuccess"
        private const val SHOW_LOADING = "showLoading"
        private const val DISMISS_LOADING = "dismissLoading"
    }
}
