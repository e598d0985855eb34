/*
 * Binds a payment-method workflow to one FragmentActivity: it loads the available methods through
 * a PaymentContextVM scoped to that activity, opens the method-selection screen, and builds
 * PaymentRequest objects from the cached selection. Results come back on three LiveData streams
 * observed with the activity as owner. Their handlers store the latest list and selected method in
 * shared fields, then notify the data or select callback. Public entry points reach the view model
 * through sendToMainTask so that work runs on the main thread. A load must succeed before
 * buildPaymentRequest(txn, scene_type) can be called, and ON_DESTROY drops all cached state and
 * the activity reference.
 */
package ca.jalvabex.android.payment.api.paymentcontext;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProvider;

import ca.jalvabex.android.payment.api.IPaymentContext;
import ca.jalvabex.android.payment.api.bean.PaymentContextParameter;
import ca.jalvabex.android.payment.api.bean.PaymentMethodResult;
import ca.jalvabex.android.payment.api.bean.PaymentRequest;
import ca.jalvabex.android.payment.model.bean.PaymentMetadataExtension;
import ca.jalvabex.android.payment.model.request.pay.PaymentPayBody;
import ca.jalvabex.android.payment.model.response.pay.PaymentMethod;
import ca.jalvabex.android.payment.model.response.pay.PaymentMethodState;
import ca.jalvabex.android.payment.model.response.pay.PaymentPreMethodList;
import ca.jalvabex.android.payment.model.response.pay.PaymentRequireBean;
import ca.jalvabex.android.payment.paymentsdkui.servieaction.PaymentHybridPayResultEntity;
import ca.jalvabex.android.payment.paymentsdkui.ui.PaymentSelMethodActivityV2;
import ca.jalvabex.android.payment.util.Base64Utils;
import ca.jalvabex.android.payment.util.GsonUtils;
import ca.jalvabex.android.payment.util.Logger.ILogger;
import ca.jalvabex.android.payment.util.Logger.LoggerUtil;
import ca.jalvabex.android.payment.util.PaymentMetadataUtils;
import ca.jalvabex.android.payment.vm.pay.PaymentContextVM;
import ca.jalvabex.android.widgets.dialog.loading.LoadingDialog;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * 前台操作：
 * 1.调用loadPaymentData 然后设置返回支付方式列表的返回数据，用于回显支付方式列表
 * 2.调用selectPaymentMethod 调起获取支付方式页面。获取支付方式
 * 3.调用buildPaymentRequest，获取支付请求参数，然后开始支付
 */

public class PaymentContext implements IPaymentContext, ILoadingCallback, LifecycleObserver {
    private final ILogger logger = LoggerUtil.instance().getLogger();
    /**
     * Bound to the main looper and used only by sendToMainTask for calls made off the main thread;
     * onDestroy sets it to null, after which such calls are dropped without running.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());
    protected FragmentActivity activity;
    private LoadingDialog loadingDialog;
    protected final PaymentContextVM viewModel;
    protected IPaymentDataCallBack paymentDataCallBack;
    protected IPaymentSelectCallBack iPaymentSelectCallBack;
    /**
     * The last request bean sent for loading. It is handed to the next PaymentRequireBean
     * constructor, and its client secret is read by showPaymentPage and getContextParameter;
     * failures and clearPaymentMethod keep it, and only onDestroy resets it.
     */
    protected PaymentRequireBean tempPaymentRequireBean;
    /**
     * Set only by a successful load in onCheckResult; null after a failed load, clearPaymentMethod
     * or destroy, and buildPaymentRequest(txn, scene_type) throws while it is null.
     */
    public PaymentPreMethodList tempPaymentMethodResult;
    /**
     * The selected method of whichever list getPaymentMethodResult converted last, so a selection
     * from the selection screen replaces the one from the load.
     */
    private PaymentMethod tempPaymentMethod;
    private PaymentMethodResult paymentMethodResult;

