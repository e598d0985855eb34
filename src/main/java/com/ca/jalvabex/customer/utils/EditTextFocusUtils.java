/*
 * Hides the soft keyboard and clears an EditText's focus when a touch lands outside that EditText.
 * dispatchTouchEvent asks isShouldHideInput whether the touch falls outside the given view. That
 * check also stores the view in the static editText field. dispatchTouchEvent clears that view's
 * focus and then resets the field to null at the end of every call, so no view is kept between
 * touches.
 */
package com.ca.jalvabex.customer.utils;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class EditTextFocusUtils {

  /**
   * Holds the EditText seen by isShouldHideInput during the current dispatch, so its focus can be
   * cleared after an outside touch.
   */
  private static EditText editText;

  /**
   * The context must be an Activity, since hideSoftInput casts it; a null or non-EditText view
   * never hides anything.
   */
  public static void dispatchTouchEvent(Context context, MotionEvent ev, View v){
    if (EditTextFocusUtils.isShouldHideInput(v, ev)) {
      InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
      if (manager != null) {
        hideSoftInput(context);
        if (editText != null){
          editText.clearFocus();
        }
      }
    }
    editText = null;
  }

  /**
   * 隐藏虚拟键盘
   * @param context
   */
  private static void hideSoftInput(Context context) {
    InputMethodManager imm =(InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    Activity activity = (Activity) context;
    if (activity.getCurrentFocus() != null){
      if(imm !=null){
        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
      }
    }
  }
  /**
   * 显示软键盘
   */
  private static void showInputMethod(Context context){
    Activity activity = (Activity) context;
    InputMethodManager inputMethodManager;
    if (activity.getCurrentFocus()!=null){
      inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
      if (inputMethodManager!=null){
        inputMethodManager.showSoftInputFromInputMethod(activity.getCurrentFocus().getWindowToken(), 0);
      }
    }
  }


  /**
   * 监听点击区域是否为输入框
   * @param v
   * @param event
   * @return
   */
  private static boolean isShouldHideInput(View v, MotionEvent event) {
    // Raw event coordinates are compared with the view's position in its window, so the event must
    // be in window coordinates; a point exactly on an edge counts as outside.
    if (v instanceof EditText) {
      editText = (EditText) v;
      int[] leftTop = { 0, 0 };
      // 获取输入框当前的位置
      v.getLocationInWindow(leftTop);
      int left = leftTop[0];
      int top = leftTop[1];
      int bottom = top + v.getHeight();
      int right = left + v.getWidth();
      // 点击区域的位置
      return !((event.getX() > left) && (event.getX() < right) &&
              (event.getY() > top) && (event.getY() < bottom));
    }
    return false;
  }

}
