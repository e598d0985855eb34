/*
 * Shows a horizontally scrolling list of weekly popular items under a title, and hides itself when
 * there is nothing to show. initView sets up the RecyclerView once. Each initData call builds a
 * fresh WeekHotAdapter from PopularCommodityBean.value.detail and wires item clicks to open the
 * restaurant page through HomeContact.View and to send a tracking event. Every visibility change
 * is also reported to the GrowingIO VdsAgent.
 */
package com.ca.jalvabex.customer.app.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.home.HomeContact;
import com.ca.jalvabex.customer.app.home.HomeEventTracker;
import com.ca.jalvabex.customer.app.home.adapter.WeekHotAdapter;
import com.ca.jalvabex.customer.bean.PopularCommodityBean;
import com.ca.jalvabex.customer.business.customTemplates.view.BaseCustomTemplateView;
import com.ca.jalvabex.customer.widget.BounceRecyclerView;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class HotWeekView extends BaseCustomTemplateView {
    private TextView tvTitle;
    private BounceRecyclerView rvWeekHot;
    private WeekHotAdapter weekHotAdapter;
    private String shippingType;

    public void setPreferShippingType(String preferShippingType) {
        this.shippingType = preferShippingType;
    }

    public HotWeekView(Context context) {
        super(context);
    }

    public HotWeekView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HotWeekView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HotWeekView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_best_seller_week;
    }

    @Override
    protected void initView(View view) {
        tvTitle = (TextView) view.findViewById(R.id.tv_template_title);
        rvWeekHot = (BounceRecyclerView) view.findViewById(R.id.rv_horizontal_recycler);
        // Nested scrolling is off, so this list stays out of the outer container's nested scroll.
        // Fixed size tells the RecyclerView that adapter changes do not alter its own size.
        rvWeekHot.setNestedScrollingEnabled(false);
        rvWeekHot.setHasFixedSize(true);
        rvWeekHot.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public void onNotFastClickCallBack(View v) {

    }

    public void initData(PopularCommodityBean bean, HomeContact.View view) {
        // A null bean, value or detail, or an empty detail list, hides the whole view; the
        // VdsAgent call mirrors the change for GrowingIO.
        if (bean == null || bean.value == null || bean.value.detail == null || bean.value.detail.isEmpty()) {
            setVisibility(GONE);
            VdsAgent.onSetViewVisibility((View) this, GONE);
            return;
        }
        setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility((View) this, VISIBLE);
        List<PopularCommodityBean.ValueBean.DetailBean> weekHotList = bean.value.detail;
        String title = bean.value.title;
        // Falls back to the home_hotThisWeek string resource when value.title is null or empty.
        if (!TextUtils.isEmpty(bean.value.title)) {
            tvTitle.setText(bean.value.title);
        } else {
            tvTitle.setText(context.getResources().getString(R.string.home_hotThisWeek));
        }

        // A new adapter replaces any earlier one on every call.
        weekHotAdapter = new WeekHotAdapter(context, weekHotList);
        weekHotAdapter.openLoadAnimation();
        rvWeekHot.setAdapter(weekHotAdapter);

        weekHotAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // The item comes from the adapter's data, the same list as weekHotList; a null item
            // ends the click with neither navigation nor tracking.
            PopularCommodityBean.ValueBean.DetailBean weekBean = (PopularCommodityBean.ValueBean.DetailBean) adapter.getData().get(position);
            if (weekBean == null)
                return;
            if (view != null) {
                // Passes an empty string as the third argument and takes the shipping type from
                // the bean's value.
                view.goToRestaurantActivity(weekBean.restaurantId, weekBean.id, "", bean.value.preferShippingType);
            }
            // Navigation happens even without ids, but tracking is sent only when both the
            // restaurant id and the item id are present, converted to strings.
            if (weekBean.getRestaurantId() != null && weekBean.getId() != null)
                HomeEventTracker.getInstance().sendHomeWeeklyPopularClickEvent(weekBean.getRestaurantId().toString(),weekBean.getId().toString());
        });
    }
}
