/*
 * A process-wide singleton that relays app links to one observer through a sticky EventBus event.
 * sendLinkAndSkip posts the link as sticky. onEventOpenLink passes it to the observer on the main
 * thread and then removes it. Registration with EventBus happens two seconds after
 * registerLinkSkipObserver, so an earlier link waits until then.
 */
package com.ca.jalvabex.customer.app.mainv2.observer;

import android.os.Handler;
import android.os.Looper;

import com.ca.jalvabex.customer.manager.AppLinkEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LinkSkipSubscription {

    private static final long DELAY_TIME = 2000;

    private final Handler handler;

    /**
     * The holder class creates the instance on the first getInstance call, through one-time class
     * initialisation.
     */
    private static class SingleTon{
        private static final LinkSkipSubscription INSTANCE = new LinkSkipSubscription();
    }

    private LinkSkipSubscription() {
        handler = new Handler(Looper.getMainLooper());
    }

    private LinkSkipObserver linkSkipObserver;

    public static LinkSkipSubscription getInstance(){
        return SingleTon.INSTANCE;
    }

    public void registerLinkSkipObserver(LinkSkipObserver observer) {
        linkSkipObserver = observer;

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The check prevents EventBus throwing on a duplicate registration when register
                // is called twice.
                if (!EventBus.getDefault().isRegistered(LinkSkipSubscription.this)) {
                    EventBus.getDefault().register(LinkSkipSubscription.this);
                }
            }
        }, DELAY_TIME);
    }

    public void unregisterLinkSkipObserver() {
        linkSkipObserver = null;
        // Cancels a pending delayed registration, so unregistering within two seconds stops the
        // later subscribe.
        handler.removeCallbacksAndMessages(null);

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventOpenLink(AppLinkEntity appLinkEntity) {
        if (linkSkipObserver == null) {
            return;
        }

        linkSkipObserver.onOpenLinkSkip(appLinkEntity);
        // Removing the event stops it being delivered again on the next registration. With no
        // observer set, it stays pending.
        EventBus.getDefault().removeStickyEvent(appLinkEntity);
    }

    public void sendLinkAndSkip(AppLinkEntity appLinkEntity) {
        EventBus.getDefault().postSticky(appLinkEntity);
    }
}
