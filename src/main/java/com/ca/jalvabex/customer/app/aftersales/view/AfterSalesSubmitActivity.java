/*
 * Collects an after-sales application for one order and sends it through
 * AfterSalesSubmitPresenter. The screen reads the order and refund details from the launching
 * intent and asks the presenter for the goods info. The presenter calls back
 * initAfterSalesGoodsView, which fills the goods, reason/photo, refund-account, email and tips
 * views. Photos from the gallery or camera go into the reason card, and the presenter uploads them
 * and reports each one's progress back by local path. Submitting runs the presenter's check, then
 * a confirmation dialog, then the presenter's submit, which reads getAfterSalesSubmitRequest and
 * ends in submitSuccess.
 */
package com.ca.jalvabex.customer.app.aftersales.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.view.SupportBaseActivity;
import ca.jalvabex.common.html.FTHtmlCompat;
import ca.jalvabex.common.ui.MediaSelectorBottomDialog;
import ca.jalvabex.common.ui.OnActionListener;
import ca.jalvabex.common.ui.SupportType;
import ca.jalvabex.common.ui.widgets.CommonBottomTipsDialog;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.aftersales.AfterSalesContact;
import com.ca.jalvabex.customer.app.aftersales.model.AfterSalesGoodsInfoBean;
import com.ca.jalvabex.customer.app.aftersales.presenter.AfterSalesSubmitPresenter;
import com.ca.jalvabex.customer.app.aftersales.view.card.AfterSalesGoodsListCard;
import com.ca.jalvabex.customer.app.aftersales.view.card.AfterSalesGoodsListModel;
import com.ca.jalvabex.customer.app.aftersales.view.card.RefundAccountCard;
import com.ca.jalvabex.customer.app.aftersales.view.card.RefundAccountModel;
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils;
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTracker;
import com.ca.jalvabex.customer.app.p_order.services.view.card.OrderAfterSalesReasonModel;
import com.ca.jalvabex.customer.app.p_order.services.view.card.OrderAfterSalesReasonSubmitCard;
import com.ca.jalvabex.customer.app.restaurants.dialog.DoPayDiffDialog;
import com.ca.jalvabex.model.common.CommonPromptDialogModel;
import com.ca.jalvabex.model.order.aftersale.AfterSaleApplyModel;
import com.ca.jalvabex.customer.app.aftersales.usecase.AfterSalesSubmitUseCase.AfterSalesSubmitRequest;
import com.ca.jalvabex.model.order.service.AfterSalesRefundAccountBean;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;
import com.jalvabex.ca.permission.FTPermissionManager;
import com.jalvabex.ca.permission.dialog.OnGoSettingDialogListener;
import com.jalvabex.ca.permission.dialog.OnRequestPermissionListener;
import com.jalvabex.ca.permission.model.CameraData;
import com.jalvabex.ca.permission.model.PermissionData;
import com.jalvabex.ca.picture_selector.CameraCaptureHelper;
import com.jalvabex.ca.picture_selector.OnCameraCaptureListener;
import com.jalvabex.ca.picture_selector.OnPhotosPickedListener;
import com.jalvabex.ca.picture_selector.PhotoPickerHelper;

import jalvabex.common.android.prompt.toast.FTToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as the presenter's view and as the result listener for both photo helpers, so picked or
 * captured files come straight back to this activity.
 */
