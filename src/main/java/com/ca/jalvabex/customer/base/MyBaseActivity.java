package com.ca.jalvabex.customer.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import ca.jalvabex.android.utils.language.LanguageUtils;
import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.base.view.BaseActivity;

import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.widget.dialog.DialogManager;
import com.ca.jalvabex.customer.widget.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Base screen of the second generation (customer.app.*): the Dagger-injected presenter screen of
 * {@link BaseActivity}, shown in the app's chosen language. Screens that return true from
 * {@link #isRegisterEventBus()} get EventBus events while they live.
 */
public abstract class MyBaseActivity<T extends BasePresenter> extends BaseActivity<T> {

    /**
     * This activity.
     */
    protected Context context = this;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Applies the cached language before any resource is loaded.
        Context context = LanguageUtils.updateResources(newBase, CacheManager.isEnglishLanguage(newBase));
        super.attachBaseContext(context == null ? newBase : context);
    }

    /**
     * @return true: 注册EventBus
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (isRegisterEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public void showLoadingDialog() {
        DialogManager.getInstance().showProgressDialog(LoadingDialog.getDialog(this));
    }

    public void dismissLoadingDialog() {
        DialogManager.getInstance().dismissProgressDialog();
    }
}
