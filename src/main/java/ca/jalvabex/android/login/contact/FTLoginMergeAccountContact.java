package ca.jalvabex.android.login.contact;

import androidx.lifecycle.LifecycleOwner;

import java.util.List;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;
import ca.jalvabex.common.entity.UserCenterInfo;
import ca.jalvabex.information.accountlist.AccountInfoBean;

/**
 * MVP contract for the page where a user with several accounts on one mobile picks the account to
 * keep. Both requests carry the idToken of the login that found the accounts.
 */
public interface FTLoginMergeAccountContact {

    interface View extends IView {
        void getAccountListSuccess(List<AccountInfoBean> accountInfoList);

        /**
         * The accounts were merged into the chosen one, which is now logged in.
         */
        void mergeAccountSuccess(UserCenterInfo userCenterInfo);

        LifecycleOwner getPageLifecycleOwner();
    }

    interface Presenter extends IPresenter<View> {
        void getAccountList(String idToken);

        /**
         * @param idToken the idToken of the account to keep
         */
        void mergeAccount(String idToken);
    }
}
