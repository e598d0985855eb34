/*
 * Binds a BannerModuleBean to a BGABanner carousel. It hides itself when there is no banner, sizes
 * the banner and picks the placeholder by style, and turns on autoplay where it applies. Each page
 * is filled through an inner adapter that loads a style-specific thumbnail. Page clicks go first
 * to doBannerClick and then to bannerClickGio; these two, plus bannerViewBrowseGio, are protected
 * hooks that HomeBigBannerWidget overrides. A page lifecycle observer starts autoplay on resume
 * and stops it on pause.
 */
package com.ca.jalvabex.customer.app.restaurants.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.android.widgets.bgabanner.BGABanner;
import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_main.dcmads.DcmAdsTracker;
import com.ca.jalvabex.customer.app.p_main.home.common.utils.InformationFlowBannerUtil;
import com.ca.jalvabex.customer.app.restaurants.model.InformationModuleBean;
import com.ca.jalvabex.customer.app.restaurants.model.ui.BannerModuleBean;
import com.ca.jalvabex.customer.app.restaurants.view.HomeInformalFlowItemViewBrowseGioListener;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.basic.BasicRelativeModuleWidget;

import java.util.List;

public class RecommendBannerWidget extends BasicRelativeModuleWidget<BannerModuleBean> {

    private BGABanner mBannerView;
    private BannerLifecycleObserver mObserver = new BannerLifecycleObserver();
    private LifecycleOwner mLifecycleOwner;
    /**
     * Used as both the placeholder and the error image for every page. initBannerStyle swaps it
     * for the big placeholder drawable when the module uses the small style.
     */
    private int bannerHolder = R.mipmap.ic_placeholder_home_banner;
    /**
     * Optional; while it is null, bannerViewBrowseGio reports nothing.
     */
    private HomeInformalFlowItemViewBrowseGioListener homeInformalFlowItemViewBrowseGioListener;

    public RecommendBannerWidget(@NonNull Context context) {
        super(context);
    }

