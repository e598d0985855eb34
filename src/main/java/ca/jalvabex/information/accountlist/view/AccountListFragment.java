/*
 * Shows the accounts linked to a user center and lets the user switch to one of them. initData
 * reads the UserCenterInfo from the arguments and requests the list; each result replaces the
 * contents of the list the adapter shows. Tapping a row records that account and requests its
 * service info. On success, the service info goes into UserInfoHolder, the account's profile,
 * authorization and id token are copied onto mUserCenterInfo, that object is stored too, and
 * LoginDelegate is notified of a login. The back button pops the fragment back stack.
 */
package ca.jalvabex.information.accountlist.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.common.entity.BusinessAuth;
import ca.jalvabex.common.entity.UserCenterInfo;
import ca.jalvabex.common.entity.UserInfoVoBean;
import ca.jalvabex.common.entity.UserServiceInfo;
import ca.jalvabex.common.utils.UserInfoHolder;
import ca.jalvabex.information.R;
import ca.jalvabex.information.accountlist.AccountInfoBean;
import ca.jalvabex.information.accountlist.contact.AccountListContact;
import ca.jalvabex.information.accountlist.presenter.AccountListPresenter;
import ca.jalvabex.information.base.BaseInformationFragment;
import ca.jalvabex.information.injection.component.DaggerLoginComponent;
import ca.jalvabex.information.login.LoginDelegate;
import ca.jalvabex.information.net.entity.GetUsersServiceInfoRequest;
import ca.jalvabex.information.utils.UserServiceRequestUtil;
import com.ca.jalvabex.customer.widget.dialog.DialogManager;
import ca.jalvabex.information.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class AccountListFragment extends BaseInformationFragment<AccountListPresenter> implements AccountListContact.View, AccountListAdapter.OnItemClickListener {

    /**
     * Read from the arguments in initData; later updated with the selected account's data and
     * saved.
     */
    private UserCenterInfo mUserCenterInfo;

    private RecyclerView recyclerView;

    private ImageView ivLeftLoginBack;

    private AccountListAdapter adapter;

    /**
     * Created in the constructor and handed to the adapter in initView; it is refilled in place
     * and never replaced, so the adapter always sees the current entries.
     */
    private List<AccountInfoBean> list;

    /**
     * The row tapped most recently; requestAccountInfoSuccess copies from it, so a second tap
     * before the first response arrives changes which account gets copied.
     */
    private AccountInfoBean mAccountInfoBean;

    public AccountListFragment() {
        list = new ArrayList<>();
    }

    /**
     * Stores the info under the key "userCenterInfo", which initData reads back.
     */
    public static AccountListFragment instance(UserCenterInfo userCenterInfo) {
        AccountListFragment fragment = new AccountListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("userCenterInfo", userCenterInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void inject() {
        DaggerLoginComponent.builder().build().inject(this);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_account_list;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // No request is sent when the arguments or the stored info are missing.
        if (bundle != null) {
            mUserCenterInfo = bundle.getParcelable("userCenterInfo");
            if (mUserCenterInfo != null) {
                requestAccountList(mUserCenterInfo);
            }
        }
    }

    /**
     * Builds the list request from the user center's business authorization, last-used login
     * method and id token; lastUser stays "" when there is no business authorization.
     */
    private void requestAccountList(UserCenterInfo mUserCenterInfo) {

        BusinessAuth businessAuth = new BusinessAuth();
        String lastUser = "";

        if (mUserCenterInfo.getBusinessAuth() != null) {
            businessAuth.setUser_token(mUserCenterInfo.getBusinessAuth().getUser_token());
            businessAuth.setAuth_user_id(mUserCenterInfo.getBusinessAuth().getAuth_user_id());
            lastUser = mUserCenterInfo.getUserInfoVo().getLastUsedLoginMethod();
        }
        GetUsersServiceInfoRequest request = UserServiceRequestUtil.getUserServiceRequestHeader(mUserCenterInfo.getBusinessAuth(), lastUser, mUserCenterInfo.getIdToken());
        mPresenter.requestAccountList(request);
    }

    private void startSignFragment() {
        getFragmentManager().popBackStackImmediate();
    }

    @Override
    protected void initView(View view) {
        recyclerView = view.findViewById(R.id.rv_account_list);
        ivLeftLoginBack = view.findViewById(R.id.login_left_back);
        ivLeftLoginBack.setOnClickListener(this);
        adapter = new AccountListAdapter(list, getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * Chooses the login method in priority order: the authorization's login_method first, then the
     * profile's last-used method, otherwise "". For example, login_method "google" becomes
     * "LOGIN_BY_GOOGLE". An account without authorization still sends an empty BusinessAuth object
     * rather than null.
     */
    private void requestServiceInfo(AccountInfoBean accountInfoBean) {
        if (accountInfoBean == null) {
            return;
        }

        BusinessAuth businessAuth = new BusinessAuth();
        String lastUser = "";
        if (accountInfoBean.getBusinessAuth() != null) {
            businessAuth.setAuth_user_id(accountInfoBean.getBusinessAuth().getAuth_user_id());
            businessAuth.setUser_token(accountInfoBean.getBusinessAuth().getUser_token());
            lastUser = getLoginType(accountInfoBean.getBusinessAuth().getLogin_method());
        } else if (accountInfoBean.getUserInfoVo() != null && accountInfoBean.getUserInfoVo().getLastUsedLoginMethod() != null) {
            lastUser = getLoginType(accountInfoBean.getUserInfoVo().getLastUsedLoginMethod());
        }
        GetUsersServiceInfoRequest request = UserServiceRequestUtil.getUserServiceRequestHeader(businessAuth, lastUser, accountInfoBean.getIdToken());
        mPresenter.requestServiceInfo(request);
    }


    @Override
    public void requestAccountListSuccess(List<AccountInfoBean> list) {
        if (list == null) {
            return;
        }
        // Clear-and-add keeps the same list instance the adapter holds, which notifyDataSetChanged
        // relies on.
        this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void requestAccountInfoSuccess(UserServiceInfo userServiceInfo) {
        if (userServiceInfo == null) {
            return;
        }
        // The service info is saved before the selected account is checked, so it is stored even
        // when no account data is copied.
        UserInfoHolder.getmInstance().setUserServiceBean(userServiceInfo);

        // Account data is copied only when a row has been selected and that row has a profile.
        if (mAccountInfoBean != null && mAccountInfoBean.getUserInfoVo() != null) {

            UserInfoVoBean userInfoVo = mAccountInfoBean.getUserInfoVo();

            // mUserCenterInfo now refers to the account's own profile object, so the login-method
            // changes below also show up there.
            mUserCenterInfo.setUserInfoVo(userInfoVo);

            if (mAccountInfoBean.getBusinessAuth() != null) {

                BusinessAuth businessAuth = new BusinessAuth();
                businessAuth.setAuth_user_id(mAccountInfoBean.getBusinessAuth().getAuth_user_id());
                businessAuth.setUser_token(mAccountInfoBean.getBusinessAuth().getUser_token());
                // Stores the converted value, e.g. "wx" becomes "LOGIN_BY_WX"; when a row has no
                // authorization, the branch below converts the profile's own method instead.
                userInfoVo.setLastUsedLoginMethod(getLoginType(mAccountInfoBean.getBusinessAuth().getLogin_method()));

                mUserCenterInfo.setBusinessAuth(businessAuth);

            } else if (userInfoVo.getLastUsedLoginMethod() != null) {
                userInfoVo.setLastUsedLoginMethod(getLoginType(mAccountInfoBean.getUserInfoVo().getLastUsedLoginMethod()));
            }

            // The selected account's id token replaces the user center's token.
            mUserCenterInfo.setIdToken(mAccountInfoBean.getIdToken());

            // Saved before the notification goes out, so the holder already has the new values
            // when it does.
            UserInfoHolder.getmInstance().setUserCenterBean(mUserCenterInfo);

            LoginDelegate.notifyLoginSuccess();
        }

    }

    @Override
    public void showLoadingDialog() {
        // A new dialog is created on every call and handed to DialogManager, which also dismisses
        // it.
        final LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        DialogManager.getInstance().showProgressDialog(loadingDialog);
    }

    @Override
    public void dismissLoadingDialog() {
        DialogManager.getInstance().dismissProgressDialog();
    }

    @Override
    protected void onNotFastClick(View view) {
        // Only the back button is handled; it leaves this screen by popping the back stack.
        if (view == null) {
            return;
        }
        if (view.getId() == R.id.login_left_back) {
            startSignFragment();
        }
    }

    @Override
    public void onItemClickListener(int position) {
        if (list == null) {
            return;
        }
        // The position comes from the adapter, which indexes this same list.
        mAccountInfoBean = list.get(position);
        requestServiceInfo(mAccountInfoBean);
    }

    /**
     * Maps short login-method names to LOGIN_BY_ values; anything else passes through unchanged.
     * For example, "email" stays "email", and an already converted "LOGIN_BY_WX" stays as it is.
     */
    private static String getLoginType(String lastUsedLoginMethod) {

        switch (lastUsedLoginMethod) {
            case "mobile":
                return "LOGIN_BY_MOBILE";
            case "facebook":
                return "LOGIN_BY_FACEBOOK";
            case "google":
                return "LOGIN_BY_GOOGLE";
            case "ali":
                return "LOGIN_BY_ALI";
            case "new_mobile":
                return "LOGIN_BY_NEW_MOBILE";
            case "wx":
                return "LOGIN_BY_WX";
            case "apple":
                return "LOGIN_BY_APPLE";
            default:
                return lastUsedLoginMethod;
        }
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // Returns the fragment itself, so the presenter's use cases are tied to this fragment's
        // lifecycle.
        return this;
    }
}
