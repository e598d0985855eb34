/*
 * Retrofit interface that POSTs the built AddBankCardRequest, with its nested card and Stripe
 * token, to the create-card path. It returns the BankcardBean wrapped in BaseResponse2.
 */
package com.ca.jalvabex.customer.app.addcard.usecase.api;

import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.addcard.usecase.AddBankCardRequest;
import com.ca.jalvabex.customer.app.bankcard.model.BankcardBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AddBankCardApiService {
    @POST(AddBankCardApiContacts.ADD_BANK)
    Observable<BaseResponse2<BankcardBean, ExtraData>> addBankCard(@Body AddBankCardRequest request);
}
