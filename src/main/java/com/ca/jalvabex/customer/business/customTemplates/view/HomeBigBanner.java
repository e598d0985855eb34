/*
 * Drives the home page's large image carousel from an AdvertBannerBean. initData sets up autoplay,
 * binds each slide image, sends slide taps to navigation plus a click tracking event, and reports
 * the list of slide links to BannerTracker. The host calls onResumeBanner and onPauseBanner to
 * start and stop autoplay along with its own lifecycle. The click handler reads the bean captured
 * by initData, so the tapped position indexes into that same detail list.
 */
package com.ca.jalvabex.customer.business.customTemplates.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.jalvabex.android.widgets.bgabanner.BGABanner;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.ListTemplate.AdvertBannerBean;
import com.ca.jalvabex.customer.business.gioTracker.BannerTracker;
import com.ca.jalvabex.customer.business.gioTracker.HomepageEventTracker;
import com.ca.jalvabex.customer.manager.LinkSkipActivityManager;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeBigBanner extends BaseCustomTemplateView {

    /**
     * Bound in initView, and every other method acts on it.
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
    protected int setLayoutId() {
        return R.layout.layout_template_big_banner_home;
    }

    @Override
    protected void initView(View view) {
        bigBanner = view.findViewById(R.id.big_banner_home);
    }

    @Override
    public void onNotFastClickCallBack(View v) {

    }

    public void initData(final AdvertBannerBean bigBannerBean) {
        int autoPlayTime = bigBannerBean.value.autoPlay;
        // 设置banner的循环播放
        if (bigBannerBean.value.detail.size() > 1 && autoPlayTime > 0) {
            // Autoplay needs both more than one slide and a positive autoPlay value. For example,
            // three slides with autoPlay 3000 turn autoplay on with an interval of 3000, while a
            // single slide or autoPlay 0 turns it off.
            bigBanner.setAutoPlayAble(true);
            if (autoPlayTime > 0) {
                bigBanner.setAutoPlayInterval(autoPlayTime);
            }
        } else {
            bigBanner.setAutoPlayAble(false);
        }
        bigBanner.setAdapter((BGABanner.Adapter<ImageView, AdvertBannerBean.ValueBean.DetailBean>) (banner, itemView, model, position)
                -> {
            // A null slide model gets no image load.
            if (null != model) {
                // Loads the assembled URL as a rounded image with corner value 4, using the home
                // banner placeholder for both placeholder arguments.
                GlideUtils.getInstance().LoadContextRoundBitmap(RequestUtils.assembleImageUrl(model.url), itemView, 4, R.mipmap.ic_placeholder_home_banner, R.mipmap.ic_placeholder_home_banner);
            }
        });
        bigBanner.setDelegate(new BGABanner.Delegate<ImageView, AdvertBannerBean.ValueBean.DetailBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, AdvertBannerBean.ValueBean.DetailBean model, int position) {
                // Navigation and tracking happen only when the tapped entry exists and has a
                // preferShippingType, so entries without one ignore the tap.
                if (bigBannerBean.value.detail != null && bigBannerBean.value.detail.get(position) != null && bigBannerBean.value.detail.get(position).preferShippingType != null) {
                    String link = bigBannerBean.value.detail.get(position).link;
                    LinkSkipActivityManager.getInstance().skipActivity(context, link, bigBannerBean.value.detail.get(position).preferShippingType);
                    // Sent after navigation starts, tagged with the big banner click mark and the
                    // slide's link.
                    HomepageEventTracker.Companion.getInstance().sendClickEvent(HomepageEventTracker.Events.HOME_BIG_BANNER_CLICK.getMark(),link);
                }

            }
        });
        bigBanner.setData(bigBannerBean.value.detail,null);

        // Collects the links of non-null slides in order, so a null entry shifts every later link
        // down one place compared with the slide positions.
        List<String> objects = new ArrayList<>();
        for(AdvertBannerBean.ValueBean.DetailBean detailBean : bigBannerBean.value.detail){
            if(detailBean ==null){
                continue;
            }
            objects.add(detailBean.link);
        }

        // Tracking is skipped when the banner has no view pager.
        if(bigBanner.getViewPager()!=null) {
            BannerTracker.INSTANCE.sendBannerDataEvent(bigBanner.getViewPager(), objects);
        }

    }

    /**
     * The null check lets the host call these before bigBanner is bound.
     */
    public void onResumeBanner() {
        if (bigBanner != null) {
            bigBanner.startAutoPlay();
        }
    }

    public void onPauseBanner() {
        if (bigBanner != null) {
            bigBanner.stopAutoPlay();
        }
    }

}
