/*
 * Callback base for CashierManager: subclasses must handle sync failure and cancel, while the
 * success hooks default to no-ops. getAutoJumpSuccessPage defaults to true, which opens a success
 * page.
 */
package com.ca.jalvabex.customer.app.orderdetail.manager;

import java.util.Map;

public abstract class CashierPayResult {
    public void syncPayResultSuccess(Map<String, String> extData){}

    /**
     * 同步支付状态接口返回成功，具体是什么状态由业务自行判断结果
     */
    public void payCashierSuccess(){}

    /**
     * 同步支付状态接口异常
     * @param errMsg
     */
    protected abstract void syncPayResultFailed(String errMsg);

    /**
     * 返回false时不自动跳转支付成功页，改为回调payCashierSuccess()
     */
    public Boolean getAutoJumpSuccessPage(){
        return true;
    }

    public void payCashierFailed(){}


    /**
     * 函数回调的是每个支付回调fail | Cancel 的操作
     */
    protected abstract void payCashierCancel();
}
