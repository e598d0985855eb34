/*
 * Defines the view–presenter contract for the account-list screen. The presenter sends two
 * requests, both built from GetUsersServiceInfoRequest. The view receives their results, shows and
 * hides a loading dialog, and supplies the LifecycleOwner that the presenter binds its use cases
 * to.
 */
package ca.jalvabex.information.accountlist.contact;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;
import ca.jalvabex.common.entity.UserServiceInfo;
import ca.jalvabex.information.accountlist.AccountInfoBean;
import ca.jalvabex.information.net.entity.GetUsersServiceInfoRequest;

import java.util.List;

public interface AccountListContact {

    interface View extends IView {
        void requestAccountListSuccess(List<AccountInfoBean> list);

        void requestAccountInfoSuccess(UserServiceInfo userServiceInfo);

        void showLoadingDialog();

        void dismissLoadingDialog();

        /**
         * The presenter reads this in attachView to create its use cases, so it must be usable at
         * attach time.
         */
        LifecycleOwner getLifecycleOwner();
    }

    interface Presenter extends IPresenter<View> {

        void requestAccountList(GetUsersServiceInfoRequest request);

        void requestServiceInfo(GetUsersServiceInfoRequest request);

    }

}
