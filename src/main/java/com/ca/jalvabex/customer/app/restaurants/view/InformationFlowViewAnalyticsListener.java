/*
 * Turns items shown in the restaurant information flow into GrowingIO browse events. Restaurant
 * cards are read for their id, sub-page type and ranking tag. Recommended restaurant and goods
 * modules are mapped from their business string to a channel code through the Constants
 * predicates, and a module with a more entry also reports its topic. A report is skipped when the
 * value it is keyed on (id, channel or topic) comes out empty.
 */
package com.ca.jalvabex.customer.app.restaurants.view;

import android.text.TextUtils;

import ca.jalvabex.android.analytics.AnalyticsManager;
import ca.jalvabex.android.analytics.kt.AnalyticsEvent;

import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils;
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTrackerV2;
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean;
import com.ca.jalvabex.customer.app.restaurants.Constants;
import com.ca.jalvabex.customer.app.restaurants.model.ui.NormalRestaurantGoodsModuleBean;
import com.ca.jalvabex.customer.app.restaurants.model.ui.NormalRestaurantModuleBean;
import com.ca.jalvabex.customer.app.restaurants.model.ui.RecommendModuleBean;
import com.ca.jalvabex.customer.app.restaurants.model.ui.RecommendRestaurantModuleBean;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.basic.OnViewAnalyticsListener;

public class InformationFlowViewAnalyticsListener<T> extends OnViewAnalyticsListener<T>{

    /**
     * Event name sent to the GrowingIO server, with null attributes, when a restaurant card has a
     * ranking tag with a non-empty title.
     */
    private static final String REST_LIST_RANKING_TAG_VIEW = "RestListRankingTagView";

    /**
     * Set once in the constructor and passed as the page type of every restListView event.
     */
    private String pageType;

    public InformationFlowViewAnalyticsListener(String pageType) {
        this.pageType = pageType;
    }

    @Override
    public void onViewAttachToWindow(T data, int type, int position) {

    }

    @Override
    public void onViewPreview(T data) {

    }

    /**
     * Reads the restaurant id, sub-page type and rank tag from either normal restaurant bean. Any
     * other type, or a bean whose data is null, gives empty strings and no tag.
     */
    private void reportRestaurantsList(T data) {
        String restaurantId, subPageType;

        StyleTagsBean restaurantRankTag = null;
        // The goods bean is tested first, so an object that is an instance of both types takes
        // this branch.
        if (data instanceof NormalRestaurantGoodsModuleBean) {
            NormalRestaurantGoodsModuleBean module = (NormalRestaurantGoodsModuleBean) data;
            if (module.getData() != null) {
                restaurantId = module.getData().getRestaurantId();
                subPageType = module.getData().getSubPageType();
                restaurantRankTag = module.getData().getRestaurantRankTag();
            } else {
                restaurantId = "";
                subPageType = "";
            }
        } else if (data instanceof NormalRestaurantModuleBean) {
            NormalRestaurantModuleBean module = (NormalRestaurantModuleBean) data;
            if (module.getData() != null) {
                restaurantId = module.getData().getRestaurantId();
                subPageType = module.getData().getSubPageType();
                restaurantRankTag = module.getData().getRestaurantRankTag();
            } else {
                restaurantId = "";
                subPageType = "";
            }
        } else {
            restaurantId = "";
            subPageType = "";
        }

        // An empty id only skips the restListView event; the ranking tag check below runs on its
        // own.
        if (!TextUtils.isEmpty(restaurantId))
            GrowingIOUtils.initGrowingIo(GioBaseEventTrackerV2.restListView(pageType, subPageType, restaurantId));

        if(restaurantRankTag!=null && !TextUtils.isEmpty(restaurantRankTag.getTitle())){
            AnalyticsManager.Companion.getGrowingIOServer().event(AnalyticsEvent.Companion.create(REST_LIST_RANKING_TAG_VIEW, null));
        }
    }

