package com.ca.jalvabex.address.create.presenter

import ca.jalvabex.common.base.presenter.BasePresenter

import com.ca.jalvabex.address.create.contact.AddressSimilarPreviewContact

/**
 * Presenter of the similar-address preview page; see [AddressSimilarPreviewContact].
 */
class AddressSimilarPreviewPresenter : BasePresenter<AddressSimilarPreviewContact.View>(),
    AddressSimilarPreviewContact.Presenter
