/*
 * Callback that receives an app link delivered by LinkSkipSubscription.
 */
package com.ca.jalvabex.customer.app.mainv2.observer;

import com.ca.jalvabex.customer.manager.AppLinkEntity;

public interface LinkSkipObserver {
    void onOpenLinkSkip(AppLinkEntity appLinkEntity);
}
