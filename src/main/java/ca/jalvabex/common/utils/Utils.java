package ca.jalvabex.common.utils;

import android.content.Context;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import ca.jalvabex.common.cache.ApplicationMemory;

/**
 * View, keyboard and number helpers of the common layer. The general helpers are the ones of
 * com.ca.jalvabex.customer.utils.Utils, which this class calls so there is one implementation of
 * each; the image-url, device-type and soft-keyboard helpers live here.
 */
public class Utils {

    /**
     * Device type sent with reports and tracking events; "0" is the Android app.
     */
    private static final String FT_DEVICE_TYPE_ANDROID = "0";

    public static int dip2px(Context context, float dpValue) {
        return com.ca.jalvabex.customer.utils.Utils.dip2px(context, dpValue);
    }

    public static int dip2px(float dpValue) {
        return com.ca.jalvabex.customer.utils.Utils.dip2px(dpValue);
    }

    public static int getWindowWidth(Context context) {
        return com.ca.jalvabex.customer.utils.Utils.getWindowWidth(context);
    }

    public static int getWindowHeight(Context context) {
        return com.ca.jalvabex.customer.utils.Utils.getWindowHeight(context);
    }

    public static int[] getViewLocationOnScreen(View view) {
        return com.ca.jalvabex.customer.utils.Utils.getViewLocationOnScreen(view);
    }

    public static boolean isHuaweiPhone() {
        return com.ca.jalvabex.customer.utils.Utils.isHuaweiPhone();
    }

    /**
     * Like isHuaweiPhone, by the device's manufacturer (Redmi and POCO devices report "Xiaomi").
     */
    public static boolean isXiaomiPhone() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isOppoPhone() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isVivoPhone() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static String roundScale2ToString(String doubleString) {
        return com.ca.jalvabex.customer.utils.Utils.roundScale2ToString(doubleString);
    }

    public static int convertToInt(String info, int defaultValue) {
        return com.ca.jalvabex.customer.utils.Utils.convertToInt(info, defaultValue);
    }

    public static float convertToFloat(String info, float defaultValue) {
        return com.ca.jalvabex.customer.utils.Utils.convertToFloat(info, defaultValue);
    }

    public static double convertToDouble(String info, double defaultValue) {
        return com.ca.jalvabex.customer.utils.Utils.convertToDouble(info, defaultValue);
    }

    public static double doubleKeepDecimal(double value, String type) {
        return com.ca.jalvabex.customer.utils.Utils.doubleKeepDecimal(value, type);
    }

    public static void hideKeyboard(Context context) {
        com.ca.jalvabex.customer.utils.Utils.hideKeyboard(context);
    }

    public static void popUpKeyboard(final EditText editText) {
        com.ca.jalvabex.customer.utils.Utils.popUpKeyboard(editText);
    }

    public static SpannableString highlight(String content, String keyword, int color) {
        return com.ca.jalvabex.customer.utils.Utils.highlight(content, keyword, color);
    }

    public static void editTextSeachClick(EditText editText, final int type, final EditTextSeachClickListener listener) {
        com.ca.jalvabex.customer.utils.Utils.editTextSeachClick(editText, type, listener);
    }

    public interface EditTextSeachClickListener extends com.ca.jalvabex.customer.utils.Utils.EditTextSeachClickListener {
    }

    /**
     * Full url of an image the server names by its path: a url that already has a scheme is
     * returned as it is, a path is put after the current domain ("/a.png" and "a.png" both give
     * domain + "/a.png"). Null or empty gives "".
     */
    public static String assembleImageUrl(String imageId) {
        if (TextUtils.isEmpty(imageId)) {
            return "";
        }
        if (imageId.startsWith("http://") || imageId.startsWith("https://")) {
            return imageId;
        }
        String domain = ApplicationMemory.getInstance().getDomain();
        if (TextUtils.isEmpty(domain)) {
            return imageId;
        }
        String host = domain.endsWith("/") ? domain.substring(0, domain.length() - 1) : domain;
        String path = imageId.startsWith("/") ? imageId : "/" + imageId;
        return host + path;
    }

    public static String getFtDeviceType() {
        return FT_DEVICE_TYPE_ANDROID;
    }

    /**
     * Hides the soft keyboard opened for the view, if any.
     */
    public static void hideSoftKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
