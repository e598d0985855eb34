/*
 * Serves as the first screen when the user has no stored card. Its single button opens the image
 * picker at a 250 by 164 dp size, and a picked path that points to an existing file is handed to
 * the host AuthenticationActivity, which then shows the preview fragment. Nothing is scaled or
 * uploaded here.
 */
package com.ca.jalvabex.customer.business.authentication;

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

    @Override
    protected int bindLayoutId() {
        return R.layout.fragment_authentication_uploading;
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.tv_send_uploading).setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle arguments, Bundle savedInstanceState) {
    }


    @Override
    public void onNotFastClickCallBack(View v) {
        if (v.getId() == R.id.tv_send_uploading) {
            int width = Utils.dip2px(context, 250);
            int height = Utils.dip2px(context, 164);
            ImagePicker.getInstance().setRadioPhotos(width, height, false);
            // Request code 12561 links the picker's answer to the check in onActivityResult.
            startActivityForResult(new Intent(context, ImageGridActivity.class), 12561);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked items arrive under the picker's own result code and only the first path is used;
        // 1006 and 1007 open the photo or storage permission dialog.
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

    ArrayList<ImageItem> images = null;

    /**
     * Only a non-empty path to an existing file moves the flow forward; anything else leaves this
     * screen in place with no message. The path is passed on unchanged, and scaling happens at
     * upload time in the preview fragment.
     */
    private void getImagePath(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        File imageFile = new File(imagePath);
        if (imageFile.exists()) {
            ((AuthenticationActivity)context).showUploadingSureFragment(imagePath);
        }
    }
}
