/*
 * Declares a presenter that adds no members beyond BasePresenter over IView.
 */
package com.ca.jalvabex.customer.app.mine_v3.presenter

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView
import ca.jalvabex.common.base.presenter.BasePresenter

class MineActivityPresenter : BasePresenter<IView>(), IPresenter<IView>
