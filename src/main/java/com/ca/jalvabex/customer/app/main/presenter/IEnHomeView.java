/*
 * View side of the home presenter contract. It receives template blocks, popular cities and the
 * signal that a refresh has ended.
 */
package com.ca.jalvabex.customer.app.main.presenter;

import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.customer.app.main.callback.EnHomeCallBack;
import com.ca.jalvabex.customer.dao.cities.CityEntity;

import java.util.List;

public interface IEnHomeView extends IView {
    EnHomeCallBack getEnHomeCallBack();

    void setRefreshingEnd();

    /**
     * Receives null when the template failed or came back empty.
     */
    void sendHomeTemplateJson(List<Object> blockBeans);

    void onPopularCitiesCallback(List<CityEntity> cityEntities);
}
