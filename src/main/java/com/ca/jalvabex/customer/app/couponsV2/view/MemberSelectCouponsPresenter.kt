package com.ca.jalvabex.customer.app.couponsV2.view

import com.ca.jalvabex.customer.app.couponsV2.presenter.BaseDisplayCouponsPresenter

/**
 * Adds no behaviour; it fixes the base presenter to MemberSelectCouponsContact types. The list is
 * loaded by MemberCouponsListFragment's own presenter.
 */
class MemberSelectCouponsPresenter : BaseDisplayCouponsPresenter<MemberSelectCouponsContact.View>(),
    MemberSelectCouponsContact.Presenter
