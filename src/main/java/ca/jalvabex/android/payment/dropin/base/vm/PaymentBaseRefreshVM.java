package ca.jalvabex.android.payment.dropin.base.vm;

import androidx.lifecycle.MutableLiveData;

import ca.jalvabex.android.payment.vm.http.PaymentHttpStateVM;

import java.util.List;

/**
 * Model of a paged list page (PaymentBaseRefreshActivity): refresh loads page 1, loadMore the page
 * after the last one loaded. A subclass fetches a page in requestPage and answers with postPage or
 * postError.
 */
public abstract class PaymentBaseRefreshVM<T> extends PaymentHttpStateVM {

    /**
     * One loaded page: its items, whether it is the first page, whether more pages follow.
     */
    public static class PageData<T> {
        public final List<T> list;
        public final boolean isFirstPage;
        public final boolean hasMore;

        public PageData(List<T> list, boolean isFirstPage, boolean hasMore) {
            this.list = list;
            this.isFirstPage = isFirstPage;
            this.hasMore = hasMore;
        }
    }

    private final MutableLiveData<PageData<T>> mPageLive = new MutableLiveData<>();
    private final MutableLiveData<String> mErrorLive = new MutableLiveData<>();
    private int currentPage = 0;

    public MutableLiveData<PageData<T>> getPageLive() {
        return mPageLive;
    }

    /**
     * The message of a failed page load.
     */
    public MutableLiveData<String> getErrorLive() {
        return mErrorLive;
    }

    public void refresh() {
        requestPage(1);
    }

    public void loadMore() {
        requestPage(currentPage + 1);
    }

    /**
     * Fetches page pageNo (1 is the first) and answers with postPage or postError.
     */
    protected abstract void requestPage(int pageNo);

    protected void postPage(int pageNo, List<T> list, boolean hasMore) {
        currentPage = pageNo;
        mPageLive.setValue(new PageData<>(list, pageNo == 1, hasMore));
    }

    protected void postError(String msg) {
        mErrorLive.setValue(msg);
    }
}
