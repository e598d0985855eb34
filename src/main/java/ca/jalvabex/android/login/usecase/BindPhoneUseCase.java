/*
 * Use case that turns a LoginCommonRequest into the bind-mobile call of LoginApiService, answered
 * with UserCenterInfo and ExtraData; the owner given at construction goes to LoadingNetUseCase,
 * and getObserver only builds the Observable.
 */
package ca.jalvabex.android.login.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.android.login.usecase.api.LoginApiService;
import ca.jalvabex.common.base.usecase.LoadingNetUseCase;
import com.ca.jalvabex.domain.user.request.LoginCommonRequest;
import ca.jalvabex.common.entity.UserCenterInfo;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;
import io.reactivex.Observable;

/**
 * Binds the mobile of the request to the account of its idToken (sent as the idToken header).
 */
public class BindPhoneUseCase extends LoadingNetUseCase<LoginCommonRequest, UserCenterInfo, ExtraData> {

    public BindPhoneUseCase(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    protected Observable<BaseResponse2<UserCenterInfo, ExtraData>> getObserver(LoginCommonRequest request) {
        // The idToken is read from the same request, so it has to be set on it before execute; the
        // service is looked up from FTRetrofitClientV3 on every call.
        return FTRetrofitClientV3.INSTANCE.getService(LoginApiService.class).requestBindMobile(request, request.getIdToken());
    }
}
