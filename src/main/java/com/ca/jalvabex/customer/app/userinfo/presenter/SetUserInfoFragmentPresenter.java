/*
 * Backs the user-info form. It requests a verification code for a phone number, saves edited user
 * info, and fills in the country code for a given country name. attachView builds the send-code
 * and update use cases from the view's lifecycle owner. A sent code moves the view on through
 * showInputCodeFragment, and a saved update refreshes the user bean in UserInfoHolder. Failures
 * only close the loading dialog, and none of them passes a message to the view.
 */
package com.ca.jalvabex.customer.app.userinfo.presenter;

import android.content.Context;

import ca.jalvabex.common.area.AreaInfoLoader;
import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.entity.UserInfoVoBean;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.common.utils.UserInfoHolder;
import ca.jalvabex.information.bean.request.SendAuthCodeRequest;
import ca.jalvabex.information.usecase.SendAuthCodeUseCase;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.userinfo.contact.SetUserInfoFragmentContact;
import com.ca.jalvabex.customer.app.userinfo.model.UpdateUserInfoRequest;
import com.ca.jalvabex.customer.app.userinfo.usecase.UpdateUserInfoUseCase;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class SetUserInfoFragmentPresenter extends BasePresenter<SetUserInfoFragmentContact.View>
        implements SetUserInfoFragmentContact.Presenter {
    private SendAuthCodeUseCase sendAuthCodeUseCase;

    private UpdateUserInfoUseCase updateUserInfoUseCase;


    /**
     * These are the two source strings sent with a code request; requestSendCodePost chooses
     * between them by its int type.
     */
    private static final String TYPE_CHANGE_PASSWORD = "change_password";
    private static final String TYPE_BIND_MOBILE = "bind_mobile";
    @Inject
    public SetUserInfoFragmentPresenter() {
    }

    @Override
    public void attachView(SetUserInfoFragmentContact.View view) {
        super.attachView(view);
        sendAuthCodeUseCase = new SendAuthCodeUseCase(view.getLifecycleOwner());
        updateUserInfoUseCase = new UpdateUserInfoUseCase(view.getLifecycleOwner());
    }

    @Override
    public void requestSendCodePost(String mobile, int type, String countryCode, String  countryName) {
        // A type of 1 selects "change_password"; any other value, such as 0 or 2, selects
        // "bind_mobile".
        SendAuthCodeRequest request = new SendAuthCodeRequest.Builder()
                .setMobile(mobile)
                .setMobileCountryCode(countryCode)
                .setSource(type == 1 ? TYPE_CHANGE_PASSWORD : TYPE_BIND_MOBILE)
                .setMobileCountryName(countryName)
                .build();
        // No view check or loading dialog comes before this call, yet SendCodeObserver dismisses a
        // dialog on success, on both error paths and in onFinish.
        sendAuthCodeUseCase.execute(request,new SendCodeObserver());
    }

    @Override
    public void requestPutUserInfo(UpdateUserInfoRequest updateUserRequest) {
        if (!checkViewExit()){
            return;
        }
        getView().showLoadingDialog();
        updateUserInfoUseCase.execute(updateUserRequest,new UpdateUserInfoObserver());
    }

    @Override
    public void loadDefaultCountryCode(Context context,String countryName) {
        // Here the country name comes from the caller, not from the cached user info; the match's
        // name and code reach the view on the main thread, and lookup errors are dropped.
        addSubscription(AreaInfoLoader.getInstance()
                .findItemByCountryName(context, countryName)
                .onErrorResumeNext(throwable -> null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(optionalAreaInfoBean -> {
                    // Nothing is shown unless the result, its contained item and an attached view
                    // are all non-null.
                    if (optionalAreaInfoBean != null && optionalAreaInfoBean.get() != null && getView()!= null){
                        getView().updateCountryCode(optionalAreaInfoBean.get().getCountry_name(),optionalAreaInfoBean.get().getCountry_code());
                    }
                }, throwable -> {
                }));
    }

    /**
     * Update results: errors only close the dialog, while success closes it, reports
     * putUserInfoSuccess and caches the returned bean.
     */
    private class UpdateUserInfoObserver extends BizResultObserver<UserInfoVoBean, ExtraData>{


        @Override
        protected void onBusinessError(int code, String message, BaseResponse2<UserInfoVoBean, ExtraData> response) {
            if (!checkViewExit()){
                return;
            }
            getView().dismissLoadingDialog();
        }

        @Override
        protected void success(BaseResponse2<UserInfoVoBean, ExtraData> response) {
            if (!checkViewExit()){
                return;
            }
            getView().dismissLoadingDialog();
            // putUserInfoSuccess runs before the cache is refreshed below, so anything it calls
            // that reads UserInfoHolder still sees the previous user bean.
            getView().putUserInfoSuccess();
           if (response != null && response.getData() != null){
                UserInfoVoBean userInfoVoBean = response.getData();
               UserInfoHolder.getmInstance().setUserInfoBean(userInfoVoBean);
            }
        }

        @Override
        protected void onApiError(int code, String message, Throwable e) {
            if (!checkViewExit()){
                return;
            }
            getView().dismissLoadingDialog();
        }


        @Override
        protected void onFinish() {
            // super.onFinish runs first so the base observer's own finishing work is not skipped
            // when the view is gone.
            super.onFinish();
            if (!checkViewExit()){
                return;
            }
            getView().dismissLoadingDialog();
        }
    }

    private class SendCodeObserver extends BizResultObserver<Object, ExtraData>{


        @Override
        protected void onBusinessError(int code, String message, BaseResponse2<Object, ExtraData> response) {
            if (!checkViewExit()){
                return;
            }
            getView().dismissLoadingDialog();
        }

        @Override
        protected void success(BaseResponse2<Object, ExtraData> response) {
            if (!checkViewExit()){
                return;
            }
            getView().dismissLoadingDialog();
            getView().showInputCodeFragment();
        }

        /**
         * Calls super to keep the base observer's toast behaviour, then also closes the dialog
         * when a view is attached.
         */
        @Override
        protected void onErrorToast(String message) {
            super.onErrorToast(message);
            if (!checkViewExit()){
                return;
            }
            getView().dismissLoadingDialog();
        }

        @Override
        protected void onApiError(int code, String message, Throwable e) {
            if (!checkViewExit()){
                return;
            }
            getView().dismissLoadingDialog();
        }

        @Override
        protected void onFinish() {
            super.onFinish();
            if (!checkViewExit()){
                return;
            }
            getView().dismissLoadingDialog();
        }
    }

    /**
     * The attachment test used by requestPutUserInfo and by every observer callback here;
     * requestSendCodePost does not call it.
     */
    private boolean checkViewExit(){
        return getView() != null;
    }
}