    /**
     * The view model must exist before initObserver and the loading callback run, so these steps
     * keep this order; ViewModelProvider returns the same PaymentContextVM to every context
     * created for the same activity.
     */
    private PaymentContext(@NonNull FragmentActivity tempActivity) {
        checkMustParamInfo(tempActivity);
        activity = tempActivity;
        viewModel = new ViewModelProvider(activity).get(PaymentContextVM.class);
        viewModel.initLoadingCallback(this);
        activity.getLifecycle().addObserver(this);
        initObserver();
    }

    private void checkMustParamInfo(@NonNull FragmentActivity tempActivity) {
        if (tempActivity == null) {
            throw new IllegalArgumentException("Illegal parameter, please check parameter");
        }
    }

    /**
     * 初始化监听
     */
    private void initObserver() {
        // Each stream is observed with the activity as lifecycle owner, so delivery pauses while
        // the activity is stopped and stops when it is destroyed.
        viewModel.getPaymentResultLiveData().observe(activity, this::onCheckResult);
        viewModel.getPaymentSelectLiveData().observe(activity, this::checkPaymentResultChange);
        viewModel.getPaymentSelectCancel().observe(activity, this::checkPaymentCancel);
    }

    /**
     * 解绑监听
     */
    @Override
    public void removeObserver() {
        // removeObservers(activity) removes every observer registered with this activity as owner
        // on these LiveData, not only the ones added by this instance.
        viewModel.getPaymentResultLiveData().removeObservers(activity);
        viewModel.getPaymentSelectLiveData().removeObservers(activity);
        viewModel.getPaymentSelectCancel().removeObservers(activity);
    }

    /**
     * 检查返回结果
     *
     * @param methodState 支付方式结果
     */
    private void onCheckResult(PaymentMethodState methodState) {
        // Any code other than SUCCESS is treated as failure. The error callback runs before the
        // cached list and selection are cleared, so it still sees the previous state;
        // tempPaymentRequireBean survives.
        if (PaymentContextState.SUCCESS.getCode() == methodState.getCode()) {
            tempPaymentMethodResult = methodState.getPaymentMethodList();
            successCallback(getPaymentMethodResult(tempPaymentMethodResult));
        } else {
            errorCallback(methodState.getCode(), methodState.getDes());
            tempPaymentMethodResult = null;
            paymentMethodResult = null;
            tempPaymentMethod = null;
        }
    }

    /**
     * 检查支付method发生变化
     *
     * @param tempPaymentMethodResult 新选择的支付方式列表
     */
    private void checkPaymentResultChange(PaymentPreMethodList tempPaymentMethodResult) {
        // Converting the new list also replaces tempPaymentMethod, even on the recharge path where
        // paymentMethodResult itself is left unchanged.
        PaymentMethodResult paymentMethodResult = getPaymentMethodResult(tempPaymentMethodResult);
        successSelectCallback(paymentMethodResult, tempPaymentMethodResult.getRechargeOrderSn());
    }

    /**
     * 取消支付上报
     *
     * @param ignored 未使用
     */
    private void checkPaymentCancel(String ignored) {
        // The string delivered by the cancel stream carries no information; only its arrival
        // matters.
        if (null != iPaymentSelectCallBack) {
            iPaymentSelectCallBack.cancel();
        }
    }

    private PaymentMethodResult getPaymentMethodResult(PaymentPreMethodList tempPaymentMethodResult) {
        // Converts the list to the public PaymentMethodResult through a Gson mapping, and as a
        // side effect caches the list's selected method. Optional.of throws NullPointerException
        // if the list is null. When both selected entries exist, the display name is copied onto
        // the result, e.g. a selected method with displayName "X" yields result.getSelected().name
        // == "X".
        PaymentMethodResult paymentMethodResult = GsonUtils.fromJson(tempPaymentMethodResult, new TypeToken<PaymentMethodResult>() {
        });
        tempPaymentMethod = Optional.of(tempPaymentMethodResult)
                .map(PaymentPreMethodList::getSelected)
                .orElse(null);
        Optional.of(tempPaymentMethodResult)
                .map(PaymentPreMethodList::getSelected)
                .map(PaymentMethod::getDisplayName)
                .ifPresent(name -> Optional.ofNullable(paymentMethodResult)
                        .map(PaymentMethodResult::getSelected)
                        .ifPresent(selected ->
                                selected.setName(name)));
        return paymentMethodResult;
    }

