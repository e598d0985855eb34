package ca.jalvabex.common.base.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;
import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.base.view.loading.LoadingDelegate;
import ca.jalvabex.common.base.view.loading.LoadingDialogDelegate;

/**
 * 基于ViewBinding的DialogFragment基类: the style is set in initDialogStyle() before the dialog
 * is created, the window in initDialogWindowAttributes() when it is shown; the presenter comes
 * from createFactory() and the view from createViewBinding().
 */
public abstract class KTXSupportBaseDialogFragment<V extends ViewBinding, P extends BasePresenter>
        extends DialogFragment implements IView {

    protected V mViewBinding;
    private P mPresenter;
    private final LoadingDelegate mLoadingDelegate = new LoadingDialogDelegate();

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialogStyle();
        IPresenter.Factory<P> factory = createFactory();
        mPresenter = factory != null ? factory.create() : null;
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mViewBinding = createViewBinding(inflater, container);
        return mViewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view, savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists once the dialog is shown, so its attributes are set here.
        initDialogWindowAttributes(getDialog());
    }

    @Override
    public void onDestroy() {
        mLoadingDelegate.dismissLoading();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * 设置Dialog样式 (setStyle); called in onCreate, before the dialog is created.
     */
    protected void initDialogStyle() {
    }

    /**
     * 设置Dialog窗口属性 (size, gravity, animation); called each time the dialog is shown.
     */
    protected void initDialogWindowAttributes(@Nullable Dialog dialog) {
    }

    /**
     * Shows this dialog also after the host has saved its state: the transaction is committed
     * allowing state loss, so a dialog shown then is not restored with the host.
     */
    public void showAllowingStateLoss(@NonNull FragmentManager manager, @Nullable String tag) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    /**
     * As {@link #showAllowingStateLoss(FragmentManager, String)}, adding the fragment into the
     * container layoutId instead of only as a floating dialog.
     */
    public void showAllowingStateLoss(@NonNull FragmentManager manager, @IdRes int layoutId, @Nullable String tag) {
        manager.beginTransaction().add(layoutId, this, tag).commitAllowingStateLoss();
    }

    /**
     * Closes this dialog, also after the host has saved its state.
     */
    public void finishDialogFragment() {
        dismissAllowingStateLoss();
    }

    public V getViewBinding() {
        return mViewBinding;
    }

    public P getSupportPresenter() {
        return mPresenter;
    }

    public LifecycleOwner getPageLifecycleOwner() {
        return this;
    }

    public void showLoadingDialog() {
        mLoadingDelegate.showLoading(getActivity(), false);
    }

    public void dismissLoadingDialog() {
        mLoadingDelegate.dismissLoading();
    }

    protected abstract IPresenter.Factory<P> createFactory();

    protected abstract V createViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    protected abstract void initView(View view, Bundle savedInstanceState);

    protected abstract void initData(Bundle savedInstanceState);
}
