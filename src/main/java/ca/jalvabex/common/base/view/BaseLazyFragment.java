/*
 * Fragment base that wires a presenter to its view: onCreateView inflates the layout, has the
 * subclass inject the presenter, attaches this view and lets the subclass set up its views. Data
 * loading waits for the first time the fragment becomes visible, and the presenter is detached on
 * destroy.
 */
package ca.jalvabex.common.base.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.jalvabex.common.base.iml.IView;
import ca.jalvabex.common.base.presenter.BasePresenter;

import javax.inject.Inject;

public abstract class BaseLazyFragment<T extends BasePresenter> extends LazyFragment implements IView {
    @Inject
    protected T mPresenter;
    protected Context mContext;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(provideLayoutId(), container, false);
        // inject must fill mPresenter before attachView is called on the next line, or that call
        // fails on a null presenter.
        inject();
        mPresenter.attachView(this);
        initView(root);
        return root;
    }

    @Override
    protected void onFragmentFirstVisible() {
        initData();
    }

    /**
     * 注入
     */
    protected abstract void inject();

    /**
     * 提供布局id
     */
    @LayoutRes
    protected abstract int provideLayoutId();


    protected abstract void initView(View root);

    protected abstract void initData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * After detach the framework returns null, so the Context saved in onAttach is used instead.
     */
    @Override
    public Context getContext() {
        Context context = super.getContext();
        return context != null ? context : mContext;
    }

    @Override
    public void onDestroy() {
        if (null != mPresenter) mPresenter.detachView();
        super.onDestroy();
    }
}
