/*
 * Specializes the recommendation banner for the home page's big banner. It adds 12dp of side
 * padding unless ApplicationMemory reports isJumpCnHome. It sends browse and click events straight
 * to GrowingIO with the position fixed at "0", instead of going through the parent's listeners.
 * Clicks pass through the top-banner ad check before the flow click listener can see them.
 */
package com.ca.jalvabex.customer.app.restaurants.view.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.utils.Utils;

import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils;
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTrackerV2;
import com.ca.jalvabex.customer.app.p_main.dcmads.DcmAdsTracker;
import com.ca.jalvabex.customer.app.restaurants.model.InformationModuleBean;
import com.ca.jalvabex.customer.app.restaurants.model.ui.BannerModuleBean;

public class HomeBigBannerWidget extends RecommendBannerWidget {

    public HomeBigBannerWidget(Context context) {
        super(context);
    }

    public HomeBigBannerWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeBigBannerWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeBigBannerWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected void initViews() {
        super.initViews();
        // Padding is set only when isJumpCnHome is false; otherwise the layout's own padding is
        // left as it is.
        if (!ApplicationMemory.getInstance().isJumpCnHome()) {
            setPadding(Utils.dip2px(getContext(), 12f), 0, Utils.dip2px(getContext(), 12f), 0);
        }
    }

    @Override
    protected void bannerViewBrowseGio(@NonNull BannerModuleBean data) {
        if (data != null) {
            // Unlike the parent, this reports directly to GrowingIO, so neither feedPosition nor
            // the browse listener is used here.
            GrowingIOUtils.initGrowingIo(GioBaseEventTrackerV2.V2HomeBannerView("0", data.getOptionKeyList(), data.getOptionValueList(), "", data.getTitleList(), data.getBannerStyle()));
        }
    }


    @Override
    protected void bannerClickGio(InformationModuleBean.BannerItemBean data, int position) {
        if (data != null) {
            // A missing item tracking object turns both the option key and the option value into
            // empty strings. The banner style is read from the currently bound module through
            // getData().
            GrowingIOUtils.initGrowingIo(GioBaseEventTrackerV2.V2HomeBannerClick("0", data.getItemTracking() != null ? data.getItemTracking().getOptionKey() : "", data.getItemTracking() != null ? data.getItemTracking().getOptionValue() : "", "", data.getTitle(), getData().getBannerStyle()));
        }
    }

    @Override
    protected void doBannerClick(InformationModuleBean.BannerItemBean model, int position) {
        // If doClickDcmTopBannerAds returns true, it has consumed the click. The flow listener
        // fires only when that call returns false and a listener is set.
        if(!DcmAdsTracker.INSTANCE.doClickDcmTopBannerAds(model) && mFlowClickListener != null) {
            mFlowClickListener.onRecommendBannerItemClick(position, model);
        }
    }
}
