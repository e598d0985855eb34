/*
 * Callbacks that a search presenter drives on its screen: history and hot keyword tags, the user's
 * collected restaurants, and a keyword suggestion list that is refreshed for each typed input.
 */
package com.ca.jalvabex.customer.business.searchRestaurant.iview;

import com.ca.jalvabex.customer.app.Restaurant.model.RestaurantBean;
import com.ca.jalvabex.customer.app.ensearch.model.SearchAcBean;
import com.ca.jalvabex.customer.app.ensearch.model.SearchExpandBean;
import com.ca.jalvabex.customer.common.mvp.IPresenter;
import com.ca.jalvabex.customer.common.mvp.IView;

import java.util.List;

public interface SearchRestaurantsView<P extends IPresenter> extends IView {
    /**
     * 初始化显示历史记录热门搜索
     */
    void initHistoryNotes();
    void initHotNotes(List<SearchExpandBean.TopKeywordsBean.NoteBean> list);
    void initMyCollectView(List<RestaurantBean> list);
    void initRestaurantsList(boolean isNoData, String keywords);
    /**
     * list is null when the suggestion request failed, and keywords is the latest text the user
     * typed.
     */
    void refreshRestaurantsList(String keywords, List<SearchAcBean> list);
}
