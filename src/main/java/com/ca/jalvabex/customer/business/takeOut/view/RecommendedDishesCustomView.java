/*
 * Shows a horizontal strip of recommended dishes: initView builds the list with placeholder items
 * and a click handler, and initData later swaps in real items and the take-out model, or hides the
 * whole view when there are none. A tap on a dish packs the store id, goods id, an auto-popup flag
 * and the preferred shipping type into a Bundle, opens store details through StoreDetailsRouter,
 * and then reports the click to StoreListEventTracker. takeOutModel is shared between initData and
 * the click handler, so a click made before initData opens the store without a shipping type and
 * sends no tracking event.
 */
package com.ca.jalvabex.customer.business.takeOut.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.storedetails.StoreDetailsRouter;
import com.ca.jalvabex.customer.base.BaseCustomView;
import com.ca.jalvabex.customer.bean.RecommendedDishesBean;
import com.ca.jalvabex.customer.business.gioTracker.StoreListEventTracker;
import com.ca.jalvabex.customer.business.takeOut.adapter.RecommendedDishesAdapter;
import com.ca.jalvabex.customer.business.takeOut.model.TakeOutModel;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.BounceRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecommendedDishesCustomView extends BaseCustomView {

    private BounceRecyclerView rvDishes;
    private List<RecommendedDishesBean> recommendedDishesList;
    private RecommendedDishesAdapter recommendedDishesAdapter;

    private TakeOutModel takeOutModel;

    public RecommendedDishesCustomView(@NonNull Context context) {
        super(context);
    }

    public RecommendedDishesCustomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecommendedDishesCustomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RecommendedDishesCustomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initView(View customView) {
        rvDishes = findViewById(R.id.rv_dishes_take_out);
        rvDishes.setHasFixedSize(true);
        // Nested scrolling is turned off so this horizontal list does not take part in the
        // parent's nested scroll, and the list is made non-focusable so it does not take focus
        // inside the parent layout.
        rvDishes.setNestedScrollingEnabled(false);
        rvDishes.setFocusable(false);
        rvDishes.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        //设置recyclerView使用占位数据
        List<RecommendedDishesBean> tempRandomData = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            tempRandomData.add(new RecommendedDishesBean());
        }

        // These placeholder beans stay in the adapter until initData brings a non-empty list and
        // replaceData swaps them out.
        recommendedDishesAdapter = new RecommendedDishesAdapter(context, tempRandomData);
        recommendedDishesAdapter.openLoadAnimation();
        recommendedDishesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read back from the adapter's current data, so position refers to
                // whatever list was last set, placeholders included.
                RecommendedDishesBean itemData = (RecommendedDishesBean) adapter.getData().get(position);
                // A null item or one with a null or empty title is skipped, so a tap on an entry
                // lacking data does nothing.
                if (itemData != null && !TextUtils.isEmpty(itemData.title)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("KEY_RESTAURANTS_ID", itemData.adable_id);
                    // The goods id comes from the item's url, passed through Utils.cutOutContent
                    // and converted to int, with 0 given to convertToInt as its default.
                    bundle.putInt("KEY_RESTAURANTS_GOODS_ID",
                            Utils.convertToInt(Utils.cutOutContent(itemData.url), 0));
                    bundle.putString("KEY_RESTAURANTS_AUTO_POPUP", "GOODS");
                    bundle.putString("KEY_RESTAURANTS_DEFAULT_SHIPPING_TYPE",
                            takeOutModel != null ? takeOutModel.preferShippingType : null);
                    StoreDetailsRouter.startStoreDetailsActivity(context, bundle);

                    //推荐点击
                    if (takeOutModel != null) {
                        StoreListEventTracker.Companion
                                .getInstance()
                                .sendRecGoodsClickEvent(StoreListEventTracker.Events.RESTS_LIST_REC_GOODS_CLICK.getMark(),
                                        takeOutModel.character,
                                        itemData);
                    }
                }
            }
        });
        rvDishes.setAdapter(recommendedDishesAdapter);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_take_out_dishes;
    }

    public void initData(List<RecommendedDishesBean> recommendedDishesList, TakeOutModel takeOutModel) {
        this.recommendedDishesList = recommendedDishesList;
        this.takeOutModel = takeOutModel;
        // The view is hidden when the list is empty, and a later call that brings data makes
        // the view visible again.
        if (recommendedDishesList == null || recommendedDishesList.size() == 0) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            // The adapter is created in initView; if it does not exist yet, only the fields are
            // updated here.
            if (recommendedDishesAdapter != null) {
                // The order is removeBroccoli, then setPreferShippingType with the model, then
                // replaceData with the new list, which replaces the placeholders or any earlier
                // list.
                recommendedDishesAdapter.removeBroccoli();
                recommendedDishesAdapter.setPreferShippingType(takeOutModel);
                recommendedDishesAdapter.replaceData(recommendedDishesList);
            }
        }
    }

    @Override
    public void onNotFastClickCallBack(View v) {

    }
}
