package ca.jalvabex.common.base.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;
import ca.jalvabex.common.base.presenter.BasePresenter;

import javax.inject.Inject;

/**
 * Dagger 注入的Fragment基类: inject() must set mPresenter (see BaseFragment_MembersInjector); the
 * fragment is attached to it when its view is created, then initView and initData run.
 */
public abstract class BaseFragment<T extends BasePresenter> extends SupportAutoRefreshFragment implements IView {
    @Inject
    protected T mPresenter;

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(provideLayoutId(), container, false);
        inject();
        if (mPresenter == null && createFactory() != null) {
            // pages that leave inject() empty build their presenter with their own factory
            mPresenter = createFactory().create();
        }
        mPresenter.attachView(this);
        initView(root);
        initData();
        return root;
    }

    @Override
    public void onDestroy() {
        // null when no view was ever created, so nothing was injected
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * 注入
     */
    protected abstract void inject();

    /**
     * The presenter's factory of a page that builds its presenter itself; null when inject() sets it.
     */
    protected IPresenter.Factory<T> createFactory() {
        return null;
    }

    /**
     * 提供布局id
     */
    @LayoutRes
    protected abstract int provideLayoutId();

    protected abstract void initView(View root);

    protected abstract void initData();
}
