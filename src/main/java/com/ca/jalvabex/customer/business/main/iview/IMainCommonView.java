/*
 * Declares the callbacks a presenter uses to show either a themed tab bar or default tabs at a
 * position.
 */
package com.ca.jalvabex.customer.business.main.iview;

import com.ca.jalvabex.customer.common.mvp.IPresenter;
import com.ca.jalvabex.customer.common.mvp.IView;

public interface IMainCommonView<P extends IPresenter> extends IView {
    void changeTabBar();
    void initDefaultTabView(int defaultPosition);
}
