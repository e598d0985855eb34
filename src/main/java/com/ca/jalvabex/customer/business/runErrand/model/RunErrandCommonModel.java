/*
 * Mutable state for one errand screen, read and written by its presenter.
 */
package com.ca.jalvabex.customer.business.runErrand.model;

import com.ca.jalvabex.customer.bean.HelpMeBuyBean;
import com.ca.jalvabex.customer.bean.RunErrandCacheBean;
import com.ca.jalvabex.customer.bean.TakeDeliveryBean;

public class RunErrandCommonModel {

    public RunErrandCacheBean runErrandCache;

    public TakeDeliveryBean takeDeliveryBean;

    public HelpMeBuyBean helpMeBuyBean;

    /**
     * Set true once a saved cache has put at least one field back into the order.
     */
    public boolean isAutoPreOrderRunErrand;

    public RunErrandCommonModel() {
        runErrandCache = new RunErrandCacheBean();
        isAutoPreOrderRunErrand = false;
    }

}
