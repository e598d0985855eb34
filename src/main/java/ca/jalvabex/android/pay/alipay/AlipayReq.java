package ca.jalvabex.android.pay.alipay;

import ca.jalvabex.android.pay.base.BaseReq;

/**
 * An Alipay payment: the signed order string the backend built, passed to the Alipay SDK as is.
 */
public class AlipayReq extends BaseReq {

    private String alipayParams;

    public String getAlipayParams() {
        return alipayParams;
    }

    public void setAlipayParams(String alipayParams) {
        this.alipayParams = alipayParams;
    }
}
