/*
 * Contract for the main screen presenter. It covers requests for shipping address, region, prime
 * rules, hot config, tab bar theme, version check and invite data, along with building tab lists
 * from a TabBarThemeBean, handling message-jump events and deep links, and changing the shipping
 * address.
 */
package com.ca.jalvabex.customer.app.main.presenter;

import ca.jalvabex.common.base.iml.IPresenter;

import com.ca.jalvabex.customer.bean.TabBarThemeBean;
import com.ca.jalvabex.customer.dao.address.ShippingAddress;
import com.ca.jalvabex.customer.events.ReceivesMessageJumpEvent;
import com.ca.jalvabex.customer.widget.tab.CusBottomTabView;

import java.util.List;

public interface IMainPresenter extends IPresenter<IMainView> {
    void requestShippingAddress();
    void requestRegion();
    void requestPrimeRules();
    void requestHotConfig();
    void requestTabBarTheme();
    void requestCheckVersion();
    void showSettingsNotice();
    /**
     * Unlike getTabList, which returns the list, this variant returns nothing, so its result must
     * be delivered some other way, such as through the view.
     */
    void getTabListByObserver(TabBarThemeBean bean);
    List<CusBottomTabView.Tab> getTabDataList();
    List<CusBottomTabView.Tab> getTabList(TabBarThemeBean bean);
    void onReceivesMessageJumpEvent(ReceivesMessageJumpEvent event);
    void onReceivesMessageAutomaticJump(String name, String key);
    void changeShippingAddress(ShippingAddress shippingAddress);
    void openInstallSkip(String deepLink);
    void requestInviteFriends();
}
