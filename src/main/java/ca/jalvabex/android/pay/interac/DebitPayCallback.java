package ca.jalvabex.android.pay.interac;

import ca.jalvabex.android.pay.base.IPayCallBack;

/**
 * The debit gateway page's answer: paid, or anything else (failed or cancelled). A subclass
 * overrides the outcomes it handles; the base does nothing with either.
 */
public abstract class DebitPayCallback implements IPayCallBack {

    public void onSuccess() {
    }

    public void onError() {
    }
}
