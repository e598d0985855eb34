package com.ca.jalvabex.customer.app.p_order.errand.view.dialogs

import ca.jalvabex.common.base.presenter.BasePresenter

/**
 * Presenter of the item kind/weight dialog; it makes no requests (see [ErrandGoodsAttrDialogContact]).
 */
class ErrandGoodsAttrDialogPresenter : BasePresenter<ErrandGoodsAttrDialogContact.View>()
