/*
 * Shows an image carousel of home banners, loaded with a placeholder, and reports views and clicks
 * to the home event tracker. Autoplay is enabled only when there is more than one image and a
 * positive interval. When the context is a ComponentActivity, this view observes its lifecycle, so
 * playback starts on resume and stops on pause. Clicks forward the tapped item's link and shipping
 * type to the home listener.
 */
package com.ca.jalvabex.customer.app.main.view;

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
import com.ca.jalvabex.customer.app.main.entity.EnBannerBean;
import com.ca.jalvabex.customer.business.customTemplates.view.BaseCustomTemplateView;
import com.ca.jalvabex.customer.business.gioTracker.EnHomeEventTracker;
import com.ca.jalvabex.customer.utils.FastClickUtils;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;

import java.util.ArrayList;
import java.util.List;

public class EnHomeBannerView extends BaseCustomTemplateView implements LifecycleObserver {
    private BGABanner bigBanner;

    public EnHomeBannerView(Context context) {
        super(context);
    }

    public EnHomeBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EnHomeBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EnHomeBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initView(View view) {
        // addObserver brings the observer up to the activity's current state at once, so onResume
        // can run here before bigBanner is assigned below. If the context is not a
        // ComponentActivity, onResume and onPause are never called.
        if (context instanceof ComponentActivity) {
            ((ComponentActivity) context).getLifecycle().addObserver(this);
        }
        bigBanner = view.findViewById(R.id.big_banner_home_en);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_home_banner_en;
    }

    public void initData(EnBannerBean bigBannerBean, HomeContact.View listener) {
        if (bigBannerBean == null || bigBannerBean.value == null || bigBannerBean.value.detail == null || bigBannerBean.value.detail.isEmpty()) {
            return;
        }
        int autoPlayTime = bigBannerBean.value.auto_play;//自动播放时间 如果为 0 时为不需要自动播放

        // Example: 3 images with auto_play 3000 turn autoplay on with interval 3000. One image, or
        // any count with 0 or a negative value, turns it off.
        final boolean autoPlayAble = bigBannerBean.value.detail.size() > 1 && autoPlayTime > 0;

        if (autoPlayAble) {
            bigBanner.setAutoPlayAble(true);
            if (autoPlayTime > 0) {
                bigBanner.setAutoPlayInterval(autoPlayTime);
            }
        } else {
            bigBanner.setAutoPlayAble(false);
        }

        // Each item's url goes through RequestUtils.assembleImageUrl before loading. The same
        // placeholder is used while loading and on error, and null items are left unbound.
        bigBanner.setAdapter((BGABanner.Adapter<ImageView, EnBannerBean.ValueBean.DetailBean>) (banner, view, bean, position) -> {
            if (bean != null) {
                GlideUtils.getInstance().LoadContextBitmap(RequestUtils.assembleImageUrl(bean.url), view, R.mipmap.ic_placeholder_home_banner, R.mipmap.ic_placeholder_home_banner);
            }
        });
        bigBanner.setDelegate(new BGABanner.Delegate<ImageView, EnBannerBean.ValueBean.DetailBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, EnBannerBean.ValueBean.DetailBean model, int position) {
                // The item is read from the captured banner data by position, not from the model
                // argument. An item with a null preferShippingType does nothing on click, not even
                // tracking.
                if (!FastClickUtils.isFastClick() && bigBannerBean != null && bigBannerBean.value != null
                        && bigBannerBean.value.detail != null && bigBannerBean.value.detail.size() > position
                        && null != bigBannerBean.value.detail
                        && null != bigBannerBean.value.detail.get(position)
                        && null != bigBannerBean.value.detail.get(position).preferShippingType) {
                    String link = bigBannerBean.value.detail.get(position).link;
                    String preferShippingType = bigBannerBean.value.detail.get(position).preferShippingType;
                    if (null != listener) {
                        listener.linkSkip(link, preferShippingType);
                    }

                    EnHomeEventTracker.Companion.getInstance().sendENHomeBigBannerClickEvent(link);
                }
            }
        });

        bigBanner.setData(bigBannerBean.value.detail, null);

        // Null items are skipped, but a non-null item with a null link adds null to the list.
        List<String> list = getLinkList(bigBannerBean.value.detail);
        EnHomeEventTracker.Companion.getInstance().sendENHomeBigBannerViewEvent(list);

    }

    /**
     * 获取link的list
     */
    private List<String> getLinkList(List<EnBannerBean.ValueBean.DetailBean> list) {
        List<String> linkList = new ArrayList<>();
        if (list != null) {
            for (EnBannerBean.ValueBean.DetailBean bean : list) {
                if (bean != null) {
                    linkList.add(bean.link);
                }
            }
        }
        return linkList;
    }

    /**
     * The null check covers the resume event that addObserver can send before initView reaches its
     * findViewById.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume() {
        if (null != bigBanner) {
            bigBanner.startAutoPlay();
        }
    }

    /**
     * Pausing stops autoplay, so the carousel does not keep paging while the activity is in the
     * background.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onPause() {
        if (null != bigBanner) {
            bigBanner.stopAutoPlay();
        }
    }

    @Override
    public void onNotFastClickCallBack(View view) {

    }

}
