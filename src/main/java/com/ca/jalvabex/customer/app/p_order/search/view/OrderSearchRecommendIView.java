package com.ca.jalvabex.customer.app.p_order.search.view;

import android.content.Context;

import ca.jalvabex.common.base.iml.IView;

import java.util.List;

/**
 * View callbacks of the order search page before a search: the search history. A Java interface,
 * so Kotlin reads getMContext() as the property mContext.
 */
public interface OrderSearchRecommendIView extends IView {

    void updateHistoryKeyword(List<String> keywordsList);

    void deleteHistorySuccess();

    Context getMContext();
}