    public RecommendBannerWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecommendBannerWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RecommendBannerWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setPageLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (lifecycleOwner == null) {
            return;
        }
        this.mLifecycleOwner = lifecycleOwner;
        // Removing before adding keeps mObserver registered once on this owner, and the lifecycle
        // library catches it up to the owner's current state.
        this.mLifecycleOwner.getLifecycle().removeObserver(mObserver);
        this.mLifecycleOwner.getLifecycle().addObserver(mObserver);
    }


    @Override
    protected void initParentViewConfig() {
        super.initParentViewConfig();
    }

    @Override
    protected @LayoutRes int providerLayoutId() {
        // This layout must contain the big_banner_home view that initViews looks up.
        return R.layout.common_restaurant_information_banner_module_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The lifecycle observer null-checks this field before using it.
        mBannerView = findViewById(R.id.big_banner_home);
    }

    @Override
    public void bindDataUpdateView(BannerModuleBean data) {
        super.bindDataUpdateView(data);
        // Null data or an empty banner list hides the whole widget and skips all binding.
        if (data == null || CollectionUtils.checkCollectionEmpty(data.getBannerList())) {
            setVisibility(GONE);
            return;
        }
        int autoPlayInterval = data.getAutoPlayInterval();
        List<InformationModuleBean.BannerItemBean> bannerRelativeData = data.getBannerList();
        if (CollectionUtils.checkCollectionEmpty(bannerRelativeData)) {
            return;
        }
        initBannerStyle(data);
        setVisibility(View.VISIBLE);
        // Autoplay needs a positive interval and at least two pages. An interval of 3000 with one
        // banner leaves autoplay off; with three banners the interval is passed on to the banner.
        boolean isAutoPlay = autoPlayInterval > 0 && bannerRelativeData.size() > 1;
        mBannerView.setAutoPlayAble(isAutoPlay);
        if (isAutoPlay) {
            mBannerView.setAutoPlayInterval(autoPlayInterval);
        }
        // A new adapter and delegate are set on every bind. Both read the current module through
        // getData() to get the banner style.
        BannerAdapter mBannerAdapter = new BannerAdapter();
        mBannerView.setAdapter(mBannerAdapter);
        mBannerView.setDelegate(new BannerDelegate());
        // BannerAdapter fills the pages built from this item layout, one per item in
        // bannerRelativeData.
        mBannerView.setData(R.layout.common_restaurant_information_banner_item_layout, bannerRelativeData, null);
        // Browse tracking fires once per bind, after the data has been set on the banner.
        bannerViewBrowseGio(data);
    }

    private void initBannerStyle(BannerModuleBean data) {
        if (data.isSmallStyle()) {
            bannerHolder = R.drawable.common_icon_banner_place_big;
        }
        ViewGroup.LayoutParams layoutParams = mBannerView.getLayoutParams();
        if (layoutParams != null) {
            // The height comes from InformationFlowBannerUtil according to the style. It is
            // applied only when the banner already has layout params.
            layoutParams.height = InformationFlowBannerUtil.INSTANCE.getBannerHeight(data.isSmallStyle());
            mBannerView.setLayoutParams(layoutParams);
        }
    }

    protected void bannerViewBrowseGio(@NonNull BannerModuleBean data) {
        if (homeInformalFlowItemViewBrowseGioListener != null) {
            // The position reported is this widget's feedPosition, converted to text.
            homeInformalFlowItemViewBrowseGioListener.onBannerViewBrowse(data.getBusiness(), data.getOptionKeyList(), data.getOptionValueList(), String.valueOf(feedPosition), data.getTitleList(), data.getBannerStyle());
        }
    }

    protected void bannerClickGio(InformationModuleBean.BannerItemBean model, int position) {
        if (this.mFlowClickGioListener != null) {
            // Tracking happens only when mFlowClickGioListener is set. The style is taken from the
            // currently bound module.
            this.mFlowClickGioListener.V2HomeBannerClick(model, position, getData().getBannerStyle());
        }
    }

    protected void doBannerClick(InformationModuleBean.BannerItemBean model, int position) {
        // If DcmAdsTracker returns true, it has handled the click and the flow listener is
        // skipped. Otherwise the listener receives the page position and the item.
        if(!DcmAdsTracker.INSTANCE.doClickDcmBannerAds(model) && mFlowClickListener != null) {
            mFlowClickListener.onRecommendBannerItemClick(position, model);
        }
    }

    private class BannerDelegate implements BGABanner.Delegate<GlideImageView, InformationModuleBean.BannerItemBean> {
        @Override
        public void onBannerItemClick(BGABanner banner, GlideImageView itemView, InformationModuleBean.BannerItemBean model, int position) {
            // Navigation runs before tracking, and subclasses can override either hook on its own.
            doBannerClick(model, position);
            bannerClickGio(model,position);
        }
    }

    private class BannerAdapter implements BGABanner.Adapter<GlideImageView, InformationModuleBean.BannerItemBean> {
        @Override
        public void fillBannerItem(BGABanner banner, GlideImageView itemView, InformationModuleBean.BannerItemBean model, int position) {
            // Pages whose item is null are left unfilled.
            if (model == null) {
                return;
            }
            // The same drawable serves as the loading placeholder and the error image. The
            // thumbnail chosen depends on the banner style of the bound module.
            itemView.setPlaceHolder(bannerHolder)
                    .setErrorHolder(bannerHolder)
                    .loadThumbnail(model.getThumbnailBannerPhoto(getData().getBannerStyle()));

        }
    }

    private class BannerLifecycleObserver implements LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onResume() {
            if (mBannerView != null) {
                // Autoplay follows the page: it starts when the page resumes.
                mBannerView.startAutoPlay();
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        public void onPause() {
            if (mBannerView != null) {
                // Autoplay stops while the page is paused.
                mBannerView.stopAutoPlay();
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            if (mLifecycleOwner != null && mLifecycleOwner.getLifecycle() != null) {
                // Unregistering on destroy lets the owner drop its reference to this widget.
                mLifecycleOwner.getLifecycle().removeObserver(this);
            }
        }
    }

    public void setHomeInformalFlowItemViewBrowseGioListener(HomeInformalFlowItemViewBrowseGioListener homeInformalFlowItemViewBrowseGioListener) {
        this.homeInformalFlowItemViewBrowseGioListener = homeInformalFlowItemViewBrowseGioListener;
    }
}
