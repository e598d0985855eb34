/*
 * Marker view interface for goods search; declares no methods beyond IView.
 */
package com.ca.jalvabex.customer.app.storedetails.iview;

import ca.jalvabex.common.base.iml.IView;

public interface ISearchGoodsView extends IView {}
