/*
 * Fetches restaurant filter options from the network and reshapes them into a flow bean for the
 * UI. getObserver requests the data through the filter API service, copies code and message into a
 * new response, and builds the flow bean from the button list and the typed blocks from
 * convertUIModule. convertModel applies the same reshaping to a ChRestaurantFilterBean already in
 * hand, without a network call. Both paths rely on convertUIModule, so any block kind it drops is
 * missing from both.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChRestaurantFilterBean
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChRestaurantFilterFlowBean
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChRestaurantFilterTypeBean
import com.ca.jalvabex.customer.app.p_main.home.ch.model.RestaurantFilterItemBean
import com.ca.jalvabex.customer.app.p_main.home.ch.model.RestaurantItemListBean

import io.reactivex.Observable

class ChRestaurantFilterUseCase(lifecycleOwner: LifecycleOwner) :
    NetUseCase<ChRestaurantFilterRequest, ChRestaurantFilterFlowBean, ExtraData>(lifecycleOwner) {
    public override fun getObserver(request: ChRestaurantFilterRequest): Observable<BaseResponse2<ChRestaurantFilterFlowBean, ExtraData>> {
        val apiService =
            FTRetrofitClientV3.getService(ChRestaurantFilterApiService::class.java)
        // A response whose data is null still maps cleanly: it yields an empty button list and an
        // empty block list.
        return apiService.queryRestaurantFilter(request).map { response ->
            val baseResponse = BaseResponse2<ChRestaurantFilterFlowBean, ExtraData>()
            baseResponse.code = response.code
            baseResponse.message = response.message
            val ui = convertUIModule((response.data)?.itemList)
            baseResponse.data = ChRestaurantFilterFlowBean.CREATOR.invoke(
                (response.data)?.buttonList?.filterNotNull() ?: ArrayList<RestaurantFilterItemBean?>(),
                ui, null,
                response.data
            )
            return@map baseResponse
        }
    }

    /**
     * A null source produces empty lists and passes null through as the source.
     */
    fun convertModel(source: ChRestaurantFilterBean?): ChRestaurantFilterFlowBean {
        val ui = convertUIModule((source)?.itemList)
        return ChRestaurantFilterFlowBean.CREATOR.invoke(
            source?.buttonList?.filterNotNull() ?: ArrayList<RestaurantFilterItemBean>(),
            ui, null,
            source
        )
    }

    /**
     * Maps checkbox/radio filter blocks to type 0 and price filter blocks to type 1;
     * any other block is skipped.
     */
    fun convertUIModule(list: List<RestaurantItemListBean?>?): List<ChRestaurantFilterTypeBean> {
        val ui = ArrayList<ChRestaurantFilterTypeBean>()
        // Null blocks are removed first, and the remaining blocks keep their order.
        list?.filterNotNull()?.apply {
            forEach { flow ->
                when {
                    // This check comes before the price check, so a block flagged as both checkbox
                    // and price becomes type 0.
                    flow.isCheckBoxType || flow.isRadio -> {
                        ui.add(
                            ChRestaurantFilterTypeBean(
                                0,
                                flow
                            )
                        )
                    }

                    flow.isPriceType -> {
                        ui.add(
                            ChRestaurantFilterTypeBean(
                                1,
                                flow
                            )
                        )
                    }
                }
            }
        }
        return ui
    }
}
