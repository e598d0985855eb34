package com.ca.jalvabex.customer.base;

import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.base.view.BaseLazyFragment;

import com.ca.jalvabex.customer.widget.dialog.DialogManager;
import com.ca.jalvabex.customer.widget.dialog.LoadingDialog;

/**
 * Lazy-loading base fragment of the second generation: the Dagger-injected presenter fragment of
 * {@link BaseLazyFragment}, set up when first shown.
 */
public abstract class MyBaseLazyFragment<T extends BasePresenter> extends BaseLazyFragment<T> {

    public void showLoadingDialog() {
        if (getActivity() != null) {
            DialogManager.getInstance().showProgressDialog(LoadingDialog.getDialog(getActivity()));
        }
    }

    public void dismissLoadingDialog() {
        DialogManager.getInstance().dismissProgressDialog();
    }
}
