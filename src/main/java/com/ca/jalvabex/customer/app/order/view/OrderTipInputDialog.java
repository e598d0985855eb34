/*
 * Shows a centered popup where the user enters an order tip. A money text watcher caps the input
 * at the maximum and hides the hint while the field has text. Confirm checks the typed text
 * against the minimum, then passes the raw string to OnTipInputFinishListener and dismisses.
 * Cancel calls onCancel and dismisses. The caller can set the minimum, the maximum and a prefilled
 * amount.
 */
package com.ca.jalvabex.customer.app.order.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ca.jalvabex.android.widgets.dialog.CustomCenterDialog;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.ui.MoneyTextWatcher;
import ca.jalvabex.common.utils.Utils;

import com.ca.jalvabex.customer.R;
import ca.jalvabex.android.widgets.dialog.xpopup.XPopup;

import jalvabex.common.android.prompt.toast.FTToast;

@Deprecated
public class OrderTipInputDialog extends CustomCenterDialog {

    private TextView mCancelTV;

    private TextView mConfirmTV;

    private EditText mTipInputET;

    private TextView mHintTV;

    /**最小金额*/
    private String minTipsMoney = "0.0";

    /**最大金额*/
    private String maxTipsMoney = "100.00";

    private TextView unitTV;

    /**
     * Created in initView; it forwards the dialog's maxTipsMoney as its cap and toggles mHintTV.
     */
    private TipMoneyTextWatcher tipMoneyTextWatcher;

    public OrderTipInputDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * The listener may stay null; both buttons then only dismiss the popup.
     */
    public void setOnTipInputFinishListener(OnTipInputFinishListener inputFinishListener) {
        mInputFinishListener = inputFinishListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_tip_input_dialog_layout;
    }

    @Override
    protected void initView() {
        mTipInputET = findViewById(R.id.tip_et);
        tipMoneyTextWatcher = new TipMoneyTextWatcher(mTipInputET);
        // The cap is handed over here, so setMaxTipsMoney has to be called before the view is
        // initialized for the watcher to use the new value.
        tipMoneyTextWatcher.setMaxMoney(maxTipsMoney);
        mTipInputET.addTextChangedListener(tipMoneyTextWatcher);
        mCancelTV = findViewById(R.id.cancel_tv);
        mConfirmTV = findViewById(R.id.confirm_tv);
        mHintTV = findViewById(R.id.hint_tv);
        unitTV = findViewById(R.id.unit_tv);
        mCancelTV.setOnClickListener(new CancelClickListener());
        mConfirmTV.setOnClickListener(new ConfirmClickListener());
        // The unit label keeps its layout text unless the cached price unit is non-empty.
        if (!TextUtils.isEmpty(ApplicationMemory.getInstance().getPriceUnit())) {
            unitTV.setText(ApplicationMemory.getInstance().getPriceUnit());
        }
    }

    @Override
    protected XPopup.Builder configXPopup(XPopup.Builder builder) {
        // Opens the soft keyboard as soon as the popup shows, so the user can type at once.
        builder.autoOpenSoftInput(true);
        return super.configXPopup(builder);
    }

    /**
     * Does nothing until initView has bound mTipInputET. A non-empty amount is set with the cursor
     * after its last character; null or empty clears the field.
     */
    public void setTipsMoney(String tipsMoney) {
        if (mTipInputET == null) {
            return;
        }
        if (!TextUtils.isEmpty(tipsMoney)) {
            mTipInputET.setText(tipsMoney);
            mTipInputET.setSelection(tipsMoney.length());
        } else {
            mTipInputET.setText("");
        }
    }

    /**
     * Read only at confirm time, where it is compared as a double against the entry and shown as
     * given in the error toast.
     */
    public void setMinTipsMoney(String min_tips_money) {
        minTipsMoney = min_tips_money;
    }

    public void setMaxTipsMoney(String max_tips_money) {
        maxTipsMoney = max_tips_money;
    }

    public interface OnTipInputFinishListener {
        void onFinish(String tips);
        void onCancel();
    }

    private OnTipInputFinishListener mInputFinishListener;

    private class CancelClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (mInputFinishListener != null) {
                mInputFinishListener.onCancel();
            }
            dismissDialog();
        }
    }

    private class ConfirmClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Empty text stops here with a prompt toast, so the listener is never called with an
            // empty string.
            final String s = mTipInputET.getText().toString();
            if (TextUtils.isEmpty(s)) {
                FTToast.INSTANCE.showToast(v.getContext(), v.getContext().getResources().getString(R.string.confirm_order_input_tips));
                return;
            }
            // Only the minimum is checked here. Example: min "5" and entry "3.5" give 3.5 < 5, so
            // the toast shows the price unit and "5" and the dialog stays open; an entry of "5"
            // passes.
            double numS = Utils.convertToDouble(s, 0);
            double minM = Utils.convertToDouble(minTipsMoney, 0);
            if (numS < minM) {
                FTToast.INSTANCE.showToast(v.getContext(), String.format(v.getContext().getResources().getString(R.string.order_confirm_tip_input_min_error),
                        ApplicationMemory.getInstance().getPriceUnit(), minTipsMoney));
                return;
            }
            // The listener receives the raw typed string, not the parsed number.
            if (mInputFinishListener != null) {
                mInputFinishListener.onFinish(s);
            }
            dismissDialog();
        }
    }

    private class TipMoneyTextWatcher extends MoneyTextWatcher {

        /**
         * Ignores its argument and always forwards the dialog's current maxTipsMoney.
         */
        @Override
        public void setMaxMoney(String max_money) {
            super.setMaxMoney(maxTipsMoney);
        }

        public TipMoneyTextWatcher(EditText etMoney) {
            super(etMoney);
        }

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            // INVISIBLE rather than GONE keeps the hint's space, so the row does not shift while
            // typing.
            if (s.length() > 0) {
                mHintTV.setVisibility(View.INVISIBLE);
            } else {
                mHintTV.setVisibility(View.VISIBLE);
            }
        }
    }
}
