package com.ca.jalvabex.customer.app.p_restaurant.marketing.adapter

import com.ca.jalvabex.customer.business.h5.ShareBean
import com.jalvabex.ca.share.model.ShareModel

/**
 * Share sheet for the H5 cloud-ladder page's ShareBean. The payload class carries no share fields in this tree (no title,
 * message or platform list), so there is nothing to offer and the sheet gets no title and no
 * items. Once the payload has fields, items are built here as in H5ActivityShareModelAdapter.
 */
class H5CloudLadderShareModelAdapter : BasicShareModelAdapter<ShareBean>() {

    override fun createShareModel(shareData: ShareBean): ShareModel {
        return ShareModel(null, emptyList())
    }
}
