package com.ca.jalvabex.customer.app.p_goods.attributes.ch.view

import ca.jalvabex.common.base.iml.IView
import ca.jalvabex.common.base.presenter.BasePresenter

/**
 * 商品组页：the page edits a copy of the chosen value locally and hands it back to the dialog.
 */
interface ChGoodAttributesGroupView : IView

class ChGoodAttributesGroupPresenter : BasePresenter<ChGoodAttributesGroupView>()
