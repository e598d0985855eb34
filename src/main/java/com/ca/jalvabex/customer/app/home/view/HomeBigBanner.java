/*
 * Shows a swipeable home-page image banner built on BGABanner, fed by an AdvertBannerBeanV2 whose
 * value.detail list holds one entry per slide. initView looks up the banner and, when the host is
 * a ComponentActivity, registers this view as a lifecycle observer so auto-play starts on resume
 * and stops on pause. initData then sets up auto-play, binds each slide's image through an
 * adapter, and routes clicks to the HomeContact.View listener and an analytics event. Last, it
 * hands the list to the banner.
 */
package com.ca.jalvabex.customer.app.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import ca.jalvabex.android.widgets.bgabanner.BGABanner;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.home.HomeContact;
import com.ca.jalvabex.customer.app.home.HomeEventTracker;
import com.ca.jalvabex.customer.bean.ListTemplate.AdvertBannerBeanV2;
import com.ca.jalvabex.customer.business.customTemplates.view.BaseCustomTemplateView;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;

public class HomeBigBanner extends BaseCustomTemplateView implements LifecycleObserver {

    /**
     * Assigned in initView and null until then, which the lifecycle callbacks check for.
     */
    private BGABanner bigBanner;

    public HomeBigBanner(Context context) {
        super(context);
    }

    public HomeBigBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeBigBanner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeBigBanner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initView(View view) {
        // Only a ComponentActivity host is observed; with any other context, lifecycle events
        // never start or stop auto-play. Registration runs before the banner lookup below, and
        // addObserver replays the host's lifecycle events up to its current state at once, so
        // onResume can fire while bigBanner is still null.
        if (context instanceof ComponentActivity)
            ((ComponentActivity) context).getLifecycle().addObserver(this);

        bigBanner = (BGABanner) view.findViewById(R.id.big_banner_home);
    }

    @Override
    public void onNotFastClickCallBack(View v) {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_template_big_banner_home;
    }

    public void initData(AdvertBannerBeanV2 bigBannerBean, HomeContact.View listener) {
        int autoPlay = bigBannerBean.value.autoPlay;
        // Auto-play needs at least two slides and a positive interval: 3 slides with autoPlay 3000
        // turn it on with interval 3000, while 1 slide or autoPlay 0 turns it off.
        boolean isAutoPlay = bigBannerBean.value.detail.size() > 1 && autoPlay > 0;

        if (isAutoPlay) {
            bigBanner.setAutoPlayAble(true);
            if (autoPlay > 0)
                bigBanner.setAutoPlayInterval(autoPlay);
        } else {
            bigBanner.setAutoPlayAble(false);
        }
        // Each slide is an ImageView; a null model is left unbound, otherwise RequestUtils builds
        // the image URL and Glide loads it with corner radius 4, using the same placeholder for
        // both loading and error.
        bigBanner.setAdapter((BGABanner.Adapter<ImageView, AdvertBannerBeanV2.ValueBean.DetailBean>) (banner, itemView, model, position) -> {
            if (model != null) {

                GlideUtils.getInstance().LoadContextRoundBitmap(RequestUtils.assembleImageUrl(model.url), itemView, 4,
                        R.mipmap.ic_placeholder_home_banner, R.mipmap.ic_placeholder_home_banner);
            }
        });

        bigBanner.setDelegate(new BGABanner.Delegate<ImageView, AdvertBannerBeanV2.ValueBean.DetailBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, AdvertBannerBeanV2.ValueBean.DetailBean model, int position) {
                // A click counts only when the entry at that position and its preferShippingType
                // are non-null; the listener is optional, but the tracking event is sent whenever
                // the entry qualifies.
                if (bigBannerBean.value.detail != null && bigBannerBean.value.detail.get(position) != null && bigBannerBean.value.detail.get(position).preferShippingType != null) {
                    String link = bigBannerBean.value.detail.get(position).link;
                    if (listener != null) {
                        listener.linkSkip(link, bigBannerBean.value.detail.get(position).preferShippingType);
                    }
                    HomeEventTracker.getInstance().sendHomeBigBannerClickEvent(bigBannerBean.value.detail.get(position).optionKey, bigBannerBean.value.detail.get(position).optionValue);
                }
            }
        });

        bigBanner.setData(bigBannerBean.value.detail, null);

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume() {
        // The null check covers the replay during addObserver in initView, before the banner is
        // looked up.
        if (bigBanner != null)
            bigBanner.startAutoPlay();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onPause() {
        if (bigBanner != null)
            bigBanner.stopAutoPlay();
    }
}
