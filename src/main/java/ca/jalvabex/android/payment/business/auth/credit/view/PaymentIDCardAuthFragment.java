/*
 * Lets the user photograph an ID card, upload it through a view model shared with the host
 * activity, and submit the uploaded material as risk-auth info for one transaction. The arguments
 * built by newInstance give the transaction number and form info, and initView subscribes to the
 * view model's photo-upload, business-error and upload-result live data. A photo passes from
 * onSuccess to startUploadImage, comes back as an upload result in showImage, and is then sent by
 * submit. handleUploadResult turns the server status into a value posted on the view model's
 * auth-type live data. The captured local file is deleted when the image is cleared and when the
 * fragment is destroyed.
 */
package ca.jalvabex.android.payment.business.auth.credit.view;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import ca.jalvabex.android.camera.CameraManager;
import ca.jalvabex.android.camera.helper.FileHelper;
import ca.jalvabex.android.payment.R;
import ca.jalvabex.android.payment.business.auth.credit.view.dialog.PaymentIDCardTipDialog;
import ca.jalvabex.android.payment.databinding.PaymentFragmentIdcardAuthBinding;
import ca.jalvabex.android.payment.dropin.base.PaymentBaseFragment;
import ca.jalvabex.android.payment.model.bean.PaymentAuthResultBean;
import ca.jalvabex.android.payment.model.bean.PaymentBizErrorResultBean;
import ca.jalvabex.android.payment.model.request.auth.PaymentAuthUploadRequest;
import ca.jalvabex.android.payment.model.request.auth.PaymentRiskAuthInfo;
import ca.jalvabex.android.payment.model.response.auth.PaymentAuthUploadResultBean;
import ca.jalvabex.android.payment.model.response.auth.PaymentIDCardFormInfo;
import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDK;
import ca.jalvabex.android.payment.track.PaymentTrackControl;
import ca.jalvabex.android.payment.util.CusToast;
import ca.jalvabex.android.payment.util.PermissionUtils;
import ca.jalvabex.android.payment.vm.auth.PaymentCreditAuthVM;
import ca.jalvabex.android.widgets.dialog.impl.PromptDialog;
import ca.jalvabex.lib_net.ftupload.base.UploadDataResult;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentIDCardAuthFragment extends PaymentBaseFragment<PaymentFragmentIdcardAuthBinding>
        implements CameraManager.OnTakePictureListener {

    public static final String TAG = "PaymentIDCardAuthFragment";
    /**
     * Copied from the form info, then sent both in the submit request and in the finish result
     * posted by handleUploadResult.
     */
    private String payAuthType;
    private String txn;
    private PaymentIDCardFormInfo paymentIDCardFormInfo;
    /**
     * Local path of the last captured photo with its file protocol stripped; showImage displays it
     * and deleteImage removes it.
     */
    private String localUrl;

    /**
     * Last upload result from the view model; submit goes ahead only while its material id is
     * non-empty, and clearUploadData blanks its fields instead of dropping it.
     */
    private UploadDataResult uploadDataResult;
    private PaymentCreditAuthVM paymentCreditAuthVM;
    /**
     * Set on the first take-picture tap, so a later tap can tell a permanent camera denial apart
     * from a permission that has never been requested.
     */
    private boolean cameraPermissionRequested;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // The provider is keyed on the activity, so this fragment and other screens in the same
        // activity share one view model and its live data.
        paymentCreditAuthVM = new ViewModelProvider(getActivity()).get(PaymentCreditAuthVM.class);
        paymentCreditAuthVM.getPhotoUploadLive().observe(this, this::showImage);
        paymentCreditAuthVM.getBizErrorLive().observe(this, this::onBizError);
        paymentCreditAuthVM.getUploadResultLive().observe(this, this::handleUploadResult);
        // With no arguments, txn, the form info and payAuthType stay null and the page keeps the
        // layout's default text.
        if (getArguments() != null) {
            txn = getArguments().getString("key_payment_auth_txn");
            paymentIDCardFormInfo =
                    (PaymentIDCardFormInfo)
                            getArguments()
                                    .getSerializable("key_payment_auth_idcard_info");
            if (paymentIDCardFormInfo != null) {
                payAuthType = paymentIDCardFormInfo.getAuthType();
            }
            initPageInfo();
        }
        addClickViews(
                mViewBinding.tvIdcardTips,
                mViewBinding.llTakePic,
                mViewBinding.ivClear,
                mViewBinding.tvAuthBankcardSubmit);
    }

    /**
     * Status 0 posts IDCARD_FINISH with the auth type, and status 1 posts CANCEL. Any other
     * status, for example 2 with an alert message, only shows a toast and leaves the user on this
     * page.
     */
    private void handleUploadResult(PaymentAuthUploadResultBean resultBean) {
        if (resultBean == null) {
            return;
        }
        if (resultBean.getStatus() == 0) {
            PaymentAuthResultBean bean = new PaymentAuthResultBean("IDCARD_FINISH");
            bean.cardAuthType = payAuthType;
            paymentCreditAuthVM.getAuthTypeLive().setValue(bean);
        } else if (1 == resultBean.getStatus()) {
            paymentCreditAuthVM
                    .getAuthTypeLive()
                    .setValue(new PaymentAuthResultBean("CANCEL"));
        } else {
            if (resultBean.getAlertMsg() != null) {
                CusToast.showToast(getActivity(), resultBean.getAlertMsg().getTipMsg());
            }
        }
    }

    /**
     * Each text replaces the layout default only when it is non-empty, so a null or empty field
     * keeps the default.
     */
    private void initPageInfo() {
        if (paymentIDCardFormInfo != null) {
            if (!TextUtils.isEmpty(paymentIDCardFormInfo.getTitle())) {
                mViewBinding.tvIdcardTitle.setText(paymentIDCardFormInfo.getTitle());
            }
            if (!TextUtils.isEmpty(paymentIDCardFormInfo.getChartDesc())) {
                mViewBinding.tvIdcardDes.setText(paymentIDCardFormInfo.getChartDesc());
            }
            if (!TextUtils.isEmpty(paymentIDCardFormInfo.getTips())) {
                mViewBinding.tvIdcardContent.setText(paymentIDCardFormInfo.getTips());
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    protected PaymentFragmentIdcardAuthBinding initBinding(
            LayoutInflater inflater, ViewGroup container) {
        return PaymentFragmentIdcardAuthBinding.inflate(getLayoutInflater());
    }

    /**
     * These keys must match the ones initView reads, or the fragment opens with no transaction or
     * form info.
     */
    public static PaymentIDCardAuthFragment newInstance(
            String txn, PaymentIDCardFormInfo paymentIDCardFormInfo) {
        PaymentIDCardAuthFragment fragment = new PaymentIDCardAuthFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(
                "key_payment_auth_idcard_info", paymentIDCardFormInfo);
        bundle.putString("key_payment_auth_txn", txn);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the binding's views, and taps on other views are
        // ignored.
        if (view == mViewBinding.tvIdcardTips) {
            // The analytics event is sent only when the SDK config has a feature provider.
            if (FTPaymentSDK.INSTANCE.getPaymentConfig().getFeatureProvider() != null) {
                FTPaymentSDK.INSTANCE
                        .getPaymentConfig()
                        .getFeatureProvider()
                        .analyse("PayVerifyPageIconClick", null);
            }
            showTipDialog();
        } else if (view == mViewBinding.llTakePic) {
            takePicture();
        } else if (view == mViewBinding.ivClear) {
            clearImage();
        } else if (view == mViewBinding.tvAuthBankcardSubmit) {
            submit();
        }
    }

    private void submit() {
        // A material id exists only after a successful upload, and after clearUploadData it is an
        // empty string, so submitting at that point only shows the check-error toast.
        if (uploadDataResult != null && !TextUtils.isEmpty(uploadDataResult.getMaterialId())) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("materialId", uploadDataResult.getMaterialId());
                jsonObject.put("objectKey", uploadDataResult.getUrl());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            PaymentAuthUploadRequest request = new PaymentAuthUploadRequest();
            PaymentRiskAuthInfo authInfo = new PaymentRiskAuthInfo();
            authInfo.payAuthType = payAuthType;
            // The photo is sent as a JSON string such as {"materialId":"m1","objectKey":"u1"},
            // where objectKey is the upload result's url.
            authInfo.cardPhotoJson = jsonObject.toString();
            request.setTxnNo(txn);
            request.setRiskAuthInfo(authInfo);
            paymentCreditAuthVM.uploadAuthInfo(getActivity(), request);
        } else {
            CusToast.showToast(
                    getActivity(), getString(R.string.payment_auth_idcard_upload_check_error));
        }
    }

    private void showTipDialog() {
        // Without form info, a tap on the tips view only sends the analytics event.
        if (paymentIDCardFormInfo != null) {
            new PaymentIDCardTipDialog.Builder(getActivity())
                    .setTitle(paymentIDCardFormInfo.getSampleTitle())
                    .setUrl(paymentIDCardFormInfo.getSamplePhoto())
                    .setButton(paymentIDCardFormInfo.getSampleButton())
                    .show();
        }
    }

    private void showImage(UploadDataResult dataResult) {
        // The result is stored even when it is null or has no temp URL, and in that case submit's
        // check fails.
        this.uploadDataResult = dataResult;
        if (dataResult != null && !TextUtils.isEmpty(dataResult.getTempFileUrl())) {
            mViewBinding.llExample.setVisibility(View.GONE);
            mViewBinding.ivPic.setVisibility(View.VISIBLE);
            mViewBinding.ivClear.setVisibility(View.VISIBLE);
            // The locally captured file is shown; the temp URL only decides whether the preview
            // switches on.
            mViewBinding.ivPic.load(localUrl, null, null, null);
        }
    }

    private void onBizError(PaymentBizErrorResultBean bean) {
        if (bean != null) {
            // Photo upload failed: the stored upload data is no longer valid
            if (-2000 == bean.getCode()) {
                clearUploadData();
                CusToast.showToast(
                        getActivity(),
                        getString(R.string.payment_auth_idcard_photo_upload_error));
            } else {
                CusToast.showToast(getActivity(), bean.getErrorMsg());
            }
            PaymentTrackControl.getInstance()
                    .trackEvent("auth_idcard_upload_img_error", bean.getErrorMsg());
        }
    }

    private void clearUploadData() {
        if (uploadDataResult != null) {
            // Blanking these fields is enough to make submit's isEmpty check fail.
            uploadDataResult.setMaterialId("");
            uploadDataResult.setUrl("");
        }
    }

    /**
     * Returns the page to its example state and removes the captured file, so the user must take a
     * new photo before submitting.
     */
    private void clearImage() {
        clearUploadData();
        mViewBinding.llExample.setVisibility(View.VISIBLE);
        mViewBinding.ivPic.setImageResource(0);
        mViewBinding.ivPic.setVisibility(View.GONE);
        mViewBinding.ivClear.setVisibility(View.GONE);
        deleteImage();
    }

    private void deleteImage() {
        // localUrl keeps its value after deletion, so a later call finds no file and does nothing.
        if (!TextUtils.isEmpty(localUrl)) {
            File file = new File(localUrl);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    private void takePicture() {
        // The settings dialog is shown only when camera permission is denied after an earlier
        // request and the system would not show a rationale. Otherwise the camera flow starts
        // directly.
        if (cameraPermissionRequested
                && PermissionUtils.checkPermissionDenied(
                        getActivity(), Manifest.permission.CAMERA)
                && !PermissionUtils.shouldShowRequestPermissionRationale(
                        getActivity(), Manifest.permission.CAMERA)) {
            showCameraPermissionDialog();
        } else {
            // The flag is set before the camera is launched, so a denial during this attempt opens
            // the settings dialog on the next tap.
            cameraPermissionRequested = true;
            CameraManager.Builder builder =
                    new CameraManager.Builder(getActivity(), this)
                            .setAllowEdit(false)
                            .setSrcType(1)
                            .setSaveToPhotoAlbum(false)
                            .setCompressor(false);
            CameraManager.getInstance().execute(builder);
        }
    }

    @Override
    public void onSuccess(String filePath) {
        // The upload needs a plain file path; an empty path starts no upload, and the old result
        // stays in place.
        localUrl = FileHelper.stripFileProtocol(filePath);
        if (!TextUtils.isEmpty(localUrl)) {
            paymentCreditAuthVM.startUploadImage(getActivity(), localUrl);
        }
    }

    @Override
    public void onError(int errorCode) {
        // The error code is not used. Both error overloads clear the stored upload data so an
        // earlier photo cannot be submitted after a failed capture.
        clearUploadData();
        PaymentTrackControl.getInstance()
                .trackEvent(
                        "auth_idcard_take_photo_error", "takePhotoError");
    }

    @Override
    public void onError(int errorCode, String msg) {
        clearUploadData();
        PaymentTrackControl.getInstance()
                .trackEvent(
                        "auth_idcard_take_photo_error", "takePhotoError");
    }

    private void showCameraPermissionDialog() {
        // Outside touches and the back key are both disabled, so only a button closes the dialog;
        // the right button also opens the app's permission settings.
        new PromptDialog.Builder()
                .setDismissOnTouchOutside(false)
                .setDismissOnBackPressed(false)
                .setTitle(getString(R.string.payment_auth_permission_dialog_title))
                .setContent(getString(R.string.payment_auth_permission_dialog_content))
                .setLeftButton(
                        getString(R.string.payment_auth_permission_dialog_cancel),
                        (view, dialog) -> {
                            dialog.dismiss();
                        })
                .setRightButton(
                        getString(R.string.payment_auth_permission_dialog_setting),
                        (view, dialog) -> {
                            dialog.dismiss();
                            PermissionUtils.startPermissionSettingActivity(getActivity());
                        })
                .build(getActivity())
                .showDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera flow needs the capture result forwarded here to finish and call onSuccess or
        // onError.
        CameraManager.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        // The permission result is forwarded so CameraManager can continue or end the capture it
        // started.
        CameraManager.getInstance()
                .onRequestPermissionResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The captured file is removed when the fragment goes away, whether or not it was
        // submitted.
        deleteImage();
    }
}
