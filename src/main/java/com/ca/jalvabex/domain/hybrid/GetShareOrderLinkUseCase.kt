/*
 * Exposes the hybrid repository's share-order-link request as a network use case: getObserver
 * hands the nullable request straight to the repository and returns its Observable of
 * ShareOrderLinkBean responses.
 */
package com.ca.jalvabex.domain.hybrid

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.orderdetail.model.ShareOrderLinkBean
import com.ca.jalvabex.datasource.hybrid.repository.IHybridApiRepository
import com.ca.jalvabex.model.hybrid.request.GetShareOrderLinkRequest
import io.reactivex.Observable

class GetShareOrderLinkUseCase constructor(
    owner: LifecycleOwner?,
    private val repository: IHybridApiRepository
) : NetUseCase<GetShareOrderLinkRequest, ShareOrderLinkBean, ExtraData>(owner) {
    /**
     * A null request is forwarded as null, with no check here.
     */
    override fun getObserver(request: GetShareOrderLinkRequest?): Observable<BaseResponse2<ShareOrderLinkBean, ExtraData>> = repository.getShareOrderLink(request)
}
