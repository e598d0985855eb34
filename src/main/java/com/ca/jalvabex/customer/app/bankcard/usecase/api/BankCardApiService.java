/*
 * Retrofit interface for the bank card endpoints. Each method returns an RxJava Observable that
 * emits a BaseResponse2 wrapper: the GET call carries a card list and the POST call carries a
 * DeleteCardBean.
 */
package com.ca.jalvabex.customer.app.bankcard.usecase.api;

import static com.ca.jalvabex.customer.app.bankcard.usecase.api.BankCardApiContacts.BANK_CARD_LIST;
import static com.ca.jalvabex.customer.app.bankcard.usecase.api.BankCardApiContacts.DELETE_CARD;

import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.bankcard.model.BankcardBean;
import com.ca.jalvabex.customer.app.bankcard.model.DeleteCardBean;
import com.ca.jalvabex.customer.app.bankcard.usecase.DeleteCardRequest;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface BankCardApiService {

    @GET(BANK_CARD_LIST)
    Observable<BaseResponse2<List<BankcardBean>, ExtraData>> getBankCardList();

    /**
     * The request object is sent as the POST body, serialized by whichever converter the Retrofit
     * instance is built with.
     */
    @POST(DELETE_CARD)
    Observable<BaseResponse2<DeleteCardBean, ExtraData>> deleteBankCard(@Body DeleteCardRequest deleteCardRequest);
}
