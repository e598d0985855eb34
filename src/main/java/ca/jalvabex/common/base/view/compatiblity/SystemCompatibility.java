package ca.jalvabex.common.base.view.compatiblity;

import android.app.Activity;

/**
 * 系统兼容性修复: applied to an activity before its super.onCreate.
 */
public interface SystemCompatibility {
    void apply(Activity activity);
}
