package com.ca.jalvabex.customer.app.p_goods.attributes.en.presenter

import ca.jalvabex.common.base.iml.IView
import ca.jalvabex.common.base.presenter.BasePresenter

/**
 * 英文规格弹窗的 presenter：the dialog only hosts the pages, the first page's presenter does the work.
 */
class EnGoodAttributesPresenter : BasePresenter<IView>()
