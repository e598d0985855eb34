/*
 * View contract for a template-built home layout: it receives each created view to add, and it
 * sets up the recommended restaurant list for a category.
 */
package com.ca.jalvabex.customer.business.home.iview;

import android.view.View;

import com.ca.jalvabex.customer.bean.ListTemplate.RestaurantCateGoryBean;
import com.ca.jalvabex.customer.common.mvp.IPresenter;
import com.ca.jalvabex.customer.common.mvp.IView;

public interface IHomeTemplateView<P extends IPresenter> extends IView {
    /**
     * ListTemplate接口根据类型添加view 并且布局对象持有
     * @param view 任意
     */
    void addView(View view);

    /**
     * 加载推荐商家的时候初始化
     * @param category 任意
     */
    void initRecommendRestaurantsRecyclerView(RestaurantCateGoryBean category);
}
