/*
 * Network use case for the account-list call. For a given request, it builds the Retrofit
 * observable from LoginApiService, typed as a list of AccountInfoBean with ExtraData. The
 * lifecycle owner passed to the constructor is handed on to NetUseCase.
 */
package ca.jalvabex.information.accountlist.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.NetUseCase;
import ca.jalvabex.information.accountlist.AccountInfoBean;
import ca.jalvabex.information.net.entity.GetUsersServiceInfoRequest;
import ca.jalvabex.information.usecase.api.LoginApiService;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import io.reactivex.Observable;

import java.util.List;

public class AccountListUseCase extends NetUseCase<GetUsersServiceInfoRequest, List<AccountInfoBean>, ExtraData> {

    public AccountListUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Observable<BaseResponse2<List<AccountInfoBean>, ExtraData>> getObserver(GetUsersServiceInfoRequest request) {
        return FTRetrofitClient.getInstance()
                .getService(LoginApiService.class)
                .requestAccountList(request.getHeaderMap());
    }
}
