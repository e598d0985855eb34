package com.ca.jalvabex.customer.app.homev2.card.adapter;

import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.dao.cities.CityEntity;

import java.util.List;

/**
 * The popular cities grid (one city name per cell). The list may be null: the adapter then starts
 * empty until setNewData.
 */
public class PopularCitiesAdapter extends com.ca.jalvabex.customer.business.home.adapter.PopularCitiesAdapter {

    public PopularCitiesAdapter(@Nullable List<CityEntity> data) {
        super(data);
    }
}
