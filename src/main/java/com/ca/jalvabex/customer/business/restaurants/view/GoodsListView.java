/*
 * Shows a restaurant's goods in one RecyclerView, either as a flat single list or as a double
 * layout where each adapter item is a row of goods grouped by RestaurantGoodsManager. initData
 * must run first: it stores the restaurant, creates the scroll-to-top layout manager and builds
 * the adapter, sticky header decoration and footer for the chosen mode. Every later public method
 * takes the same isSingle flag and reads or changes only that mode's list and adapter, so callers
 * must pass the value they gave to initData. Taps on a sticky header are forwarded to
 * GoodsListViewListener.moveToPosition.
 */
package com.ca.jalvabex.customer.business.restaurants.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.GoodsDetailsBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.business.restaurants.ListFromType;
import com.ca.jalvabex.customer.business.restaurants.activity.RestaurantsActivity;
import com.ca.jalvabex.customer.business.restaurants.adapter.GoodsDoubleAdapter;
import com.ca.jalvabex.customer.business.restaurants.adapter.GoodsSingleAdapter;
import com.ca.jalvabex.customer.manager.RestaurantGoodsManager;
import com.ca.jalvabex.customer.widget.LinearLayoutManagerWithScrollTop;

import java.util.ArrayList;
import java.util.List;

public class GoodsListView extends BaseRestaurantsView {
    private RecyclerView rvGoodsList;

    private LinearLayoutManagerWithScrollTop mManager;
    private GoodsSingleAdapter goodsSingleAdapter;
    private GoodsDoubleAdapter goodsDoubleAdapter;
    private StickHeaderDecorationSingle stickHeaderDecorationSingle;
    private StickHeaderDecorationDouble stickHeaderDecorationDouble;

    /**
     * Passed to the single adapter when it is built, so updates clear and refill this same list
     * object instead of assigning a new one.
     */
    private List<GoodsDetailsBean> singleDataList = new ArrayList<>();
    /**
     * Each inner list is one double-layout row, and its index is the adapter position used for
     * scrolling.
     */
    private List<List<GoodsDetailsBean>> doubleDataList = new ArrayList<>();

    private GoodsListViewListener goodsListViewListener;

    public GoodsListView(Context context) {
        super(context);
    }

