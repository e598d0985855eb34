/*
 * Fetches the user-center profile and the service-side user info together, and merges them into
 * one response that carries only the service info. Observable.zip pairs the two calls. As a side
 * effect, the combiner stores both results in the UserInfoHolder singleton before it builds the
 * merged response.
 */
package ca.jalvabex.information.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.NetUseCase;
import ca.jalvabex.common.entity.UserInfoVoBean;
import ca.jalvabex.common.entity.UserServiceInfo;
import ca.jalvabex.common.net.observer.ApiStatusCode;
import ca.jalvabex.common.utils.UserInfoHolder;
import ca.jalvabex.information.usecase.api.LoginApiService;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

public class GetUserAllInfoUseCase extends NetUseCase<Void, UserServiceInfo, ExtraData> {
    public GetUserAllInfoUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }
    @Override
    protected Observable<BaseResponse2<UserServiceInfo, ExtraData>> getObserver(Void requestParams) {
        // Both requests use getService with no base URL, unlike the use cases here that pass the
        // user-center domain. zip emits only after both calls have emitted, and an error from
        // either one ends the stream.
        return Observable.zip(FTRetrofitClient.getInstance().
                        getService(LoginApiService.class).requestUserInfoInfo(),
                FTRetrofitClient.getInstance().
                        getService(LoginApiService.class).
                        requestUserServiceInfo(), new BiFunction<BaseResponse2<UserInfoVoBean,ExtraData>, BaseResponse2<UserServiceInfo,ExtraData>, BaseResponse2<UserServiceInfo,ExtraData>>() {

            @Override
            public BaseResponse2<UserServiceInfo,ExtraData> apply(BaseResponse2<UserInfoVoBean,ExtraData> userInfoBeanBaseResponse2, BaseResponse2<UserServiceInfo,ExtraData> userServiceInfoBaseResponse) throws Exception {
                // The profile is stored whenever its response is non-null, even if getData returns
                // null. Its outcome never changes the merged result.
                if (userInfoBeanBaseResponse2 != null) {
                    UserInfoHolder.getmInstance().setUserInfoBean(userInfoBeanBaseResponse2.getData());
                }

                // A new raw BaseResponse2 is built, so of the two server responses only the
                // service data reaches the caller.
                BaseResponse2 result = new BaseResponse2();

                // Success depends only on the service response having data. With data, it is
                // cached and returned with the Java success code. With a null response or null
                // data, the result carries the unknown-error code and message "unknown".
                if (userServiceInfoBaseResponse != null && userServiceInfoBaseResponse.getData()!=null) {


                    UserServiceInfo userServiceInfo = userServiceInfoBaseResponse.getData();
                    UserInfoHolder.getmInstance().setUserServiceBean(userServiceInfo);

                    result.setCode(ApiStatusCode.SUCCESS_CODE_JAVA.getApiStatusCode());
                    result.setData(userServiceInfo);
                } else {
                    result.setCode(ApiStatusCode.ERROR_UNKNOWN.getApiStatusCode());
                    result.setMessage("unknown");
                    result.setData(null);
                }
                return result;
            }
        });
    }
}
