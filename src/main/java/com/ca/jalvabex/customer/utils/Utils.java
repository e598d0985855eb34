/*
 * A set of static helpers, most of them stateless, for screen metrics and dp/sp conversion,
 * lenient number parsing and BigDecimal or DecimalFormat rounding, showing and hiding the soft
 * keyboard, keyword highlighting with spans, small list operations, date conversion and distance
 * units. Methods without a Context fall back to FTApplication.getApp(), so they read the
 * application's display metrics. RequestUtils uses isHuaweiPhone for its deviceType header and
 * convertToInt to read X-Total-Count with -1 as its default. Most converters return a fixed
 * default instead of throwing, so callers get 0, "0", "0.00" or the current time when input is
 * bad.
 */
package com.ca.jalvabex.customer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Deprecated
public class Utils{

    /**
     * Returns 0 both for an empty string and for one Color.parseColor rejects, so a result of 0
     * (fully transparent) cannot be told apart from a failed parse.
     */
    public static int getColor(String color){
        if (!TextUtils.isEmpty(color)){
            try {
               return Color.parseColor(color);
            }catch (Exception e){
                e.printStackTrace();
            }
            return 0;
        }else {
            return 0;
        }
    }

    /**
     * 根据手机的分辨率 dp 的单位 转成为 px。防止不同分辨率的手机上面出现 的尺寸效果不一样，所以转换一下
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel, e.g. 10dp
        // at density 2.75 gives 27.5 + 0.5 = 28; negative values are only truncated toward zero.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率 dp 的单位 转成为 px。防止不同分辨率的手机上面出现 的尺寸效果不一样，所以转换一下
     */
    public static int dip2px(float dpValue) {
        return dip2px(FTApplication.getApp(),dpValue);
    }

    /**
     * 根据手机的尺寸 sp 的单位 转成为 px。防止不同分辨率的手机上面出现 的字体尺寸效果不一样，所以转换一下
     *
     * @return 像素坐标
     */
    public static int sp2px(Context context, float spValue) {
        // applyDimension applies the user's font scale on top of density, and the cast truncates
        // rather than rounds.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics());
    }

    public static boolean isLunarSetting() {
        // From API 24 this takes the first locale of the user's list; older releases have only the
        // single default locale.
        Locale locale = Build.VERSION.SDK_INT >= 24 ? LocaleList.getDefault().get(0) : Locale.getDefault();
        String s = locale.getLanguage();
        // Any language code containing "zh" counts, so every Chinese locale gives true whatever
        // its region or script.
        return s != null && s.contains("zh");
    }

