/*
 * View contract for a merchant list; the presenter calls updateMerchantList with a null list on
 * failure or when there is no next page, and passes the request arguments back unchanged.
 */
package com.ca.jalvabex.customer.business.takeOut.iview;

import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.common.mvp.IPresenter;
import com.ca.jalvabex.customer.common.mvp.IView;

import java.util.List;

public interface IMerchantListView<P extends IPresenter> extends IView {
    // 更新商家列表
    void updateMerchantList(List<RestaurantsBean> restaurantsBeanList, String secondaryClassificationName, boolean isLoadForFirst, String characterId);
}
