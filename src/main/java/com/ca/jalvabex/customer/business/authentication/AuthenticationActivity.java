/*
 * Runs the ID card authentication flow inside one container, R.id.fl_authentication, by swapping
 * among three fragments. One fragment picks a card image, one previews and uploads it, and one
 * shows, replaces or deletes a card already stored. initData chooses the first screen from the
 * cached user info, and the fragments then move the flow along by calling the public show methods
 * here. Leaving by the toolbar arrow or the back key finishes with result code 16388, and
 * startAuthenticationActivity opens the screen for a result under request code 16385.
 */
package com.ca.jalvabex.customer.business.authentication;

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

/**
 * @Description Authentication
 */
public class AuthenticationActivity extends BaseActivity implements CusToolBar.ClickListener{

    /**
     * Each fragment is created on first use and kept, so a later switch to the same screen
     * replaces in the stored instance instead of building a new one.
     */
    private UploadingFragment uploadingFragment;
    private UploadingSureFragment uploadingSureFragment;
    private AuthenticationEditFragment authenticationEditFragment;

    /**
     * context is cast to Activity, so callers must pass an Activity; the caller later receives the
     * result under request code 16385.
     */
    public static void startAuthenticationActivity(Context context) {
        Intent intent = new Intent(context, AuthenticationActivity.class);
        ((Activity)context).startActivityForResult(intent, 16385);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_authentication;
    }

    @Override
    protected void initView() {
        CusToolBar toolBar = findViewById(R.id.toolBar);
        toolBar.setCenterTitle(R.string.authentication_title);
        toolBar.setLeftImage(R.mipmap.ic_arrow_left_back);
        toolBar.setTitleClickListener(this);
    }

    @Override
    protected void initData() {
        // TextUtils.isEmpty treats null and "" alike, so a null bean, a null id card or an empty
        // id card all lead to the upload screen.
        UserInfoVoBean userInfoVoBean = UserInfoHolder.getmInstance().getUserInfoBean();
        if (userInfoVoBean != null && !TextUtils.isEmpty(userInfoVoBean.getIdCard()))
            showEditFragment();
        else
            showUploadingFragment();
    }

    public void showUploadingFragment() {
        if (uploadingFragment == null)
            uploadingFragment = new UploadingFragment();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl_authentication, uploadingFragment).commit();
    }

    /**
     * On first use the path travels in the fragment's arguments; on later calls it is passed to
     * loadCard on the kept instance before that instance is put back in the container.
     */
    public void showUploadingSureFragment(String path) {
        if (uploadingSureFragment == null)
            uploadingSureFragment = UploadingSureFragment.newInstance(path);
        else
            uploadingSureFragment.loadCard(path);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl_authentication, uploadingSureFragment).commit();
    }

    public void showEditFragment() {
        if (authenticationEditFragment == null)
            authenticationEditFragment = new AuthenticationEditFragment();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl_authentication, authenticationEditFragment).commit();
    }

    @Override
    public void onLeftClickCallback() {
        // Both the toolbar arrow and the back key set 16388, so the caller sees the same result
        // whichever way the user leaves.
        setResult(16388);
        finish();
    }

    @Override
    public void onRightClickCallback() {

    }

    @Override
    public void onBackPressed() {
        setResult(16388);
        finish();
    }

    @Override
    public void onNotFastClickCallBack(View v) {

    }
}
