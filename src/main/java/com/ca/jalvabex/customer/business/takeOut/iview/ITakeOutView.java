/*
 * View contract for the take-out screen: recommended dishes arrive as a list, or null when the
 * request fails, and search data is signalled with no arguments after the model has been filled.
 */
package com.ca.jalvabex.customer.business.takeOut.iview;

import com.ca.jalvabex.customer.bean.RecommendedDishesBean;
import com.ca.jalvabex.customer.common.mvp.IPresenter;
import com.ca.jalvabex.customer.common.mvp.IView;

import java.util.List;

public interface ITakeOutView<P extends IPresenter> extends IView {

    //更新推荐菜数据
    void updateRecommendedRishesData(List<RecommendedDishesBean> recommendedDishesBeanList);

    //更新搜索餐厅数据
    void updateSearchResruarantData();
}
