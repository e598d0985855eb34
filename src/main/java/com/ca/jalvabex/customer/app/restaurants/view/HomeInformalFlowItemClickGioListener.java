/*
 * Turns home-feed click callbacks into analytics reports by overriding the no-op hooks of
 * InformationFlowClickGioListener. Most overrides first call the superclass hook and then build an
 * event with a GioBaseEventTrackerV2 factory, which GrowingIOUtils.initGrowingIo then sends. The
 * two multi-banner clicks skip super and report through MarketingAdsBannerGioTracker instead. The
 * coupon-banner clicks report through CouponPackageBannerTrack. The class holds no fields, so each
 * call depends only on its arguments and the static trackers.
 */
package com.ca.jalvabex.customer.app.restaurants.view;

import android.text.TextUtils;

import ca.jalvabex.android.json.JsonParseUtils;
import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.common.ui.marketingads.tracker.MarketingAdsBannerGioTracker;

import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils;
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTrackerV2;
import com.ca.jalvabex.customer.app.homev2.model.BannerCouponPackage;
import com.ca.jalvabex.customer.app.homev2.model.Coupon;
import com.ca.jalvabex.customer.app.restaurants.Constants;
import com.ca.jalvabex.model.good.GoodsDetailsBean;
import com.ca.jalvabex.customer.app.restaurants.model.InformationModuleBean;
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean;
import com.ca.jalvabex.customer.app.restaurants.view.track.CouponPackageBannerTrack;
import com.ca.jalvabex.model.common.BannerItemBean;

import java.util.List;

/**
 * GrowingIO 事件上报使用
 */
public class HomeInformalFlowItemClickGioListener extends InformationFlowClickGioListener {

    /**
     * Does not call super. Reports with layout code "2". If getItemTracking() is null, the key,
     * value and title are each sent as "".
     */
    @Override
    public void V2HomeDoubleBannerClick(BannerItemBean data, int pos, int type) {
        MarketingAdsBannerGioTracker.INSTANCE.reportHomeBannerClickEvent(
                "2",
                data.getItemTracking() != null ? data.getItemTracking().getOptionKey() : "",
                data.getItemTracking() != null ? data.getItemTracking().getOptionValue() : "",
                data.getItemTracking() != null ? data.getItemTracking().getOptionTitle() : "",
                pos, type
        );
    }

    /**
     * Same as the double-banner click, but with layout code "3" so the two layouts can be told
     * apart in the report.
     */
    @Override
    public void V2HomeDoubleThreeBannerClick(BannerItemBean data, int pos, int type) {
        MarketingAdsBannerGioTracker.INSTANCE.reportHomeBannerClickEvent(
                "3",
                data.getItemTracking() != null ? data.getItemTracking().getOptionKey() : "",
                data.getItemTracking() != null ? data.getItemTracking().getOptionValue() : "",
                data.getItemTracking() != null ? data.getItemTracking().getOptionTitle() : "",
                pos, type
        );
    }


    @Override
    public void V2HomeGoodsCompoClick(GoodsDetailsBean data, String from, int pos) {
        super.V2HomeGoodsCompoClick(data, from, pos);
        // Only pos reaches the event; data and from are ignored here. The args are source "1"
        // (goods) and size flag "1" (full size).
        GrowingIOUtils.initGrowingIo(
                GioBaseEventTrackerV2.V2HomeGoodsCompoClick("1", String.valueOf(pos), "1")
        );
    }

    @Override
    public void V2HomeGoodsCompoSmallClick(GoodsDetailsBean data, String from, int pos) {
        super.V2HomeGoodsCompoSmallClick(data, from, pos);
        // Same event as the full-size goods click, with size flag "0" to mark the small variant.
        GrowingIOUtils.initGrowingIo(
                GioBaseEventTrackerV2.V2HomeGoodsCompoClick("1", String.valueOf(pos), "0")
        );
    }

    @Override
    public void V2HomeDineInProductCompoSmallClick(String from, int pos) {
        super.V2HomeDineInProductCompoSmallClick(from, pos);
        // Uses source "3" instead of the goods source "1", so dine-in products share the same
        // event while staying separable.
        GrowingIOUtils.initGrowingIo(
                GioBaseEventTrackerV2.V2HomeGoodsCompoClick("3", String.valueOf(pos), "0")
        );
    }

    @Override
    public void V2HomeRestsCompoClick(RestaurantListItemBean data, InformationModuleBean.DataTrackingBean mDataTrackingBean, String from, int pos) {
        super.V2HomeRestsCompoClick(data, mDataTrackingBean, from, pos);
        // Passes display type "1" for the full-size card. data must be non-null because
        // getRestaurantId() is called on it directly.
        commendRestaurantGio(data.getRestaurantId(), mDataTrackingBean, from, pos, "1");
    }