    /**
     * 请求网络数据
     *
     * @param paymentRequireBean 请求参数
     * @param cacheAble          是否需要回显
     * @param scene_type         支付场景
     */
    private void httpPaymentData(PaymentRequireBean paymentRequireBean, boolean cacheAble, String scene_type) {
        // The caller's bean is cached for later requests, while the view model receives
        // paymentRequireBean.clone() rather than the cached instance.
        tempPaymentRequireBean = paymentRequireBean;
        // The last argument fills the view model's scene slot; getDefaultPaymentData passes its
        // source value here, not its scene_type.
        viewModel.requestPaymentMethodData(activity.getApplicationContext(),cacheAble, paymentRequireBean.clone(), scene_type);
    }

    /**
     * 获取支付方式结果错误回调
     *
     * @param code    错误码
     * @param message 错误信息
     */
    private void errorCallback(int code, String message) {
        if (paymentDataCallBack != null) {
            paymentDataCallBack.onError(code, message);
        }
    }

    /**
     * 获取支付方式结果成功回调
     *
     * @param methodResult 支付方式结果
     */
    private void successCallback(PaymentMethodResult methodResult) {
        // The converted result is stored only when a data callback is registered; without one the
        // result is dropped, although onCheckResult has already set tempPaymentMethodResult.
        if (paymentDataCallBack != null) {
            paymentMethodResult = methodResult;
            paymentDataCallBack.onDataCallBack(methodResult);
        }
    }

    /**
     * 选择支付方式成功回调
     *
     * @param methodResult    支付方式结果
     * @param rechargeOrderSn 充值loyaltyDebitsCheck的订单号
     */
    private void successSelectCallback(PaymentMethodResult methodResult, String rechargeOrderSn) {
        if (null != iPaymentSelectCallBack) {
            // A non-empty recharge order number takes priority: only rechargeCallback fires and
            // paymentMethodResult keeps its old value; otherwise the new result is stored and
            // onSelectCallBack fires.
            if (!TextUtils.isEmpty(rechargeOrderSn)) {
                iPaymentSelectCallBack.rechargeCallback(rechargeOrderSn);
            } else {
                paymentMethodResult = methodResult;
                iPaymentSelectCallBack.onSelectCallBack();
            }
        }
    }

    /**
     * 设置回调
     *
     * @param iPaymentDataCallBack     获取支付方式的回调
     * @param iPaymentSelectCallBack 选择支付方式的回调
     */
    @Override
    public void setPaymentMethodResultCallBack(IPaymentDataCallBack iPaymentDataCallBack, IPaymentSelectCallBack iPaymentSelectCallBack) {
        // Either callback may be null, which silences that kind of notification; later calls to
        // loadPaymentData or selectPaymentMethod with a callback replace these.
        paymentDataCallBack = iPaymentDataCallBack;
        this.iPaymentSelectCallBack = iPaymentSelectCallBack;
    }

    /**
     * 获取当前业务的业务数据，然后获取支付数据
     *
     * @param bizData           业务数据
     * @param cacheAble         是否回显之前保存的支付方式
     * @param scene_type        场景类型。
     * @param iPaymentDataCallBack 支付方式结果回调
     */
    @Override
    public void loadPaymentData(String bizData, boolean cacheAble, String scene_type, IPaymentDataCallBack iPaymentDataCallBack) {
        // The callback is replaced before the load starts, so a response to an earlier load still
        // in flight is reported to this new callback.
        paymentDataCallBack = iPaymentDataCallBack;
        loadPaymentData(bizData, cacheAble, scene_type);
    }


    /**
     * 获取当前用户支付的默认Method。
     *
     * @param bizData           业务数据
     * @param scene_type        场景类型。
     * @param orderSN           订单号
     * @param cacheAble         是否回显之前保存的支付方式
     * @param source            来源
     * @param iPaymentDataCallBack 支付方式结果回调
     */
    @Override
    public void getDefaultPaymentData(String bizData, String scene_type, String orderSN, boolean cacheAble, String source, IPaymentDataCallBack iPaymentDataCallBack) {
        paymentDataCallBack = iPaymentDataCallBack;
        // The new bean is built from the previous one. Unlike loadPaymentData, an empty bizData is
        // not rejected here.
        sendToMainTask(() -> httpPaymentData(new PaymentRequireBean(bizData, orderSN, scene_type, tempPaymentRequireBean), cacheAble, source));
    }

