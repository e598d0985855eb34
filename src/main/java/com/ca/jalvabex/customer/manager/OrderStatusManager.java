/*
 * Checks whether an order's status string equals one of a fixed set of order statuses, and
 * supplies labels for order action buttons. Each is* check asks the nested OrderStatusStr for two
 * strings built from one status resource id, one through LanguageUtil.getStringToEnglish and one
 * through getStringToChinese. It returns true if the status equals either, so a status sent in
 * either language is recognised. OrderQuickBtn instead reads its labels straight from the
 * context's resources. Both nested helpers are inner classes that read the outer context field, so
 * that context must stay usable for as long as they are called.
 */
package com.ca.jalvabex.customer.manager;

import android.content.Context;
import android.text.TextUtils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.utils.LanguageUtil;

/**
 * Holds one Context for every lookup and caches only the two helper objects, never the strings, so
 * each check reads the resources again.
 */
public class OrderStatusManager {

    /**
     * Set once in the constructor and never null-checked; a null context makes any OrderQuickBtn
     * lookup throw on getResources().
     */
    private Context context;
    private OrderStatusStr orderStatusStr;
    private OrderQuickBtn orderQuickBtn;

    public OrderStatusManager(Context context) {
        this.context = context;
    }

    public OrderQuickBtn getOrderQuickBtn() {
        // Created on first use and then reused; the helper holds no state of its own beyond its
        // link to this manager.
        if (orderQuickBtn == null) {
            orderQuickBtn = new OrderQuickBtn();
        }
        return orderQuickBtn;
    }

    public OrderStatusStr getOrderStatusStr() {
        // Same lazy creation as getOrderQuickBtn; every is* method below reaches the status
        // strings through this getter.
        if (orderStatusStr == null) {
            orderStatusStr = new OrderStatusStr();
        }
        return orderStatusStr;
    }

    public boolean isPreparingPay(String status) {
        // Both comparisons use TextUtils.equals, which for strings is an exact, case-sensitive
        // match with no trimming, so a status with a trailing space or different letter case
        // matches neither language. For example, if the server sends the Chinese text of this
        // status, the first comparison fails and the second returns true. Each call performs two
        // fresh resource lookups.
        return TextUtils.equals(getOrderStatusStr().getPreparingPayStrEn(), status) ||
                TextUtils.equals(getOrderStatusStr().getPreparingPayStrCh(), status);
    }

    public boolean isPreparingReceiveOrder(String status) {
        return TextUtils.equals(getOrderStatusStr().getPreparingOrderStrEn(),
                status) || TextUtils.equals(getOrderStatusStr().getPreparingOrderStrCh(),
                status);
    }

    public boolean isHaveOrder(String status) {
        return TextUtils.equals(getOrderStatusStr().getHaveOrderStrEn(),
                status) || TextUtils.equals(getOrderStatusStr().getHaveOrderStrCh(),
                status);
    }

    /**
     * Uses a different resource id from isPreparingReceiveOrder, so a status that matches one of
     * the two matches the other only if their resource texts are identical.
     */
    public boolean isMerchantPreparingReceiveOrder(String status) {
        return TextUtils.equals(getOrderStatusStr().getMerchantPreparingOrderStrEn(), status) ||
                TextUtils.equals(getOrderStatusStr().getMerchantPreparingOrderStrCh(), status);

    }
    public boolean isPreparingGoods(String status) {
        return TextUtils.equals(getOrderStatusStr().getPreparingGoodsStrEn(),
                status) || TextUtils.equals(getOrderStatusStr().getPreparingGoodsStrCh(),
                status);
    }

    public boolean isPreparingDelivery(String status) {
        return TextUtils.equals(getOrderStatusStr().getPreparingDeliveryStrEn(),
                status) || TextUtils.equals(getOrderStatusStr().getPreparingDeliveryStrCh(),
                status);
    }

    /**
     * Reads orderStatus_delivering, while isDeliveryGoods reads orderStatus_deliveryGoods; these
     * are separate checks, and a caller must use the one whose resource text the incoming status
     * uses.
     */
    public boolean isDelivering(String status) {
        return TextUtils.equals(getOrderStatusStr().getDeliveringStrEn(), status) ||
                TextUtils.equals(getOrderStatusStr().getDeliveringStrCh(), status);
    }