    @Override
    public void V2HomeRestsCompoSmallClick(RestaurantListItemBean data, InformationModuleBean.DataTrackingBean mDataTrackingBean, String from, int pos) {
        super.V2HomeRestsCompoSmallClick(data, mDataTrackingBean, from, pos);
        // Passes display type "0" for the small card. data must be non-null, as in the full-size
        // handler.
        commendRestaurantGio(data.getRestaurantId(), mDataTrackingBean, from, pos, "0");
    }

    /**
     * 推荐餐馆信息流 点击上报Gio
     */
    public void commendRestaurantGio(String restaurantId, InformationModuleBean.DataTrackingBean mDataTrackingBean, String from,
                                     int pos, String displayType) {
        // The zone code is a chain of checks where the first match wins. For example, a from that
        // passes both isTopSpeedZone and isDiscountRestaurant yields "0", and one matching no
        // check yields "". Each tracking field becomes "" when the bean is null or the field is
        // empty.
        GrowingIOUtils.initGrowingIo(
                GioBaseEventTrackerV2.V2HomeRestsCompoClick(Constants.isTopSpeedZone(from) ? "0" :
                                Constants.isMinutePeriod(from) ? "1" :
                                        Constants.isDiscountRestaurant(from) ? "2" :
                                                (Constants.isArtificialRestaurant(from) ? "3" : ""),
                        mDataTrackingBean != null && !TextUtils.isEmpty(mDataTrackingBean.getDealsType()) ? mDataTrackingBean.getDealsType() : "",
                        mDataTrackingBean != null && !TextUtils.isEmpty(mDataTrackingBean.getTimesLot()) ? mDataTrackingBean.getTimesLot() : "",
                        mDataTrackingBean != null && !TextUtils.isEmpty(mDataTrackingBean.getSpeedAreaId()) ? mDataTrackingBean.getSpeedAreaId() : "",
                        restaurantId,
                        String.valueOf(pos),
                        displayType)
        );
    }

    @Override
    public void V2HomeCateRestsClick(InformationModuleBean.CategoryItemBean data, int pos) {
        super.V2HomeCateRestsClick(data, pos);
        // Only the position is reported; the category item is passed to super but not used in the
        // event.
        GrowingIOUtils.initGrowingIo(
                GioBaseEventTrackerV2.V2HomeCateRestsClick(String.valueOf(pos))
        );
    }

    @Override
    public void V2HomeMoreCompoClick(String compoType) {
        super.V2HomeMoreCompoClick(compoType);
        // The event carries the topic that Constants.getTopic maps compoType to, not the raw
        // compoType.
        GrowingIOUtils.initGrowingIo(GioBaseEventTrackerV2.V2HomeMoreCompoClick(Constants.getTopic(compoType)));
    }

    @Override
    public void V2HomeAllRestsClick(RestaurantListItemBean data, int pos) {
        super.V2HomeAllRestsClick(data, pos);
        // The first two args are fixed at "0" and "". A null data is tolerated here, unlike the
        // compo handlers: shipping type and restaurant id then become "".
        GrowingIOUtils.initGrowingIo(
                GioBaseEventTrackerV2.restListClick("0", "",
                        data != null ? String.valueOf(data.getShippingType()) : "",
                        data != null ? data.getRestaurantId() : "", String.valueOf(pos))
        );
    }

    @Override
    public void reportV2HomeRestsGoodsCompoClick(List<String> data, int postion) {
        super.reportV2HomeRestsGoodsCompoClick(data, postion);
        // An empty list, as judged by CollectionUtils, is sent as "". Otherwise the whole list is
        // serialized to one JSON string, e.g. a list of two ids becomes a JSON array text.
        GrowingIOUtils.initGrowingIo(
                GioBaseEventTrackerV2.reportV2HomeRestsGoodsCompoClick(
                        CollectionUtils.checkCollectionEmpty(data) ? "" :
                                JsonParseUtils.parseObjectToJson(data), String.valueOf(postion))
        );
    }

    @Override
    public void reportViewDetailButtonClickfromCouponBanner(BannerCouponPackage bannerCouponPackage) {
        super.reportViewDetailButtonClickfromCouponBanner(bannerCouponPackage);
        // The null check comes after super, so the superclass hook still receives a null package.
        // Only the tracker call is skipped.
        if (bannerCouponPackage == null) return;
        CouponPackageBannerTrack.INSTANCE.viewDetailButtonClickFromCouponBanner(bannerCouponPackage.getBannerType(),
                bannerCouponPackage.getCouponPackageId());
    }

    @Override
    public void reportUseButtonClickfromCouponBanner(Coupon bannerCouponPackageListBean) {
        super.reportUseButtonClickfromCouponBanner(bannerCouponPackageListBean);
        // No null check here, unlike the view-detail handler, so callers must pass a non-null
        // coupon. Its card id and kind are read directly.
        CouponPackageBannerTrack.INSTANCE.useButtonClickFromCouponBanner(bannerCouponPackageListBean.getCardId
                        (),
                bannerCouponPackageListBean.getKind());
    }
}
