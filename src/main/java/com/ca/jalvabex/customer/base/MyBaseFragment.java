package com.ca.jalvabex.customer.base;

import android.content.Context;

import androidx.annotation.NonNull;

import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.base.view.BaseFragment;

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

    @Override
    public void onAttach(@NonNull Context context) {
        mContext = context;
        super.onAttach(context);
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
