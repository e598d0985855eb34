/*
 * Wraps android.util.Log behind one shared switch. Each wrapper reads the public static logOn flag
 * at call time and passes the tag, message and optional throwable to the matching Log level only
 * when the flag is true.
 */
package cards.pay.paycardsrecognizer.sdk.utils;

import android.util.Log;

/**
 * 日志打印工具类
 */

public class Logger {

  /**
   * Starts true. Any code may set it to false at run time, and because every call reads it afresh,
   * all ten wrappers go silent at once.
   */
  public static boolean logOn = true;
  
  public static void i(String tag, String message) {
    if (logOn) {
      Log.i(tag, message);
    }
  }
  
  public static void i(String tag, String message, Throwable exception) {
    if (logOn) {
      Log.i(tag, message, exception);
    }
  }

  public static void d(String tag, String message) {
    if (logOn) {
      Log.d(tag, message);
    }
  }

  public static void d(String tag, String message, Throwable exception) {
    if (logOn) {
      Log.d(tag, message, exception);
    }
  }

  public static void e(String tag, String message) {
    if (logOn) {
      Log.e(tag, message);
    }
  }

  public static void e(String tag, String message, Throwable exception) {
    if (logOn) {
      Log.e(tag, message, exception);
    }
  }

  public static void v(String tag, String message) {
    if (logOn) {
      Log.v(tag, message);
    }
  }

  public static void v(String tag, String message, Throwable exception) {
    if (logOn) {
      Log.v(tag, message, exception);
    }
  }

  public static void w(String tag, String message) {
    if (logOn) {
      Log.w(tag, message);
    }
  }

  public static void w(String tag, String message, Throwable exception) {
    if (logOn) {
      Log.w(tag, message, exception);
    }
  }
}
