package com.ca.jalvabex.customer.app.market.home.view;

import androidx.annotation.Nullable;

import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.customer.app.market.home.model.MarketRestLandingBean;
import com.ca.jalvabex.customer.app.market.request.MarketLandingRequest;

/**
 * View contract for the market landing page. The page itself implements the abstract methods; the
 * presenter reports each request through the default callbacks below, which hand the result (null
 * on failure) to the page's complete methods. Those also end the refresh and load-more states, so
 * finishRefresh and finishLoadMore have nothing left to do.
 */
public interface MarketLandingIView extends IView {

    /** Resets the paging cursor so the next request starts from the first page. */
    void clearSessionId();

    /** The request of the next page, [pageSize] goods long. */
    MarketLandingRequest makeLandingDataRequest(int pageSize);

    /** The first page arrived, or null when it failed. */
    void getLandingDataComplete(@Nullable MarketRestLandingBean data);

    /** A further page arrived, or null when it failed. */
    void loadMoreLandingListComplete(@Nullable MarketRestLandingBean data);

    /** The rTraceId the page was opened with. */
    @Nullable
    String getModelRTraceId();

    /** The goods counts changed; redraw the list. */
    void notifyAdapterDataSetChanged();

    default void getLandingListSuccess(@Nullable MarketRestLandingBean data) {
        getLandingDataComplete(data);
    }

    default void getLandingListFailed() {
        getLandingDataComplete(null);
    }

    /** Refresh state already ends in getLandingDataComplete. */
    default void finishRefresh() {
    }

    default void loadMoreSuccess(@Nullable MarketRestLandingBean data) {
        loadMoreLandingListComplete(data);
    }

    default void loadMoreFailed() {
        loadMoreLandingListComplete(null);
    }

    /** Load-more state already ends in loadMoreLandingListComplete. */
    default void finishLoadMore() {
    }
}
