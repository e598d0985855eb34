package ca.jalvabex.common.base.view;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

import javax.inject.Inject;

/**
 * Dagger 注入的页面基类: inject() must set mPresenter (see BaseActivity_MembersInjector); the
 * page is attached to it after the content view is set, then initView and initData run.
 */
public abstract class BaseActivity<T extends IPresenter> extends AppCompatActivity implements IView {

    @Inject
    protected T mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // 注入依赖, which initialises mPresenter
        inject();
        mPresenter.attachView(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // null when the page closed before inject() ran
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /**
     * dagger注解初始化presenter对象
     */
    protected abstract void inject();

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();
}
