/*
 * Kept at runtime for MPermission's reflective scan; it fires only when every result is granted.
 */
package ca.jalvabex.android.im.support.permission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注权限申请（requestCode为value）全部通过时调用的方法，方法无参数
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OnMPermissionGranted {
    int value();
}
