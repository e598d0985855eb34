/*
 * View contract for the restaurant goods page. The presenter calls the init and update methods to
 * fill sections, pushes goods lists and single goods into the page, and reports a sold-out
 * restaurant with a message. It reads back the restaurant id and the shared-delivery flag to build
 * its requests.
 */
package com.ca.jalvabex.customer.business.restaurants.iview;

import com.ca.jalvabex.customer.bean.GoodsDetailsBean;
import com.ca.jalvabex.customer.common.mvp.IPresenter;
import com.ca.jalvabex.customer.common.mvp.IView;

import java.util.ArrayList;
import java.util.List;

public interface IRestaurantsViewNew<P extends IPresenter> extends IView {
    void initRestaurants(List<String> segmentList);
    
    void refreshReachGoodsData(ArrayList<GoodsDetailsBean> allCurrentGoodsDetails,
                               boolean isRefresh, boolean isSearchByCategory);
    
    void addGoodsDetailsView(GoodsDetailsBean goodsDetailsBean);
    
    void updateEvaluate();
    
    void updateTopCardView();
    
    void initFirstCategoriesGoods();
    
    void initNewBestselling();
    
    void initFeatured();
    
    void initClassify();
    
    void restaurantSoldOut(String msg);
    
    boolean isShareDelivery();
    
    String getRestaurantId();
    
    void refreshCartViewData(int finalCartGoodsNum, double finalCartGoodsPriceTotal, double bagFee);
}
