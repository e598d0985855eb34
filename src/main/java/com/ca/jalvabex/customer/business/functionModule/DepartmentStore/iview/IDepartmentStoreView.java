/*
 * View contract for a screen that receives its category list as a JSON string.
 */
package com.ca.jalvabex.customer.business.functionModule.DepartmentStore.iview;

import com.ca.jalvabex.customer.common.mvp.IPresenter;
import com.ca.jalvabex.customer.common.mvp.IView;

public interface IDepartmentStoreView<P extends IPresenter> extends IView {
    void getCategoryList(String data);
}
