/*
 * Lists the accounts fetched for a user, lets one be picked for merging, and hands the merged
 * result to FTLoginUnifyManager. startActivity passes a UserCenterInfo in the intent; initData
 * reads it back and asks the presenter for the account list using its id token.
 * getAccountListSuccess fills the adapter and records whether any account is prime. A row tap
 * opens one of two confirmation dialogs, and the confirm button of either calls mergeAccount on
 * the presenter. mergeAccountSuccess then passes the result to FTLoginUnifyManager.
 */
package ca.jalvabex.android.login.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.login.BaseLoginActivity;
import ca.jalvabex.android.login.FTLoginUnifyManager;
import ca.jalvabex.android.login.R;
import ca.jalvabex.android.login.databinding.FtLoginMergeAccountActivityLayoutBinding;
import ca.jalvabex.android.login.adapter.AccountListAdapter;
import ca.jalvabex.information.accountlist.AccountInfoBean;
import ca.jalvabex.android.login.contact.FTLoginMergeAccountContact;
import ca.jalvabex.android.login.presenter.FTLoginMergeAccountPresenter;
import ca.jalvabex.android.login.track.FTLoginGioEventUtil;
import ca.jalvabex.android.login.track.FTLoginSentryEventUtils;
import ca.jalvabex.android.login.track.LoginGioEventTracker;
import ca.jalvabex.android.utils.toolbar.bang.NotchTools;
import ca.jalvabex.android.widgets.dialog.impl.PromptDialog;
import ca.jalvabex.common.hybrid.CommonWebviewActivity;
import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.entity.UserCenterInfo;

import java.util.List;

public class FTLoginMergeAccountActivity extends BaseLoginActivity<FtLoginMergeAccountActivityLayoutBinding, FTLoginMergeAccountPresenter> implements FTLoginMergeAccountContact.View {

    /**
     * The activity itself, used as the Context for the layout manager, the web view intent and
     * both dialogs.
     */
    private final Context mContext = this;

    /**
     * Tracking event names: one is sent when the page is set up, and one for each dialog button.
     */
    private static final String SIGNUP_SELECTION_PAGE_VIEW = "SignUpSelectionPageView";
    private static final String SIGNUP_SELECTION_CONFIRM_CLICK = "SignUpSelectionConfirmClick";
    private static final String SIGNUP_SELECTION_CANCEL_CLICK = "SignUpSelectionCancelClick";

    private UserCenterInfo mUserCenterInfo;

    private AccountListAdapter accountListAdapter;

    private ImageView ivLeftBackTitle;

    private TextView tvAccountMergeRule;

    private RecyclerView rvAccountList;

    /**
     * Becomes true once any fetched account is prime, and then decides which dialog a non-prime
     * row opens. Nothing in this class sets it back to false.
     */
    private boolean hasPrime;


    public static void startActivity(Activity activity, UserCenterInfo userCenterInfo) {
        // A caller that is already finishing starts nothing.
        if (activity.isFinishing()) return;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // This key must match the one initData reads. Otherwise mUserCenterInfo stays null and no
        // account list is fetched.
        bundle.putParcelable("INTENT_USER_CENTER_DATA", userCenterInfo);
        intent.putExtras(bundle);
        intent.setClass(activity, FTLoginMergeAccountActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public FtLoginMergeAccountActivityLayoutBinding createViewBinding() {
        return FtLoginMergeAccountActivityLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected IPresenter.Factory<FTLoginMergeAccountPresenter> createFactory() {
        // Supplies the presenter's constructor as the factory the base activity uses to obtain its
        // presenter.
        return FTLoginMergeAccountPresenter::new;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ft_login_merge_account_activity_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Logs a breadcrumb and a page-view event before any views are wired.
        FTLoginSentryEventUtils.addBreadCrumbs("login_account_merge_page");
        FTLoginGioEventUtil.initGrowingIo(LoginGioEventTracker.commonGioEvent(SIGNUP_SELECTION_PAGE_VIEW));
        //通知栏高亮
        NotchTools.getFullScreenTools().setStatusBar(this, findViewById(android.R.id.content), true);

        ivLeftBackTitle = findViewById(R.id.iv_left_back_title);
        ivLeftBackTitle.setOnClickListener(v -> finish());

        tvAccountMergeRule = findViewById(R.id.tv_account_merge_rule);
        tvAccountMergeRule.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("KEY_COMMON_WEBVIEW_TITLE",
                    getResources().getString(R.string.ft_login_account_list_title_merge_rule));
            // The rule page URL comes from FTLoginUnifyManager and the title from string
            // resources. Both travel to CommonWebviewActivity as intent extras.
            intent.putExtra("KEY_COMMON_WEBVIEW_URL", FTLoginUnifyManager.getInstance().getMergeUserRuleUrl());
            intent.setClass(mContext, CommonWebviewActivity.class);
            startActivity(intent);
        });

        rvAccountList = findViewById(R.id.rv_account_list);

        // The adapter starts with no data; getAccountListSuccess fills it later.
        accountListAdapter = new AccountListAdapter(null);
        rvAccountList.setLayoutManager(new LinearLayoutManager(mContext));
        rvAccountList.setAdapter(accountListAdapter);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // The listener is attached before the intent checks below, so it is in place even when
        // those early returns skip the fetch.
        accountListAdapter.setOnItemClickListener((adapter, view, position) -> {

            AccountInfoBean accountInfoBean = accountListAdapter.getItem(position);
            // getItem yields null for a position outside the data, in which case the tap is
            // ignored.
            if (accountInfoBean == null) return;
            // A prime account, or any account when none is prime, gets the plain confirm dialog. A
            // non-prime account gets the not-member dialog while a prime one exists. For example,
            // with accounts [prime A, plain B], tapping B shows the not-member dialog and tapping
            // A shows the confirm dialog.
            if (accountInfoBean.isPrime()) {
                showConfirmMergeMemberDialog(accountInfoBean.getIdToken());
            } else {
                if (hasPrime) {
                    showSelectedNotMemberDialog(accountInfoBean.getIdToken());
                } else {
                    showConfirmMergeMemberDialog(accountInfoBean.getIdToken());
                }
            }
        });

        // If the intent, its extras or the parcelled UserCenterInfo is missing, the method stops
        // here. The list stays empty and no request is sent.
        if (getIntent() == null) return;
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) return;
        mUserCenterInfo = bundle.getParcelable("INTENT_USER_CENTER_DATA");
        if (mUserCenterInfo == null) return;

        getSupportPresenter().getAccountList(mUserCenterInfo.getIdToken());


    }