    /**
     * Reports a recommended restaurant module as seen at the given feed position. Anything that is
     * not a RecommendRestaurantModuleBean is ignored.
     */
    private void recommendRestaurantGio(T data, int position, String apiType) {
        if (data instanceof RecommendRestaurantModuleBean) {
            RecommendRestaurantModuleBean bean = (RecommendRestaurantModuleBean) data;
            if (bean != null) {
                // Each tracking field falls back to an empty string when the tracking object is
                // null or the field is empty, so the event never receives null for these three
                // values.
                String dealsType = (bean.getDataTracking() != null && !TextUtils.isEmpty(bean.getDataTracking().getDealsType()))
                        ? bean.getDataTracking().getDealsType() : "";
                String timesLot = (bean.getDataTracking() != null && !TextUtils.isEmpty(bean.getDataTracking().getTimesLot()))
                        ? bean.getDataTracking().getTimesLot() : "";
                String speedAreaId = (bean.getDataTracking() != null && !TextUtils.isEmpty(bean.getDataTracking().getSpeedAreaId()))
                        ? bean.getDataTracking().getSpeedAreaId() : "";
                onRestsCompoViewBrowse(bean.getBusiness(), dealsType, timesLot, speedAreaId,
                        bean.getRestIdList(), String.valueOf(position), apiType);
                // A more entry adds a second event, keyed by the module's topic.
                if (bean.getMoreEntity() != null) {
                    onMoreCompoViewBrowse(bean.getBusiness());
                }
            }
        }
    }

    /**
     * Maps the module's business string to a channel code. The predicates are tried in order and
     * the first match wins.
     */
    public void onRestsCompoViewBrowse(String module, String products, String timeslot,
                                       String speedyareaID, String restIDList, String feedfPosition, String apiType) {
        // channel code reported for the restaurant module type
        String channel;
        // For example, a module that isTopSpeedZone rejects but isMinutePeriod accepts gets
        // channel "1". A module that no predicate accepts gets "", and no event is sent.
        if (Constants.isTopSpeedZone(module)) {
            channel = "0";
        } else if (Constants.isMinutePeriod(module)) {
            channel = "1";
        } else if (Constants.isDiscountRestaurant(module)) {
            channel = "2";
        } else if (Constants.isArtificialRestaurant(module)) {
            channel = "3";
        } else {
            channel = "";
        }

        if (!TextUtils.isEmpty(channel))
            GrowingIOUtils.initGrowingIo(GioBaseEventTrackerV2.V2HomeRestsCompoView(channel, products, timeslot,
                    speedyareaID, restIDList, feedfPosition, apiType));
    }

    /**
     * Sends the more-entry browse event only when Constants.getTopic returns a non-empty topic for
     * the module.
     */
    public void onMoreCompoViewBrowse(String module) {
        String topic = Constants.getTopic(module);

        if (!TextUtils.isEmpty(topic))
            GrowingIOUtils.initGrowingIo(GioBaseEventTrackerV2.V2HomeMoreCompoView(topic));
    }

    /**
     * Goods counterpart of recommendRestaurantGio: it reports a RecommendModuleBean at its
     * position, plus a more event when the bean has a more entry.
     */
    private void recommendGoodGio(T data, int position, String apiType) {
        if (data instanceof RecommendModuleBean) {
            RecommendModuleBean bean = (RecommendModuleBean) data;
            onGoodsCompoViewBrowse(bean.getBusiness(), String.valueOf(position), apiType);
            if (bean.getMoreEntity() != null) {
                onMoreCompoViewBrowse(bean.getBusiness());
            }
        }
    }

    /**
     * Uses the same first-match mapping as onRestsCompoViewBrowse, but with the goods predicates.
     * An unmatched module sends nothing.
     */
    public void onGoodsCompoViewBrowse(String module, String feedfPosition, String apiType) {
        // channel code reported for the goods module type
        String channel;
        if (Constants.isDiscountGoods(module)) {
            channel = "1";
        } else if (Constants.isDineInProduct(module)) {
            channel = "3";
        } else if (Constants.isLocalLife(module)) {
            channel = "4";
        } else {
            channel = "";
        }

        if (!TextUtils.isEmpty(channel))
            GrowingIOUtils.initGrowingIo(GioBaseEventTrackerV2.V2HomeGoodsCompoView(channel, feedfPosition, apiType));
    }

}
