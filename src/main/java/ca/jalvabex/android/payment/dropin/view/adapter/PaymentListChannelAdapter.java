/*
 * Adapter for the add-payment-method list. Each row is filled from one PaymentBindMethod with its
 * name, icon, discount label and description.
 */
package ca.jalvabex.android.payment.dropin.view.adapter;

import ca.jalvabex.android.payment.R;
import ca.jalvabex.android.payment.model.response.bind.PaymentBindMethod;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 绑定支付方式列表数据适配器
 */
public class PaymentListChannelAdapter
        extends BaseQuickAdapter<PaymentBindMethod, BaseViewHolder> {

    public PaymentListChannelAdapter() {
        super(R.layout.payment_item_pay_list_add_method);
        // Stable ids are off, so rows are matched by position when data changes.
        setHasStableIds(false);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaymentBindMethod item) {
        helper.itemView.setTag(400);
        helper.setText(R.id.payment_item_name, item.name);
        GlideImageViewCompat glideImageViewCompat = helper.getView(R.id.payment_item_logo);
        // The three null arguments pass no extra loading options for the icon.
        glideImageViewCompat.load(item.icon, null, null, null);
        helper.setText(R.id.payment_item_discount, item.discountLabel);
        helper.setText(R.id.payment_item_desc, item.getDescLabel());
    }
}