    public boolean isTimeToPickUp(String status) {
        return TextUtils.equals(getOrderStatusStr().getTimeToPickUpStrEn(), status) ||
                TextUtils.equals(getOrderStatusStr().getTimeToPickUpStrCh(), status);
    }

    // 正在购买
    public boolean isBuying(String status) {
        return TextUtils.equals(getOrderStatusStr().getBuyingStrEn(),
                status) || TextUtils.equals(getOrderStatusStr().getBuyingStrCh(), status);
    }

    // 去取货
    public boolean isPickUpGoods(String status) {
        return TextUtils.equals(getOrderStatusStr().getPickUpGoodsStrEn(),
                status) || TextUtils.equals(getOrderStatusStr().getPickUpGoodsStrCh(), status);
    }

    // 正在送货
    public boolean isDeliveryGoods(String status) {
        return TextUtils.equals(getOrderStatusStr().getDeliveryGoodsStrEn(),
                status) || TextUtils.equals(getOrderStatusStr().getDeliveryGoodsStrCh(), status);
    }

    // 已完成
    public boolean isCompleted(String status) {
        return TextUtils.equals(getOrderStatusStr().getCompletedStrEn(),
                status) || TextUtils.equals(getOrderStatusStr().getCompletedStrCh(), status);
    }

    // 订单取消
    public boolean isCanceled(String status) {
        return TextUtils.equals(getOrderStatusStr().getCanceledStrEn(),
                status) || TextUtils.equals(getOrderStatusStr().getCanceledStrCh(), status);
    }

    public boolean isWaitingCutOff(String status){
        return TextUtils.equals(getOrderStatusStr().getWaitingCutOffStrEn(),status) ||
                TextUtils.equals(getOrderStatusStr().getWaitingCutOffStrCh(),status);
    }


    /**
     * The extra parentheses do not change the result; this is the same either-language test used
     * by every other check.
     */
    public boolean isAlreadyCutOff(String status){
        return (TextUtils.equals(getOrderStatusStr().getAlreadyCutOffStrEn(),status) ||
                TextUtils.equals(getOrderStatusStr().getAlreadyCutOffStrCh(),status));
    }

    /**
     * Turns each status into a pair of strings taken from one resource id. Nothing is cached, so
     * every getter performs a new lookup each time it is called.
     */
    public class OrderStatusStr {
        // 准备支付
        public String getPreparingPayStrEn() {
            return getOrderStatusStrEn(R.string.orderStatus_preparingPay);
        }

        public String getPreparingPayStrCh() {
            return getOrderStatusStrCh(R.string.orderStatus_preparingPay);
        }

        // 准备接单
        public String getPreparingOrderStrEn() {
            return getOrderStatusStrEn(R.string.orderStatus_preparingReceiveOrder);
        }

        public String getPreparingOrderStrCh() {
            return getOrderStatusStrCh(R.string.orderStatus_preparingReceiveOrder);
        }

        public String getHaveOrderStrEn() {
            return getOrderStatusStrEn(R.string.orderStatus_haveOrder);
        }

        public String getHaveOrderStrCh() {
            return getOrderStatusStrCh(R.string.orderStatus_haveOrder);
        }

        //商家：正在接单中
        public String getMerchantPreparingOrderStrEn() {
            return getOrderStatusStrEn(R.string.orderStatus_preparingMerchantReceiveOrder);
        }

        public String getMerchantPreparingOrderStrCh() {
            return getOrderStatusStrCh(R.string.orderStatus_preparingMerchantReceiveOrder);
        }

        // 准备备货
        public String getPreparingGoodsStrEn() {
            return getOrderStatusStrEn(R.string.orderStatus_preparingGoods);
        }

        public String getPreparingGoodsStrCh() {
            return getOrderStatusStrCh(R.string.orderStatus_preparingGoods);
        }

        // 准备送货
        public String getPreparingDeliveryStrEn() {
            return getOrderStatusStrEn(R.string.orderStatus_preparingDelivery);
        }

        public String getPreparingDeliveryStrCh() {
            return getOrderStatusStrCh(R.string.orderStatus_preparingDelivery);
        }

        // 正在送货
        public String getDeliveringStrEn() {
            return getOrderStatusStrEn(R.string.orderStatus_delivering);
        }

