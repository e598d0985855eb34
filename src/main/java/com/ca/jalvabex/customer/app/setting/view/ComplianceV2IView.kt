package com.ca.jalvabex.customer.app.setting.view

import ca.jalvabex.common.base.iml.IView

/**
 * The terms and privacy page. Both rows open links read from the cached config, so the page needs
 * nothing from its presenter.
 */
interface ComplianceV2IView : IView
