/*
 * Shows a titled, horizontally scrolling row of dishes from an EnRecommendedDishesBean and reports
 * views and taps to EnHomeEventTracker. initView binds the title and the list and gives the list a
 * horizontal LinearLayoutManager, and initData then fills them. A tap hands the chosen dish to the
 * HomeContact.View. moduleCode picks which tracking event, if any, is sent for each tap and for
 * the initial display.
 */
package com.ca.jalvabex.customer.app.main.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.home.HomeContact;
import com.ca.jalvabex.customer.app.main.adapter.EnRecommendedDishesAdapter;
import com.ca.jalvabex.customer.app.main.entity.EnRecommendedDishesBean;
import com.ca.jalvabex.customer.business.customTemplates.view.BaseCustomTemplateView;
import com.ca.jalvabex.customer.business.gioTracker.EnHomeEventTracker;
import com.ca.jalvabex.customer.utils.FastClickUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.BounceRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class EnRecommendedDishesView extends BaseCustomTemplateView implements LifecycleObserver {

    private TextView tvTitle;

    private BounceRecyclerView rvRecommendedDishes;

    public EnRecommendedDishesView(Context context) {
        super(context);
    }

    public EnRecommendedDishesView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EnRecommendedDishesView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EnRecommendedDishesView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_recommended_dishes_en;
    }

    @Override
    protected void initView(View view) {
        tvTitle = view.findViewById(R.id.tv_title_recommended_dishes);
        rvRecommendedDishes = view.findViewById(R.id.rv_recommended_dishes_en);
        // A fixed size, no nested scrolling and no focus keep the row from resizing itself, from
        // scrolling together with its parent and from taking focus.
        rvRecommendedDishes.setHasFixedSize(true);
        rvRecommendedDishes.setNestedScrollingEnabled(false);
        rvRecommendedDishes.setFocusable(false);
        rvRecommendedDishes.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * A null bean, value or detail list, or an empty list, returns before any view is touched, so
     * whatever was shown before stays. Otherwise each call installs a new adapter and sends one
     * display event.
     */
    public void initData(EnRecommendedDishesBean bean, String moduleCode, HomeContact.View view) {
        if (bean == null || bean.value == null || bean.value.detail == null || bean.value.detail.isEmpty()) {
            return;
        }

        tvTitle.setText(bean.value.title);

        EnRecommendedDishesAdapter enRecommendedDishesAdapter = new EnRecommendedDishesAdapter(context, bean.value.detail);
        enRecommendedDishesAdapter.openLoadAnimation();
        // The lambda captures bean, moduleCode and view, so taps use the values from the call that
        // built this adapter.
        enRecommendedDishesAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Drops taps that FastClickUtils flags as too quick, and any that Utils.isAnArray
            // rejects for this adapter and position, before the list element is read.
            if (FastClickUtils.isFastClick() || Utils.isAnArray(adapter, position)) {
                return;
            }
            EnRecommendedDishesBean.ValueBean.DetailBean data = (EnRecommendedDishesBean.ValueBean.DetailBean) adapter.getData().get(position);
            // Navigation and tracking are separate: a null view skips the host callback, but a
            // non-null dish is still tracked below.
            if (view != null && data != null) {
                view.clickRecommendedDishes(data, bean.value.preferShippingType);
            }
            if (data == null) {
                return;
            }

            // Only "discount" and "popularCommodity" send a click event; any other module code,
            // including null, sends none.
            if (TextUtils.equals(moduleCode, "discount")) {//最新优惠
                EnHomeEventTracker.Companion.getInstance().sendENHomeLatestDealsClickEvent(String.valueOf(data.restaurantId), String.valueOf(data.id));
            } else if (TextUtils.equals(moduleCode, "popularCommodity")) {//每周热销
                EnHomeEventTracker.Companion.getInstance().sendENHomeWeeklyPopularClickEvent(String.valueOf(data.restaurantId), String.valueOf(data.id));
            }
        });
        rvRecommendedDishes.setAdapter(enRecommendedDishesAdapter);

        //埋点：展示 - 当前展示的最新优惠/每周热销 -餐厅id-商品id
        List<String> restaurantIdList = getRestIdList(bean.value.detail);
        // Both lists skip the same null entries and keep list order, so index i refers to the same
        // dish in each; e.g. details [d1, null, d2] give [d1.restaurantId, d2.restaurantId] and
        // [d1.id, d2.id].
        List<String> goodsIdList = getGoodsIdList(bean.value.detail);
        if (TextUtils.equals(moduleCode, "discount")) {//最新优惠
            EnHomeEventTracker.Companion.getInstance().sendENHomeLatestDealsViewEvent(restaurantIdList, goodsIdList);
        } else if (TextUtils.equals(moduleCode, "popularCommodity")) {//每周热销
            EnHomeEventTracker.Companion.getInstance().sendENHomeWeeklyPopularViewEvent(restaurantIdList, goodsIdList);
        }
    }

    /**
     * Converts each non-null item's restaurantId with String.valueOf; a null list gives an empty
     * list rather than null.
     */
    private List<String> getRestIdList(List<EnRecommendedDishesBean.ValueBean.DetailBean> list) {
        List<String> results = new ArrayList<>();
        if (list == null) {
            return results;
        }
        for (EnRecommendedDishesBean.ValueBean.DetailBean bean : list) {
            if (bean == null) {
                continue;
            }
            results.add(String.valueOf(bean.restaurantId));
        }
        return results;
    }

    /**
     * Same walk as getRestIdList but takes each item's id, so the two results line up by index.
     */
    private List<String> getGoodsIdList(List<EnRecommendedDishesBean.ValueBean.DetailBean> list) {
        List<String> results = new ArrayList<>();
        if (list == null) {
            return results;
        }
        for (EnRecommendedDishesBean.ValueBean.DetailBean bean : list) {
            if (bean == null) {
                continue;
            }
            results.add(String.valueOf(bean.id));
        }
        return results;
    }

    @Override
    public void onNotFastClickCallBack(View view) {

    }
}
