/*
 * Second step of adding an ID card: shows the picked local picture. On confirm it scales the
 * picture, uploads it as a multipart form, then sends the returned id as the user's ID card. The
 * path arrives in the arguments through newInstance, or later through loadCard when the host
 * reuses this instance. A non-null user returned after the update makes the host switch to the
 * edit step; failures show the server message or a generic error.
 */
package com.ca.jalvabex.customer.app.userinfo.view.authentication;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.entity.UserInfoVoBean;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.userinfo.contact.UploadingSureContact;
import com.ca.jalvabex.customer.app.userinfo.injection.DaggerUserInfoComponent;
import com.ca.jalvabex.customer.app.userinfo.model.UpdateUserInfoRequest;
import com.ca.jalvabex.customer.app.userinfo.presenter.UploadingSurePresenter;
import com.ca.jalvabex.customer.base.MyBaseFragment;
import ca.jalvabex.android.utils.BitmapUtils;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.PictureUtils;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadingSureFragment extends MyBaseFragment<UploadingSurePresenter>
        implements UploadingSureContact.View, View.OnClickListener {

    private ImageView ivCardUploadingSure;
    /**
     * Set from the arguments in initData and used when the user confirms.
     */
    private String cardPath;

    public static UploadingSureFragment newInstance(String cardPath) {

        UploadingSureFragment fragment = new UploadingSureFragment();
        Bundle bundle = new Bundle();
        // The path is stored under this key so initData can read it back, so the fragment must be
        // created through newInstance.
        bundle.putString("KEY_AUTHENTICATION_CARD_LOCAL", cardPath);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void inject() {
        DaggerUserInfoComponent.builder().build().inject(this);
    }

    @Override
    protected void initData() {
        cardPath = getArguments().getString("KEY_AUTHENTICATION_CARD_LOCAL");
        loadCard(cardPath);
    }

    @Override
    protected void initView(View view) {
        ivCardUploadingSure = view.findViewById(R.id.iv_card_uploading_sure);
        view.findViewById(R.id.tv_send_uploading_sure).setOnClickListener(this);
    }

    /**
     * Loads a local file path, not a server URL, with the same 250 by 164 placeholder in both
     * placeholder arguments.
     */
    public void loadCard(String cardPath) {

        GlideUtils.getInstance().LoadContextBitmap(cardPath,
                ivCardUploadingSure, PictureUtils.getPlaceholderPic(250, 164), PictureUtils.getPlaceholderPic(250, 164));
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // VdsAgent receives the click before the confirm check.
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.tv_send_uploading_sure) {
            getImagePath(cardPath);
        }
    }

    private void getImagePath(String path) {

        // Does nothing when the file no longer exists or scaling returns null. Otherwise the
        // scaled file is sent as form part "file" with the image/jpeg type.
        File pictureFormGallery = new File(path);
        if (pictureFormGallery.exists()) {
            File file = BitmapUtils.scal(mContext, pictureFormGallery);
            if (file != null) {
                RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
                MultipartBody requestBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("file", file.getName(), fileBody)
                        .build();
                uploadFile(requestBody);
            }
        }
    }

    private void uploadFile(MultipartBody body) {
        mPresenter.uploadFile(body);
    }

    /**
     * The id from the upload becomes the ID card value in the update request.
     */
    private void requestPutUserInfo(String id) {

        UpdateUserInfoRequest updateUserInfoRequest =
                new UpdateUserInfoRequest.Builder().setIdCard(id).build();
        mPresenter.updateUserInfo(updateUserInfoRequest);
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {

        return (LifecycleOwner) (UploadingSureFragment.this);
    }

    @Override
    public void updateUserInfoSuccess(UserInfoVoBean userInfoVoBean) {

        // A null user in the success callback is ignored: there is no switch and no toast.
        if (userInfoVoBean == null) {
            return;
        }

        ((AuthenticationActivity) mContext).showEditFragment();

        CusToast.showToast(mContext.getResources().getString(R.string.toastAuthentication_uploadingSucess));
    }

    @Override
    public void requestFailed(String message) {

        // A null or empty message falls back to the generic server error string.
        CusToast.showToast(TextUtils.isEmpty(message)
                ? mContext.getResources().getString(R.string.common_server_error) : message);
    }

    @Override
    public void uploadFileSuccess(String id) {
        // Chains the successful upload into the profile update.
        requestPutUserInfo(id);
    }


    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_authentication_uploading_sure;
    }
}
