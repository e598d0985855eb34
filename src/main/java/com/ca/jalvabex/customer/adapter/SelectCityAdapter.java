/*
 * Binds city entries to list rows and shows a letter index header only on rows whose isShowIndex
 * is set.
 */
package com.ca.jalvabex.customer.adapter;

import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.dao.cities.CityEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectCityAdapter extends BaseQuickAdapter<CityEntity, BaseViewHolder> {
    public SelectCityAdapter(@Nullable List<CityEntity> data) {
        super(R.layout.item_select_city_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityEntity item) {
        // Both branches set both views because a recycled row keeps the visibility left by its
        // previous item. In this holder, setGone(id, true) shows a view and false hides it as
        // GONE, so the index and the divider are never shown together.
        if (item.isShowIndex) {
            helper.setGone(R.id.tv_select_city_index, true);
            helper.setText(R.id.tv_select_city_index, item.letter);
            helper.setGone(R.id.v_select_city_divider, false);
        } else {
            helper.setGone(R.id.tv_select_city_index, false);
            helper.setGone(R.id.v_select_city_divider, true);
        }
        helper.setText(R.id.tv_select_city_name, item.city);
    }
}
