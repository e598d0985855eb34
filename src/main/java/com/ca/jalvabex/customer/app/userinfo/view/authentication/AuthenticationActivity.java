/*
 * Hosts the ID card authentication flow in one container and swaps between three fragments: one
 * for picking a card photo, one for confirming and uploading the picked photo, and one for
 * viewing, replacing or deleting a stored card. The first fragment shown depends on whether the
 * cached user info holds a non-empty ID card value. The fragments call the public show methods to
 * move between steps. Both back paths set the same result code before finishing.
 */
package com.ca.jalvabex.customer.app.userinfo.view.authentication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import ca.jalvabex.common.entity.UserInfoVoBean;
import ca.jalvabex.common.utils.UserInfoHolder;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.widget.CusToolBar;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class AuthenticationActivity extends BaseActivity implements CusToolBar.ClickListener {

    /**
     * Each fragment is created the first time it is needed and then reused, so a later show call
     * puts the same instance back into the container.
     */
    private UploadingFragment uploadingFragment;
    private UploadingSureFragment uploadingSureFragment;
    private AuthenticationEditFragment authenticationEditFragment;

    /**
     * Starts the screen for a result with request code 16385. The given context must be an
     * Activity, because it is cast to one to call startActivityForResult.
     */
    public static void startAuthenticationActivity(Context activity) {
        Intent intent = new Intent(activity, AuthenticationActivity.class);
        ((Activity) activity).startActivityForResult(intent, 16385);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_authentication;
    }

    @Override
    protected void initView() {
        CusToolBar cusToolBar = findViewById(R.id.toolbar);
        cusToolBar.setCenterTitle(R.string.authentication_title);
        cusToolBar.setLeftImage(R.mipmap.ic_arrow_left_back);
        cusToolBar.setTitleClickListener(this);
    }

    @Override
    protected void initData() {

        UserInfoVoBean userInfoVoBean = UserInfoHolder.getmInstance().getUserInfoBean();
        // A missing user info object, or a null or empty ID card, sends the user to the picker
        // step. Otherwise the stored card is shown for editing.
        if (userInfoVoBean == null || TextUtils.isEmpty(userInfoVoBean.getIdCard())) {
            showUploadingFragment();
        } else {
            showEditFragment();
        }
    }

    public void showUploadingFragment() {
        if (uploadingFragment == null) {
            uploadingFragment = new UploadingFragment();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        FragmentTransaction replaced = transaction.replace(R.id.fl_authentication, uploadingFragment);
        // VdsAgent is given the transaction, container id, fragment and the replaced transaction
        // before the commit. The other show methods use the same pattern.
        VdsAgent.onFragmentTransactionReplace(transaction, R.id.fl_authentication, uploadingFragment, replaced);
        // commitAllowingStateLoss lets the switch happen even after the activity state has been
        // saved. The cost is that the switch may be lost when that state is restored.
        replaced.commitAllowingStateLoss();
    }

    /**
     * On first use the path is passed in the new fragment's arguments. On reuse, loadCard is
     * called directly so the existing fragment displays the newly picked picture.
     */
    public void showUploadingSureFragment(String cardFile) {
        if (uploadingSureFragment == null) {
            uploadingSureFragment = UploadingSureFragment.newInstance(cardFile);
        } else {
            uploadingSureFragment.loadCard(cardFile);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        FragmentTransaction replaced = transaction.replace(R.id.fl_authentication, uploadingSureFragment);
        VdsAgent.onFragmentTransactionReplace(transaction, R.id.fl_authentication, uploadingSureFragment, replaced);
        replaced.commitAllowingStateLoss();
    }

    public void showEditFragment() {

        if (authenticationEditFragment == null) {
            authenticationEditFragment = new AuthenticationEditFragment();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        FragmentTransaction replaced = transaction.replace(R.id.fl_authentication, authenticationEditFragment);
        VdsAgent.onFragmentTransactionReplace(transaction, R.id.fl_authentication, authenticationEditFragment,
                replaced);
        replaced.commitAllowingStateLoss();
    }

    @Override
    public void onLeftClickCallback() {
        // The toolbar back button and system back both report result 16388 and close, so the
        // caller cannot tell them apart.
        setResult(16388);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(16388);
        finish();
    }

    @Override
    public void onRightClickCallback() {

    }

    @Override
    public void onNotFastClickCallBack(View v) {

    }
}
