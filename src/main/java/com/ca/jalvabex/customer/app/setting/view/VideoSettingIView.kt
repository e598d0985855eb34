package com.ca.jalvabex.customer.app.setting.view

import ca.jalvabex.common.base.iml.IView

/**
 * The video autoplay setting page. The setting is kept locally, so the page needs nothing from
 * its presenter.
 */
interface VideoSettingIView : IView
