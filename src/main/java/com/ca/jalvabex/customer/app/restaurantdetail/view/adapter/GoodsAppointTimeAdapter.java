/*
 * Binds each appointment time entry to one row of item_goods_appoint_time through
 * BaseQuickAdapter's convert callback: the entry's time key goes into the date text and its time
 * hour into the hour text.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.adapter;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailIdentityEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 商品预约时间 / 可售时间段列表：每行一个日期和它的时间段。
 */
public class GoodsAppointTimeAdapter extends BaseQuickAdapter<GoodsDetailIdentityEntity.AppointTimeInfoListBean, BaseViewHolder> {

    public GoodsAppointTimeAdapter(List<GoodsDetailIdentityEntity.AppointTimeInfoListBean> data) {
        super(R.layout.item_goods_appoint_time, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailIdentityEntity.AppointTimeInfoListBean item) {
        // A null entry returns before either setText, so the row keeps the texts it already had.
        if (item == null) return;
        helper.setText(R.id.tv_appoint_time_date, item.getTimeKey());
        helper.setText(R.id.tv_appoint_time_hour, item.getTimeHour());
    }
}
