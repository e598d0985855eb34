/*
 * Turns a permission result into a call on the target's annotated methods. It decides granted or
 * denied from grantResults, then scans the target class with reflection and invokes each
 * parameterless method whose matching annotation value equals requestCode.
 */
package ca.jalvabex.android.im.support.permission;

import android.content.pm.PackageManager;

import ca.jalvabex.android.im.support.permission.annotation.OnMPermissionDenied;
import ca.jalvabex.android.im.support.permission.annotation.OnMPermissionGranted;

import java.lang.reflect.Method;

/**
 * 权限申请结果分发：全部授权时调用页面上标注了{@link OnMPermissionGranted}(requestCode)的方法，
 * 否则调用标注了{@link OnMPermissionDenied}(requestCode)的方法
 */
public final class MPermission {

    private MPermission() {
    }

    public static void onRequestPermissionsResult(Object target, int requestCode, String[] permissions, int[] grantResults) {
        if (target == null) {
            return;
        }
        // Null or empty results count as denied; e.g. an interrupted request with length 0 runs
        // the denied handlers.
        boolean granted = grantResults != null && grantResults.length > 0;
        if (grantResults != null) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        // getDeclaredMethods skips inherited methods; if several methods match, all run, in no
        // fixed order.
        for (Method method : target.getClass().getDeclaredMethods()) {
            boolean match;
            if (granted) {
                OnMPermissionGranted annotation = method.getAnnotation(OnMPermissionGranted.class);
                match = annotation != null && annotation.value() == requestCode;
            } else {
                OnMPermissionDenied annotation = method.getAnnotation(OnMPermissionDenied.class);
                match = annotation != null && annotation.value() == requestCode;
            }
            if (match && method.getParameterTypes().length == 0) {
                try {
                    // setAccessible lets private handlers run; an exception is printed and the
                    // loop goes on.
                    method.setAccessible(true);
                    method.invoke(target);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
