/*
 * Shows the current user's stored ID card and lets the user replace it with a newly picked photo
 * or delete it. A picked image is scaled and sent as a multipart PUT to the user's endpoint, while
 * a delete sends a JSON PUT through the same endpoint. On success either request stores the server
 * response as the cached user info. A replace then redraws the card, and a delete switches the
 * host AuthenticationActivity back to the upload screen. Each request shows a loading dialog that
 * is dismissed in both callbacks.
 */
package com.ca.jalvabex.customer.business.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import ca.jalvabex.common.entity.UserInfoVoBean;
import ca.jalvabex.common.utils.UserInfoHolder;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.BaseFragment;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.PermissionManager;
import ca.jalvabex.android.utils.BitmapUtils;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.PictureUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.ca.jalvabex.customer.widget.dialog.CusLoadingDialog;
import com.ca.jalvabex.customer.widget.dialog.CusPopupDialog;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogDto;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogListener;
import com.library.kit.imagepicker.ImagePicker;
import com.library.kit.imagepicker.bean.ImageItem;
import com.library.kit.imagepicker.ui.ImageGridActivity;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.callback.BodyAndHeadersCallback;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AuthenticationEditFragment extends BaseFragment {

    private ImageView ivCardAuthenticationEdit;

    @Override
    protected int bindLayoutId() {
        return R.layout.fragment_authentication_edit;
    }

    @Override
    protected void initView(View view) {
        ivCardAuthenticationEdit = view.findViewById(R.id.iv_card_authentication_edit);
        view.findViewById(R.id.tv_change_authentication_edit).setOnClickListener(this);
        view.findViewById(R.id.tv_delete_authentication_edit).setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle arguments, Bundle savedInstanceState) {
        initData();
    }

    /**
     * Also called after a successful replace to redraw the card. A null bean or a null id card
     * leaves the view untouched, but an empty id card still goes on to URL assembly.
     */
    protected void initData() {
        UserInfoVoBean userInfoVoBean = UserInfoHolder.getmInstance().getUserInfoBean();
        if (userInfoVoBean == null || userInfoVoBean.getIdCard() == null)
            return;

        String path = RequestUtils.assembleImageUrl(userInfoVoBean.getIdCard());
        // The same 250 by 164 placeholder is used while loading and on error.
        GlideUtils.getInstance().LoadContextBitmap(path, ivCardAuthenticationEdit, PictureUtils.getPlaceholderPic(250, 164), PictureUtils.getPlaceholderPic(250, 164));
    }

    @Override
    public void onNotFastClickCallBack(View v) {
        if (v.getId() == R.id.tv_change_authentication_edit) {
            // The picker is set to 250 by 164 dp converted to pixels for this device, the same
            // proportions as the placeholder; the false flag is passed through as is.
            int width = Utils.dip2px(context, 250);
            int height = Utils.dip2px(context, 164);
            ImagePicker.getInstance().setRadioPhotos(width, height, false);
            // Request code 12561 is checked again in onActivityResult before the picked items are
            // accepted.
            startActivityForResult(ImageGridActivity.class, null, 12561);
        }else if (v.getId() == R.id.tv_delete_authentication_edit){
            String message = context.getResources().getString(R.string.dialogDesc_sureDelete);
            PopupDialogDto dto = PopupDialogDto.createOneDescTwoButton(message,
                    context.getResources().getString(R.string.dialogBtn_sure),
                    context.getResources().getString(R.string.dialogBtn_cancel));
            CusPopupDialog.show(context, dto, new PopupDialogListener() {
                @Override
                public void onConfirmClickListener() {
                    // The delete request runs only from the confirm callback of the dialog.
                    requestPutDeleteAudhetication();
                }
            });

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker reports picked items through its own result code, and only the first item's
        // path is used; result codes 1006 and 1007 instead open a dialog with the photo or storage
        // permission message.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 12561) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null && images.size() > 0)
                    getImagePath(images.get(0).path);
            }
        }else if (resultCode == 1006) {
            PermissionManager.applyPermissionDialog(context, context.getResources().getString(R.string.dialogDesc_photoPermission));
        } else if (resultCode == 1007) {
            PermissionManager.applyPermissionDialog(context, context.getResources().getString(R.string.dialogDesc_storagePermission));
        }
    }

    /**
     * Holds the items from the last pick; only the first one is read.
     */
    ArrayList<ImageItem> images = null;

    private void getImagePath(String imagePath) {
        // An empty path, a missing file or a null result from BitmapUtils.scal each end here
        // quietly, with no request and no message.
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        File imageFile = new File(imagePath);
        if (imageFile.exists()) {
            // The upload sends the scaled copy, not the picked file, under form field idcard with
            // type image/jpeg and the copy's own file name.
            File cameraFile  = BitmapUtils.scal(context, imageFile);
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (cameraFile != null) {
                builder.addFormDataPart("idcard", cameraFile.getName(),
                        RequestBody.create(MediaType.parse("image/jpeg"), cameraFile));
                requestPutUserInfo(builder.build());
            }
        }
    }

    //put user info
    private void requestPutUserInfo(RequestBody body) {
        CusLoadingDialog.showLoading(context);
        //url
        String url = FTApplication.getApp().getBaseUrl() + "users/" + RequestUtils.getUserId(context);

        OkHttpUtils.put().url(url).requestBody(body).headers(RequestUtils.assembleRequestHeaders()).build(requestCallList).execute(new BodyAndHeadersCallback() {
            @Override
            public void onFailed(Exception e, int errorCode, String error) {
                // The dialog is dismissed before the server's error text is shown as a toast, so
                // it never stays up after a failure.
                CusLoadingDialog.dismissLoading();
                LogUtils.d(TAG, "error:" + e.getMessage());
                CusToast.showToast(error);
            }

            @Override
            public void onSuccess(String response, Headers headers, int id) {
                LogUtils.d(TAG, "修改个人信息  =  " + response);
                CusLoadingDialog.dismissLoading();
                // The raw response body becomes the cached user info before initData redraws the
                // card.
                CacheManager.setUserInfo(context, response);
                // reload the card image
                initData();
                CusToast.showToast(context.getResources().getString(R.string.toastAuthentication_changeSucess));
            }
        });
    }

    //delete id card
    private void requestPutDeleteAudhetication() {
        CusLoadingDialog.showLoading(context);

        // The body is a one-pair JSON object setting idcard to "del", sent by PUT to the same user
        // URL as an upload.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonParseUtils.getJsonByKeyValue("idcard", "del"));
        String url = FTApplication.getApp().getBaseUrl() + "users/" + RequestUtils.getUserId(context);

        OkHttpUtils.put().url(url).requestBody(body).headers(RequestUtils.assembleRequestHeaders()).build(requestCallList).execute(new BodyAndHeadersCallback() {
            @Override
            public void onFailed(Exception e, int errorCode, String error) {
                CusLoadingDialog.dismissLoading();
                CusToast.showToast(error);
            }

            @Override
            public void onSuccess(String response, Headers headers, int id) {
                LogUtils.d(TAG, "删除身份验证 =  " + response);
                CusLoadingDialog.dismissLoading();
                // After the response is cached, the host is cast to AuthenticationActivity and
                // asked to show the upload fragment, returning the flow to the no-card state.
                CacheManager.setUserInfo(context, response);

                CusToast.showToast(context.getResources().getString(R.string.toastAuthentication_deleteSucess));
                ((AuthenticationActivity)context).showUploadingFragment();
            }
        });
    }
}
