/*
 * Shows each CityEntity's city name as the only text of a row in the popular-cities item layout,
 * with one row per list entry.
 */
package com.ca.jalvabex.customer.business.home.adapter;

import androidx.annotation.NonNull;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.dao.cities.CityEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PopularCitiesAdapter extends BaseQuickAdapter<CityEntity, BaseViewHolder> {

    public  PopularCitiesAdapter(@NonNull List<CityEntity> data) {
        super(R.layout.item_popular_cities_home_error, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityEntity item) {
        // Only the city field is bound; other CityEntity data is not shown.
        helper.setText(R.id.tv_popular_city, item.city);
    }
}