    public GoodsListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_goods_list;
    }

    @Override
    protected void initView(View rootView) {
        rvGoodsList = rootView.findViewById(R.id.rv_restaurant);
    }

    public void initData(RestaurantsBean restaurantsBean,
                         boolean isSingle,
                         List<GoodsDetailsBean> goodsList,
                         RestaurantsActivity.GoodsAdapterClickListener goodsAdapterClickListener) {
        this.restaurantsBean = restaurantsBean;
        // A fresh manager is made on every call, and moveToClassifyPosition scrolls through it, so
        // that method cannot be used before initData.
        mManager = new LinearLayoutManagerWithScrollTop(context);
        if (isSingle) {
            initSingleGoodsList(goodsList, goodsAdapterClickListener);
        } else {
            initDoubleGoodsList(goodsList, goodsAdapterClickListener);
        }
    }

    /**
     * The header lambdas read this field when a tap happens, so the listener may be set before or
     * after initData.
     */
    public void setGoodsListViewListener(GoodsListViewListener goodsListViewListener) {
        this.goodsListViewListener = goodsListViewListener ;
    }

    private void initSingleGoodsList(List<GoodsDetailsBean> goodsList, RestaurantsActivity.GoodsAdapterClickListener goodsAdapterClickListener) {
        singleDataList.clear();
        singleDataList.addAll(goodsList);
        goodsSingleAdapter = new GoodsSingleAdapter(context, restaurantsBean, false, singleDataList, goodsAdapterClickListener);
        goodsSingleAdapter.setListType(ListFromType.SINGLE_LIST.getType());
        goodsSingleAdapter.openLoadAnimation(1);
        stickHeaderDecorationSingle = new StickHeaderDecorationSingle(context,
                (tagId) -> {
                    if (goodsListViewListener != null) {
                        goodsListViewListener.moveToPosition(tagId);
                    }
                });
        rvGoodsList.addItemDecoration(stickHeaderDecorationSingle);
        rvGoodsList.setLayoutManager(mManager);
        rvGoodsList.setAdapter(goodsSingleAdapter);
        ((SimpleItemAnimator) rvGoodsList.getItemAnimator()).setSupportsChangeAnimations(false);

        //添加底部提示
        View footerView = LayoutInflater.from(context).inflate(R.layout.layout_restaurant_footer, rvGoodsList, false);
        // The footer is added after the goods are set, so it sits below the last goods item.
        goodsSingleAdapter.addFooterView(footerView);
    }

    private void initDoubleGoodsList(List<GoodsDetailsBean> goodsList, RestaurantsActivity.GoodsAdapterClickListener goodsAdapterClickListener) {
        doubleDataList.clear();
        // The cast needs the caller to pass an ArrayList, or a ClassCastException is thrown.
        doubleDataList.addAll(RestaurantGoodsManager.getInstance().getGoodsDoubleData((ArrayList<GoodsDetailsBean>) goodsList));
        goodsDoubleAdapter = new GoodsDoubleAdapter(context, restaurantsBean, doubleDataList, goodsAdapterClickListener);
        goodsDoubleAdapter.setListType(ListFromType.DOUBLE_LIST.getType());
        goodsDoubleAdapter.openLoadAnimation(1);
        stickHeaderDecorationDouble = new StickHeaderDecorationDouble(context,
                (tagId) -> {
                    if (goodsListViewListener != null) {
                        goodsListViewListener.moveToPosition(tagId);
                    }
                });
        rvGoodsList.addItemDecoration(stickHeaderDecorationDouble);
        rvGoodsList.setLayoutManager(mManager);
        rvGoodsList.setAdapter(goodsDoubleAdapter);
        ((SimpleItemAnimator) rvGoodsList.getItemAnimator()).setSupportsChangeAnimations(false);

        //添加底部提示
        View footerView = LayoutInflater.from(context).inflate(R.layout.layout_restaurant_footer, rvGoodsList, false);
        goodsDoubleAdapter.addFooterView(footerView);
    }

    /**
     * Marks the restaurant's bulk delivery status as 1 when that object exists, then redraws the
     * whole active list so every item picks up the change. It needs initData to have set
     * restaurantsBean, and it does nothing beyond the status change if that mode's adapter was
     * never built.
     */
    public void sharedDeliveryRefreshAllList(boolean isSingle) {
        if (restaurantsBean.bulk_delivery != null) {
            restaurantsBean.bulk_delivery.status = 1;
        }
        if (isSingle) {
            if (goodsSingleAdapter != null) {
                goodsSingleAdapter.notifyDataSetChanged();
            }
        } else {
            if (goodsDoubleAdapter != null) {
                goodsDoubleAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The single branch copies the goods as they are. The double branch regroups them into rows
     * before the refresh, so the row count can differ from the goods count.
     */
    public void updateGoodsList(boolean isSingle, ArrayList<GoodsDetailsBean> goodsDetailsList) {
        if (isSingle) {
            singleDataList.clear();
            singleDataList.addAll(goodsDetailsList);
            if (goodsSingleAdapter != null) {
                goodsSingleAdapter.notifyDataSetChanged();
            }
        } else {
            doubleDataList.clear();
            doubleDataList.addAll(RestaurantGoodsManager.getInstance().getGoodsDoubleData(goodsDetailsList));
            goodsDoubleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * In single mode fromType is the index to update: for example, fromType 3 copies numbers into
     * singleDataList.get(3) and refreshes only item 3. In double mode fromType only has to be zero
     * or more; the goods is found by id. A negative fromType changes nothing.
     */
    public void refreshSingleItemGoods(boolean isSingle, GoodsDetailsBean goodsDetail, int fromType) {
        if (fromType >= 0) {
            if (isSingle) {
                singleDataList.get(fromType).numbers = goodsDetail.numbers;
                goodsSingleAdapter.notifyItemChanged(fromType);
            } else {
                // 双排列表
                for (List<GoodsDetailsBean> doubleList: doubleDataList) {
                    // Only the first goods with a matching id is updated. The whole list is
                    // refreshed because the row position is not tracked during the search.
                    for (GoodsDetailsBean tempGoods: doubleList) {
                        if (tempGoods.id == goodsDetail.id) {
                            tempGoods.numbers = goodsDetail.numbers;
                            goodsDoubleAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onNotFastClickCallBack(View v) {

    }

    /**
     * Scrolls so that the first entry of the named category sits at the top with zero offset. For
     * example, with single items in categories [A, A, B], "B" scrolls to index 2. If no category
     * matches, nothing scrolls.
     */
    public void moveToClassifyPosition(boolean isSingle, String classifyName) {
        if (isSingle) {
            for (int i = 0; i < singleDataList.size(); i++) {
                if (TextUtils.equals(classifyName, singleDataList.get(i).category.name)) {
                    mManager.scrollToPositionWithOffset(i, 0);
                    return;
                }
            }
        } else {
            for (int i = 0; i < doubleDataList.size(); i++) {
                // A row is matched by the category of its first goods, and empty rows are skipped
                // so that get(0) cannot fail.
                if (doubleDataList.get(i).size() > 0 && TextUtils.equals(classifyName, doubleDataList.get(i).get(0).category.name)) {
                    mManager.scrollToPositionWithOffset(i, 0);
                    return;
                }
            }
        }
    }

    /**
     * Returns the category name held by the active mode's sticky header decoration. It returns ""
     * when that mode was never initialised; the adapter check stands in for the decoration because
     * both are created together.
     */
    public String getClassifyName(boolean isSingle) {
        if (isSingle) {
            if (goodsSingleAdapter != null) {
                return stickHeaderDecorationSingle.getClassifyName();
            }
        } else {
            if (goodsDoubleAdapter != null) {
                return stickHeaderDecorationDouble.getClassifyName();
            }
        }
        return "";
    }

    public interface GoodsListViewListener {
        /**
         * 根据分类点击设置商品列表滑动到指定位置
         * @param tagId 位置标识
         */
        void moveToPosition(String tagId);
    }
}
