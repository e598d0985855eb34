package ca.jalvabex.android.payment.paymentsdkui.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.payment.R;
import ca.jalvabex.android.payment.paymentsdkui.base.widget.PaymentKTXConstraintLayoutSupportLayout;

/**
 * Base of the rows of the payment method list: D is the row's data, T the payment method type the
 * list selects and reports clicks with. The adapter hands each row the current selection and the
 * click listener through setViewItemClickListener.
 */
public abstract class PaymentMethodBaseItemView<V extends ViewBinding, D, T> extends PaymentKTXConstraintLayoutSupportLayout<V, D> {

    /**
     * The selection of the list this row belongs to; null until the adapter sets it.
     */
    @Nullable
    private PaymentMethodSelResult<T> selPaymentMethodItemViewModel;

    @Nullable
    private PaymentMethodViewItemClickListener<T> viewItemClickListener;

    public PaymentMethodBaseItemView(Context context) {
        this(context, null);
    }

    public PaymentMethodBaseItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaymentMethodBaseItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewItemClickListener(@Nullable PaymentMethodSelResult<T> selResult,
                                         @Nullable PaymentMethodViewItemClickListener<T> listener) {
        this.selPaymentMethodItemViewModel = selResult;
        this.viewItemClickListener = listener;
    }

    @Nullable
    protected PaymentMethodSelResult<T> getSelPaymentMethodItemViewModel() {
        return selPaymentMethodItemViewModel;
    }

    @Nullable
    protected PaymentMethodViewItemClickListener<T> getViewItemClickListener() {
        return viewItemClickListener;
    }

    /**
     * Icon of a selected payment method.
     */
    protected int getPaymentMethodSelectedIcon() {
        return R.drawable.payment_ic_checked;
    }

    /**
     * Icon of an unselected payment method.
     */
    protected int getPaymentMethodUnSelectedIcon() {
        return R.drawable.payment_ic_unchecked;
    }
}
