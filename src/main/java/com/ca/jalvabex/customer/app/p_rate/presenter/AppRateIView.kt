package com.ca.jalvabex.customer.app.p_rate.presenter

import ca.jalvabex.common.base.iml.IView

/**
 * AppRateIView
 **/
interface AppRateIView : IView
