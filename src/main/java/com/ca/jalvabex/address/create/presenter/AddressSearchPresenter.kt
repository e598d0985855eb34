package com.ca.jalvabex.address.create.presenter

import ca.jalvabex.common.base.presenter.BasePresenter

import com.ca.jalvabex.address.create.contact.AddressSearchContact

/**
 * Presenter of the address search page; see [AddressSearchContact].
 */
class AddressSearchPresenter : BasePresenter<AddressSearchContact.View>(), AddressSearchContact.Presenter
