package com.jalvabex.ca.permission.dialog;

import com.jalvabex.ca.permission.model.FTPermissionResult;
import com.jalvabex.ca.permission.model.PermissionData;

/**
 * Answers of FTPermissionManager.request. Every method has an empty default, so a caller
 * overrides only the ones it needs. onRequestPermission gets the granted/denied split, onSuccess or
 * onFailed the outcome, and onComplete comes last in both cases.
 */
public interface OnRequestPermissionListener {

    default void onSuccess(PermissionData data) {
    }

    /**
     * @param code one of PermissionResult's codes
     */
    default void onFailed(PermissionData data, int code, String msg) {
    }

    default void onComplete(PermissionData data) {
    }

    default void onRequestPermission(FTPermissionResult ftPermission) {
    }
}
