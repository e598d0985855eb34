/*
 * Requests the service-side user info with headers taken from the request object. It uses the
 * loading-indicator variant of the net use case, and this class decides the isShowLoading answer.
 */
package ca.jalvabex.information.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.LoadingNetUseCase;
import ca.jalvabex.common.entity.UserServiceInfo;
import ca.jalvabex.information.net.entity.GetUsersServiceInfoRequest;
import ca.jalvabex.information.usecase.api.LoginApiService;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import io.reactivex.Observable;

public class GetUsersServiceInfoUseCase extends LoadingNetUseCase<GetUsersServiceInfoRequest, UserServiceInfo, ExtraData> {
    /**
     * Defaults to true, so the one-argument constructor shows loading. The two-argument
     * constructor can turn it off.
     */
    boolean isShowLoading = true;

    public GetUsersServiceInfoUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    public GetUsersServiceInfoUseCase(LifecycleOwner lifecycleOwner, boolean isShowLoading) {
        super(lifecycleOwner);
        this.isShowLoading = isShowLoading;
    }

    @Override
    public boolean isShowLoading() {
        return isShowLoading;
    }

    @Override
    protected Observable<BaseResponse2<UserServiceInfo, ExtraData>> getObserver(GetUsersServiceInfoRequest requestParams) {
        // Same users/info path as the query in GetUserAllInfoUseCase, but the request's header map
        // is sent as headers. requestParams must be non-null, or the getHeaderMap call throws.
        return FTRetrofitClient.getInstance().
                getService(LoginApiService.class).
                requestUserServiceInfoNoLogin(requestParams.getHeaderMap());
    }
}
