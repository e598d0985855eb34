/*
 * Module widget for a fixed row of banner slots; the number of slots is the length of the
 * bannerViews array built in initViews. bindDataUpdateView checks that the module has at least one
 * banner per slot, then loads each slot's image and installs its click handler. Subclasses swap
 * the layout, the slot array and displayType() and inherit the rest. Without the flow listeners, a
 * tap only reaches the DCM ad tracker.
 */
package com.ca.jalvabex.customer.app.restaurants.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import ca.jalvabex.android.utils.NoDoubleClickListener;
import ca.jalvabex.android.widgets.image.GlideImageView;
import ca.jalvabex.common.ui.marketingads.tracker.MarketingAdsBannerGioTracker;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_main.dcmads.DcmAdsTracker;
import com.ca.jalvabex.customer.app.restaurants.model.InformationModuleBean;
import com.ca.jalvabex.customer.app.restaurants.model.ui.BannerModuleBean;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.basic.BasicRelativeModuleWidget;
import com.ca.jalvabex.model.common.HomeEntranceItemTrackingBean;

import java.util.List;

/**
 * Two banners side by side (DOUBLE_BANNER). With fewer banners than slots the widget hides. A tap
 * goes to the DCM ad tracker first and, when it does not take the click, to the flow click
 * listener; it is then reported as a home banner click of display type {@link #displayType()}.
 */
public class DoubleBannerWidget extends BasicRelativeModuleWidget<BannerModuleBean> {

    /**
     * One entry per slot, filled from the banner list in order; its length is the smallest list
     * size the bind accepts. Subclasses replace it in initViews.
     */
    protected GlideImageView[] bannerViews;

    public DoubleBannerWidget(Context context) {
        super(context);
    }

    public DoubleBannerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DoubleBannerWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DoubleBannerWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int providerLayoutId() {
        return R.layout.restaurant_list_module_double_banner_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        bannerViews = new GlideImageView[]{
                findViewById(R.id.banner_first_iv),
                findViewById(R.id.banner_second_iv)
        };
    }

    /**
     * The display type sent with the banner click report: "2" for the double banner.
     */
    protected String displayType() {
        return "2";
    }

    @Override
    protected void bindDataUpdateView(BannerModuleBean data) {
        super.bindDataUpdateView(data);
        List<InformationModuleBean.BannerItemBean> bannerList = data.getBannerList();
        // With two slots, a one-banner list or a null list hides the whole widget.
        if (bannerList == null || bannerList.size() < bannerViews.length) {
            setVisibility(GONE);
            return;
        }
        // Visibility is set again on each bind because a recycled widget may have been hidden by
        // an earlier short list.
        setVisibility(VISIBLE);
        // Banners after the last slot are not shown.
        for (int i = 0; i < bannerViews.length; i++) {
            bindBanner(bannerViews[i], bannerList.get(i), i, data.getBannerStyle());
        }
    }

    private void bindBanner(GlideImageView view, InformationModuleBean.BannerItemBean banner, int position, int bannerStyle) {
        // Each bind sets a new click listener, replacing the one left from the banner this view
        // showed before.
        view.setErrorHolder(R.mipmap.home_banner_place_middle)
                .setPlaceHolder(R.mipmap.home_banner_place_middle)
                .loadThumbnail(banner.getPhoto());
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The tracking report below is sent whether or not the DCM tracker took the click.
                if (!DcmAdsTracker.INSTANCE.doClickDcmBannerAds(banner) && mFlowClickListener != null) {
                    mFlowClickListener.onRecommendBannerItemClick(position, banner);
                }
                if (mFlowClickGioListener != null) {
                    HomeEntranceItemTrackingBean tracking = banner.getItemTracking();
                    // Missing tracking data and null option fields are sent as empty strings. The
                    // position sent is the slot index, not the row's position in the list.
                    MarketingAdsBannerGioTracker.INSTANCE.reportHomeBannerClickEvent(
                            displayType(),
                            tracking != null && tracking.getOptionKey() != null ? tracking.getOptionKey() : "",
                            tracking != null && tracking.getOptionValue() != null ? tracking.getOptionValue() : "",
                            tracking != null && tracking.getOptionTitle() != null ? tracking.getOptionTitle() : "",
                            position, bannerStyle);
                }
            }
        });
    }
}
