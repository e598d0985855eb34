package ca.jalvabex.android.payment.dropin.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.statelayout.StateLayout;

/**
 * Base of the payment SDK's view-binding pages: onCreate inflates the binding from
 * {@link #initBinding()}, sets it as the content view, then runs {@link #initView()} and
 * {@link #initData()} in that order. Pages take clicks through {@link #onClick(View)}.
 */
public abstract class PaymentBaseActivity<B extends ViewBinding> extends AppCompatActivity
        implements View.OnClickListener {

    protected B mViewBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = initBinding();
        setContentView(mViewBinding.getRoot());
        initView();
        initData();
    }

    protected abstract B initBinding();

    public abstract void initView();

    public abstract void initData();

    /**
     * The page's loading / error / empty layout; null for pages without one.
     */
    @Nullable
    protected StateLayout getStateLayout() {
        return null;
    }
}
