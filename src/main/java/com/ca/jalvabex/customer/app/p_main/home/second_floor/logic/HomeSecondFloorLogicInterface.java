package com.ca.jalvabex.customer.app.p_main.home.second_floor.logic;

import androidx.lifecycle.MutableLiveData;

/**
 * The home page's second floor (the advert behind the pull-down): loading it, the data the page
 * observes, and stopping the refresh.
 */
public interface HomeSecondFloorLogicInterface {

    /**
     * Starts loading the second floor; later refreshes are scheduled by the logic itself.
     */
    void startAsync();

    /**
     * The current second floor, or null when there is none to show.
     */
    MutableLiveData<HomeSecondFloorModel> getSecondFloorLiveData();

    /**
     * Stops the running request and the scheduled refreshes.
     */
    void restore();
}
