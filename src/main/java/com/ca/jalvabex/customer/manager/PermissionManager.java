package com.ca.jalvabex.customer.manager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.widget.dialog.CusPopupDialog;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogDto;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Runtime permissions of the first screens: checks, requests through RxPermissions, and the
 * dialog that sends the user to the app's system settings after a refusal.
 */
public class PermissionManager {

    /**
     * Asked at the first start: location, to place the user, and storage, for pictures.
     */
    private static final String[] START_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Override the callback the request uses.
     */
    public static abstract class OnPermissionAuthListener {
        /**
         * After {@link #requestAllPermission}, whatever the user answered.
         */
        public void onAllPermissionAuthCallBack() {
        }

        /**
         * After a single request: whether the permission is granted.
         */
        public void onPermissionAuthCallBack(Boolean hasPermission) {
        }
    }

    private PermissionManager() {
    }

    public static boolean isHavePermissions(String permission) {
        return ContextCompat.checkSelfPermission(FTApplication.getApp(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Whether the device's location service is switched on.
     */
    public static boolean isOpenLocationServer(Context context) {
        if (context == null) {
            return false;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && LocationManagerCompat.isLocationEnabled(locationManager);
    }

    /**
     * Asks for the start permissions, then calls onAllPermissionAuthCallBack once.
     */
    @SuppressLint("CheckResult")
    public static void requestAllPermission(Activity activity, OnPermissionAuthListener listener) {
        new RxPermissions(activity).requestEach(START_PERMISSIONS)
                .toList()
                .subscribe(permissions -> {
                    if (listener != null) listener.onAllPermissionAuthCallBack();
                }, throwable -> {
                    if (listener != null) listener.onAllPermissionAuthCallBack();
                });
    }

    /**
     * Asks for the phone-call permission and tells the listener whether it is granted.
     */
    @SuppressLint("CheckResult")
    public static void requestPhonePermission(Activity activity, OnPermissionAuthListener listener) {
        new RxPermissions(activity).requestEach(Manifest.permission.CALL_PHONE)
                .subscribe(permission -> {
                    if (listener != null) listener.onPermissionAuthCallBack(permission.granted);
                }, throwable -> {
                    if (listener != null) listener.onPermissionAuthCallBack(false);
                });
    }

    /**
     * Tells the user why the refused permission is needed and offers the app's settings page.
     */
    public static void applyPermissionDialog(Context context, String desc) {
        PopupDialogDto dto = PopupDialogDto.createOneDescTwoButton(desc,
                context.getResources().getString(R.string.dialogBtn_sure),
                context.getResources().getString(R.string.dialogBtn_cancel));
        CusPopupDialog.show(context, dto, new PopupDialogListener() {
            @Override
            public void onConfirmClickListener() {
                Intent intent = getAppDetailSettingIntent(context);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        });
    }

    /**
     * The system page of this app's details, where its permissions are switched.
     */
    public static Intent getAppDetailSettingIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }
}
