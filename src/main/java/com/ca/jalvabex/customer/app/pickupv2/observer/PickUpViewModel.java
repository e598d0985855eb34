/*
 * Provides the pickup screens' event channels on top of BaseViewModel's keyed get. Each key
 * constant and value type is passed to get, a *Observer method returns the MutableLiveData to
 * subscribe to, and the matching *Observable method posts through setValue. Some channels carry
 * data, such as address text, a restaurant id, a ratio, a point, a keyword or viewport bounds.
 * Signal-only channels post their own key string as the value. LiveData.setValue must run on the
 * main thread.
 */
package com.ca.jalvabex.customer.app.pickupv2.observer;

import androidx.lifecycle.MutableLiveData;

import com.ca.jalvabex.customer.app.pickupv2.model.MapLatLngBean;
import com.ca.jalvabex.customer.base.BaseViewModel;
import com.jalvabex.ca.map.model.MapLatLng;

public class PickUpViewModel extends BaseViewModel {
    /**
     * Each constant is both the lookup key for its channel and, for signal-only channels, the
     * value that gets posted.
     */
    public static final String SHOW_CURRENT_ADDRESS = "SHOW_CURRENT_ADDRESS";
    public static final String SHOW_SELECTED_ADDRESS = "SHOW_SELECTED_ADDRESS";
    public static final String CAMERA_MOVE_ING = "CAMERA_MOVE_ING";
    public static final String CAMERA_MOVE_FINISH = "CAMERA_MOVE_FINISH";
    public static final String HALF_EXPANDED_RATIO = "HALF_EXPANDED_RATIO";
    public static final String CHANGE_TO_CARD_LIST_VIEW = "CHANGE_TO_CARD_LIST_VIEW";
    public static final String CHANGE_TO_CONCENTRATION_LIST_VIEW = "CHANGE_TO_CONCENTRATION_LIST_VIEW";
    public static final String REQUEST_RESTS_LIST_WITH_POINT = "REQUEST_RESTS_LIST_WITH_POINT";
    public static final String SAVE_KEYWORD = "SAVE_KEYWORD";
    public static final String CHANGE_KEYWORD = "CHANGE_KEYWORD";
    public static final String SPELL_CHECK_SOURCE = "SPELL_CHECK_SOURCE";

    public MutableLiveData<String> showCurrentAddressObserver() {
        return get(SHOW_CURRENT_ADDRESS, String.class);
    }

    public void showCurrentAddressObservable(String address) {
        showCurrentAddressObserver().setValue(address);
    }

    public MutableLiveData<String> showSelectedAddressObserver() {
        return get(SHOW_SELECTED_ADDRESS, String.class);
    }

    /**
     * Posts the key itself, so the value is identical every time; LiveData still dispatches it
     * because it does not compare old and new values.
     */
    public void showSelectedAddressObservable() {
        showSelectedAddressObserver().setValue(SHOW_SELECTED_ADDRESS);
    }

    public MutableLiveData<String> cameraMoveIngObserver() {
        return get(CAMERA_MOVE_ING, String.class);
    }

    public void cameraMoveIngObservable() {
        cameraMoveIngObserver().setValue(CAMERA_MOVE_ING);
    }

    /**
     * Typed as MapLatLngBean, so observers receive the whole viewport at once when the camera
     * stops.
     */
    public MutableLiveData<MapLatLngBean> cameraMoveFinishObserver() {
        return get(CAMERA_MOVE_FINISH, MapLatLngBean.class);
    }

    public void cameraMoveFinishObservable(MapLatLngBean mapLatLngBean) {
        cameraMoveFinishObserver().setValue(mapLatLngBean);
    }

    public MutableLiveData<String> changeToCardListViewObserver() {
        return get(CHANGE_TO_CARD_LIST_VIEW, String.class);
    }

    public void changeToCardListViewObservable() {
        changeToCardListViewObserver().setValue(CHANGE_TO_CARD_LIST_VIEW);
    }

    public MutableLiveData<String> changeToConcentrationListViewObserver() {
        return get(CHANGE_TO_CONCENTRATION_LIST_VIEW, String.class);
    }

    /**
     * Unlike the card-list channel, which posts its key, this one posts the restaurant id it is
     * given under the concentration-view key.
     */
    public void changeToConcentrationListViewObservable(String restaurantid) {
        changeToConcentrationListViewObserver().setValue(restaurantid);
    }

    /**
     * Despite the set prefix, this returns the channel; values are boxed Float, so null can be
     * posted.
     */
    public MutableLiveData<Float> setHalfExpandedRatioObserver() {
        return get(HALF_EXPANDED_RATIO, Float.class);
    }

    public void setHalfExpandedRatioObservable(Float ratio) {
        setHalfExpandedRatioObserver().setValue(ratio);
    }

    public MutableLiveData<MapLatLng> requestRestsListWithPointObserver() {
        return get(REQUEST_RESTS_LIST_WITH_POINT, MapLatLng.class);
    }

    /**
     * Carries a single MapLatLng, the same argument type as
     * PickUpMapContact.View.requestRestsListWithPoint.
     */
    public void requestRestsListWithPointObservable(MapLatLng latLng) {
        requestRestsListWithPointObserver().setValue(latLng);
    }

    public MutableLiveData<String> saveKeywordObserver() {
        return get(SAVE_KEYWORD, String.class);
    }

    public void saveKeywordObservable() {
        saveKeywordObserver().setValue(SAVE_KEYWORD);
    }

    public MutableLiveData<String> changeKeywordObserver() {
        return get(CHANGE_KEYWORD, String.class);
    }

    public void changeKeywordObservable(String keyword) {
        changeKeywordObserver().setValue(keyword);
    }

    /**
     * The key is SPELL_CHECK_SOURCE while the method names say control search source; the posted
     * value is the source string itself.
     */
    public MutableLiveData<String> changeSpellCheckControlSearchSourceObserver() {
        return get(SPELL_CHECK_SOURCE, String.class);
    }

    public void changeSpellCheckControlSearchSourceObservable(String controlSearchSource) {
        changeSpellCheckControlSearchSourceObserver().setValue(controlSearchSource);
    }

}
