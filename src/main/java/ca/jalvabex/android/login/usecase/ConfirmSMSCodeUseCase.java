/*
 * Use case for the SMS-code check of LoginApiService: getObserver forwards the LoginCommonRequest
 * unchanged, and the answer's data is a Boolean with ExtraData.
 */
package ca.jalvabex.android.login.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.android.login.usecase.api.LoginApiService;
import ca.jalvabex.common.base.usecase.LoadingNetUseCase;
import com.ca.jalvabex.domain.user.request.LoginCommonRequest;

import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;
import io.reactivex.Observable;

/**
 * Asks the server whether the SMS code of the request is right.
 */
public class ConfirmSMSCodeUseCase extends LoadingNetUseCase<LoginCommonRequest, Boolean, ExtraData> {

    public ConfirmSMSCodeUseCase(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    protected Observable<BaseResponse2<Boolean, ExtraData>> getObserver(LoginCommonRequest request) {
        // The service is looked up from FTRetrofitClientV3 on every call; nothing is kept in the
        // use case between calls.
        return FTRetrofitClientV3.INSTANCE.getService(LoginApiService.class).requestConfirmSMSCode(request);
    }
}
