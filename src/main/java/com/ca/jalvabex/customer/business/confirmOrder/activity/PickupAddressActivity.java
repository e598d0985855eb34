/*
 * Lets the user pick one of a restaurant's self-pickup points from a vertical list and hands the
 * choice back to the screen that opened it. The static starter copies the points into the intent
 * under KEY_SELECT_PICKUP_ADDRESS and starts this screen for a result. initData reads that list
 * back and feeds it to the adapter that initView creates. Tapping a row returns the chosen point
 * with result code 16389 and closes the screen.
 */
package com.ca.jalvabex.customer.business.confirmOrder.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.bean.PickupPointsBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.CusToolBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.divider.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 自取地点
 */
public class PickupAddressActivity extends BaseActivity implements CusToolBar.ClickListener {

    private PickupPointsAdapter pickupPointsAdapter;

    /**
     * After initData this is the same list the adapter shows, so a tapped row's position indexes
     * it directly.
     */
    private ArrayList<PickupPointsBean> pickupPointsList;

    /**
     * Does nothing when bean is null or has fewer than two pickup points, so the picker only opens
     * when there is a real choice. mContext must be an Activity, since it is cast to start for a
     * result with request code 16385 and to set the slide-up entry animation.
     */
    public static void startPickupAddressActivity(Context mContext, RestaurantsBean bean) {
        if (bean == null) {
            return;
        }
        List<PickupPointsBean> tempList = bean.getPickupPointsBeanList();
        if (tempList == null || tempList.size() <= 1) {
            return;
        }

        Bundle bundle = new Bundle();
        // Copied into an ArrayList because the Bundle method takes that type; initData reads it
        // back under the same key.
        bundle.putParcelableArrayList("KEY_SELECT_PICKUP_ADDRESS", new ArrayList<>(tempList));
        Intent intent = new Intent(mContext, PickupAddressActivity.class);
        intent.putExtras(bundle);
        ((Activity) mContext).startActivityForResult(intent, 16385);
        ((Activity) mContext).overridePendingTransition(R.anim.activity_show_from_bottom, R.anim.activity_no_anima);
    }


    @Override
    protected void initView() {

        CusToolBar topBar = findViewById(R.id.top_pickup_points);
        topBar.setCenterTitle(R.string.title_selectPickupPoints);
        topBar.setBottomLineVisible(false);
        topBar.setTitleClickListener(this);
        RecyclerView rv_pickup = findViewById(R.id.rv_pickup);
        rv_pickup.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rv_pickup.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL, Utils.dip2px(context, 10), context.getResources().getColor(R.color.color_F4F4F4)));
        // pickupPointsList may still be null here; initData later supplies the real list through
        // setNewData, which needs this adapter to exist already.
        pickupPointsAdapter = new PickupPointsAdapter(pickupPointsList);
        rv_pickup.setAdapter(pickupPointsAdapter);
        pickupPointsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PickupPointsBean pickupPointsBean = pickupPointsList.get(position);

                Intent intent = new Intent();
                intent.putExtra("KEY_SELECT_PICKUP_ADDRESS", pickupPointsBean);
                // The caller reads the chosen point under KEY_SELECT_PICKUP_ADDRESS along with
                // result code 16389.
                setResult(16389, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        pickupPointsList = intent.getParcelableArrayListExtra("KEY_SELECT_PICKUP_ADDRESS");
        pickupPointsAdapter.setNewData(pickupPointsList);
    }

    @Override
    public void onNotFastClickCallBack(View v) {

    }

    @Override
    public void onLeftClickCallback() {
        finish();
    }

    @Override
    public void onRightClickCallback() {

    }

    /**
     * The toolbar back button and a row tap both exit through here, so each gets the slide-down
     * animation that mirrors the entry animation set by the starter.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_no_anima, R.anim.activity_hide_to_bottom);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_pickup_list;
    }


    private class PickupPointsAdapter extends BaseQuickAdapter<PickupPointsBean, BaseViewHolder> {


        PickupPointsAdapter(List<PickupPointsBean> data) {
            super(R.layout.item_confirm_order_pickup_address, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, PickupPointsBean item) {
            //选择 pickup 地址
            TextView tv_full_address_pickup_point = holder.getView(R.id.tv_full_address_pickup_point);
            tv_full_address_pickup_point.setText(item.address);
            tv_full_address_pickup_point.setTextColor(context.getResources().getColor(R.color.color_333333));
        }
    }
}
