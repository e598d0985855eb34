/*
 * Defines the contract for the fragment that edits user info and starts phone verification. The
 * presenter loads a country code with a fallback, saves an UpdateUserInfoRequest and asks for a
 * code to be sent. The view reacts by updating the country code, confirming the save or moving on
 * to the code-input screen.
 */
package com.ca.jalvabex.customer.app.userinfo.contact;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.customer.app.userinfo.model.UpdateUserInfoRequest;

public interface SetUserInfoFragmentContact {

    interface View extends IView{
        LifecycleOwner getLifecycleOwner();

        void showLoadingDialog();

        void dismissLoadingDialog();

        //发送验证码成功
        void showInputCodeFragment();

        void updateCountryCode(String code, String desc);

        void putUserInfoSuccess();
    }

    interface Presenter extends IPresenter<View>, IView {
        void loadDefaultCountryCode(Context context, String defaultCountryCode);

        void requestPutUserInfo(UpdateUserInfoRequest request);

        /**
         * The code type is an int here, while the later code and password steps take a String
         * type.
         */
        void requestSendCodePost(String countryCode, int codeType, String phone, String defaultCountryCode);
    }

}
