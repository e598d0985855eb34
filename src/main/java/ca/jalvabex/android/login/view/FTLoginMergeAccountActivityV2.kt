/*
 * Shows the accounts linked to the incoming login, lets the user pick one, and asks the presenter
 * to merge into it. startActivity puts a UserCenterInfo into the intent; initData reads it back
 * and requests the account list with its idToken. The presenter answers through
 * getAccountListSuccess, which fills the adapter. The confirm button opens one of two prompt
 * dialogs, and confirming calls mergeAccount with the selected account's idToken.
 * mergeAccountSuccess then hands the result to FTLoginUnifyManager. The merge-rule link depends on
 * mergeUserRule in ApplicationMemory, and page view, confirm and cancel each send an analytics
 * event.
 */
package ca.jalvabex.android.login.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.login.BaseLoginActivity
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.adapter.AccountListAdapterV2
import ca.jalvabex.information.accountlist.AccountInfoBean
import ca.jalvabex.android.login.contact.FTLoginMergeAccountContact
import ca.jalvabex.android.login.databinding.FtLoginMergeAccountActivityLayoutBinding
import ca.jalvabex.android.login.presenter.FTLoginMergeAccountPresenter
import ca.jalvabex.android.login.track.FTLoginGioEventUtil
import ca.jalvabex.android.login.track.FTLoginSentryEventUtils
import ca.jalvabex.android.login.track.LoginGioEventTracker
import ca.jalvabex.android.login.utils.FeatureJavaHook
import ca.jalvabex.android.utils.toolbar.bang.NotchTools
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.entity.UserCenterInfo
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import jalvabex.common.android.prompt.xpopup.impl.PromptDialog

