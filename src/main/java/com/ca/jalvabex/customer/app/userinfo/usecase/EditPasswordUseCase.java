/*
 * Declares a NetUseCase that takes an EditPasswordRequest and expects a response with a Void data
 * payload plus ExtraData; its getObserver returns null, so it builds no network call of its own.
 */
package com.ca.jalvabex.customer.app.userinfo.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.NetUseCase;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.domain.user.request.EditPasswordRequest;

import io.reactivex.Observable;

public class EditPasswordUseCase extends NetUseCase<EditPasswordRequest, Void, ExtraData> {
    public EditPasswordUseCase(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    protected Observable<BaseResponse2<Void, ExtraData>> getObserver(EditPasswordRequest request) {
        return null;
    }
}
