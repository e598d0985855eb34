/*
 * Shows a horizontal strip of hot-sale goods, where each SpecialGoodsBean wraps a goods item. The
 * view hides itself in initView and becomes visible only when initData receives a non-empty list.
 * initData then builds a SpecialGoodsAdapter whose add-button and item-click callbacks go to the
 * activity's GoodsAdapterClickListener, and it sends tracking events through
 * StoreDetailsEventTracker. clearGoodsNumber resets the quantities in the list held by this view
 * and redraws the strip.
 */
package com.ca.jalvabex.customer.business.restaurants.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.GoodsDetailsBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.bean.SpecialGoodsBean;
import com.ca.jalvabex.customer.business.gioTracker.StoreDetailsEventTracker;
import com.ca.jalvabex.customer.business.restaurants.ListFromType;
import com.ca.jalvabex.customer.business.restaurants.activity.RestaurantsActivity;
import com.ca.jalvabex.customer.business.restaurants.adapter.SpecialGoodsAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @classDesc: 功能描述 热销商品布局
 */
public class HotSaleView extends BaseRestaurantsView {
    /**
     * Starts as an empty list, so a clearGoodsNumber call before initData loops over nothing.
     * initData replaces it with the caller's list.
     */
    private List<SpecialGoodsBean> hotSaleGoodsList = new ArrayList<>();
    private RecyclerView rvHotSale;
    private TextView titleTv;

    private SpecialGoodsAdapter specialGoodsAdapter;
    /**
     * Passed as the last argument of every add-click tracking event from this strip.
     */
    private String type = "3";

    public HotSaleView(Context context) {
        super(context);
    }

    public HotSaleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HotSaleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HotSaleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_hot_sale;
    }

    @Override
    protected void initView(View rootView) {
        //设置初始状态不显示
        setVisibility(GONE);
        rvHotSale = rootView.findViewById(R.id.rv_hot_sale);
        rvHotSale.setNestedScrollingEnabled(false);//设置无法滑动
        rvHotSale.setHasFixedSize(true);
        rvHotSale.setFocusable(false);
        rvHotSale.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void initData(RestaurantsBean restaurantsBean,
                         List<SpecialGoodsBean> hotSaleGoodsList,
                         RestaurantsActivity.GoodsAdapterClickListener goodsAdapterClickListener) {
        this.hotSaleGoodsList = hotSaleGoodsList;
        this.restaurantsBean = restaurantsBean;
        // With a null or empty list no adapter is made and the view stays GONE, so
        // clearGoodsNumber then skips the refresh.
        if (hotSaleGoodsList != null && hotSaleGoodsList.size() > 0) {
            setVisibility(VISIBLE);
            specialGoodsAdapter = new SpecialGoodsAdapter(context, restaurantsBean, hotSaleGoodsList, new SpecialGoodsAdapter.HotSaleAdapterClickListener() {
                @Override
                public void onPlusSingClickCallback(GoodsDetailsBean goodsDetailsBean, int[] endLocation) {
                    if (goodsAdapterClickListener != null) {
                        // Adds from this strip are tagged HOT_LIST so the activity can tell where
                        // they came from. The tracking event is sent only when a listener exists.
                        goodsAdapterClickListener.onAddGoodCallBack(goodsDetailsBean, endLocation, ListFromType.HOT_LIST.getType());
                        StoreDetailsEventTracker.Companion.getInstance().sendGoodAddClickEvent(StoreDetailsEventTracker.Events.REC_GOODS_ADD_CLICK.getMark(), goodsDetailsBean, HotSaleView.this.type);
                    }
                }
            });
            specialGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    GoodsDetailsBean goodsDetailsBean = null;
                    // A position past the end leaves the goods null, so the click does nothing.
                    if (hotSaleGoodsList.size() > position) {
                        goodsDetailsBean = hotSaleGoodsList.get(position).goods;
                    }
                    if (goodsAdapterClickListener != null && goodsDetailsBean != null) {
                        goodsAdapterClickListener.onItemClickCallback(goodsDetailsBean, StoreDetailsEventTracker.Events.REST_REC_GOODS_CLICK.getMark());
                        // 只有this item下的 attrs为空的时候才会上报
                        if (goodsDetailsBean.attrs == null || goodsDetailsBean.attrs.isEmpty()) {
                            StoreDetailsEventTracker.Companion.getInstance().sendRecGoodsClickEvent(StoreDetailsEventTracker.Events.REST_REC_GOODS_CLICK.getMark(), goodsDetailsBean, position);
                        }
                    }
                }
            });
            rvHotSale.setAdapter(specialGoodsAdapter);
        }
    }

    public void clearGoodsNumber() {
        for (SpecialGoodsBean specialGoodsBean : hotSaleGoodsList) {
            // Sets every goods quantity in the held list to zero before the strip is redrawn.
            specialGoodsBean.goods.numbers = 0;
        }
        if (specialGoodsAdapter != null) {
            specialGoodsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNotFastClickCallBack(View v) {

    }
}
