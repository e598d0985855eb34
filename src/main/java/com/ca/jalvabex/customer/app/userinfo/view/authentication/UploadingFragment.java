/*
 * First step of adding an ID card: a single button opens the image picker. When a picture comes
 * back and its file exists, the local path goes to the host activity, which shows the confirm
 * step. Nothing is uploaded here, and permission denial results open a dialog instead.
 */
package com.ca.jalvabex.customer.app.userinfo.view.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.BaseFragment;
import com.ca.jalvabex.customer.manager.PermissionManager;
import com.ca.jalvabex.customer.utils.Utils;
import com.library.kit.imagepicker.ImagePicker;
import com.library.kit.imagepicker.bean.ImageItem;
import com.library.kit.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;

public class UploadingFragment extends BaseFragment {
    /**
     * Holds the latest picker result; only its first item's path is read.
     */
    ArrayList<ImageItem> images = null;

    @Override
    protected int bindLayoutId() {
        return R.layout.fragment_authentication_uploading;
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.tv_send_uploading).setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState, Bundle arguments) {

    }


    @Override
    public void onNotFastClickCallBack(View v) {
        if (v.getId() == R.id.tv_send_uploading) {
            // The 250 by 164 dp target is converted to pixels and set on the shared picker before
            // it starts with request code 12561.
            int mWidth = Utils.dip2px(context, 250.0F);
            int mHeight = Utils.dip2px(context, 164.0F);
            ImagePicker.getInstance().setRadioPhotos(mWidth, mHeight, false);
            startActivityForResult(ImageGridActivity.class, null, 12561);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1004: image picked, 1006: camera permission denied, 1007: storage permission denied
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // Only results with data and the same request code are read, and only the first
            // selected item's path is used.
            if (data != null && requestCode == 12561) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images!= null && images.size() > 0) {
                    String imgPath = (images.get(0)).path;
                    getImagePath(imgPath);
                }
            }
        } else if (resultCode == 1006) {
            // Denial results explain the missing permission in a dialog instead of continuing.
            PermissionManager.applyPermissionDialog(context, context.getResources().getString(R.string.dialogDesc_photoPermission));
        } else if (resultCode == 1007) {
            PermissionManager.applyPermissionDialog(context, context.getResources().getString(R.string.dialogDesc_storagePermission));
        }
    }

    private void getImagePath(String path) {
        // Null, empty or nonexistent paths are dropped without feedback. For an existing file,
        // context must be the host activity for the cast to succeed.
        if (TextUtils.isEmpty(path)) {
            return;
        }

        File pictureFormGallery = new File(path);
        if (pictureFormGallery.exists()) {
            ((AuthenticationActivity) context).showUploadingSureFragment(path);
        }
    }

}
