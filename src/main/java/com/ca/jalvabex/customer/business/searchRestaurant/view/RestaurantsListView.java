/*
 * Shows search results as a vertical RecyclerView of raw JSON strings, each drawn by
 * SearchAllAdapter. The constructor stores the list, the paging info and two listeners, then
 * initView builds the adapter and wires its callbacks. Row clicks are parsed from JSON by the
 * "kind" key and sent to SearchResultListListener, goods clicks go there too, and load-more
 * requests go to the activity's listener. The list passed in is shared with the adapter, so
 * updateRestaurantsList appends to it in place. After the first build and after each update,
 * loadMore either ends or completes paging based on the page info.
 */
package com.ca.jalvabex.customer.business.searchRestaurant.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.HelpMeBuyBean;
import com.ca.jalvabex.customer.bean.PlaceholderBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.business.searchRestaurant.activity.SearchRestaurantActivity;
import com.ca.jalvabex.customer.business.searchRestaurant.adapter.SearchAllAdapter;
import com.ca.jalvabex.customer.manager.PlaceholderViewManager;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * description:搜索结果 店铺、商品、帮我送、列表类型
 */
@SuppressLint("ViewConstructor")
public class RestaurantsListView extends RelativeLayout {
    private RecyclerView rvSearchRestaurant;
    private Context context;
    private SearchAllAdapter restaurantsAdapter;
    private String preferShippingType;
    private String keywords;
    private SearchResultListListener searchResultListListener;
    /**
     * The empty list here is replaced in the constructor by the caller's list, which the adapter
     * then shares.
     */
    private List<String> restaurantsList = new ArrayList<>();
    private Map<String, String> pageInfoMap;
    private SearchRestaurantActivity.SearchRestaurantsListener listener;

    public RestaurantsListView(Context context, String preferShippingType, String keywords,
                               List<String> restaurantsList, Map<String, String> pageInfoMap,
                               SearchRestaurantActivity.SearchRestaurantsListener listener,
                               SearchResultListListener searchResultListListener) {
        super(context);
        this.context = context;
        this.preferShippingType = preferShippingType;
        this.keywords = keywords;
        // Kept by reference, not copied: the adapter and the row click handler both read this same
        // list, so later appends show up in both.
        this.restaurantsList = restaurantsList;
        this.pageInfoMap = pageInfoMap;
        this.listener = listener;
        this.searchResultListListener = searchResultListListener;
        initView();
    }

    private void initView() {
        rvSearchRestaurant = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.layout_search_restaurants_list, this, true).findViewById(R.id.rv_search_restaurant);
        rvSearchRestaurant.setHasFixedSize(true);
        rvSearchRestaurant.setLayoutManager(new LinearLayoutManager(context));
        // Goods clicks are forwarded together with the current keywords, so the receiver knows
        // which search produced them.
        restaurantsAdapter = new SearchAllAdapter(context, restaurantsList, preferShippingType, new SearchAllAdapter.SearchResultGoodsListener() {
            @Override
            public void onResultGoodsClick(RestaurantsBean bean, int position) {
                searchResultListListener.onGoodsClick(bean, keywords, position);
            }
        });
        restaurantsAdapter.setSuccessfulAcquisition(true);
        restaurantsAdapter.setShowGoods(true);
        restaurantsAdapter.openLoadAnimation();
        // Load-more is switched off here before the load-more listener is attached below.
        restaurantsAdapter.setEnableLoadMore(false);
        restaurantsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position is used directly as an index into the shared JSON list; a
                // null entry is ignored.
                String json = restaurantsList.get(position);
                if (json == null) {
                    return;
                }
                // Only an entry whose "kind" is "Market" goes to onHelpMeClick as a HelpMeBuyBean.
                // Any other kind, including a missing one, is parsed as a RestaurantsBean.
                if ("Market".equals(JsonParseUtils.getValueByKeyFromJson(json, "kind"))) {
                    HelpMeBuyBean bean = JsonParseUtils.parseObjectJson(json, HelpMeBuyBean.class);
                    searchResultListListener.onHelpMeClick(bean, keywords);
                } else {
                    RestaurantsBean bean = JsonParseUtils.parseObjectJson(json, RestaurantsBean.class);
                    searchResultListListener.onRestClick(bean, keywords);
                }
            }
        });
        // When the adapter asks for more rows, recommended restaurants for the same keywords are
        // requested; if the activity listener is null, nothing is requested.
        restaurantsAdapter.setOnLoadMoreListener(() -> {
            if (listener != null) {
                listener.requestRecommendRestaurantsData(keywords);
            }
        }, rvSearchRestaurant);
        // Placeholder of type 1 with the empty-restaurant text, which the adapter shows while the
        // list has no rows.
        PlaceholderViewManager manager = new PlaceholderViewManager(context, new
                PlaceholderBean(1, context.getResources().getString(R.string.emptyView_restaurant)), null);
        restaurantsAdapter.setEmptyView(manager);
        rvSearchRestaurant.setAdapter(restaurantsAdapter);
        restaurantsAdapter.updataCardBeanList();
        // Uses the first page's info to decide whether more pages can still be loaded.
        loadMore(restaurantsList, pageInfoMap);
    }

    /**
     * description 更新店铺数据
     */
    public void updateRestaurantsList(List<String> restaurantsList, Map<String, String> pageInfoMap) {
        // Appends the new page to the shared list and refreshes every row. If the field is null,
        // the new rows are dropped, but the paging state below is still updated.
        if (this.restaurantsList != null) {
            this.restaurantsList.addAll(restaurantsList);
            restaurantsAdapter.notifyDataSetChanged();
        }
        loadMore(restaurantsList, pageInfoMap);
    }

    private void loadMore(List<String> restaurantsList, Map<String, String> pageInfoMap) {
        // If RequestUtils.isListLoaded reports the last page, loadMoreEnd(false) marks the end of
        // the data. Otherwise loadMoreComplete finishes this page, so reaching the end again can
        // trigger another request.
        if (RequestUtils.isListLoaded(pageInfoMap)) {
            restaurantsAdapter.loadMoreEnd(false);
        } else {
            restaurantsAdapter.loadMoreComplete();
        }
    }

    /**
     * description 搜索结果列表页接口
     */
    public interface SearchResultListListener {
        /**
         * @param bean    店铺详情
         * @param content 搜索内容
         */
        void onRestClick(RestaurantsBean bean, String content);

        /**
         * description 商品详情
         *
         * @param rating  商品
         * @param content 搜索内容
         * @param index   商品索引
         */
        void onGoodsClick(RestaurantsBean rating, String content, int index);

        /**
         * description 帮我送商品
         *
         * @param bean    商品信息
         * @param content 搜索内容
         */
        void onHelpMeClick(HelpMeBuyBean bean, String content);

    }
}
