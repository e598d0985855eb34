/*
 * Use case for the user-info update of LoginApiService; getObserver forwards the
 * UpdateUserInfoRequest and the answer is a UserInfoVoBean. FTLoginBindEmailActivity uses it with
 * only the email set.
 */
package ca.jalvabex.android.login.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.android.login.usecase.api.LoginApiService;
import ca.jalvabex.common.base.usecase.LoadingNetUseCase;
import ca.jalvabex.android.login.request.UpdateUserInfoRequest;
import ca.jalvabex.common.entity.UserInfoVoBean;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;
import io.reactivex.Observable;

/**
 * Updates the fields set on the request; the server answers with the whole user info.
 */
public class UpdateUserInfoUseCase extends LoadingNetUseCase<UpdateUserInfoRequest, UserInfoVoBean, ExtraData> {

    public UpdateUserInfoUseCase(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    protected Observable<BaseResponse2<UserInfoVoBean, ExtraData>> getObserver(UpdateUserInfoRequest request) {
        // No field of the request is checked here; the email page checks the address format before
        // it calls execute.
        return FTRetrofitClientV3.INSTANCE.getService(LoginApiService.class).updateUserInfo(request);
    }
}
