/*
 * Marker view interface for merchant info; declares no methods beyond IView.
 */
package com.ca.jalvabex.customer.app.storedetails.iview;

import ca.jalvabex.common.base.iml.IView;

public interface IMerchantInfoView extends IView {}
