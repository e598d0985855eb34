package com.ca.jalvabex.customer.app.p_restaurant.marketing.adapter

import com.ca.jalvabex.customer.business.bridge.component.HybridShareComponent
import com.jalvabex.ca.share.model.ShareModel

/**
 * Share sheet for the hybrid bridge's share component data. The payload class carries no share fields in this tree (no title,
 * message or platform list), so there is nothing to offer and the sheet gets no title and no
 * items. Once the payload has fields, items are built here as in H5ActivityShareModelAdapter.
 */
class H5ComponentShareModelAdapter : BasicShareModelAdapter<HybridShareComponent.ShareComponent.ShareComponentData>() {

    override fun createShareModel(shareData: HybridShareComponent.ShareComponent.ShareComponentData): ShareModel {
        return ShareModel(null, emptyList())
    }
}