        public String getDeliveringStrCh() {
            return getOrderStatusStrCh(R.string.orderStatus_delivering);
        }

        // 取货时间
        public String getTimeToPickUpStrEn() {
            return getOrderStatusStrEn(R.string.orderStatus_timeToPickUp);
        }

        public String getTimeToPickUpStrCh() {
            return getOrderStatusStrCh(R.string.orderStatus_timeToPickUp);
        }

        // 正在购买
        public String getBuyingStrEn() {
            return getOrderStatusStrEn(R.string.orderStatus_buying);
        }

        public String getBuyingStrCh() {
            return getOrderStatusStrCh(R.string.orderStatus_buying);
        }

        // 去取货
        public String getPickUpGoodsStrEn() {
            return getOrderStatusStrEn(R.string.orderStatus_pickUpGoods);
        }

        public String getPickUpGoodsStrCh() {
            return getOrderStatusStrCh(R.string.orderStatus_pickUpGoods);
        }

        // 正在送货
        public String getDeliveryGoodsStrEn() {
            return getOrderStatusStrEn(R.string.orderStatus_deliveryGoods);
        }

        public String getDeliveryGoodsStrCh() {
            return getOrderStatusStrCh(R.string.orderStatus_deliveryGoods);
        }

        // 已完成
        public String getCompletedStrEn() {
            return getOrderStatusStrEn(R.string.orderStatus_completed);
        }

        public String getCompletedStrCh() {
            return getOrderStatusStrCh(R.string.orderStatus_completed);
        }

        // 订单取消
        public String getCanceledStrEn() {
            return getOrderStatusStrEn(R.string.orderStatus_canceled);
        }

        public String getCanceledStrCh() {
            return getOrderStatusStrCh(R.string.orderStatus_canceled);
        }

        public String getWaitingCutOffStrEn(){
            return getOrderStatusStrEn(R.string.orderStatus_waitingCutOff);
        }

        public String getWaitingCutOffStrCh(){
            return getOrderStatusStrCh(R.string.orderStatus_waitingCutOff);
        }

        public String getAlreadyCutOffStrEn(){
            return getOrderStatusStrEn(R.string.orderStatus_alreadyCutOff);
        }

        public String getAlreadyCutOffStrCh(){
            return getOrderStatusStrCh(R.string.orderStatus_alreadyCutOff);
        }

        /**
         * Shared by every English getter; it passes the outer context and the given id to
         * LanguageUtil unchanged.
         */
        private String getOrderStatusStrEn(int res_id) {
            return LanguageUtil.getStringToEnglish(context, res_id);
        }

        /**
         * Chinese counterpart of getOrderStatusStrEn, with the same context and the same resource
         * id.
         */
        private String getOrderStatusStrCh(int res_id) {
            return LanguageUtil.getStringToChinese(context, res_id);
        }
    }

    /**
     * Supplies action button labels from the context's own resources, so each label follows
     * whatever language those resources resolve to, unlike the status strings, which are fetched
     * once per language.
     */
    public class OrderQuickBtn {
        public String getTrackOrderStr(){
            return getOrderStatusStr(R.string.orderBtn_trackOrder);
        }

        public String getCancelOrderStr(){
            return getOrderStatusStr(R.string.orderBtn_cancelOrder);
        }

        public String getOnlinePayStr(){
            return getOrderStatusStr(R.string.orderBtn_onlinePay);
        }

        public String getPayDiffStr(){
            return getOrderStatusStr(R.string.orderBtn_payDiff);
        }

        public String getToPayStr(){
            return getOrderStatusStr(R.string.orderBtn_toPay);
        }

        public String getLookStatusStr(){
            return getOrderStatusStr(R.string.orderBtn_lookStatus);
        }

        public String getEvaluateStr(){
            return getOrderStatusStr(R.string.orderBtn_evaluate);
        }

        public String getOrderAgainStr(){
            return getOrderStatusStr(R.string.orderBtn_orderAgain);
        }

        public String getNeedReceiptsStr(){
            return getOrderStatusStr(R.string.orderBtn_needReceipts);
        }

        /**
         * Resources.getString throws Resources.NotFoundException for an unknown id; every caller
         * in this class passes a fixed R.string id.
         */
        private String getOrderStatusStr(int resId){
            return context.getResources().getString(resId);
        }
    }

}