public class AfterSalesSubmitActivity extends SupportBaseActivity<AfterSalesSubmitPresenter>
        implements AfterSalesContact.View,
        CusToolBar.ClickListener,
        View.OnClickListener
        , OnPhotosPickedListener<File>
        , OnCameraCaptureListener<File>{
    /**
     * Extra keys shared by both start methods and initData; the refund type passed by callers is
     * stored under SUBMIT_AFTER_TYPE.
     */
    private static final String SUBMIT_ORDER_SN = "SUBMIT_ORDER_SN";
    private static final String SUBMIT_ORDER_STATUS = "SUBMIT_ORDER_STATUS";
    private static final String SUBMIT_AFTER_TYPE = "SUBMIT_AFTER_TYPE";
    private static final String SUBMIT_AFTER_DESC = "SUBMIT_AFTER_DESC";
    private static final String SUBMIT_ORDER_SHIPPING_TYPE = "SUBMIT_ORDER_SHIPPING_TYPE";
    private static final String SUBMIT_ORDER_REFUND_TYPE = "SUBMIT_ORDER_REFUND_TYPE";
    /**
     * Public so a caller using the result launcher can read the AfterSaleApplyModel that
     * submitSuccess puts into the result intent.
     */
    public static final String INTENT_KEY_AFTER_SALE_APPLY_INFO = "INTENT_KEY_AFTER_SALE_APPLY_INFO";

    private TextView tvTips;
    private AfterSalesGoodsListCard goodsView;
    private OrderAfterSalesReasonSubmitCard reasonView;
    private EditText email;
    private RefundAccountCard mRefundAccountCardView;

    private String afterDesc;
    private String afterType;
    private String orderSn;
    private String orderStatus;
    private String shippingType;
    /**
     * Set by the presenter through initPopupTips; while it is null, showSubmitDialog shows nothing
     * and the submit request is never sent.
     */
    private CommonPromptDialogModel popupTips;

    /**
     * Both helpers are created in initData, and their results arrive through onPhotosPicked and
     * onCameraCaptureSuccess.
     */
    private PhotoPickerHelper<File> photoPickerHelper;
    private CameraCaptureHelper<File> cameraCaptureHelper;

    /**
     * Use this variant when the caller needs the outcome: a successful submit returns RESULT_OK
     * with the apply model under INTENT_KEY_AFTER_SALE_APPLY_INFO.
     */
    public static void startAfterSalesSubmitActivityForResult(ActivityResultLauncher<Intent> activityResultLauncher,
                                                              Context context,
                                                              String orderSn,
                                                              String orderStatus,
                                                              String shippingType,
                                                              String refundType,
                                                              String afterDesc) {
        Intent intent = new Intent(context,AfterSalesSubmitActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(SUBMIT_ORDER_SN,orderSn);
        bundle.putString(SUBMIT_ORDER_STATUS,orderStatus);
        bundle.putString(SUBMIT_ORDER_SHIPPING_TYPE,shippingType);
        bundle.putString(SUBMIT_AFTER_TYPE,refundType);
        bundle.putString(SUBMIT_AFTER_DESC,afterDesc);
        intent.putExtras(bundle);
        activityResultLauncher.launch(intent);
    }
    /**
     * Starts the screen without a result channel, so the caller is not told when a submit
     * succeeds.
     */
    public static void startAfterSalesSubmitActivity(Context context,
                                                              String orderSn,
                                                              String orderStatus,
                                                              String shippingType,
                                                              String refundType,
                                                              String afterDesc) {
        Intent intent = new Intent(context,AfterSalesSubmitActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(SUBMIT_ORDER_SN,orderSn);
        bundle.putString(SUBMIT_ORDER_STATUS,orderStatus);
        bundle.putString(SUBMIT_ORDER_SHIPPING_TYPE,shippingType);
        bundle.putString(SUBMIT_AFTER_TYPE,refundType);
        bundle.putString(SUBMIT_AFTER_DESC,afterDesc);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean supportAutoSize() {
        return false;
    }

    @Override
    protected IPresenter.Factory<AfterSalesSubmitPresenter> createFactory() {
        return AfterSalesSubmitPresenter::new;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_after_sales_submit;
    }

    /**
     * The back callback is registered before the views are looked up, so system back always goes
     * through handlePageBack.
     */
    @Override
    protected void initView(Bundle s) {
        initBackPressed();

        CusToolBar cusToolBar = findViewById(R.id.submit_cus_title);
        cusToolBar.setCenterTitle(R.string.title_afterSalesSubmit);
        cusToolBar.setTitleClickListener(this);

        tvTips = findViewById(R.id.tv_tips);
        goodsView = findViewById(R.id.submit_goods_view);
        reasonView = findViewById(R.id.submit_reason_view);
        reasonView.setCameraPhotoClickListener(cameraClickListener);
        email = findViewById(R.id.submit_email);
        findViewById(R.id.submit_applications_button).setOnClickListener(this);
        mRefundAccountCardView = findViewById(R.id.refund_account_card_view);
        // A non-null bundle means the activity was recreated, and the refund account card
        // dismisses any dialog that the fragment manager restored.
        if(s != null){
            mRefundAccountCardView.dismissRestoredDialog(getSupportFragmentManager());
        }
    }

    private void initBackPressed() {
        // The callback is created enabled, so the system back gesture never finishes the page
        // directly; it always shows the exit confirmation first.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handlePageBack();
            }
        });
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // The extras are read before the goods request because the presenter needs orderSn and
        // afterType to load the goods.
        afterType = getIntent().getStringExtra(SUBMIT_AFTER_TYPE);
        orderSn = getIntent().getStringExtra(SUBMIT_ORDER_SN);
        shippingType = getIntent().getStringExtra(SUBMIT_ORDER_SHIPPING_TYPE);
        orderStatus = getIntent().getStringExtra(SUBMIT_ORDER_STATUS);
        afterDesc = getIntent().getStringExtra(SUBMIT_AFTER_DESC);
        getSupportPresenter().requestAfterSalesGoods(orderSn, afterType);
        photoPickerHelper = PhotoPickerHelper.with(File.class,this).setOnResultListener(this);
        cameraCaptureHelper = CameraCaptureHelper.with(File.class,this).setOnResultListener(this);
    }


    /**
     * clickCameraPhoto receives the number of photos the reason card still accepts, and that
     * number becomes the picker's maximum selection. reloadPhoto sends an already chosen local
     * path to the presenter again for upload.
     */
    private final OrderAfterSalesReasonSubmitCard.CameraPhotoClickListener cameraClickListener = new OrderAfterSalesReasonSubmitCard.CameraPhotoClickListener() {
        @Override
        public void clickCameraPhoto(int allowedCount) {
            showPickPhotoDialog(allowedCount);
        }

        @Override
        public void reloadPhoto(String imagePath) {
            getSupportPresenter().uploadingPhoto(AfterSalesSubmitActivity.this, imagePath);
        }
    };

    @Override
    public void onLeftClickCallback() {
        handlePageBack();
    }

    @Override
    public void onRightClickCallback() {
    }

    @Override
    public void initAfterSalesGoodsView(AfterSalesGoodsInfoBean goods) {
        // Fills every card from one bean. It runs when the presenter delivers the goods info, and
        // it overwrites whatever email the user had already typed.
        goodsView.updateViewWithData(new AfterSalesGoodsListModel(goods.getTotalAmount(), goods.getCurrency(),
                goods.getGoodsInfos(), goods.getRefundInstruction()));
        // at most 3 photos can be attached
        reasonView.updateViewWithData(new OrderAfterSalesReasonModel(getString(R.string.afterSales_reason),
                goods.getPlaceholderStr(),
                3,
                goods.getRefundReasonCharLimit()));
        AfterSalesRefundAccountBean refundableAccountDto = goods.getRefundableAccountDto();
        // With no refundable account in the bean, the card receives a null model.
        if (refundableAccountDto != null){
            // A null account option list is replaced by an empty list, so the card always gets a
            // non-null list of options.
            mRefundAccountCardView.updateViewWithData(new RefundAccountModel(
                    goods.getRefundableAccountDto().getRefundAccountkeyName(),
                    goods.getRefundableAccountDto().getRefundAccountValueDesc(),
                    goods.getRefundableAccountDto().getAccountOptions() == null ? new ArrayList<>() : goods.getRefundableAccountDto().getAccountOptions(),
                    goods.getRefundableAccountDto().getSelectRefundAccountTitle()
            ));
        }else{
            mRefundAccountCardView.updateViewWithData(null);
        }
        initEmail(goods.getEmail());
        initTopTips(goods.getTopTips());
    }

    @Override
    public void initPopupTips(CommonPromptDialogModel popupTips) {
        // The dialog model is only stored here; it is shown later, when the user taps submit and
        // the presenter's check passes.
        this.popupTips = popupTips;
    }

    private void initTopTips(String topTips) {
        // Null or empty tips hide the banner. Otherwise the text is parsed as HTML with flag 0 and
        // the banner is shown.
        if (TextUtils.isEmpty(topTips)) {
            tvTips.setVisibility(View.GONE);
        } else {
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText(FTHtmlCompat.INSTANCE.fromHtml(topTips, 0));
        }
    }

    @Override
    public void uploadFileSuccess(String imagePath, String localPath) {
        // Upload callbacks are keyed by the local path, so the reason card can match each result
        // to the photo entry it already displays.
        reasonView.addSuccessfullyPhotos(imagePath, localPath);
    }

    @Override
    public void uploadFailed(String localPath) {
        reasonView.addPhotoFailed(localPath);
    }

    @Override
    public void startUpload(String localPath) {
        reasonView.startUploadPhoto(localPath);
    }

    /**
     * Shows a success toast, returns the apply model to the caller as RESULT_OK, and closes the
     * screen.
     */
    @Override
    public void submitSuccess(AfterSaleApplyModel afterSaleApplyModel) {
        FTToast.INSTANCE.showToast(this,getResources().getString(R.string.after_sale_submit_success));
        Intent intent = new Intent();
        intent.putExtra(INTENT_KEY_AFTER_SALE_APPLY_INFO,afterSaleApplyModel);
        this.setResult(Activity.RESULT_OK,intent);
        this.finish();
    }

    @Override
    public AfterSalesSubmitRequest getAfterSalesSubmitRequest() {
        // Builds one request that each card fills with its own fields. Afterwards the email is
        // added with leading and trailing spaces trimmed, and the refund type is taken from the
        // launching intent.
        AfterSalesSubmitRequest request = new AfterSalesSubmitRequest();
        request.setOrderSn(orderSn);
        goodsView.getAfterSalesSubmitRequest(request);
        reasonView.getAfterSalesSubmitRequest(request);
        mRefundAccountCardView.getAfterSalesSubmitRequest(request);
        request.setEmail(email.getText().toString().trim());
        request.setRefundType(afterType);
        return request;
    }

    @Override
    public void showDoPayDiffDialog(String contentDesc, AfterSalesGoodsInfoBean goodsInfoBean) {
        // Nothing is shown when the goods bean is null or the description is empty. Once the
        // dialog is shown, either of its buttons finishes this activity.
        if (goodsInfoBean == null || TextUtils.isEmpty(contentDesc)){
            return;
        }
        DoPayDiffDialog doPayDiffDialog = new DoPayDiffDialog(this,contentDesc,goodsInfoBean.getOrderSn());
        doPayDiffDialog.setDialogBtnClickListener(new DoPayDiffDialog.OnPayDialogClickListener() {
            @Override
            public void onLeftBtnClickListener() {
                finish();
            }

            @Override
            public void onRightBtnClickListener() {
                finish();
            }
        });
        doPayDiffDialog.showDialog();
    }

    @Override
    public void displayRefundAccountDialog() {
        // Simulates a tap on the refund account card, so the card runs its own click handling,
        // which lets the presenter bring up account selection.
        mRefundAccountCardView.performClick();
    }

    @Override
    public Boolean CheckPhotoUrls() {
        // Delegates to the reason card with the flag set to true; the result tells the presenter
        // whether the photo URLs pass the card's check.
        return reasonView.checkPhotoUrls(true);
    }


    private void initEmail(String e) {
        email.setText(e);
    }

    private void showBackPressedDialog() {
        // Cancel keeps the user on the page and confirm finishes it. The lambdas return null
        // because the dialog's callback type returns a value.
        CommonBottomTipsDialog.showDialog(getSupportFragmentManager(), this,
                new CommonPromptDialogModel(
                        getResources().getString(R.string.afterSales_exitAfterSalesSubmitTitle),
                        getResources().getString(R.string.afterSales_exitAfterSalesSubmitContent),
                        getResources().getString(R.string.dialogBtn_cancel),
                        getResources().getString(R.string.dialogBtn_confirm)
                ),
                () -> null,
                () -> {
                    finish();
                    return null;
                }
        );
    }

    /**
     * Taking a photo first asks for the CAMERA permission and starts the camera only in onSuccess.
     * Choosing from the gallery starts the picker, limited to count files.
     */
    private void showPickPhotoDialog(int count) {
        MediaSelectorBottomDialog.showDialog(getSupportFragmentManager(),
                this, SupportType.IMAGE, new OnActionListener() {
                    @Override
                    public void onTakeAction() {
                        FTPermissionManager permissionManager = new FTPermissionManager();
                        String[] permissionArr = new String[]{Manifest.permission.CAMERA};
                        String permissionDescription = getResources().getString(R.string.dialogDesc_photoPermission);
                        permissionManager.request(
                                getSupportFragmentManager(),
                                new CameraData(permissionArr, permissionDescription),
                                new OnRequestPermissionListener() {
                                    @Override
                                    public void onSuccess(PermissionData permissionData) {
                                        cameraCaptureHelper.launch();
                                    }

                                    @Override
                                    public void onFailed(PermissionData permissionData, int errorCode, String errorInfo) {
                                    }

                                    @Override
                                    public void onComplete(PermissionData permissionData) {

                                    }
                                },
                                new OnGoSettingDialogListener() {
                                    @Override
                                    public void onShowDialog() {

                                    }

                                    @Override
                                    public void onClickCancel() {

                                    }

                                    @Override
                                    public void onClickSettings() {

                                    }
                                });
                    }

                    @Override
                    public void onSelectAction() {
                        photoPickerHelper.setMaxSelectCount(count).launch();
                    }
                }
        );
    }

    private void handlePageBack() {
        // The analytics event is logged on every back attempt, before the user decides in the
        // dialog whether to leave.
        showBackPressedDialog();
        GrowingIOUtils.initGrowingIo(GioBaseEventTracker.orderInfoPageBackIconClick(shippingType,orderSn));
    }

    @Override
    public void onClick(View view) {
        // The submit analytics event is logged on every tap, even when the presenter's check fails
        // and no dialog appears.
        if (view.getId() == R.id.submit_applications_button) {
            if (getSupportPresenter().canAfterSalesSubmit(this)) {
                showSubmitDialog();
            }
            GrowingIOUtils.initGrowingIo(GioBaseEventTracker.orderInfoPageSubmitIconClick(shippingType,orderSn));
        }
    }

    private void showSubmitDialog() {
        // The submit request is sent only from the dialog's first callback; the second callback
        // just closes the dialog.
        if (popupTips != null) {
            CommonBottomTipsDialog.showDialog(getSupportFragmentManager(), this, popupTips,
                    () -> {
                        getSupportPresenter().requestAfterSalesSubmit(this);
                        return null;
                    }, () -> {
                        return null;
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,  Intent data) {
        // The result goes to the picker helper first, then to the camera helper; if a helper is
        // null, the method returns at that point and skips any helper after it.
        super.onActivityResult(requestCode, resultCode, data);
        if (photoPickerHelper != null){
            photoPickerHelper.handleActivityResult(requestCode, resultCode, data);
        }else{
            return;
        }
        if (cameraCaptureHelper != null){
            cameraCaptureHelper.handleActivityResult(requestCode, resultCode, data);
        }else{
            return;
        }
    }

    @Override
    public void onPhotosPickedCancel() {

    }

    @Override
    public void onCameraCaptureCancel() {

    }

    public void noCameraPermission() {

    }

    @Override
    public void onCameraCaptureSuccess(File camera) {
        // The single captured file is wrapped in a list, so it takes the same path through the
        // reason card as picked photos.
        ArrayList<File> files = new ArrayList<>(Collections.singletonList(camera));
        // Only the files that updatePhotoView returns are uploaded, and entries that are null or
        // have an empty path are skipped.
        List<File> imagePaths = reasonView.updatePhotoView(files);
        for (File image : imagePaths) {
            if (image != null && !TextUtils.isEmpty(image.getPath()))
                getSupportPresenter().uploadingPhoto(this, image.getPath());
        }
    }

    @Override
    public void onPhotosPicked(List<? extends File> result) {
        // An empty or missing pick result leaves the reason card and the uploads untouched.
        if (!CollectionUtils.checkCollectionEmpty(result)){
            List<File> imagePaths = reasonView.updatePhotoView(result);
            for (File image : imagePaths) {
                if (image != null && !TextUtils.isEmpty(image.getPath()))
                    getSupportPresenter().uploadingPhoto(this, image.getPath());
            }
        }
    }

    @Override
    public LifecycleOwner getPageLifecycleOwner() {
        return this;
    }
}