    /**
     * 获取当前业务的业务数据，然后获取支付数据
     *
     * @param bizData           业务数据
     * @param cacheAble         是否回显之前保存的支付方式
     * @param scene_type        场景类型。
     */
    @Override
    public void loadPaymentData(String bizData, boolean cacheAble, String scene_type) {
        sendToMainTask(() -> {
            // Null or empty bizData is reported through the data callback as PARAM_ERROR instead
            // of sending a request.
            if (TextUtils.isEmpty(bizData)) {
                errorCallback(PaymentContextState.PARAM_ERROR.getCode(), PaymentContextState.PARAM_ERROR.getMessage(activity.getApplicationContext()));
            } else {
                httpPaymentData(new PaymentRequireBean(bizData, tempPaymentRequireBean), cacheAble, scene_type);
            }
        });
    }

    /**
     * 从当前页面跳转至支付方式页面。
     *
     * @param orderId  订单号
     * @param selectCallBack 选择支付方式的回调
     */
    @Override
    public void selectPaymentMethod(String orderId, IPaymentSelectCallBack selectCallBack) {
        iPaymentSelectCallBack = selectCallBack;
        selectPaymentMethod(orderId);
    }

    /**
     * 从当前页面跳转至支付方式页面。
     *
     * @param orderId  订单号
     */
    @Override
    public void selectPaymentMethod(String orderId) {
        sendToMainTask(() -> {
            viewModel.checkAndInterruptDispose();//打开支付页面之前，先检查并取消交互中的支付请求
            // Any pending loading request is interrupted before the selection screen opens, so a
            // late load result cannot overwrite a selection.
            showPaymentPage(orderId);
        });
    }

    /**
     * 跳转至支付方式列表
     *
     * @param selectCallBack 选择支付方式的回调
     */
    @Override
    public void launchPaymentMethodList(String loyaltyAmount, String bizNo, String feeId, String activityId,IPaymentSelectCallBack selectCallBack) {
        iPaymentSelectCallBack = selectCallBack;
        sendToMainTask(() -> {
            viewModel.checkAndInterruptDispose();//打开支付页面之前，先检查并取消交互中的支付请求
            // This entry point always passes an empty string where showPaymentPage would pass the
            // cached client secret, and forwards the loyalty, biz, fee and activity identifiers.
            PaymentSelMethodActivityV2.Companion.startSelMethodActivity(activity, "", loyaltyAmount, bizNo, feeId, activityId);
        });
    }

    /**
     * 清空当前的支付数据
     */
    @Override
    public void clearPaymentMethod() {
        // The view-model reset may be posted to run later, while the three fields below are
        // cleared at once on the calling thread.
        sendToMainTask(() -> viewModel.clearCurrentDispose());
        tempPaymentMethodResult = null;
        paymentMethodResult = null;
        tempPaymentMethod = null;
    }

    /**
     * 校验已选择的Method是否与缓存的一致
     *
     * @return 是否一致
     */
    @Override
    public boolean checkPaymentMethod() {
        // Compares the selected method of the loaded list with the latest cached selection. They
        // match when bizNo, feeId and payAmount are equal and either both cards are absent or both
        // have the same cardId; e.g. equal bizNo, feeId and amount 500, with only one side holding
        // a card, gives false.
        if (tempPaymentMethodResult == null || null == tempPaymentMethod || tempPaymentMethodResult.getSelected() == null) {
            return false;
        }
        PaymentMethod tempMethod = tempPaymentMethodResult.getSelected();
        if (TextUtils.equals(tempMethod.getBizNo(), tempPaymentMethod.getBizNo()) && TextUtils.equals(tempMethod.getFeeId(), tempPaymentMethod.getFeeId()) && tempMethod.getPayAmount() == tempPaymentMethod.getPayAmount()) {
            if ((tempMethod.getCard() == null && tempPaymentMethod.getCard() == null)) {
                return true;
            } else if (tempMethod.getCard() == null || tempPaymentMethod.getCard() == null) {
                return false;
            } else {
                return TextUtils.equals(tempMethod.getCard().cardId, tempPaymentMethod.getCard().cardId);
            }
        }
        return false;
    }

