/*
 * Shows a titled horizontal row of category tiles from an EnTopCategoriesBean, where each tile
 * carries a restaurant-list request. initView binds the title and the list with a horizontal
 * LinearLayoutManager, and initData fills them, wires taps and sends one display event. A tap
 * passes the tile's request and preferred shipping type to the HomeContact.View and sends a click
 * event built from the same request. The display event gathers each tile's character ids and
 * filter items through the two gather helpers.
 */
package com.ca.jalvabex.customer.app.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.Restaurant.common.net.ClassifyScreenRequestParams;
import com.ca.jalvabex.customer.app.home.HomeContact;
import com.ca.jalvabex.customer.app.main.adapter.EnTopCategoriesAdapter;
import com.ca.jalvabex.customer.app.main.entity.EnTopCategoriesBean;
import com.ca.jalvabex.customer.business.customTemplates.view.BaseCustomTemplateView;
import com.ca.jalvabex.customer.business.gioTracker.EnHomeEventTracker;
import com.ca.jalvabex.customer.utils.FastClickUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.BounceRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class EnTopCategoriesView extends BaseCustomTemplateView implements LifecycleObserver {

    private TextView tvTitle;
    private BounceRecyclerView rvTopCategories;

    public EnTopCategoriesView(Context context) {
        super(context);
    }

    public EnTopCategoriesView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EnTopCategoriesView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EnTopCategoriesView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_top_categories_en;
    }

    @Override
    protected void initView(View view) {
        tvTitle = view.findViewById(R.id.tv_title_top_categories);
        rvTopCategories = view.findViewById(R.id.rv_top_categories_en);
        rvTopCategories.setHasFixedSize(true);
        rvTopCategories.setNestedScrollingEnabled(false);
        rvTopCategories.setFocusable(false);
        rvTopCategories.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * A null bean, value or detail list, or an empty list, returns early and leaves any earlier
     * title and adapter in place. Otherwise each call installs a new adapter.
     */
    public void initData(EnTopCategoriesBean bean, HomeContact.View view) {
        if (bean == null || bean.value == null || bean.value.detail == null || bean.value.detail.isEmpty()) {
            return;
        }

        tvTitle.setText(bean.value.title);

        EnTopCategoriesAdapter enTopCategoriesAdapter = new EnTopCategoriesAdapter(context, bean.value.detail);
        enTopCategoriesAdapter.openLoadAnimation();
        enTopCategoriesAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Ignores too-quick taps and any position at or past the end of the adapter's data, so
            // get(position) below cannot run past the end.
            if (FastClickUtils.isFastClick() || adapter.getData() == null || adapter.getData().size() <= position) {
                return;
            }
            EnTopCategoriesBean.ValueBean.DetailBean data = (EnTopCategoriesBean.ValueBean.DetailBean) adapter.getData().get(position);
            if (view != null && data != null) {
                // preferShippingType is turned into a string with String.valueOf before it is
                // passed on.
                view.goToEnRestaurantListActivity(data.request, String.valueOf(data.preferShippingType));
            }
            //点击
            if(data != null && data.request != null){
                // The click event needs the request, so a tile without one can still navigate but
                // sends no tracking. The request's character id list is converted to strings
                // first.
                EnHomeEventTracker.Companion.getInstance().sendENHomeCateRestsClickEvent(Utils.intListToStringList(data.request.getCharacterIdList()),
                        data.request.getItems());
            }
        });
        rvTopCategories.setAdapter(enTopCategoriesAdapter);

        getTypeIdList(bean.value.detail);

        //展示
        //埋点：展示 - 当前展示的我的常点品类参数
        EnHomeEventTracker.Companion.getInstance().sendENHomeCateRestsViewEvent(getCharacterIdGatherList(bean.value.detail), getSortFilterGatherList(bean.value.detail));
    }

    /**
     * 获取每个item上的定位类型 id
     */
    private List<List<String>> getCharacterIdGatherList(List<EnTopCategoriesBean.ValueBean.DetailBean> detail) {
        List<List<String>> results = new ArrayList<>();
        if (detail == null) {
            return results;
        }
        // Items with no request or no character id list are skipped, not added as empty, so the
        // result can be shorter than detail and its index need not match the tile position. E.g.
        // three tiles where the middle one lacks a request give two entries, for tiles 0 and 2.
        for (EnTopCategoriesBean.ValueBean.DetailBean detailBean : detail) {
            if (detailBean == null || detailBean.request == null || detailBean.request.getCharacterIdList() == null) {
                continue;
            }
            results.add(Utils.intListToStringList(detailBean.request.getCharacterIdList()));
        }
        return results;
    }

    /**
     * 获取每个item上的分类筛选选择的内容
     */
    private List<List<ClassifyScreenRequestParams.Item>> getSortFilterGatherList(List<EnTopCategoriesBean.ValueBean.DetailBean> detail) {
        List<List<ClassifyScreenRequestParams.Item>> results = new ArrayList<>();
        if (detail == null) {
            return results;
        }
        // Skips on getItems() instead of on the character id list, so this result and the
        // character id result can differ in length when a request has one but not the other.
        for (EnTopCategoriesBean.ValueBean.DetailBean detailBean : detail) {
            if (detailBean == null || detailBean.request == null || detailBean.request.getItems() == null) {
                continue;
            }
            // Adds the list as returned by getItems(), without converting its elements.
            results.add(detailBean.request.getItems());
        }
        return results;
    }

    /**
     * Collects each non-null tile's id as a string in list order; a null list gives an empty list.
     */
    private List<String> getTypeIdList(List<EnTopCategoriesBean.ValueBean.DetailBean> detail) {
        List<String> results = new ArrayList<>();
        if (detail == null) {
            return results;
        }
        for (EnTopCategoriesBean.ValueBean.DetailBean detailBean : detail) {
            if (detailBean == null) {
                continue;
            }
            results.add(String.valueOf(detailBean.id));
        }
        return results;
    }

    @Override
    public void onNotFastClickCallBack(View view) {

    }
}
