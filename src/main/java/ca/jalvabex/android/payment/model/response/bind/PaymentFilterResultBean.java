package ca.jalvabex.android.payment.model.response.bind;

import ca.jalvabex.android.widgets.filter.FilterBean;

/**
 * One filter group of ServerApi.getFilterList (the transaction log's filters): the group the
 * page's filter bar (FtFilterWidget) shows, so it is read as a FilterBean.
 */
public class PaymentFilterResultBean extends FilterBean {
}
