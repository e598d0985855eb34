/*
 * Shows a titled horizontal list of discounted goods, with three blank entries drawn until real
 * data arrives. initView builds the list and its adapter with these placeholders and installs the
 * click handler. initData then swaps in the goods, or hides the whole view when there are none.
 * Tapping an item opens the store details screen for that item's restaurant, asks it to pop up the
 * goods, and reports the click.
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

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.storedetails.StoreDetailsRouter;
import com.ca.jalvabex.customer.bean.GoodsDetailsBean;
import com.ca.jalvabex.customer.business.customTemplates.adapter.DiscountAdapter;
import com.ca.jalvabex.customer.business.gioTracker.HomepageEventTracker;
import com.ca.jalvabex.customer.widget.BounceRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * @自定义模板之本周特价
 */
public class DiscountView extends BaseCustomTemplateView {
    private TextView tvTitle;
    private BounceRecyclerView rvDiscount;
    private DiscountAdapter discountAdapter;

    /**
     * This value is read when a tap happens, not when the listener is created, so setting it at
     * any point before a tap takes effect.
     */
    private String shippingType;

    public void setShippingType(String shippingType) {
        this.shippingType = shippingType;
    }

    public DiscountView(Context context) {
        super(context);
    }

    public DiscountView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscountView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DiscountView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_discount_week;
    }

    @Override
    public void onNotFastClickCallBack(View v) {

    }

    @Override
    protected void initView(View conertView) {
        tvTitle = conertView.findViewById(R.id.tv_template_title);
        rvDiscount = conertView.findViewById(R.id.rv_horizontal_recycler);
        rvDiscount.setNestedScrollingEnabled(false);
        rvDiscount.setHasFixedSize(true);
        LinearLayoutManager discountLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rvDiscount.setLayoutManager(discountLayoutManager);
        // Three empty beans give the adapter items to draw before initData supplies real goods.
        List<GoodsDetailsBean> emptyData = new ArrayList();
        for (int i = 0; i < 3; i++) {
            GoodsDetailsBean goodsDetailsBean = new GoodsDetailsBean();
            emptyData.add(goodsDetailsBean);
        }
        discountAdapter = new DiscountAdapter(context, emptyData);
        discountAdapter.openLoadAnimation();
        rvDiscount.setAdapter(discountAdapter);
        discountAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The item is read from the adapter's current data, so after replaceData it is the
            // real goods entry.
            GoodsDetailsBean bean = (GoodsDetailsBean) adapter.getData().get(position);
            // Entries whose restaurant is null are ignored: no screen is opened and no click is
            // tracked.
            if (bean.restaurant == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_RESTAURANTS_ID", bean.restaurant_id);
            bundle.putInt("KEY_RESTAURANTS_GOODS_ID", bean.id);
            // Asks the store details screen to pop up the goods whose id is passed alongside the
            // restaurant id.
            bundle.putString("KEY_RESTAURANTS_AUTO_POPUP", "GOODS");
            bundle.putString("KEY_RESTAURANTS_DEFAULT_SHIPPING_TYPE", shippingType);

            StoreDetailsRouter.startStoreDetailsActivity(context, bundle);

            // The whole bean is sent to the tracker as the click payload.
            HomepageEventTracker.Companion.getInstance().sendClickEvent(HomepageEventTracker.Events.HOME_LATEST_DEALS_CLICK.getMark(), bean);
        });
    }

    public void initData(String title, String subTitle, List<GoodsDetailsBean> goodsList) {
        // A null list counts as empty.
        int goodsSize = goodsList == null ? 0 : goodsList.size();
        if (goodsSize > 0) {
            // The title is set only when goods exist. When there are none, the view is hidden and
            // the placeholders stay in the adapter.
            tvTitle.setText(title);
            if (discountAdapter != null) {
                discountAdapter.removeBroccoli();
                // removeBroccoli is called first, and then replaceData puts the real goods in
                // place of the three placeholders.
                discountAdapter.replaceData(goodsList);
            }
        } else {
            // GONE takes the template out of the layout entirely instead of leaving blank space.
            setVisibility(GONE);
        }

    }
}
