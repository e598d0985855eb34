/*
 * Marker view interface for the cart goods list; declares no methods beyond IView.
 */
package com.ca.jalvabex.customer.app.storedetails.iview;

import ca.jalvabex.common.base.iml.IView;

public interface ICartGoodsListView extends IView {}
