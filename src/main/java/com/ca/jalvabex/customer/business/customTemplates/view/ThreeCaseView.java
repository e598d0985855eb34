/*
 * Shows a titled three-column grid of goods and opens the store details page when an item that is
 * not sold out is tapped. initView builds the grid, and initData must follow it to set the title
 * and create the adapter over the given list. updateThreeCase then swaps in new items, or hides
 * the whole view when fewer than three are given. threeCaseList is the list handed to the adapter
 * on update and is refilled in place each time.
 */
package com.ca.jalvabex.customer.business.customTemplates.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.storedetails.StoreDetailsRouter;
import com.ca.jalvabex.customer.bean.ThreeCaseBean;
import com.ca.jalvabex.customer.business.functionModule.DepartmentStore.adapter.ThreeCaseAdapter;
import com.ca.jalvabex.customer.utils.FastClickUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * three case
 */
public class ThreeCaseView extends BaseCustomTemplateView {

    private TextView tvTitle;
    private RecyclerView rvThreeCase;
    private int number;
    private List<ThreeCaseBean.ValueBean.DetailBean> threeCaseList = new ArrayList<>();
    private ThreeCaseAdapter threeCaseAdapter;

    public ThreeCaseView(Context context) {
        super(context);
    }

    public ThreeCaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ThreeCaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ThreeCaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_three_case;
    }

    @Override
    protected void initView(View root) {
        tvTitle = root.findViewById(R.id.tv_title_three_case);
        rvThreeCase = root.findViewById(R.id.rv_three_case);
        // Nested scrolling is disabled and focus is refused for the grid inside the template.
        rvThreeCase.setNestedScrollingEnabled(false);
        rvThreeCase.setHasFixedSize(true);
        rvThreeCase.setFocusable(false);

        // Three columns, matching the three items updateThreeCase requires at minimum.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        rvThreeCase.setLayoutManager(gridLayoutManager);
    }

    public void initData(String deliveryType, List<ThreeCaseBean.ValueBean.DetailBean> threeCase, String title) {
        tvTitle.setText(title);
        // TextUtils.isEmpty is true for both null and "", so either hides the title.
        int titleVisibility = TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE;
        tvTitle.setVisibility(titleVisibility);
        // Reports the visibility change to the VdsAgent tracker as well.
        VdsAgent.onSetViewVisibility(tvTitle, titleVisibility);
        // Starts a fresh list, so a later update never clears a list the adapter held before this
        // call.
        threeCaseList = new ArrayList<>();
        number = 0;

        // The adapter starts over the caller's list; later updates replace its data with
        // threeCaseList.
        threeCaseAdapter = new ThreeCaseAdapter(context, threeCase);
        threeCaseAdapter.openLoadAnimation(1);
        rvThreeCase.setAdapter(threeCaseAdapter);

        threeCaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Repeated taps in quick succession are ignored, so only one details page opens.
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                // Returns early when Utils.isAnArray reports true for this adapter and position,
                // before the data is indexed.
                if (Utils.isAnArray(adapter, position)) {
                    return;
                }
                ThreeCaseBean.ValueBean.DetailBean itemData = (ThreeCaseBean.ValueBean.DetailBean) adapter.getData().get(position);
                // Null and sold-out items are ignored.
                if (itemData != null && !itemData.isSoldOut()) {
                    Bundle bundle = new Bundle();
                    // The store details page gets the restaurant and goods ids, "GOODS" for the
                    // auto popup, and the deliveryType captured from initData.
                    bundle.putInt("KEY_RESTAURANTS_ID", itemData.restaurantId);
                    bundle.putInt("KEY_RESTAURANTS_GOODS_ID", itemData.id);
                    bundle.putString("KEY_RESTAURANTS_AUTO_POPUP", "GOODS");
                    bundle.putString("KEY_RESTAURANTS_DEFAULT_SHIPPING_TYPE", deliveryType);
                    StoreDetailsRouter.startStoreDetailsActivity(context, bundle);
                }
            }
        });
    }

    public void updateThreeCase(List<ThreeCaseBean.ValueBean.DetailBean> threeCases) {
        // Any list shorter than three items, including null and empty, hides the view; for
        // example, two items gives GONE.
        if (threeCases == null || threeCases.isEmpty() || threeCases.size() < 3) {
            setVisibility(GONE);
            VdsAgent.onSetViewVisibility(this, GONE);
            return;
        }
        // Before initData has created the adapter, updates are dropped.
        if (threeCaseAdapter != null) {
            // Copied into the field list, so the adapter holds this view's list rather than the
            // caller's.
            threeCaseList.clear();
            threeCaseList.addAll(threeCases);
            threeCaseAdapter.setNewData(threeCaseList);
        }
    }

    @Override
    public void onNotFastClickCallBack(View v) {

    }
}