    /**
     * 获取窗口的宽度
     */
    public static int getWindowWidth(Context context) {
        // 获取屏幕分辨率
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Without a WindowManager the width is reported as 0, which callers dividing by it must
        // allow for.
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(dm);
            return dm.widthPixels;
        }
        else {
            return 0;
        }

    }

    /**
     * 获取窗口的高度
     */
    public static int getWindowHeight(Context context) {
        // 获取屏幕分辨率
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Same fallback as the width: 0 when the WindowManager is missing.
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(dm);
            return dm.heightPixels;
        }
        else {
            return 0;
        }

    }

    /**
     * 获取View在window中的位置
     * @param view
     * @return 坐标数组
     */
    public static int[] getViewLocationInWindow(View view){
        // On failure the array keeps its initial {0, 0}, so an error looks like a view at the
        // window origin.
        int location[] = new int[2];
        try {
            view.getLocationInWindow(location);
        }catch (Exception e){

        }
        return location;
    }

    /**
     * 获取View在屏幕中的位置
     * @param view
     * @return 坐标数组
     */
    public static int[] getViewLocationOnScreen(View view){
        int location[] = new int[2];
        try {
            view.getLocationOnScreen(location);
        }catch (Exception e){

        }
        return location;
    }

    /**
     * 统一规则，按比例根据窗口内可用宽度计算view的高度
     *
     * @param scaleWight  比例宽
     * @param scaleHeight 比例高
     * @param margin 距离两边的dp距离
     * @return 计算出的高度
     */
    public static int calculateHeightAccordingScale(int scaleWight, int scaleHeight, int margin) {
        // Usable width is the window width minus the margin on both sides, e.g. 1080px wide, 16dp
        // margin at density 3 gives 1080 - 48 * 2 = 984; a 16:9 ratio then gives 984 * 9 / 16 =
        // 553 after integer division. scaleWight must be non-zero.
        int realWight = getWindowWidth(FTApplication.getApp()) - dip2px(FTApplication.getApp(), margin) * 2;
        LogUtils.d("realWight ", "  realWight ==  " + realWight);
        return realWight * scaleHeight / scaleWight;
    }

    /**
     * 设置颜色
     *
     * @param hex     如 #xxxxxx
     * @param content 内容
     * @return
     */
    public static String setTextColor(String hex, String content) {

        StringBuilder builder = new StringBuilder();
        // Produces e.g. <font color='#FF0000'>Hi</font> for ("#FF0000", "Hi"); content is inserted
        // as given.
        builder.append("<font color=");
        builder.append("\'");
        builder.append(hex);
        builder.append("\'");
        builder.append(">");
        builder.append(content);
        builder.append("</font>");
        return builder.toString();
    }

    /**
     * 设置粗体
     *
     * @param content
     * @return
     */
    public static String setTextBold(String content) {
        return "<b>" + content + "</b>";
    }

    public static String round(double initialValue) {
        // Going through Double.toString keeps the decimal text of the double, so 2.35 is rounded
        // as 2.35 and not as its longer binary expansion.
        BigDecimal b = new BigDecimal(Double.toString(initialValue));
        BigDecimal one = new BigDecimal("1");
        // Dividing by one at scale 1 with HALF_UP is a rounding to one decimal, e.g. 2.35 gives
        // 2.4 and 3.04 gives 3.0.
        double value = b.divide(one, 1,
                BigDecimal.ROUND_HALF_UP).doubleValue();
        // Results under 1 are raised to 1, so 0.3 is shown as "1".
        if (value < 1) {
            value = 1;
        }
        // Removes the ".0" text, so 3.0 becomes "3" while 2.4 stays "2.4".
        return String.valueOf(value).replace(".0", "");
    }

    public static String formatDoubleTwo(String d){
        if (TextUtils.isEmpty(d)) return "";
        // new BigDecimal throws NumberFormatException on non-numeric text; only the empty case is
        // guarded. "3.145" gives 3.15, while "2.5" gives "2.5" because converting to double drops
        // the trailing zero.
        BigDecimal bigDecimal = new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP);
        return String.valueOf(bigDecimal.doubleValue());
    }

    public static double roundUpTwoDecimalPlaces(String value) {
        BigDecimal big = new BigDecimal(value);
        // ROUND_UP moves away from zero at any remainder: 1.231 gives 1.24 and -1.231 gives -1.24.
        return big.setScale(2, BigDecimal.ROUND_UP).doubleValue();
    }

    /**
     * 两个Double数相减
     *
     * @param v1
     * @param v2
     * @return Double
     */
    public static double doubleSub(double v1, double v2) {
        // Both values go through Double.toString so that 0.3 - 0.1 gives 0.2 rather than
        // 0.19999999999999998.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    public static boolean isHuaweiPhone(){
        String manufacturer = Build.MANUFACTURER;
        return "huawei".equalsIgnoreCase(manufacturer);
    }

    public static String roundScale2ToString(String doubleString){
        // DecimalFormat uses the default locale and HALF_EVEN, and "#.00" makes the integer digit
        // optional, so 0.125 is formatted as ".12" before the fixes below.
        DecimalFormat df=new DecimalFormat("#.00");
        String value = "0.00";
        try {
            // Comma decimal separators from locales such as German are turned into dots, and a
            // leading "." gets a "0" prefix, giving "0.12".
            value = df.format(Double.parseDouble(doubleString)).replace(",", ".");
            if(value.startsWith(".")){
                value = "0" + value;
            }
        }catch (NumberFormatException | NullPointerException e){
            value =  "0.00";
        }
        return value;
    }

    public static String roundScale1ToString(String doubleString){
        // One decimal place with the same locale and leading-dot handling as the two-place
        // version.
        DecimalFormat df=new DecimalFormat("#.0");
        String value = "0";
        try {
            value = df.format(Double.parseDouble(doubleString)).replace(",", ".");
            if(value.startsWith(".")){
                value = "0" + value;
            }
            // Parsing back and printing through Double gives Java's double text, e.g. "3.14159"
            // gives "3.1" and "0.04" gives ".0", then "0.0"; a failure gives plain "0" with no
            // decimal.
            value = String.valueOf(Double.parseDouble(value));
        }catch (NumberFormatException | NullPointerException e){
            value =  "0";
        }
        return value;
    }

    public static String roundScale2ToString(double doubleString){
        // Same formatting as the String overload, but the value is already a double so no parse
        // step is involved.
        DecimalFormat df=new DecimalFormat("#.00");
        String value = "0.00";
        try {
            value = df.format(doubleString).replace(",", ".");
            if(value.startsWith(".")){
                value = "0" + value;
            }
        }catch (NumberFormatException | NullPointerException e){
            value =  "0.00";
        }
        return value;
    }

    public static double roundScale2(double unFormatNum){
        DecimalFormat df=new DecimalFormat("#.00");
        // The text is parsed back into a double, so trailing zeros are lost, e.g. 2.5 formats as
        // "2.50" and returns 2.5.
        String value = df.format(unFormatNum);
        value = value.replace(",", ".");
        try {
            return Double.parseDouble(value);
        }catch (Exception e){
            return 0;
        }
    }

    /**
     * fix the NoMethod with Configuration
     * context : Activity or Application
     * con : Configuration that you use
     */
    protected static Context fixCreateConfigurationContextNoMethod(Context context, Configuration con) {
        try {
            // From API 17 a new Context with the configuration is returned and the given one is
            // unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                context = context.createConfigurationContext(con);
            } else {
                // Below API 17 the existing Resources are updated in place and the same context is
                // returned, so every user of those Resources sees the new configuration.
                Resources res = context.getResources();
                DisplayMetrics dm = res.getDisplayMetrics();
                if (res.getClass().getMethod("updateConfiguration", new Class[]{Configuration.class, DisplayMetrics.class}) != null) {
                    res.updateConfiguration(con, dm);
                }
            }
            return context;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If anything throws, the context passed in is returned.
        return context;
    }

    public static int convertToInt(String info, int defaultValue) {
        // Null, empty or unparseable text gives the default; Integer.parseInt does not trim, so "
        // 12" also gives the default.
        if (TextUtils.isEmpty(info)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(info);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static float convertToFloat(String info, float defaultValue) {
        if (TextUtils.isEmpty(info)) {
            return defaultValue;
        }
        try {
            // Float.parseFloat trims whitespace and accepts forms like "1e3" and "NaN", so " 1.5"
            // parses as 1.5.
            return Float.parseFloat(info);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static double convertToDouble(String info, double defaultValue) {
        if (TextUtils.isEmpty(info)) {
            return defaultValue;
        }
        try {
            // Like convertToFloat, surrounding whitespace is allowed and "NaN" or "Infinity" are
            // accepted as values.
            return Double.parseDouble(info);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static String cutOutContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        // Returns the last path segment, e.g. "a/b/c.png" gives "c.png"; split drops trailing
        // empty strings, so "a/b/" gives "b".
        String[] cutContent = content.split("/");
        return cutContent[cutContent.length - 1];
    }

    public static String justNumbers(String parameters) {
        StringBuilder result = new StringBuilder();

        if (!TextUtils.isEmpty(parameters)) {
            for (int i = 0; i < parameters.length(); i++) {
                // Only ASCII digits are kept, e.g. "+1 (415) 555" gives "1415555".
                if (parameters.charAt(i) >= '0' && parameters.charAt(i) <= '9') {
                    result.append(parameters.charAt(i));
                }
            }
        }

        return result.toString();

    }

    public static double doubleKeepDecimal(double value,String type){
        // type is a DecimalFormat pattern such as "#.00"; the formatted text is parsed back with 0
        // as the fallback.
        DecimalFormat df=new DecimalFormat(type);
        String newFormat = df.format(value).replace(",", ".");
        double doublevalue = Utils.convertToDouble(newFormat, 0);
        return doublevalue;
    }

    public static String removeZeros(String money) {
        // Only text with a dot after its first character is trimmed, so "1200" and ".50" are
        // returned unchanged.
        if (!TextUtils.isEmpty(money) && money.indexOf(".") > 0) {
            // Anchored at the end, the pattern removes every trailing zero: "12.500" becomes
            // "12.5" and "12.000" becomes "12.", which the next line turns into "12".
            money = money.replaceAll("0+?$", "");//去掉多余的0
            money = money.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return money;
    }

    //关闭小键盘
    public static void hideKeyboard(Context context) {
        try {
            // A non-Activity context or a window without a focused view throws here, and the
            // exception is only printed.
            Activity activity = (Activity) context;
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //弹出小键盘(异步，延迟100毫秒)
    public static void popUpKeyboard(final EditText editText) {
        try {
            // The work is posted to the main looper with a 100 ms delay because the view and the
            // IME must be touched on the UI thread.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Focusable in touch mode is set first because requestFocus does not take
                    // focus in touch mode without it.
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager != null) {
                        inputManager.showSoftInput(editText, 0);
                    }
                }
            }, 100);
        } catch (Exception e) {
            LogUtils.d("Exception", e.toString());
        }
    }

    //弹出小键盘(同步)
    public static void popupKeyboard(EditText editText) {
        InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, unlike the 0 flag
            // used by popUpKeyboard.
            inputManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        }
    }

    //关闭小键盘
    public static void hintKeyBoard(Context context) {
        // Unlike hideKeyboard, a non-Activity context throws ClassCastException to the caller.
        Activity activity = (Activity) context;
        View view = activity.getWindow().peekDecorView();//用来获取当前界面打开软键盘的view(即使获取不到焦点)
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputmanger != null) {
                inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public static SpannableString highlight(String content, String keyword, int color) {
        if (TextUtils.isEmpty(content)) {
            // Empty content returns null rather than an empty span, so callers must check.
            return null;
        }
        SpannableString ss = new SpannableString(content);
        if (!TextUtils.isEmpty(keyword)) {
            // Pattern.quote makes the keyword literal, and each case-insensitive match gets both
            // the color and bold.
            Pattern highlightPattern = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE);
            Matcher matcher = highlightPattern.matcher(content);
            while (matcher != null && matcher.find()) {
                ss.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ss;
    }

    @Deprecated
    public static SpannableStringBuilder matcherSearchContent(Context context, String text, String[] keyword) {
        // The keywords are copied so the escaping below does not change the caller's array.
        String[] keywords = new String[keyword.length];
        System.arraycopy(keyword, 0, keywords, 0, keyword.length);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        for (int index = 0; index < keywords.length; index++) {
            try {
                StringBuilder builder = new StringBuilder();
                // Only *, ( and ) are escaped; any other regex characters in a keyword keep their
                // regex meaning.
                if (keywords[index].contains("*") || keywords[index].contains("(") || keywords[index].contains(")")) {
                    char[] keywordsCharArr = keywords[index].toCharArray();
                    for (char arr : keywordsCharArr) {
                        if (arr == '*' || arr == '(' || arr == ')') {
                            builder.append("\\").append(arr);
                        } else {
                            builder.append(arr);
                        }
                    }
                    keywords[index] = builder.toString();
                }
                Pattern pattern = Pattern.compile("(?i)" + keywords[index]);
                Matcher matcher = pattern.matcher(text);
                while (matcher.find()) {
                    spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_color_999999)), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The first failing keyword stops the loop, returning the spans set so far.
                return spannableString;
            }
        }
        return spannableString;
    }

    public static void editTextSeachClick(EditText editText, final int type , final EditTextSeachClickListener listener){
        editText.setImeOptions(type);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME action set above triggers the listener, and returning true consumes
                // it so the default action does not run.
                if (actionId == type) {
                    listener.click();
                    return true;
                }
                return false;
            }
        });
    }

    public interface EditTextSeachClickListener {
        void click();
    }

    /**
     * 取两个集合的交集。
     *
     * 例如：
     * collection1 = [a,b,c]
     * collection2 = [b,c,d]
     * 结果为   [b,c]
     *
     * @param collection1
     * @param collection2
     * @param <E>
     * @return 两个集合的交集
     */
    public static <E> Collection<E> retainAll(final Collection<E> collection1, final Collection<E> collection2) {
        // Null on either side gives an empty list; the order and repeats of collection1 are kept
        // and null items are skipped, e.g. [a, b, b] with [b] gives [b, b].
        if (collection1 == null || collection2 == null) {
            return new ArrayList<>();
        }
        List<E> list = new ArrayList<>();
        for (final E obj : collection1) {
            if (obj != null && collection2.contains(obj)) {
                list.add(obj);
            }
        }
        return list;
    }

    public static boolean isNetUrl(String url){
        if(TextUtils.isEmpty(url)){
            return false;
        }
        if(url.startsWith("http://") || url.startsWith("https://")){
            return true;
        }
        return false;
    }

    public static ArrayList<String> intListToStringList(ArrayList<Integer> intList){
        ArrayList<String> stringList = new ArrayList<>();
        if(intList == null || intList.isEmpty()){
            return stringList;
        }
        for(Integer obj : intList){
            stringList.add(String.valueOf(obj));
        }
        return stringList;
    }

    public static ArrayList<Integer> stringListToIntList(ArrayList<String> intList){
        ArrayList<Integer> stringList = new ArrayList<>();
        if(intList == null || intList.isEmpty()){
            return stringList;
        }
        for(String obj : intList){
            // Items that cannot be parsed become 0 instead of being skipped, so the list keeps its
            // size.
            stringList.add(convertToInt(obj, 0));
        }
        return stringList;
    }

    @Deprecated
    public static boolean isAnArray(BaseQuickAdapter adapter, int position) {
        // True when the position cannot be read: no adapter, no data, or position at or past the
        // end; a negative position returns false.
        return adapter == null || adapter.getData() == null || adapter.getData().size() <= position;
    }

    @Deprecated
    public static List removeDuplicate(List list) {
        for (int i = 0; i < list.size() - 1; i++) {
            // The inner loop runs backward so removing index j does not shift items still to be
            // checked; the first occurrence stays, and items must not be null.
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).equals(list.get(i))) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    /**
     * 日期转时间戳
     */
    public static long timeStamp(String time) {
        long l;
        try {
            // The text is parsed in the default time zone; any failure returns the current time,
            // which cannot be told from a real result.
            SimpleDateFormat lSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = lSimpleDateFormat.parse(time);
            l = date.getTime();
        } catch (Exception e) {
            LogUtils.d("error", e.getMessage());
            l = System.currentTimeMillis();
        }
        return l;
    }

    /**
     * 时间戳转日期
     */
    public static String stampToDate(String lt) {
        String time_new;
        try {
            SimpleDateFormat lSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // lt is milliseconds since the epoch; a failure returns "0".
            long lcc_time = Long.valueOf(lt);
            time_new = lSimpleDateFormat.format(new Date(lcc_time));
        } catch (Exception e) {
            LogUtils.d("error", e.getMessage());
            time_new = "0";
        }
        return time_new;

    }

    /**
     * A distance in kilometres in the unit of the country: miles in the US, kilometres elsewhere.
     */
    public static double formatDistance(double distanceKm, String countryCode) {
        if (TextUtils.equals("US", countryCode)) {
            // 1.609344 km make a mile, so 10 km in "US" gives about 6.21.
            return distanceKm / 1.609344;
        }
        return distanceKm;
    }

    /**
     * The items of list that hook accepts, in their order; an empty list for a null list.
     */
    public static <T> List<T> filter(List<T> list, ListUtilsHook<T> hook) {
        List<T> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (T t : list) {
            // hook must be non-null whenever list has items.
            if (hook.test(t)) {
                result.add(t);
            }
        }
        return result;
    }

    /**
     * Removes repeated items (equals) from list in place, keeping the first of each.
     */
    public static <T> void removeDuplicateList(List<T> list) {
        if (list == null) {
            return;
        }
        // LinkedHashSet keeps the first of each equal item in list order; list must support clear
        // and addAll.
        List<T> distinct = new ArrayList<>(new java.util.LinkedHashSet<>(list));
        list.clear();
        list.addAll(distinct);
    }
}
