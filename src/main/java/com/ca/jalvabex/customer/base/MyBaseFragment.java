package com.ca.jalvabex.customer.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.base.view.BaseFragment;
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshConfig;
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshDelegate;
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshListener;

import com.ca.jalvabex.customer.widget.dialog.DialogManager;
import com.ca.jalvabex.customer.widget.dialog.LoadingDialog;

/**
 * Base fragment of the second generation (customer.app.*): the Dagger-injected presenter
 * fragment of {@link BaseFragment}.
 */
public abstract class MyBaseFragment<T extends BasePresenter> extends BaseFragment<T> {

    /**
     * The hosting activity, set in onAttach.
     */
    protected Context mContext;

    private AutoRefreshDelegate mAutoRefreshDelegate;

    @Override
    public void onAttach(@NonNull Context context) {
        mContext = context;
        super.onAttach(context);
    }

    /**
     * A page that returns an auto refresh config is refreshed by the events of the config's key
     * and by its timed refresh, following its own lifecycle (as SupportAutoRefreshFragment does).
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AutoRefreshConfig config = getAutoRefreshConfig();
        if (config != null) {
            mAutoRefreshDelegate = AutoRefreshDelegate.create(this, config, getAutoRefreshListener());
        }
    }

    /**
     * 自动刷新配置, null (the default) for no automatic refresh.
     */
    @Nullable
    protected AutoRefreshConfig getAutoRefreshConfig() {
        return null;
    }

    /**
     * 自动刷新回调
     */
    @Nullable
    protected AutoRefreshListener getAutoRefreshListener() {
        return null;
    }

    /**
     * Reloads the page's data, for the pages whose auto refresh asks for it; nothing by default.
     */
    protected void refreshPage() {
    }

    /**
     * The injected presenter, under the name the Support* base fragments give it.
     */
    public T getSupportPresenter() {
        return mPresenter;
    }

    /**
     * Back press offered to the page first: true when it handled it itself, false (the default)
     * to leave it to the host.
     */
    public boolean onBackPressed() {
        return false;
    }

    public void showLoadingDialog() {
        if (getActivity() != null) {
            DialogManager.getInstance().showProgressDialog(LoadingDialog.getDialog(getActivity()));
        }
    }

    public void dismissLoadingDialog() {
        DialogManager.getInstance().dismissProgressDialog();
    }
}
