/*
 * View side of the main presenter contract. It covers the loading state, applying tab bar themes
 * or a default tab view, region lookup results and refreshing the order list.
 */
package com.ca.jalvabex.customer.app.main.presenter;

import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.customer.app.splash.net.response.SplashConfigBean;
import com.ca.jalvabex.customer.widget.tab.CusBottomTabView;

import java.util.List;

public interface IMainView extends IView {
    void showLoading();
    void updateTabBarTheme(List<CusBottomTabView.Tab> tabList);
    void initDefaultTabView(int themeCode);

    /**
     * Called with the region config and a message on success; requestGeosFailed covers the failure
     * case.
     */
    void requestGeosSuccess(SplashConfigBean bean,String message);
    void requestGeosFailed();

    void refreshOrderList();
}