    /**
     * 显示支付方式页面
     *
     * @param orderId 订单号
     */
    private void showPaymentPage(String orderId) {
        // Opens the selection screen with the last request's client secret, or with "" when there
        // is no cached bean or no secret.
        Optional.ofNullable(tempPaymentRequireBean)
                .map(PaymentRequireBean::getClientSecret)
                .map(bizData -> {
                    PaymentSelMethodActivityV2.Companion.startSelMethodActivity(activity, bizData, orderId);
                    return bizData;
                }).orElseGet(() -> {
            PaymentSelMethodActivityV2.Companion.startSelMethodActivity(activity, "", orderId);
            return null;
        });
    }


    /**
     * 构造请求数据
     * 需要从前台传入的参数：
     * 1.支付场景
     * 2.txn
     *
     * @param txn       订单号
     * @param scene_type 支付场景
     * @return 支付请求
     */
    @Override
    public PaymentRequest buildPaymentRequest(String txn, String scene_type) {
        // Both checks run on the calling thread before anything is posted, so a caller gets the
        // exception directly.
        if (TextUtils.isEmpty(txn)) {
            throw new IllegalArgumentException("txn can not be null");
        }

        if (null == tempPaymentMethodResult) {
            throw new IllegalStateException("please call loadPaymentData first");
        }
        // Interrupts any pending request before building; off the main thread this is posted and
        // may run after this method returns.
        sendToMainTask(() -> viewModel.checkAndInterruptDispose());
        List<PaymentPayBody.PaymentMethod> paymentMethodList = new ArrayList<>();
        // bizNo is required, while a missing card, fee or amount falls back to "", "" and 0,
        // producing a request for a single method.
        String bizNo = Optional.ofNullable(tempPaymentMethod)
                .map(PaymentMethod::getBizNo)
                .orElseThrow(() -> new IllegalStateException("bizNo can be null，please call loadPaymentData first"));
        String cardId = Optional.ofNullable(tempPaymentMethod)
                .map(PaymentMethod::getCard)
                .map(PaymentMethod.Card::getCardId)
                .orElseGet(() -> "");
        int payAmount = Optional.ofNullable(tempPaymentMethod)
                .map(PaymentMethod::getPayAmount)
                .orElseGet(() -> 0);
        String feeId = Optional.ofNullable(tempPaymentMethod)
                .map(PaymentMethod::getFeeId)
                .orElseGet(() -> "");
        paymentMethodList.add(new PaymentPayBody.PaymentMethod(bizNo, cardId, payAmount, feeId));
        return new PaymentRequest(txn, scene_type, true).withBizMethod(paymentMethodList).withRecommendHistoryId(tempPaymentMethodResult.getRecommendHistoryId());
    }

    /**
     * Builds the request from a hybrid-page result instead of cached state, so no prior load is
     * needed; the scene is set through withSceneType while the constructor gets "".
     */
    @Override
    public PaymentRequest buildPaymentRequest(final String txn,PaymentHybridPayResultEntity resultEntity,boolean needRiskCheck,String sceneType) throws IllegalArgumentException, IllegalStateException {
        if (TextUtils.isEmpty(txn)) {
            throw new IllegalArgumentException("txn can not be null");
        }
        if (null == resultEntity) {
            throw new IllegalStateException("please call loadPaymentData first");
        }
        sendToMainTask(() -> viewModel.checkAndInterruptDispose());
        List<PaymentPayBody.PaymentMethod> paymentMethodList = new ArrayList<>();
        int iPayAmount = 0;
        // An empty amount stays 0; any other non-numeric text makes Integer.parseInt throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(resultEntity.getPayAmount())) {
            iPayAmount = Integer.parseInt(resultEntity.getPayAmount());
        }

