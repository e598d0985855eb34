/*
 * Activity-shared channel between the restaurant list and other components: one LiveData requests
 * a scroll to the top, the other carries whether a back-to-top button should show.
 */
package com.ca.jalvabex.customer.app.Restaurant.list.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class RestListPositionViewModel extends ViewModel {

    private MutableLiveData<String> mSkipToTopLD;
    private MutableLiveData<Boolean> mChangeSkipBtnLD;

    public RestListPositionViewModel() {
        mSkipToTopLD = new MutableLiveData<>();
        mChangeSkipBtnLD = new MutableLiveData<>();
    }

    /**
     * postValue can be called from any thread. Only the emission matters, since the list's
     * observer ignores the payload.
     */
    public void scrollToTop() {
        mSkipToTopLD.postValue("");
    }

    public void showSkipButton(boolean show) {
        mChangeSkipBtnLD.postValue(show);
    }

    public MutableLiveData<String> getScrollTopLiveData() {
        return mSkipToTopLD;
    }

    public MutableLiveData<Boolean> getChangeSkipButtonLiveData() {
        return mChangeSkipBtnLD;
    }
}
