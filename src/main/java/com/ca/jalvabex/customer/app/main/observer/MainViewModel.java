/*
 * Named event channels, each a MutableLiveData obtained from the inherited get with one of the key
 * constants at the bottom of the class. Every event comes as a pair: the ...Observer method
 * returns the LiveData to observe, and the matching set or ...Observable method pushes a value
 * through setValue, which must run on the main thread. Boolean channels carry a flag. String
 * channels carry their own key as a fixed payload, so observers react to a value arriving rather
 * than to its content.
 */
package com.ca.jalvabex.customer.app.main.observer;

import androidx.lifecycle.MutableLiveData;

import com.ca.jalvabex.customer.base.BaseViewModel;
import com.ca.jalvabex.customer.dao.address.ShippingAddress;

public class MainViewModel extends BaseViewModel {
    /**
     * Typed as Boolean through the class argument to get; uses ORDER_RED_POINT, a separate key
     * from SHOW_ORDER_RED_POINT used by showOrderRedPointObserver.
     */
    public MutableLiveData<Boolean> getOrderFragmentRedPointObserver() {
        return get(ORDER_RED_POINT, Boolean.class);
    }


    /**
     * Looks the LiveData up again on each call instead of keeping it in a field.
     */
    public void setOrderFragmentRedPointVisibility(boolean isShow) {
        getOrderFragmentRedPointObserver().setValue(isShow);
    }

    /**
     * Carries the chosen hot city as a ShippingAddress value.
     */
    public MutableLiveData<ShippingAddress> selectedHotCityObserver() {
        return get(SELECTED_HOT_CITY, ShippingAddress.class);
    }

    public void selectedHotCityObservable(ShippingAddress value) {
        selectedHotCityObserver().setValue(value);
    }

    public MutableLiveData<String> freshRefreshDataObserver() {
        return get(FRESH_REFRSH_DATA, String.class);
    }

    /**
     * Sets the same FRESH_REFRSH_DATA string every time; LiveData still notifies active observers
     * on each setValue even when the value is unchanged, so repeated calls each trigger a
     * delivery.
     */
    public void freshRefreshDataObservable() {
        freshRefreshDataObserver().setValue(FRESH_REFRSH_DATA);
    }

    public MutableLiveData<String> orderCountryChangedObserver() {
        return get(ORDER_COUNTRY_CHANGER, String.class);
    }

    public void orderCountryChangedObservable() {
        orderCountryChangedObserver().setValue(ORDER_COUNTRY_CHANGER);
    }

    public MutableLiveData<String> mineCountryChangedObserver() {
        return get(MINE_COUNTRY_CHANGER, String.class);
    }

    public void mineCountryChangedObservable() {
        mineCountryChangedObserver().setValue(MINE_COUNTRY_CHANGER);
    }

    /**
     * The login-state events come in order and mine pairs with separate keys, so reaching both
     * tabs takes both calls, for example orderNotLoginObservable and mineNotLoginObservable.
     */
    public MutableLiveData<String> orderNotLoginObserver() {
        return get(ORDER_NOT_LOGIN, String.class);
    }

    public void orderNotLoginObservable() {
        orderNotLoginObserver().setValue(ORDER_NOT_LOGIN);
    }

    public MutableLiveData<String> mineNotLoginObserver() {
        return get(MINE_NOT_LOGIN, String.class);
    }

    public void mineNotLoginObservable() {
        mineNotLoginObserver().setValue(MINE_NOT_LOGIN);
    }

    public MutableLiveData<String> orderLoginSuccessObserver() {
        return get(ORDER_LOGIN_SUCCESS, String.class);
    }

    public void orderLoginSuccessObservable() {
        orderLoginSuccessObserver().setValue(ORDER_LOGIN_SUCCESS);
    }

    public MutableLiveData<String> mineLoginSuccessObserver() {
        return get(MINE_LOGIN_SUCCESS, String.class);
    }

    public void mineLoginSuccessObservable() {
        mineLoginSuccessObserver().setValue(MINE_LOGIN_SUCCESS);
    }

    /**
     * An observer that becomes active on this same LiveData after a setValue still receives the
     * latest value, so it gets INIT_CH_HOME_PAGE even if it started observing late.
     */
    public MutableLiveData<String> initChHomePageObserver() {
        return get(INIT_CH_HOME_PAGE, String.class);
    }

    public void initChHomePageObservable() {
        initChHomePageObserver().setValue(INIT_CH_HOME_PAGE);
    }

    public MutableLiveData<String> initEnHomePageObserver() {
        return get(INIT_EN_HOME_PAGE, String.class);
    }

    public void initEnHomePageObservable() {
        initEnHomePageObserver().setValue(INIT_EN_HOME_PAGE);
    }

    public MutableLiveData<String> changeToMineObserver() {
        return get(CHANGE_TO_MINE, String.class);
    }

