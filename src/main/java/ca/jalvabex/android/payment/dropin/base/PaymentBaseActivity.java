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

    /**
     * Shows a page state on getStateLayout() (nothing without one), as the app's other pages number
     * them: 0 init (blank), 1 loading, 2 content, 3 empty, 4 error; message is the text of the
     * loading, empty or error view.
     */
    protected void setPageState(int pageState, @Nullable String message) {
        StateLayout stateLayout = getStateLayout();
        if (stateLayout == null) {
            return;
        }
        if (pageState == 0) {
            stateLayout.showInitView(message);
        } else if (pageState == 1) {
            stateLayout.showProgressView(message);
        } else if (pageState == 2) {
            stateLayout.showContentView();
        } else if (pageState == 3) {
            stateLayout.showEmptyView(message);
        } else if (pageState == 4) {
            stateLayout.showErrorView(message);
        }
    }
}
