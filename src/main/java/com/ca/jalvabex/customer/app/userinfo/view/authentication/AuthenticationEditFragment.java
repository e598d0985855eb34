/*
 * Shows the user's stored ID card image and lets them replace or delete it. Replacing goes through
 * the image picker: the chosen picture is scaled and uploaded as a multipart form, then the
 * returned id is sent as the new ID card value and the image is reloaded. Deleting asks for
 * confirmation, then sends an update with an empty ID card value; on success the host activity
 * switches back to the picker step. Presenter results arrive through the contract's View
 * callbacks, and failures show the server message or a generic error.
 */
package com.ca.jalvabex.customer.app.userinfo.view.authentication;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.entity.UserInfoVoBean;
import ca.jalvabex.common.utils.UserInfoHolder;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.userinfo.contact.AuthenticationContact;
import com.ca.jalvabex.customer.app.userinfo.injection.DaggerUserInfoComponent;
import com.ca.jalvabex.customer.app.userinfo.model.UpdateUserInfoRequest;
import com.ca.jalvabex.customer.app.userinfo.presenter.AuthenticationPresenter;
import com.ca.jalvabex.customer.base.MyBaseFragment;
import com.ca.jalvabex.customer.manager.PermissionManager;
import ca.jalvabex.android.utils.BitmapUtils;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.PictureUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.dialog.CusPopupDialog;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogDto;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogListener;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.library.kit.imagepicker.ImagePicker;
import com.library.kit.imagepicker.bean.ImageItem;
import com.library.kit.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AuthenticationEditFragment extends MyBaseFragment<AuthenticationPresenter>
        implements AuthenticationContact.View, View.OnClickListener {

    private ImageView ivCardAuthenticationEdit;
    /**
     * Holds the latest picker result; only its first item is used.
     */
    ArrayList<ImageItem> images = null;

    @Override
    protected void initView(View view) {

        ivCardAuthenticationEdit = view.findViewById(R.id.iv_card_authentication_edit);
        view.findViewById(R.id.tv_change_authentication_edit).setOnClickListener(this);
        view.findViewById(R.id.tv_delete_authentication_edit).setOnClickListener(this);
    }

    @Override
    public void initData() {
        UserInfoVoBean userInfoVoBean = UserInfoHolder.getmInstance().getUserInfoBean();
        // Only a null user or a null ID card skips the load. RequestUtils turns the stored value
        // into a full URL, and the same 250 by 164 placeholder is passed for both placeholder
        // arguments.
        if (userInfoVoBean != null && userInfoVoBean.getIdCard() != null) {
            GlideUtils.getInstance().LoadContextBitmap(RequestUtils.assembleImageUrl(userInfoVoBean.getIdCard()),
                    ivCardAuthenticationEdit, PictureUtils.getPlaceholderPic(250, 164), PictureUtils.getPlaceholderPic(250, 164));

        }
    }

    @Override
    protected void inject() {
        // Builds a new component and injects the presenter through the generated members injector.
        DaggerUserInfoComponent.builder().build().inject(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // VdsAgent receives each click before the handler below runs.
        VdsAgent.onClick(this, v);

        if (v.getId() == R.id.tv_change_authentication_edit) {
            // Converts 250 by 164 dp to pixels and sets that size on the shared picker. The picker
            // is then started with request code 12561, which onActivityResult checks.
            int mWidth = Utils.dip2px(mContext, 250.0F);
            int mHeight = Utils.dip2px(mContext, 164.0F);
            ImagePicker.getInstance().setRadioPhotos(mWidth, mHeight, false);
            Intent intent = new Intent(getActivity(), ImageGridActivity.class);
            startActivityForResult(intent, 12561);
        }
        else if (v.getId() == R.id.tv_delete_authentication_edit) {

            PopupDialogDto popupDialogDto =
                    PopupDialogDto.createOneDescTwoButton(mContext.getResources().getString(R.string.dialogDesc_sureDelete),
                            mContext.getResources().getString(R.string.dialogBtn_sure),
                            mContext.getResources().getString(R.string.dialogBtn_cancel));
            // Deletion starts only from the confirm button; no cancel handling is supplied.
            CusPopupDialog.show(mContext, popupDialogDto, new PopupDialogListener() {
                @Override
                public void onConfirmClickListener() {

                    requestPutDeleteAuthInfo();
                }

            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1004: image picked, 1006: camera permission denied, 1007: storage permission denied
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // Results with no data or a different request code are ignored. The selection comes
            // back as a serializable list under "extra_result_items", and only the first item's
            // path is used.
            if (data != null && requestCode == 12561) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images!= null && images.size() > 0) {
                    String imgPath = (images.get(0)).path;
                    getImagePath(imgPath);
                }
            }
        } else if (resultCode == 1006) {
            // Permission denial results open a dialog explaining the needed permission, and
            // nothing is uploaded.
            PermissionManager.applyPermissionDialog(mContext, mContext.getResources().getString(R.string.dialogDesc_photoPermission));
        } else if (resultCode == 1007) {
            PermissionManager.applyPermissionDialog(mContext, mContext.getResources().getString(R.string.dialogDesc_storagePermission));
        }
    }

    private void getImagePath(String path) {
        // Returns silently for a null or empty path. Further down it also does nothing when the
        // file does not exist or scaling returns null.
        if (TextUtils.isEmpty(path)) {
            return;
        }

        File pictureFormGallery = new File(path);
        if (pictureFormGallery.exists()) {
            // The file from BitmapUtils.scal is what gets sent. It goes in a form part named
            // "file" with the scaled file's name and the image/jpeg type.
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
     * The id returned by the upload becomes the new ID card value in the update request.
     */
    private void updateUserAuthInfo(String upDataIdCard) {

        UpdateUserInfoRequest updateUserInfoRequest =
                new UpdateUserInfoRequest.Builder().setIdCard(upDataIdCard).build();
        mPresenter.updateUserAuthInfo(updateUserInfoRequest);
    }

    /**
     * Deletion is an update with an empty ID card value. It goes through the presenter's delete
     * call, so success lands in deleteUserInfoSuccess rather than updateUserInfoSuccess.
     */
    private void requestPutDeleteAuthInfo() {

        UpdateUserInfoRequest updateUserInfoRequest =
                new UpdateUserInfoRequest.Builder().setIdCard("").build();
        mPresenter.deleteUserAuthInfo(updateUserInfoRequest);
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {

        return (LifecycleOwner) (AuthenticationEditFragment.this);
    }

    @Override
    public void updateUserInfoSuccess() {

        // Reads the cached user info again to reload the card image, then confirms the change with
        // a toast.
        initData();
        CusToast.showToast(mContext.getResources().getString(R.string.toastAuthentication_changeSucess));
    }

    @Override
    public void deleteUserInfoSuccess() {

        // After deletion the host, which mContext must be, swaps back to the picker step.
        CusToast.showToast(mContext.getResources().getString(R.string.toastAuthentication_deleteSucess));
        ((AuthenticationActivity) mContext).showUploadingFragment();
    }

    @Override
    public void requestFailed(String message) {

        // A null or empty message falls back to the generic server error string.
        CusToast.showToast(TextUtils.isEmpty(message)
                ? mContext.getResources().getString(R.string.common_server_error) : message);
    }

    @Override
    public void uploadFileSuccess(String id) {

        // Second step of a replace: the upload's returned id is stored as the ID card.
        updateUserAuthInfo(id);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_authentication_edit;
    }
}
