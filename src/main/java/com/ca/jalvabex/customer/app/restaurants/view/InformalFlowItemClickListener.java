/*
 * Turns each click callback of the information flow into one of three navigations: skipLink for
 * plain links, skipToRestaurant for restaurant rows, or a direct restaurant detail start for
 * recommended goods. Each of these looks up the context through getContext at click time. Each
 * returns without navigating when that context is null or the data it needs is missing.
 */
package com.ca.jalvabex.customer.app.restaurants.view;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.ca.jalvabex.customer.app.market.home.view.MarketHomeActivity;
import com.ca.jalvabex.customer.app.market.home.view.MarketHomePageModel;
import com.ca.jalvabex.customer.app.p_main.dcmads.DcmAdsTracker;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailRoute;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailPageModel;
import com.ca.jalvabex.customer.app.restaurants.model.InformationModuleBean;
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean;
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager;
import com.ca.jalvabex.model.good.GoodsDetailsBean;

/**
 * The navigation of the information flow's clicks: a restaurant opens its app link, the market
 * home for a supermarket, or the restaurant detail page (at the tapped goods); "more", banners
 * and dine-in products open their links. Screens subclass it to add their tracking. Built with a
 * fragment, it navigates from the fragment's current context, and does nothing once detached.
 */
public class InformalFlowItemClickListener implements InformationFlowClickListener {

    /**
     * Only one of context and fragment is set, by whichever constructor was used.
     */
    private Context context;
    private Fragment fragment;

    public InformalFlowItemClickListener(Context context) {
        this.context = context;
    }

    public InformalFlowItemClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * When a fragment is present it wins, and its context is read afresh on each click rather than
     * stored.
     */
    protected Context getContext() {
        return fragment != null ? fragment.getContext() : context;
    }

    @Override
    public void onRestaurantItemClick(int position, RestaurantListItemBean bean) {
        skipToRestaurant(bean, null, null);
    }

    @Override
    public void onRestaurantGoodsItemClick(int position, RestaurantListItemBean restaurantBean, GoodsDetailsBean goodsDetailsBean) {
        // A null goods opens the restaurant with no goods id or goods trace id, just as a plain
        // restaurant click does.
        skipToRestaurant(restaurantBean,
                goodsDetailsBean == null ? null : goodsDetailsBean.getGoodsId(),
                goodsDetailsBean == null ? null : goodsDetailsBean.getGTraceId());
    }

    @Override
    public void onRecommendRestaurantItemClick(int position, RestaurantListItemBean bean) {
        skipToRestaurant(bean, null, null);
    }

    @Override
    public void onRecommendGoodsItemClick(int position, GoodsDetailsBean goodsBean, String restaurantId) {
        Context context = getContext();
        // This needs a goods and a non-empty restaurant id. It opens the restaurant detail page
        // directly, without the supermarket or app link checks of skipToRestaurant.
        if (context == null || goodsBean == null || TextUtils.isEmpty(restaurantId)) {
            return;
        }
        RestaurantDetailPageModel.Builder builder = new RestaurantDetailPageModel.Builder();
        builder.setRestaurantId(restaurantId);
        builder.setGoodId(goodsBean.getGoodsId());
        // A goods without a shipping type opens the delivery cart.
        Integer shippingType = goodsBean.getShippingType();
        builder.setShippingType(shippingType == null ? 1 : shippingType);
        builder.setGTraceId(goodsBean.getGTraceId());
        RestaurantDetailRoute.Companion.getInstance().startRestaurantDetailActivity(context, builder.build());
    }

    @Override
    public void onRecommendMoreClick(String type, String link) {
        // The module type is not used; both overloads end in skipLink.
        onRecommendMoreClick(link);
    }

    @Override
    public void onRecommendMoreClick(String link) {
        skipLink(link);
    }

    @Override
    public void onRecommendBannerItemClick(int position, InformationModuleBean.BannerItemBean model) {
        if (model == null) {
            return;
        }
        // A third-party ad handles its own click; any other banner opens its link.
        if (!DcmAdsTracker.INSTANCE.doClickDcmBannerAds(model)) {
            // A banner link is opened only when doClickDcmBannerAds returns false; an empty link
            // is then ignored by skipLink.
            skipLink(model.getLink());
        }
    }

    @Override
    public void onDineInProductItemClick(int position, String appLink) {
        skipLink(appLink);
    }

    /**
     * Only the search result screens have filters to reset; they override this.
     */
    @Override
    public void onEmptyResetButtonClick() {
    }

    @Override
    public void onCouponPageBannerDetailClick(String link) {
        skipLink(link);
    }

    @Override
    public void onCouponPageBannerItemClick(String link) {
        skipLink(link);
    }

    private void skipLink(String link) {
        Context context = getContext();
        // All the link-based clicks end here, so a missing context or an empty link does nothing.
        if (context == null || TextUtils.isEmpty(link)) {
            return;
        }
        LinkSkipActivityManager.INSTANCE.skipActivity(context, link);
    }

    private void skipToRestaurant(RestaurantListItemBean bean, String goodsId, String gTraceId) {
        Context context = getContext();
        if (context == null || bean == null) {
            return;
        }
        // The order matters: a supermarket goes to the market home even when it has an app link,
        // and an app link wins over the detail page. Example: a goods click on a non-supermarket
        // row that has an app link opens that link and drops goodsId and gTraceId.
        if (bean.isSuperMarket()) {
            MarketHomePageModel.Builder builder = new MarketHomePageModel.Builder();
            builder.setRestId(bean.getRestaurantId());
            // For a supermarket the tapped goods id is kept, but gTraceId is not passed on.
            builder.setGoodId(goodsId);
            builder.setCurrentShippingType(String.valueOf(bean.getShippingType()));
            builder.setRTraceId(bean.getRTraceId());
            builder.setOrderAgain(false);
            MarketHomeActivity.Companion.startMarketHome(context, builder.build());
        } else if (!TextUtils.isEmpty(bean.getAppLink())) {
            LinkSkipActivityManager.INSTANCE.skipActivity(context, bean.getAppLink());
        } else {
            // Only this detail fallback carries gTraceId along with the goods id.
            RestaurantDetailPageModel.Builder builder = new RestaurantDetailPageModel.Builder();
            builder.setRestaurantId(bean.getRestaurantId());
            builder.setGoodId(goodsId);
            builder.setShippingType(bean.getShippingType());
            builder.setFromAgainOrder(false);
            builder.setRTraceId(bean.getRTraceId());
            builder.setGTraceId(gTraceId);
            RestaurantDetailRoute.Companion.getInstance().startRestaurantDetailActivity(context, builder.build());
        }
    }
}
