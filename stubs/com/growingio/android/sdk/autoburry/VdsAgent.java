// Stand-in for GrowingIO 2.x (com.growingio.android:vds-android-agent):
// com.growingio.android.sdk.autoburry.VdsAgent, the hooks the GrowingIO build plugin weaves in after
// clicks, visibility changes, dialog/toast/popup shows, web page loads and fragment lifecycle calls.
package com.growingio.android.sdk.autoburry;

import android.app.Dialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.Toast;

/**
 * Each hook runs after the call it reports on (the app has already shown the dialog, loaded the
 * URL, replaced the fragment ...). The agent only collects these for its own server, so without
 * the agent the hooks report to nothing and change nothing.
 */
public final class VdsAgent {

    private VdsAgent() {
    }

    public static void onClick(Object listener, View view) {
    }

    public static void lambdaOnClick(View view) {
    }

    public static void lambdaOnCheckedChangedCompoundButton(CompoundButton button, boolean isChecked) {
    }

    public static void onFocusChange(Object listener, View view, boolean hasFocus) {
    }

    public static void onStopTrackingTouch(Object listener, SeekBar seekBar) {
    }

    public static void onSetViewVisibility(View view, int visibility) {
    }

    public static void showDialog(Dialog dialog) {
    }

    public static void showToast(Toast toast) {
    }

    public static void showAsDropDown(PopupWindow window, View anchor) {
    }

    public static void showAsDropDown(PopupWindow window, View anchor, int xoff, int yoff) {
    }

    public static void showAsDropDown(PopupWindow window, View anchor, int xoff, int yoff, int gravity) {
    }

    public static void showAtLocation(PopupWindow window, View parent, int gravity, int x, int y) {
    }

    public static void loadUrl(View webView, String url) {
    }

    public static void loadData(View webView, String data, String mimeType, String encoding) {
    }

    /** transaction.replace(containerViewId, fragment) has run and returned {@code result}. */
    public static Object onFragmentTransactionReplace(Object transaction, int containerViewId, Object fragment,
                                                      Object result) {
        return result;
    }

    /** transaction.replace(containerViewId, fragment, tag) has run and returned {@code result}. */
    public static Object onFragmentTransactionReplace(Object transaction, int containerViewId, Object fragment,
                                                      String tag, Object result) {
        return result;
    }

    public static void onFragmentResume(Object fragment) {
    }

    public static void onFragmentPause(Object fragment) {
    }

    public static void onFragmentHiddenChanged(Object fragment, boolean hidden) {
    }

    public static void setFragmentUserVisibleHint(Object fragment, boolean isVisibleToUser) {
    }
}
