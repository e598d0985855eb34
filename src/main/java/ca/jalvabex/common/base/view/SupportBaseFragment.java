package ca.jalvabex.common.base.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;
import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.base.view.loading.LoadingDelegate;
import ca.jalvabex.common.base.view.loading.LoadingDialogDelegate;

/**
 * MVP Fragment基类: builds the presenter from createFactory() in onCreate and attaches this
 * fragment to it, creates the view, then calls initView and initData once the view exists. The
 * presenter is detached in onDestroy.
 */
public abstract class SupportBaseFragment<P extends BasePresenter> extends SupportAutoRefreshFragment implements IView {

    private P mPresenter;
    private final LoadingDelegate mLoadingDelegate = new LoadingDialogDelegate();
    /**
     * The context the fragment is attached to, set in onAttach.
     */
    protected Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IPresenter.Factory<P> factory = createFactory();
        mPresenter = factory != null ? factory.create() : null;
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createContentView(inflater, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view, savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        dismissLoadingDialog();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * 页面的Presenter, null when the factory gave none.
     */
    public P getSupportPresenter() {
        return mPresenter;
    }

    /**
     * The lifecycle owner that the page's use cases bind to.
     */
    public LifecycleOwner getPageLifecycleOwner() {
        return this;
    }

    /**
     * 内容视图, inflated from provideLayoutId() unless a subclass builds it (e.g. from a
     * ViewBinding).
     */
    protected View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(provideLayoutId(), container, false);
    }

    public void showLoadingDialog() {
        showLoadingDialog(false);
    }

    public void showLoadingDialog(boolean cancelable) {
        mLoadingDelegate.showLoading(getActivity(), cancelable);
    }

    public void dismissLoadingDialog() {
        mLoadingDelegate.dismissLoading();
    }

    protected abstract IPresenter.Factory<P> createFactory();

    @LayoutRes
    protected abstract int provideLayoutId();

    protected abstract void initView(View view, Bundle savedInstanceState);

    protected abstract void initData(Bundle savedInstanceState);
}
