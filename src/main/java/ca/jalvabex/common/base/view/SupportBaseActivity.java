package ca.jalvabex.common.base.view;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;
import ca.jalvabex.common.base.presenter.BasePresenter;

/**
 * MVP 页面基类: unless preAttachContent() declines, builds the presenter from createFactory() and
 * attaches this page to it, sets the content view, then calls initView and initData. The
 * presenter is detached in onDestroy.
 */
public abstract class SupportBaseActivity<P extends BasePresenter> extends SupportThemeActivity implements IView {

    /**
     * Width in dp of the design the layouts are drawn for; see supportAutoSize().
     */
    private static final float DESIGN_WIDTH_DP = 375f;

    private P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (supportAutoSize()) {
            applyAutoSize();
        }
        if (!preAttachContent()) {
            // The page declined to show itself (it finishes or hands off), so no presenter or
            // content is built.
            return;
        }
        IPresenter.Factory<P> factory = createFactory();
        mPresenter = factory != null ? factory.create() : null;
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        setContentView(createContentView());
        initView(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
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
     * Runs before the presenter and the content view are created; returning false stops the page
     * from building its content, e.g. when it only forwards the intent and finishes.
     */
    protected boolean preAttachContent() {
        return true;
    }

    /**
     * 内容视图, inflated from getLayoutId() unless a subclass builds it (e.g. from a ViewBinding).
     */
    protected View createContentView() {
        return getLayoutInflater().inflate(getLayoutId(), null);
    }

    /**
     * 是否启用AutoSize: scales the density so that the screen is DESIGN_WIDTH_DP wide, as the
     * layouts were drawn. Pages with their own sizing return false.
     */
    protected boolean supportAutoSize() {
        return true;
    }

    private void applyAutoSize() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float density = metrics.widthPixels / DESIGN_WIDTH_DP;
        float scaledDensity = density * (metrics.scaledDensity / metrics.density);
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }

    protected abstract IPresenter.Factory<P> createFactory();

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData(Bundle savedInstanceState);
}
