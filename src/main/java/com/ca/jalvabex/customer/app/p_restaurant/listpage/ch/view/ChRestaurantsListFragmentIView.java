package com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChRestaurantFilterFlowBean;
import com.ca.jalvabex.customer.app.p_restaurant.common.model.ZhRestaurantListUiModel;
import com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.RestaurantsListFragmentContact;

import java.util.List;

/**
 * View of the Chinese restaurant list fragment (ChRestaurantsListFragment): the filter bar and
 * the list rows on top of the shared fragment contract.
 * Java on purpose: ChRestaurantListFragmentPresenter reads subView?.filterV4 as a property while
 * the fragment overrides getFilterV4() as a function.
 */
public interface ChRestaurantsListFragmentIView extends RestaurantsListFragmentContact.View {

    void initFilterView(@NonNull ChRestaurantFilterFlowBean data);

    /**
     * Replaces the whole list with the first page.
     */
    void updateRestaurantListView(@NonNull List<ZhRestaurantListUiModel> uiList);

    /**
     * Adds a further page after the current rows.
     */
    void appendRestaurantList(@NonNull List<ZhRestaurantListUiModel> uiList);

    /**
     * The filter bar's v4 filter string sent with the list request, or null when none is set.
     */
    @Nullable
    String getFilterV4();
}