class FTLoginMergeAccountActivityV2(
) : BaseLoginActivity<FtLoginMergeAccountActivityLayoutBinding, FTLoginMergeAccountPresenter>(),
    FTLoginMergeAccountContact.View {

    /**
     * Reads the extra under the same key that startActivity writes. If the extra is absent this is
     * null, and initData then requests nothing.
     */
    private val mUserCenterInfo: UserCenterInfo? by IntentParcelableProperty("INTENT_USER_CENTER_DATA")

    companion object {
        const val SIGNUP_SELECTION_PAGE_VIEW = "SignUpSelectionPageView"
        const val SIGNUP_SELECTION_CONFIRM_CLICK = "SignUpSelectionConfirmClick"
        const val SIGNUP_SELECTION_CANCEL_CLICK = "SignUpSelectionCancelClick"
        fun startActivity(activity: Activity, userCenterInfo: UserCenterInfo?) {
            // Launching from an activity that is finishing or destroyed is skipped silently, so
            // the caller gets no signal.
            if (!activity.isFinishing && !activity.isDestroyed) {
                val intent = Intent()
                val bundle = Bundle()
                bundle.putParcelable("INTENT_USER_CENTER_DATA", userCenterInfo)
                intent.putExtras(bundle)
                intent.setClass(activity, FTLoginMergeAccountActivityV2::class.java)
                activity.startActivity(intent)
            }
        }
    }

    /**
     * Built on first access, which is the adapter assignment in initView, so the observer is
     * registered before any data is set.
     */
    private val accountListAdapter: AccountListAdapterV2 by lazy {
        AccountListAdapterV2().also {
            // Shows the merge rule only when there is more than one account to choose from
            val dataObserver = object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    // onChanged fires only for whole-data change notifications, not range ones.
                    // One account with a non-blank rule hides the link; three accounts with a
                    // blank rule also hide it. This replaces the visibility set in initView once
                    // data arrives.
                    val isShowRule = it.itemCount > 1 && isNotNullOrEmptyOrBlank(
                        ApplicationMemory.getInstance().mergeUserRule
                    )
                    viewBinding.tvAccountMergeRule.visibility = if (isShowRule) View.VISIBLE else View.GONE
                }
            }
            it.registerAdapterDataObserver(dataObserver)
        }
    }

    override fun createFactory(): IPresenter.Factory<FTLoginMergeAccountPresenter> {
        return IPresenter.Factory { FTLoginMergeAccountPresenter() }
    }

    override fun createViewBinding(): FtLoginMergeAccountActivityLayoutBinding {
        return FtLoginMergeAccountActivityLayoutBinding.inflate(getInflater(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.ft_login_merge_account_activity_layout
    }


    override fun initView(savedInstanceState: Bundle?) {
        FTLoginSentryEventUtils.addBreadCrumbs("login_account_merge_page")
        FTLoginGioEventUtil.initGrowingIo(
            LoginGioEventTracker.commonGioEvent(
                SIGNUP_SELECTION_PAGE_VIEW
            )
        )
        NotchTools.getFullScreenTools().setStatusBar(
            this, findViewById(
                android.R.id.content
            ), true
        )
        viewBinding.let {
            // The rule URL is read once here, so the click opens this value even if
            // ApplicationMemory changes later.
            val mergeUserRule = ApplicationMemory.getInstance().mergeUserRule
            it.tvAccountMergeRule.onNoDoubleClickListener { _ ->
                FeatureJavaHook.startCommonWebActivity(
                    this,
                    mergeUserRule,
                    it.tvAccountMergeRule.resources.getString(R.string.ft_login_account_list_title_merge_rule)
                )
            }
            // This is the initial state before the list loads, based only on whether a rule
            // exists; the adapter observer later also requires more than one item.
            it.tvAccountMergeRule.visibility =
                if (isNotNullOrEmptyOrBlank(mergeUserRule)) View.VISIBLE else View.GONE
            it.ivLeftBackTitle.onNoDoubleClickListener { _ ->
                finish()
            }
            it.rvAccountList.let { rv ->
                rv.layoutManager = LinearLayoutManager(this)
                rv.addItemDecoration(object : RecyclerView.ItemDecoration() {})
                rv.adapter = accountListAdapter
            }
            it.tvConfirmMerge.onNoDoubleClickListener { _ ->
                accountListAdapter.selectedItem?.apply {
                    // A selected prime account gets the plain confirm dialog. A non-prime account
                    // gets the not-member warning only when a prime account exists in the list;
                    // otherwise it also gets the plain confirm dialog.
                    if (isPrime) {
                        showConfirmMergeMemberDialog(idToken)
                    } else {
                        if (accountListAdapter.hasPrimeAccount()) {
                            showSelectedNotMemberDialog(idToken)
                        } else {
                            showConfirmMergeMemberDialog(idToken)
                        }
                    }
                }
            }
        }
    }

    private fun showConfirmMergeMemberDialog(idToken: String) {
        // Touching outside does not dismiss, so the user must press a button. Confirm logs its
        // event and then requests the merge; cancel only logs.
        PromptDialog.Builder().setDismissOnTouchOutside(false)
            .setTitle(getString(R.string.ft_login_account_list_merge_dialog_title))
            .setContent(getString(R.string.ft_login_account_list_merge_dialog_confirm_msg))
            .setRightButton(getString(R.string.ft_login_account_list_merge_dialog_confirm_btn)) { _, popup ->
                popup.dismiss()
                FTLoginGioEventUtil.initGrowingIo(
                    LoginGioEventTracker.commonGioEvent(
                        SIGNUP_SELECTION_CONFIRM_CLICK
                    )
                )
                requestMergeAccount(idToken)
            }
            .setLeftButton(getString(R.string.ft_login_account_list_merge_dialog_cancel_btn)) { _, popup ->
                popup.dismiss()
                FTLoginGioEventUtil.initGrowingIo(
                    LoginGioEventTracker.commonGioEvent(
                        SIGNUP_SELECTION_CANCEL_CLICK
                    )
                )
            }.build(this).showDialog()
    }

    /**
     * Same flow and events as the confirm dialog, with a message warning that the selected account
     * is not the member one.
     */
    private fun showSelectedNotMemberDialog(idToken: String) {
        PromptDialog.Builder().setDismissOnTouchOutside(false)
            .setTitle(getString(R.string.ft_login_account_list_merge_dialog_title))
            .setContent(getString(R.string.ft_login_account_list_merge_dialog_not_member_msg))
            .setRightButton(getString(R.string.ft_login_account_list_merge_dialog_confirm_btn)) { _, popup ->
                popup.dismiss()
                FTLoginGioEventUtil.initGrowingIo(
                    LoginGioEventTracker.commonGioEvent(
                        SIGNUP_SELECTION_CONFIRM_CLICK
                    )
                )
                requestMergeAccount(idToken)
            }
            .setLeftButton(getString(R.string.ft_login_account_list_merge_dialog_cancel_btn)) { _, popup ->
                popup.dismiss()
                FTLoginGioEventUtil.initGrowingIo(
                    LoginGioEventTracker.commonGioEvent(
                        SIGNUP_SELECTION_CANCEL_CLICK
                    )
                )
            }.build(this).showDialog()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The list is fetched with the idToken of the login passed in, whereas the merge uses the
        // idToken of the account picked from that list.
        mUserCenterInfo?.apply {
            supportPresenter.getAccountList(idToken)
        }

    }

    private fun requestMergeAccount(idToken: String) {
        supportPresenter.mergeAccount(idToken)
    }

    override fun getPageLifecycleOwner(): LifecycleOwner {
        return this
    }

    /**
     * Callback from the presenter after getAccountList.
     */
    override fun getAccountListSuccess(accountInfoBeanList: List<AccountInfoBean?>?) {
        // A null list becomes empty and null entries are dropped: [a, null, b] gives two items,
        // which shows the rule link when a rule is set.
        accountListAdapter.setData((accountInfoBeanList?.filterNotNull() ?: emptyList()))
    }

    override fun mergeAccountSuccess(userCenterInfo: UserCenterInfo?) {
        // The activity does not finish itself here; what follows the merge is left to
        // FTLoginUnifyManager.
        FTLoginUnifyManager.getInstance().notifyLoginSuccess(userCenterInfo, this)
    }

}