        paymentMethodList.add(new PaymentPayBody.PaymentMethod(resultEntity.getBizNo(), resultEntity.getCardId(), iPayAmount, resultEntity.getFeeId()));
        return new PaymentRequest(txn, "", true).needRedirect(needRiskCheck).withBizMethod(paymentMethodList).withSceneType(sceneType);
    }
    /**
     * 构造包含metadata的上下文参数
     *
     * @return PaymentContextParameter
     */
    @Override
    public PaymentContextParameter getContextParameter() {
        // activity becomes null after ON_DESTROY, so this guards calls made after the host page is
        // gone.
        if (null == activity) {
            throw new IllegalStateException("activity can not be null");
        }
        PaymentContextParameter contextParameter = new PaymentContextParameter();
        // Card id, fee id and secret replace the values in the fetched metadata only when present;
        // otherwise whatever getPaymentMethodExtensionSync returned is kept.
        PaymentMetadataExtension metadata = PaymentMetadataUtils.getPaymentMetadataExtensionSync(activity.getApplicationContext());
        Optional.ofNullable(tempPaymentMethod)
                .map(PaymentMethod::getCard)
                .map(PaymentMethod.Card::getCardId)
                .ifPresent(metadata::setCardId);
        Optional.ofNullable(tempPaymentMethod)
                .map(PaymentMethod::getFeeId)
                .ifPresent(metadata::setFeeId);

        Optional.ofNullable(tempPaymentRequireBean)
                .map(PaymentRequireBean::getClientSecret)
                .ifPresent(metadata::setSecret);

        // Serialized with null fields included, then Base64-encoded on a single line before it is
        // attached as client metadata.
        String metadataJson = GsonUtils.toJsonWithNullField(metadata);
        String encodedMetadata = Base64Utils.encodeToStringNoWrap(metadataJson);
        contextParameter.setClientMetadata(encodedMetadata);
        Optional.ofNullable(tempPaymentMethod)
                .map(PaymentMethod::getBizNo)
                .ifPresent(contextParameter::setBizNo);
        return contextParameter;
    }

    /**
     * 获取用于回显的支付方式
     *
     * @return PaymentMethod
     */
    @Override
    public PaymentMethod getCachePaymentMethod() {
        // Null until a list has been converted, and again after a failed load, clearPaymentMethod
        // or destroy.
        return tempPaymentMethod;
    }

    //判断是否为主线程
    private boolean mainThread() {
        // Compares loopers, so a background thread without a looper counts as off the main thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    //发送至主线程
    private void sendToMainTask(Runnable runnable) {
        // On the main thread the task runs immediately and synchronously; otherwise it is posted
        // and runs later, or not at all once onDestroy has nulled the handler.
        if (mainThread()) {
            runnable.run();
        } else {
            Optional.ofNullable(handler).ifPresent(h -> h.post(runnable));
        }
    }

    /**
     * Invoked by the view model, which received this instance through initLoadingCallback.
     */
    @Override
    public void onLoadingStart() {
        showLoadingDialog();
    }

    @Override
    public void onLoadingEnd() {
        dismissLoadingDialog();
    }

    /**
     * The dialog is created lazily for the current activity; an exception from show() is printed
     * and otherwise ignored.
     */
    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        try {
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismissLoadingDialog() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Pending posted tasks are removed so none runs against the nulled activity; the LiveData
     * observers need no removal here because the destroyed owner detaches them.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    void onDestroy() {
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        tempPaymentRequireBean = null;
        tempPaymentMethodResult = null;
        paymentMethodResult = null;
        tempPaymentMethod = null;
        activity = null;
    }

    /**
     * The constructor is private, so this factory is the only way to create an instance.
     */
    public static class Factory {

        /**
         * 创建IPaymentContext
         *
         * @param activity 宿主页面
         * @return IPaymentContext
         */
        public static IPaymentContext createPayment(@NonNull FragmentActivity activity) {
            return new ca.jalvabex.android.payment.api.paymentcontext.PaymentContext(activity);
        }

    }
}