    /**
     * Confirm dismisses the dialog, logs the confirm event and requests the merge. Cancel only
     * dismisses and logs. Touching outside the dialog does not close it.
     */
    private void showConfirmMergeMemberDialog(String idToken) {
        new PromptDialog.Builder()
                .setDismissOnTouchOutside(false)
                .setTitle(getString(R.string.ft_login_account_list_merge_dialog_title))
                .setContent(getString(R.string.ft_login_account_list_merge_dialog_confirm_msg))
                .setRightButton(getString(R.string.ft_login_account_list_merge_dialog_confirm_btn), (v, dialog) -> {
                    dialog.dismiss();
                    FTLoginGioEventUtil.initGrowingIo(LoginGioEventTracker.commonGioEvent(SIGNUP_SELECTION_CONFIRM_CLICK));
                    requestMergeAccount(idToken);
                })
                .setLeftButton(getString(R.string.ft_login_account_list_merge_dialog_cancel_btn), (v, dialog) -> {
                    dialog.dismiss();
                    FTLoginGioEventUtil.initGrowingIo(LoginGioEventTracker.commonGioEvent(SIGNUP_SELECTION_CANCEL_CLICK));
                })
                .build(mContext).showDialog();
    }

    /**
     * Has the same title, buttons and events as showConfirmMergeMemberDialog; only the content
     * string differs.
     */
    private void showSelectedNotMemberDialog(String idToken) {
        new PromptDialog.Builder()
                .setDismissOnTouchOutside(false)
                .setTitle(getString(R.string.ft_login_account_list_merge_dialog_title))
                .setContent(getString(R.string.ft_login_account_list_merge_dialog_not_member_msg))
                .setRightButton(getString(R.string.ft_login_account_list_merge_dialog_confirm_btn), (v, dialog) -> {
                    dialog.dismiss();
                    FTLoginGioEventUtil.initGrowingIo(LoginGioEventTracker.commonGioEvent(SIGNUP_SELECTION_CONFIRM_CLICK));
                    requestMergeAccount(idToken);
                })
                .setLeftButton(getString(R.string.ft_login_account_list_merge_dialog_cancel_btn), (v, dialog) -> {
                    dialog.dismiss();
                    FTLoginGioEventUtil.initGrowingIo(LoginGioEventTracker.commonGioEvent(SIGNUP_SELECTION_CANCEL_CLICK));
                })
                .build(mContext).showDialog();
    }

    /**
     * Both dialogs' confirm buttons end here, sending the chosen account's id token to the
     * presenter.
     */
    public void requestMergeAccount(String idToken) {
        getSupportPresenter().mergeAccount(idToken);
    }

    @Override
    public LifecycleOwner getPageLifecycleOwner() {
        return this;
    }

    @Override
    public void getAccountListSuccess(List<AccountInfoBean> accountInfoList) {
        accountListAdapter.setNewData(accountInfoList);
        for (AccountInfoBean accountInfoBean : accountInfoList) {
            if (accountInfoBean.isPrime()) {
                hasPrime = true;
                break;
            }
        }
    }

    @Override
    public void mergeAccountSuccess(UserCenterInfo userCenterInfo) {
        // Passes the merged UserCenterInfo and this activity to FTLoginUnifyManager's
        // login-success handling. The activity does not call finish here.
        FTLoginUnifyManager.getInstance().notifyLoginSuccess(userCenterInfo, mContext);
    }
}
