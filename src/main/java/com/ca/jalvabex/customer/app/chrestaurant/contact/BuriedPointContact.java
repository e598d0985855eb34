/*
 * Callbacks for recording taps on the restaurant list's shortcut, area, time, filter and sort
 * controls, and for the values the user then selects.
 */
package com.ca.jalvabex.customer.app.chrestaurant.contact;

import java.util.List;

public interface BuriedPointContact {

    void clickShortcutFilter(String un);

    void clickAreaSlicer();

    void clickTimesSlicer();

    void clickRestsFilter();

    void clickRestsSort();

    void selectedAreaSlicer(String areaId);

    void selectedTimesSlicer();

    void selectedRestsFilter(List<String> filterUNs);

    void selectedRestsSort(String sortUN);
}
