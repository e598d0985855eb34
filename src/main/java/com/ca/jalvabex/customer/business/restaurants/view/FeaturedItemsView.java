/*
 * Shows a horizontal list of recommended goods that stays hidden until initData receives a
 * non-empty list. The adapter reports add-to-cart taps, and this view forwards them to the page's
 * GoodsAdapterClickListener only after RestaurantGoodsManager confirms that one more unit may be
 * added. Item taps are forwarded the same way, with a tracking event. clearGoodsNumber resets the
 * per-item counts that the adapter displays.
 */
package com.ca.jalvabex.customer.business.restaurants.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.GoodsDetailsBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.business.gioTracker.StoreDetailsEventTracker;
import com.ca.jalvabex.customer.business.restaurants.ListFromType;
import com.ca.jalvabex.customer.business.restaurants.activity.RestaurantsActivity;
import com.ca.jalvabex.customer.business.restaurants.adapter.FeaturedItemsAdapter;
import com.ca.jalvabex.customer.manager.RestaurantGoodsManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 推荐商品
 */
public class FeaturedItemsView extends BaseRestaurantsView {
    private RecyclerView rvFeaturedItems;
    private FeaturedItemsAdapter featuredItemsAdapter;
    private List<GoodsDetailsBean> goodsDetailsBeanList = new ArrayList<>();
    /**
     * Passed as the type argument of the add-click tracking event for goods without attributes.
     */
    private String type = "3";

    public FeaturedItemsView(Context context) {
        super(context);
    }

    public FeaturedItemsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FeaturedItemsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FeaturedItemsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_featured_items;
    }

    @Override
    protected void initView(View view) {
        // Hidden from the start, so the section takes no space unless initData later finds goods
        // to show.
        setVisibility(GONE);
        rvFeaturedItems = view.findViewById(R.id.rv_featured_items);
        // Nested scrolling is off and focus is refused, so the list scrolls only sideways on its
        // own and does not take focus from the enclosing page.
        rvFeaturedItems.setNestedScrollingEnabled(false);
        rvFeaturedItems.setHasFixedSize(true);
        rvFeaturedItems.setFocusable(false);
        rvFeaturedItems.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void initData(RestaurantsBean storeBean, List<GoodsDetailsBean> goodsDetailsBeanList, RestaurantsActivity.GoodsAdapterClickListener goodsAdapterClickListener) {
        restaurantsBean = storeBean;
        // The list is stored before the empty check, so clearGoodsNumber acts on the latest list
        // even when no adapter is built.
        this.goodsDetailsBeanList = goodsDetailsBeanList;
        if (goodsDetailsBeanList == null || goodsDetailsBeanList.size() <= 0) {
            return;
        }
        setVisibility(VISIBLE);
        featuredItemsAdapter = new FeaturedItemsAdapter(context, storeBean, goodsDetailsBeanList,
                new FeaturedItemsAdapter.FeaturedItemsAdapterClickListener() {
                    @Override
                    public void onPlusSingClickCallback(GoodsDetailsBean goodsDetailsBean, int[] attrsIndex) {
                        // A plus tap always asks for exactly one unit; the listener is called only
                        // when the manager's check for that one unit passes.
                        int goodCount = 1;
                        if (goodsAdapterClickListener != null && RestaurantGoodsManager.getInstance().checkAttrsGoodsCount(context,
                                goodsDetailsBean, goodCount, storeBean)) {
                            goodsAdapterClickListener.onAddGoodCallBack(goodsDetailsBean, attrsIndex, ListFromType.FEATURED_LIST.getType());
                            // Only goods without attributes send the add-click event at this
                            // point.
                            if (goodsDetailsBean.attrs == null || goodsDetailsBean.attrs.isEmpty()) {//无属性
                                StoreDetailsEventTracker.Companion.getInstance().sendGoodAddClickEvent(StoreDetailsEventTracker.Events.REC_GOODS_ADD_CLICK.getMark(), goodsDetailsBean, type);
                            }
                        }
                    }
                });
        featuredItemsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the tapped item in the list this call received, and passes the same
                // position on to the tracker.
                GoodsDetailsBean bean = goodsDetailsBeanList.get(position);
                if (goodsAdapterClickListener != null && bean != null) {
                    goodsAdapterClickListener.onItemClickCallback(bean, StoreDetailsEventTracker.Events.REST_REC_GOODS_CLICK.getMark());
                    StoreDetailsEventTracker.Companion.getInstance().sendRecGoodsClickEvent(StoreDetailsEventTracker.Events.REST_REC_GOODS_CLICK.getMark(), bean, position);
                }
            }
        });
        rvFeaturedItems.setAdapter(featuredItemsAdapter);
    }

    /**
     * Sets every item's count back to zero and redraws the rows; it does nothing if no list was
     * stored, and skips the redraw if initData never built an adapter.
     */
    public void clearGoodsNumber() {
        if (goodsDetailsBeanList != null) {
            for (GoodsDetailsBean bean : goodsDetailsBeanList) {
                bean.numbers = 0;
            }
        }
        if (featuredItemsAdapter != null) {
            featuredItemsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNotFastClickCallBack(View view) {

    }
}
