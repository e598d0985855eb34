/*
 * Describes one row of the payment method picker, adding to the inherited method data a row kind,
 * an optional payload, child methods, a selection, extra titles, a bind type, a bind flag and
 * wallet details. Rows built by the title and header factories carry their kind in viewType, while
 * getItemType derives a kind from the disable flag, bind type, bind flag and biz number. The
 * wallet detail feeds both needSupplementary and the charge check that turns a disabled method
 * into a wallet charge row.
 */
package ca.jalvabex.android.payment.model.response.pay;

import java.util.List;

public class PaymentMethodInfo extends PaymentMethod {
    public static final int PAY_METHOD_SINGLE_ACCOUNT      = 1;
    public static final int PAY_METHOD_MULTI_ACCOUNT       = 2;
    public static final int PAY_METHOD_MULTI_ACCOUNT_CARD  = 3;
    public static final int PAY_METHOD_DISABLE             = 4;
    public static final int PAY_METHOD_WALLET              = 5;
    public static final int PAY_METHOD_CATEGORY_TITLE      = 6;
    public static final int PAY_METHOD_HEADER              = 7;
    public static final int PAY_METHOD_FRIEND              = 8;
    public static final int PAY_METHOD_PRE_WALLET          = 9;
    public static final int PAY_METHOD_PRE_WALLET_DISABLE  = 10;
    public static final int PAY_METHOD_WALLET_CHARGE       = 11;



    /**
     * Holds one of the PAY_METHOD_* values, set by the factories or setViewType, and is separate
     * from the value computed by getItemType.
     */
    private int viewType;  //PAY_METHOD_*
    /**
     * Payload for factory-built rows; for a title row it is the title string.
     */
    private Object data;
    private List<PaymentMethod> childrenMethodList;
    private PaymentMethod selected;
    private String rightTitle;
    private String bottomTile;
    private String bindType;
    private boolean canBind;
    private PaymentPayWalletMethod jalvabexPayDetail;

    @Override
    public String getBalanceLabel() {
        return balanceLabel;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * Leaves viewType at 0, which matches no PAY_METHOD_* constant, and data null.
     */
    public PaymentMethodInfo() {
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    private PaymentMethodInfo(int viewType, Object data) {
        this.viewType = viewType;
        this.data = data;
    }

    public PaymentMethodConfig getMethodConfig(){
        return paymentMethodGroupInfo;
    }

    public static PaymentMethodInfo createTitlePaymentMethodInfo(String title) {
        return PaymentMethodInfo.of(PAY_METHOD_CATEGORY_TITLE, title);
    }

    public static PaymentMethodInfo createHeaderPaymentMethodInfo() {
        return PaymentMethodInfo.of(PAY_METHOD_HEADER, null);
    }

    /**
     * Returns the payload only when it is a String, so a header row, whose data is null, gives
     * null.
     */
    public String getCategoryTitle() {
        return data instanceof String ? (String) data : null;
    }

    /**
     * Protected so subclasses can build rows through the private constructor.
     */
    protected static PaymentMethodInfo of(int viewType, Object data) {
        return new PaymentMethodInfo(viewType, data);
    }

    public List<PaymentMethod> getChildrenMethodList() {
        return childrenMethodList;
    }

    public PaymentMethod getSelected() {
        return selected;
    }

    public void setSelected(PaymentMethod selected) {
        this.selected = selected;
    }


    public String getRightTitle() {
        return rightTitle;
    }

    public void setRightTitle(String rightTitle) {
        this.rightTitle = rightTitle;
    }

    public String getBottomTile() {
        return bottomTile;
    }

    public String getBindType() {
        return bindType;
    }

    public boolean isCanBind() {
        return canBind;
    }

    public PaymentPayWalletMethod getJalvabexPayDetail() {
        return jalvabexPayDetail;
    }

    /**
     * False when there is no wallet detail, otherwise the detail's own flag.
     */
    public boolean needSupplementary() {
        return jalvabexPayDetail != null && jalvabexPayDetail.isNeedSupplementary();
    }

    /**
     * The checks run in a fixed order: disable, then the JALVABEX_CASH bind type, then canBind,
     * then the biz number. So a disabled JALVABEX_CASH method with a charge entry becomes
     * PAY_METHOD_WALLET_CHARGE, never PAY_METHOD_WALLET.
     */
    public int getItemType() {
        int itemType;
        if (disable) {
            if(needWalletRecharge()){
                itemType = PAY_METHOD_WALLET_CHARGE;
            } else {
                itemType = PAY_METHOD_DISABLE;
            }
        } else if ("JALVABEX_CASH".equals(bindType)){
            itemType = PAY_METHOD_WALLET;
        }else if (canBind) {
            if ("CARD".equals(bindType)) {
                itemType = PAY_METHOD_MULTI_ACCOUNT_CARD;
            } else {
                itemType = PAY_METHOD_MULTI_ACCOUNT;
            }
        } else {
            // Reached only when the method is enabled, not JALVABEX_CASH and not bindable. Two biz
            // numbers get special rows; all others are single-account rows.
            if ("FRIENDPAY_APP".equals(getBizNo())) {
                itemType = PAY_METHOD_FRIEND;
            } else if ("JALVABEX_CASH_APP".equals(getBizNo())) {
                itemType = PAY_METHOD_PRE_WALLET;
            } else {
                itemType = PAY_METHOD_SINGLE_ACCOUNT;
            }

        }

        return itemType;
    }

    /**
     * Needs both a wallet detail and a charge entry; if either is missing this gives false, and a
     * disabled method then becomes PAY_METHOD_DISABLE.
     */
    private boolean needWalletRecharge(){
        return jalvabexPayDetail != null && jalvabexPayDetail.getChargeEntry() != null;
    }
}
