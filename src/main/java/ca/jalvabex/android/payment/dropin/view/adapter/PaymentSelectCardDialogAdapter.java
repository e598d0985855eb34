/*
 * Adapter for the card selection dialog that tracks one selected PaymentMethod and marks it with a
 * checked icon. Rows render differently when bindType is "CARD": bank name, masked display name, a
 * coloured card-type tag and a logo. Other types show only the display name. setNewData reconciles
 * the selection with each new list by equals. It keeps the list's own matching element, clears a
 * selection that is gone, or picks the first checked item when beforePayment is set and nothing
 * was selected.
 */
package ca.jalvabex.android.payment.dropin.view.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import ca.jalvabex.android.payment.R;
import ca.jalvabex.android.payment.model.response.pay.PaymentMethod;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PaymentSelectCardDialogAdapter extends BaseQuickAdapter<PaymentMethod, BaseViewHolder> {
    /**
     * Held by reference to an element of the current list, so the equals test in convert matches
     * its row.
     */
    private PaymentMethod mSelPayment;
    private String bindType;
    private boolean beforePayment;

    public PaymentSelectCardDialogAdapter(String bindType, boolean beforePayment) {
        super(R.layout.payment_dialog_select_card_item);
        this.bindType = bindType;
        this.beforePayment = beforePayment;
    }

    @Override
    protected void convert(BaseViewHolder helper, PaymentMethod item) {
        // The card branch and the other branch pass opposite flags to setGone for the same three
        // views, so only card rows show the number, type tag and logo.
        if ("CARD".equals(bindType)) {
            helper.setGone(R.id.payment_item_card, true);
            helper.setGone(R.id.payment_item_card_type, true);
            helper.setGone(R.id.payment_item_logo, true);
            helper.setText(R.id.payment_item_name, item.getBankName());
            helper.setText(R.id.payment_item_card, item.getDisplayName());
            helper.setText(R.id.payment_item_card_type, item.getCardTypeName());
            if (!TextUtils.isEmpty(item.getCardTypeNameColor())){
                // Only empty strings are skipped. A non-empty value that is not a valid colour
                // makes Color.parseColor throw IllegalArgumentException.
                helper.setTextColor(R.id.payment_item_card_type, Color.parseColor(item.getCardTypeNameColor()));
            }
            if (!TextUtils.isEmpty(item.getCardTypeBackColor())){
                helper.setBackgroundColor(R.id.payment_item_card_type, Color.parseColor(item.getCardTypeBackColor()));
            }
            GlideImageViewCompat glideImageViewCompat = helper.getView(R.id.payment_item_logo);
            glideImageViewCompat.load(item.getIcon(), null, null, null);
        } else {
            helper.setGone(R.id.payment_item_card, false);
            helper.setGone(R.id.payment_item_card_type, false);
            helper.setGone(R.id.payment_item_logo, false);
            helper.setText(R.id.payment_item_name, item.getDisplayName());
        }
        ImageView imageView = helper.getView(R.id.payment_item_check_box);
        // Selection is decided by equals, not identity, so a fresh object equal to the selected
        // one also shows as checked.
        imageView.setImageResource(item.equals(mSelPayment) ? R.drawable.payment_ic_checked : R.drawable.payment_ic_unchecked);
    }

    public void setNewData(List<PaymentMethod> list, PaymentMethod selPayMethod){
        // If the list contains selPayMethod, the list's own equal element becomes the selection,
        // and the one-argument override is bypassed entirely. Otherwise the override runs and
        // keeps or clears the previous selection.
        if (list!=null && selPayMethod!=null && list.contains(selPayMethod)){
            this.mSelPayment = list.get(list.indexOf(selPayMethod));
            super.setNewData(list);
        }else {
            setNewData(list);
        }
    }

    @Override
    public void setNewData(List<PaymentMethod> data) {
        // A null or empty list returns early. The previous rows and selection stay on screen
        // unchanged.
        if (data == null || data.isEmpty()) {
            return;
        }
        if (mSelPayment != null) {
            // For example, if the selection equals the list element at index 2, mSelPayment
            // becomes data.get(2). If it matches no element, index is -1 and the selection is
            // dropped.
            int index = data.indexOf(mSelPayment);
            if (index == -1) {
                //先把之前选中的清除掉
                mSelPayment = null;
            } else {
                //使用新列表中对应的选中项
                mSelPayment = data.get(index);
            }
        } else if (beforePayment) {
            //首次进来需要设置默认选中 只需要选中一项
            mSelPayment = data.stream().filter(PaymentMethod::isChecked).findFirst().orElse(null);
        }
        // The base adapter swaps in the list and redraws, so the checkboxes reflect the reconciled
        // selection.
        super.setNewData(data);
    }

    /**
     * Only stores the item. The rows are not redrawn until the adapter is notified or given new
     * data.
     */
    public void setSelData(PaymentMethod item) {
        mSelPayment = item;
    }

    public PaymentMethod getSelData() {
        return mSelPayment;
    }
}
