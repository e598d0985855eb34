package ca.jalvabex.android.payment.business.pay.ant;

import ca.jalvabex.android.payment.business.pay.AbsPayChannel;

/**
 * Description:ant支付
 */
public abstract class AntPayChannel<T> extends AbsPayChannel<T> {
}
