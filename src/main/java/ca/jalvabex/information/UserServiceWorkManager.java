/*
 * A WorkManager worker that requests the user's service info and stores the returned data in
 * UserInfoHolder. doWork returns success right after handing the request to doRequest2, so the
 * work result does not reflect the request's outcome. The observer turns off every error callback
 * and toast, so failures are silent.
 */
package ca.jalvabex.information;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import ca.jalvabex.common.entity.UserServiceInfo;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.common.utils.UserInfoHolder;
import ca.jalvabex.information.usecase.api.LoginApiService;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

public class UserServiceWorkManager extends Worker {

  public UserServiceWorkManager(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
    super(appContext, workerParams);
  }

  @NonNull
  @Override
  public ListenableWorker.Result doWork() {

    FTRetrofitClient.getInstance().doRequest2(FTRetrofitClient.getInstance().getService(LoginApiService.class).requestUserServiceInfo(), new GetUserServiceObserver());

    return ListenableWorker.Result.success();
  }

  /**
   * Every error hook is empty and each toast predicate returns false, so this background request
   * never shows UI.
   */
  private class GetUserServiceObserver extends BizResultObserver<UserServiceInfo, ExtraData> {

    @Override
    protected void onFinish() {
      super.onFinish();
    }

    @Override
    protected boolean isServerError(Throwable error) {
      return false;
    }

    @Override
    protected void onApiError(int code, String message, Throwable error) {

    }

    @Override
    protected boolean isErrorToast(int code) {
      return false;
    }

    @Override
    protected boolean isBizCommonToast(int code) {
      return false;
    }

    @Override
    protected void onBusinessError(int code, String message, BaseResponse2<UserServiceInfo, ExtraData> userServiceInfoExtraDataBaseResponse2) {

    }

    @Override
    protected void success(BaseResponse2<UserServiceInfo, ExtraData> response) {

      // Data is stored only when both the response and its data are non-null. Otherwise the holder
      // keeps whatever it held before.
      if (response != null && response.getData()!= null) {
        UserInfoHolder.getmInstance().setUserServiceBean(response.getData());
      }

    }
  }
}