    public void changeToMineObservable() {
        changeToMineObserver().setValue(CHANGE_TO_MINE);
    }

    public MutableLiveData<String> changeToMainObserver() {
        return get(CHANGE_TO_MAIN, String.class);
    }

    public void changeToMainObservable() {
        changeToMainObserver().setValue(CHANGE_TO_MAIN);
    }

    public MutableLiveData<String> changeToOrderObserver() {
        return get(CHANGE_TO_ORDER, String.class);
    }

    public void changeToOrderObservable() {
        changeToOrderObserver().setValue(CHANGE_TO_ORDER);
    }

    public MutableLiveData<String> changeToHistoryOrderListObserver() {
        return get(CHANGE_TO_HISTORY_ORDER, String.class);
    }

    public void changeToHistoryOrderListObservable() {
        changeToHistoryOrderListObserver().setValue(CHANGE_TO_HISTORY_ORDER);
    }

    public MutableLiveData<Boolean> showMineRedPointObserver() {
        return get(SHOW_MINE_RED_POINT, Boolean.class);
    }

    /**
     * Takes a primitive boolean, so this channel never carries null, unlike
     * swipeRefreshLayoutObservable.
     */
    public void showMineRedPointObservable(boolean isShow) {
        showMineRedPointObserver().setValue(isShow);
    }

    public MutableLiveData<Boolean> showOrderRedPointObserver() {
        return get(SHOW_ORDER_RED_POINT, Boolean.class);
    }

    public void showOrderRedPointObservable(boolean isShow) {
        showOrderRedPointObserver().setValue(isShow);
    }


    public MutableLiveData<Boolean> searchAddressObserver() {
        return get(SEARCH_ADDRESS, Boolean.class);
    }

    public void searchAddressObservable(boolean isShow) {
        searchAddressObserver().setValue(isShow);
    }

    public MutableLiveData<String> settingsNoticeObserver() {
        return get(SETTING_NOTICE, String.class);
    }

    public void settingsNoticeObservable() {
        settingsNoticeObserver().setValue(SETTING_NOTICE);
    }

    public MutableLiveData<Boolean> swipeRefreshLayoutObserver() {
        return get(SWIPE_REFRESH_LAYOUT, Boolean.class);
    }

    /**
     * Takes a boxed Boolean, so null can be set and observers must handle it before unboxing.
     */
    public void swipeRefreshLayoutObservable(Boolean b) {
        swipeRefreshLayoutObserver().setValue(b);
    }

    /**
     * The key strings are also the payloads of the String channels, so renaming a value changes
     * both the lookup key and what observers receive.
     */
    public static final String SEARCH_ADDRESS = "SEARCH_ADDRESS";
    public static final String ORDER_RED_POINT = "ORDER_RED_POINT";
    public static final String SWIPE_REFRESH_LAYOUT = "SWIPE_REFRESH_LAYOUT";
    public static final String SHOW_MINE_RED_POINT = "SHOW_MINE_RED_POINT";
    public static final String SHOW_ORDER_RED_POINT = "SHOW_ORDER_RED_POINT";
    public static final String FRESH_REFRSH_DATA = "FRESH_REFRSH_DATA";
    //选择热门城市
    public static final String SELECTED_HOT_CITY = "SELECTED_HOT_CITY";
    //订单刷新
    public static final String ORDER_COUNTRY_CHANGER = "ORDER_COUNTRY_CHANGER";
    //我的刷新
    public static final String MINE_COUNTRY_CHANGER = "MINE_COUNTRY_CHANGER";
    //订单未登录
    public static final String ORDER_NOT_LOGIN = "ORDER_NOT_LOGIN";
    //我的未登录
    public static final String MINE_NOT_LOGIN = "MINE_NOT_LOGIN";
    //订单登录成功
    public static final String ORDER_LOGIN_SUCCESS = "ORDER_LOGIN_SUCCESS";
    //我的登录成功
    public static final String MINE_LOGIN_SUCCESS = "MINE_LOGIN_SUCCESS";
    //中餐首页
    public static final String INIT_CH_HOME_PAGE = "INIT_CH_HOME_PAGE";
    //英餐首页
    public static final String INIT_EN_HOME_PAGE = "INIT_EN_HOME_PAGE";
    //跳转到我的
    public static final String CHANGE_TO_MINE = "CHANGE_TO_MINE";
    //跳转到首页
    public static final String CHANGE_TO_MAIN = "CHANGE_TO_MAIN";
    //跳转到订单
    public static final String CHANGE_TO_ORDER = "CHANGE_TO_ORDER";
    //跳转到历史订单列表
    public static final String CHANGE_TO_HISTORY_ORDER = "CHANGE_TO_HISTORY_ORDER";
    //设置页面通知
    public static final String SETTING_NOTICE = "SETTING_NOTICE";

}
