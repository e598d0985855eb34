/*
 * Declares the Retrofit endpoint for the drying sheet list: a POST with no body to a fixed path,
 * returning the list and extra data wrapped in BaseResponse2.
 */
package com.ca.jalvabex.customer.app.dryingsheet.usecase.api;

import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.dryingsheet.bean.DryingSheetBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;

public interface DryingSheetApiService {

    String GET_DRYING_SHEET_LIST = "/api/smart/marketing/app/lottery/group/share/list";

    @POST(GET_DRYING_SHEET_LIST)
    Observable<BaseResponse2<List<DryingSheetBean>, ExtraData>> getDryingSheetList();

}
