package ca.jalvabex.android.payment.dropin.base;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import ca.jalvabex.android.payment.R;
import ca.jalvabex.android.payment.databinding.PaymentActivityTransactionsBinding;
import ca.jalvabex.android.payment.dropin.base.vm.PaymentBaseRefreshVM;
import ca.jalvabex.android.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * A paged list page of the payment SDK (payment_activity_transactions): pull to refresh, load more
 * at the end, and its state layout (setPageState) for loading, empty and error. The page gives the
 * adapter and its model (getPaymentBaseRefreshVM); the model's pages and errors are shown here.
 */
public abstract class PaymentBaseRefreshActivity<T> extends PaymentBaseActivity<PaymentActivityTransactionsBinding> {

    private static final int PAGE_STATE_LOADING = 1;
    private static final int PAGE_STATE_CONTENT = 2;
    private static final int PAGE_STATE_EMPTY = 3;
    private static final int PAGE_STATE_ERROR = 4;

    private BaseQuickAdapter<T, ? extends BaseViewHolder> mAdapter;

    protected abstract BaseQuickAdapter<T, ? extends BaseViewHolder> getAdapter();

    protected abstract PaymentBaseRefreshVM getPaymentBaseRefreshVM();

    @Override
    protected PaymentActivityTransactionsBinding initBinding() {
        return PaymentActivityTransactionsBinding.inflate(getLayoutInflater());
    }

    @Nullable
    @Override
    protected StateLayout getStateLayout() {
        return mViewBinding.paymentStateLayout;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initView() {
        mAdapter = getAdapter();
        mViewBinding.recyclePaymentTransactions.setLayoutManager(new LinearLayoutManager(this));
        mViewBinding.recyclePaymentTransactions.setAdapter(mAdapter);
        PaymentBaseRefreshVM<T> vm = getPaymentBaseRefreshVM();
        mViewBinding.refreshLayout.setOnRefreshListener(vm::refresh);
        mAdapter.setOnLoadMoreListener(vm::loadMore, mViewBinding.recyclePaymentTransactions);
        vm.getPageLive().observe(this, this::showPage);
        vm.getErrorLive().observe(this, this::showError);
        setPageState(PAGE_STATE_LOADING, null);
    }

    private void showPage(PaymentBaseRefreshVM.PageData<T> page) {
        mViewBinding.refreshLayout.setRefreshing(false);
        if (page.isFirstPage) {
            mAdapter.setNewData(page.list);
            if (page.list == null || page.list.isEmpty()) {
                setPageState(PAGE_STATE_EMPTY, getString(R.string.payment_state_title_none));
            } else {
                setPageState(PAGE_STATE_CONTENT, null);
            }
        } else if (page.list != null) {
            mAdapter.addData(page.list);
        }
        if (page.hasMore) {
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    /**
     * A failed first page shows the error state (its action retries); a failed later page lets the
     * list try again from its footer.
     */
    private void showError(String msg) {
        boolean refreshing = mViewBinding.refreshLayout.isRefreshing();
        mViewBinding.refreshLayout.setRefreshing(false);
        List<T> data = mAdapter.getData();
        if (refreshing || data == null || data.isEmpty()) {
            setPageState(PAGE_STATE_ERROR, msg != null ? msg : getString(R.string.payment_state_title_network));
        } else {
            mAdapter.loadMoreFail();
        }
    }
}
