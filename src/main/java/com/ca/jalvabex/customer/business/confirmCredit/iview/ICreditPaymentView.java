package com.ca.jalvabex.customer.business.confirmCredit.iview;

import com.ca.jalvabex.customer.common.mvp.IPresenter;
import com.ca.jalvabex.customer.common.mvp.IView;

/**
 * View callbacks the credit payment presenter drives with the card currency, the MCP rate and the
 * unpaid amount.
 */
public interface ICreditPaymentView<P extends IPresenter> extends IView {
    /**
     * 移除McpRate后的待付金额
     *
     * @param unpaidPrice
     */
    void deleteMcpRate(String unpaidPrice);

    /**
     * Mcp 银行卡信息
     *
     * @param currencyCode
     */
    void setMcpInfo(String currencyCode);

    /**
     * Mcp 汇率显示
     *
     * @param mcpRate
     */
    void setMcpRate(String mcpRate);
}
