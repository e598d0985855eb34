// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.service.TrackingService.
package com.alipay.ams.component.service;

/** The flow's behaviour tracking service (its events go to the log, see tracker.BehaviorTracker). */
public class TrackingService {
    public static final String KEY = "TrackingService";
    public static final String SERVICE_NAME = KEY;
}
