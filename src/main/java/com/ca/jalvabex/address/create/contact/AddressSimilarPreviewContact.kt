package com.ca.jalvabex.address.create.contact

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

/**
 * The full-screen map of similar addresses. The user picks one on the map and the page returns it,
 * so the page and its presenter exchange nothing.
 */
interface AddressSimilarPreviewContact {

    interface View : IView

    interface Presenter : IPresenter<View>
}
