/*
 * Previews a picked card image from a local path and uploads it when the user confirms.
 * newInstance puts the path in the arguments, initData stores it in cardPath and draws it, and the
 * send button scales the file and sends it as a multipart PUT to the user's endpoint. On success
 * the response is cached as user info and the host switches to the edit screen. The host keeps one
 * instance and calls loadCard for later picks.
 */
package com.ca.jalvabex.customer.business.authentication;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.BaseFragment;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.manager.CacheManager;
import ca.jalvabex.android.utils.BitmapUtils;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.PictureUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.ca.jalvabex.customer.widget.dialog.CusLoadingDialog;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.callback.BodyAndHeadersCallback;

import java.io.File;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadingSureFragment extends BaseFragment {

    private ImageView ivCardUploadingSure;
    /**
     * The local file the send button uploads, read from the arguments in initData.
     */
    private String cardPath;

    /**
     * The path goes into the arguments bundle under a fixed key, so it is kept with the fragment's
     * arguments and read back in initData.
     */
    public static UploadingSureFragment newInstance(String cardPath) {
        UploadingSureFragment fragment = new UploadingSureFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_AUTHENTICATION_CARD_LOCAL", cardPath);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.fragment_authentication_uploading_sure;
    }

    @Override
    protected void initView(View view) {
        ivCardUploadingSure = view.findViewById(R.id.iv_card_uploading_sure);
        view.findViewById(R.id.tv_send_uploading_sure).setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle arguments, Bundle savedInstanceState) {
       // Requires the bundle set by newInstance; the stored path is drawn at once.
       cardPath = arguments.getString("KEY_AUTHENTICATION_CARD_LOCAL");
       loadCard(cardPath);
    }

    /**
     * Only redraws the image with the given path, using the same 250 by 164 placeholder for
     * loading and error as the edit screen.
     */
    public void loadCard(String path) {
        GlideUtils.getInstance().LoadContextBitmap(path, ivCardUploadingSure, PictureUtils.getPlaceholderPic(250, 164), PictureUtils.getPlaceholderPic(250, 164));
    }

    @Override
    public void onNotFastClickCallBack(View v) {
        if (v.getId() == R.id.tv_send_uploading_sure){
            getImagePath(cardPath);
        }
    }

    /**
     * A missing file ends quietly, and a failed scale is only logged, so in both cases no request
     * is sent and the screen stays as it is.
     */
    private void getImagePath(String imagePath) {
        File imageFile = new File(imagePath);
        if (imageFile.exists()) {
            File cameraFile  = BitmapUtils.scal(context, imageFile);
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (cameraFile != null) {
                // Sends the scaled copy under form field idcard as image/jpeg, named after the
                // copy rather than the picked file.
                builder.addFormDataPart("idcard", cameraFile.getName(),
                        RequestBody.create(MediaType.parse("image/jpeg"), cameraFile));
                requestPutUserInfo(builder.build());
            } else {
                LogUtils.d(TAG, "scaling the card image failed");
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
                // The dialog is dismissed first, then the server's error text is toasted; the
                // preview stays, so the user can press send again.
                CusLoadingDialog.dismissLoading();
                LogUtils.d(TAG, "error:" + e.getMessage());
                CusToast.showToast(error);
            }

            @Override
            public void onSuccess(String response, Headers headers, int id) {
                LogUtils.d(TAG, "修改个人信息  =  " + response);
                CusLoadingDialog.dismissLoading();
                // The response is cached as user info, and then the host is cast to
                // AuthenticationActivity and swaps in the edit fragment, which draws the card from
                // UserInfoHolder's user bean.
                CacheManager.setUserInfo(context, response);
                ((AuthenticationActivity)context).showEditFragment();
                CusToast.showToast(context.getResources().getString(R.string.toastAuthentication_uploadingSucess));
            }
        });
    }

}
