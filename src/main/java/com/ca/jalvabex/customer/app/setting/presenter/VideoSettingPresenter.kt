package com.ca.jalvabex.customer.app.setting.presenter

import ca.jalvabex.common.base.presenter.BasePresenter

import com.ca.jalvabex.customer.app.setting.view.VideoSettingIView

/**
 * Presenter of the video autoplay setting page; the page reads and writes the setting itself.
 */
class VideoSettingPresenter : BasePresenter<VideoSettingIView>()
