/*
 * Fetches a recommendation list on its own, without a pick-up search, and prepares it for display.
 * getObserver takes the inherited queryRecommendRestaurantsList call and, for each response,
 * converts the restaurant items to UI modules with sub-page type "1" and to map markers.
 */
package com.ca.jalvabex.customer.app.pickupv2.usecase;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.pickupv2.model.PickUpRestaurantsListBean;
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean;
import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

public class PickUpSingleRecommendRestaurantsListUseCase
        extends PickUpRecommendRestaurantsListUseCase {

    /**
     * Held here because the super constructor takes only the owner, while convertMarkerList needs
     * a Context.
     */
    private final Context context;

    public PickUpSingleRecommendRestaurantsListUseCase(Context context, LifecycleOwner owner) {
        super(owner);
        this.context = context;
    }

    @Override
    protected Observable<BaseResponse2<PickUpRestaurantsListBean, ExtraData>> getObserver(Request request) {
        return queryRecommendRestaurantsList(request)
                .map(new Function<BaseResponse2<PickUpRestaurantsListBean, ExtraData>, BaseResponse2<PickUpRestaurantsListBean, ExtraData>>() {
                    @Override
                    public BaseResponse2<PickUpRestaurantsListBean, ExtraData> apply(BaseResponse2<PickUpRestaurantsListBean, ExtraData> listResponse) throws Exception {
                        // A null response or null data passes through untouched; otherwise the
                        // modules and markers on the data are replaced with the new lists, not
                        // appended to.
                        if (listResponse != null && listResponse.getData() != null) {
                            List<RestaurantListItemBean> restaurantItemList = listResponse.getData().getRestaurantItems();
                            List<UIModuleBean> ui = PickUpUtils.convertUIModule(restaurantItemList, "1", false);
                            listResponse.getData().setUiModuleBeans(ui);
                            listResponse.getData().setMarkersList(PickUpUtils.convertMarkerList(context, restaurantItemList));
                        }
                        return listResponse;
                    }
                });
    }
}
