/*
 * Pairs the recommend fragment's view and presenter. The presenter handles expand requests,
 * history and top arrow clicks, and loading or deleting history; the view is given a
 * SearchRecommendBean list.
 */
package com.ca.jalvabex.customer.app.ensearch.contact;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.customer.app.ensearch.model.SearchRecommendBean;

import java.util.List;

public interface SearchRecommendContact {
    interface Presenter extends IPresenter<View>{
        void requestExpand();
        void clickHistoryArrow();
        void clickTopArrow();
        void deleteHistory();
        void getHistory();
    }
    interface View extends IView{
        void setRecommend(List<SearchRecommendBean> arrayList);
    }
}
