/*
 * Base Activity that applies system compatibility fixes and a window theme before the parent's
 * onCreate, then sets up a loading delegate. showLoadingDialog and dismissLoadingDialog forward to
 * that delegate. Subclasses change the theme or the delegate by overriding createThemeData or
 * getLoadingDelegate.
 */
package ca.jalvabex.common.base.view;

import android.os.Bundle;

import ca.jalvabex.common.base.view.compatiblity.SystemCompatibility;
import ca.jalvabex.common.base.view.compatiblity.SystemCompatibilityImpl;
import ca.jalvabex.common.base.view.loading.LoadingDelegate;
import ca.jalvabex.common.base.view.loading.LoadingDialogDelegate;
import ca.jalvabex.common.base.view.theme.ActivityThemeHelper;
import ca.jalvabex.common.base.view.theme.ThemeData;

/**
 * 支持对Activity启用动态主题配置的基础Activity
 */
public abstract class SupportThemeActivity extends SupportAutoRefreshActivity {

    protected final ActivityThemeHelper mThemeHelper = new ActivityThemeHelper();
    protected final SystemCompatibility sCompatibility = new SystemCompatibilityImpl();
    private LoadingDelegate mLoadingDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both steps run before super.onCreate, so the window is configured before the parent's
        // creation work.
        fixSystemCompatibility();
        applyActivityTheme();
        super.onCreate(savedInstanceState);
        // The delegate is assigned only after super.onCreate, so showLoadingDialog and
        // dismissLoadingDialog called before this point do nothing.
        this.mLoadingDelegate = getLoadingDelegate();
    }

    /**
     * 修复系统兼容性
     */
    protected void fixSystemCompatibility() {
        sCompatibility.apply(this);
    }

    /**
     * 应用Activity主题
     */
    protected void applyActivityTheme() {
        mThemeHelper.applyTheme(this, createThemeData());
    }

    /**
     * 创建自定义主题配置，默认为深色模式
     */
    protected ThemeData createThemeData(){
        // Dark mode true makes ActivityThemeHelper request light system bar appearance. All other
        // settings keep the Builder defaults: a white status strip, no navigation strip and an
        // unchanged window background.
        return new ThemeData.Builder()
                .setDarkMode(true)
                .build();
    }

    /**
     * 获取Loading接口实现
     */
    protected LoadingDelegate getLoadingDelegate(){
        return new LoadingDialogDelegate();
    }

    // Loading UI Delegate
    public void showLoadingDialog() {
        if (mLoadingDelegate != null) {
            mLoadingDelegate.showLoading(this, false);
        }
    }

    // Loading UI Delegate
    public void dismissLoadingDialog() {
        if (mLoadingDelegate != null) {
            mLoadingDelegate.dismissLoading();
        }
    }
}
