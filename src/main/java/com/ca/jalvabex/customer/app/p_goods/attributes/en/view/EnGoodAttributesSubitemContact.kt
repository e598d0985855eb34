package com.ca.jalvabex.customer.app.p_goods.attributes.en.view

import ca.jalvabex.common.base.iml.IView
import ca.jalvabex.common.base.presenter.BasePresenter

/**
 * 子条目页：the page edits a copy of the chosen value locally and hands it back to the dialog.
 */
interface EnGoodAttributesSubitemView : IView

class EnGoodAttributesSubitemPresenter : BasePresenter<EnGoodAttributesSubitemView>()
