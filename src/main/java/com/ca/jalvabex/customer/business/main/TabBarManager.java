/*
 * Loads a tab bar image by appending imgName directly to the ZipAssetsManager base directory and
 * decoding that path to a Bitmap; no separator is added, so one side must supply it.
 */
package com.ca.jalvabex.customer.business.main;

import android.content.Context;
import android.graphics.Bitmap;

import com.ca.jalvabex.customer.manager.ZipAssetsManager;
import com.ca.jalvabex.customer.utils.FileUtils;
import com.ca.jalvabex.customer.utils.log.LogUtils;

public class TabBarManager {
    public static Bitmap getImageBitmap(Context context, String imgName) {
        String fileBuild = ZipAssetsManager.getBaseDir(context);
        LogUtils.d("TabBarManager", fileBuild);
        fileBuild += imgName;
        LogUtils.d("TabBarManager", fileBuild);
        return FileUtils.path2Bitmap(fileBuild);
    }
}
