/*
 * Shows a titled horizontal row of weekly popular goods and opens the goods' store page when an
 * item is tapped. initView sets up the list with three blank placeholder items so the row has
 * content before data arrives. initData then swaps in the real goods, or hides the whole view when
 * there are none. The shipping type given through setPreferShippingType is read at tap time and
 * passed on to the store page.
 */
package com.ca.jalvabex.customer.business.customTemplates.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.storedetails.StoreDetailsRouter;
import com.ca.jalvabex.customer.bean.GoodsDetailsBean;
import com.ca.jalvabex.customer.business.customTemplates.adapter.WeekHotAdapter;
import com.ca.jalvabex.customer.business.gioTracker.HomepageEventTracker;
import com.ca.jalvabex.customer.widget.BounceRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HotWeekView extends BaseCustomTemplateView {

    private TextView tvTitle;
    private BounceRecyclerView rvWeekHot;
    private WeekHotAdapter weekHotAdapter;
    /**
     * Null until setPreferShippingType is called, and in that case the store page gets a null
     * default shipping type.
     */
    private String shippingType;

    public void setPreferShippingType(String preferShippingType) {
        shippingType = preferShippingType;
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
    protected void initView(View view) {
        tvTitle = view.findViewById(R.id.tv_template_title);
        rvWeekHot = view.findViewById(R.id.rv_horizontal_recycler);
        // Nested scrolling is off so the horizontal row does not take part in the parent's nested
        // scroll, and fixed size tells RecyclerView that item changes do not resize it.
        rvWeekHot.setNestedScrollingEnabled(false);
        rvWeekHot.setHasFixedSize(true);
        rvWeekHot.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // Three blank GoodsDetailsBean items act as loading placeholders until initData replaces
        // them.
        List<GoodsDetailsBean> broccolisList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            broccolisList.add(new GoodsDetailsBean());
        }
        weekHotAdapter = new WeekHotAdapter(context, broccolisList);
        weekHotAdapter.openLoadAnimation();
        rvWeekHot.setAdapter(weekHotAdapter);
        weekHotAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            // Reads from the adapter's current data, so a tap on a placeholder resolves to a blank
            // bean.
            GoodsDetailsBean goodsDetailsBean = (GoodsDetailsBean) adapter.getData().get(position);
            // Blank placeholders and goods without a restaurant are ignored here.
            if (goodsDetailsBean.restaurant == null)
                return;
            // The bundle carries the restaurant id, the goods id, an auto-popup value of GOODS and
            // the preferred shipping type to the store details screen.
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_RESTAURANTS_ID", goodsDetailsBean.restaurant_id);
            bundle.putInt("KEY_RESTAURANTS_GOODS_ID", goodsDetailsBean.id);
            bundle.putString("KEY_RESTAURANTS_AUTO_POPUP", "GOODS");
            bundle.putString("KEY_RESTAURANTS_DEFAULT_SHIPPING_TYPE", shippingType);
            StoreDetailsRouter.startStoreDetailsActivity(context, bundle);
            // Tracking fires after the store screen starts and receives the whole goods bean.
            HomepageEventTracker.Companion.getInstance().sendClickEvent(HomepageEventTracker.Events.HOME_WEEKLY_POPULAR_CLICK.getMark(),goodsDetailsBean);
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_best_seller_week;
    }

    @Override
    public void onNotFastClickCallBack(View v) {

    }

    public void initData(String title, String subtitle, List<GoodsDetailsBean> goodsDetailsBeans) {
        if (goodsDetailsBeans != null && goodsDetailsBeans.size() != 0) {
            tvTitle.setText(title);
            if (weekHotAdapter != null) {
                // Placeholder state is cleared before the real list replaces the three blank
                // items.
                weekHotAdapter.removeBroccoli();
                weekHotAdapter.replaceData(goodsDetailsBeans);
            }
        } else {
            // Null or empty data hides the view, and nothing in this class makes it visible again.
            setVisibility(GONE);
        }
    }


}
