/*
 * Binds a list of trade records to rows built from the payment_item_transactions layout. Each row
 * shows a title, time and amount, plus an expiry line that is switched on or off per item.
 */
package ca.jalvabex.android.payment.dropin.view.adapter;

import android.text.TextUtils;

import ca.jalvabex.android.payment.R;
import ca.jalvabex.android.payment.model.response.bind.PaymentTradeInfoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Trade adapter
 */
public class PaymentTradeAdapter extends BaseQuickAdapter<PaymentTradeInfoBean, BaseViewHolder> {

    /**
     * The list passed in is the adapter's data source, and every row is inflated from the same
     * layout.
     */
    public PaymentTradeAdapter(List<PaymentTradeInfoBean> data) {
        super(R.layout.payment_item_transactions, data);
    }

    /**
     * Called for each visible or recycled row, so every branch writes the view, including with
     * blank text.
     */
    @Override
    protected void convert(BaseViewHolder holder, PaymentTradeInfoBean item) {
        // An empty value clears the view's text, so a reused row never keeps the previous item's text.
        if (!TextUtils.isEmpty(item.getTradeTitle())) {
            holder.setText(R.id.tv_transaction_name, item.getTradeTitle());
        } else {
            holder.setText(R.id.tv_transaction_name, "");
        }
        if (!TextUtils.isEmpty(item.getTradeTime())) {
            holder.setText(R.id.tv_transaction_time, item.getTradeTime());
        } else {
            holder.setText(R.id.tv_transaction_time, "");
        }
        if (!TextUtils.isEmpty(item.getTradeAmount())) {
            holder.setText(R.id.tv_transaction_value, item.getTradeAmount());
        } else {
            holder.setText(R.id.tv_transaction_value, "");
        }
        // The flag passed to setGone is true with the expiry text set when an expiry exists, and
        // false with no text written otherwise. The view's visibility is therefore decided afresh
        // for each row.
        if (!TextUtils.isEmpty(item.getExpiryTime())) {
            holder.setGone(R.id.tv_transaction_expiration_date, true);
            holder.setText(R.id.tv_transaction_expiration_date, item.getExpiryTime());
        } else {
            holder.setGone(R.id.tv_transaction_expiration_date, false);
        }
    }
}
