/*
 * Lists the transactions of one wallet card on the refresh base screen, using
 * PaymentTradeAdapterV2 for rows and PaymentTradeVM for data, with a filter widget above the list.
 * initData reads the card id from the intent, then requests the filter options and the first page
 * for that card; the error action repeats the page load. Filter options coming back from the
 * ViewModel populate the widget. Each selection change rebuilds a code-to-ids map from all current
 * selections and asks the ViewModel to filter, while clearing all selections reloads from scratch.
 */
package ca.jalvabex.android.payment.dropin.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import ca.jalvabex.android.payment.R;
import ca.jalvabex.android.payment.dropin.base.PaymentBaseRefreshActivity;
import ca.jalvabex.android.payment.dropin.base.vm.PaymentBaseRefreshVM;
import ca.jalvabex.android.payment.dropin.view.adapter.PaymentTradeAdapterV2;
import ca.jalvabex.android.payment.model.response.bind.PaymentTradeInfoBean;
import ca.jalvabex.android.payment.util.Logger.LoggerUtil;
import ca.jalvabex.android.payment.util.ViewApplyThemeInsetsDelegate;
import ca.jalvabex.android.payment.vm.bind.PaymentTradeVM;
import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.android.widgets.filter.FilterBean;
import ca.jalvabex.android.widgets.filter.FtFilterWidget;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentTradeActivity extends PaymentBaseRefreshActivity<PaymentTradeInfoBean> implements FtFilterWidget.OnChooseItemListener {

    private String cardId;

    private PaymentTradeVM paymentTradeVM;
    @Override
    protected BaseQuickAdapter<PaymentTradeInfoBean, ? extends BaseViewHolder> getAdapter() {
        return new PaymentTradeAdapterV2();
    }

    /**
     * Creates the ViewModel on the first call and caches it, so the base class and this class
     * share one instance. initView and initData read the field directly, so they depend on this
     * having been called first.
     */
    @Override
    protected PaymentBaseRefreshVM getPaymentBaseRefreshVM() {
        if (paymentTradeVM == null){
            paymentTradeVM = new ViewModelProvider(this).get(PaymentTradeVM.class);
        }
        return paymentTradeVM;
    }
    /**
     * Always adds NEW_TASK. The extra key must match the one initData reads.
     */
    public static void launchSinglePaymentTradeActivity(Activity activity,String cardId){
        Intent intent = new Intent(activity,PaymentTradeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key_payment_trade_wallet_card_id",cardId);
        activity.startActivity(intent);
    }
    @Override
    public void initView() {
        LoggerUtil.instance().getLogger().debug("PaymentTradeActivity");
        super.initView();
        // Retry after an error: the page state is reset first, then the list for the same cardId
        // is reloaded after 500 ms.
        getStateLayout().setErrorAction(v -> {
            setPageState(0,null);
            getStateLayout().postDelayed(()-> paymentTradeVM.initTransactionList(cardId),500);
        });
        initTitleBar();
        initFilterView();
        paymentTradeVM.getFilterResultLive().observe(this,this::showFilterView);
    }

    private void showFilterView(List<FilterBean> filterBeans) {
        // Binds only when there are options, so an empty result leaves whatever the widget already
        // shows.
        if (!CollectionUtils.checkCollectionEmpty(filterBeans)) {
            mViewBinding.filter.bindData(filterBeans);
        }
    }

    private void initFilterView() {
        mViewBinding.filter.setVisibility(View.VISIBLE);
        mViewBinding.filter.setOnChooseItemListener(this);
    }

    private void initTitleBar() {
        mViewBinding.paymentTransactionsToolbar.setCenterTitle(getString(R.string.payment_transaction_title));
        mViewBinding.paymentTransactionsToolbar.setTitleClickListener(new CusToolBar.ClickListener() {
            @Override
            public void onLeftClickCallback() {
                PaymentTradeActivity.this.finish();
            }

            @Override
            public void onRightClickCallback() {

            }
        });
        ViewApplyThemeInsetsDelegate.INSTANCE.applySystemBarInsets(mViewBinding.paymentTransactionsToolbar.getContent(),true,false);
    }

    @Override
    public void initData() {
        if (getStateLayout().getEmptyView() != null) {
            getStateLayout().getEmptyView().setBackgroundColor(ContextCompat.getColor(this, R.color.color_FFFFFF));
        }
        // cardId stays null if the extra is missing, and it is passed to the ViewModel as is.
        if (getIntent()!=null){
            cardId = getIntent().getStringExtra("key_payment_trade_wallet_card_id");
        }
        initTradeData();
    }
    /**
     * Filter options and the unfiltered list are requested together. onClearAll reuses this to
     * reset both.
     */
    private void initTradeData() {
        paymentTradeVM.getFilterList();
        paymentTradeVM.initTransactionList(cardId);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(String text) {

    }

    @Override
    public void onClearAll() {
        initTradeData();
    }
    /**
     * The changed item itself is ignored; the whole current selection is rebuilt each time. A
     * repeated code keeps the ids of the last entry, and an empty selection sends an empty map.
     */
    @Override
    public void onChange(FilterBean item) {
        Map<String, Object> map = new HashMap<>();
        List<FilterBean.Items> list = mViewBinding.filter.getSelectedData();
        if (!CollectionUtils.checkCollectionEmpty(list)) {
            for (FilterBean.Items items : list) {
                map.put(items.getCode(), items.getIds());
            }
        }
        paymentTradeVM.filterTransactionList(map);
    }
}
