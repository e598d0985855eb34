/*
 * Shows the home page's middle image banner on BGABanner, fed by an AdvertBannerBeanV2 whose
 * value.detail list holds one entry per slide. initView finds the banner and, only for a
 * ComponentActivity host, subscribes to lifecycle events so auto-play runs while the screen is
 * resumed. initData configures auto-play from the slide count and interval, loads slide images
 * through an adapter, and on click forwards the slide's link and shipping type to HomeContact.View
 * and sends a middle-banner tracking event.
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

public class HomeMiddleBanner extends BaseCustomTemplateView implements LifecycleObserver {
    private BGABanner middleBanner;

    public HomeMiddleBanner(Context context) {
        super(context);
    }

    public HomeMiddleBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeMiddleBanner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeMiddleBanner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initView(View view) {

        // Observer registration comes before the banner lookup, and addObserver immediately
        // replays past lifecycle events, so onResume may run while middleBanner is still null.
        // Hosts that are not a ComponentActivity never get these callbacks.
        if (context instanceof ComponentActivity)
            ((ComponentActivity) context).getLifecycle().addObserver(this);

        middleBanner = (BGABanner) view.findViewById(R.id.middle_banner_home);
    }

    @Override
    public void onNotFastClickCallBack(View v) {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_template_middle_banner_home;
    }

    /**
     * The parameter is named bigBannerBean, but it feeds this middle banner.
     */
    public void initData(AdvertBannerBeanV2 bigBannerBean, HomeContact.View listener) {
        int autoPlay = bigBannerBean.value.autoPlay;
        // Two or more slides and a positive autoPlay are both required: 4 slides with autoPlay
        // 5000 enable auto-play at interval 5000; a single slide disables it whatever the
        // interval.
        boolean isAutoPlay = bigBannerBean.value.detail.size() > 1 && autoPlay > 0;

        if (isAutoPlay) {
            middleBanner.setAutoPlayAble(true);
            if (autoPlay > 0)
                middleBanner.setAutoPlayInterval(autoPlay);
        } else {
            middleBanner.setAutoPlayAble(false);
        }
        middleBanner.setAdapter((BGABanner.Adapter<ImageView, AdvertBannerBeanV2.ValueBean.DetailBean>) (banner, itemView, model, position) -> {
            if (model != null) {
                // The URL is assembled by RequestUtils and loaded with a corner radius of 4; one
                // placeholder serves as both the loading and the error image, and null models are
                // skipped.
                GlideUtils.getInstance().LoadContextRoundBitmap(RequestUtils.assembleImageUrl(model.url), itemView, 4,
                        R.mipmap.ic_placeholder_home_banner, R.mipmap.ic_placeholder_home_banner);
            }
        });

        middleBanner.setDelegate(new BGABanner.Delegate<ImageView, AdvertBannerBeanV2.ValueBean.DetailBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, AdvertBannerBeanV2.ValueBean.DetailBean model, int position) {
                // Nothing happens unless the clicked entry and its preferShippingType exist; the
                // tracking event goes out even when no listener was given.
                if (bigBannerBean.value.detail != null && bigBannerBean.value.detail.get(position) != null && bigBannerBean.value.detail.get(position).preferShippingType != null) {
                    String link = bigBannerBean.value.detail.get(position).link;
                    if (listener != null) {
                        listener.linkSkip(link, bigBannerBean.value.detail.get(position).preferShippingType);
                    }
                    HomeEventTracker.getInstance().sendHomeMiddleBannerClickEvent(bigBannerBean.value.detail.get(position).optionKey, bigBannerBean.value.detail.get(position).optionValue);
                }
            }
        });

        middleBanner.setData(bigBannerBean.value.detail, null);

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume() {
        // Guards against the early ON_RESUME delivered while initView is still running.
        if (middleBanner != null)
            middleBanner.startAutoPlay();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onPause() {
        if (middleBanner != null)
            middleBanner.stopAutoPlay();
    }

}
